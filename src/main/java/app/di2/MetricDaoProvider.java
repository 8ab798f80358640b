/*
 * Supplies the ChatDao from AppModule.provideChatDao for the given database, throwing
 * NullPointerException when AppModule returns null.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.ChatDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class MetricDaoProvider {
  public static ChatDao provideMetricDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChatDao(database));
  }
}
