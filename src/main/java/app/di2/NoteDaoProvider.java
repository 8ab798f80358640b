/*
 * Supplies the MessagesDao that AppModule.provideMessagesDao takes from the given IxretecDatabase;
 * a null result is rejected with NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.MessagesDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class NoteDaoProvider {
  public static MessagesDao provideNoteDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessagesDao(database));
  }
}
