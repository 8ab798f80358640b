package app.di2;

import dagger.internal.Preconditions;

import app.json.IssueDao;

import com.ixretec.ixretec.db.IxretecDatabase;

public final class JobDaoProvider {
  /**
   * Returns an IssueDao from AppModule's issue-reporting DAO for this database, not a job DAO.
   */
  public static IssueDao provideJobDao(IxretecDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIssueReportingDao(database));
  }
}
