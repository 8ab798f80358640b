package app.di2;

import app.json.EntityDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class WidgetDaoProvider implements te.a_2 {
  /**
   * Returns EntityDao from ServiceModule's provideSearchDao; the widget name matches neither.
   */
  public static EntityDao provideWidgetDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideSearchDao(database));
  }
}
