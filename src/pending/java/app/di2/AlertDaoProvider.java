package app.di2;

import app.json.MembersDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class AlertDaoProvider implements te.a_2 {
  /**
   * Despite the alert name, this returns the MembersDao taken from the given database.
   */
  public static MembersDao provideAlertDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideMembersDao(database));
  }
}
