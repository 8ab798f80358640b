package app.di2;

import com.ixretec.ixretec.db.AccountDao;
import com.ixretec.ixretec.db.IxretecDatabase;

public final class CacheDaoProvider implements te.a_2 {
  /**
   * Despite the cache name, this returns the AccountDao taken from the given database.
   */
  public static AccountDao provideCacheDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideAccountDao(database));
  }
}
