package app.di2;

import dagger.internal.Preconditions;

import app.json.EntityDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class WidgetDaoProvider {
  /**
   * Returns EntityDao from AppModule's provideSearchDao; the widget name matches neither.
   */
  public static EntityDao provideWidgetDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSearchDao(database));
  }
}
