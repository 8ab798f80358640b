package app.di2;

import app.json.RepliesDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class VisitDaoProvider implements te.a_2 {
  /**
   * Despite the visit name, this returns the RepliesDao taken from the given database.
   */
  public static RepliesDao provideVisitDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideRepliesDao(database));
  }
}
