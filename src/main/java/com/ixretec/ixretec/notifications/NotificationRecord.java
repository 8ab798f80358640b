/*
 * Plain mutable holder for one notification's chat id, text, read flag, time and count, with no
 * behavior.
 */
package com.ixretec.ixretec.notifications;

import java.util.Date;

public class NotificationRecord {


    public String chatId;
    public String body;
    public String title;
    public boolean isRead;
    public Date timestamp;
    public int count;

}
