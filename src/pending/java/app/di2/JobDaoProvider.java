package app.di2;

import app.json.IssueDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class JobDaoProvider implements te.a_2 {
  /**
   * Returns an IssueDao from ServiceModule's issue-reporting DAO for this database, not a job DAO.
   */
  public static IssueDao provideJobDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideIssueReportingDao(database));
  }
}
