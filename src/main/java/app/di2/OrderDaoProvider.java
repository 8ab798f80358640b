/*
 * Supplies the EnvironmentDao from AppModule.provideEnvironmentDao for the given database; a null
 * result throws NullPointerException from checkNotNullFromProvides.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.EnvironmentDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class OrderDaoProvider {
  public static EnvironmentDao provideOrderDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEnvironmentDao(database));
  }
}
