package app.di2;

import app.json.ChatDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class MetricDaoProvider implements te.a_2 {
  /**
   * Despite the metric name, this returns the ChatDao taken from the given database.
   */
  public static ChatDao provideMetricDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideChatDao(database));
  }
}
