package app.di2;

import app.json.EventsDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class InboxDaoProvider implements te.a_2 {
  /**
   * Despite the inbox name, this returns the EventsDao taken from the given database.
   */
  public static EventsDao provideInboxDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideEventsDao(database));
  }
}
