/*
 * Supplies the AccountDao from AppModule.provideAccountDao for the given database;
 * checkNotNullFromProvides rejects a null result with NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import com.ixretec.ixretec.db.AccountDao;
import com.ixretec.ixretec.db.IxretecDatabase;

public final class CacheDaoProvider {
  public static AccountDao provideCacheDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountDao(database));
  }
}
