package app.di2;

import app.json.TurnoverDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class SiteDaoProvider implements te.a_2 {
  /**
   * Despite the site name, this returns the TurnoverDao taken from the given database.
   */
  public static TurnoverDao provideSiteDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideTurnoverDao(database));
  }
}
