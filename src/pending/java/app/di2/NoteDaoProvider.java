package app.di2;

import app.json.MessagesDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class NoteDaoProvider implements te.a_2 {
  /**
   * Despite the note name, this returns the MessagesDao taken from the given database.
   */
  public static MessagesDao provideNoteDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideMessagesDao(database));
  }
}
