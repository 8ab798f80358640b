package app.di2;

import dagger.internal.Preconditions;

import persistence.MemberAccountDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class UserDaoProvider {
  /**
   * Despite the user name, this returns the MemberAccountDao taken from the given database.
   */
  public static MemberAccountDao provideUserDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountMemberDao(database));
  }
}
