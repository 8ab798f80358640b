package app.di2;

import app.json.EnvironmentDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class OrderDaoProvider implements te.a_2 {
  /**
   * Despite the order name, this returns the EnvironmentDao taken from the given database.
   */
  public static EnvironmentDao provideOrderDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideEnvironmentDao(database));
  }
}
