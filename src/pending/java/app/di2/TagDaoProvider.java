package app.di2;

import app.json.NotificationDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class TagDaoProvider implements te.a_2 {
  /**
   * Despite the tag name, this returns NotificationDao from ServiceModule's notifications DAO
   * method.
   */
  public static NotificationDao provideTagDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideNotificationsDao(database));
  }
}
