package app.di2;

import app.json.SignupDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class ThemeDaoProvider implements te.a_2 {
  /**
   * Returns SignupDao from ServiceModule's provideSignupRequestDao; the theme name matches
   * neither.
   */
  public static SignupDao provideThemeDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideSignupRequestDao(database));
  }
}
