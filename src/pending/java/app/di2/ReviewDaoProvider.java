package app.di2;

import app.json.SurveyDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class ReviewDaoProvider implements te.a_2 {
  /**
   * Despite the review name, this returns the SurveyDao taken from the given database.
   */
  public static SurveyDao provideReviewDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideSurveyDao(database));
  }
}
