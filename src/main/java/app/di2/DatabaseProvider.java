package app.di2;

import dagger.internal.Preconditions;

import android.app.Application;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class DatabaseProvider {
  /**
   * Every DAO provider here takes this IxretecDatabase, so all DAOs depend on it.
   */
  public static IxretecDatabase provideDatabase(Application context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIxretecDatabase(context));
  }
}
