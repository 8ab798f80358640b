package app.di2;

import dagger.internal.Preconditions;

import android.app.Application;

import com.ixretec.ixretec.notifications.NotificationBuilder;

import com.google.gson.Gson;

import repositories.AccountRepository;
import repositories.ChatRepository;
import repositories.IssueRepository2;
import repositories.MessageRepository;
import repositories.NotificationRepository;
import repositories.NotificationRepository2;

public final class NotificationServiceProvider {
  /**
   * Returns a NotificationBuilder from AppModule's provideNotificationHandler. All eight
   * arguments are forwarded in the same order, including both NotificationRepository types, so
   * adding or reordering a dependency means changing this signature and the AppModule call
   * together.
   */
  public static NotificationBuilder provideNotificationService(Application app, Gson gson, NotificationRepository2 notificationRepository2, NotificationRepository notificationRepository, MessageRepository messageRepository, ChatRepository chatRepository, AccountRepository accountRepository, IssueRepository2 issueRepository2) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationHandler(app, gson, notificationRepository2, notificationRepository, messageRepository, chatRepository, accountRepository, issueRepository2));
  }
}
