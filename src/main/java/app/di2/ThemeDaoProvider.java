package app.di2;

import dagger.internal.Preconditions;

import app.json.SignupDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class ThemeDaoProvider {
  /**
   * Returns SignupDao from AppModule's provideSignupRequestDao; the theme name matches
   * neither.
   */
  public static SignupDao provideThemeDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSignupRequestDao(database));
  }
}
