/*
 * Supplies the ServicesDao that AppModule.provideServicesDao takes from the given IxretecDatabase;
 * a null result is rejected with NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.ServicesDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class RouteDaoProvider {
  public static ServicesDao provideRouteDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideServicesDao(database));
  }
}
