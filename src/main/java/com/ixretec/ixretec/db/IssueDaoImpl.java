/*
 * Stores issues and issue categories in two SQLite tables through Room, turning each field of an
 * IssueV2 or IssueCategory into a column value and back. Nested objects, lists and enums pass
 * through one shared JsonConverters instance as text, dates become epoch milliseconds, and Boolean
 * fields become 1, 0 or NULL. Writes use adapters and shared delete statements built in the
 * constructor, and each write runs inside a transaction on the same RoomDatabase. Reads come back
 * as LiveData that re-runs its query when the watched table changes, as a paging source ordered by
 * issue number, or as a one-shot count. Updates match a row on both id and isMyIssue, while the
 * deletes split issues by that flag.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.json.IssueDao;
import app.json.JsonConverters;

import com.ixretec.ixretec.api.model.Assignee;
import com.ixretec.ixretec.api.model.CustomFieldEntry;
import com.ixretec.ixretec.api.model.IssueCategory;
import com.ixretec.ixretec.api.model.IssueLocationType;
import com.ixretec.ixretec.api.model.IssueStatus;
import com.ixretec.ixretec.api.model.IssueV2;
import com.ixretec.ixretec.api.model.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Silences the unchecked warning from the raw ArrayList in convertRows and the deprecation
 * warnings from the older DataSource paging API used by getMyIssuesPaged.
 */
@SuppressWarnings({"deprecation", "unchecked"})
public final class IssueDaoImpl extends IssueDao {
   // Shared by every method. It supplies transactions, the connection that DBUtil.query reads
   // from, and the invalidation tracker that re-runs the LiveData queries after writes.
   private final RoomDatabase database;

   // Writes whole IssueV2 rows with INSERT OR REPLACE. Both insertIssueArray and insertIssues use
   // it, and it rebinds the same SQL for each element.
   private final EntityInsertionAdapter<IssueV2> issueInsertionAdapter;

   // Writes IssueCategory rows with INSERT OR REPLACE, used by insertCategories.
   private final EntityInsertionAdapter<IssueCategory> categoryInsertionAdapter;

   // Rewrites an existing issue row in place. The row is found by the id and isMyIssue of the
   // value passed in, and updateIssue uses this adapter.
   private final EntityDeletionOrUpdateAdapter<IssueV2> issueUpdateAdapter;

   // Field initializers run before the constructor body, so this instance exists before any
   // adapter below can call bind. Every write and every read in this class goes through it, so the
   // same text formats are used in both directions.
   private final JsonConverters converters = new JsonConverters();

   // Deletes every issue whose isMyIssue column equals 0. It can be reused across calls through
   // acquire and release.
   private final SharedSQLiteStatement deleteOthersIssuesStatement;

   // Deletes every issue whose isMyIssue column equals 1. It is the counterpart of
   // deleteOthersIssuesStatement.
   private final SharedSQLiteStatement deleteMyIssuesStatement;

   // Removes every row of issue_categories, with no filter.
   private final SharedSQLiteStatement deleteCategoriesStatement;

