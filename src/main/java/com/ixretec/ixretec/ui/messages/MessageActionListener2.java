/*
 * Extends MessageActionListener with callbacks for a deleted, flagged or clicked Message; the
 * click callback also passes the tapped view.
 */
package com.ixretec.ixretec.ui.messages;

import android.view.View;

import com.ixretec.ixretec.api.model.Message;

public interface MessageActionListener2 extends MessageActionListener{

    void onMessageDeleted2(Message message);

    void onMessageFlagged(Message message);

    void onMessageClicked(Message message, View view);

}
