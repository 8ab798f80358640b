package app.di2;

import app.json.RecipientsDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class SyncDaoProvider implements te.a_2 {
  /**
   * Despite the sync name, this returns the RecipientsDao taken from the given database.
   */
  public static RecipientsDao provideSyncDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideRecipientsDao(database));
  }
}
