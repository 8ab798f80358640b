package app.di2;

import android.app.Application;

import com.ixretec.ixretec.notifications.NotificationBuilder;

import com.google.gson.c_2;

import repositories.AccountRepository;
import repositories.ChatRepository;
import repositories.IssueRepository2;
import repositories.MessageRepository;
import repositories.NotificationRepository;
import repositories.NotificationRepository2;

public final class NotificationServiceProvider implements te.a_2 {
  /**
   * Returns a NotificationBuilder from ServiceModule's provideNotificationHandler. All eight
   * arguments are forwarded in the same order, including both NotificationRepository types, so
   * adding or reordering a dependency means changing this signature and the ServiceModule call
   * together.
   */
  public static NotificationBuilder provideNotificationService(Application app, c_2 gson, NotificationRepository2 notificationRepository2, NotificationRepository notificationRepository, MessageRepository messageRepository, ChatRepository chatRepository, AccountRepository accountRepository, IssueRepository2 issueRepository2) {
    return se.b_2.d(ServiceModule.INSTANCE.provideNotificationHandler(app, gson, notificationRepository2, notificationRepository, messageRepository, chatRepository, accountRepository, issueRepository2));
  }
}
