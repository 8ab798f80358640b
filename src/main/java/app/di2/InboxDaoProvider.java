/*
 * Supplies the EventsDao from AppModule.provideEventsDao for the given database; a null from
 * AppModule fails here with NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.EventsDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class InboxDaoProvider {
  public static EventsDao provideInboxDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventsDao(database));
  }
}
