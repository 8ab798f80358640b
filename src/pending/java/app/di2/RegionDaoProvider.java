package app.di2;

import app.json.QuicklistDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class RegionDaoProvider implements te.a_2 {
  /**
   * Despite the region name, this returns the QuicklistDao taken from the given database.
   */
  public static QuicklistDao provideRegionDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideQuicklistDao(database));
  }
}
