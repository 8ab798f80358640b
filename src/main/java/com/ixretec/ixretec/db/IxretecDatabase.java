/*
 * Room database type that hands out the app's DAOs through abstract getters, one per DAO type, for
 * Room to implement. AccountDao and CompanyDao need no import because they sit in this package.
 * MemberAccountDao comes from the persistence package, and the rest come from app.json.
 */
package com.ixretec.ixretec.db;

import androidx.room.RoomDatabase;

import app.json.ChannelDao;
import app.json.ChatDao;
import app.json.DiscountDao;
import app.json.EntityDao;
import app.json.EnvironmentDao;
import app.json.EventsDao;
import app.json.FilesDao;
import app.json.RenmenixReportDao;
import app.json.IssueDao;
import app.json.IssuesDao;
import persistence.MemberAccountDao;
import app.json.MembersDao;
import app.json.MessagesDao;
import app.json.NotificationDao;
import app.json.PlatformNotificationDao;
import app.json.QuicklistDao;
import app.json.RecipientsDao;
import app.json.RemoteKeyDao;
import app.json.RepliesDao;
import app.json.ServicesDao;
import app.json.SignupDao;
import app.json.SurveyDao;
import app.json.TurnoverDao;

/**
 * Kept abstract: a RoomDatabase subclass reaches its DAOs through these methods, so adding a DAO
 * means adding one getter here.
 */
public abstract class IxretecDatabase extends RoomDatabase {
    public abstract AccountDao accountDao();

    /**
     * Returns the DAO type that MemberAccountDaoImpl extends; that class shows how member_accounts
     * rows are written and read.
     */
    public abstract MemberAccountDao memberAccountDao();

    public abstract CompanyDao companyDao();

    public abstract ChannelDao channelDao();

    public abstract ChatDao chatDao();

    public abstract DiscountDao discountDao();

    public abstract EntityDao entityDao();

    public abstract EnvironmentDao environmentDao();

    public abstract EventsDao eventsDao();

    public abstract FilesDao filesDao();

    public abstract RenmenixReportDao renmenixReportDao();

    public abstract IssueDao issueDao();

    public abstract IssuesDao issuesDao();

    public abstract MembersDao membersDao();

    public abstract MessagesDao messagesDao();

    public abstract NotificationDao notificationDao();

    public abstract PlatformNotificationDao platformNotificationDao();

    public abstract QuicklistDao quicklistDao();

    public abstract RecipientsDao recipientsDao();

    public abstract RemoteKeyDao remoteKeyDao();

    public abstract RepliesDao repliesDao();

    public abstract ServicesDao servicesDao();

    public abstract SignupDao signupDao();

    public abstract SurveyDao surveyDao();

    public abstract TurnoverDao turnoverDao();
}
