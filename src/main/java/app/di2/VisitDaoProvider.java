/*
 * Supplies the RepliesDao from AppModule.provideRepliesDao for the given IxretecDatabase; a null
 * result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.RepliesDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class VisitDaoProvider {
  public static RepliesDao provideVisitDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepliesDao(database));
  }
}
