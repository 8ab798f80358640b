/*
 * Supplies the ChannelDao that AppModule.provideChannelDao pulls from the given IxretecDatabase,
 * throwing NullPointerException if that is null.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.ChannelDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class GeoDaoProvider {
  public static ChannelDao provideGeoDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChannelDao(database));
  }
}
