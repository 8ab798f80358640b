package app.di2;

import app.json.IssuesDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class PhotoDaoProvider implements te.a_2 {
  /**
   * Despite the photo name, this returns the IssuesDao taken from the given database.
   */
  public static IssuesDao providePhotoDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideIssuesDao(database));
  }
}
