/*
 * Stores Issue objects in the SQLite table issues through Room and reads them back. Writes flatten
 * each Issue into 33 columns: plain strings and numbers are bound directly, booleans become 1 or
 * 0, and nested values are turned into strings or millisecond longs by the shared JsonConverters
 * instance. getAll reverses every one of those steps column by column. insert, update and
 * deleteAll each run one prepared statement inside a transaction on the same RoomDatabase. getAll
 * returns LiveData that reruns its score-ordered select whenever Room's invalidation tracker
 * reports a change to issues. The adapters and the clear statement are built once in the
 * constructor and reused by every later call.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.json.IssuesDao;
import app.json.JsonConverters;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixretec.ixretec.api.model.Issue;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Overrides the IssuesDao operations against the RoomDatabase given to the constructor, so every
 * method here shares that database's transactions and invalidation tracking.
 */
public final class IssueDao extends IssuesDao {

    /**
     * Single database handle used for transactions, statement compilation, cursor queries and the
     * invalidation tracker that drives getAll.
     */
    private final RoomDatabase database;

    /**
     * One converter instance shared by both binders and the getAll reader. The reader must call
     * the inverse of whatever the binders used for a column, for example msgTypeToName on write
     * and msgTypeFromName on read, or values will not round-trip.
     */
    private final JsonConverters converters = new JsonConverters();

    /**
     * Holds the INSERT OR REPLACE statement for issues together with its binder; both insert
     * overloads reuse it.
     */
    private final EntityInsertionAdapter<Issue> insertAdapter;

    /**
     * Holds the UPDATE OR ABORT statement keyed by id; only update uses it.
     */
    private final EntityDeletionOrUpdateAdapter<Issue> updateAdapter;

    /**
     * Reusable statement that empties the issues table; only deleteAll acquires it.
     */
    private final SharedSQLiteStatement clearAllStatement;

