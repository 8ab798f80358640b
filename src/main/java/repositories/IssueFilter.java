/*
 * A plain mutable holder with public fields and no behaviour, so every rule about its values lives
 * with the code that reads it.
 */
package repositories;

import com.ixretec.ixretec.api.model.IssueType;
import com.ixretec.ixretec.api.model.Status;

/**
 * The query of the legacy issue (warnings) list: the community, the optional filters the API
 * takes, and the paging cursor. IssueListViewModel fills it; IssueRepository sends it.
 */
public class IssueFilter {
    /** The community whose issues are listed. */
    public String query;
    /** Replace the stored issues instead of adding to them. */
    public boolean reset;
    /** Score of the last issue shown; the next page holds the issues below it. */
    public Integer score;
    public String category;
    public IssueType issueType;
    public Status.StatusEnum status;
    /**
     * These fields are boxed, so besides true and false they can be null.
     */
    public Boolean reportedByMe;
    public Boolean assignedToMe;
}
