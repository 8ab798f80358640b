/*
 * Stores Event objects as rows of the SQLite `events` table through Room and reads them back. The
 * constructor prepares the statement holders against one RoomDatabase, and every write method runs
 * its statement inside a database transaction that commits only if no exception escapes. Fields
 * that are not plain strings or numbers pass through one shared JsonConverters instance in both
 * directions: nested objects and lists become single text values, dates become Long numbers, and
 * nullable Boolean flags become 1, 0 or NULL. Reads go through observeAllEvents, which hands back
 * LiveData that reruns its query while observed whenever the events table changes through this
 * database.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.EventsDao;
import app.json.JsonConverters;

import com.ixretec.ixretec.api.model.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract EventsDao methods against one RoomDatabase. The insert and update
 * statements list 39 columns in a fixed order, and their binders fill placeholders by that
 * position, so the SQL text and both binders must change together when a column is added or moved.
 * The read path looks columns up by name instead.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl extends EventsDao {
  // Database that owns every statement built here and the transactions each method opens.
  private final RoomDatabase __db;

  // Writes whole Event rows. Room acquires the compiled statement, binds and executes it once per
  // item, then releases it, so one call writes many rows with a single compiled statement.
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  // One converter instance shared by the insert binder, the update binder and the read path, so a
  // value turned into text or a number on write goes back through the paired method of the same
  // object on read.
  private final JsonConverters __jsonConverters = new JsonConverters();

  // Rewrites every column of the row whose id equals the Event's id, binding 40 parameters per
  // item.
  private final EntityDeletionOrUpdateAdapter<Event> __updateAdapterOfEvent;

  // Reusable compiled delete of all rows; acquire hands out the cached statement and release
  // returns it, so each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Sets up every statement holder up front so later calls only bind values and run; no SQL is
  // executed against the database here.
  public EventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes on a primary key or unique constraint delete the
        // existing row and write the new one, so inserting an Event whose key is already stored
        // replaces it instead of failing. The 39 question marks are filled by position in bind, in
        // the order the columns are listed.
        return "INSERT OR REPLACE INTO `events` (`msgType`,`id`,`inGroupId`,`channelId`,`channel`,`score`,`createdAt`,`lastEdit`,`title`,`content`,`company`,`account`,`isPrivate`,`replyCount`,`interestCount`,`isInterested`,`isFollowing`,`hasReplied`,`attachments`,`embeds`,`targets`,`latestReplies`,`latestInterested`,`inMyTimeline`,`repliesDisabled`,`publishStatus`,`scheduledAt`,`permissions`,`presentCount`,`date`,`endDate`,`endTime`,`startTime`,`isPresent`,`calendarOnly`,`place`,`videoUrl`,`canRegister`,`latestRegistered`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Event value) {
        // msgType is stored as the name string this converter produces and read back with
        // msgTypeFromName, so those two converter methods must stay the inverse of each other or
        // stored rows will read back differently.
        final String _tmp = __jsonConverters.msgTypeToName(value.getMsgType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Position 2 is the id column, the one the update statement uses to find its row.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getInGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInGroupId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelId());
        }
        // channel is a nested object, stored as the single text value returned by channelToJson
        // rather than as a link to another table.
        final String _tmp_1 = __jsonConverters.channelToJson(value.getChannel());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Numeric counters are bound with bindLong, which widens the Integer value; the read path
        // takes them back with getInt.
        if (value.getScore() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getScore());
        }
        // Dates are stored as the Long the converter returns, so createdAt, lastEdit and
        // scheduledAt compare as numbers in SQL.
        final Long _tmp_2 = __jsonConverters.dateToMillis(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final Long _tmp_3 = __jsonConverters.dateToMillis(value.getLastEdit());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        final String _tmp_4 = __jsonConverters.companyToJson(value.getCompany());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5 = __jsonConverters.accountToJson(value.getAccount());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        // SQLite has no Boolean type, so each nullable Boolean flag has three stored states: true
        // as 1, false as 0, null as NULL. For example an Event with isPrivate false binds 0 at
        // position 13, and one that never set it binds NULL.
        final Integer _tmp_6;
        if (value.getIsPrivate() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getIsPrivate() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_6);
        }
        if (value.getReplyCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getReplyCount());
        }
        if (value.getInterestCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getInterestCount());
        }
        final Integer _tmp_7;
        if (value.getIsInterested() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getIsInterested() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getIsFollowing() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getIsFollowing() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getHasReplied() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getHasReplied() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_9);
        }
        // attachments, embeds, targets, latestReplies and latestInterested are each flattened to
        // one text value per column, so the whole list is rewritten on every insert or update.
        final String _tmp_10 = __jsonConverters.filesToJson(value.getAttachments());
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_10);
        }
        final String _tmp_11 = __jsonConverters.embedItemsToJson(value.getEmbeds());
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_11);
        }
        final String _tmp_12 = __jsonConverters.quickListToJson(value.getTargets());
        if (_tmp_12 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_12);
        }
        final String _tmp_13 = __jsonConverters.repliesToJson(value.getLatestReplies());
        if (_tmp_13 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_13);
        }
        final String _tmp_14 = __jsonConverters.interestsToJson(value.getLatestInterested());
        if (_tmp_14 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_14);
        }
        final Integer _tmp_15;
        if (value.getInMyTimeline() == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = value.getInMyTimeline() ? 1 : 0;
        }
        if (_tmp_15 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_15);
        }
        final Integer _tmp_16;
        if (value.getRepliesDisabled() == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = value.getRepliesDisabled() ? 1 : 0;
        }
        if (_tmp_16 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_16);
        }
        // publishStatus is stored as the string the converter maps it to and is read back with
        // publishStatusFromValue.
        final String _tmp_17 = __jsonConverters.publishStatusToValue(value.getPublishStatus());
        if (_tmp_17 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_17);
        }
        final Long _tmp_18 = __jsonConverters.dateToMillis(value.getScheduledAt());
        if (_tmp_18 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_18);
        }
        final String _tmp_19 = __jsonConverters.stringListToJson(value.getPermissions());
        if (_tmp_19 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_19);
        }
        if (value.getPresentCount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getPresentCount());
        }
        // date, endDate, endTime and startTime are stored as text exactly as given;
        // observeAllEvents sorts on date, so that ordering is by text comparison of these strings.
        if (value.getDate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getEndDate());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getStartTime());
        }
        final Integer _tmp_20;
        if (value.getIsPresent() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = value.getIsPresent() ? 1 : 0;
        }
        if (_tmp_20 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_20);
        }
        final Integer _tmp_21;
        if (value.getCalendarOnly() == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = value.getCalendarOnly() ? 1 : 0;
        }
        if (_tmp_21 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_21);
        }
        if (value.getPlace() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPlace());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getVideoUrl());
        }
        final Integer _tmp_22;
        if (value.getCanRegister() == null) {
          _tmp_22 = null;
        } else {
          _tmp_22 = value.getCanRegister() ? 1 : 0;
        }
        if (_tmp_22 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_22);
        }
        // Position 39 is the last column in the list; the bound positions must match the 39
        // placeholders in createQuery one for one.
        final String _tmp_23 = __jsonConverters.presencesToJson(value.getLatestRegistered());
        if (_tmp_23 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_23);
        }
      }
    };
    // The deletion adapter is built but never stored or used.
    new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `events` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Event value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Binds the same 39 columns in the same order as the insert, then the id once more for the
    // WHERE clause.
    this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and throw, which leaves
        // updateEvent's transaction unmarked so it rolls back. Only the row whose id equals the
        // bound id changes; if no row has that id, nothing is written and no error is raised.
        return "UPDATE OR ABORT `events` SET `msgType` = ?,`id` = ?,`inGroupId` = ?,`channelId` = ?,`channel` = ?,`score` = ?,`createdAt` = ?,`lastEdit` = ?,`title` = ?,`content` = ?,`company` = ?,`account` = ?,`isPrivate` = ?,`replyCount` = ?,`interestCount` = ?,`isInterested` = ?,`isFollowing` = ?,`hasReplied` = ?,`attachments` = ?,`embeds` = ?,`targets` = ?,`latestReplies` = ?,`latestInterested` = ?,`inMyTimeline` = ?,`repliesDisabled` = ?,`publishStatus` = ?,`scheduledAt` = ?,`permissions` = ?,`presentCount` = ?,`date` = ?,`endDate` = ?,`endTime` = ?,`startTime` = ?,`isPresent` = ?,`calendarOnly` = ?,`place` = ?,`videoUrl` = ?,`canRegister` = ?,`latestRegistered` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Event value) {
        // Positions 1 to 39 repeat the insert binder exactly, so a change to either binder has to
        // be made in both.
        final String _tmp = __jsonConverters.msgTypeToName(value.getMsgType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getInGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInGroupId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelId());
        }
        final String _tmp_1 = __jsonConverters.channelToJson(value.getChannel());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getScore() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getScore());
        }
        final Long _tmp_2 = __jsonConverters.dateToMillis(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final Long _tmp_3 = __jsonConverters.dateToMillis(value.getLastEdit());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        final String _tmp_4 = __jsonConverters.companyToJson(value.getCompany());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5 = __jsonConverters.accountToJson(value.getAccount());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getIsPrivate() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getIsPrivate() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_6);
        }
        if (value.getReplyCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getReplyCount());
        }
        if (value.getInterestCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getInterestCount());
        }
        final Integer _tmp_7;
        if (value.getIsInterested() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getIsInterested() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getIsFollowing() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getIsFollowing() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getHasReplied() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getHasReplied() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_9);
        }
        final String _tmp_10 = __jsonConverters.filesToJson(value.getAttachments());
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_10);
        }
        final String _tmp_11 = __jsonConverters.embedItemsToJson(value.getEmbeds());
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_11);
        }
        final String _tmp_12 = __jsonConverters.quickListToJson(value.getTargets());
        if (_tmp_12 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_12);
        }
        final String _tmp_13 = __jsonConverters.repliesToJson(value.getLatestReplies());
        if (_tmp_13 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_13);
        }
        final String _tmp_14 = __jsonConverters.interestsToJson(value.getLatestInterested());
        if (_tmp_14 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_14);
        }
        final Integer _tmp_15;
        if (value.getInMyTimeline() == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = value.getInMyTimeline() ? 1 : 0;
        }
        if (_tmp_15 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_15);
        }
        final Integer _tmp_16;
        if (value.getRepliesDisabled() == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = value.getRepliesDisabled() ? 1 : 0;
        }
        if (_tmp_16 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_16);
        }
        final String _tmp_17 = __jsonConverters.publishStatusToValue(value.getPublishStatus());
        if (_tmp_17 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_17);
        }
        final Long _tmp_18 = __jsonConverters.dateToMillis(value.getScheduledAt());
        if (_tmp_18 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_18);
        }
        final String _tmp_19 = __jsonConverters.stringListToJson(value.getPermissions());
        if (_tmp_19 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_19);
        }
        if (value.getPresentCount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getPresentCount());
        }
        if (value.getDate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getEndDate());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getStartTime());
        }
        final Integer _tmp_20;
        if (value.getIsPresent() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = value.getIsPresent() ? 1 : 0;
        }
        if (_tmp_20 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_20);
        }
        final Integer _tmp_21;
        if (value.getCalendarOnly() == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = value.getCalendarOnly() ? 1 : 0;
        }
        if (_tmp_21 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_21);
        }
        if (value.getPlace() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPlace());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getVideoUrl());
        }
        final Integer _tmp_22;
        if (value.getCanRegister() == null) {
          _tmp_22 = null;
        } else {
          _tmp_22 = value.getCanRegister() ? 1 : 0;
        }
        if (_tmp_22 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_22);
        }
        final String _tmp_23 = __jsonConverters.presencesToJson(value.getLatestRegistered());
        if (_tmp_23 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_23);
        }
        // Position 40 feeds WHERE `id` = ?, while position 2 sets id to the value it already has.
        // If the Event's id is null this binds NULL, and since `id` = NULL is never true in SQL,
        // no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getId());
        }
      }
    };
    // Backs deleteAll; the SQL removes every row with no condition.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM events";
        return _query;
      }
    };
  }

  // Returns no converter classes, so Room is not asked to supply any converter instances;
  // JsonConverters is created directly in its field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes all rows from events in one transaction. If the delete throws,
  // setTransactionSuccessful is skipped and endTransaction rolls it back; the shared statement is
  // released in finally after the transaction ends, so it goes back for reuse either way.
  @Override
  public void deleteAll() {
    // Throws if called from inside a suspending Room transaction, where this blocking call must
    // not run.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Runs the inherited upsertList inside one transaction, so its writes commit together, or none
  // are kept if it throws. Transactions on one connection nest, so any write method of this class
  // it calls joins this outer transaction, and an inner one that ends without being marked
  // successful makes the whole transaction roll back.
  @Override
  public void upsertList(final List<? extends Event> values) {
    __db.beginTransaction();
    try {
      super.upsertList(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every Event in the list with the insert-or-replace statement in one transaction. If any
  // row fails, endTransaction runs without the success mark and no row from this call is kept. An
  // empty list commits an empty transaction and writes nothing. Two Events in one list with the
  // same key leave only the later one stored.
  @Override
  public void insertList(final List<? extends Event> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvent.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns LiveData of every row, ordered by date descending. The query does not run here: Room
  // runs the Callable on a background executor when the LiveData becomes active, and again
  // whenever the invalidation tracker reports a write to the events table, producing a fresh list
  // each time.
  @Override
  public LiveData<List<Event>> observeAllEvents() {
    // date is a text column, so DESC orders by string comparison: "10" sorts above "09" but below
    // "9". SQLite treats NULL as smaller than any value, so rows with no date come last.
    final String _sql = "SELECT * FROM events ORDER BY date DESC";
    // Takes a pooled query object with zero bind arguments; it is kept for the life of the
    // LiveData and is returned to the pool in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which writes should trigger a rerun; false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        // Runs the query on every invocation; the cursor is closed in finally, so an exception
        // while mapping a row still frees it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, before any row is read, so the
          // column order of SELECT * does not matter, and a missing column throws here instead of
          // yielding a wrong value later.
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
          final int _cursorIndexOfPresentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCount");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPresent");
          final int _cursorIndexOfCalendarOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarOnly");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
          final int _cursorIndexOfLatestRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRegistered");
          // Sized to the cursor's row count so the list does not need to grow; an empty table
          // gives an empty list, not null.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          // Each row becomes a new Event filled through setters; every column is checked with
          // isNull first so SQL NULL becomes a Java null rather than 0, false or an empty string.
          while (_cursor.moveToNext()) {
            final Event _item;
            _item = new Event();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMsgType);
            }
            // Inverse of msgTypeToName in the insert binder; whatever the converter returns for
            // the stored name, null included, is set on the Event.
            _item.setMsgType(__jsonConverters.msgTypeFromName(_tmp));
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
            // Text that channelToJson wrote is turned back into an object by channelFromJson.
            _item.setChannel(__jsonConverters.channelFromJson(_tmp_4));
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfScore);
            }
            // score was written with bindLong and is read back with getInt into an Integer.
            _item.setScore(_tmp_5);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // Stored milliseconds go back through dateFromMillis; a NULL column passes null to the
            // converter.
            _item.setCreatedAt(__jsonConverters.dateFromMillis(_tmp_6));
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _item.setLastEdit(__jsonConverters.dateFromMillis(_tmp_7));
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
            _item.setCompany(__jsonConverters.companyFromJson(_tmp_10));
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfAccount);
            }
            _item.setAccount(__jsonConverters.accountFromJson(_tmp_11));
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
              // Any nonzero stored value reads as true, not only 1: 1 gives true, 0 gives false,
              // NULL gives null, matching the three states the binders write.
              _tmp_13 = _tmp_12 != 0;
            }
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
            // Each list column is parsed back by the FromJson method paired with the ToJson method
            // used when it was written.
            _item.setAttachments(__jsonConverters.filesFromJson(_tmp_22));
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfEmbeds)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfEmbeds);
            }
            _item.setEmbeds(__jsonConverters.embedItemsFromJson(_tmp_23));
            final String _tmp_24;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(_cursorIndexOfTargets);
            }
            _item.setTargets(__jsonConverters.quickListFromJson(_tmp_24));
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfLatestReplies);
            }
            _item.setLatestReplies(__jsonConverters.repliesFromJson(_tmp_25));
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfLatestInterested);
            }
            _item.setLatestInterested(__jsonConverters.interestsFromJson(_tmp_26));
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
            _item.setPublishStatus(__jsonConverters.publishStatusFromValue(_tmp_31));
            final Long _tmp_32;
            if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getLong(_cursorIndexOfScheduledAt);
            }
            _item.setScheduledAt(__jsonConverters.dateFromMillis(_tmp_32));
            final String _tmp_33;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // permissions, a list of strings stored as one text value, is rebuilt by
            // stringListFromJson.
            _item.setPermissions(__jsonConverters.stringListFromJson(_tmp_33));
            final Integer _tmp_34;
            if (_cursor.isNull(_cursorIndexOfPresentCount)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getInt(_cursorIndexOfPresentCount);
            }
            _item.setPresentCount(_tmp_34);
            final String _tmp_35;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_35 = null;
            } else {
              _tmp_35 = _cursor.getString(_cursorIndexOfDate);
            }
            // date comes back as the same text that was bound, with no conversion.
            _item.setDate(_tmp_35);
            final String _tmp_36;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _cursor.getString(_cursorIndexOfEndDate);
            }
            _item.setEndDate(_tmp_36);
            final String _tmp_37;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_37 = null;
            } else {
              _tmp_37 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _item.setEndTime(_tmp_37);
            final String _tmp_38;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_38 = null;
            } else {
              _tmp_38 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _item.setStartTime(_tmp_38);
            final Integer _tmp_39;
            if (_cursor.isNull(_cursorIndexOfIsPresent)) {
              _tmp_39 = null;
            } else {
              _tmp_39 = _cursor.getInt(_cursorIndexOfIsPresent);
            }
            final Boolean _tmp_40;
            if (_tmp_39 == null) {
              _tmp_40 = null;
            } else {
              _tmp_40 = _tmp_39 != 0;
            }
            _item.setIsPresent(_tmp_40);
            final Integer _tmp_41;
            if (_cursor.isNull(_cursorIndexOfCalendarOnly)) {
              _tmp_41 = null;
            } else {
              _tmp_41 = _cursor.getInt(_cursorIndexOfCalendarOnly);
            }
            final Boolean _tmp_42;
            if (_tmp_41 == null) {
              _tmp_42 = null;
            } else {
              _tmp_42 = _tmp_41 != 0;
            }
            _item.setCalendarOnly(_tmp_42);
            final String _tmp_43;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmp_43 = null;
            } else {
              _tmp_43 = _cursor.getString(_cursorIndexOfPlace);
            }
            _item.setPlace(_tmp_43);
            final String _tmp_44;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmp_44 = null;
            } else {
              _tmp_44 = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _item.setVideoUrl(_tmp_44);
            final Integer _tmp_45;
            if (_cursor.isNull(_cursorIndexOfCanRegister)) {
              _tmp_45 = null;
            } else {
              _tmp_45 = _cursor.getInt(_cursorIndexOfCanRegister);
            }
            final Boolean _tmp_46;
            if (_tmp_45 == null) {
              _tmp_46 = null;
            } else {
              _tmp_46 = _tmp_45 != 0;
            }
            _item.setCanRegister(_tmp_46);
            final String _tmp_47;
            if (_cursor.isNull(_cursorIndexOfLatestRegistered)) {
              _tmp_47 = null;
            } else {
              _tmp_47 = _cursor.getString(_cursorIndexOfLatestRegistered);
            }
            // latestRegistered is the last column; once every setter has run, the built Event is
            // added to the list in cursor order, which is the ORDER BY order.
            _item.setLatestRegistered(__jsonConverters.presencesFromJson(_tmp_47));
            _result.add(_item);
          }
          // The list goes back to Room, which posts it to the LiveData's observers.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when this Callable is garbage-collected; until then every rerun
        // reuses the same _statement.
        _statement.release();
      }
    });
  }

  // Varargs form of insertList: same insert-or-replace statement, same single transaction and the
  // same all-or-nothing result; with no arguments it writes nothing.
  @Override
  public void insertEvents(final Event... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in array order with the one compiled insert statement.
      __insertionAdapterOfEvent.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one existing row matched by the item's id inside its own transaction; unlike the
  // insert methods, it creates no row when none matches.
  @Override
  public void updateEvent(final Event item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 40 positions for the item and executes the UPDATE once; an exception here
      // skips the success mark, so endTransaction rolls the update back.
      __updateAdapterOfEvent.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
