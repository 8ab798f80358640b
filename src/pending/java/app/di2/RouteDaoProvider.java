package app.di2;

import app.json.ServicesDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class RouteDaoProvider implements te.a_2 {
  /**
   * Despite the route name, this returns the ServicesDao taken from the given database.
   */
  public static ServicesDao provideRouteDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideServicesDao(database));
  }
}
