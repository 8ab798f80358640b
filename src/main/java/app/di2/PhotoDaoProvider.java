/*
 * Supplies the IssuesDao that AppModule.provideIssuesDao takes from the given IxretecDatabase; a
 * null result is rejected with NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.IssuesDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class PhotoDaoProvider {
  public static IssuesDao providePhotoDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIssuesDao(database));
  }
}
