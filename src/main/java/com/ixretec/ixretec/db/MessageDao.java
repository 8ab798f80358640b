/*
 * Stores CompleteMessage objects in one SQLite table, messages, through Room, and reads them back
 * as LiveData filtered by group, channel, timeline flag and publish status. Writes go through one
 * insertion adapter, one update adapter and six shared statements, and each write runs in its own
 * transaction on the RoomDatabase in __db. Each read binds its arguments once. Room's invalidation
 * tracker then re-runs a Callable after every change to messages, and the Callable rebuilds each
 * row field by field through the JsonConverters in __converters. A Survey is stored spread over
 * eight trailing columns and is rebuilt only when at least one of them is non-null.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.ixretec.ixretec.api.model.CompleteMessage;
import com.ixretec.ixretec.api.model.Survey;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.ixretec.ixretec.api.model.SurveySubmission;
import com.ixretec.ixretec.api.model.SurveyUserType;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract message DAO on top of Room. Every column of messages is named explicitly
 * in the SQL below, and every value is bound or read by a fixed position or name. Renaming or
 * adding a field in CompleteMessage or Survey therefore means changing, together, the insert
 * column list, the update SET list, the bind indexes in both adapters and the cursor column
 * lookups in all five LiveData queries. If one of them is missed, values land in the wrong column
 * or a lookup throws at run time.
 */
