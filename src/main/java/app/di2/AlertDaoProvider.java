/*
 * Supplies the MembersDao that AppModule.provideMembersDao derives from the shared
 * IxretecDatabase; a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.MembersDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class AlertDaoProvider {
  public static MembersDao provideAlertDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMembersDao(database));
  }
}
