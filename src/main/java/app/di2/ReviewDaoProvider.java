/*
 * Supplies the SurveyDao from AppModule.provideSurveyDao for the given database; a null result
 * throws NullPointerException from checkNotNullFromProvides.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.json.SurveyDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class ReviewDaoProvider {
  public static SurveyDao provideReviewDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSurveyDao(database));
  }
}