public final class MessageDao extends app.json.MessagesDao {
    /**
     * One converter object is used by every bind and every read in this class. It turns enums,
     * dates, lists and nested objects into the String or Long stored in a column, and turns those
     * values back. Writes and reads go through the same instance, so a change to an encoding in
     * JsonConverters also affects rows already on disk: they are decoded with the new code the
     * next time a query runs over them.
     */
    private final app.json.JsonConverters __converters = new app.json.JsonConverters();
    /**
     * The database every statement and query here runs against. It supplies the transactions that
     * wrap each write, the invalidation tracker that drives the LiveData queries, and the database
     * that the shared statements and the two adapters are bound to.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole messages with INSERT OR REPLACE. It binds all 55 columns in the order of the
     * column list in its SQL, and it is run once for each element passed to insert or insertAll.
     */
    private final androidx.room.EntityInsertionAdapter<CompleteMessage> __insertionAdapterOfCompleteMessage;
    /**
     * Rewrites all 55 columns of the row whose id equals the entity's id, which is bound a second
     * time as parameter 56 for the WHERE clause. It is used only by update.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<CompleteMessage> __updateAdapterOfCompleteMessage;
    /**
     * Six reusable statements, one for each bulk write method further down: deleteAll,
     * deleteByChannel, clearTimeline, deleteScheduled, deleteDrafts and incrementReplyCount. Each
     * is acquired, bound if it takes an argument, executed and released by exactly one method, so
     * no statement object is shared between two of these methods.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Takes the channel id as its only argument. Apart from this one, only the reply counter
     * statement binds an argument; the other four run fixed SQL with nothing to bind.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteByChannel;
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearTimeline;
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteScheduled;
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteDrafts;
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfIncrementReplyCount;
    /**
     * Builds both adapters and all six shared statements against the given database. The SQL text
     * of each one is produced by its createQuery method. Room compiles that SQL when the statement
     * is first acquired, not here, so constructing the DAO does not run any SQL.
     */
    public MessageDao(final RoomDatabase __db) {
        // Stored before the adapters are built: every adapter and shared statement below is
        // constructed with the same database, and the query methods read __db directly each time
        // they run.
        this.__db = __db;
        // The insertion adapter turns each CompleteMessage into one execution of the INSERT below.
        // insert and insertAll hand it the whole array or list, and it binds and executes the
        // statement once for each element inside the caller's transaction.
        this.__insertionAdapterOfCompleteMessage = new androidx.room.EntityInsertionAdapter<CompleteMessage>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any existing row that conflicts on a unique key and
                // writes the new row in its place, so inserting a message whose key is already
                // stored overwrites it instead of failing. The 55 placeholders match the 55 column
                // names one to one. The first 47 come from CompleteMessage itself; the last eight,
                // closeDate to latestSubmissions, come from its Survey.
                return "INSERT OR REPLACE INTO `messages` (`msgType`,`id`,`inGroupId`,`channelId`,`channel`,`inMyTimeline`,`score`,`createdAt`,`lastEdit`,`title`,`content`,`company`,`account`,`isPrivate`,`replyCount`,`interestCount`,`isInterested`,`isFollowing`,`hasReplied`,`attachments`,`embeds`,`targets`,`presentCount`,`date`,`endDate`,`startDate`,`endTime`,`startTime`,`isPresent`,`calendarOnly`,`place`,`canRegister`,`tags`,`poll`,`type`,`locationString`,`location`,`issueTime`,`status`,`latestReplies`,`latestInterested`,`latestRegistered`,`repliesDisabled`,`videoUrl`,`publishStatus`,`scheduledAt`,`permissions`,`closeDate`,`userType`,`resultsPublic`,`questionCount`,`questions`,`hasCompleted`,`submissionCount`,`latestSubmissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills parameters 1 to 55 from the entity. Each index is the 1-based position of the
            // column in the INSERT list above, so adding a column in the middle means shifting
            // every later index by one. Each nullable value is checked first because bindString
            // and bindLong need a value; a null field, or a null result from a converter, becomes
            // SQL NULL instead.
            @Override
            public void bind(final SupportSQLiteStatement statement, final CompleteMessage entity) {
                final String _tmp;
                // msgType is stored as the String that msgTypeToName returns for it, so the stored
                // text is whatever that converter produces. Reading goes back through
                // msgTypeFromName, and the two must keep agreeing on the text for existing rows to
                // decode correctly.
                _tmp = __converters.msgTypeToName(entity.getMsgType());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                // The id is bound unchanged at position 2. It is the value the update adapter,
                // getById, countById and incrementReplyCount all use to find a row, so it must
                // stay stable across writes of the same message.
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getId());
                }
                // inGroupId is the column every list query filters on. A message inserted with a
                // null group id is therefore never returned by getPublished, getTimeline,
                // getScheduled, getPublishedByChannel or getDrafts, because inGroupId = ? is never
                // true for NULL in SQL. getById can still find it by id.
                if (entity.getInGroupId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getInGroupId());
                }
                // channelId is a plain text column of its own, next to the serialized channel
                // object at position 5. deleteByChannel and getPublishedByChannel compare against
                // this column, and SQL here cannot look inside the text that channelToJson
                // produces, so this value must be set for channel filtering to work.
                if (entity.getChannelId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getChannelId());
                }
                final String _tmp_1;
                // The whole channel object is stored as the single String that channelToJson
                // produces. Nothing in SQL reads inside it, and channelFromJson rebuilds it for
                // every row each time a query runs.
                _tmp_1 = __converters.channelToJson(entity.getChannel());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                // Nullable Booleans are stored as integers in three states: true becomes 1, false
                // becomes 0 and null becomes SQL NULL, so an unknown flag stays different from
                // false. clearTimeline and getTimeline compare inMyTimeline with exactly 1, so
                // only a true value here puts a published message on the timeline.
                final Integer _tmp_2;
                if (entity.getInMyTimeline() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.getInMyTimeline() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_2);
                }
                // score is bound as a long from the Integer field. Every list query sorts on this
                // column in descending order, so this value decides where the message appears in
                // each list; a null score is stored as NULL and sorts last.
                if (entity.getScore() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getScore());
                }
                final Long _tmp_3;
                // createdAt goes through dateToMillis and is stored as an integer column. A null
                // date, or a null converter result, is stored as NULL, and on reading the NULL is
                // passed to dateFromMillis as null rather than as 0.
                _tmp_3 = __converters.dateToMillis(entity.getCreatedAt());
                if (_tmp_3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_3);
                }
                final Long _tmp_4;
                // lastEdit uses the same dateToMillis conversion as createdAt. Both are stored as
                // integers, so sorting by either would compare numerically, although no query in
                // this class sorts or filters on either of them.
                _tmp_4 = __converters.dateToMillis(entity.getLastEdit());
                if (_tmp_4 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp_4);
                }
                // title and content are plain text, bound as given. An empty String is stored as
                // empty text, which is different from NULL and reads back as an empty String.
                if (entity.getTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTitle());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getContent());
                }
                final String _tmp_5;
                // company and account at positions 12 and 13 are nested objects serialized to text
                // and stored in each message row. The same company is written again in every row
                // that carries it, and a change to it reaches a row only when that message is
                // inserted or updated again.
                _tmp_5 = __converters.companyToJson(entity.getCompany());
                if (_tmp_5 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = __converters.accountToJson(entity.getAccount());
                if (_tmp_6 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_6);
                }
                final Integer _tmp_7;
                // isPrivate is stored in the same three-state integer form as the other flags. No
                // SQL in this class reads it, so private and non-private messages appear together
                // in every list query as long as their other conditions match.
                if (entity.getIsPrivate() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = entity.getIsPrivate() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_7);
                }
                // replyCount is stored as it is on the entity, but incrementReplyCount later
                // changes it in place with SQL. The next full insert or update of this message
                // replaces that increment with whatever count the entity then holds.
                if (entity.getReplyCount() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getReplyCount());
                }
                // interestCount and the isInterested flag are written only from the entity. No
                // statement in this class changes them in SQL the way incrementReplyCount changes
                // replyCount, so they change only when the whole message is written again.
                if (entity.getInterestCount() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getInterestCount());
                }
                final Integer _tmp_8;
                if (entity.getIsInterested() == null) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = entity.getIsInterested() ? 1 : 0;
                }
                if (_tmp_8 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_8);
                }
                final Integer _tmp_9;
                if (entity.getIsFollowing() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = entity.getIsFollowing() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_9);
                }
                final Integer _tmp_10;
                // hasReplied comes from the entity here. incrementReplyCount is the only statement
                // in this class that sets it directly, always to 1; a later insert of the same
                // message with hasReplied false or null writes that value back over it.
                if (entity.getHasReplied() == null) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = entity.getHasReplied() ? 1 : 0;
                }
                if (_tmp_10 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_10);
                }
                final String _tmp_11;
                // The attachment, embed and target lists at positions 20 to 22 are each serialized
                // whole into one text column by their own converter method. Only a null converter
                // result becomes SQL NULL here; how an empty list is encoded is left to
                // JsonConverters.
                _tmp_11 = __converters.filesToJson(entity.getAttachments());
                if (_tmp_11 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_11);
                }
                final String _tmp_12;
                _tmp_12 = __converters.embedItemsToJson(entity.getEmbeds());
                if (_tmp_12 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp_12);
                }
                final String _tmp_13;
                _tmp_13 = __converters.quickListToJson(entity.getTargets());
                if (_tmp_13 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_13);
                }
                // presentCount at 23 and isPresent at 29 are separate columns written
                // independently, and no statement in this class changes one when the other
                // changes.
                if (entity.getPresentCount() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.getPresentCount());
                }
                // date, endDate, startDate, endTime and startTime are stored as the raw Strings
                // from the entity. Unlike createdAt and the other Date fields, they do not go
                // through dateToMillis. No query here sorts or filters on them, so this class
                // never checks their text format.
                if (entity.getDate() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getDate());
                }
                if (entity.getEndDate() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getEndDate());
                }
                if (entity.getStartDate() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getStartDate());
                }
                if (entity.getEndTime() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getEndTime());
                }
                if (entity.getStartTime() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getStartTime());
                }
                final Integer _tmp_14;
                if (entity.getIsPresent() == null) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = entity.getIsPresent() ? 1 : 0;
                }
                if (_tmp_14 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, _tmp_14);
                }
                final Integer _tmp_15;
                // calendarOnly, like the other flags, is never used in a WHERE clause in this
                // class, so a message with it set still appears in getPublished and getTimeline
                // whenever its group, status and timeline conditions match.
                if (entity.getCalendarOnly() == null) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = entity.getCalendarOnly() ? 1 : 0;
                }
                if (_tmp_15 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, _tmp_15);
                }
                if (entity.getPlace() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getPlace());
                }
                final Integer _tmp_16;
                if (entity.getCanRegister() == null) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = entity.getCanRegister() ? 1 : 0;
                }
                if (_tmp_16 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, _tmp_16);
                }
                final String _tmp_17;
                // tags, and permissions at position 47, both go through stringListToJson, so the
                // two lists share one text encoding and are decoded by the same stringListFromJson
                // on read.
                _tmp_17 = __converters.stringListToJson(entity.getTags());
                if (_tmp_17 == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, _tmp_17);
                }
                final String _tmp_18;
                // The poll is stored whole as one text value. Any change to it reaches the
                // database only when the whole message is inserted or updated again.
                _tmp_18 = __converters.pollToJson(entity.getPoll());
                if (_tmp_18 == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, _tmp_18);
                }
                final String _tmp_19;
                // The entity's type field goes through issueTypeToJson and is stored in the column
                // named type, which is separate from msgType at position 1; each has its own
                // converter pair.
                _tmp_19 = __converters.issueTypeToJson(entity.getType());
                if (_tmp_19 == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, _tmp_19);
                }
                // The location is stored twice. locationString at 36 holds the entity's text
                // unchanged, and location at 37 holds the point object converted by pointToJson.
                // The two are written independently, so either can be NULL while the other has a
                // value.
                if (entity.getLocationString() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, entity.getLocationString());
                }
                final String _tmp_20;
                _tmp_20 = __converters.pointToJson(entity.getLocation());
                if (_tmp_20 == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, _tmp_20);
                }
                final Long _tmp_21;
                _tmp_21 = __converters.dateToMillis(entity.getIssueTime());
                if (_tmp_21 == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, _tmp_21);
                }
                final String _tmp_22;
                // status at position 39 holds the text from statusEnumToName and has nothing to do
                // with publishStatus at 45. Only publishStatus appears in the WHERE clauses of
                // this class.
                _tmp_22 = __converters.statusEnumToName(entity.getStatus());
                if (_tmp_22 == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, _tmp_22);
                }
                final String _tmp_23;
                // latestReplies, latestInterested and latestRegistered at 40 to 42 hold serialized
                // lists stored inside the message row, each encoded by its own converter method
                // and decoded by the matching FromJson method on read.
                _tmp_23 = __converters.repliesToJson(entity.getLatestReplies());
                if (_tmp_23 == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, _tmp_23);
                }
                final String _tmp_24;
                _tmp_24 = __converters.interestsToJson(entity.getLatestInterested());
                if (_tmp_24 == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, _tmp_24);
                }
                final String _tmp_25;
                _tmp_25 = __converters.presencesToJson(entity.getLatestRegistered());
                if (_tmp_25 == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, _tmp_25);
                }
                final Integer _tmp_26;
                // repliesDisabled is stored in the same three-state form as the other flags. No
                // statement in this class reads it back in SQL.
                if (entity.getRepliesDisabled() == null) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = entity.getRepliesDisabled() ? 1 : 0;
                }
                if (_tmp_26 == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindLong(43, _tmp_26);
                }
                if (entity.getVideoUrl() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, entity.getVideoUrl());
                }
                final String _tmp_27;
                // publishStatus is the column every list query and four of the six shared
                // statements compare with the literal texts 'published', 'scheduled' and 'draft'.
                // A message appears in getPublished, getScheduled or getDrafts only if
                // publishStatusToValue produced exactly one of those texts, because SQL compares
                // the stored String.
                _tmp_27 = __converters.publishStatusToValue(entity.getPublishStatus());
                if (_tmp_27 == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindString(45, _tmp_27);
                }
                final Long _tmp_28;
                // scheduledAt is stored in the same millis form as createdAt. No query here orders
                // by it, so scheduled messages come back ordered by score like every other list.
                _tmp_28 = __converters.dateToMillis(entity.getScheduledAt());
                if (_tmp_28 == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindLong(46, _tmp_28);
                }
                final String _tmp_29;
                _tmp_29 = __converters.stringListToJson(entity.getPermissions());
                if (_tmp_29 == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, _tmp_29);
                }
                // The Survey has no column of its own; its eight fields are spread over positions
                // 48 to 55. It is read into a local once, so one null check decides whether the
                // eight columns get survey values or NULL.
                final Survey _survey = entity.getSurvey();
                if (_survey != null) {
                    final Long _tmp_30;
                    // closeDate is the only Date inside the survey. Its millis value, or NULL when
                    // the date or the conversion result is null, goes to position 48.
                    _tmp_30 = __converters.dateToMillis(_survey.getCloseDate());
                    if (_tmp_30 == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindLong(48, _tmp_30);
                    }
                    final String _tmp_31;
                    // userType is turned into text by surveyUserTypeToString and read back with
                    // surveyUserTypeFromValue, so those two methods must agree on the text for
                    // each user type.
                    _tmp_31 = __converters.surveyUserTypeToString(_survey.getUserType());
                    if (_tmp_31 == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindString(49, _tmp_31);
                    }
                    final int _tmp_32;
                    // resultsPublic and hasCompleted are primitive booleans in Survey, so when a
                    // survey exists they are always bound as 0 or 1, never NULL; the same holds
                    // for the int counts at 51 and 54. This is what lets the queries tell a stored
                    // survey from a missing one.
                    _tmp_32 = _survey.getResultsPublic() ? 1 : 0;
                    statement.bindLong(50, _tmp_32);
                    statement.bindLong(51, _survey.getQuestionCount());
                    final String _tmp_33;
                    // The question list and, below, the latest submissions are serialized with
                    // their own converter methods. A null list gives NULL in its column, but the
                    // survey still counts as present on read because its primitive columns are
                    // never NULL.
                    _tmp_33 = __converters.surveyQuestionsToJson(_survey.getQuestions());
                    if (_tmp_33 == null) {
                        statement.bindNull(52);
                    } else {
                        statement.bindString(52, _tmp_33);
                    }
                    final int _tmp_34;
                    _tmp_34 = _survey.getHasCompleted() ? 1 : 0;
                    statement.bindLong(53, _tmp_34);
                    statement.bindLong(54, _survey.getSubmissionCount());
                    final String _tmp_35;
                    _tmp_35 = __converters.surveySubmissionsToJson(_survey.getLatestSubmissions());
                    if (_tmp_35 == null) {
                        statement.bindNull(55);
                    } else {
                        statement.bindString(55, _tmp_35);
                    }
                } else {
                    // With no survey, all eight survey columns are bound as NULL, including the
                    // four that are never NULL when a survey exists. The queries rebuild a Survey
                    // only if at least one of the eight is non-null, so such a row reads back with
                    // a null survey. These binds also replace whatever an earlier entity left
                    // bound at these positions on the reused statement.
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                    statement.bindNull(54);
                    statement.bindNull(55);
                }
            }
        };
        new androidx.room.EntityDeletionOrUpdateAdapter<CompleteMessage>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `messages` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CompleteMessage entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        // The update adapter is run through handle(message). It binds all 56 parameters for that
        // entity and executes one UPDATE.
        this.__updateAdapterOfCompleteMessage = new androidx.room.EntityDeletionOrUpdateAdapter<CompleteMessage>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT rewrites every column, not only the changed ones, so a field
                // left null in the passed message overwrites the stored value with NULL. A
                // constraint conflict aborts this statement. The id appears both in SET and in
                // WHERE with the same value, so the row keeps its id, and a message whose id
                // matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `messages` SET `msgType` = ?,`id` = ?,`inGroupId` = ?,`channelId` = ?,`channel` = ?,`inMyTimeline` = ?,`score` = ?,`createdAt` = ?,`lastEdit` = ?,`title` = ?,`content` = ?,`company` = ?,`account` = ?,`isPrivate` = ?,`replyCount` = ?,`interestCount` = ?,`isInterested` = ?,`isFollowing` = ?,`hasReplied` = ?,`attachments` = ?,`embeds` = ?,`targets` = ?,`presentCount` = ?,`date` = ?,`endDate` = ?,`startDate` = ?,`endTime` = ?,`startTime` = ?,`isPresent` = ?,`calendarOnly` = ?,`place` = ?,`canRegister` = ?,`tags` = ?,`poll` = ?,`type` = ?,`locationString` = ?,`location` = ?,`issueTime` = ?,`status` = ?,`latestReplies` = ?,`latestInterested` = ?,`latestRegistered` = ?,`repliesDisabled` = ?,`videoUrl` = ?,`publishStatus` = ?,`scheduledAt` = ?,`permissions` = ?,`closeDate` = ?,`userType` = ?,`resultsPublic` = ?,`questionCount` = ?,`questions` = ?,`hasCompleted` = ?,`submissionCount` = ?,`latestSubmissions` = ? WHERE `id` = ?";
            }

            // Parameters 1 to 55 are bound exactly as in the insertion adapter, column for column
            // and index for index, so the two bind methods have to change together; parameter 56
            // is the id used by the WHERE clause.
            @Override
            public void bind(final SupportSQLiteStatement statement, final CompleteMessage entity) {
                final String _tmp;
                _tmp = __converters.msgTypeToName(entity.getMsgType());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getId());
                }
                if (entity.getInGroupId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getInGroupId());
                }
                if (entity.getChannelId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getChannelId());
                }
                final String _tmp_1;
                _tmp_1 = __converters.channelToJson(entity.getChannel());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                final Integer _tmp_2;
                if (entity.getInMyTimeline() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.getInMyTimeline() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_2);
                }
                // The update rewrites score from the entity, so a message can change its place in
                // every list query on update. LiveData queries that are observing messages re-run
                // after the update's transaction commits and deliver the new order.
                if (entity.getScore() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getScore());
                }
                final Long _tmp_3;
                _tmp_3 = __converters.dateToMillis(entity.getCreatedAt());
                if (_tmp_3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_3);
                }
                final Long _tmp_4;
                _tmp_4 = __converters.dateToMillis(entity.getLastEdit());
                if (_tmp_4 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp_4);
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTitle());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getContent());
                }
                final String _tmp_5;
                _tmp_5 = __converters.companyToJson(entity.getCompany());
                if (_tmp_5 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = __converters.accountToJson(entity.getAccount());
                if (_tmp_6 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_6);
                }
                final Integer _tmp_7;
                if (entity.getIsPrivate() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = entity.getIsPrivate() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_7);
                }
                if (entity.getReplyCount() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getReplyCount());
                }
                if (entity.getInterestCount() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getInterestCount());
                }
                final Integer _tmp_8;
                if (entity.getIsInterested() == null) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = entity.getIsInterested() ? 1 : 0;
                }
                if (_tmp_8 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_8);
                }
                final Integer _tmp_9;
                if (entity.getIsFollowing() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = entity.getIsFollowing() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_9);
                }
                final Integer _tmp_10;
                // hasReplied is rewritten from the entity too, so an update with hasReplied null
                // or false replaces the 1 that incrementReplyCount may have set since the message
                // was loaded.
                if (entity.getHasReplied() == null) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = entity.getHasReplied() ? 1 : 0;
                }
                if (_tmp_10 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_10);
                }
                final String _tmp_11;
                _tmp_11 = __converters.filesToJson(entity.getAttachments());
                if (_tmp_11 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_11);
                }
                final String _tmp_12;
                _tmp_12 = __converters.embedItemsToJson(entity.getEmbeds());
                if (_tmp_12 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp_12);
                }
                final String _tmp_13;
                _tmp_13 = __converters.quickListToJson(entity.getTargets());
                if (_tmp_13 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_13);
                }
                if (entity.getPresentCount() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.getPresentCount());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getDate());
                }
                if (entity.getEndDate() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getEndDate());
                }
                if (entity.getStartDate() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getStartDate());
                }
                if (entity.getEndTime() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getEndTime());
                }
                if (entity.getStartTime() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getStartTime());
                }
                final Integer _tmp_14;
                if (entity.getIsPresent() == null) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = entity.getIsPresent() ? 1 : 0;
                }
                if (_tmp_14 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, _tmp_14);
                }
                final Integer _tmp_15;
                if (entity.getCalendarOnly() == null) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = entity.getCalendarOnly() ? 1 : 0;
                }
                if (_tmp_15 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, _tmp_15);
                }
                if (entity.getPlace() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getPlace());
                }
                final Integer _tmp_16;
                if (entity.getCanRegister() == null) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = entity.getCanRegister() ? 1 : 0;
                }
                if (_tmp_16 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, _tmp_16);
                }
                final String _tmp_17;
                _tmp_17 = __converters.stringListToJson(entity.getTags());
                if (_tmp_17 == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, _tmp_17);
                }
                final String _tmp_18;
                // Updating a message whose poll has changed replaces the entire stored poll text
                // at position 34; the new text is not merged with the old one.
                _tmp_18 = __converters.pollToJson(entity.getPoll());
                if (_tmp_18 == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, _tmp_18);
                }
                final String _tmp_19;
                _tmp_19 = __converters.issueTypeToJson(entity.getType());
                if (_tmp_19 == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, _tmp_19);
                }
                if (entity.getLocationString() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, entity.getLocationString());
                }
                final String _tmp_20;
                _tmp_20 = __converters.pointToJson(entity.getLocation());
                if (_tmp_20 == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, _tmp_20);
                }
                final Long _tmp_21;
                _tmp_21 = __converters.dateToMillis(entity.getIssueTime());
                if (_tmp_21 == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, _tmp_21);
                }
                final String _tmp_22;
                _tmp_22 = __converters.statusEnumToName(entity.getStatus());
                if (_tmp_22 == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, _tmp_22);
                }
                final String _tmp_23;
                _tmp_23 = __converters.repliesToJson(entity.getLatestReplies());
                if (_tmp_23 == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, _tmp_23);
                }
                final String _tmp_24;
                _tmp_24 = __converters.interestsToJson(entity.getLatestInterested());
                if (_tmp_24 == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, _tmp_24);
                }
                final String _tmp_25;
                _tmp_25 = __converters.presencesToJson(entity.getLatestRegistered());
                if (_tmp_25 == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, _tmp_25);
                }
                final Integer _tmp_26;
                if (entity.getRepliesDisabled() == null) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = entity.getRepliesDisabled() ? 1 : 0;
                }
                if (_tmp_26 == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindLong(43, _tmp_26);
                }
                if (entity.getVideoUrl() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, entity.getVideoUrl());
                }
                final String _tmp_27;
                // Changing publishStatus moves a message between lists. A row changed from 'draft'
                // to 'published', for example, drops out of getDrafts and appears in getPublished
                // for its group the next time those queries run.
                _tmp_27 = __converters.publishStatusToValue(entity.getPublishStatus());
                if (_tmp_27 == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindString(45, _tmp_27);
                }
                final Long _tmp_28;
                // When a scheduled message is updated with a new time, the new scheduledAt is
                // written here, but its place in getScheduled is still decided by score, not by
                // this time.
                _tmp_28 = __converters.dateToMillis(entity.getScheduledAt());
                if (_tmp_28 == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindLong(46, _tmp_28);
                }
                final String _tmp_29;
                _tmp_29 = __converters.stringListToJson(entity.getPermissions());
                if (_tmp_29 == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, _tmp_29);
                }
                // As on insert, a null survey writes NULL to all eight survey columns, so updating
                // a message that has no survey erases any survey stored for that row before.
                final Survey _survey = entity.getSurvey();
                if (_survey != null) {
                    final Long _tmp_30;
                    _tmp_30 = __converters.dateToMillis(_survey.getCloseDate());
                    if (_tmp_30 == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindLong(48, _tmp_30);
                    }
                    final String _tmp_31;
                    _tmp_31 = __converters.surveyUserTypeToString(_survey.getUserType());
                    if (_tmp_31 == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindString(49, _tmp_31);
                    }
                    final int _tmp_32;
                    _tmp_32 = _survey.getResultsPublic() ? 1 : 0;
                    statement.bindLong(50, _tmp_32);
                    statement.bindLong(51, _survey.getQuestionCount());
                    final String _tmp_33;
                    _tmp_33 = __converters.surveyQuestionsToJson(_survey.getQuestions());
                    if (_tmp_33 == null) {
                        statement.bindNull(52);
                    } else {
                        statement.bindString(52, _tmp_33);
                    }
                    final int _tmp_34;
                    _tmp_34 = _survey.getHasCompleted() ? 1 : 0;
                    statement.bindLong(53, _tmp_34);
                    statement.bindLong(54, _survey.getSubmissionCount());
                    final String _tmp_35;
                    _tmp_35 = __converters.surveySubmissionsToJson(_survey.getLatestSubmissions());
                    if (_tmp_35 == null) {
                        statement.bindNull(55);
                    } else {
                        statement.bindString(55, _tmp_35);
                    }
                } else {
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                    statement.bindNull(54);
                    statement.bindNull(55);
                }
                // The WHERE parameter is bound last, at 56, after the 55 SET values. It is the
                // same id bound at position 2; a null id matches no row, because id = NULL is
                // never true in SQL.
                if (entity.getId() == null) {
                    statement.bindNull(56);
                } else {
                    statement.bindString(56, entity.getId());
                }
            }
        };
        // Deletes every row in messages regardless of group, channel or status, drafts and
        // scheduled messages included.
        this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM messages";
            }
        };
        this.__preparedStmtOfDeleteByChannel = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes only the channel's published messages. Drafts and scheduled messages
                // with the same channelId stay. The statement does not filter on inGroupId, so
                // published rows of that channel id in any group are removed.
                return "DELETE FROM messages WHERE channelId = ? AND publishStatus = 'published'";
            }
        };
        this.__preparedStmtOfClearTimeline = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes published messages off the timeline without deleting them: inMyTimeline
                // goes from 1 to 0, so the rows still appear in getPublished. Rows where the flag
                // is already 0 or NULL, and rows that are not published, are left as they are.
                return "UPDATE messages SET inMyTimeline = 0 WHERE inMyTimeline = 1 AND publishStatus = 'published'";
            }
        };
        this.__preparedStmtOfDeleteScheduled = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every scheduled message in every group, matched only by the stored
                // publishStatus text.
                return "DELETE FROM messages WHERE publishStatus = 'scheduled'";
            }
        };
        this.__preparedStmtOfDeleteDrafts = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every draft in every group, matched only by the stored publishStatus
                // text; there is no group argument.
                return "DELETE FROM messages WHERE publishStatus = 'draft'";
            }
        };
        this.__preparedStmtOfIncrementReplyCount = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Adds one to replyCount and sets hasReplied to 1 for a single id in one
                // statement, so the current count never has to be read into Java. For example, a
                // row with replyCount 4 and hasReplied 0 ends with 5 and 1. In SQL NULL + 1 is
                // NULL, so a row with a NULL count keeps NULL while hasReplied still becomes 1.
                return "UPDATE messages SET replyCount = replyCount + 1, hasReplied = 1 WHERE id = ?";
            }
        };
    }

    /**
     * Inserts all given messages in one transaction. If any row fails, endTransaction runs without
     * setTransactionSuccessful and none of the batch is kept. An empty array just opens and ends
     * an empty transaction.
     */
    @Override
    public void insert(final CompleteMessage... messages) {
        // Throws if this thread is inside a suspending Room transaction, because this blocking
        // write would not take part in that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCompleteMessage.insert(messages);
            // Reached only when every row has been written. The finally block below always ends
            // the transaction, committing it after this call and rolling it back if an exception
            // skipped this line.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Does the same as insert but takes a list. Both pass their input to the one insertion
     * adapter, so the same messages produce the same rows whichever method is called.
     */
    @Override
    public void insertAll(final List<? extends CompleteMessage> messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCompleteMessage.insert(messages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates one message by id in its own transaction. handle returns the number of rows changed,
     * which this method does not pass on, so a message that is not in the table leads to no change
     * and no signal to the caller.
     */
    @Override
    public void update(final CompleteMessage message) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCompleteMessage.handle(message);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after
        // the transaction has ended, so it goes back to its owner even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes the published messages of one channel. The channel id is bound before the
     * transaction starts; a null id is bound as NULL and then matches nothing, since channelId =
     * NULL is never true.
     */
    @Override
    public void deleteByChannel(final String channelId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChannel.acquire();
        int _argIndex = 1;
        if (channelId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByChannel.release(_stmt);
        }
    }

    /**
     * Runs the timeline reset in its own transaction. A LiveData from getTimeline that is being
     * observed re-runs afterwards and, since no published row is left at inMyTimeline = 1,
     * delivers an empty list until a message is written with the flag set again.
     */
    @Override
    public void clearTimeline() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTimeline.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearTimeline.release(_stmt);
        }
    }

    /**
     * Deletes scheduled rows across all groups in one transaction; any getScheduled LiveData being
     * observed re-runs and delivers an empty list afterwards.
     */
    @Override
    public void deleteScheduled() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScheduled.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteScheduled.release(_stmt);
        }
    }

    /**
     * Deletes drafts across every group, not only the caller's, in one transaction; any getDrafts
     * LiveData being observed re-runs with an empty list.
     */
    @Override
    public void deleteDrafts() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDrafts.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteDrafts.release(_stmt);
        }
    }

    /**
     * Raises the reply counter of one message. A null id, or an id with no stored row, changes no
     * row, and the method does not report whether a row was found.
     */
    @Override
    public void incrementReplyCount(final String messageId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementReplyCount.acquire();
        int _argIndex = 1;
        if (messageId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfIncrementReplyCount.release(_stmt);
        }
    }

    /**
     * Wraps the inherited replaceChannelMessages in one transaction. Whatever database work the
     * parent implementation does for this channel commits together when it returns normally, or is
     * rolled back together if it throws. Any of this DAO's write methods it calls open their own
     * transactions, which nest inside this one and are committed only when this outer transaction
     * ends successfully.
     */
    @Override
    public void replaceChannelMessages(final List<CompleteMessage> messages, final String channelId) {
        __db.beginTransaction();
        try {
            super.replaceChannelMessages(messages, channelId);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a LiveData of one group's published messages, highest score first. The argument is
     * bound once here; the Callable below runs the same statement again each time the invalidation
     * tracker reports a change to messages while the LiveData has active observers.
     */
    @Override
    public LiveData<List<CompleteMessage>> getPublished(final String groupId) {
        // ORDER BY score DESC puts NULL scores last, because SQLite sorts NULL below every number:
        // scores 9, NULL and 4 come back as 9, 4, NULL. Rows with equal scores have no defined
        // order relative to each other.
        final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND publishStatus = 'published' ORDER BY score DESC";
        // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. It goes back
        // to the pool only in finalize below, because the LiveData needs it for every re-run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null group id is bound as NULL, and inGroupId = NULL is never true, so the list is
        // then always empty.
        if (groupId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupId);
        }
        // Observes only the messages table. The false argument means each run is not wrapped in a
        // transaction. Each run builds new objects, so lists delivered earlier are never changed
        // in place.
        return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<List<CompleteMessage>>() {
            @Override
            public List<CompleteMessage> call() throws Exception {
                // DBUtil.query runs the statement without copying the cursor and without a
                // cancellation signal. The cursor is closed in finally even when a column lookup
                // or a conversion throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, so the reads below stay
                    // correct whatever order SELECT * returns the columns in. A missing column
                    // throws here before any row is read.
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                    final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
                    final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
                    final int _cursorIndexOfInterestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interestCount");
                    final int _cursorIndexOfIsInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterested");
                    final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfEmbeds = CursorUtil.getColumnIndexOrThrow(_cursor, "embeds");
                    final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
                    final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
                    final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                    final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
                    final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
                    final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
                    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
                    final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
                    final int _cursorIndexOfResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "resultsPublic");
                    final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
                    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
                    final int _cursorIndexOfHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompleted");
                    final int _cursorIndexOfSubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionCount");
                    final int _cursorIndexOfLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "latestSubmissions");
                    // The list is given an initial capacity equal to the cursor's row count, so
                    // adding every row needs no resizing.
                    final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
                    // Each row becomes a new CompleteMessage. The survey is decoded first because
                    // it is assembled from its eight columns before the message object is created.
                    while (_cursor.moveToNext()) {
                        final Survey _tmpSurvey;
                        // A Survey is built unless all eight survey columns are NULL. Rows written
                        // with a survey always have non-null resultsPublic, questionCount,
                        // hasCompleted and submissionCount, so they pass; rows written without one
                        // have all eight NULL and get a null survey. A row with only closeDate set
                        // would still produce a Survey.
                        if (!(_cursor.isNull(_cursorIndexOfCloseDate) && _cursor.isNull(_cursorIndexOfUserType) && _cursor.isNull(_cursorIndexOfResultsPublic) && _cursor.isNull(_cursorIndexOfQuestionCount) && _cursor.isNull(_cursorIndexOfQuestions) && _cursor.isNull(_cursorIndexOfHasCompleted) && _cursor.isNull(_cursorIndexOfSubmissionCount) && _cursor.isNull(_cursorIndexOfLatestSubmissions))) {
                            final Date _tmpCloseDate;
                            final Long _tmp;
                            // closeDate is read as a Long only when present, so dateFromMillis
                            // receives null for a missing date rather than 0.
                            if (_cursor.isNull(_cursorIndexOfCloseDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfCloseDate);
                            }
                            _tmpCloseDate = __converters.dateFromMillis(_tmp);
                            final SurveyUserType _tmpUserType;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfUserType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfUserType);
                            }
                            // The stored user type text, or null, goes back through
                            // surveyUserTypeFromValue, the partner of surveyUserTypeToString on
                            // the write side.
                            _tmpUserType = __converters.surveyUserTypeFromValue(_tmp_1);
                            final boolean _tmpResultsPublic;
                            final int _tmp_2;
                            // resultsPublic is read with getInt and no null check. This branch
                            // runs only for a stored survey, where the adapters always wrote 0 or
                            // 1; any nonzero value counts as true.
                            _tmp_2 = _cursor.getInt(_cursorIndexOfResultsPublic);
                            _tmpResultsPublic = _tmp_2 != 0;
                            final int _tmpQuestionCount;
                            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
                            final List<SurveyQuestion> _tmpQuestions;
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfQuestions)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfQuestions);
                            }
                            // The question text, or null, is decoded by surveyQuestionsFromJson.
                            // questionCount is stored in its own column and is not derived from
                            // this list here, so the two can disagree if they were written that
                            // way.
                            _tmpQuestions = __converters.surveyQuestionsFromJson(_tmp_3);
                            final boolean _tmpHasCompleted;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfHasCompleted);
                            _tmpHasCompleted = _tmp_4 != 0;
                            final int _tmpSubmissionCount;
                            // submissionCount, like questionCount, is read as a plain int; the
                            // check above means this row has a stored survey.
                            _tmpSubmissionCount = _cursor.getInt(_cursorIndexOfSubmissionCount);
                            final List<SurveySubmission> _tmpLatestSubmissions;
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfLatestSubmissions)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfLatestSubmissions);
                            }
                            _tmpLatestSubmissions = __converters.surveySubmissionsFromJson(_tmp_5);
                            // The Survey is built through its eight-argument constructor in column
                            // order, so a change to the order of that constructor's parameters
                            // must be made here and in the other four queries.
                            _tmpSurvey = new Survey(_tmpCloseDate,_tmpUserType,_tmpResultsPublic,_tmpQuestionCount,_tmpQuestions,_tmpHasCompleted,_tmpSubmissionCount,_tmpLatestSubmissions);
                        } else {
                            _tmpSurvey = null;
                        }
                        final CompleteMessage _item;
                        // CompleteMessage is created empty and filled through setters, one per
                        // column, in the same order as the column list.
                        _item = new CompleteMessage();
                        final String _tmpMsgType;
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmpMsgType = null;
                        } else {
                            _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        // The stored name goes back through msgTypeFromName; the value it gives
                        // for a name it does not know is decided inside JsonConverters.
                        _item.setMsgType(__converters.msgTypeFromName(_tmpMsgType));
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpInGroupId;
                        if (_cursor.isNull(_cursorIndexOfInGroupId)) {
                            _tmpInGroupId = null;
                        } else {
                            _tmpInGroupId = _cursor.getString(_cursorIndexOfInGroupId);
                        }
                        // inGroupId always equals the groupId argument for rows of this query,
                        // because it is the first WHERE condition.
                        _item.setInGroupId(_tmpInGroupId);
                        final String _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        _item.setChannelId(_tmpChannelId);
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfChannel);
                        }
                        // The channel is decoded from its stored text for every row on every run,
                        // so each delivered list holds new channel objects even for rows that did
                        // not change.
                        _item.setChannel(__converters.channelFromJson(_tmp_6));
                        final Boolean _tmpInMyTimeline;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfInMyTimeline);
                        }
                        // The three-state flag is rebuilt: NULL gives null, 0 gives false and any
                        // other integer gives true, the reverse of the 1, 0 or NULL the adapters
                        // write.
                        if (_tmp_7 == null) {
                            _tmpInMyTimeline = null;
                        } else {
                            _tmpInMyTimeline = _tmp_7 != 0;
                        }
                        _item.setInMyTimeline(_tmpInMyTimeline);
                        final Integer _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        }
                        // score, the sort key of this query, is read back as an Integer, with NULL
                        // kept as null.
                        _item.setScore(_tmpScore);
                        final Date _tmpCreatedAt;
                        final Long _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        // A stored millis value becomes a Date through dateFromMillis; a NULL
                        // column reaches the converter as null.
                        _tmpCreatedAt = __converters.dateFromMillis(_tmp_8);
                        _item.setCreatedAt(_tmpCreatedAt);
                        final Date _tmpLastEdit;
                        final Long _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getLong(_cursorIndexOfLastEdit);
                        }
                        _tmpLastEdit = __converters.dateFromMillis(_tmp_9);
                        _item.setLastEdit(_tmpLastEdit);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        _item.setContent(_tmpContent);
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfCompany);
                        }
                        _item.setCompany(__converters.companyFromJson(_tmp_10));
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _item.setAccount(__converters.accountFromJson(_tmp_11));
                        final Boolean _tmpIsPrivate;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        }
                        if (_tmp_12 == null) {
                            _tmpIsPrivate = null;
                        } else {
                            _tmpIsPrivate = _tmp_12 != 0;
                        }
                        _item.setIsPrivate(_tmpIsPrivate);
                        final Integer _tmpReplyCount;
                        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
                            _tmpReplyCount = null;
                        } else {
                            _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
                        }
                        // replyCount reflects every incrementReplyCount call made since the
                        // message was last inserted or updated in full.
                        _item.setReplyCount(_tmpReplyCount);
                        final Integer _tmpInterestCount;
                        if (_cursor.isNull(_cursorIndexOfInterestCount)) {
                            _tmpInterestCount = null;
                        } else {
                            _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
                        }
                        _item.setInterestCount(_tmpInterestCount);
                        final Boolean _tmpIsInterested;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfIsInterested)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfIsInterested);
                        }
                        if (_tmp_13 == null) {
                            _tmpIsInterested = null;
                        } else {
                            _tmpIsInterested = _tmp_13 != 0;
                        }
                        _item.setIsInterested(_tmpIsInterested);
                        final Boolean _tmpIsFollowing;
                        final Integer _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfIsFollowing);
                        }
                        if (_tmp_14 == null) {
                            _tmpIsFollowing = null;
                        } else {
                            _tmpIsFollowing = _tmp_14 != 0;
                        }
                        _item.setIsFollowing(_tmpIsFollowing);
                        final Boolean _tmpHasReplied;
                        final Integer _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfHasReplied)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getInt(_cursorIndexOfHasReplied);
                        }
                        if (_tmp_15 == null) {
                            _tmpHasReplied = null;
                        } else {
                            _tmpHasReplied = _tmp_15 != 0;
                        }
                        _item.setHasReplied(_tmpHasReplied);
                        final String _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _item.setAttachments(__converters.filesFromJson(_tmp_16));
                        final String _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfEmbeds)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfEmbeds);
                        }
                        _item.setEmbeds(__converters.embedItemsFromJson(_tmp_17));
                        final String _tmp_18;
                        if (_cursor.isNull(_cursorIndexOfTargets)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfTargets);
                        }
                        _item.setTargets(__converters.quickListFromJson(_tmp_18));
                        final Integer _tmpPresentCount;
                        if (_cursor.isNull(_cursorIndexOfPresentCount)) {
                            _tmpPresentCount = null;
                        } else {
                            _tmpPresentCount = _cursor.getInt(_cursorIndexOfPresentCount);
                        }
                        _item.setPresentCount(_tmpPresentCount);
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        // date and the four text columns after it come back exactly as stored,
                        // with no parsing or conversion.
                        _item.setDate(_tmpDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _item.setEndDate(_tmpEndDate);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _item.setStartDate(_tmpStartDate);
                        final String _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        }
                        _item.setEndTime(_tmpEndTime);
                        final String _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        }
                        _item.setStartTime(_tmpStartTime);
                        final Boolean _tmpIsPresent;
                        final Integer _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfIsPresent)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getInt(_cursorIndexOfIsPresent);
                        }
                        if (_tmp_19 == null) {
                            _tmpIsPresent = null;
                        } else {
                            _tmpIsPresent = _tmp_19 != 0;
                        }
                        _item.setIsPresent(_tmpIsPresent);
                        final Boolean _tmpCalendarOnly;
                        final Integer _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getInt(_cursorIndexOfCalendarOnly);
                        }
                        if (_tmp_20 == null) {
                            _tmpCalendarOnly = null;
                        } else {
                            _tmpCalendarOnly = _tmp_20 != 0;
                        }
                        _item.setCalendarOnly(_tmpCalendarOnly);
                        final String _tmpPlace;
                        if (_cursor.isNull(_cursorIndexOfPlace)) {
                            _tmpPlace = null;
                        } else {
                            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
                        }
                        _item.setPlace(_tmpPlace);
                        final Boolean _tmpCanRegister;
                        final Integer _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfCanRegister)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getInt(_cursorIndexOfCanRegister);
                        }
                        if (_tmp_21 == null) {
                            _tmpCanRegister = null;
                        } else {
                            _tmpCanRegister = _tmp_21 != 0;
                        }
                        _item.setCanRegister(_tmpCanRegister);
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfTags);
                        }
                        _item.setTags(__converters.stringListFromJson(_tmp_22));
                        final String _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfPoll)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfPoll);
                        }
                        _item.setPoll(__converters.pollFromJson(_tmp_23));
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(__converters.issueTypeFromJson(_tmp_24));
                        final String _tmpLocationString;
                        if (_cursor.isNull(_cursorIndexOfLocationString)) {
                            _tmpLocationString = null;
                        } else {
                            _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
                        }
                        _item.setLocationString(_tmpLocationString);
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        // location comes from pointFromJson, while locationString, read just
                        // above, stays plain text; the two are restored independently and can
                        // differ in which one is null.
                        _item.setLocation(__converters.pointFromJson(_tmp_25));
                        final Date _tmpIssueTime;
                        final Long _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfIssueTime)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getLong(_cursorIndexOfIssueTime);
                        }
                        _tmpIssueTime = __converters.dateFromMillis(_tmp_26);
                        _item.setIssueTime(_tmpIssueTime);
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(__converters.statusEnumFromName(_tmp_27));
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfLatestReplies);
                        }
                        _item.setLatestReplies(__converters.repliesFromJson(_tmp_28));
                        final String _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getString(_cursorIndexOfLatestInterested);
                        }
                        _item.setLatestInterested(__converters.interestsFromJson(_tmp_29));
                        final String _tmp_30;
                        if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getString(_cursorIndexOfLatestRegistered);
                        }
                        _item.setLatestRegistered(__converters.presencesFromJson(_tmp_30));
                        final Boolean _tmpRepliesDisabled;
                        final Integer _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfRepliesDisabled)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
                        }
                        if (_tmp_31 == null) {
                            _tmpRepliesDisabled = null;
                        } else {
                            _tmpRepliesDisabled = _tmp_31 != 0;
                        }
                        _item.setRepliesDisabled(_tmpRepliesDisabled);
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        _item.setVideoUrl(_tmpVideoUrl);
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfPublishStatus);
                        }
                        // Every row of this query matched publishStatus = 'published', so the text
                        // passed to publishStatusFromValue here is always that value.
                        _item.setPublishStatus(__converters.publishStatusFromValue(_tmp_32));
                        final Date _tmpScheduledAt;
                        final Long _tmp_33;
                        if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _cursor.getLong(_cursorIndexOfScheduledAt);
                        }
                        _tmpScheduledAt = __converters.dateFromMillis(_tmp_33);
                        _item.setScheduledAt(_tmpScheduledAt);
                        final String _tmp_34;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_34 = null;
                        } else {
                            _tmp_34 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _item.setPermissions(__converters.stringListFromJson(_tmp_34));
                        // The survey built before the message is set last; a null here means all
                        // eight survey columns of the row were NULL.
                        _item.setSurvey(_tmpSurvey);
                        _result.add(_item);
                    }
                    // An empty list, not null, is returned when no row matches, for example when
                    // groupId was null.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releasing the pooled query in finalize ties it to the Callable, which lives as long
            // as the LiveData; releasing it at the end of call would leave nothing to run on the
            // next change.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Like getPublished, but also requires inMyTimeline = 1, so only published messages whose
     * timeline flag is true are observed. Rows where the flag is 0 or NULL are left out.
     */
    @Override
    public LiveData<List<CompleteMessage>> getTimeline(final String groupId) {
        // All three conditions must hold: the group matches, the flag is exactly 1 and the status
        // is 'published'. After clearTimeline no row meets the second condition until a message
        // with the flag set is inserted or updated again.
        final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND inMyTimeline = 1 AND publishStatus = 'published' ORDER BY score DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (groupId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupId);
        }
        // Re-runs after any write to messages, including writes to other groups, because
        // invalidation is tracked per table, not per row.
        return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<List<CompleteMessage>>() {
            @Override
            public List<CompleteMessage> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                    final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
                    final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
                    final int _cursorIndexOfInterestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interestCount");
                    final int _cursorIndexOfIsInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterested");
                    final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfEmbeds = CursorUtil.getColumnIndexOrThrow(_cursor, "embeds");
                    final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
                    final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
                    final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                    final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
                    final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
                    final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
                    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
                    final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
                    final int _cursorIndexOfResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "resultsPublic");
                    final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
                    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
                    final int _cursorIndexOfHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompleted");
                    final int _cursorIndexOfSubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionCount");
                    final int _cursorIndexOfLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "latestSubmissions");
                    final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Survey _tmpSurvey;
                        // Survey presence is decided exactly as in getPublished; a timeline
                        // message whose eight survey columns are all NULL reaches observers with a
                        // null survey.
                        if (!(_cursor.isNull(_cursorIndexOfCloseDate) && _cursor.isNull(_cursorIndexOfUserType) && _cursor.isNull(_cursorIndexOfResultsPublic) && _cursor.isNull(_cursorIndexOfQuestionCount) && _cursor.isNull(_cursorIndexOfQuestions) && _cursor.isNull(_cursorIndexOfHasCompleted) && _cursor.isNull(_cursorIndexOfSubmissionCount) && _cursor.isNull(_cursorIndexOfLatestSubmissions))) {
                            final Date _tmpCloseDate;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfCloseDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfCloseDate);
                            }
                            _tmpCloseDate = __converters.dateFromMillis(_tmp);
                            final SurveyUserType _tmpUserType;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfUserType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfUserType);
                            }
                            _tmpUserType = __converters.surveyUserTypeFromValue(_tmp_1);
                            final boolean _tmpResultsPublic;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfResultsPublic);
                            _tmpResultsPublic = _tmp_2 != 0;
                            final int _tmpQuestionCount;
                            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
                            final List<SurveyQuestion> _tmpQuestions;
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfQuestions)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfQuestions);
                            }
                            _tmpQuestions = __converters.surveyQuestionsFromJson(_tmp_3);
                            final boolean _tmpHasCompleted;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfHasCompleted);
                            _tmpHasCompleted = _tmp_4 != 0;
                            final int _tmpSubmissionCount;
                            _tmpSubmissionCount = _cursor.getInt(_cursorIndexOfSubmissionCount);
                            final List<SurveySubmission> _tmpLatestSubmissions;
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfLatestSubmissions)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfLatestSubmissions);
                            }
                            _tmpLatestSubmissions = __converters.surveySubmissionsFromJson(_tmp_5);
                            _tmpSurvey = new Survey(_tmpCloseDate,_tmpUserType,_tmpResultsPublic,_tmpQuestionCount,_tmpQuestions,_tmpHasCompleted,_tmpSubmissionCount,_tmpLatestSubmissions);
                        } else {
                            _tmpSurvey = null;
                        }
                        final CompleteMessage _item;
                        _item = new CompleteMessage();
                        final String _tmpMsgType;
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmpMsgType = null;
                        } else {
                            _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        _item.setMsgType(__converters.msgTypeFromName(_tmpMsgType));
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpInGroupId;
                        if (_cursor.isNull(_cursorIndexOfInGroupId)) {
                            _tmpInGroupId = null;
                        } else {
                            _tmpInGroupId = _cursor.getString(_cursorIndexOfInGroupId);
                        }
                        _item.setInGroupId(_tmpInGroupId);
                        final String _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        _item.setChannelId(_tmpChannelId);
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfChannel);
                        }
                        _item.setChannel(__converters.channelFromJson(_tmp_6));
                        final Boolean _tmpInMyTimeline;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfInMyTimeline);
                        }
                        if (_tmp_7 == null) {
                            _tmpInMyTimeline = null;
                        } else {
                            // For rows of this query the stored flag was 1, so this always gives
                            // true.
                            _tmpInMyTimeline = _tmp_7 != 0;
                        }
                        _item.setInMyTimeline(_tmpInMyTimeline);
                        final Integer _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        }
                        _item.setScore(_tmpScore);
                        final Date _tmpCreatedAt;
                        final Long _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = __converters.dateFromMillis(_tmp_8);
                        // createdAt is restored from its millis form for every timeline row; this
                        // query does not sort on it.
                        _item.setCreatedAt(_tmpCreatedAt);
                        final Date _tmpLastEdit;
                        final Long _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getLong(_cursorIndexOfLastEdit);
                        }
                        _tmpLastEdit = __converters.dateFromMillis(_tmp_9);
                        _item.setLastEdit(_tmpLastEdit);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        _item.setContent(_tmpContent);
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfCompany);
                        }
                        _item.setCompany(__converters.companyFromJson(_tmp_10));
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _item.setAccount(__converters.accountFromJson(_tmp_11));
                        final Boolean _tmpIsPrivate;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        }
                        if (_tmp_12 == null) {
                            _tmpIsPrivate = null;
                        } else {
                            _tmpIsPrivate = _tmp_12 != 0;
                        }
                        _item.setIsPrivate(_tmpIsPrivate);
                        final Integer _tmpReplyCount;
                        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
                            _tmpReplyCount = null;
                        } else {
                            _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
                        }
                        _item.setReplyCount(_tmpReplyCount);
                        final Integer _tmpInterestCount;
                        if (_cursor.isNull(_cursorIndexOfInterestCount)) {
                            _tmpInterestCount = null;
                        } else {
                            _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
                        }
                        _item.setInterestCount(_tmpInterestCount);
                        final Boolean _tmpIsInterested;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfIsInterested)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfIsInterested);
                        }
                        if (_tmp_13 == null) {
                            _tmpIsInterested = null;
                        } else {
                            _tmpIsInterested = _tmp_13 != 0;
                        }
                        _item.setIsInterested(_tmpIsInterested);
                        final Boolean _tmpIsFollowing;
                        final Integer _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfIsFollowing);
                        }
                        if (_tmp_14 == null) {
                            _tmpIsFollowing = null;
                        } else {
                            _tmpIsFollowing = _tmp_14 != 0;
                        }
                        _item.setIsFollowing(_tmpIsFollowing);
                        final Boolean _tmpHasReplied;
                        final Integer _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfHasReplied)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getInt(_cursorIndexOfHasReplied);
                        }
                        if (_tmp_15 == null) {
                            _tmpHasReplied = null;
                        } else {
                            _tmpHasReplied = _tmp_15 != 0;
                        }
                        _item.setHasReplied(_tmpHasReplied);
                        final String _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        // Attachments are decoded again for every row on each run, so large lists
                        // make each change to messages more costly to observe, because every row
                        // of the result is rebuilt.
                        _item.setAttachments(__converters.filesFromJson(_tmp_16));
                        final String _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfEmbeds)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfEmbeds);
                        }
                        _item.setEmbeds(__converters.embedItemsFromJson(_tmp_17));
                        final String _tmp_18;
                        if (_cursor.isNull(_cursorIndexOfTargets)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfTargets);
                        }
                        _item.setTargets(__converters.quickListFromJson(_tmp_18));
                        final Integer _tmpPresentCount;
                        if (_cursor.isNull(_cursorIndexOfPresentCount)) {
                            _tmpPresentCount = null;
                        } else {
                            _tmpPresentCount = _cursor.getInt(_cursorIndexOfPresentCount);
                        }
                        _item.setPresentCount(_tmpPresentCount);
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        _item.setDate(_tmpDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _item.setEndDate(_tmpEndDate);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _item.setStartDate(_tmpStartDate);
                        final String _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        }
                        _item.setEndTime(_tmpEndTime);
                        final String _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        }
                        _item.setStartTime(_tmpStartTime);
                        final Boolean _tmpIsPresent;
                        final Integer _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfIsPresent)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getInt(_cursorIndexOfIsPresent);
                        }
                        if (_tmp_19 == null) {
                            _tmpIsPresent = null;
                        } else {
                            _tmpIsPresent = _tmp_19 != 0;
                        }
                        _item.setIsPresent(_tmpIsPresent);
                        final Boolean _tmpCalendarOnly;
                        final Integer _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getInt(_cursorIndexOfCalendarOnly);
                        }
                        if (_tmp_20 == null) {
                            _tmpCalendarOnly = null;
                        } else {
                            _tmpCalendarOnly = _tmp_20 != 0;
                        }
                        _item.setCalendarOnly(_tmpCalendarOnly);
                        final String _tmpPlace;
                        if (_cursor.isNull(_cursorIndexOfPlace)) {
                            _tmpPlace = null;
                        } else {
                            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
                        }
                        _item.setPlace(_tmpPlace);
                        final Boolean _tmpCanRegister;
                        final Integer _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfCanRegister)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getInt(_cursorIndexOfCanRegister);
                        }
                        if (_tmp_21 == null) {
                            _tmpCanRegister = null;
                        } else {
                            _tmpCanRegister = _tmp_21 != 0;
                        }
                        _item.setCanRegister(_tmpCanRegister);
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfTags);
                        }
                        _item.setTags(__converters.stringListFromJson(_tmp_22));
                        final String _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfPoll)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfPoll);
                        }
                        _item.setPoll(__converters.pollFromJson(_tmp_23));
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(__converters.issueTypeFromJson(_tmp_24));
                        final String _tmpLocationString;
                        if (_cursor.isNull(_cursorIndexOfLocationString)) {
                            _tmpLocationString = null;
                        } else {
                            _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
                        }
                        _item.setLocationString(_tmpLocationString);
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _item.setLocation(__converters.pointFromJson(_tmp_25));
                        final Date _tmpIssueTime;
                        final Long _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfIssueTime)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getLong(_cursorIndexOfIssueTime);
                        }
                        _tmpIssueTime = __converters.dateFromMillis(_tmp_26);
                        _item.setIssueTime(_tmpIssueTime);
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        // status is rebuilt with statusEnumFromName from the text that
                        // statusEnumToName wrote.
                        _item.setStatus(__converters.statusEnumFromName(_tmp_27));
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfLatestReplies);
                        }
                        _item.setLatestReplies(__converters.repliesFromJson(_tmp_28));
                        final String _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getString(_cursorIndexOfLatestInterested);
                        }
                        _item.setLatestInterested(__converters.interestsFromJson(_tmp_29));
                        final String _tmp_30;
                        if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getString(_cursorIndexOfLatestRegistered);
                        }
                        _item.setLatestRegistered(__converters.presencesFromJson(_tmp_30));
                        final Boolean _tmpRepliesDisabled;
                        final Integer _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfRepliesDisabled)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
                        }
                        if (_tmp_31 == null) {
                            _tmpRepliesDisabled = null;
                        } else {
                            _tmpRepliesDisabled = _tmp_31 != 0;
                        }
                        _item.setRepliesDisabled(_tmpRepliesDisabled);
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        _item.setVideoUrl(_tmpVideoUrl);
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfPublishStatus);
                        }
                        // Every timeline row is published, as the WHERE clause requires.
                        _item.setPublishStatus(__converters.publishStatusFromValue(_tmp_32));
                        final Date _tmpScheduledAt;
                        final Long _tmp_33;
                        if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _cursor.getLong(_cursorIndexOfScheduledAt);
                        }
                        _tmpScheduledAt = __converters.dateFromMillis(_tmp_33);
                        _item.setScheduledAt(_tmpScheduledAt);
                        final String _tmp_34;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_34 = null;
                        } else {
                            _tmp_34 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _item.setPermissions(__converters.stringListFromJson(_tmp_34));
                        _item.setSurvey(_tmpSurvey);
                        _result.add(_item);
                    }
                    // The list keeps the cursor order, so the highest score comes first, as in
                    // getPublished.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled statement only when this Callable is collected, after the
                // timeline LiveData has gone.
                _statement.release();
            }
        });
    }

    /**
     * Observes one message by id. The LiveData delivers null when no row has that id, and runs
     * again when that row is later inserted, updated or deleted.
     */
    @Override
    public LiveData<CompleteMessage> getById(final String id) {
        // This query ignores publishStatus and group, so drafts, scheduled and published messages
        // of any group are all returned.
        final String _sql = "SELECT * FROM messages WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The Callable returns a single CompleteMessage built from the first cursor row, or null.
        return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<CompleteMessage>() {
            @Override
            public CompleteMessage call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                    final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
                    final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
                    final int _cursorIndexOfInterestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interestCount");
                    final int _cursorIndexOfIsInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterested");
                    final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfEmbeds = CursorUtil.getColumnIndexOrThrow(_cursor, "embeds");
                    final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
                    final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
                    final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                    final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
                    final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
                    final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
                    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
                    final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
                    final int _cursorIndexOfResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "resultsPublic");
                    final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
                    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
                    final int _cursorIndexOfHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompleted");
                    final int _cursorIndexOfSubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionCount");
                    final int _cursorIndexOfLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "latestSubmissions");
                    final CompleteMessage _result;
                    // moveToFirst is false for an empty result, which takes the else branch and
                    // sends null to observers; if several rows shared the id, only the first would
                    // be read.
                    if (_cursor.moveToFirst()) {
                        final Survey _tmpSurvey;
                        // The survey check is the same here: a row written without a survey has
                        // all eight columns NULL and gives a null survey.
                        if (!(_cursor.isNull(_cursorIndexOfCloseDate) && _cursor.isNull(_cursorIndexOfUserType) && _cursor.isNull(_cursorIndexOfResultsPublic) && _cursor.isNull(_cursorIndexOfQuestionCount) && _cursor.isNull(_cursorIndexOfQuestions) && _cursor.isNull(_cursorIndexOfHasCompleted) && _cursor.isNull(_cursorIndexOfSubmissionCount) && _cursor.isNull(_cursorIndexOfLatestSubmissions))) {
                            final Date _tmpCloseDate;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfCloseDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfCloseDate);
                            }
                            _tmpCloseDate = __converters.dateFromMillis(_tmp);
                            final SurveyUserType _tmpUserType;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfUserType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfUserType);
                            }
                            _tmpUserType = __converters.surveyUserTypeFromValue(_tmp_1);
                            final boolean _tmpResultsPublic;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfResultsPublic);
                            _tmpResultsPublic = _tmp_2 != 0;
                            final int _tmpQuestionCount;
                            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
                            final List<SurveyQuestion> _tmpQuestions;
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfQuestions)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfQuestions);
                            }
                            _tmpQuestions = __converters.surveyQuestionsFromJson(_tmp_3);
                            final boolean _tmpHasCompleted;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfHasCompleted);
                            _tmpHasCompleted = _tmp_4 != 0;
                            final int _tmpSubmissionCount;
                            _tmpSubmissionCount = _cursor.getInt(_cursorIndexOfSubmissionCount);
                            final List<SurveySubmission> _tmpLatestSubmissions;
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfLatestSubmissions)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfLatestSubmissions);
                            }
                            _tmpLatestSubmissions = __converters.surveySubmissionsFromJson(_tmp_5);
                            _tmpSurvey = new Survey(_tmpCloseDate,_tmpUserType,_tmpResultsPublic,_tmpQuestionCount,_tmpQuestions,_tmpHasCompleted,_tmpSubmissionCount,_tmpLatestSubmissions);
                        } else {
                            _tmpSurvey = null;
                        }
                        // _result is assigned exactly once in each branch, which is why it can be
                        // declared final before the if.
                        _result = new CompleteMessage();
                        final String _tmpMsgType;
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmpMsgType = null;
                        } else {
                            _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        _result.setMsgType(__converters.msgTypeFromName(_tmpMsgType));
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        // The id read back equals the argument, since it was the only WHERE
                        // condition.
                        _result.setId(_tmpId);
                        final String _tmpInGroupId;
                        if (_cursor.isNull(_cursorIndexOfInGroupId)) {
                            _tmpInGroupId = null;
                        } else {
                            _tmpInGroupId = _cursor.getString(_cursorIndexOfInGroupId);
                        }
                        _result.setInGroupId(_tmpInGroupId);
                        final String _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        _result.setChannelId(_tmpChannelId);
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfChannel);
                        }
                        _result.setChannel(__converters.channelFromJson(_tmp_6));
                        final Boolean _tmpInMyTimeline;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfInMyTimeline);
                        }
                        if (_tmp_7 == null) {
                            _tmpInMyTimeline = null;
                        } else {
                            _tmpInMyTimeline = _tmp_7 != 0;
                        }
                        _result.setInMyTimeline(_tmpInMyTimeline);
                        final Integer _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        }
                        _result.setScore(_tmpScore);
                        final Date _tmpCreatedAt;
                        final Long _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = __converters.dateFromMillis(_tmp_8);
                        _result.setCreatedAt(_tmpCreatedAt);
                        final Date _tmpLastEdit;
                        final Long _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getLong(_cursorIndexOfLastEdit);
                        }
                        _tmpLastEdit = __converters.dateFromMillis(_tmp_9);
                        _result.setLastEdit(_tmpLastEdit);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _result.setTitle(_tmpTitle);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        _result.setContent(_tmpContent);
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfCompany);
                        }
                        _result.setCompany(__converters.companyFromJson(_tmp_10));
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _result.setAccount(__converters.accountFromJson(_tmp_11));
                        final Boolean _tmpIsPrivate;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        }
                        if (_tmp_12 == null) {
                            _tmpIsPrivate = null;
                        } else {
                            _tmpIsPrivate = _tmp_12 != 0;
                        }
                        _result.setIsPrivate(_tmpIsPrivate);
                        final Integer _tmpReplyCount;
                        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
                            _tmpReplyCount = null;
                        } else {
                            _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
                        }
                        _result.setReplyCount(_tmpReplyCount);
                        final Integer _tmpInterestCount;
                        if (_cursor.isNull(_cursorIndexOfInterestCount)) {
                            _tmpInterestCount = null;
                        } else {
                            _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
                        }
                        _result.setInterestCount(_tmpInterestCount);
                        final Boolean _tmpIsInterested;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfIsInterested)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfIsInterested);
                        }
                        if (_tmp_13 == null) {
                            _tmpIsInterested = null;
                        } else {
                            _tmpIsInterested = _tmp_13 != 0;
                        }
                        _result.setIsInterested(_tmpIsInterested);
                        final Boolean _tmpIsFollowing;
                        final Integer _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfIsFollowing);
                        }
                        if (_tmp_14 == null) {
                            _tmpIsFollowing = null;
                        } else {
                            _tmpIsFollowing = _tmp_14 != 0;
                        }
                        _result.setIsFollowing(_tmpIsFollowing);
                        final Boolean _tmpHasReplied;
                        final Integer _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfHasReplied)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getInt(_cursorIndexOfHasReplied);
                        }
                        if (_tmp_15 == null) {
                            _tmpHasReplied = null;
                        } else {
                            _tmpHasReplied = _tmp_15 != 0;
                        }
                        _result.setHasReplied(_tmpHasReplied);
                        final String _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _result.setAttachments(__converters.filesFromJson(_tmp_16));
                        final String _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfEmbeds)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfEmbeds);
                        }
                        _result.setEmbeds(__converters.embedItemsFromJson(_tmp_17));
                        final String _tmp_18;
                        if (_cursor.isNull(_cursorIndexOfTargets)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfTargets);
                        }
                        _result.setTargets(__converters.quickListFromJson(_tmp_18));
                        final Integer _tmpPresentCount;
                        if (_cursor.isNull(_cursorIndexOfPresentCount)) {
                            _tmpPresentCount = null;
                        } else {
                            _tmpPresentCount = _cursor.getInt(_cursorIndexOfPresentCount);
                        }
                        _result.setPresentCount(_tmpPresentCount);
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        _result.setDate(_tmpDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _result.setEndDate(_tmpEndDate);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _result.setStartDate(_tmpStartDate);
                        final String _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        }
                        _result.setEndTime(_tmpEndTime);
                        final String _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        }
                        _result.setStartTime(_tmpStartTime);
                        final Boolean _tmpIsPresent;
                        final Integer _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfIsPresent)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getInt(_cursorIndexOfIsPresent);
                        }
                        if (_tmp_19 == null) {
                            _tmpIsPresent = null;
                        } else {
                            _tmpIsPresent = _tmp_19 != 0;
                        }
                        _result.setIsPresent(_tmpIsPresent);
                        final Boolean _tmpCalendarOnly;
                        final Integer _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getInt(_cursorIndexOfCalendarOnly);
                        }
                        if (_tmp_20 == null) {
                            _tmpCalendarOnly = null;
                        } else {
                            _tmpCalendarOnly = _tmp_20 != 0;
                        }
                        _result.setCalendarOnly(_tmpCalendarOnly);
                        final String _tmpPlace;
                        if (_cursor.isNull(_cursorIndexOfPlace)) {
                            _tmpPlace = null;
                        } else {
                            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
                        }
                        _result.setPlace(_tmpPlace);
                        final Boolean _tmpCanRegister;
                        final Integer _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfCanRegister)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getInt(_cursorIndexOfCanRegister);
                        }
                        if (_tmp_21 == null) {
                            _tmpCanRegister = null;
                        } else {
                            _tmpCanRegister = _tmp_21 != 0;
                        }
                        _result.setCanRegister(_tmpCanRegister);
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfTags);
                        }
                        _result.setTags(__converters.stringListFromJson(_tmp_22));
                        final String _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfPoll)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfPoll);
                        }
                        _result.setPoll(__converters.pollFromJson(_tmp_23));
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(__converters.issueTypeFromJson(_tmp_24));
                        final String _tmpLocationString;
                        if (_cursor.isNull(_cursorIndexOfLocationString)) {
                            _tmpLocationString = null;
                        } else {
                            _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
                        }
                        _result.setLocationString(_tmpLocationString);
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _result.setLocation(__converters.pointFromJson(_tmp_25));
                        final Date _tmpIssueTime;
                        final Long _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfIssueTime)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getLong(_cursorIndexOfIssueTime);
                        }
                        _tmpIssueTime = __converters.dateFromMillis(_tmp_26);
                        _result.setIssueTime(_tmpIssueTime);
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _result.setStatus(__converters.statusEnumFromName(_tmp_27));
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfLatestReplies);
                        }
                        _result.setLatestReplies(__converters.repliesFromJson(_tmp_28));
                        final String _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getString(_cursorIndexOfLatestInterested);
                        }
                        _result.setLatestInterested(__converters.interestsFromJson(_tmp_29));
                        final String _tmp_30;
                        if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getString(_cursorIndexOfLatestRegistered);
                        }
                        _result.setLatestRegistered(__converters.presencesFromJson(_tmp_30));
                        final Boolean _tmpRepliesDisabled;
                        final Integer _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfRepliesDisabled)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
                        }
                        if (_tmp_31 == null) {
                            _tmpRepliesDisabled = null;
                        } else {
                            _tmpRepliesDisabled = _tmp_31 != 0;
                        }
                        _result.setRepliesDisabled(_tmpRepliesDisabled);
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        _result.setVideoUrl(_tmpVideoUrl);
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfPublishStatus);
                        }
                        // publishStatus can be any of the stored values here, unlike in the list
                        // queries, so callers should read it to know which list the message
                        // belongs to.
                        _result.setPublishStatus(__converters.publishStatusFromValue(_tmp_32));
                        final Date _tmpScheduledAt;
                        final Long _tmp_33;
                        if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _cursor.getLong(_cursorIndexOfScheduledAt);
                        }
                        _tmpScheduledAt = __converters.dateFromMillis(_tmp_33);
                        _result.setScheduledAt(_tmpScheduledAt);
                        final String _tmp_34;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_34 = null;
                        } else {
                            _tmp_34 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _result.setPermissions(__converters.stringListFromJson(_tmp_34));
                        _result.setSurvey(_tmpSurvey);
                    } else {
                        // No matching row: observers receive null, not an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The single-row query object goes back to the pool only when the Callable itself
                // is collected.
                _statement.release();
            }
        });
    }

    /**
     * Observes a group's scheduled messages, matched by the stored publishStatus text; the order
     * is by score, not by scheduledAt.
     */
    @Override
    public LiveData<List<CompleteMessage>> getScheduled(final String groupId) {
        final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND publishStatus = 'scheduled' ORDER BY score DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (groupId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupId);
        }
        // Re-runs after every write to messages, including the deleteScheduled bulk delete, which
        // empties this list.
        return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<List<CompleteMessage>>() {
            @Override
            public List<CompleteMessage> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                    final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
                    final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
                    final int _cursorIndexOfInterestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interestCount");
                    final int _cursorIndexOfIsInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterested");
                    final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfEmbeds = CursorUtil.getColumnIndexOrThrow(_cursor, "embeds");
                    final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
                    final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
                    final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                    final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
                    final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
                    final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
                    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
                    final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
                    final int _cursorIndexOfResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "resultsPublic");
                    final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
                    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
                    final int _cursorIndexOfHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompleted");
                    final int _cursorIndexOfSubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionCount");
                    final int _cursorIndexOfLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "latestSubmissions");
                    final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Survey _tmpSurvey;
                        // Survey columns are checked the same way as in the other queries;
                        // scheduled messages carry their stored survey unchanged.
                        if (!(_cursor.isNull(_cursorIndexOfCloseDate) && _cursor.isNull(_cursorIndexOfUserType) && _cursor.isNull(_cursorIndexOfResultsPublic) && _cursor.isNull(_cursorIndexOfQuestionCount) && _cursor.isNull(_cursorIndexOfQuestions) && _cursor.isNull(_cursorIndexOfHasCompleted) && _cursor.isNull(_cursorIndexOfSubmissionCount) && _cursor.isNull(_cursorIndexOfLatestSubmissions))) {
                            final Date _tmpCloseDate;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfCloseDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfCloseDate);
                            }
                            _tmpCloseDate = __converters.dateFromMillis(_tmp);
                            final SurveyUserType _tmpUserType;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfUserType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfUserType);
                            }
                            _tmpUserType = __converters.surveyUserTypeFromValue(_tmp_1);
                            final boolean _tmpResultsPublic;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfResultsPublic);
                            _tmpResultsPublic = _tmp_2 != 0;
                            final int _tmpQuestionCount;
                            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
                            final List<SurveyQuestion> _tmpQuestions;
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfQuestions)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfQuestions);
                            }
                            _tmpQuestions = __converters.surveyQuestionsFromJson(_tmp_3);
                            final boolean _tmpHasCompleted;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfHasCompleted);
                            _tmpHasCompleted = _tmp_4 != 0;
                            final int _tmpSubmissionCount;
                            _tmpSubmissionCount = _cursor.getInt(_cursorIndexOfSubmissionCount);
                            final List<SurveySubmission> _tmpLatestSubmissions;
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfLatestSubmissions)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfLatestSubmissions);
                            }
                            _tmpLatestSubmissions = __converters.surveySubmissionsFromJson(_tmp_5);
                            _tmpSurvey = new Survey(_tmpCloseDate,_tmpUserType,_tmpResultsPublic,_tmpQuestionCount,_tmpQuestions,_tmpHasCompleted,_tmpSubmissionCount,_tmpLatestSubmissions);
                        } else {
                            _tmpSurvey = null;
                        }
                        final CompleteMessage _item;
                        _item = new CompleteMessage();
                        final String _tmpMsgType;
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmpMsgType = null;
                        } else {
                            _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        _item.setMsgType(__converters.msgTypeFromName(_tmpMsgType));
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpInGroupId;
                        if (_cursor.isNull(_cursorIndexOfInGroupId)) {
                            _tmpInGroupId = null;
                        } else {
                            _tmpInGroupId = _cursor.getString(_cursorIndexOfInGroupId);
                        }
                        _item.setInGroupId(_tmpInGroupId);
                        final String _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        _item.setChannelId(_tmpChannelId);
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfChannel);
                        }
                        _item.setChannel(__converters.channelFromJson(_tmp_6));
                        final Boolean _tmpInMyTimeline;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfInMyTimeline);
                        }
                        if (_tmp_7 == null) {
                            _tmpInMyTimeline = null;
                        } else {
                            _tmpInMyTimeline = _tmp_7 != 0;
                        }
                        _item.setInMyTimeline(_tmpInMyTimeline);
                        final Integer _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        }
                        _item.setScore(_tmpScore);
                        final Date _tmpCreatedAt;
                        final Long _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = __converters.dateFromMillis(_tmp_8);
                        _item.setCreatedAt(_tmpCreatedAt);
                        final Date _tmpLastEdit;
                        final Long _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getLong(_cursorIndexOfLastEdit);
                        }
                        _tmpLastEdit = __converters.dateFromMillis(_tmp_9);
                        _item.setLastEdit(_tmpLastEdit);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        _item.setContent(_tmpContent);
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfCompany);
                        }
                        _item.setCompany(__converters.companyFromJson(_tmp_10));
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _item.setAccount(__converters.accountFromJson(_tmp_11));
                        final Boolean _tmpIsPrivate;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        }
                        if (_tmp_12 == null) {
                            _tmpIsPrivate = null;
                        } else {
                            _tmpIsPrivate = _tmp_12 != 0;
                        }
                        _item.setIsPrivate(_tmpIsPrivate);
                        final Integer _tmpReplyCount;
                        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
                            _tmpReplyCount = null;
                        } else {
                            _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
                        }
                        _item.setReplyCount(_tmpReplyCount);
                        final Integer _tmpInterestCount;
                        if (_cursor.isNull(_cursorIndexOfInterestCount)) {
                            _tmpInterestCount = null;
                        } else {
                            _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
                        }
                        _item.setInterestCount(_tmpInterestCount);
                        final Boolean _tmpIsInterested;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfIsInterested)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfIsInterested);
                        }
                        if (_tmp_13 == null) {
                            _tmpIsInterested = null;
                        } else {
                            _tmpIsInterested = _tmp_13 != 0;
                        }
                        _item.setIsInterested(_tmpIsInterested);
                        final Boolean _tmpIsFollowing;
                        final Integer _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfIsFollowing);
                        }
                        if (_tmp_14 == null) {
                            _tmpIsFollowing = null;
                        } else {
                            _tmpIsFollowing = _tmp_14 != 0;
                        }
                        _item.setIsFollowing(_tmpIsFollowing);
                        final Boolean _tmpHasReplied;
                        final Integer _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfHasReplied)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getInt(_cursorIndexOfHasReplied);
                        }
                        if (_tmp_15 == null) {
                            _tmpHasReplied = null;
                        } else {
                            _tmpHasReplied = _tmp_15 != 0;
                        }
                        _item.setHasReplied(_tmpHasReplied);
                        final String _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _item.setAttachments(__converters.filesFromJson(_tmp_16));
                        final String _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfEmbeds)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfEmbeds);
                        }
                        _item.setEmbeds(__converters.embedItemsFromJson(_tmp_17));
                        final String _tmp_18;
                        if (_cursor.isNull(_cursorIndexOfTargets)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfTargets);
                        }
                        _item.setTargets(__converters.quickListFromJson(_tmp_18));
                        final Integer _tmpPresentCount;
                        if (_cursor.isNull(_cursorIndexOfPresentCount)) {
                            _tmpPresentCount = null;
                        } else {
                            _tmpPresentCount = _cursor.getInt(_cursorIndexOfPresentCount);
                        }
                        _item.setPresentCount(_tmpPresentCount);
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        _item.setDate(_tmpDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _item.setEndDate(_tmpEndDate);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _item.setStartDate(_tmpStartDate);
                        final String _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        }
                        _item.setEndTime(_tmpEndTime);
                        final String _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        }
                        _item.setStartTime(_tmpStartTime);
                        final Boolean _tmpIsPresent;
                        final Integer _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfIsPresent)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getInt(_cursorIndexOfIsPresent);
                        }
                        if (_tmp_19 == null) {
                            _tmpIsPresent = null;
                        } else {
                            _tmpIsPresent = _tmp_19 != 0;
                        }
                        _item.setIsPresent(_tmpIsPresent);
                        final Boolean _tmpCalendarOnly;
                        final Integer _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getInt(_cursorIndexOfCalendarOnly);
                        }
                        if (_tmp_20 == null) {
                            _tmpCalendarOnly = null;
                        } else {
                            _tmpCalendarOnly = _tmp_20 != 0;
                        }
                        _item.setCalendarOnly(_tmpCalendarOnly);
                        final String _tmpPlace;
                        if (_cursor.isNull(_cursorIndexOfPlace)) {
                            _tmpPlace = null;
                        } else {
                            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
                        }
                        _item.setPlace(_tmpPlace);
                        final Boolean _tmpCanRegister;
                        final Integer _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfCanRegister)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getInt(_cursorIndexOfCanRegister);
                        }
                        if (_tmp_21 == null) {
                            _tmpCanRegister = null;
                        } else {
                            _tmpCanRegister = _tmp_21 != 0;
                        }
                        _item.setCanRegister(_tmpCanRegister);
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfTags);
                        }
                        _item.setTags(__converters.stringListFromJson(_tmp_22));
                        final String _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfPoll)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfPoll);
                        }
                        _item.setPoll(__converters.pollFromJson(_tmp_23));
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(__converters.issueTypeFromJson(_tmp_24));
                        final String _tmpLocationString;
                        if (_cursor.isNull(_cursorIndexOfLocationString)) {
                            _tmpLocationString = null;
                        } else {
                            _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
                        }
                        _item.setLocationString(_tmpLocationString);
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _item.setLocation(__converters.pointFromJson(_tmp_25));
                        final Date _tmpIssueTime;
                        final Long _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfIssueTime)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getLong(_cursorIndexOfIssueTime);
                        }
                        _tmpIssueTime = __converters.dateFromMillis(_tmp_26);
                        _item.setIssueTime(_tmpIssueTime);
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(__converters.statusEnumFromName(_tmp_27));
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfLatestReplies);
                        }
                        _item.setLatestReplies(__converters.repliesFromJson(_tmp_28));
                        final String _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getString(_cursorIndexOfLatestInterested);
                        }
                        _item.setLatestInterested(__converters.interestsFromJson(_tmp_29));
                        final String _tmp_30;
                        if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getString(_cursorIndexOfLatestRegistered);
                        }
                        _item.setLatestRegistered(__converters.presencesFromJson(_tmp_30));
                        final Boolean _tmpRepliesDisabled;
                        final Integer _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfRepliesDisabled)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
                        }
                        if (_tmp_31 == null) {
                            _tmpRepliesDisabled = null;
                        } else {
                            _tmpRepliesDisabled = _tmp_31 != 0;
                        }
                        _item.setRepliesDisabled(_tmpRepliesDisabled);
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        _item.setVideoUrl(_tmpVideoUrl);
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfPublishStatus);
                        }
                        // Every row here stored 'scheduled' in publishStatus, as the WHERE clause
                        // requires.
                        _item.setPublishStatus(__converters.publishStatusFromValue(_tmp_32));
                        final Date _tmpScheduledAt;
                        final Long _tmp_33;
                        if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _cursor.getLong(_cursorIndexOfScheduledAt);
                        }
                        // scheduledAt is decoded here for callers; the SQL above neither filters
                        // nor orders by it.
                        _tmpScheduledAt = __converters.dateFromMillis(_tmp_33);
                        _item.setScheduledAt(_tmpScheduledAt);
                        final String _tmp_34;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_34 = null;
                        } else {
                            _tmp_34 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _item.setPermissions(__converters.stringListFromJson(_tmp_34));
                        _item.setSurvey(_tmpSurvey);
                        _result.add(_item);
                    }
                    // Rows keep the score order given by the SQL.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes the published messages of one channel inside one group. group binds to the first
     * placeholder and channel to the second, in the order they appear in the SQL.
     */
    @Override
    public LiveData<List<CompleteMessage>> getPublishedByChannel(final String group, final String channel) {
        final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND channelId = ? AND publishStatus = 'published' ORDER BY score DESC";
        // acquire is given 2 because the statement has two placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (group == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, group);
        }
        // _argIndex is set to 2 before the channel is bound, matching the second placeholder,
        // channelId.
        _argIndex = 2;
        // A null channel, like a null group, is bound as NULL and gives an empty list.
        if (channel == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channel);
        }
        return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<List<CompleteMessage>>() {
            @Override
            public List<CompleteMessage> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                    final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
                    final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
                    final int _cursorIndexOfInterestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interestCount");
                    final int _cursorIndexOfIsInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterested");
                    final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfEmbeds = CursorUtil.getColumnIndexOrThrow(_cursor, "embeds");
                    final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
                    final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
                    final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                    final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
                    final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
                    final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
                    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
                    final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
                    final int _cursorIndexOfResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "resultsPublic");
                    final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
                    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
                    final int _cursorIndexOfHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompleted");
                    final int _cursorIndexOfSubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionCount");
                    final int _cursorIndexOfLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "latestSubmissions");
                    final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Survey _tmpSurvey;
                        if (!(_cursor.isNull(_cursorIndexOfCloseDate) && _cursor.isNull(_cursorIndexOfUserType) && _cursor.isNull(_cursorIndexOfResultsPublic) && _cursor.isNull(_cursorIndexOfQuestionCount) && _cursor.isNull(_cursorIndexOfQuestions) && _cursor.isNull(_cursorIndexOfHasCompleted) && _cursor.isNull(_cursorIndexOfSubmissionCount) && _cursor.isNull(_cursorIndexOfLatestSubmissions))) {
                            final Date _tmpCloseDate;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfCloseDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfCloseDate);
                            }
                            _tmpCloseDate = __converters.dateFromMillis(_tmp);
                            final SurveyUserType _tmpUserType;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfUserType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfUserType);
                            }
                            _tmpUserType = __converters.surveyUserTypeFromValue(_tmp_1);
                            final boolean _tmpResultsPublic;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfResultsPublic);
                            _tmpResultsPublic = _tmp_2 != 0;
                            final int _tmpQuestionCount;
                            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
                            final List<SurveyQuestion> _tmpQuestions;
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfQuestions)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfQuestions);
                            }
                            _tmpQuestions = __converters.surveyQuestionsFromJson(_tmp_3);
                            final boolean _tmpHasCompleted;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfHasCompleted);
                            _tmpHasCompleted = _tmp_4 != 0;
                            final int _tmpSubmissionCount;
                            _tmpSubmissionCount = _cursor.getInt(_cursorIndexOfSubmissionCount);
                            final List<SurveySubmission> _tmpLatestSubmissions;
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfLatestSubmissions)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfLatestSubmissions);
                            }
                            _tmpLatestSubmissions = __converters.surveySubmissionsFromJson(_tmp_5);
                            _tmpSurvey = new Survey(_tmpCloseDate,_tmpUserType,_tmpResultsPublic,_tmpQuestionCount,_tmpQuestions,_tmpHasCompleted,_tmpSubmissionCount,_tmpLatestSubmissions);
                        } else {
                            _tmpSurvey = null;
                        }
                        final CompleteMessage _item;
                        _item = new CompleteMessage();
                        final String _tmpMsgType;
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmpMsgType = null;
                        } else {
                            _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        _item.setMsgType(__converters.msgTypeFromName(_tmpMsgType));
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpInGroupId;
                        if (_cursor.isNull(_cursorIndexOfInGroupId)) {
                            _tmpInGroupId = null;
                        } else {
                            _tmpInGroupId = _cursor.getString(_cursorIndexOfInGroupId);
                        }
                        _item.setInGroupId(_tmpInGroupId);
                        final String _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        // Every row here has channelId equal to the channel argument.
                        _item.setChannelId(_tmpChannelId);
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfChannel);
                        }
                        // The stored channel object is decoded on its own, from its own column;
                        // nothing here checks that it agrees with channelId.
                        _item.setChannel(__converters.channelFromJson(_tmp_6));
                        final Boolean _tmpInMyTimeline;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfInMyTimeline);
                        }
                        if (_tmp_7 == null) {
                            _tmpInMyTimeline = null;
                        } else {
                            _tmpInMyTimeline = _tmp_7 != 0;
                        }
                        _item.setInMyTimeline(_tmpInMyTimeline);
                        final Integer _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        }
                        _item.setScore(_tmpScore);
                        final Date _tmpCreatedAt;
                        final Long _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = __converters.dateFromMillis(_tmp_8);
                        _item.setCreatedAt(_tmpCreatedAt);
                        final Date _tmpLastEdit;
                        final Long _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getLong(_cursorIndexOfLastEdit);
                        }
                        _tmpLastEdit = __converters.dateFromMillis(_tmp_9);
                        _item.setLastEdit(_tmpLastEdit);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        _item.setContent(_tmpContent);
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfCompany);
                        }
                        _item.setCompany(__converters.companyFromJson(_tmp_10));
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _item.setAccount(__converters.accountFromJson(_tmp_11));
                        final Boolean _tmpIsPrivate;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        }
                        if (_tmp_12 == null) {
                            _tmpIsPrivate = null;
                        } else {
                            _tmpIsPrivate = _tmp_12 != 0;
                        }
                        _item.setIsPrivate(_tmpIsPrivate);
                        final Integer _tmpReplyCount;
                        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
                            _tmpReplyCount = null;
                        } else {
                            _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
                        }
                        _item.setReplyCount(_tmpReplyCount);
                        final Integer _tmpInterestCount;
                        if (_cursor.isNull(_cursorIndexOfInterestCount)) {
                            _tmpInterestCount = null;
                        } else {
                            _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
                        }
                        _item.setInterestCount(_tmpInterestCount);
                        final Boolean _tmpIsInterested;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfIsInterested)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfIsInterested);
                        }
                        if (_tmp_13 == null) {
                            _tmpIsInterested = null;
                        } else {
                            _tmpIsInterested = _tmp_13 != 0;
                        }
                        _item.setIsInterested(_tmpIsInterested);
                        final Boolean _tmpIsFollowing;
                        final Integer _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfIsFollowing);
                        }
                        if (_tmp_14 == null) {
                            _tmpIsFollowing = null;
                        } else {
                            _tmpIsFollowing = _tmp_14 != 0;
                        }
                        _item.setIsFollowing(_tmpIsFollowing);
                        final Boolean _tmpHasReplied;
                        final Integer _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfHasReplied)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getInt(_cursorIndexOfHasReplied);
                        }
                        if (_tmp_15 == null) {
                            _tmpHasReplied = null;
                        } else {
                            _tmpHasReplied = _tmp_15 != 0;
                        }
                        _item.setHasReplied(_tmpHasReplied);
                        final String _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _item.setAttachments(__converters.filesFromJson(_tmp_16));
                        final String _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfEmbeds)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfEmbeds);
                        }
                        _item.setEmbeds(__converters.embedItemsFromJson(_tmp_17));
                        final String _tmp_18;
                        if (_cursor.isNull(_cursorIndexOfTargets)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfTargets);
                        }
                        _item.setTargets(__converters.quickListFromJson(_tmp_18));
                        final Integer _tmpPresentCount;
                        if (_cursor.isNull(_cursorIndexOfPresentCount)) {
                            _tmpPresentCount = null;
                        } else {
                            _tmpPresentCount = _cursor.getInt(_cursorIndexOfPresentCount);
                        }
                        _item.setPresentCount(_tmpPresentCount);
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        _item.setDate(_tmpDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _item.setEndDate(_tmpEndDate);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _item.setStartDate(_tmpStartDate);
                        final String _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        }
                        _item.setEndTime(_tmpEndTime);
                        final String _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        }
                        _item.setStartTime(_tmpStartTime);
                        final Boolean _tmpIsPresent;
                        final Integer _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfIsPresent)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getInt(_cursorIndexOfIsPresent);
                        }
                        if (_tmp_19 == null) {
                            _tmpIsPresent = null;
                        } else {
                            _tmpIsPresent = _tmp_19 != 0;
                        }
                        _item.setIsPresent(_tmpIsPresent);
                        final Boolean _tmpCalendarOnly;
                        final Integer _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getInt(_cursorIndexOfCalendarOnly);
                        }
                        if (_tmp_20 == null) {
                            _tmpCalendarOnly = null;
                        } else {
                            _tmpCalendarOnly = _tmp_20 != 0;
                        }
                        _item.setCalendarOnly(_tmpCalendarOnly);
                        final String _tmpPlace;
                        if (_cursor.isNull(_cursorIndexOfPlace)) {
                            _tmpPlace = null;
                        } else {
                            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
                        }
                        _item.setPlace(_tmpPlace);
                        final Boolean _tmpCanRegister;
                        final Integer _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfCanRegister)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getInt(_cursorIndexOfCanRegister);
                        }
                        if (_tmp_21 == null) {
                            _tmpCanRegister = null;
                        } else {
                            _tmpCanRegister = _tmp_21 != 0;
                        }
                        _item.setCanRegister(_tmpCanRegister);
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfTags);
                        }
                        _item.setTags(__converters.stringListFromJson(_tmp_22));
                        final String _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfPoll)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfPoll);
                        }
                        _item.setPoll(__converters.pollFromJson(_tmp_23));
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(__converters.issueTypeFromJson(_tmp_24));
                        final String _tmpLocationString;
                        if (_cursor.isNull(_cursorIndexOfLocationString)) {
                            _tmpLocationString = null;
                        } else {
                            _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
                        }
                        _item.setLocationString(_tmpLocationString);
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _item.setLocation(__converters.pointFromJson(_tmp_25));
                        final Date _tmpIssueTime;
                        final Long _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfIssueTime)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getLong(_cursorIndexOfIssueTime);
                        }
                        _tmpIssueTime = __converters.dateFromMillis(_tmp_26);
                        _item.setIssueTime(_tmpIssueTime);
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(__converters.statusEnumFromName(_tmp_27));
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfLatestReplies);
                        }
                        _item.setLatestReplies(__converters.repliesFromJson(_tmp_28));
                        final String _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getString(_cursorIndexOfLatestInterested);
                        }
                        _item.setLatestInterested(__converters.interestsFromJson(_tmp_29));
                        final String _tmp_30;
                        if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getString(_cursorIndexOfLatestRegistered);
                        }
                        _item.setLatestRegistered(__converters.presencesFromJson(_tmp_30));
                        final Boolean _tmpRepliesDisabled;
                        final Integer _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfRepliesDisabled)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
                        }
                        if (_tmp_31 == null) {
                            _tmpRepliesDisabled = null;
                        } else {
                            _tmpRepliesDisabled = _tmp_31 != 0;
                        }
                        _item.setRepliesDisabled(_tmpRepliesDisabled);
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        _item.setVideoUrl(_tmpVideoUrl);
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfPublishStatus);
                        }
                        _item.setPublishStatus(__converters.publishStatusFromValue(_tmp_32));
                        final Date _tmpScheduledAt;
                        final Long _tmp_33;
                        if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _cursor.getLong(_cursorIndexOfScheduledAt);
                        }
                        _tmpScheduledAt = __converters.dateFromMillis(_tmp_33);
                        _item.setScheduledAt(_tmpScheduledAt);
                        final String _tmp_34;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_34 = null;
                        } else {
                            _tmp_34 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _item.setPermissions(__converters.stringListFromJson(_tmp_34));
                        _item.setSurvey(_tmpSurvey);
                        // Rows are added in cursor order, highest score first, as in the other
                        // list queries.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes a group's drafts, highest score first. deleteDrafts, and updates that move
     * publishStatus away from 'draft', shrink this list the next time it runs.
     */
    @Override
    public LiveData<List<CompleteMessage>> getDrafts(final String groupId) {
        final String _sql = "SELECT * FROM messages WHERE inGroupId = ? AND publishStatus = 'draft' ORDER BY score DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (groupId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupId);
        }
        return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<List<CompleteMessage>>() {
            @Override
            public List<CompleteMessage> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                    final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
                    final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
                    final int _cursorIndexOfInterestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interestCount");
                    final int _cursorIndexOfIsInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterested");
                    final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplied");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfEmbeds = CursorUtil.getColumnIndexOrThrow(_cursor, "embeds");
                    final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
                    final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
                    final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                    final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
                    final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
                    final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
                    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                    final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
                    final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfCloseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeDate");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
                    final int _cursorIndexOfResultsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "resultsPublic");
                    final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
                    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
                    final int _cursorIndexOfHasCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompleted");
                    final int _cursorIndexOfSubmissionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionCount");
                    final int _cursorIndexOfLatestSubmissions = CursorUtil.getColumnIndexOrThrow(_cursor, "latestSubmissions");
                    final List<CompleteMessage> _result = new ArrayList<CompleteMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Survey _tmpSurvey;
                        // A draft's survey columns are read exactly as for published rows; a draft
                        // saved without a survey reads back with a null survey.
                        if (!(_cursor.isNull(_cursorIndexOfCloseDate) && _cursor.isNull(_cursorIndexOfUserType) && _cursor.isNull(_cursorIndexOfResultsPublic) && _cursor.isNull(_cursorIndexOfQuestionCount) && _cursor.isNull(_cursorIndexOfQuestions) && _cursor.isNull(_cursorIndexOfHasCompleted) && _cursor.isNull(_cursorIndexOfSubmissionCount) && _cursor.isNull(_cursorIndexOfLatestSubmissions))) {
                            final Date _tmpCloseDate;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfCloseDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfCloseDate);
                            }
                            _tmpCloseDate = __converters.dateFromMillis(_tmp);
                            final SurveyUserType _tmpUserType;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfUserType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfUserType);
                            }
                            _tmpUserType = __converters.surveyUserTypeFromValue(_tmp_1);
                            final boolean _tmpResultsPublic;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfResultsPublic);
                            _tmpResultsPublic = _tmp_2 != 0;
                            final int _tmpQuestionCount;
                            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
                            final List<SurveyQuestion> _tmpQuestions;
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfQuestions)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfQuestions);
                            }
                            _tmpQuestions = __converters.surveyQuestionsFromJson(_tmp_3);
                            final boolean _tmpHasCompleted;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfHasCompleted);
                            _tmpHasCompleted = _tmp_4 != 0;
                            final int _tmpSubmissionCount;
                            _tmpSubmissionCount = _cursor.getInt(_cursorIndexOfSubmissionCount);
                            final List<SurveySubmission> _tmpLatestSubmissions;
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfLatestSubmissions)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfLatestSubmissions);
                            }
                            _tmpLatestSubmissions = __converters.surveySubmissionsFromJson(_tmp_5);
                            _tmpSurvey = new Survey(_tmpCloseDate,_tmpUserType,_tmpResultsPublic,_tmpQuestionCount,_tmpQuestions,_tmpHasCompleted,_tmpSubmissionCount,_tmpLatestSubmissions);
                        } else {
                            _tmpSurvey = null;
                        }
                        final CompleteMessage _item;
                        _item = new CompleteMessage();
                        final String _tmpMsgType;
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmpMsgType = null;
                        } else {
                            _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        _item.setMsgType(__converters.msgTypeFromName(_tmpMsgType));
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpInGroupId;
                        if (_cursor.isNull(_cursorIndexOfInGroupId)) {
                            _tmpInGroupId = null;
                        } else {
                            _tmpInGroupId = _cursor.getString(_cursorIndexOfInGroupId);
                        }
                        _item.setInGroupId(_tmpInGroupId);
                        final String _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        _item.setChannelId(_tmpChannelId);
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfChannel);
                        }
                        _item.setChannel(__converters.channelFromJson(_tmp_6));
                        final Boolean _tmpInMyTimeline;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfInMyTimeline);
                        }
                        if (_tmp_7 == null) {
                            _tmpInMyTimeline = null;
                        } else {
                            _tmpInMyTimeline = _tmp_7 != 0;
                        }
                        _item.setInMyTimeline(_tmpInMyTimeline);
                        final Integer _tmpScore;
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        }
                        _item.setScore(_tmpScore);
                        final Date _tmpCreatedAt;
                        final Long _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = __converters.dateFromMillis(_tmp_8);
                        _item.setCreatedAt(_tmpCreatedAt);
                        final Date _tmpLastEdit;
                        final Long _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getLong(_cursorIndexOfLastEdit);
                        }
                        _tmpLastEdit = __converters.dateFromMillis(_tmp_9);
                        _item.setLastEdit(_tmpLastEdit);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        _item.setContent(_tmpContent);
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfCompany);
                        }
                        _item.setCompany(__converters.companyFromJson(_tmp_10));
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _item.setAccount(__converters.accountFromJson(_tmp_11));
                        final Boolean _tmpIsPrivate;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        }
                        if (_tmp_12 == null) {
                            _tmpIsPrivate = null;
                        } else {
                            _tmpIsPrivate = _tmp_12 != 0;
                        }
                        _item.setIsPrivate(_tmpIsPrivate);
                        final Integer _tmpReplyCount;
                        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
                            _tmpReplyCount = null;
                        } else {
                            _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
                        }
                        _item.setReplyCount(_tmpReplyCount);
                        final Integer _tmpInterestCount;
                        if (_cursor.isNull(_cursorIndexOfInterestCount)) {
                            _tmpInterestCount = null;
                        } else {
                            _tmpInterestCount = _cursor.getInt(_cursorIndexOfInterestCount);
                        }
                        _item.setInterestCount(_tmpInterestCount);
                        final Boolean _tmpIsInterested;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfIsInterested)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfIsInterested);
                        }
                        if (_tmp_13 == null) {
                            _tmpIsInterested = null;
                        } else {
                            _tmpIsInterested = _tmp_13 != 0;
                        }
                        _item.setIsInterested(_tmpIsInterested);
                        final Boolean _tmpIsFollowing;
                        final Integer _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfIsFollowing);
                        }
                        if (_tmp_14 == null) {
                            _tmpIsFollowing = null;
                        } else {
                            _tmpIsFollowing = _tmp_14 != 0;
                        }
                        _item.setIsFollowing(_tmpIsFollowing);
                        final Boolean _tmpHasReplied;
                        final Integer _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfHasReplied)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getInt(_cursorIndexOfHasReplied);
                        }
                        if (_tmp_15 == null) {
                            _tmpHasReplied = null;
                        } else {
                            _tmpHasReplied = _tmp_15 != 0;
                        }
                        _item.setHasReplied(_tmpHasReplied);
                        final String _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _item.setAttachments(__converters.filesFromJson(_tmp_16));
                        final String _tmp_17;
                        if (_cursor.isNull(_cursorIndexOfEmbeds)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfEmbeds);
                        }
                        _item.setEmbeds(__converters.embedItemsFromJson(_tmp_17));
                        final String _tmp_18;
                        if (_cursor.isNull(_cursorIndexOfTargets)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfTargets);
                        }
                        _item.setTargets(__converters.quickListFromJson(_tmp_18));
                        final Integer _tmpPresentCount;
                        if (_cursor.isNull(_cursorIndexOfPresentCount)) {
                            _tmpPresentCount = null;
                        } else {
                            _tmpPresentCount = _cursor.getInt(_cursorIndexOfPresentCount);
                        }
                        _item.setPresentCount(_tmpPresentCount);
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        _item.setDate(_tmpDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _item.setEndDate(_tmpEndDate);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _item.setStartDate(_tmpStartDate);
                        final String _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        }
                        _item.setEndTime(_tmpEndTime);
                        final String _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        }
                        _item.setStartTime(_tmpStartTime);
                        final Boolean _tmpIsPresent;
                        final Integer _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfIsPresent)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getInt(_cursorIndexOfIsPresent);
                        }
                        if (_tmp_19 == null) {
                            _tmpIsPresent = null;
                        } else {
                            _tmpIsPresent = _tmp_19 != 0;
                        }
                        _item.setIsPresent(_tmpIsPresent);
                        final Boolean _tmpCalendarOnly;
                        final Integer _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getInt(_cursorIndexOfCalendarOnly);
                        }
                        if (_tmp_20 == null) {
                            _tmpCalendarOnly = null;
                        } else {
                            _tmpCalendarOnly = _tmp_20 != 0;
                        }
                        _item.setCalendarOnly(_tmpCalendarOnly);
                        final String _tmpPlace;
                        if (_cursor.isNull(_cursorIndexOfPlace)) {
                            _tmpPlace = null;
                        } else {
                            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
                        }
                        _item.setPlace(_tmpPlace);
                        final Boolean _tmpCanRegister;
                        final Integer _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfCanRegister)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getInt(_cursorIndexOfCanRegister);
                        }
                        if (_tmp_21 == null) {
                            _tmpCanRegister = null;
                        } else {
                            _tmpCanRegister = _tmp_21 != 0;
                        }
                        _item.setCanRegister(_tmpCanRegister);
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfTags);
                        }
                        _item.setTags(__converters.stringListFromJson(_tmp_22));
                        final String _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfPoll)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfPoll);
                        }
                        _item.setPoll(__converters.pollFromJson(_tmp_23));
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(__converters.issueTypeFromJson(_tmp_24));
                        final String _tmpLocationString;
                        if (_cursor.isNull(_cursorIndexOfLocationString)) {
                            _tmpLocationString = null;
                        } else {
                            _tmpLocationString = _cursor.getString(_cursorIndexOfLocationString);
                        }
                        _item.setLocationString(_tmpLocationString);
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _item.setLocation(__converters.pointFromJson(_tmp_25));
                        final Date _tmpIssueTime;
                        final Long _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfIssueTime)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getLong(_cursorIndexOfIssueTime);
                        }
                        _tmpIssueTime = __converters.dateFromMillis(_tmp_26);
                        _item.setIssueTime(_tmpIssueTime);
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(__converters.statusEnumFromName(_tmp_27));
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfLatestReplies);
                        }
                        _item.setLatestReplies(__converters.repliesFromJson(_tmp_28));
                        final String _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getString(_cursorIndexOfLatestInterested);
                        }
                        _item.setLatestInterested(__converters.interestsFromJson(_tmp_29));
                        final String _tmp_30;
                        if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getString(_cursorIndexOfLatestRegistered);
                        }
                        _item.setLatestRegistered(__converters.presencesFromJson(_tmp_30));
                        final Boolean _tmpRepliesDisabled;
                        final Integer _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfRepliesDisabled)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
                        }
                        if (_tmp_31 == null) {
                            _tmpRepliesDisabled = null;
                        } else {
                            _tmpRepliesDisabled = _tmp_31 != 0;
                        }
                        _item.setRepliesDisabled(_tmpRepliesDisabled);
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        _item.setVideoUrl(_tmpVideoUrl);
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfPublishStatus);
                        }
                        // Every row here stored 'draft' in publishStatus, as the WHERE clause
                        // requires.
                        _item.setPublishStatus(__converters.publishStatusFromValue(_tmp_32));
                        final Date _tmpScheduledAt;
                        final Long _tmp_33;
                        if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _cursor.getLong(_cursorIndexOfScheduledAt);
                        }
                        _tmpScheduledAt = __converters.dateFromMillis(_tmp_33);
                        _item.setScheduledAt(_tmpScheduledAt);
                        final String _tmp_34;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_34 = null;
                        } else {
                            _tmp_34 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _item.setPermissions(__converters.stringListFromJson(_tmp_34));
                        _item.setSurvey(_tmpSurvey);
                        _result.add(_item);
                    }
                    // An empty list is returned when the group has no drafts or groupId was null.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs synchronously on the calling thread, unlike the LiveData queries, and returns how many
     * rows have the given id.
     */
    @Override
    public int countById(final String id) {
        // COUNT(id) counts matching rows whose id is not NULL; for a null argument nothing
        // matches, so the result is 0.
        final String _sql = "SELECT COUNT(id) FROM messages WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Checked after binding but before the query runs, so a call from inside a suspending
        // transaction fails before any cursor is opened.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // An aggregate query returns exactly one row, so the else branch returning 0 is only a
            // fallback for an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Both the cursor and the pooled statement are released in finally, because this query
            // runs once and is not observed.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports no type converters that must be supplied from outside; the converters this class
     * uses come from the JsonConverters instance it creates itself in __converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
