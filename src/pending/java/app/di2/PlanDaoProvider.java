package app.di2;

import app.json.PlatformNotificationDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class PlanDaoProvider implements te.a_2 {
  /**
   * Despite the plan name, this returns the PlatformNotificationDao taken from the given database.
   */
  public static PlatformNotificationDao providePlanDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.providePlatformNotificationDao(database));
  }
}
