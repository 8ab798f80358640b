/*
 * Lets card holders report taps without knowing which screen hosts them; each screen implements
 * the methods its cards call. A method's name need not match the tap that triggers it, since
 * MessageCardViewHolder chooses the method for each tap per screen.
 */
package com.ixretec.ixretec.ui.messages;

import android.view.View;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Event;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Issue;
import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.Question;
import com.ixretec.ixretec.api.model.Status;

/**
 * The actions a message card reports to its screen. The timeline (MessageAdapter) and the message
 * screen (MessageListAdapter) call them for the taps their screens handle; onGroupClicked and
 * onMessageLiked are only handled by one of the two screens, so they default to nothing.
 */
public interface MessageActionListener {

    void onMessageReported(Message message);

    void onMessageReplied(Message message);

    void onMessageEdited(Message message);

    void onMessageDeleted(Message message);

    /**
     * optionIndex is the tapped answer's index, or 0 when the answer has none.
     */
    void onQuestionVoted(Question question, int optionIndex);

    void onQuestionReplyClicked(Question question);

    void onQuestionPinned(Question question);

    void onQuestionFollowed(Question question);

    void onQuestionClosed(Question question);

    void onEventClicked(Event event);

    void onEventRsvp(Event event);

    void onAccountClicked(Account account);

    /**
     * status comes from the card's popup of all Status.StatusEnum values, chosen by position.
     */
    void onIssueStatusChanged(Issue issue, Status.StatusEnum status);

    /**
     * The view is the attachment view that was tapped, for the shared element transition.
     */
    void onFileClicked(File file, View view, String transitionName);

    default void onGroupClicked(Message message) {
    }

    default void onMessageLiked(Message message) {
    }
}
