package app.di2;

import dagger.internal.Preconditions;

import app.json.NotificationDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class TagDaoProvider {
  /**
   * Despite the tag name, this returns NotificationDao from AppModule's notifications DAO
   * method.
   */
  public static NotificationDao provideTagDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationsDao(database));
  }
}
