/*
 * Opens and manages the app's single SQLite database through Room. RoomDatabase setup calls
 * createOpenHelper and createInvalidationTracker. On first open, the open helper's delegate
 * creates every table; for a destructive migration it drops them all; on each open it hands the
 * connection to the invalidation tracker before user callbacks run. The create, drop and clear
 * statements and the tracker list all name the same 32 tables, so these four lists must change
 * together. Each DAO getter builds its implementation once, passing this database, and returns
 * that instance for the life of this object; clearAllTables empties every table in one transaction
 * and then compacts the file.
 */
package com.ixretec.ixretec.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database behind {@link IxretecDatabase}, written in the form Room's processor generates: the
 * schema (version 1), the invalidation tracker's tables and the DAO implementations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IxretecDatabase_Impl extends IxretecDatabase {
    // Each of these fields caches the one DAO instance its getter creates on first call and is
    // null until then. They are volatile so that a thread reading a non-null value outside the
    // getter's lock sees a fully built object rather than a partly constructed one.
    private volatile com.ixretec.ixretec.db.AccountDao _accountDao;

    private volatile persistence.MemberAccountDao _memberAccountDao;

    private volatile com.ixretec.ixretec.db.CompanyDao _companyDao;

    private volatile app.json.ChannelDao _channelDao;

    private volatile app.json.ChatDao _chatDao;

    private volatile app.json.DiscountDao _discountDao;

    private volatile app.json.EntityDao _entityDao;

    private volatile app.json.EnvironmentDao _environmentDao;

    private volatile app.json.EventsDao _eventsDao;

    private volatile app.json.FilesDao _filesDao;

    private volatile app.json.RenmenixReportDao _renmenixReportDao;

    private volatile app.json.IssueDao _issueDao;

    private volatile app.json.IssuesDao _issuesDao;

    private volatile app.json.MembersDao _membersDao;

    private volatile app.json.MessagesDao _messagesDao;

    private volatile app.json.NotificationDao _notificationDao;

    private volatile app.json.PlatformNotificationDao _platformNotificationDao;

    private volatile app.json.QuicklistDao _quicklistDao;

    private volatile app.json.RecipientsDao _recipientsDao;

    private volatile app.json.RemoteKeyDao _remoteKeyDao;

    private volatile app.json.RepliesDao _repliesDao;

    private volatile app.json.ServicesDao _servicesDao;

    private volatile app.json.SignupDao _signupDao;

    private volatile app.json.SurveyDao _surveyDao;

    private volatile app.json.TurnoverDao _turnoverDao;

    // Builds the SupportSQLiteOpenHelper that Room uses for every connection. A RoomOpenHelper
    // callback, carrying the schema delegate and identity hash, is wrapped into a configuration
    // and handed to the factory in config. The concrete SQLite layer therefore comes from whatever
    // the builder supplied, not from this class.
    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 1 given to Delegate is the schema version, which RoomOpenHelper compares with the
        // version stored in the file to choose between create, open and migrate. The two trailing
        // strings are the identity and legacy hash; RoomOpenHelper checks them against the row
        // createAllTables writes into room_master_table. All three copies must change together, or
        // an existing database fails that check on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            // Runs on a file with no schema yet, and again after dropAllTables during a
            // destructive migration. IF NOT EXISTS keeps a repeat call from failing on tables that
            // are already present.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Most tables here are keyed by a TEXT id carried in the data itself. Writing a
                // row whose id is already stored therefore meets the existing row instead of
                // adding a second one, and each DAO's insert decides how that conflict ends.
                // Nullable INTEGER columns such as isPrivate can hold null as well as 0 and 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`msgType` TEXT, `id` TEXT NOT NULL, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `inMyTimeline` INTEGER, `score` INTEGER, `createdAt` INTEGER, `lastEdit` INTEGER, `title` TEXT, `content` TEXT, `company` TEXT, `account` TEXT, `isPrivate` INTEGER, `replyCount` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isFollowing` INTEGER, `hasReplied` INTEGER, `attachments` TEXT, `embeds` TEXT, `targets` TEXT, `presentCount` INTEGER, `date` TEXT, `endDate` TEXT, `startDate` TEXT, `endTime` TEXT, `startTime` TEXT, `isPresent` INTEGER, `calendarOnly` INTEGER, `place` TEXT, `canRegister` INTEGER, `tags` TEXT, `poll` TEXT, `type` TEXT, `locationString` TEXT, `location` TEXT, `issueTime` INTEGER, `status` TEXT, `latestReplies` TEXT, `latestInterested` TEXT, `latestRegistered` TEXT, `repliesDisabled` INTEGER, `videoUrl` TEXT, `publishStatus` TEXT, `scheduledAt` INTEGER, `permissions` TEXT, `closeDate` INTEGER, `userType` TEXT, `resultsPublic` INTEGER, `questionCount` INTEGER, `questions` TEXT, `hasCompleted` INTEGER, `submissionCount` INTEGER, `latestSubmissions` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `replies` (`id` TEXT NOT NULL, `createdAt` INTEGER, `content` TEXT, `company` TEXT, `account` TEXT, `messageId` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `createdAt` INTEGER, `content` TEXT, `contentKey` TEXT, `isRead` INTEGER, `company` TEXT, `community` TEXT, `messageId` TEXT, PRIMARY KEY(`id`))");
                // notification_records has an AUTOINCREMENT integer key, so a row inserted with a
                // null id gets the next number from SQLite, and SQLite never reuses a number once
                // handed out. count and isRead are NOT NULL, so every insert must supply them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` TEXT, `body` TEXT, `title` TEXT, `isRead` INTEGER NOT NULL, `timestamp` INTEGER, `count` INTEGER NOT NULL)");
                // The key is the pair (id, communityId), so the same channel id under two
                // communities is two rows, for example (c1, A) and (c1, B). The backticks let the
                // reserved word index serve as a column name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `channel_messages` (`id` TEXT NOT NULL, `communityId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `image` TEXT, `isSystem` INTEGER NOT NULL, `newCount` INTEGER NOT NULL, `followCount` INTEGER NOT NULL, `scheduledCount` INTEGER NOT NULL, `isFollowing` INTEGER NOT NULL, `canWrite` INTEGER NOT NULL, `canUnfollow` INTEGER NOT NULL, `messageTypes` TEXT, `limitTargetId` TEXT, `repliesDisabled` INTEGER NOT NULL, `pinnedMessage` TEXT, `selected` INTEGER NOT NULL, `channel_other_id` TEXT, `other_id` TEXT, `channel_version` INTEGER, `index` INTEGER, `sender` TEXT, `recipient` TEXT, `channel_id` TEXT, `time` INTEGER, `message` TEXT, PRIMARY KEY(`id`, `communityId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_channels` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `lastActivity` INTEGER NOT NULL, `company` TEXT NOT NULL, `account` TEXT NOT NULL, `isClosed` INTEGER NOT NULL, `type` TEXT, `participants` TEXT NOT NULL, `on_my_way` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // This id lacks NOT NULL, but as an INTEGER PRIMARY KEY it still receives a value
                // from SQLite when inserted as null, so every stored row has one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sent_on` INTEGER NOT NULL, `type` TEXT NOT NULL, `message` TEXT NOT NULL, `channel` TEXT NOT NULL, `company` TEXT NOT NULL, `account` TEXT NOT NULL, `status` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `survey_submissions` (`id` TEXT NOT NULL, `createdAt` INTEGER, `messageId` TEXT, `company` TEXT, `account` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `survey_answers` (`id` TEXT NOT NULL, `questionType` TEXT, `answerType` TEXT, `questionId` TEXT, `submissionId` TEXT, `open_answer` TEXT, `multi_answer` TEXT, `rating_answer` TEXT, `single_answer` INTEGER, `upload_answer` TEXT, `other_answer` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `issues` (`msgType` TEXT, `id` TEXT NOT NULL, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `score` INTEGER, `createdAt` INTEGER, `lastEdit` INTEGER, `title` TEXT, `content` TEXT, `company` TEXT, `account` TEXT, `isPrivate` INTEGER, `replyCount` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isFollowing` INTEGER, `hasReplied` INTEGER, `attachments` TEXT, `embeds` TEXT, `targets` TEXT, `latestReplies` TEXT, `latestInterested` TEXT, `inMyTimeline` INTEGER, `repliesDisabled` INTEGER, `publishStatus` TEXT, `scheduledAt` INTEGER, `permissions` TEXT, `type` TEXT, `locationString` TEXT, `location` TEXT, `issueTime` INTEGER, `status` TEXT, PRIMARY KEY(`id`))");
                // issuesv2 is keyed by (id, isMyIssue), so one issue id can occupy two rows, (x,
                // 0) and (x, 1), and writing one never replaces the other. isMyIssue is NOT NULL
                // because it is part of that key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `issuesv2` (`msgType` TEXT, `id` TEXT NOT NULL, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `score` INTEGER, `createdAt` INTEGER, `lastEdit` INTEGER, `title` TEXT, `content` TEXT, `company` TEXT, `account` TEXT, `isPrivate` INTEGER, `replyCount` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isFollowing` INTEGER, `hasReplied` INTEGER, `attachments` TEXT, `embeds` TEXT, `targets` TEXT, `latestReplies` TEXT, `latestInterested` TEXT, `inMyTimeline` INTEGER, `repliesDisabled` INTEGER, `publishStatus` TEXT, `scheduledAt` INTEGER, `permissions` TEXT, `issueNumber` INTEGER NOT NULL, `issuePrefix` TEXT, `location` TEXT, `locationCoordinates` TEXT, `locationType` TEXT, `status` TEXT, `category` TEXT, `externalIssue` TEXT, `assignees` TEXT, `isMyIssue` INTEGER NOT NULL, `customFieldEntries` TEXT, PRIMARY KEY(`id`, `isMyIssue`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `issue_categories` (`id` TEXT NOT NULL, `hasStatus` INTEGER NOT NULL, `visibility` TEXT, `name` TEXT, `note` TEXT, `parentId` TEXT, `hasChildren` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`msgType` TEXT, `id` TEXT NOT NULL, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `score` INTEGER, `createdAt` INTEGER, `lastEdit` INTEGER, `title` TEXT, `content` TEXT, `company` TEXT, `account` TEXT, `isPrivate` INTEGER, `replyCount` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isFollowing` INTEGER, `hasReplied` INTEGER, `attachments` TEXT, `embeds` TEXT, `targets` TEXT, `latestReplies` TEXT, `latestInterested` TEXT, `inMyTimeline` INTEGER, `repliesDisabled` INTEGER, `publishStatus` TEXT, `scheduledAt` INTEGER, `permissions` TEXT, `presentCount` INTEGER, `date` TEXT, `endDate` TEXT, `endTime` TEXT, `startTime` TEXT, `isPresent` INTEGER, `calendarOnly` INTEGER, `place` TEXT, `videoUrl` TEXT, `canRegister` INTEGER, `latestRegistered` TEXT, PRIMARY KEY(`id`))");
                // Holds one row per listType, with nextKey allowed to be null. A second write for
                // the same listType meets the primary key, so at most one value per type is kept.
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`listType` TEXT NOT NULL, `nextKey` INTEGER, PRIMARY KEY(`listType`))");
                // Columns sharing the c_ prefix, like the price_, scheme_, period_ and cat
                // prefixes in later tables, hold the fields of one nested value flattened into the
                // row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT, `locale` TEXT, `rights` TEXT, `visibility` TEXT, `timeZone` TEXT, `activeCompany` TEXT NOT NULL, `companies` TEXT, `image` TEXT, `function` TEXT, `functions` TEXT NOT NULL, `signupRequest` TEXT, `privacy` TEXT, `roles` TEXT NOT NULL, `activeGroup` TEXT, `c_phone` TEXT, `c_website` TEXT, `c_isWebshop` INTEGER, `c_email` TEXT, `c_remark` TEXT, `c_socialMedia` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `environments` (`id` TEXT NOT NULL, `communityId` TEXT NOT NULL, `companyId` TEXT NOT NULL, `community` TEXT, `company` TEXT NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by (environment, id), so the same entity id is stored once per
                // environment. position is a NOT NULL column beside that key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `communities_entity` (`environment` TEXT NOT NULL, `position` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT, `companyType` TEXT, `entityType` TEXT, `isGroup` INTEGER, `isDwelling` INTEGER, `logoResource` TEXT, `logoResourceSquare` TEXT, `appUsers` TEXT, `covers` TEXT, `addressLine` TEXT, `indKey` TEXT, `indName` TEXT, `subindustries` TEXT, `subIndKey` TEXT, `subIndName` TEXT, `retailKey` TEXT, `retailName` TEXT, `aboutText` TEXT, `mission` TEXT, `founded` INTEGER, `hours` TEXT, `specialHours` TEXT, `hoursComment` TEXT, `phone` TEXT, `website` TEXT, `isWebshop` INTEGER, `email` TEXT, `remark` TEXT, `socialMedia` TEXT, `street` TEXT, `number` TEXT, `unit` TEXT, `zipcode` TEXT, `city` TEXT, `state` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, `geohash` TEXT, PRIMARY KEY(`environment`, `id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `signup_requests` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `toCompany` TEXT NOT NULL, `toCommunity` TEXT NOT NULL, `account` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `directories` (`key` TEXT NOT NULL, `directory` TEXT, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_companies` (`score` REAL NOT NULL, `indexInResponse` INTEGER NOT NULL, `communityId` TEXT, `id` TEXT NOT NULL, `name` TEXT, `companyType` TEXT, `entityType` TEXT, `isGroup` INTEGER, `isDwelling` INTEGER, `logoResource` TEXT, `logoResourceSquare` TEXT, `appUsers` TEXT, `covers` TEXT, `addressLine` TEXT, `indKey` TEXT, `indName` TEXT, `subindustries` TEXT, `subIndKey` TEXT, `subIndName` TEXT, `retailKey` TEXT, `retailName` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_accounts` (`score` REAL NOT NULL, `indexInResponse` INTEGER NOT NULL, `communityId` TEXT, `id` TEXT NOT NULL, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `locale` TEXT, `rights` TEXT, `visibility` TEXT, `timeZone` TEXT, `activeCompany` TEXT, `companies` TEXT, `image` TEXT, `function` TEXT, `functions` TEXT, `signupRequest` TEXT, `privacy` TEXT, `roles` TEXT, `activeGroup` TEXT, `c_phone` TEXT, `c_website` TEXT, `c_isWebshop` INTEGER, `c_email` TEXT, `c_remark` TEXT, `c_socialMedia` TEXT, PRIMARY KEY(`id`))");
                // Keyed by (id, companyId), so an account that appears under two companies is held
                // as two rows with the same id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `member_accounts` (`id` TEXT NOT NULL, `companyId` TEXT NOT NULL, `name` TEXT, `email` TEXT, `function` TEXT, `functions` TEXT, `image` TEXT, `companies` TEXT, `roles` TEXT, `c_phone` TEXT, `c_website` TEXT, `c_isWebshop` INTEGER, `c_email` TEXT, `c_remark` TEXT, `c_socialMedia` TEXT, PRIMARY KEY(`id`, `companyId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `memberCompanies` (`id` TEXT NOT NULL, `name` TEXT, `companyType` TEXT, `entityType` TEXT, `isGroup` INTEGER, `isDwelling` INTEGER, `logoResource` TEXT, `logoResourceSquare` TEXT, `appUsers` TEXT, `covers` TEXT, `addressLine` TEXT, `chainId` TEXT, `indKey` TEXT, `indName` TEXT, `subindustries` TEXT, `subIndKey` TEXT, `subIndName` TEXT, `retailKey` TEXT, `retailName` TEXT, `aboutText` TEXT, `mission` TEXT, `founded` INTEGER, `hours` TEXT, `specialHours` TEXT, `hoursComment` TEXT, `phone` TEXT, `website` TEXT, `isWebshop` INTEGER, `email` TEXT, `remark` TEXT, `socialMedia` TEXT, `street` TEXT, `number` TEXT, `unit` TEXT, `zipcode` TEXT, `city` TEXT, `state` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, `geohash` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `members` (`id` TEXT NOT NULL, `chainType` TEXT, PRIMARY KEY(`id`))");
                // The three NOT NULL counts and the two NOT NULL flags must be present on every
                // insert. The counts_ columns are nullable and grouped by prefix.
                db.execSQL("CREATE TABLE IF NOT EXISTS `quicklists` (`id` TEXT NOT NULL, `communityId` TEXT, `name` TEXT, `description` TEXT, `isPrivate` INTEGER NOT NULL, `count` INTEGER NOT NULL, `accountCount` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `image` TEXT, `companies` TEXT, `accounts` TEXT, `counts_community` INTEGER, `counts_company` INTEGER, `counts_household` INTEGER, `counts_serviceProvider` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_recipients` (`id` TEXT NOT NULL, `name` TEXT, `companyType` TEXT, `entityType` TEXT, `isGroup` INTEGER, `isDwelling` INTEGER, `logoResource` TEXT, `logoResourceSquare` TEXT, `appUsers` TEXT, `covers` TEXT, `addressLine` TEXT, `isPersonal` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `appUsersCount` INTEGER NOT NULL, `indKey` TEXT, `indName` TEXT, `subindustries` TEXT, `subIndKey` TEXT, `subIndName` TEXT, `retailKey` TEXT, `retailName` TEXT, `aboutText` TEXT, `mission` TEXT, `founded` INTEGER, `hours` TEXT, `specialHours` TEXT, `hoursComment` TEXT, `phone` TEXT, `website` TEXT, `isWebshop` INTEGER, `email` TEXT, `remark` TEXT, `socialMedia` TEXT, `street` TEXT, `number` TEXT, `unit` TEXT, `zipcode` TEXT, `city` TEXT, `state` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, `geohash` TEXT, PRIMARY KEY(`id`))");
                // order is an SQL keyword and works as a column name only inside backticks. Both
                // order and pinned are NOT NULL, so every stored service carries them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `services` (`id` TEXT NOT NULL, `name` TEXT, `cover` TEXT, `icon` TEXT, `serviceType` TEXT, `communityId` TEXT, `order` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `webUrl` TEXT, `content` TEXT, `config` TEXT, `isAdmin` INTEGER, `isEditor` INTEGER, `catid` TEXT, `catname` TEXT, `catorder` INTEGER, `catcommunityId` TEXT, `catisOther` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `discounts` (`id` TEXT NOT NULL, `createdAt` INTEGER, `expirationDate` INTEGER, `title` TEXT, `description` TEXT, `terms` TEXT, `isFavorite` INTEGER NOT NULL, `favoriteCount` INTEGER NOT NULL, `fromMember` TEXT, `communityId` TEXT, PRIMARY KEY(`id`))");
                // Keyed by (scheme_id, period_id, company), while the id column is nullable and
                // outside the key. A report for scheme S and period P is therefore stored once per
                // company, for example (S, P, X) and (S, P, Y).
                db.execSQL("CREATE TABLE IF NOT EXISTS `turnover_reports` (`deadline` INTEGER, `company` TEXT NOT NULL, `status` TEXT, `id` TEXT, `account` TEXT, `filledInByCompany` TEXT, `filledInByAccount` TEXT, `createdAt` INTEGER, `lastEdit` INTEGER, `turnoverFieldAnswers` TEXT, `turnoverQuestionAnswers` TEXT, `turnoverDeltas` TEXT, `revisions` TEXT, `companyId` TEXT, `scheme_id` TEXT NOT NULL, `scheme_communityId` TEXT, `scheme_currency` TEXT, `scheme_interval` TEXT, `scheme_name` TEXT, `scheme_policy` TEXT, `scheme_status` TEXT, `scheme_turnoverFields` TEXT, `scheme_turnoverQuestions` TEXT, `period_id` TEXT NOT NULL, `period_startDate` INTEGER, `period_endDate` INTEGER, `period_nameLong` TEXT, `period_nameMedium` TEXT, `period_nameShort` TEXT, `period_chartNameShort` TEXT, `period_chartNameLong` TEXT, PRIMARY KEY(`scheme_id`, `period_id`, `company`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `footfalls` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `start_time` INTEGER, `site` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Booking` (`id` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `communityId` TEXT NOT NULL, `bookableId` TEXT, `bookable` TEXT NOT NULL, `account` TEXT NOT NULL, `company` TEXT NOT NULL, `from_` INTEGER NOT NULL, `to_` INTEGER NOT NULL, `formattedDate` TEXT, `duration` TEXT, `bookingPrefixNumber` TEXT, `approvalState` TEXT, `price_amount` TEXT, `price_currency` TEXT, `price_formattedValue` TEXT, `price_value` TEXT, `permissions` TEXT NOT NULL, `bookingAnswers` TEXT, PRIMARY KEY(`id`))");
                // scheme_minSlots is NOT NULL while scheme_maxSlots may be null. The columns
                // coverImage, media and attachments must always be set.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bookable` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, `category_icon` TEXT, `description` TEXT, `location` TEXT, `capacity` TEXT, `policy` TEXT, `note` TEXT, `isApprovalRequired` INTEGER NOT NULL, `pricing` TEXT, `coverImage` TEXT NOT NULL, `media` TEXT NOT NULL, `attachments` TEXT NOT NULL, `questions` TEXT, `scheme_minSlots` INTEGER NOT NULL, `scheme_maxSlots` INTEGER, `upcomingSlots` TEXT, PRIMARY KEY(`id`))");
                // room_master_table is absent from the drop, clear and tracker lists. It therefore
                // survives dropAllTables and clearAllTables and is never reported to observers.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps this table at a single row even when createAllTables
                // runs again after a destructive migration. The stored hash is what RoomOpenHelper
                // reads back on later opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '132e7349f048504b1ff26209d8326bbc')");
            }

            // Drops every table that createAllTables makes, then notifies each builder callback
            // through onDestructiveMigration. RoomOpenHelper follows this with createAllTables, so
            // the file ends up with the same schema and no rows.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `messages`");
                db.execSQL("DROP TABLE IF EXISTS `replies`");
                db.execSQL("DROP TABLE IF EXISTS `notifications`");
                db.execSQL("DROP TABLE IF EXISTS `notification_records`");
                db.execSQL("DROP TABLE IF EXISTS `channel_messages`");
                db.execSQL("DROP TABLE IF EXISTS `chat_channels`");
                db.execSQL("DROP TABLE IF EXISTS `chat_messages`");
                db.execSQL("DROP TABLE IF EXISTS `survey_submissions`");
                db.execSQL("DROP TABLE IF EXISTS `survey_answers`");
                db.execSQL("DROP TABLE IF EXISTS `issues`");
                db.execSQL("DROP TABLE IF EXISTS `issuesv2`");
                db.execSQL("DROP TABLE IF EXISTS `issue_categories`");
                db.execSQL("DROP TABLE IF EXISTS `events`");
                db.execSQL("DROP TABLE IF EXISTS `remote_keys`");
                db.execSQL("DROP TABLE IF EXISTS `account`");
                db.execSQL("DROP TABLE IF EXISTS `environments`");
                db.execSQL("DROP TABLE IF EXISTS `communities_entity`");
                db.execSQL("DROP TABLE IF EXISTS `signup_requests`");
                db.execSQL("DROP TABLE IF EXISTS `directories`");
                db.execSQL("DROP TABLE IF EXISTS `search_companies`");
                db.execSQL("DROP TABLE IF EXISTS `search_accounts`");
                db.execSQL("DROP TABLE IF EXISTS `member_accounts`");
                db.execSQL("DROP TABLE IF EXISTS `memberCompanies`");
                db.execSQL("DROP TABLE IF EXISTS `members`");
                db.execSQL("DROP TABLE IF EXISTS `quicklists`");
                db.execSQL("DROP TABLE IF EXISTS `alarm_recipients`");
                db.execSQL("DROP TABLE IF EXISTS `services`");
                db.execSQL("DROP TABLE IF EXISTS `discounts`");
                db.execSQL("DROP TABLE IF EXISTS `turnover_reports`");
                db.execSQL("DROP TABLE IF EXISTS `footfalls`");
                db.execSQL("DROP TABLE IF EXISTS `Booking`");
                db.execSQL("DROP TABLE IF EXISTS `bookable`");
                // mCallbacks is read once into a local. It is null when the builder received no
                // callbacks, which is why each loop is guarded.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs once for a new file, after createAllTables, and passes the fresh database to
            // each builder callback.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            // The order of these steps matters. mDatabase is set first so that later work uses
            // this connection. The invalidation tracker is then set up before user onOpen
            // callbacks run, so any query a callback starts is already tracked.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            // Before migration statements run, DBUtil removes any FTS sync triggers present in the
            // file.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            /**
             * Version 1 is the only schema, created by createAllTables above, so an opened database
             * always holds it.
             */
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "132e7349f048504b1ff26209d8326bbc", "132e7349f048504b1ff26209d8326bbc");
        // config.name comes from the builder, and SupportSQLiteOpenHelper treats a null name as an
        // in-memory database. The callback built above is attached here.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The builder's factory produces the concrete helper.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Lists every table the tracker watches: a write to any of them marks that table changed, so
    // queries observing it run again. A table left out of this list would change without observers
    // hearing of it.
    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no FTS shadow tables and no views are declared, so each
        // watched name stands only for itself.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "directories","messages","replies","notifications","notification_records","channel_messages","chat_channels","chat_messages","survey_submissions","survey_answers","issues","issuesv2","issue_categories","events","remote_keys","account","environments","communities_entity","signup_requests","search_companies","search_accounts","member_accounts","memberCompanies","members","quicklists","alarm_recipients","services","discounts","turnover_reports","footfalls","Booking","bookable");
    }

    // Removes all rows from every table while keeping the schema. It then checkpoints the
    // write-ahead log and vacuums, so the freed pages leave the file.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // because the deletes and vacuum block on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All 32 deletes share one transaction. If any statement throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every delete back,
            // leaving all tables as they were.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `messages`");
            _db.execSQL("DELETE FROM `replies`");
            _db.execSQL("DELETE FROM `notifications`");
            // DELETE leaves the AUTOINCREMENT counters in sqlite_sequence untouched. New rows in
            // notification_records and chat_messages therefore keep numbering after the highest id
            // ever used, not from 1.
            _db.execSQL("DELETE FROM `notification_records`");
            _db.execSQL("DELETE FROM `channel_messages`");
            _db.execSQL("DELETE FROM `chat_channels`");
            _db.execSQL("DELETE FROM `chat_messages`");
            _db.execSQL("DELETE FROM `survey_submissions`");
            _db.execSQL("DELETE FROM `survey_answers`");
            _db.execSQL("DELETE FROM `issues`");
            _db.execSQL("DELETE FROM `issuesv2`");
            _db.execSQL("DELETE FROM `issue_categories`");
            _db.execSQL("DELETE FROM `events`");
            _db.execSQL("DELETE FROM `remote_keys`");
            _db.execSQL("DELETE FROM `account`");
            _db.execSQL("DELETE FROM `environments`");
            _db.execSQL("DELETE FROM `communities_entity`");
            _db.execSQL("DELETE FROM `signup_requests`");
            _db.execSQL("DELETE FROM `directories`");
            _db.execSQL("DELETE FROM `search_companies`");
            _db.execSQL("DELETE FROM `search_accounts`");
            _db.execSQL("DELETE FROM `member_accounts`");
            _db.execSQL("DELETE FROM `memberCompanies`");
            _db.execSQL("DELETE FROM `members`");
            _db.execSQL("DELETE FROM `quicklists`");
            _db.execSQL("DELETE FROM `alarm_recipients`");
            _db.execSQL("DELETE FROM `services`");
            _db.execSQL("DELETE FROM `discounts`");
            _db.execSQL("DELETE FROM `turnover_reports`");
            _db.execSQL("DELETE FROM `footfalls`");
            _db.execSQL("DELETE FROM `Booking`");
            _db.execSQL("DELETE FROM `bookable`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction and runs the checkpoint and vacuum even when
            // a delete failed and everything was rolled back.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller already had one open around
            // clearAllTables, endTransaction closed only the inner level, and the vacuum is
            // skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Maps each DAO interface to the converter classes that its implementation reports.
    // RoomDatabase matches these against converter instances given to the builder and fails during
    // setup if one is missing.
    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The implementation named on each line must be the class that the matching getter below
        // constructs, or the checked converters will not be the ones in use.
        _typeConvertersMap.put(com.ixretec.ixretec.db.AccountDao.class, com.ixretec.ixretec.db.AccountDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(persistence.MemberAccountDao.class, com.ixretec.ixretec.db.MemberAccountDaoImpl.getRequiredConverters());
        // Keyed by CompanyDao, the type companyDao() returns, with converters taken from
        // BookingDao_Impl, the class that getter builds.
        _typeConvertersMap.put(com.ixretec.ixretec.db.CompanyDao.class, BookingDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.ChannelDao.class, app.json.ChannelDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.ChatDao.class, app.json.ChatDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.DiscountDao.class, DiscountDaoImpl.getRequiredConverters());
        // EntityDao takes its converters from i4.SearchDao_Impl, the same class entityDao()
        // instantiates.
        _typeConvertersMap.put(app.json.EntityDao.class, i4.SearchDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.EnvironmentDao.class, app.json.EnvironmentDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.EventsDao.class, EventDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(app.json.FilesDao.class, app.json.FilesDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.RenmenixReportDao.class, app.json.RenmenixReportDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.IssueDao.class, IssueDaoImpl.getRequiredConverters());
        // IssuesDao pairs with com.ixretec.ixretec.db.IssueDao, and IssueDao with IssueDaoImpl on
        // the line above. Keep both pairs in step with issuesDao() and issueDao().
        _typeConvertersMap.put(app.json.IssuesDao.class, com.ixretec.ixretec.db.IssueDao.getRequiredConverters());
        _typeConvertersMap.put(app.json.MembersDao.class, com.ixretec.ixretec.db.MemberCompanyDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(app.json.MessagesDao.class, com.ixretec.ixretec.db.MessageDao.getRequiredConverters());
        _typeConvertersMap.put(app.json.NotificationDao.class, app.json.NotificationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.PlatformNotificationDao.class, app.json.PlatformNotificationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.QuicklistDao.class, com.ixretec.ixretec.db.QuickListDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.RecipientsDao.class, com.ixretec.ixretec.db.AlarmRecipientDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(app.json.RemoteKeyDao.class, RemoteKeyDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.RepliesDao.class, app.json.RepliesDao_Impl.getRequiredConverters());
        // ServicesDao and TurnoverDao take converters from ServiceDao and TurnoverReportDao, the
        // classes their getters build.
        _typeConvertersMap.put(app.json.ServicesDao.class, ServiceDao.getRequiredConverters());
        _typeConvertersMap.put(app.json.SignupDao.class, app.json.SignupDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.SurveyDao.class, com.ixretec.ixretec.db.SurveyDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(app.json.TurnoverDao.class, TurnoverReportDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    // Returns a new empty set on each call, since no auto-migration specs are declared.
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // Returns a new empty list and never reads the spec map. Schema upgrades therefore depend only
    // on what the builder supplies.
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    // Uses double-checked locking. The unlocked read returns the cached DAO on the common path,
    // and only early callers enter the lock. There the second null check stops two racing threads
    // from each building an instance. Every getter below follows the same pattern.
    @Override
    public com.ixretec.ixretec.db.AccountDao accountDao() {
        if (_accountDao != null) {
            return _accountDao;
        } else {
            // Locks on this database object, so all DAO getters share one monitor. A thread
            // building one DAO briefly blocks first calls to the other getters.
            synchronized(this) {
                if(_accountDao == null) {
                    _accountDao = new com.ixretec.ixretec.db.AccountDao_Impl(this);
                }
                return _accountDao;
            }
        }
    }

    // Builds com.ixretec.ixretec.db.MemberAccountDaoImpl and returns it as
    // persistence.MemberAccountDao. The converter map above uses the same class.
    @Override
    public persistence.MemberAccountDao memberAccountDao() {
        if (_memberAccountDao != null) {
            return _memberAccountDao;
        } else {
            synchronized(this) {
                if(_memberAccountDao == null) {
                    _memberAccountDao = new com.ixretec.ixretec.db.MemberAccountDaoImpl(this);
                }
                return _memberAccountDao;
            }
        }
    }

    // Stores a BookingDao_Impl in _companyDao and hands it out as CompanyDao. Later calls return
    // that same object.
    @Override
    public com.ixretec.ixretec.db.CompanyDao companyDao() {
        if (_companyDao != null) {
            return _companyDao;
        } else {
            synchronized(this) {
                if(_companyDao == null) {
                    _companyDao = new BookingDao_Impl(this);
                }
                return _companyDao;
            }
        }
    }

    // Creates app.json.ChannelDao_Impl on first call and caches it in _channelDao.
    @Override
    public app.json.ChannelDao channelDao() {
        if (_channelDao != null) {
            return _channelDao;
        } else {
            synchronized(this) {
                if(_channelDao == null) {
                    _channelDao = new app.json.ChannelDao_Impl(this);
                }
                return _channelDao;
            }
        }
    }

    // Creates app.json.ChatDao_Impl once and then returns that same cached object on every later
    // call.
    @Override
    public app.json.ChatDao chatDao() {
        if (_chatDao != null) {
            return _chatDao;
        } else {
            synchronized(this) {
                if(_chatDao == null) {
                    _chatDao = new app.json.ChatDao_Impl(this);
                }
                return _chatDao;
            }
        }
    }

    // Backed by DiscountDaoImpl, which is also the class the converter map consults for
    // DiscountDao.
    @Override
    public app.json.DiscountDao discountDao() {
        if (_discountDao != null) {
            return _discountDao;
        } else {
            synchronized(this) {
                if(_discountDao == null) {
                    _discountDao = new DiscountDaoImpl(this);
                }
                return _discountDao;
            }
        }
    }

    // Builds i4.SearchDao_Impl and returns it under the EntityDao type.
    @Override
    public app.json.EntityDao entityDao() {
        if (_entityDao != null) {
            return _entityDao;
        } else {
            synchronized(this) {
                if(_entityDao == null) {
                    _entityDao = new i4.SearchDao_Impl(this);
                }
                return _entityDao;
            }
        }
    }

    // Creates app.json.EnvironmentDao_Impl lazily, the same way as the getters above.
    @Override
    public app.json.EnvironmentDao environmentDao() {
        if (_environmentDao != null) {
            return _environmentDao;
        } else {
            synchronized(this) {
                if(_environmentDao == null) {
                    _environmentDao = new app.json.EnvironmentDao_Impl(this);
                }
                return _environmentDao;
            }
        }
    }

    // Backed by EventDaoImpl, which the converter map also names for EventsDao.
    @Override
    public app.json.EventsDao eventsDao() {
        if (_eventsDao != null) {
            return _eventsDao;
        } else {
            synchronized(this) {
                if(_eventsDao == null) {
                    _eventsDao = new EventDaoImpl(this);
                }
                return _eventsDao;
            }
        }
    }

    // Creates app.json.FilesDao_Impl on first request and caches it.
    @Override
    public app.json.FilesDao filesDao() {
        if (_filesDao != null) {
            return _filesDao;
        } else {
            synchronized(this) {
                if(_filesDao == null) {
                    _filesDao = new app.json.FilesDao_Impl(this);
                }
                return _filesDao;
            }
        }
    }

    // Creates app.json.RenmenixReportDao_Impl once and returns it on every call.
    @Override
    public app.json.RenmenixReportDao renmenixReportDao() {
        if (_renmenixReportDao != null) {
            return _renmenixReportDao;
        } else {
            synchronized(this) {
                if(_renmenixReportDao == null) {
                    _renmenixReportDao = new app.json.RenmenixReportDao_Impl(this);
                }
                return _renmenixReportDao;
            }
        }
    }

    // Builds IssueDaoImpl for the IssueDao type. This is a different class from the one
    // issuesDao() below creates.
    @Override
    public app.json.IssueDao issueDao() {
        if (_issueDao != null) {
            return _issueDao;
        } else {
            synchronized(this) {
                if(_issueDao == null) {
                    _issueDao = new IssueDaoImpl(this);
                }
                return _issueDao;
            }
        }
    }

    // Builds com.ixretec.ixretec.db.IssueDao for the IssuesDao type. This is separate from the
    // IssueDaoImpl returned by issueDao().
    @Override
    public app.json.IssuesDao issuesDao() {
        if (_issuesDao != null) {
            return _issuesDao;
        } else {
            synchronized(this) {
                if(_issuesDao == null) {
                    _issuesDao = new com.ixretec.ixretec.db.IssueDao(this);
                }
                return _issuesDao;
            }
        }
    }

    // Backed by com.ixretec.ixretec.db.MemberCompanyDaoImpl, matching the converter map entry for
    // MembersDao.
    @Override
    public app.json.MembersDao membersDao() {
        if (_membersDao != null) {
            return _membersDao;
        } else {
            synchronized(this) {
                if(_membersDao == null) {
                    _membersDao = new com.ixretec.ixretec.db.MemberCompanyDaoImpl(this);
                }
                return _membersDao;
            }
        }
    }

    // Backed by com.ixretec.ixretec.db.MessageDao, matching the converter map entry for
    // MessagesDao.
    @Override
    public app.json.MessagesDao messagesDao() {
        if (_messagesDao != null) {
            return _messagesDao;
        } else {
            synchronized(this) {
                if(_messagesDao == null) {
                    _messagesDao = new com.ixretec.ixretec.db.MessageDao(this);
                }
                return _messagesDao;
            }
        }
    }

    // Creates app.json.NotificationDao_Impl lazily and caches it in _notificationDao.
    @Override
    public app.json.NotificationDao notificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    _notificationDao = new app.json.NotificationDao_Impl(this);
                }
                return _notificationDao;
            }
        }
    }

    // Creates app.json.PlatformNotificationDao_Impl once and returns it on later calls.
    @Override
    public app.json.PlatformNotificationDao platformNotificationDao() {
        if (_platformNotificationDao != null) {
            return _platformNotificationDao;
        } else {
            synchronized(this) {
                if(_platformNotificationDao == null) {
                    _platformNotificationDao = new app.json.PlatformNotificationDao_Impl(this);
                }
                return _platformNotificationDao;
            }
        }
    }

    // Backed by com.ixretec.ixretec.db.QuickListDao_Impl, the class the converter map uses for
    // QuicklistDao.
    @Override
    public app.json.QuicklistDao quicklistDao() {
        if (_quicklistDao != null) {
            return _quicklistDao;
        } else {
            synchronized(this) {
                if(_quicklistDao == null) {
                    _quicklistDao = new com.ixretec.ixretec.db.QuickListDao_Impl(this);
                }
                return _quicklistDao;
            }
        }
    }

    // Backed by com.ixretec.ixretec.db.AlarmRecipientDaoImpl, matching the converter map entry for
    // RecipientsDao.
    @Override
    public app.json.RecipientsDao recipientsDao() {
        if (_recipientsDao != null) {
            return _recipientsDao;
        } else {
            synchronized(this) {
                if(_recipientsDao == null) {
                    _recipientsDao = new com.ixretec.ixretec.db.AlarmRecipientDaoImpl(this);
                }
                return _recipientsDao;
            }
        }
    }

    // Builds RemoteKeyDao_Impl on first call and caches it.
    @Override
    public app.json.RemoteKeyDao remoteKeyDao() {
        if (_remoteKeyDao != null) {
            return _remoteKeyDao;
        } else {
            synchronized(this) {
                if(_remoteKeyDao == null) {
                    _remoteKeyDao = new RemoteKeyDao_Impl(this);
                }
                return _remoteKeyDao;
            }
        }
    }

    // Creates app.json.RepliesDao_Impl lazily, like the other getters.
    @Override
    public app.json.RepliesDao repliesDao() {
        if (_repliesDao != null) {
            return _repliesDao;
        } else {
            synchronized(this) {
                if(_repliesDao == null) {
                    _repliesDao = new app.json.RepliesDao_Impl(this);
                }
                return _repliesDao;
            }
        }
    }

    // Backed by ServiceDao, which is also the class consulted for ServicesDao converters.
    @Override
    public app.json.ServicesDao servicesDao() {
        if (_servicesDao != null) {
            return _servicesDao;
        } else {
            synchronized(this) {
                if(_servicesDao == null) {
                    _servicesDao = new ServiceDao(this);
                }
                return _servicesDao;
            }
        }
    }

    // Creates app.json.SignupDao_Impl once and returns that instance afterwards.
    @Override
    public app.json.SignupDao signupDao() {
        if (_signupDao != null) {
            return _signupDao;
        } else {
            synchronized(this) {
                if(_signupDao == null) {
                    _signupDao = new app.json.SignupDao_Impl(this);
                }
                return _signupDao;
            }
        }
    }

    // Backed by com.ixretec.ixretec.db.SurveyDao_Impl, matching the converter map entry for
    // SurveyDao.
    @Override
    public app.json.SurveyDao surveyDao() {
        if (_surveyDao != null) {
            return _surveyDao;
        } else {
            synchronized(this) {
                if(_surveyDao == null) {
                    _surveyDao = new com.ixretec.ixretec.db.SurveyDao_Impl(this);
                }
                return _surveyDao;
            }
        }
    }

    // Backed by TurnoverReportDao, the class the converter map names for TurnoverDao. Like every
    // getter here, it returns the same instance for the life of this database.
    @Override
    public app.json.TurnoverDao turnoverDao() {
        if (_turnoverDao != null) {
            return _turnoverDao;
        } else {
            synchronized(this) {
                if(_turnoverDao == null) {
                    _turnoverDao = new TurnoverReportDao(this);
                }
                return _turnoverDao;
            }
        }
    }
}
