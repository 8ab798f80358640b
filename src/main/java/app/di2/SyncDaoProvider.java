/*
 * Supplies the RecipientsDao from AppModule.provideRecipientsDao for the given IxretecDatabase; a
 * null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.RecipientsDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class SyncDaoProvider {
  public static RecipientsDao provideSyncDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRecipientsDao(database));
  }
}