   // Builds all adapters and shared statements once, against the database passed in. Each
   // anonymous class keeps a reference to this DAO so that its bind can reach the converters
   // field.
   public IssueDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.issueInsertionAdapter = new EntityInsertionAdapter<IssueV2>(__db) {
         @Override
         public String createQuery() {
            // The column list sets the placeholder positions that bind fills, from 1 to 39. A new
            // column must be added here, in both bind methods of the issue adapters, and in the
            // two readers, all in the same order. OR REPLACE means a clash on a unique key deletes
            // the old row and inserts this one instead of failing.
            return "INSERT OR REPLACE INTO `issuesv2` (`msgType`,`id`,`inGroupId`,`channelId`,`channel`,`score`,`createdAt`,`lastEdit`,`title`,`content`,`company`,`account`,`isPrivate`,`replyCount`,`interestCount`,`isInterested`,`isFollowing`,`hasReplied`,`attachments`,`embeds`,`targets`,`latestReplies`,`latestInterested`,`inMyTimeline`,`repliesDisabled`,`publishStatus`,`scheduledAt`,`permissions`,`issueNumber`,`issuePrefix`,`location`,`locationCoordinates`,`locationType`,`status`,`category`,`externalIssue`,`assignees`,`isMyIssue`,`customFieldEntries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, IssueV2 value) {
            // The message type is stored as the name produced by the converter. If the converter
            // returns null, for example for a missing type, the column is NULL.
            final String _tmp = IssueDaoImpl.this.converters.msgTypeToName(value.getMsgType());
            if (_tmp == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, _tmp);
            }
            // A null id is stored as NULL here, but updates and counts later match with id = ?,
            // which never matches NULL in SQL. A row without an id can therefore only be reached
            // by the bulk deletes.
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
            // The channel object is stored as one JSON text column. Reads rebuild it with
            // channelFromJson, so the two converter methods must stay compatible with each other.
            final String _tmp_1 = IssueDaoImpl.this.converters.channelToJson(value.getChannel());
            if (_tmp_1 == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, _tmp_1);
            }
            // A boxed Integer score is widened to long for binding. A null score stays NULL
            // instead of becoming 0.
            if (value.getScore() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindLong(6, value.getScore());
            }
            // Timestamps are stored as milliseconds. The Long stays boxed so a null date is stored
            // as NULL, and the reader turns it back with dateFromMillis.
            final Long _tmp_2 = IssueDaoImpl.this.converters.dateToMillis(value.getCreatedAt());
            if (_tmp_2 == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindLong(7, _tmp_2);
            }
            final Long _tmp_3 = IssueDaoImpl.this.converters.dateToMillis(value.getLastEdit());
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
            // Company and account, on the next binding, are stored as JSON text, the same way as
            // the channel.
            final String _tmp_4 = IssueDaoImpl.this.converters.companyToJson(value.getCompany());
            if (_tmp_4 == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, _tmp_4);
            }
            final String _tmp_5 = IssueDaoImpl.this.converters.accountToJson(value.getAccount());
            if (_tmp_5 == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, _tmp_5);
            }
            // Nullable Booleans are kept as three states: null becomes NULL, true becomes 1 and
            // false becomes 0. The readers turn any non-zero value back into true, so a stored 1
            // reads as true.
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
            // The reply and interest counts are nullable, so a missing count stays NULL instead of
            // being stored as zero.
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
            // Each list, such as attachments, embeds, targets, latest replies and latest
            // interested, is stored as one JSON string column instead of in a separate table.
            // Changing one entry means rewriting the whole column.
            final String _tmp_10 = IssueDaoImpl.this.converters.filesToJson(value.getAttachments());
            if (_tmp_10 == null) {
               stmt.bindNull(19);
            } else {
               stmt.bindString(19, _tmp_10);
            }
            final String _tmp_11 = IssueDaoImpl.this.converters.embedItemsToJson(value.getEmbeds());
            if (_tmp_11 == null) {
               stmt.bindNull(20);
            } else {
               stmt.bindString(20, _tmp_11);
            }
            final String _tmp_12 = IssueDaoImpl.this.converters.quickListToJson(value.getTargets());
            if (_tmp_12 == null) {
               stmt.bindNull(21);
            } else {
               stmt.bindString(21, _tmp_12);
            }
            final String _tmp_13 = IssueDaoImpl.this.converters.repliesToJson(value.getLatestReplies());
            if (_tmp_13 == null) {
               stmt.bindNull(22);
            } else {
               stmt.bindString(22, _tmp_13);
            }
            final String _tmp_14 = IssueDaoImpl.this.converters.interestsToJson(value.getLatestInterested());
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
            // The publish status is stored as the string value from publishStatusToValue and read
            // back with publishStatusFromValue.
            final String _tmp_17 = IssueDaoImpl.this.converters.publishStatusToValue(value.getPublishStatus());
            if (_tmp_17 == null) {
               stmt.bindNull(26);
            } else {
               stmt.bindString(26, _tmp_17);
            }
            final Long _tmp_18 = IssueDaoImpl.this.converters.dateToMillis(value.getScheduledAt());
            if (_tmp_18 == null) {
               stmt.bindNull(27);
            } else {
               stmt.bindLong(27, _tmp_18);
            }
            // Permissions are a list of strings stored as JSON text.
            final String _tmp_19 = IssueDaoImpl.this.converters.stringListToJson(value.getPermissions());
            if (_tmp_19 == null) {
               stmt.bindNull(28);
            } else {
               stmt.bindString(28, _tmp_19);
            }
            // issueNumber is a primitive int, so it is always bound and never NULL.
            // getMyIssuesPaged sorts on this column.
            stmt.bindLong(29, value.getIssueNumber());
            if (value.getIssuePrefix() == null) {
               stmt.bindNull(30);
            } else {
               stmt.bindString(30, value.getIssuePrefix());
            }
            if (value.getLocation() == null) {
               stmt.bindNull(31);
            } else {
               stmt.bindString(31, value.getLocation());
            }
            // Location coordinates are stored as JSON text of the Point object. The location type
            // and status on the following bindings are stored as strings.
            final String _tmp_20 = IssueDaoImpl.this.converters.pointToJson(value.getLocationCoordinates());
            if (_tmp_20 == null) {
               stmt.bindNull(32);
            } else {
               stmt.bindString(32, _tmp_20);
            }
            final String _tmp_21 = IssueDaoImpl.this.converters.issueLocationTypeToString(value.getLocationType());
            if (_tmp_21 == null) {
               stmt.bindNull(33);
            } else {
               stmt.bindString(33, _tmp_21);
            }
            final String _tmp_22 = IssueDaoImpl.this.converters.issueStatusToString(value.getStatus());
            if (_tmp_22 == null) {
               stmt.bindNull(34);
            } else {
               stmt.bindString(34, _tmp_22);
            }
            // The issue's category is stored as a JSON copy inside the issue row. It is not a link
            // to issue_categories, so later changes to that table do not reach issues that are
            // already stored.
            final String _tmp_23 = IssueDaoImpl.this.converters.issueCategoryToJson(value.getCategory());
            if (_tmp_23 == null) {
               stmt.bindNull(35);
            } else {
               stmt.bindString(35, _tmp_23);
            }
            if (value.getExternalIssue() == null) {
               stmt.bindNull(36);
            } else {
               stmt.bindString(36, value.getExternalIssue());
            }
            final String _tmp_24 = IssueDaoImpl.this.converters.assigneesToJson(value.getAssignees());
            if (_tmp_24 == null) {
               stmt.bindNull(37);
            } else {
               stmt.bindString(37, _tmp_24);
            }
            // isMyIssue is a primitive boolean, so it is always 0 or 1. The delete statements and
            // the paged query match exactly these two literals, so this encoding must not change
            // without changing them too.
            final int _tmp_25 = value.isMyIssue() ? 1 : 0;
            stmt.bindLong(38, _tmp_25);
            // Custom field entries are the last column, at placeholder 39, matching the end of the
            // column list above.
            final String _tmp_26 = IssueDaoImpl.this.converters.customFieldEntriesToJson(value.getCustomFieldEntries());
            if (_tmp_26 == null) {
               stmt.bindNull(39);
            } else {
               stmt.bindString(39, _tmp_26);
            }
         }
      };
      // Adapter for category rows. Its seven placeholders follow the column order of its query.
      this.categoryInsertionAdapter = new EntityInsertionAdapter<IssueCategory>(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE lets insertCategories overwrite a category that is already stored when it
            // clashes on a unique key, instead of throwing.
            return "INSERT OR REPLACE INTO `issue_categories` (`id`,`hasStatus`,`visibility`,`name`,`note`,`parentId`,`hasChildren`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, IssueCategory value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            final int _tmp = value.getHasStatus() ? 1 : 0;
            stmt.bindLong(2, _tmp);
            // Visibility is stored as the name from the converter and restored with
            // issueCategoryVisibilityFromName in both category readers.
            final String _tmp_1 = IssueDaoImpl.this.converters.issueCategoryVisibilityToName(value.getVisibility());
            if (_tmp_1 == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, _tmp_1);
            }
            if (value.getName() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getName());
            }
            if (value.getNote() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getNote());
            }
            // A null parentId is stored as NULL. That is what getRootCategories selects with IS
            // NULL, so top-level categories must have a null parent, not an empty string.
            if (value.getParentId() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getParentId());
            }
            final int _tmp_2 = value.getHasChildren() ? 1 : 0;
            stmt.bindLong(7, _tmp_2);
         }
      };
      new EntityDeletionOrUpdateAdapter<IssueV2>(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `issuesv2` WHERE `id` = ? AND `isMyIssue` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, IssueV2 value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            final int _tmp = value.isMyIssue() ? 1 : 0;
            stmt.bindLong(2, _tmp);
         }
      };
      // Update adapter for issues. The SET list covers every column, and the WHERE clause finds
      // the row by id and isMyIssue.
      this.issueUpdateAdapter = new EntityDeletionOrUpdateAdapter<IssueV2>(__db) {
         @Override
         public String createQuery() {
            // There are 39 SET placeholders plus 2 WHERE placeholders, 41 in all. OR ABORT makes a
            // constraint violation throw and undo this statement. Because the WHERE values come
            // from the same object as the SET values, id and isMyIssue end up unchanged.
            return "UPDATE OR ABORT `issuesv2` SET `msgType` = ?,`id` = ?,`inGroupId` = ?,`channelId` = ?,`channel` = ?,`score` = ?,`createdAt` = ?,`lastEdit` = ?,`title` = ?,`content` = ?,`company` = ?,`account` = ?,`isPrivate` = ?,`replyCount` = ?,`interestCount` = ?,`isInterested` = ?,`isFollowing` = ?,`hasReplied` = ?,`attachments` = ?,`embeds` = ?,`targets` = ?,`latestReplies` = ?,`latestInterested` = ?,`inMyTimeline` = ?,`repliesDisabled` = ?,`publishStatus` = ?,`scheduledAt` = ?,`permissions` = ?,`issueNumber` = ?,`issuePrefix` = ?,`location` = ?,`locationCoordinates` = ?,`locationType` = ?,`status` = ?,`category` = ?,`externalIssue` = ?,`assignees` = ?,`isMyIssue` = ?,`customFieldEntries` = ? WHERE `id` = ? AND `isMyIssue` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, IssueV2 value) {
            final String _tmp = IssueDaoImpl.this.converters.msgTypeToName(value.getMsgType());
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
            final String _tmp_1 = IssueDaoImpl.this.converters.channelToJson(value.getChannel());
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
            final Long _tmp_2 = IssueDaoImpl.this.converters.dateToMillis(value.getCreatedAt());
            if (_tmp_2 == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindLong(7, _tmp_2);
            }
            final Long _tmp_3 = IssueDaoImpl.this.converters.dateToMillis(value.getLastEdit());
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
            final String _tmp_4 = IssueDaoImpl.this.converters.companyToJson(value.getCompany());
            if (_tmp_4 == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, _tmp_4);
            }
            final String _tmp_5 = IssueDaoImpl.this.converters.accountToJson(value.getAccount());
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
            final String _tmp_10 = IssueDaoImpl.this.converters.filesToJson(value.getAttachments());
            if (_tmp_10 == null) {
               stmt.bindNull(19);
            } else {
               stmt.bindString(19, _tmp_10);
            }
            final String _tmp_11 = IssueDaoImpl.this.converters.embedItemsToJson(value.getEmbeds());
            if (_tmp_11 == null) {
               stmt.bindNull(20);
            } else {
               stmt.bindString(20, _tmp_11);
            }
            final String _tmp_12 = IssueDaoImpl.this.converters.quickListToJson(value.getTargets());
            if (_tmp_12 == null) {
               stmt.bindNull(21);
            } else {
               stmt.bindString(21, _tmp_12);
            }
            final String _tmp_13 = IssueDaoImpl.this.converters.repliesToJson(value.getLatestReplies());
            if (_tmp_13 == null) {
               stmt.bindNull(22);
            } else {
               stmt.bindString(22, _tmp_13);
            }
            final String _tmp_14 = IssueDaoImpl.this.converters.interestsToJson(value.getLatestInterested());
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
            final String _tmp_17 = IssueDaoImpl.this.converters.publishStatusToValue(value.getPublishStatus());
            if (_tmp_17 == null) {
               stmt.bindNull(26);
            } else {
               stmt.bindString(26, _tmp_17);
            }
            final Long _tmp_18 = IssueDaoImpl.this.converters.dateToMillis(value.getScheduledAt());
            if (_tmp_18 == null) {
               stmt.bindNull(27);
            } else {
               stmt.bindLong(27, _tmp_18);
            }
            final String _tmp_19 = IssueDaoImpl.this.converters.stringListToJson(value.getPermissions());
            if (_tmp_19 == null) {
               stmt.bindNull(28);
            } else {
               stmt.bindString(28, _tmp_19);
            }
            // issueNumber is bound unconditionally here as well. An update therefore always
            // overwrites the stored number with the value from the object, even when that value is
            // 0.
            stmt.bindLong(29, value.getIssueNumber());
            if (value.getIssuePrefix() == null) {
               stmt.bindNull(30);
            } else {
               stmt.bindString(30, value.getIssuePrefix());
            }
            if (value.getLocation() == null) {
               stmt.bindNull(31);
            } else {
               stmt.bindString(31, value.getLocation());
            }
            final String _tmp_20 = IssueDaoImpl.this.converters.pointToJson(value.getLocationCoordinates());
            if (_tmp_20 == null) {
               stmt.bindNull(32);
            } else {
               stmt.bindString(32, _tmp_20);
            }
            final String _tmp_21 = IssueDaoImpl.this.converters.issueLocationTypeToString(value.getLocationType());
            if (_tmp_21 == null) {
               stmt.bindNull(33);
            } else {
               stmt.bindString(33, _tmp_21);
            }
            final String _tmp_22 = IssueDaoImpl.this.converters.issueStatusToString(value.getStatus());
            if (_tmp_22 == null) {
               stmt.bindNull(34);
            } else {
               stmt.bindString(34, _tmp_22);
            }
            final String _tmp_23 = IssueDaoImpl.this.converters.issueCategoryToJson(value.getCategory());
            if (_tmp_23 == null) {
               stmt.bindNull(35);
            } else {
               stmt.bindString(35, _tmp_23);
            }
            if (value.getExternalIssue() == null) {
               stmt.bindNull(36);
            } else {
               stmt.bindString(36, value.getExternalIssue());
            }
            final String _tmp_24 = IssueDaoImpl.this.converters.assigneesToJson(value.getAssignees());
            if (_tmp_24 == null) {
               stmt.bindNull(37);
            } else {
               stmt.bindString(37, _tmp_24);
            }
            // Position 38 writes the flag into the SET list. Position 41 below reuses the same
            // value to find the row.
            final int _tmp_25 = value.isMyIssue() ? 1 : 0;
            stmt.bindLong(38, _tmp_25);
            final String _tmp_26 = IssueDaoImpl.this.converters.customFieldEntriesToJson(value.getCustomFieldEntries());
            if (_tmp_26 == null) {
               stmt.bindNull(39);
            } else {
               stmt.bindString(39, _tmp_26);
            }
            // Position 40 is the WHERE id. A null id is bound as NULL, and id = NULL is never
            // true, so updating an issue without an id changes no row.
            if (value.getId() == null) {
               stmt.bindNull(40);
            } else {
               stmt.bindString(40, value.getId());
            }
            // Position 41 is the WHERE flag. If an issue's isMyIssue was changed in memory after
            // it was stored, it no longer matches its old row, and the update changes nothing.
            final int _tmp_27 = value.isMyIssue() ? 1 : 0;
            stmt.bindLong(41, _tmp_27);
         }
      };
      new EntityDeletionOrUpdateAdapter<IssueCategory>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `issue_categories` SET `id` = ?,`hasStatus` = ?,`visibility` = ?,`name` = ?,`note` = ?,`parentId` = ?,`hasChildren` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, IssueCategory value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.getId());
            }
            final int _tmp = value.getHasStatus() ? 1 : 0;
            stmt.bindLong(2, _tmp);
            final String _tmp_1 = IssueDaoImpl.this.converters.issueCategoryVisibilityToName(value.getVisibility());
            if (_tmp_1 == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, _tmp_1);
            }
            if (value.getName() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getName());
            }
            if (value.getNote() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getNote());
            }
            if (value.getParentId() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getParentId());
            }
            final int _tmp_2 = value.getHasChildren() ? 1 : 0;
            stmt.bindLong(7, _tmp_2);
            if (value.getId() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getId());
            }
         }
      };
      // Shared statement for deleteOthersIssues. The SQL has no parameters, so nothing is bound
      // before it runs.
      this.deleteOthersIssuesStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM issuesv2 WHERE isMyIssue = 0";
            return _query;
         }
      };
      // Shared statement for deleteMyIssues, which matches the rows where the flag equals 1.
      this.deleteMyIssuesStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM issuesv2 WHERE isMyIssue = 1";
            return _query;
         }
      };
      // Shared statement for deleteCategories. Issues keep their JSON copy of the category, so
      // this delete does not touch them.
      this.deleteCategoriesStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM issue_categories";
            return _query;
         }
      };
   }

   // Returns an empty list, so callers need to register no converters from outside. This DAO
   // creates its own JsonConverters in a field.
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void deleteOthersIssues() {
      // A Room check that this blocking call is not made from inside a suspending, coroutine-based
      // transaction.
      this.database.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction starts and released in finally. This
      // returns it for reuse even when the delete throws.
      final SupportSQLiteStatement _stmt = this.deleteOthersIssuesStatement.acquire();
      this.database.beginTransaction();
      try {
         // The number of deleted rows is ignored. Deleting from an empty table is not an error and
         // affects 0 rows.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         // If setTransactionSuccessful was not reached, for example because the delete threw,
         // endTransaction rolls the change back.
         this.database.endTransaction();
         this.deleteOthersIssuesStatement.release(_stmt);
      }
   }

   @Override
   public void deleteCategories() {
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.deleteCategoriesStatement.acquire();
      this.database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteCategoriesStatement.release(_stmt);
      }
   }

   @Override
   public void deleteMyIssues() {
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.deleteMyIssuesStatement.acquire();
      this.database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteMyIssuesStatement.release(_stmt);
      }
   }

   @Override
   public void upsertIssues(final List<IssueV2> issues, final boolean removeOthers) {
      this.database.beginTransaction();
      try {
         super.upsertIssues(issues, removeOthers);
         // This is reached only if the superclass call returned normally. An exception skips it,
         // and the finally block rolls back everything the upsert wrote.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void upsertCategories(final List<IssueCategory> categories) {
      this.database.beginTransaction();
      try {
         super.upsertCategories(categories);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public LiveData<List<IssueCategory>> getCategoriesByParent(final String parentId) {
      final String _sql = "SELECT * FROM issue_categories WHERE parentId = ?";
      // The query object comes from Room's pool and has room for 1 argument. It is kept for as
      // long as the LiveData may re-run it, and it is released in finalize below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (parentId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, parentId);
      }
      // The LiveData watches only issue_categories and runs the Callable again after each change
      // to that table while it is observed. Passing false means the query does not run inside a
      // transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[] {"issue_categories"}, false, new Callable<List<IssueCategory>>() {
         @Override
         public List<IssueCategory> call() throws Exception {
            // The cursor is opened on every run of the Callable and closed in finally. The
            // statement stays bound so that later runs can reuse it.
            final Cursor _cursor = DBUtil.query(IssueDaoImpl.this.database, _statement, false, null);
            try {
               // Column positions are looked up by name once per run. A renamed or missing column
               // throws here, instead of reading the wrong column.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfHasStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hasStatus");
               final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
               final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
               final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildren");
               // The list is pre-sized to the row count. With no matching rows the loop does not
               // run, and an empty list is returned, never null.
               final List<IssueCategory> _result = new ArrayList<IssueCategory>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final IssueCategory _item;
                  final String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }
                  final boolean _tmpHasStatus;
                  final int _tmp;
                  // hasStatus is rebuilt as any non-zero value, so a stored 1 reads as true and 0
                  // as false.
                  _tmp = _cursor.getInt(_cursorIndexOfHasStatus);
                  _tmpHasStatus = _tmp != 0;
                  final IssueCategory.Visibility _tmpVisibility;
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfVisibility)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfVisibility);
                  }
                  // The visibility name, or null for a NULL column, goes through the same
                  // converter used on write. Unknown names are handled by that converter.
                  _tmpVisibility = IssueDaoImpl.this.converters.issueCategoryVisibilityFromName(_tmp_1);
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  final String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }
                  final String _tmpParentId;
                  if (_cursor.isNull(_cursorIndexOfParentId)) {
                     _tmpParentId = null;
                  } else {
                     _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                  }
                  final boolean _tmpHasChildren;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfHasChildren);
                  _tmpHasChildren = _tmp_2 != 0;
                  // Every column of a category goes through the constructor, in the constructor's
                  // parameter order. That order differs from a plain reading of the columns only
                  // in placement, so it must match the IssueCategory signature.
                  _item = new IssueCategory(_tmpId,_tmpHasStatus,_tmpVisibility,_tmpName,_tmpNote,_tmpParentId,_tmpHasChildren);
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

   @Override
   public LiveData<IssueV2> getIssueById(final String id) {
      final String _sql = "SELECT * FROM issuesv2 WHERE id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (id == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, id);
      }
      // The whole issuesv2 table is watched. Any write to any issue re-runs this single-row query,
      // not only writes to this id.
      return this.database.getInvalidationTracker().createLiveData(new String[] {"issuesv2"}, false, new Callable<IssueV2>() {
         @Override
         public IssueV2 call() throws Exception {
            final Cursor _cursor = DBUtil.query(IssueDaoImpl.this.database, _statement, false, null);
            try {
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
               final int _cursorIndexOfIssueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "issueNumber");
               final int _cursorIndexOfIssuePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "issuePrefix");
               final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
               final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
               final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
               final int _cursorIndexOfExternalIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIssue");
               final int _cursorIndexOfAssignees = CursorUtil.getColumnIndexOrThrow(_cursor, "assignees");
               final int _cursorIndexOfIsMyIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyIssue");
               final int _cursorIndexOfCustomFieldEntries = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldEntries");
               final IssueV2 _result;
               // moveToFirst returns false when no row matched. In that case the result becomes
               // null, and the LiveData emits null instead of throwing.
               if (_cursor.moveToFirst()) {
                  // The first eleven values are read here because IssueV2's constructor takes
                  // them. The other columns are set afterwards through setters.
                  final int _tmpIssueNumber;
                  // issueNumber is read as a plain int, matching its primitive binding on write.
                  // There is no null check because it is never stored as NULL.
                  _tmpIssueNumber = _cursor.getInt(_cursorIndexOfIssueNumber);
                  final String _tmpIssuePrefix;
                  if (_cursor.isNull(_cursorIndexOfIssuePrefix)) {
                     _tmpIssuePrefix = null;
                  } else {
                     _tmpIssuePrefix = _cursor.getString(_cursorIndexOfIssuePrefix);
                  }
                  final String _tmpLocation;
                  if (_cursor.isNull(_cursorIndexOfLocation)) {
                     _tmpLocation = null;
                  } else {
                     _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                  }
                  final String _tmp;
                  if (_cursor.isNull(_cursorIndexOfLocationCoordinates)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfLocationCoordinates);
                  }
                  final Point _tmpLocationCoordinates;
                  // The JSON is handed to the converter even when it is null. The converter
                  // decides what a missing location becomes.
                  _tmpLocationCoordinates = IssueDaoImpl.this.converters.pointFromJson(_tmp);
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfLocationType)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfLocationType);
                  }
                  final IssueLocationType _tmpLocationType;
                  _tmpLocationType = IssueDaoImpl.this.converters.issueLocationTypeFromValue(_tmp_1);
                  final String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfStatus)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
                  }
                  final IssueStatus _tmpStatus;
                  _tmpStatus = IssueDaoImpl.this.converters.issueStatusFromValue(_tmp_2);
                  final String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfCategory)) {
                     _tmp_3 = null;
                  } else {
                     _tmp_3 = _cursor.getString(_cursorIndexOfCategory);
                  }
                  final IssueCategory _tmpCategory;
                  _tmpCategory = IssueDaoImpl.this.converters.issueCategoryFromJson(_tmp_3);
                  final String _tmpExternalIssue;
                  if (_cursor.isNull(_cursorIndexOfExternalIssue)) {
                     _tmpExternalIssue = null;
                  } else {
                     _tmpExternalIssue = _cursor.getString(_cursorIndexOfExternalIssue);
                  }
                  final String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfAssignees)) {
                     _tmp_4 = null;
                  } else {
                     _tmp_4 = _cursor.getString(_cursorIndexOfAssignees);
                  }
                  final List<Assignee> _tmpAssignees;
                  _tmpAssignees = IssueDaoImpl.this.converters.assigneesFromJson(_tmp_4);
                  final boolean _tmpIsMyIssue;
                  final int _tmp_5;
                  // isMyIssue comes back as a primitive boolean: any non-zero value is true.
                  // Together with the id, it is the flag that updates and deletes match on.
                  _tmp_5 = _cursor.getInt(_cursorIndexOfIsMyIssue);
                  _tmpIsMyIssue = _tmp_5 != 0;
                  final String _tmp_6;
                  if (_cursor.isNull(_cursorIndexOfCustomFieldEntries)) {
                     _tmp_6 = null;
                  } else {
                     _tmp_6 = _cursor.getString(_cursorIndexOfCustomFieldEntries);
                  }
                  final List<CustomFieldEntry> _tmpCustomFieldEntries;
                  _tmpCustomFieldEntries = IssueDaoImpl.this.converters.customFieldEntriesFromJson(_tmp_6);
                  // The constructor's argument order must match the IssueV2 signature. A mistake
                  // there puts one field's value into another field without any error.
                  _result = new IssueV2(_tmpIssueNumber,_tmpIssuePrefix,_tmpLocation,_tmpLocationCoordinates,_tmpLocationType,_tmpStatus,_tmpCategory,_tmpExternalIssue,_tmpAssignees,_tmpIsMyIssue,_tmpCustomFieldEntries);
                  final String _tmp_7;
                  if (_cursor.isNull(_cursorIndexOfMsgType)) {
                     _tmp_7 = null;
                  } else {
                     _tmp_7 = _cursor.getString(_cursorIndexOfMsgType);
                  }
                  // The setters run after construction. The msgType and the other values set here
                  // are the mutable properties that the constructor does not take.
                  _result.setMsgType(IssueDaoImpl.this.converters.msgTypeFromName(_tmp_7));
                  final String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }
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
                  final String _tmp_8;
                  if (_cursor.isNull(_cursorIndexOfChannel)) {
                     _tmp_8 = null;
                  } else {
                     _tmp_8 = _cursor.getString(_cursorIndexOfChannel);
                  }
                  _result.setChannel(IssueDaoImpl.this.converters.channelFromJson(_tmp_8));
                  final Integer _tmpScore;
                  if (_cursor.isNull(_cursorIndexOfScore)) {
                     _tmpScore = null;
                  } else {
                     // The score stays boxed. A NULL column becomes null, not 0, so callers can
                     // tell a missing score from zero.
                     _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                  }
                  _result.setScore(_tmpScore);
                  final Long _tmp_9;
                  if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                     _tmp_9 = null;
                  } else {
                     _tmp_9 = _cursor.getLong(_cursorIndexOfCreatedAt);
                  }
                  // Milliseconds are read as Long only when the column is not NULL. A value such
                  // as 1000 becomes a date one second after the epoch, through dateFromMillis.
                  _result.setCreatedAt(IssueDaoImpl.this.converters.dateFromMillis(_tmp_9));
                  final Long _tmp_10;
                  if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                     _tmp_10 = null;
                  } else {
                     _tmp_10 = _cursor.getLong(_cursorIndexOfLastEdit);
                  }
                  _result.setLastEdit(IssueDaoImpl.this.converters.dateFromMillis(_tmp_10));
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
                  final String _tmp_11;
                  if (_cursor.isNull(_cursorIndexOfCompany)) {
                     _tmp_11 = null;
                  } else {
                     _tmp_11 = _cursor.getString(_cursorIndexOfCompany);
                  }
                  _result.setCompany(IssueDaoImpl.this.converters.companyFromJson(_tmp_11));
                  final String _tmp_12;
                  if (_cursor.isNull(_cursorIndexOfAccount)) {
                     _tmp_12 = null;
                  } else {
                     _tmp_12 = _cursor.getString(_cursorIndexOfAccount);
                  }
                  _result.setAccount(IssueDaoImpl.this.converters.accountFromJson(_tmp_12));
                  final Boolean _tmpIsPrivate;
                  final Integer _tmp_13;
                  if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
                     _tmp_13 = null;
                  } else {
                     _tmp_13 = _cursor.getInt(_cursorIndexOfIsPrivate);
                  }
                  // A nullable Boolean is restored here: NULL gives null, 0 gives false, and any
                  // other integer gives true. This reverses the three-state encoding used in bind.
                  _tmpIsPrivate = _tmp_13 == null ? null : _tmp_13 != 0;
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
                  final Integer _tmp_14;
                  if (_cursor.isNull(_cursorIndexOfIsInterested)) {
                     _tmp_14 = null;
                  } else {
                     _tmp_14 = _cursor.getInt(_cursorIndexOfIsInterested);
                  }
                  _tmpIsInterested = _tmp_14 == null ? null : _tmp_14 != 0;
                  _result.setIsInterested(_tmpIsInterested);
                  final Boolean _tmpIsFollowing;
                  final Integer _tmp_15;
                  if (_cursor.isNull(_cursorIndexOfIsFollowing)) {
                     _tmp_15 = null;
                  } else {
                     _tmp_15 = _cursor.getInt(_cursorIndexOfIsFollowing);
                  }
                  _tmpIsFollowing = _tmp_15 == null ? null : _tmp_15 != 0;
                  _result.setIsFollowing(_tmpIsFollowing);
                  final Boolean _tmpHasReplied;
                  final Integer _tmp_16;
                  if (_cursor.isNull(_cursorIndexOfHasReplied)) {
                     _tmp_16 = null;
                  } else {
                     _tmp_16 = _cursor.getInt(_cursorIndexOfHasReplied);
                  }
                  _tmpHasReplied = _tmp_16 == null ? null : _tmp_16 != 0;
                  _result.setHasReplied(_tmpHasReplied);
                  final String _tmp_17;
                  if (_cursor.isNull(_cursorIndexOfAttachments)) {
                     _tmp_17 = null;
                  } else {
                     _tmp_17 = _cursor.getString(_cursorIndexOfAttachments);
                  }
                  // Each JSON list column goes back through the matching FromJson converter. Text
                  // written by a different converter version is handled, or rejected, inside that
                  // converter.
                  _result.setAttachments(IssueDaoImpl.this.converters.filesFromJson(_tmp_17));
                  final String _tmp_18;
                  if (_cursor.isNull(_cursorIndexOfEmbeds)) {
                     _tmp_18 = null;
                  } else {
                     _tmp_18 = _cursor.getString(_cursorIndexOfEmbeds);
                  }
                  _result.setEmbeds(IssueDaoImpl.this.converters.embedItemsFromJson(_tmp_18));
                  final String _tmp_19;
                  if (_cursor.isNull(_cursorIndexOfTargets)) {
                     _tmp_19 = null;
                  } else {
                     _tmp_19 = _cursor.getString(_cursorIndexOfTargets);
                  }
                  _result.setTargets(IssueDaoImpl.this.converters.quickListFromJson(_tmp_19));
                  final String _tmp_20;
                  if (_cursor.isNull(_cursorIndexOfLatestReplies)) {
                     _tmp_20 = null;
                  } else {
                     _tmp_20 = _cursor.getString(_cursorIndexOfLatestReplies);
                  }
                  _result.setLatestReplies(IssueDaoImpl.this.converters.repliesFromJson(_tmp_20));
                  final String _tmp_21;
                  if (_cursor.isNull(_cursorIndexOfLatestInterested)) {
                     _tmp_21 = null;
                  } else {
                     _tmp_21 = _cursor.getString(_cursorIndexOfLatestInterested);
                  }
                  _result.setLatestInterested(IssueDaoImpl.this.converters.interestsFromJson(_tmp_21));
                  final Boolean _tmpInMyTimeline;
                  final Integer _tmp_22;
                  if (_cursor.isNull(_cursorIndexOfInMyTimeline)) {
                     _tmp_22 = null;
                  } else {
                     _tmp_22 = _cursor.getInt(_cursorIndexOfInMyTimeline);
                  }
                  _tmpInMyTimeline = _tmp_22 == null ? null : _tmp_22 != 0;
                  _result.setInMyTimeline(_tmpInMyTimeline);
                  final Boolean _tmpRepliesDisabled;
                  final Integer _tmp_23;
                  if (_cursor.isNull(_cursorIndexOfRepliesDisabled)) {
                     _tmp_23 = null;
                  } else {
                     _tmp_23 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
                  }
                  _tmpRepliesDisabled = _tmp_23 == null ? null : _tmp_23 != 0;
                  _result.setRepliesDisabled(_tmpRepliesDisabled);
                  final String _tmp_24;
                  if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
                     _tmp_24 = null;
                  } else {
                     _tmp_24 = _cursor.getString(_cursorIndexOfPublishStatus);
                  }
                  // The publish status is restored from its stored string with
                  // publishStatusFromValue, the reverse of publishStatusToValue.
                  _result.setPublishStatus(IssueDaoImpl.this.converters.publishStatusFromValue(_tmp_24));
                  final Long _tmp_25;
                  if (_cursor.isNull(_cursorIndexOfScheduledAt)) {
                     _tmp_25 = null;
                  } else {
                     _tmp_25 = _cursor.getLong(_cursorIndexOfScheduledAt);
                  }
                  _result.setScheduledAt(IssueDaoImpl.this.converters.dateFromMillis(_tmp_25));
                  final String _tmp_26;
                  if (_cursor.isNull(_cursorIndexOfPermissions)) {
                     _tmp_26 = null;
                  } else {
                     _tmp_26 = _cursor.getString(_cursorIndexOfPermissions);
                  }
                  // permissions is the last column mapped. After this line the issue is complete,
                  // and every stored column has gone into either the constructor or a setter.
                  _result.setPermissions(IssueDaoImpl.this.converters.stringListFromJson(_tmp_26));
               } else {
                  // No row was found, so the result is null, and observers receive null for a
                  // missing issue.
                  _result = null;
               }
               return _result;
            } finally {
               // Closing the cursor on every path, including a converter exception, frees the
               // database window. The bound statement stays alive for the next run.
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public PagingSource<Integer, IssueV2> getMyIssuesPaged(final boolean isMyIssue) {
      final String _sql = "SELECT * FROM issuesv2 WHERE isMyIssue = ? ORDER BY issueNumber DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // The boolean argument is bound as 1 or 0 so that it compares equal to the values that bind
      // stored.
      final int _tmp = isMyIssue ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp);
      // An older DataSource.Factory is turned into a PagingSource and called once, so each call of
      // this method gives one source. After the table changes and that source becomes invalid, a
      // new one must come from calling this method again.
      return (new DataSource.Factory<Integer, IssueV2>() {
        @Override
        public LimitOffsetDataSource<IssueV2> create() {
          // LimitOffsetDataSource pages the query by wrapping it with LIMIT and OFFSET. It watches
          // issuesv2, so writes to issues invalidate the source.
          return new LimitOffsetDataSource<IssueV2>(IssueDaoImpl.this.database, _statement, false, false, "issuesv2") {
            @Override
            protected List<IssueV2> convertRows(final Cursor cursor) {
              final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(cursor, "msgType");
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
              final int _cursorIndexOfInGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "inGroupId");
              final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
              final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
              final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
              final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
              final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(cursor, "lastEdit");
              final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
              final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
              final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
              final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
              final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
              final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(cursor, "replyCount");
              final int _cursorIndexOfInterestCount = CursorUtil.getColumnIndexOrThrow(cursor, "interestCount");
              final int _cursorIndexOfIsInterested = CursorUtil.getColumnIndexOrThrow(cursor, "isInterested");
              final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(cursor, "isFollowing");
              final int _cursorIndexOfHasReplied = CursorUtil.getColumnIndexOrThrow(cursor, "hasReplied");
              final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
              final int _cursorIndexOfEmbeds = CursorUtil.getColumnIndexOrThrow(cursor, "embeds");
              final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(cursor, "targets");
              final int _cursorIndexOfLatestReplies = CursorUtil.getColumnIndexOrThrow(cursor, "latestReplies");
              final int _cursorIndexOfLatestInterested = CursorUtil.getColumnIndexOrThrow(cursor, "latestInterested");
              final int _cursorIndexOfInMyTimeline = CursorUtil.getColumnIndexOrThrow(cursor, "inMyTimeline");
              final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(cursor, "repliesDisabled");
              final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(cursor, "publishStatus");
              final int _cursorIndexOfScheduledAt = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledAt");
              final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
              final int _cursorIndexOfIssueNumber = CursorUtil.getColumnIndexOrThrow(cursor, "issueNumber");
              final int _cursorIndexOfIssuePrefix = CursorUtil.getColumnIndexOrThrow(cursor, "issuePrefix");
              final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
              final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(cursor, "locationCoordinates");
              final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(cursor, "locationType");
              final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
              final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
              final int _cursorIndexOfExternalIssue = CursorUtil.getColumnIndexOrThrow(cursor, "externalIssue");
              final int _cursorIndexOfAssignees = CursorUtil.getColumnIndexOrThrow(cursor, "assignees");
              final int _cursorIndexOfIsMyIssue = CursorUtil.getColumnIndexOrThrow(cursor, "isMyIssue");
              final int _cursorIndexOfCustomFieldEntries = CursorUtil.getColumnIndexOrThrow(cursor, "customFieldEntries");
              // A raw ArrayList, sized to the rows in this page. An empty page gives an empty
              // list.
              final List<IssueV2> _result = new ArrayList(cursor.getCount());
              while(cursor.moveToNext()) {
                final IssueV2 _item;
                final int _tmpIssueNumber;
                // As in getIssueById, the constructor values are read first, starting with the
                // non-null issueNumber, before the object exists.
                _tmpIssueNumber = cursor.getInt(_cursorIndexOfIssueNumber);
                final String _tmpIssuePrefix;
                if (cursor.isNull(_cursorIndexOfIssuePrefix)) {
                  _tmpIssuePrefix = null;
                } else {
                  _tmpIssuePrefix = cursor.getString(_cursorIndexOfIssuePrefix);
                }
                final String _tmpLocation;
                if (cursor.isNull(_cursorIndexOfLocation)) {
                  _tmpLocation = null;
                } else {
                  _tmpLocation = cursor.getString(_cursorIndexOfLocation);
                }
                final String _tmp;
                if (cursor.isNull(_cursorIndexOfLocationCoordinates)) {
                  _tmp = null;
                } else {
                  _tmp = cursor.getString(_cursorIndexOfLocationCoordinates);
                }
                final Point _tmpLocationCoordinates;
                _tmpLocationCoordinates = IssueDaoImpl.this.converters.pointFromJson(_tmp);
                final String _tmp_1;
                if (cursor.isNull(_cursorIndexOfLocationType)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = cursor.getString(_cursorIndexOfLocationType);
                }
                final IssueLocationType _tmpLocationType;
                _tmpLocationType = IssueDaoImpl.this.converters.issueLocationTypeFromValue(_tmp_1);
                final String _tmp_2;
                if (cursor.isNull(_cursorIndexOfStatus)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = cursor.getString(_cursorIndexOfStatus);
                }
                final IssueStatus _tmpStatus;
                _tmpStatus = IssueDaoImpl.this.converters.issueStatusFromValue(_tmp_2);
                final String _tmp_3;
                if (cursor.isNull(_cursorIndexOfCategory)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = cursor.getString(_cursorIndexOfCategory);
                }
                final IssueCategory _tmpCategory;
                _tmpCategory = IssueDaoImpl.this.converters.issueCategoryFromJson(_tmp_3);
                final String _tmpExternalIssue;
                if (cursor.isNull(_cursorIndexOfExternalIssue)) {
                  _tmpExternalIssue = null;
                } else {
                  _tmpExternalIssue = cursor.getString(_cursorIndexOfExternalIssue);
                }
                final String _tmp_4;
                if (cursor.isNull(_cursorIndexOfAssignees)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = cursor.getString(_cursorIndexOfAssignees);
                }
                final List<Assignee> _tmpAssignees;
                _tmpAssignees = IssueDaoImpl.this.converters.assigneesFromJson(_tmp_4);
                final boolean _tmpIsMyIssue;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfIsMyIssue);
                // The flag is restored from 0 or 1. Within one page it equals the isMyIssue
                // argument, because the WHERE clause filtered on it.
                _tmpIsMyIssue = _tmp_5 != 0;
                final String _tmp_6;
                if (cursor.isNull(_cursorIndexOfCustomFieldEntries)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = cursor.getString(_cursorIndexOfCustomFieldEntries);
                }
                final List<CustomFieldEntry> _tmpCustomFieldEntries;
                _tmpCustomFieldEntries = IssueDaoImpl.this.converters.customFieldEntriesFromJson(_tmp_6);
                // Each row gets its own new IssueV2, so the items in the returned page do not
                // share any state.
                _item = new IssueV2(_tmpIssueNumber,_tmpIssuePrefix,_tmpLocation,_tmpLocationCoordinates,_tmpLocationType,_tmpStatus,_tmpCategory,_tmpExternalIssue,_tmpAssignees,_tmpIsMyIssue,_tmpCustomFieldEntries);
                final String _tmp_7;
                if (cursor.isNull(_cursorIndexOfMsgType)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = cursor.getString(_cursorIndexOfMsgType);
                }
                _item.setMsgType(IssueDaoImpl.this.converters.msgTypeFromName(_tmp_7));
                final String _tmpId;
                if (cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpInGroupId;
                if (cursor.isNull(_cursorIndexOfInGroupId)) {
                  _tmpInGroupId = null;
                } else {
                  _tmpInGroupId = cursor.getString(_cursorIndexOfInGroupId);
                }
                _item.setInGroupId(_tmpInGroupId);
                final String _tmpChannelId;
                if (cursor.isNull(_cursorIndexOfChannelId)) {
                  _tmpChannelId = null;
                } else {
                  _tmpChannelId = cursor.getString(_cursorIndexOfChannelId);
                }
                _item.setChannelId(_tmpChannelId);
                final String _tmp_8;
                if (cursor.isNull(_cursorIndexOfChannel)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = cursor.getString(_cursorIndexOfChannel);
                }
                _item.setChannel(IssueDaoImpl.this.converters.channelFromJson(_tmp_8));
                final Integer _tmpScore;
                if (cursor.isNull(_cursorIndexOfScore)) {
                  _tmpScore = null;
                } else {
                  _tmpScore = cursor.getInt(_cursorIndexOfScore);
                }
                _item.setScore(_tmpScore);
                final Long _tmp_9;
                if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _item.setCreatedAt(IssueDaoImpl.this.converters.dateFromMillis(_tmp_9));
                final Long _tmp_10;
                if (cursor.isNull(_cursorIndexOfLastEdit)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = cursor.getLong(_cursorIndexOfLastEdit);
                }
                _item.setLastEdit(IssueDaoImpl.this.converters.dateFromMillis(_tmp_10));
                final String _tmpTitle;
                if (cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpContent;
                if (cursor.isNull(_cursorIndexOfContent)) {
                  _tmpContent = null;
                } else {
                  _tmpContent = cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmp_11;
                if (cursor.isNull(_cursorIndexOfCompany)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = cursor.getString(_cursorIndexOfCompany);
                }
                _item.setCompany(IssueDaoImpl.this.converters.companyFromJson(_tmp_11));
                final String _tmp_12;
                if (cursor.isNull(_cursorIndexOfAccount)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = cursor.getString(_cursorIndexOfAccount);
                }
                _item.setAccount(IssueDaoImpl.this.converters.accountFromJson(_tmp_12));
                final Boolean _tmpIsPrivate;
                final Integer _tmp_13;
                if (cursor.isNull(_cursorIndexOfIsPrivate)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = cursor.getInt(_cursorIndexOfIsPrivate);
                }
                // This is the same three-state restore as in getIssueById: NULL gives null, 0
                // gives false, and anything else gives true.
                _tmpIsPrivate = _tmp_13 == null ? null : _tmp_13 != 0;
                _item.setIsPrivate(_tmpIsPrivate);
                final Integer _tmpReplyCount;
                if (cursor.isNull(_cursorIndexOfReplyCount)) {
                  _tmpReplyCount = null;
                } else {
                  _tmpReplyCount = cursor.getInt(_cursorIndexOfReplyCount);
                }
                _item.setReplyCount(_tmpReplyCount);
                final Integer _tmpInterestCount;
                if (cursor.isNull(_cursorIndexOfInterestCount)) {
                  _tmpInterestCount = null;
                } else {
                  _tmpInterestCount = cursor.getInt(_cursorIndexOfInterestCount);
                }
                _item.setInterestCount(_tmpInterestCount);
                final Boolean _tmpIsInterested;
                final Integer _tmp_14;
                if (cursor.isNull(_cursorIndexOfIsInterested)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = cursor.getInt(_cursorIndexOfIsInterested);
                }
                _tmpIsInterested = _tmp_14 == null ? null : _tmp_14 != 0;
                _item.setIsInterested(_tmpIsInterested);
                final Boolean _tmpIsFollowing;
                final Integer _tmp_15;
                if (cursor.isNull(_cursorIndexOfIsFollowing)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = cursor.getInt(_cursorIndexOfIsFollowing);
                }
                _tmpIsFollowing = _tmp_15 == null ? null : _tmp_15 != 0;
                _item.setIsFollowing(_tmpIsFollowing);
                final Boolean _tmpHasReplied;
                final Integer _tmp_16;
                if (cursor.isNull(_cursorIndexOfHasReplied)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = cursor.getInt(_cursorIndexOfHasReplied);
                }
                _tmpHasReplied = _tmp_16 == null ? null : _tmp_16 != 0;
                _item.setHasReplied(_tmpHasReplied);
                final String _tmp_17;
                if (cursor.isNull(_cursorIndexOfAttachments)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = cursor.getString(_cursorIndexOfAttachments);
                }
                _item.setAttachments(IssueDaoImpl.this.converters.filesFromJson(_tmp_17));
                final String _tmp_18;
                if (cursor.isNull(_cursorIndexOfEmbeds)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = cursor.getString(_cursorIndexOfEmbeds);
                }
                _item.setEmbeds(IssueDaoImpl.this.converters.embedItemsFromJson(_tmp_18));
                final String _tmp_19;
                if (cursor.isNull(_cursorIndexOfTargets)) {
                  _tmp_19 = null;
                } else {
                  _tmp_19 = cursor.getString(_cursorIndexOfTargets);
                }
                _item.setTargets(IssueDaoImpl.this.converters.quickListFromJson(_tmp_19));
                final String _tmp_20;
                if (cursor.isNull(_cursorIndexOfLatestReplies)) {
                  _tmp_20 = null;
                } else {
                  _tmp_20 = cursor.getString(_cursorIndexOfLatestReplies);
                }
                _item.setLatestReplies(IssueDaoImpl.this.converters.repliesFromJson(_tmp_20));
                final String _tmp_21;
                if (cursor.isNull(_cursorIndexOfLatestInterested)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = cursor.getString(_cursorIndexOfLatestInterested);
                }
                _item.setLatestInterested(IssueDaoImpl.this.converters.interestsFromJson(_tmp_21));
                final Boolean _tmpInMyTimeline;
                final Integer _tmp_22;
                if (cursor.isNull(_cursorIndexOfInMyTimeline)) {
                  _tmp_22 = null;
                } else {
                  _tmp_22 = cursor.getInt(_cursorIndexOfInMyTimeline);
                }
                _tmpInMyTimeline = _tmp_22 == null ? null : _tmp_22 != 0;
                _item.setInMyTimeline(_tmpInMyTimeline);
                final Boolean _tmpRepliesDisabled;
                final Integer _tmp_23;
                if (cursor.isNull(_cursorIndexOfRepliesDisabled)) {
                  _tmp_23 = null;
                } else {
                  _tmp_23 = cursor.getInt(_cursorIndexOfRepliesDisabled);
                }
                _tmpRepliesDisabled = _tmp_23 == null ? null : _tmp_23 != 0;
                _item.setRepliesDisabled(_tmpRepliesDisabled);
                final String _tmp_24;
                if (cursor.isNull(_cursorIndexOfPublishStatus)) {
                  _tmp_24 = null;
                } else {
                  _tmp_24 = cursor.getString(_cursorIndexOfPublishStatus);
                }
                _item.setPublishStatus(IssueDaoImpl.this.converters.publishStatusFromValue(_tmp_24));
                final Long _tmp_25;
                if (cursor.isNull(_cursorIndexOfScheduledAt)) {
                  _tmp_25 = null;
                } else {
                  _tmp_25 = cursor.getLong(_cursorIndexOfScheduledAt);
                }
                _item.setScheduledAt(IssueDaoImpl.this.converters.dateFromMillis(_tmp_25));
                final String _tmp_26;
                if (cursor.isNull(_cursorIndexOfPermissions)) {
                  _tmp_26 = null;
                } else {
                  _tmp_26 = cursor.getString(_cursorIndexOfPermissions);
                }
                _item.setPermissions(IssueDaoImpl.this.converters.stringListFromJson(_tmp_26));
                // Items are added in cursor order. The list index therefore follows the page's
                // position in the descending sort.
                _result.add(_item);
              }
              return _result;
            }
          };
        }
      }).asPagingSourceFactory().invoke();
   }

   @Override
   public LiveData<List<IssueCategory>> getRootCategories() {
      final String _sql = "SELECT * FROM issue_categories WHERE parentId is null";
      // The query has no arguments, so the pooled statement is acquired with a count of 0, and
      // nothing is bound before the LiveData is created.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Like getCategoriesByParent, it watches issue_categories, so any insert, upsert or
      // deleteCategories call makes the list run again.
      return this.database.getInvalidationTracker().createLiveData(new String[] {"issue_categories"}, false, new Callable<List<IssueCategory>>() {
         @Override
         public List<IssueCategory> call() throws Exception {
            final Cursor _cursor = DBUtil.query(IssueDaoImpl.this.database, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfHasStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hasStatus");
               final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
               final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
               final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildren");
               final List<IssueCategory> _result = new ArrayList<IssueCategory>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final IssueCategory _item;
                  final String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }
                  final boolean _tmpHasStatus;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfHasStatus);
                  _tmpHasStatus = _tmp != 0;
                  final IssueCategory.Visibility _tmpVisibility;
                  final String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfVisibility)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfVisibility);
                  }
                  _tmpVisibility = IssueDaoImpl.this.converters.issueCategoryVisibilityFromName(_tmp_1);
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  final String _tmpNote;
                  if (_cursor.isNull(_cursorIndexOfNote)) {
                     _tmpNote = null;
                  } else {
                     _tmpNote = _cursor.getString(_cursorIndexOfNote);
                  }
                  final String _tmpParentId;
                  if (_cursor.isNull(_cursorIndexOfParentId)) {
                     _tmpParentId = null;
                  } else {
                     _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                  }
                  final boolean _tmpHasChildren;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfHasChildren);
                  _tmpHasChildren = _tmp_2 != 0;
                  // The row is built with the same seven-argument constructor as in
                  // getCategoriesByParent, and both readers must match the IssueCategory
                  // signature.
                  _item = new IssueCategory(_tmpId,_tmpHasStatus,_tmpVisibility,_tmpName,_tmpNote,_tmpParentId,_tmpHasChildren);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            // The statement is freed only when the Callable is collected, because the LiveData may
            // run the query many times until then.
            _statement.release();
         }
      });
   }

   @Override
   public int countIssuesById(final String id) {
      final String _sql = "SELECT COUNT(id) FROM issuesv2 WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (id == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, id);
      }
      this.database.assertNotSuspendingTransaction();
      // No transaction is opened here, since a single SELECT reads a consistent snapshot by
      // itself.
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final int _result;
         // An aggregate SELECT returns one row even when nothing matches. The else branch covers a
         // cursor without rows by giving 0.
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }
         return _result;
      } finally {
         _cursor.close();
         // The statement is released at once, unlike in the LiveData readers, because this
         // one-shot query never runs again.
         _statement.release();
      }
   }

   @Override
   public void insertIssueArray(final IssueV2... issues) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The adapter binds and runs its statement once for each element, all inside the
         // transaction opened above.
         this.issueInsertionAdapter.insert(issues);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertIssues(final List<IssueV2> issues) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.issueInsertionAdapter.insert(issues);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void insertCategories(final List<IssueCategory> categories) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.categoryInsertionAdapter.insert(categories);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void updateIssue(final IssueV2 issue) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // handle binds the 41 placeholders for the issue and runs the UPDATE. With OR ABORT, a
         // constraint violation throws, and the transaction is rolled back in finally.
         this.issueUpdateAdapter.handle(issue);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }
}
