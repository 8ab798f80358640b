/*
 * Implements ChannelDao over a Room database. The constructor prepares insert and update adapters
 * plus reusable SQL statements, and each method binds its arguments, runs its SQL inside a
 * transaction and then releases what it acquired. Blocking methods run on the caller's thread,
 * while suspending ones go through CoroutinesRoom on Room's executors. refreshChannels,
 * refreshChannel and saveChannels wrap the inherited code in one withTransaction. Every Channel
 * that is written passes through __bindChannel and every Channel that is read passes through
 * __channelColumns and __readChannel, so slot order and JSON conversion match in both directions.
 * Observed queries re-run after each write to channel_messages.
 */
package app.json;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.Channel;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.MsgTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-style implementation of ChannelDao, written by hand. A Channel is stored in
 * `channel_messages` with one column per Channel property (key: id and communityId). The DAO's
 * SQL also uses columns that no Channel property fills (channel_other_id, other_id,
 * channel_version, index, sender, recipient, channel_id, time, message): they exist in the table
 * and stay NULL unless addMessage writes `message`. The two queries that return a Message read it
 * from that `message` column, which is what addMessage stores.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl extends ChannelDao {
    // The database that every adapter and statement is compiled against and whose transactions
    // every method opens and ends.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

    // Same columns and binder as __insertionAdapterOfChannel; only the conflict clause differs.
    private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel_1;

    // Rewrites one stored Channel, matched on id and communityId.
    private final EntityDeletionOrUpdateAdapter<Channel> __updateAdapterOfChannel;

    // One converter instance serves the binders and the row readers, so image, message types and
    // messages are written and read with the same conversion.
    private final JsonConverters __converters = new JsonConverters();

    // Each shared statement compiles its SQL once. acquire hands it out and release takes it back,
    // so every method below releases in a finally block to let later calls reuse it.
    private final SharedSQLiteStatement __preparedStmtOfClearChannels;

    private final SharedSQLiteStatement __preparedStmtOfDeleteChannelsOf;

    private final SharedSQLiteStatement __preparedStmtOfDeleteChannel;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllChannels;

    private final SharedSQLiteStatement __preparedStmtOfAddMessage;

    private final SharedSQLiteStatement __preparedStmtOfDeleteCommunityChannels;

    private final SharedSQLiteStatement __preparedStmtOfSetChannelActive;

    private final SharedSQLiteStatement __preparedStmtOfMarkChannelRead;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePinnedMessage;

    // Nothing is compiled here; each adapter and statement asks createQuery for its SQL only when
    // first acquired.
    public ChannelDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // insertChannels and saveChannel: plain @Insert, so a stored key makes the insert fail.
        this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a stored id and communityId pair throw SQLiteConstraintException,
                // rather than replacing the stored row or skipping the new one.
                return "INSERT OR ABORT INTO `channel_messages` (`id`,`communityId`,`name`,`description`,`image`,`isSystem`,`newCount`,`followCount`,`scheduledCount`,`isFollowing`,`canWrite`,`canUnfollow`,`messageTypes`,`limitTargetId`,`repliesDisabled`,`pinnedMessage`,`selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Channel entity) {
                __bindChannel(statement, entity);
            }
        };
        // insertChannel: IGNORE, so a stored key keeps its row and upsertChannel's update then
        // writes the values.
        this.__insertionAdapterOfChannel_1 = new EntityInsertionAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row whose id and communityId are already stored and leaves the
                // old values and rowid in place, without raising an error.
                return "INSERT OR IGNORE INTO `channel_messages` (`id`,`communityId`,`name`,`description`,`image`,`isSystem`,`newCount`,`followCount`,`scheduledCount`,`isFollowing`,`canWrite`,`canUnfollow`,`messageTypes`,`limitTargetId`,`repliesDisabled`,`pinnedMessage`,`selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Channel entity) {
                __bindChannel(statement, entity);
            }
        };
        this.__updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // Slots 18 and 19 carry the same values as slots 1 and 2, so the key of the row
                // never changes. A Channel with no stored row updates nothing.
                return "UPDATE OR REPLACE `channel_messages` SET `id` = ?,`communityId` = ?,`name` = ?,`description` = ?,`image` = ?,`isSystem` = ?,`newCount` = ?,`followCount` = ?,`scheduledCount` = ?,`isFollowing` = ?,`canWrite` = ?,`canUnfollow` = ?,`messageTypes` = ?,`limitTargetId` = ?,`repliesDisabled` = ?,`pinnedMessage` = ?,`selected` = ? WHERE `id` = ? AND `communityId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Channel entity) {
                __bindChannel(statement, entity);
                // Slots 18 and 19 are the key of the row to rewrite.
                statement.bindString(18, entity.getId());
                statement.bindString(19, entity.getCommunityId());
            }
        };
        this.__preparedStmtOfClearChannels = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row in which id is either party, the same rows that
                // getUserChannels lists.
                final String _query = "DELETE FROM channel_messages WHERE sender = ? or recipient = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteChannelsOf = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows with index 0 whose pair matches in either order. With id A and otherId
                // B, both (A, B) rows and (B, A) rows are removed.
                final String _query = "DELETE FROM channel_messages WHERE `index` = 0 and ((channel_other_id = ? and other_id = ?) or (channel_other_id = ? and other_id = ?))";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteChannel = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes all rows of one channel_other_id, whatever their other_id or index.
                final String _query = "DELETE FROM channel_messages WHERE channel_other_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllChannels = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM channel_messages";
                return _query;
            }
        };
        this.__preparedStmtOfAddMessage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets the same message on every row of the pair. If no row matches, nothing is
                // written and the message is not kept anywhere.
                final String _query = "UPDATE channel_messages SET message = ? WHERE channel_other_id = ? AND other_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteCommunityChannels = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Drops every channel of one community, including a selected one, so
                // getSelectedChannel then emits null.
                final String _query = "DELETE FROM channel_messages WHERE communityId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetChannelActive = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Touches every row. The comparison gives 1 only for the row keyed by communityId
                // and id and 0 for all others, so at most one row stays selected. Example:
                // selecting (c1, general) clears a previously selected (c2, news).
                final String _query = "UPDATE channel_messages SET selected = (communityId = ? AND id = ?)";
                return _query;
            }
        };
        this.__preparedStmtOfMarkChannelRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone, so a channel id that appears in several communities has
                // newCount reset in all of them.
                final String _query = "UPDATE channel_messages SET newCount = 0 WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePinnedMessage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes only pinnedMessage of the row keyed by communityId and id and leaves all
                // its other columns as they are.
                final String _query = "UPDATE channel_messages SET pinnedMessage = ? WHERE communityId = ? AND id = ?";
                return _query;
            }
        };
    }

    /**
     * Binds the 17 Channel columns, in the order of the INSERT column lists above.
     */
    private void __bindChannel(final SupportSQLiteStatement statement, final Channel entity) {
        // id, communityId and name are bound without a null check. bindString throws
        // IllegalArgumentException on null, so these properties must be non-null.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCommunityId());
        statement.bindString(3, entity.getName());
        if (entity.getDescription() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getDescription());
        }
        // A null converter result is stored as SQL NULL, and __readChannel then passes null back
        // to fileFromJson.
        final String _tmp = __converters.fileToJson(entity.getImage());
        if (_tmp == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, _tmp);
        }
        // Booleans are stored as 1 or 0; __readChannel treats any nonzero value as true.
        final int _tmp_1 = entity.isSystem() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        // The int counts are widened to long for binding and read back with getInt.
        statement.bindLong(7, entity.getNewCount());
        statement.bindLong(8, entity.getFollowCount());
        statement.bindLong(9, entity.getScheduledCount());
        final int _tmp_2 = entity.isFollowing() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = entity.getCanWrite() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.getCanUnfollow() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        // The list of message types is kept as one JSON text column and not in a table of its own.
        final String _tmp_5 = __converters.msgTypesToJson(entity.getMessageTypes());
        if (_tmp_5 == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, _tmp_5);
        }
        if (entity.getLimitTargetId() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.getLimitTargetId());
        }
        final int _tmp_6 = entity.getRepliesDisabled() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        // The pinned message is embedded as JSON in the channel row. messageToJson is the same
        // converter that addMessage uses for the separate message column.
        final String _tmp_7 = __converters.messageToJson(entity.getPinnedMessage());
        if (_tmp_7 == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, _tmp_7);
        }
        // Inserts and updates store the Channel's own selected flag; only setChannelActive
        // rewrites the flag across all rows.
        final int _tmp_8 = entity.getSelected() ? 1 : 0;
        statement.bindLong(17, _tmp_8);
    }

    /**
     * Cursor positions of the Channel columns, looked up by name, so the column order behind
     * SELECT * does not matter.
     */
    private static int[] __channelColumns(final Cursor _cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a missing
        // column fails the read and no default is filled in. The array order is the slot order
        // __readChannel expects: slot 0 is id and slot 16 is selected.
        return new int[] {
                CursorUtil.getColumnIndexOrThrow(_cursor, "id"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "communityId"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "name"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "description"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "image"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "newCount"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "followCount"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCount"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "canWrite"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "messageTypes"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "limitTargetId"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedMessage"),
                CursorUtil.getColumnIndexOrThrow(_cursor, "selected")};
    }

    /**
     * Builds the Channel of the cursor's current row from the positions given by __channelColumns.
     */
    private Channel __readChannel(final Cursor _cursor, final int[] _c) {
        // Read without a null check, which matches the non-null binding of these three columns in
        // __bindChannel.
        final String _tmpId = _cursor.getString(_c[0]);
        final String _tmpCommunityId = _cursor.getString(_c[1]);
        final String _tmpName = _cursor.getString(_c[2]);
        final String _tmpDescription;
        if (_cursor.isNull(_c[3])) {
            _tmpDescription = null;
        } else {
            _tmpDescription = _cursor.getString(_c[3]);
        }
        final String _tmp;
        if (_cursor.isNull(_c[4])) {
            _tmp = null;
        } else {
            _tmp = _cursor.getString(_c[4]);
        }
        // fileFromJson receives null when the column is NULL, which is how __bindChannel stored a
        // null converter result.
        final File _tmpImage = __converters.fileFromJson(_tmp);
        final boolean _tmpIsSystem = _cursor.getInt(_c[5]) != 0;
        final int _tmpNewCount = _cursor.getInt(_c[6]);
        final int _tmpFollowCount = _cursor.getInt(_c[7]);
        final int _tmpScheduledCount = _cursor.getInt(_c[8]);
        final boolean _tmpIsFollowing = _cursor.getInt(_c[9]) != 0;
        final boolean _tmpCanWrite = _cursor.getInt(_c[10]) != 0;
        final boolean _tmpCanUnfollow = _cursor.getInt(_c[11]) != 0;
        final String _tmp_1;
        if (_cursor.isNull(_c[12])) {
            _tmp_1 = null;
        } else {
            _tmp_1 = _cursor.getString(_c[12]);
        }
        final List<MsgTypeEnum> _tmpMessageTypes = __converters.msgTypesFromJson(_tmp_1);
        final String _tmpLimitTargetId;
        if (_cursor.isNull(_c[13])) {
            _tmpLimitTargetId = null;
        } else {
            _tmpLimitTargetId = _cursor.getString(_c[13]);
        }
        final boolean _tmpRepliesDisabled = _cursor.getInt(_c[14]) != 0;
        final String _tmp_2;
        if (_cursor.isNull(_c[15])) {
            _tmp_2 = null;
        } else {
            _tmp_2 = _cursor.getString(_c[15]);
        }
        final Message _tmpPinnedMessage = __converters.messageFromJson(_tmp_2);
        final boolean _tmpSelected = _cursor.getInt(_c[16]) != 0;
        // The arguments follow the order of the Channel constructor, which is also the slot order
        // of __bindChannel.
        return new Channel(_tmpId,_tmpCommunityId,_tmpName,_tmpDescription,_tmpImage,_tmpIsSystem,_tmpNewCount,_tmpFollowCount,_tmpScheduledCount,_tmpIsFollowing,_tmpCanWrite,_tmpCanUnfollow,_tmpMessageTypes,_tmpLimitTargetId,_tmpRepliesDisabled,_tmpPinnedMessage,_tmpSelected);
    }

    /**
     * Reads the Message stored in the current row's `message` column (written by addMessage).
     */
    private Message __readMessage(final Cursor _cursor, final int _cursorIndexOfMessage) {
        // A NULL message column, as in every row that addMessage has not touched, reaches
        // messageFromJson as null.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmp = null;
        } else {
            _tmp = _cursor.getString(_cursorIndexOfMessage);
        }
        return __converters.messageFromJson(_tmp);
    }

    @Override
    public void insertChannels(final List<Channel> channels) {
        // Room throws here if this blocking call is made from a coroutine context that inherits a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts the rows one by one on the shared statement. A stored key throws before
            // setTransactionSuccessful, so endTransaction rolls back the rows of the list that
            // were already inserted.
            __insertionAdapterOfChannel.insert(channels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void saveChannel(final Channel channel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the same ABORT adapter as insertChannels, so saving a Channel whose key is
            // already stored throws.
            __insertionAdapterOfChannel.insert(channel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Protected, so only ChannelDao's own code calls it. The IGNORE adapter lets an already stored
    // key pass without an error.
    @Override
    protected Object insertChannel(final Channel channel, final Continuation<? super Unit> $completion) {
        // The true flag runs the callable on Room's transaction executor; the callable still opens
        // its own transaction around the write.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfChannel_1.insert(channel);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateChannel(final Channel channel, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of rows changed, and that number is not passed
                    // back to the caller.
                    __updateAdapterOfChannel.handle(channel);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // If the inherited method throws, withTransaction rolls back every write it already made, so
    // the table never holds a partly applied refresh.
    @Override
    public Object refreshChannels(final String id, final List<Channel> channels, final String otherId,
            final Continuation<? super Unit> $completion) {
        // The base method's four writes run in one suspending transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChannelDao_Impl.super.refreshChannels(id, channels, otherId, __cont), $completion);
    }

    // Same wrapping for the single-channel refresh: its inherited writes commit together or not at
    // all.
    @Override
    public Object refreshChannel(final String id, final String otherId,
            final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChannelDao_Impl.super.refreshChannel(id, otherId, __cont), $completion);
    }

    @Override
    public void clearChannels(final String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearChannels.acquire();
        // :id occurs twice in the SQL, so it is bound at both places.
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, in the finally block, so the shared statement goes
            // back even when the delete throws.
            __preparedStmtOfClearChannels.release(_stmt);
        }
    }

    @Override
    public Object deleteChannelsOf(final String id, final String otherId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelsOf.acquire();
                // Bound in SQL order: id, otherId, then the reversed pair otherId, id.
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                _argIndex = 2;
                if (otherId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, otherId);
                }
                _argIndex = 3;
                if (otherId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, otherId);
                }
                _argIndex = 4;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteChannelsOf.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public void deleteChannel(final String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannel.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and channel_other_id = NULL is never true in SQL, so nothing is
        // deleted. The same holds for every null argument bound by the other methods.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteChannel.release(_stmt);
        }
    }

    @Override
    public Object deleteAllChannels(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannels.acquire();
                __db.beginTransaction();
                try {
                    // Empties the table. Every LiveData and Flow over channel_messages then
                    // re-runs: the list queries emit empty lists and the single-row queries emit
                    // null.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAllChannels.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public void addMessage(final String id, final String otherId, final Message message) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfAddMessage.acquire();
        int _argIndex = 1;
        // Converted with the same __converters that __readMessage uses, so observeMessages and
        // getLatestMessage read back exactly what is written here.
        final String _tmp = __converters.messageToJson(message);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 3;
        if (otherId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, otherId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfAddMessage.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Channel>> getChannels(final String id) {
        // Selects the rows of id's own channel plus every row whose other_id appears among id's
        // channels. channel_other_id <> id is 0 for id's own rows and 1 for the rest, so with id A
        // the rows of A come first. Ties are then broken by channel_version descending and index
        // ascending.
        final String _sql = "SELECT * FROM channel_messages AS b where (b.channel_other_id = ? OR b.other_id in (select other_id from channel_messages where channel_other_id= ?)) order by b.channel_other_id <> ? ASC, b.channel_version desc, b.`index` asc";
        // Taken from Room's query pool with three slots. It is released only in finalize, because
        // the LiveData re-runs the same bound query on every change.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // :id occurs three times in the SQL; each place gets the same value.
        for (int _argIndex = 1; _argIndex <= 3; _argIndex++) {
            if (id == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, id);
            }
        }
        // @Transaction: the query runs inside a transaction on every re-run.
        return __db.getInvalidationTracker().createLiveData(new String[] {"channel_messages"}, true, new Callable<List<Channel>>() {
            @Override
            public List<Channel> call() throws Exception {
                __db.beginTransaction();
                try {
                    // false means the cursor is not copied into memory, and the null signal means
                    // this read cannot be cancelled.
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int[] _c = __channelColumns(_cursor);
                        // The list is sized to the row count, so it never has to grow while the
                        // rows are read.
                        final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            _result.add(__readChannel(_cursor, _c));
                        }
                        // Marked successful only after every row has been read; the transaction
                        // does no writes, so this only ends it normally.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor closes before the outer finally ends the transaction, so the
                        // transaction never ends with an open cursor.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement goes back only when this callable is garbage collected,
                // because every refresh reuses it.
                _statement.release();
            }
        });
    }

    @Override
    public Flow<Message> observeMessages(final String id, final String otherId) {
        // Filters on both channel_other_id and other_id, so rows of the reversed pair are not
        // included.
        final String _sql = "SELECT * FROM channel_messages where channel_other_id = ? and other_id = ? order by `index` desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (otherId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, otherId);
        }
        // The flow emits once when collected and again after every write to channel_messages, even
        // a write to another pair. In that case it emits the same message again.
        return CoroutinesRoom.createFlow(__db, true, new String[] {"channel_messages"}, new Callable<Message>() {
            @Override
            public Message call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // The column is looked up before moveToFirst, so a table without a message
                        // column fails even when no row matches.
                        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                        // Only the first row (highest index) is emitted; no row gives null.
                        final Message _result;
                        if (_cursor.moveToFirst()) {
                            _result = __readMessage(_cursor, _cursorIndexOfMessage);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getChannel(final String id, final String otherId,
            final Continuation<? super Channel> $completion) {
        // There is no ORDER BY, so if several rows share the pair, SQLite decides which one is
        // returned.
        final String _sql = "SELECT * FROM channel_messages where channel_other_id = ? AND other_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (otherId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, otherId);
        }
        // The signal lets cancelling the coroutine also cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: a single read needs no transaction, so it runs on Room's query executor.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int[] _c = __channelColumns(_cursor);
                    // No matching row gives null, although the Kotlin return type is non-null.
                    final Channel _result;
                    if (_cursor.moveToFirst()) {
                        _result = __readChannel(_cursor, _c);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released right after the one read, unlike the observed queries, because this
                    // statement is never run again.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<Channel>> getUserChannels(final String id) {
        // Rows where id is sender or recipient, highest channel_id first and, within one
        // channel_id, highest index first.
        final String _sql = "SELECT * FROM channel_messages WHERE sender = ? OR recipient = ? ORDER BY channel_id DESC, `index` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        for (int _argIndex = 1; _argIndex <= 2; _argIndex++) {
            if (id == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, id);
            }
        }
        // false: unlike getChannels, each refresh reads without a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"channel_messages"}, false, new Callable<List<Channel>>() {
            @Override
            public List<Channel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int[] _c = __channelColumns(_cursor);
                    final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(__readChannel(_cursor, _c));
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
    public LiveData<Message> getLatestMessage() {
        // The one row with the highest index across all pairs. The LiveData holds null while the
        // table is empty.
        final String _sql = "SELECT * FROM channel_messages ORDER BY `index` desc LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"channel_messages"}, false, new Callable<Message>() {
            @Override
            public Message call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final Message _result;
                    if (_cursor.moveToFirst()) {
                        _result = __readMessage(_cursor, _cursorIndexOfMessage);
                    } else {
                        _result = null;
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
    public LiveData<Channel> getLatestChannel() {
        // SQLite sorts NULL lowest, so with DESC any row that has a time value comes before rows
        // that have none.
        final String _sql = "SELECT * FROM channel_messages ORDER BY time DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"channel_messages"}, false, new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int[] _c = __channelColumns(_cursor);
                    final Channel _result;
                    if (_cursor.moveToFirst()) {
                        _result = __readChannel(_cursor, _c);
                    } else {
                        _result = null;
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
    public LiveData<List<Channel>> getCommunityChannels(final String communityId) {
        // ORDER BY rowid returns rows in the order SQLite assigned their rowids, and an UPDATE
        // does not change that order.
        return __channelListLiveData("SELECT * FROM channel_messages WHERE communityId = ? ORDER BY rowid", communityId);
    }

    @Override
    public LiveData<List<Channel>> getSelectedChannels(final String communityId) {
        // Only rows whose canWrite was bound as 1, in the same rowid order as
        // getCommunityChannels.
        return __channelListLiveData("SELECT * FROM channel_messages WHERE communityId = ? AND canWrite = 1 ORDER BY rowid", communityId);
    }

    /**
     * The rows of a one-argument channel query, observed on channel_messages.
     */
    private LiveData<List<Channel>> __channelListLiveData(final String _sql, final String arg) {
        // Each returned LiveData gets its own bound statement and releases it in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (arg == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, arg);
        }
        return __db.getInvalidationTracker().createLiveData(new String[] {"channel_messages"}, false, new Callable<List<Channel>>() {
            @Override
            public List<Channel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int[] _c = __channelColumns(_cursor);
                    final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(__readChannel(_cursor, _c));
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
    public LiveData<Channel> getSelectedChannel() {
        // Pairs with setChannelActive, which leaves at most one row with selected = 1. If inserts
        // stored more than one, LIMIT 1 picks one of them in no defined order.
        final String _sql = "SELECT * FROM channel_messages WHERE selected = 1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"channel_messages"}, false, new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int[] _c = __channelColumns(_cursor);
                    // Emits null while no row is selected, for example before the first
                    // setChannelActive or after the selected row is deleted.
                    return _cursor.moveToFirst() ? __readChannel(_cursor, _c) : null;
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
    public Object deleteCommunityChannels(final String communityId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired inside the callable, so the statement is bound and run on the executor
                // thread that holds the transaction.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommunityChannels.acquire();
                if (communityId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, communityId);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteCommunityChannels.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object setChannelActive(final String communityId, final String channelId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfSetChannelActive.acquire();
                if (communityId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, communityId);
                }
                if (channelId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, channelId);
                }
                __db.beginTransaction();
                try {
                    // One statement rewrites every row, so observers see the old selection cleared
                    // and the new one set in a single refresh.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfSetChannelActive.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public void markChannelRead(final String channelId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkChannelRead.acquire();
        if (channelId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, channelId);
        }
        __db.beginTransaction();
        try {
            // Only newCount changes; followCount and scheduledCount keep their values.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkChannelRead.release(_stmt);
        }
    }

    @Override
    public void updatePinnedMessage(final String communityId, final String channelId, final Message message) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePinnedMessage.acquire();
        // The JSON goes into pinnedMessage, which __readChannel reads back through
        // messageFromJson. It is not written to the message column that observeMessages reads.
        final String _tmp = __converters.messageToJson(message);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        if (communityId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, communityId);
        }
        if (channelId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, channelId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePinnedMessage.release(_stmt);
        }
    }

    @Override
    public Object saveChannels(final String communityId, final List<Channel> channels, final String selectedChannelId,
            final Continuation<? super Unit> $completion) {
        // The base method's writes run in one suspending transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChannelDao_Impl.super.saveChannels(communityId, channels, selectedChannelId, __cont), $completion);
    }

    // Lists the converter classes the database must supply to this DAO. The list is empty because
    // __converters is created here.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
