package app.di2;

import android.app.Application;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class DatabaseProvider implements te.a_2 {
  /**
   * Every DAO provider here takes this IxretecDatabase, so all DAOs depend on it.
   */
  public static IxretecDatabase provideDatabase(Application context) {
    return se.b_2.d(ServiceModule.INSTANCE.provideDatabase(context));
  }
}
