/*
 * Supplies the TurnoverDao from AppModule.provideTurnoverDao for the given database; a null result
 * throws NullPointerException from checkNotNullFromProvides.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.TurnoverDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class SiteDaoProvider {
  public static TurnoverDao provideSiteDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTurnoverDao(database));
  }
}
