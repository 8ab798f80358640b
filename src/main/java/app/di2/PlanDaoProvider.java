/*
 * Supplies the PlatformNotificationDao from AppModule.providePlatformNotificationDao for the given
 * database, throwing NullPointerException on a null result.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.PlatformNotificationDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class PlanDaoProvider {
  public static PlatformNotificationDao providePlanDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePlatformNotificationDao(database));
  }
}