    /**
     * Only builds the adapters and the shared statement, and does no database work itself; each
     * statement's SQL comes from its createQuery when the statement is acquired.
     */
    public IssueDao(final RoomDatabase database) {
        this.database = database;
        // The binder and the SQL below must agree: bind position n fills the n-th column named in
        // createQuery, counting from 1.
        this.insertAdapter = new EntityInsertionAdapter<Issue>(database) {
            // Runs once per entity passed to insert and fills all 33 placeholders. Each value is
            // null-checked first, because the platform's bindString rejects a null argument; a
            // null field or a null converter result is written as SQL NULL instead.
            @Override
            public void bind(SupportSQLiteStatement c2Statement,
                    Issue entity) {
                // msgType is stored as whatever string msgTypeToName returns; a null return leaves
                // the column NULL.
                final String tmp = IssueDao.this.converters.msgTypeToName(entity.getMsgType());
                if (tmp == null) {
                    c2Statement.bindNull(1);
                } else {
                    c2Statement.bindString(1, tmp);
                }
                // id, inGroupId and channelId are plain strings and are copied unchanged.
                if (entity.getId() == null) {
                    c2Statement.bindNull(2);
                } else {
                    c2Statement.bindString(2, entity.getId());
                }
                if (entity.getInGroupId() == null) {
                    c2Statement.bindNull(3);
                } else {
                    c2Statement.bindString(3, entity.getInGroupId());
                }
                if (entity.getChannelId() == null) {
                    c2Statement.bindNull(4);
                } else {
                    c2Statement.bindString(4, entity.getChannelId());
                }
                // The nested channel value is stored as the string that channelToJson produces,
                // not as separate columns, so reads depend on channelFromJson accepting that same
                // string.
                final String tmp_1 = IssueDao.this.converters.channelToJson(entity.getChannel());
                if (tmp_1 == null) {
                    c2Statement.bindNull(5);
                } else {
                    c2Statement.bindString(5, tmp_1);
                }
                // The Integer score is widened to long for binding; for example, a score of 42
                // binds 42 at position 6, and a null score binds NULL.
                if (entity.getScore() == null) {
                    c2Statement.bindNull(6);
                } else {
                    c2Statement.bindLong(6, entity.getScore().intValue());
                }
                // Dates go through dateToMillis, which returns a boxed Long; a null result binds
                // NULL, so a missing createdAt stays distinguishable from a stored value of 0.
                final Long tmp_2 = IssueDao.this.converters.dateToMillis(entity.getCreatedAt());
                if (tmp_2 == null) {
                    c2Statement.bindNull(7);
                } else {
                    c2Statement.bindLong(7, tmp_2);
                }
                final Long tmp_3 = IssueDao.this.converters.dateToMillis(entity.getLastEdit());
                if (tmp_3 == null) {
                    c2Statement.bindNull(8);
                } else {
                    c2Statement.bindLong(8, tmp_3);
                }
                // title and content are free text and are copied as-is.
                if (entity.getTitle() == null) {
                    c2Statement.bindNull(9);
                } else {
                    c2Statement.bindString(9, entity.getTitle());
                }
                if (entity.getContent() == null) {
                    c2Statement.bindNull(10);
                } else {
                    c2Statement.bindString(10, entity.getContent());
                }
                // company and account are each serialized to a string by their converter before
                // binding.
                final String tmp_4 = IssueDao.this.converters.companyToJson(entity.getCompany());
                if (tmp_4 == null) {
                    c2Statement.bindNull(11);
                } else {
                    c2Statement.bindString(11, tmp_4);
                }
                final String tmp_5 = IssueDao.this.converters.accountToJson(entity.getAccount());
                if (tmp_5 == null) {
                    c2Statement.bindNull(12);
                } else {
                    c2Statement.bindString(12, tmp_5);
                }
                // Nullable Booleans are mapped in two steps so that three states survive: true
                // binds 1, false binds 0, and null binds NULL. The same pattern repeats for
                // isInterested, isFollowing, hasReplied, inMyTimeline and repliesDisabled.
                final Integer tmp_6;
                if (entity.getIsPrivate() == null) {
                    tmp_6 = null;
                } else {
                    tmp_6 = entity.getIsPrivate() ? 1 : 0;
                }
                if (tmp_6 == null) {
                    c2Statement.bindNull(13);
                } else {
                    c2Statement.bindLong(13, tmp_6.intValue());
                }
                // The reply and interest counts are nullable Integers bound as longs, with null
                // kept as NULL rather than turned into 0.
                if (entity.getReplyCount() == null) {
                    c2Statement.bindNull(14);
                } else {
                    c2Statement.bindLong(14, entity.getReplyCount().intValue());
                }
                if (entity.getInterestCount() == null) {
                    c2Statement.bindNull(15);
                } else {
                    c2Statement.bindLong(15, entity.getInterestCount().intValue());
                }
                final Integer tmp_7;
                if (entity.getIsInterested() == null) {
                    tmp_7 = null;
                } else {
                    tmp_7 = entity.getIsInterested() ? 1 : 0;
                }
                if (tmp_7 == null) {
                    c2Statement.bindNull(16);
                } else {
                    c2Statement.bindLong(16, tmp_7.intValue());
                }
                final Integer tmp_8;
                if (entity.getIsFollowing() == null) {
                    tmp_8 = null;
                } else {
                    tmp_8 = entity.getIsFollowing() ? 1 : 0;
                }
                if (tmp_8 == null) {
                    c2Statement.bindNull(17);
                } else {
                    c2Statement.bindLong(17, tmp_8.intValue());
                }
                final Integer tmp_9;
                if (entity.getHasReplied() == null) {
                    tmp_9 = null;
                } else {
                    tmp_9 = entity.getHasReplied() ? 1 : 0;
                }
                if (tmp_9 == null) {
                    c2Statement.bindNull(18);
                } else {
                    c2Statement.bindLong(18, tmp_9.intValue());
                }
                // The list-valued fields (attachments, embeds, targets, latestReplies,
                // latestInterested) are each collapsed into a single string column by their own
                // converter method.
                final String tmp_10 = IssueDao.this.converters.filesToJson(entity.getAttachments());
                if (tmp_10 == null) {
                    c2Statement.bindNull(19);
                } else {
                    c2Statement.bindString(19, tmp_10);
                }
                final String tmp_11 = IssueDao.this.converters.embedItemsToJson(entity.getEmbeds());
                if (tmp_11 == null) {
                    c2Statement.bindNull(20);
                } else {
                    c2Statement.bindString(20, tmp_11);
                }
                final String tmp_12 = IssueDao.this.converters.quickListToJson(entity.getTargets());
                if (tmp_12 == null) {
                    c2Statement.bindNull(21);
                } else {
                    c2Statement.bindString(21, tmp_12);
                }
                final String tmp_13 = IssueDao.this.converters.repliesToJson(entity.getLatestReplies());
                if (tmp_13 == null) {
                    c2Statement.bindNull(22);
                } else {
                    c2Statement.bindString(22, tmp_13);
                }
                final String tmp_14 = IssueDao.this.converters.interestsToJson(entity.getLatestInterested());
                if (tmp_14 == null) {
                    c2Statement.bindNull(23);
                } else {
                    c2Statement.bindString(23, tmp_14);
                }
                final Integer tmp_15;
                if (entity.getInMyTimeline() == null) {
                    tmp_15 = null;
                } else {
                    tmp_15 = entity.getInMyTimeline() ? 1 : 0;
                }
                if (tmp_15 == null) {
                    c2Statement.bindNull(24);
                } else {
                    c2Statement.bindLong(24, tmp_15.intValue());
                }
                final Integer tmp_16;
                if (entity.getRepliesDisabled() == null) {
                    tmp_16 = null;
                } else {
                    tmp_16 = entity.getRepliesDisabled() ? 1 : 0;
                }
                if (tmp_16 == null) {
                    c2Statement.bindNull(25);
                } else {
                    c2Statement.bindLong(25, tmp_16.intValue());
                }
                // publishStatus goes through publishStatusToValue, and the reader uses the
                // matching publishStatusFromValue.
                final String tmp_17 = IssueDao.this.converters.publishStatusToValue(entity.getPublishStatus());
                if (tmp_17 == null) {
                    c2Statement.bindNull(26);
                } else {
                    c2Statement.bindString(26, tmp_17);
                }
                // scheduledAt uses the same millisecond conversion as the other dates, so all four
                // date columns share one storage format.
                final Long tmp_18 = IssueDao.this.converters.dateToMillis(entity.getScheduledAt());
                if (tmp_18 == null) {
                    c2Statement.bindNull(27);
                } else {
                    c2Statement.bindLong(27, tmp_18);
                }
                // The permissions list is stored through stringListToJson, and type is stored
                // through issueTypeToJson.
                final String tmp_19 = IssueDao.this.converters.stringListToJson(entity.getPermissions());
                if (tmp_19 == null) {
                    c2Statement.bindNull(28);
                } else {
                    c2Statement.bindString(28, tmp_19);
                }
                final String tmp_20 = IssueDao.this.converters.issueTypeToJson(entity.getType());
                if (tmp_20 == null) {
                    c2Statement.bindNull(29);
                } else {
                    c2Statement.bindString(29, tmp_20);
                }
                // locationString is a plain string, while location below is the converted point
                // value; the two are stored in separate columns.
                if (entity.getLocationString() == null) {
                    c2Statement.bindNull(30);
                } else {
                    c2Statement.bindString(30, entity.getLocationString());
                }
                final String tmp_21 = IssueDao.this.converters.pointToJson(entity.getLocation());
                if (tmp_21 == null) {
                    c2Statement.bindNull(31);
                } else {
                    c2Statement.bindString(31, tmp_21);
                }
                // issueTime is the last date column and is bound at position 32.
                final Long tmp_22 = IssueDao.this.converters.dateToMillis(entity.getIssueTime());
                if (tmp_22 == null) {
                    c2Statement.bindNull(32);
                } else {
                    c2Statement.bindLong(32, tmp_22);
                }
                // status is the final column, at position 33, which matches the 33rd placeholder
                // in the query below.
                final String tmp_23 = IssueDao.this.converters.statusEnumToName(entity.getStatus());
                if (tmp_23 == null) {
                    c2Statement.bindNull(33);
                } else {
                    c2Statement.bindString(33, tmp_23);
                }
            }

            // SQL for the prepared insert statement.
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that conflicts on a uniqueness constraint makes
                // SQLite delete the existing row and insert this one, so inserting an Issue that
                // is already stored overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `issues` (`msgType`,`id`,`inGroupId`,`channelId`,`channel`,`score`,`createdAt`,`lastEdit`,`title`,`content`,`company`,`account`,`isPrivate`,`replyCount`,`interestCount`,`isInterested`,`isFollowing`,`hasReplied`,`attachments`,`embeds`,`targets`,`latestReplies`,`latestInterested`,`inMyTimeline`,`repliesDisabled`,`publishStatus`,`scheduledAt`,`permissions`,`type`,`locationString`,`location`,`issueTime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The deletion adapter is built but never kept.
        new EntityDeletionOrUpdateAdapter<Issue>(database) {
            @Override
            public void bind(SupportSQLiteStatement c2Statement,
                    Issue entity) {
                if (entity.getId() == null) {
                    c2Statement.bindNull(1);
                } else {
                    c2Statement.bindString(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `issues` WHERE `id` = ?";
            }
        };
        // Binds the same 33 values in the same order as the insert binder, then adds the id once
        // more as the WHERE key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Issue>(database) {
            @Override
            public void bind(SupportSQLiteStatement c2Statement,
                    Issue entity) {
                // Positions 1 to 33 mirror the insert binder exactly. When a column is added, it
                // has to be added to both binders, to both SQL strings and to the reader in
                // getAll.
                final String tmp = IssueDao.this.converters.msgTypeToName(entity.getMsgType());
                if (tmp == null) {
                    c2Statement.bindNull(1);
                } else {
                    c2Statement.bindString(1, tmp);
                }
                // The id is written into the SET list at position 2 and used again at position 34.
                // Because both get the same value, the row keeps its key.
                if (entity.getId() == null) {
                    c2Statement.bindNull(2);
                } else {
                    c2Statement.bindString(2, entity.getId());
                }
                if (entity.getInGroupId() == null) {
                    c2Statement.bindNull(3);
                } else {
                    c2Statement.bindString(3, entity.getInGroupId());
                }
                if (entity.getChannelId() == null) {
                    c2Statement.bindNull(4);
                } else {
                    c2Statement.bindString(4, entity.getChannelId());
                }
                final String tmp_1 = IssueDao.this.converters.channelToJson(entity.getChannel());
                if (tmp_1 == null) {
                    c2Statement.bindNull(5);
                } else {
                    c2Statement.bindString(5, tmp_1);
                }
                // score, dates and booleans are converted exactly as they are for insert, so an
                // updated row reads back the same way as an inserted one.
                if (entity.getScore() == null) {
                    c2Statement.bindNull(6);
                } else {
                    c2Statement.bindLong(6, entity.getScore().intValue());
                }
                final Long tmp_2 = IssueDao.this.converters.dateToMillis(entity.getCreatedAt());
                if (tmp_2 == null) {
                    c2Statement.bindNull(7);
                } else {
                    c2Statement.bindLong(7, tmp_2);
                }
                final Long tmp_3 = IssueDao.this.converters.dateToMillis(entity.getLastEdit());
                if (tmp_3 == null) {
                    c2Statement.bindNull(8);
                } else {
                    c2Statement.bindLong(8, tmp_3);
                }
                if (entity.getTitle() == null) {
                    c2Statement.bindNull(9);
                } else {
                    c2Statement.bindString(9, entity.getTitle());
                }
                if (entity.getContent() == null) {
                    c2Statement.bindNull(10);
                } else {
                    c2Statement.bindString(10, entity.getContent());
                }
                final String tmp_4 = IssueDao.this.converters.companyToJson(entity.getCompany());
                if (tmp_4 == null) {
                    c2Statement.bindNull(11);
                } else {
                    c2Statement.bindString(11, tmp_4);
                }
                final String tmp_5 = IssueDao.this.converters.accountToJson(entity.getAccount());
                if (tmp_5 == null) {
                    c2Statement.bindNull(12);
                } else {
                    c2Statement.bindString(12, tmp_5);
                }
                // Nullable Boolean mapping again: true becomes 1, false becomes 0, and null
                // becomes NULL.
                final Integer tmp_6;
                if (entity.getIsPrivate() == null) {
                    tmp_6 = null;
                } else {
                    tmp_6 = entity.getIsPrivate() ? 1 : 0;
                }
                if (tmp_6 == null) {
                    c2Statement.bindNull(13);
                } else {
                    c2Statement.bindLong(13, tmp_6.intValue());
                }
                if (entity.getReplyCount() == null) {
                    c2Statement.bindNull(14);
                } else {
                    c2Statement.bindLong(14, entity.getReplyCount().intValue());
                }
                if (entity.getInterestCount() == null) {
                    c2Statement.bindNull(15);
                } else {
                    c2Statement.bindLong(15, entity.getInterestCount().intValue());
                }
                final Integer tmp_7;
                if (entity.getIsInterested() == null) {
                    tmp_7 = null;
                } else {
                    tmp_7 = entity.getIsInterested() ? 1 : 0;
                }
                if (tmp_7 == null) {
                    c2Statement.bindNull(16);
                } else {
                    c2Statement.bindLong(16, tmp_7.intValue());
                }
                final Integer tmp_8;
                if (entity.getIsFollowing() == null) {
                    tmp_8 = null;
                } else {
                    tmp_8 = entity.getIsFollowing() ? 1 : 0;
                }
                if (tmp_8 == null) {
                    c2Statement.bindNull(17);
                } else {
                    c2Statement.bindLong(17, tmp_8.intValue());
                }
                final Integer tmp_9;
                if (entity.getHasReplied() == null) {
                    tmp_9 = null;
                } else {
                    tmp_9 = entity.getHasReplied() ? 1 : 0;
                }
                if (tmp_9 == null) {
                    c2Statement.bindNull(18);
                } else {
                    c2Statement.bindLong(18, tmp_9.intValue());
                }
                final String tmp_10 = IssueDao.this.converters.filesToJson(entity.getAttachments());
                if (tmp_10 == null) {
                    c2Statement.bindNull(19);
                } else {
                    c2Statement.bindString(19, tmp_10);
                }
                final String tmp_11 = IssueDao.this.converters.embedItemsToJson(entity.getEmbeds());
                if (tmp_11 == null) {
                    c2Statement.bindNull(20);
                } else {
                    c2Statement.bindString(20, tmp_11);
                }
                final String tmp_12 = IssueDao.this.converters.quickListToJson(entity.getTargets());
                if (tmp_12 == null) {
                    c2Statement.bindNull(21);
                } else {
                    c2Statement.bindString(21, tmp_12);
                }
                final String tmp_13 = IssueDao.this.converters.repliesToJson(entity.getLatestReplies());
                if (tmp_13 == null) {
                    c2Statement.bindNull(22);
                } else {
                    c2Statement.bindString(22, tmp_13);
                }
                final String tmp_14 = IssueDao.this.converters.interestsToJson(entity.getLatestInterested());
                if (tmp_14 == null) {
                    c2Statement.bindNull(23);
                } else {
                    c2Statement.bindString(23, tmp_14);
                }
                final Integer tmp_15;
                if (entity.getInMyTimeline() == null) {
                    tmp_15 = null;
                } else {
                    tmp_15 = entity.getInMyTimeline() ? 1 : 0;
                }
                if (tmp_15 == null) {
                    c2Statement.bindNull(24);
                } else {
                    c2Statement.bindLong(24, tmp_15.intValue());
                }
                final Integer tmp_16;
                if (entity.getRepliesDisabled() == null) {
                    tmp_16 = null;
                } else {
                    tmp_16 = entity.getRepliesDisabled() ? 1 : 0;
                }
                if (tmp_16 == null) {
                    c2Statement.bindNull(25);
                } else {
                    c2Statement.bindLong(25, tmp_16.intValue());
                }
                final String tmp_17 = IssueDao.this.converters.publishStatusToValue(entity.getPublishStatus());
                if (tmp_17 == null) {
                    c2Statement.bindNull(26);
                } else {
                    c2Statement.bindString(26, tmp_17);
                }
                final Long tmp_18 = IssueDao.this.converters.dateToMillis(entity.getScheduledAt());
                if (tmp_18 == null) {
                    c2Statement.bindNull(27);
                } else {
                    c2Statement.bindLong(27, tmp_18);
                }
                final String tmp_19 = IssueDao.this.converters.stringListToJson(entity.getPermissions());
                if (tmp_19 == null) {
                    c2Statement.bindNull(28);
                } else {
                    c2Statement.bindString(28, tmp_19);
                }
                final String tmp_20 = IssueDao.this.converters.issueTypeToJson(entity.getType());
                if (tmp_20 == null) {
                    c2Statement.bindNull(29);
                } else {
                    c2Statement.bindString(29, tmp_20);
                }
                if (entity.getLocationString() == null) {
                    c2Statement.bindNull(30);
                } else {
                    c2Statement.bindString(30, entity.getLocationString());
                }
                final String tmp_21 = IssueDao.this.converters.pointToJson(entity.getLocation());
                if (tmp_21 == null) {
                    c2Statement.bindNull(31);
                } else {
                    c2Statement.bindString(31, tmp_21);
                }
                final Long tmp_22 = IssueDao.this.converters.dateToMillis(entity.getIssueTime());
                if (tmp_22 == null) {
                    c2Statement.bindNull(32);
                } else {
                    c2Statement.bindLong(32, tmp_22);
                }
                // status stays at 33, so the WHERE value has to come after it.
                final String tmp_23 = IssueDao.this.converters.statusEnumToName(entity.getStatus());
                if (tmp_23 == null) {
                    c2Statement.bindNull(33);
                } else {
                    c2Statement.bindString(33, tmp_23);
                }
                // Position 34 feeds the WHERE clause. If the id is null, the comparison `id` =
                // NULL is never true in SQL, so no row is changed.
                if (entity.getId() == null) {
                    c2Statement.bindNull(34);
                } else {
                    c2Statement.bindString(34, entity.getId());
                }
            }

            // SQL for the prepared update statement.
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement and throw; the finally
                // block in update then ends the transaction without marking it successful, which
                // rolls it back.
                return "UPDATE OR ABORT `issues` SET `msgType` = ?,`id` = ?,`inGroupId` = ?,`channelId` = ?,`channel` = ?,`score` = ?,`createdAt` = ?,`lastEdit` = ?,`title` = ?,`content` = ?,`company` = ?,`account` = ?,`isPrivate` = ?,`replyCount` = ?,`interestCount` = ?,`isInterested` = ?,`isFollowing` = ?,`hasReplied` = ?,`attachments` = ?,`embeds` = ?,`targets` = ?,`latestReplies` = ?,`latestInterested` = ?,`inMyTimeline` = ?,`repliesDisabled` = ?,`publishStatus` = ?,`scheduledAt` = ?,`permissions` = ?,`type` = ?,`locationString` = ?,`location` = ?,`issueTime` = ?,`status` = ? WHERE `id` = ?";
            }
        };
        // Unconditional delete of every row in issues, shared and reused between calls.
        this.clearAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM issues";
            }
        };
    }

    /**
     * Reports no converter classes; the only JsonConverters this DAO uses is created by its own
     * field initializer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Removes every stored Issue in a single transaction. Any getAll LiveData being observed is
     * then refreshed with an empty list.
     */
    @Override
    public void deleteAll() {
        // Room's guard, run before blocking database work on the calling thread.
        this.database.assertNotSuspendingTransaction();
        // Acquire and release must stay paired: release in the finally block returns the shared
        // statement for reuse even when the delete throws.
        final SupportSQLiteStatement c2Statement = this.clearAllStatement.acquire();
        // Opening the transaction after acquiring means a failure before beginTransaction skips
        // the matching endTransaction, but the release still runs.
        this.database.beginTransaction();
        try {
            // Executes the delete; the returned row count is ignored.
            c2Statement.executeUpdateDelete();
            // Only this call lets endTransaction commit; if the update throws first, the delete is
            // rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs before release, so the statement goes back for reuse only after
            // the transaction is closed.
            this.database.endTransaction();
            this.clearAllStatement.release(c2Statement);
        }
    }

    /**
     * Wraps the inherited insertAll in an outer transaction on this database, so whatever it
     * writes commits or rolls back as one unit.
     */
    @Override
    public void insertAll(List<? extends Issue> dbItems) {
        this.database.beginTransaction();
        try {
            // Delegates to IssuesDao's insertAll. If that call throws, setTransactionSuccessful is
            // skipped and the outer transaction rolls back.
            super.insertAll(dbItems);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces every Issue in the list inside one transaction: if any row fails, none
     * of the list is kept. An empty list commits without writing anything.
     */
    @Override
    public void insert(List<? extends Issue> dbItems) {
        // Same guard as deleteAll, checked before opening the transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds and executes its single prepared statement once per element, in
            // list order. When two elements share a conflicting key, the later one wins because of
            // OR REPLACE.
            this.insertAdapter.insert(dbItems);
            // Marks the batch for commit only after every element has been written.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns an observable list of all issues, highest score first, that is recomputed each time
     * the issues table is invalidated while the LiveData is active.
     */
    @Override
    public LiveData<List<Issue>> getAll() {
        // The query has no bind arguments, so the count is 0. SQLite treats NULL as smaller than
        // any number, so with DESC, rows with a null score come last.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM issues ORDER BY score DESC", 0);
        // The table-name array tells the invalidation tracker to rerun the callable after any
        // write to issues. The false argument means the read is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {
                "issues"
        }, false, new Callable<List<Issue>>() {
            // Runs on Room's query executor on each refresh, not on the caller's thread. Each run
            // builds a fresh list from scratch.
            @Override
            public List<Issue> call() throws Exception {
                // Runs the shared query without copying the cursor and without a cancellation
                // signal.
                final Cursor _cursor = DBUtil.query(IssueDao.this.database, query, false, null);
                try {
                    // Column positions are looked up by name once per run, not per row. A missing
                    // column makes getColumnIndexOrThrow throw, which fails this refresh.
                    final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "inGroupId");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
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
                    final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latestReplies");
                    final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "latestInterested");
                    final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyTimeline");
                    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
                    final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
                    final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAt");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLocationString = CursorUtil.getColumnIndexOrThrow(_cursor, "locationString");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfIssueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "issueTime");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    // The list is presized to the row count, so filling it never has to grow the
                    // backing array.
                    final List<Issue> _result = new ArrayList<Issue>(_cursor.getCount());
                    // Builds one new Issue per row through its setters. Each column is checked
                    // with isNull first, because getInt and getLong would otherwise read NULL as
                    // 0.
                    while(_cursor.moveToNext()) {
                        final Issue _item;
                        _item = new Issue();
                        final String _tmp;
                        // A NULL msgType is passed to msgTypeFromName as null, and the converter
                        // decides what that becomes.
                        if (_cursor.isNull(_cursorIndexOfMsgType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMsgType);
                        }
                        // Each converted column is decoded with the inverse of the method its
                        // binder used, here msgTypeFromName for msgTypeToName.
                        _item.setMsgType(IssueDao.this.converters.msgTypeFromName(_tmp));
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfInGroupId)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfInGroupId);
                        }
                        _item.setInGroupId(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        _item.setChannelId(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfChannel);
                        }
                        // channel is rebuilt by channelFromJson from the string that channelToJson
                        // stored.
                        _item.setChannel(IssueDao.this.converters.channelFromJson(_tmp_4));
                        final Integer _tmp_5;
                        // score is read as an int, so a null score stays null instead of becoming
                        // 0, which keeps it distinct from a real score of zero.
                        if (_cursor.isNull(_cursorIndexOfScore)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfScore);
                        }
                        _item.setScore(_tmp_5);
                        final Long _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        // A stored millisecond value, or null, goes back through dateFromMillis to
                        // rebuild createdAt; lastEdit, scheduledAt and issueTime follow the same
                        // path.
                        _item.setCreatedAt(IssueDao.this.converters.dateFromMillis(_tmp_6));
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfLastEdit);
                        }
                        _item.setLastEdit(IssueDao.this.converters.dateFromMillis(_tmp_7));
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmp_8);
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfContent);
                        }
                        _item.setContent(_tmp_9);
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfCompany);
                        }
                        // company and account are decoded from their stored strings by their
                        // matching converter methods.
                        _item.setCompany(IssueDao.this.converters.companyFromJson(_tmp_10));
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _item.setAccount(IssueDao.this.converters.accountFromJson(_tmp_11));
                        // Boolean columns are read in two steps so that NULL survives as a null
                        // Boolean.
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        }
                        final Boolean _tmp_13;
                        if (_tmp_12 == null) {
                            _tmp_13 = null;
                        } else {
                            // Any non-zero value counts as true: 1 becomes true, 0 becomes false,
                            // and a stored 2 would also become true.
                            _tmp_13 = _tmp_12 != 0;
                        }
                        // The result is nullable, so an Issue written with isPrivate null reads
                        // back as null, not false.
                        _item.setIsPrivate(_tmp_13);
                        final Integer _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfReplyCount)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfReplyCount);
                        }
                        _item.setReplyCount(_tmp_14);
                        final Integer _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfInterestCount)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getInt(_cursorIndexOfInterestCount);
                        }
                        _item.setInterestCount(_tmp_15);
                        final Integer _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfIsInterested)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getInt(_cursorIndexOfIsInterested);
                        }
                        final Boolean _tmp_17;
                        if (_tmp_16 == null) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _tmp_16 != 0;
                        }
                        _item.setIsInterested(_tmp_17);
                        final Integer _tmp_18;
                        if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getInt(_cursorIndexOfIsFollowing);
                        }
                        final Boolean _tmp_19;
                        if (_tmp_18 == null) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _tmp_18 != 0;
                        }
                        _item.setIsFollowing(_tmp_19);
                        final Integer _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfHasReplied)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getInt(_cursorIndexOfHasReplied);
                        }
                        final Boolean _tmp_21;
                        if (_tmp_20 == null) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _tmp_20 != 0;
                        }
                        _item.setHasReplied(_tmp_21);
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        // Each list-valued column is rebuilt by the converter method that mirrors
                        // its writer: attachments, embeds, targets, latestReplies and
                        // latestInterested.
                        _item.setAttachments(IssueDao.this.converters.filesFromJson(_tmp_22));
                        final String _tmp_23;
                        if (_cursor.isNull(_cursorIndexOfEmbeds)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfEmbeds);
                        }
                        _item.setEmbeds(IssueDao.this.converters.embedItemsFromJson(_tmp_23));
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfTargets)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfTargets);
                        }
                        _item.setTargets(IssueDao.this.converters.quickListFromJson(_tmp_24));
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfLatestReplies);
                        }
                        _item.setLatestReplies(IssueDao.this.converters.repliesFromJson(_tmp_25));
                        final String _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getString(_cursorIndexOfLatestInterested);
                        }
                        _item.setLatestInterested(IssueDao.this.converters.interestsFromJson(_tmp_26));
                        final Integer _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getInt(_cursorIndexOfInMyTimeline);
                        }
                        final Boolean _tmp_28;
                        if (_tmp_27 == null) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _tmp_27 != 0;
                        }
                        _item.setInMyTimeline(_tmp_28);
                        final Integer _tmp_29;
                        if (_cursor.isNull(_cursorIndexOfRepliesDisabled)) {
                            _tmp_29 = null;
                        } else {
                            _tmp_29 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
                        }
                        final Boolean _tmp_30;
                        if (_tmp_29 == null) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _tmp_29 != 0;
                        }
                        _item.setRepliesDisabled(_tmp_30);
                        final String _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getString(_cursorIndexOfPublishStatus);
                        }
                        // publishStatus is decoded by publishStatusFromValue, which mirrors
                        // publishStatusToValue from the binders.
                        _item.setPublishStatus(IssueDao.this.converters.publishStatusFromValue(_tmp_31));
                        final Long _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getLong(_cursorIndexOfScheduledAt);
                        }
                        _item.setScheduledAt(IssueDao.this.converters.dateFromMillis(_tmp_32));
                        final String _tmp_33;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        // permissions and type are decoded by stringListFromJson and
                        // issueTypeFromJson.
                        _item.setPermissions(IssueDao.this.converters.stringListFromJson(_tmp_33));
                        final String _tmp_34;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_34 = null;
                        } else {
                            _tmp_34 = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(IssueDao.this.converters.issueTypeFromJson(_tmp_34));
                        final String _tmp_35;
                        if (_cursor.isNull(_cursorIndexOfLocationString)) {
                            _tmp_35 = null;
                        } else {
                            _tmp_35 = _cursor.getString(_cursorIndexOfLocationString);
                        }
                        _item.setLocationString(_tmp_35);
                        final String _tmp_36;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_36 = null;
                        } else {
                            _tmp_36 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        // location is rebuilt from its stored string by pointFromJson;
                        // locationString above is copied as-is.
                        _item.setLocation(IssueDao.this.converters.pointFromJson(_tmp_36));
                        final Long _tmp_37;
                        if (_cursor.isNull(_cursorIndexOfIssueTime)) {
                            _tmp_37 = null;
                        } else {
                            _tmp_37 = _cursor.getLong(_cursorIndexOfIssueTime);
                        }
                        _item.setIssueTime(IssueDao.this.converters.dateFromMillis(_tmp_37));
                        final String _tmp_38;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_38 = null;
                        } else {
                            _tmp_38 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        // status is the last of the 33 fields restored, through
                        // statusEnumFromName.
                        _item.setStatus(IssueDao.this.converters.statusEnumFromName(_tmp_38));
                        // Rows are added in cursor order, so the list keeps the score-descending
                        // order from the SQL.
                        _result.add(_item);
                    }
                    // Returns an empty list, not null, when the table has no rows.
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when a converter throws
                    // partway through a row.
                    _cursor.close();
                }
            }

            // The query object is captured by the callable and reused on every refresh, so it is
            // released only when the callable itself is finalized.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Varargs form of insert with the same behavior: every item is inserted or replaced inside one
     * transaction, and passing no items commits an empty transaction.
     */
    @Override
    public void insert(Issue... dbItems) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Delegates to the adapter's array overload, which binds and executes the shared
            // statement once per item, in order.
            this.insertAdapter.insert(dbItems);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites every column of the row whose id equals dbItem's id, inside a transaction.
     */
    @Override
    public void update(Issue dbItem) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds dbItem and runs the update. Its return value, the number of rows
            // changed, is ignored, so an id with no matching row changes nothing and is not
            // reported.
            this.updateAdapter.handle(dbItem);
            // Reached only when the update did not throw; otherwise the transaction is rolled back
            // when it ends in the finally block.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
