/*
 * Supplies the QuicklistDao that AppModule.provideQuicklistDao derives from the given
 * IxretecDatabase; a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.QuicklistDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class RegionDaoProvider {
  public static QuicklistDao provideRegionDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideQuicklistDao(database));
  }
}
