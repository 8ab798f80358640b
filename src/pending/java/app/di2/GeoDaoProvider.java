package app.di2;

import app.json.ChannelDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class GeoDaoProvider implements te.a_2 {
  /**
   * Despite the geo name, this returns the ChannelDao taken from the given database.
   */
  public static ChannelDao provideGeoDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideChannelDao(database));
  }
}
