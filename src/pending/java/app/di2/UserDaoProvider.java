package app.di2;

import dao.AccountMemberDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class UserDaoProvider implements te.a_2 {
  /**
   * Despite the user name, this returns the AccountMemberDao taken from the given database.
   */
  public static AccountMemberDao provideUserDao(IxretecDatabase database) {
    return se.b_2.d(ServiceModule.INSTANCE.provideAccountMemberDao(database));
  }
}
