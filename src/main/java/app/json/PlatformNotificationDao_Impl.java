/*
 * Maps PlatformNotificationDao's calls onto the `notification_records` table by hand. Each write
 * runs in a transaction of its own, and the fixed DELETE and UPDATE statements are compiled once
 * and shared. The insert goes through an adapter that leaves the key to SQLite. Unlike
 * NotificationDao_Impl, the reads are blocking and return plain lists, oldest first, and both
 * decode rows through one shared reader. isRead and count are primitives here, so they are always
 * written as numbers and read back without a null check.
 */
package app.json;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.notifications.NotificationRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room-style implementation of PlatformNotificationDao, written by hand. NotificationRecord has no
 * key of its own, so `notification_records` has a generated `id` column that is neither written
 * nor read here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlatformNotificationDao_Impl extends PlatformNotificationDao {
    private final RoomDatabase __db;

    // Binds one NotificationRecord to the six-column insert; insert is its only caller.
    private final EntityInsertionAdapter<NotificationRecord> __insertionAdapterOfNotificationRecord;

    // Converts timestamp to millis for binding and back for reading, so getAll and getUnread can
    // sort by it.
    private final JsonConverters __converters = new JsonConverters();

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Bound with the chat id on each call before it runs; acquire and release keep one compiled
    // copy across calls.
    private final SharedSQLiteStatement __preparedStmtOfDeleteForMessage;

    private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

    public PlatformNotificationDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationRecord = new EntityInsertionAdapter<NotificationRecord>(__db) {
            // OR ABORT: a constraint failure throws out of insert, so its transaction ends without
            // success and nothing is stored.
            @Override
            public String createQuery() {
                // The id column is left out, so SQLite assigns the next key to every record.
                return "INSERT OR ABORT INTO `notification_records` (`chatId`,`body`,`title`,`isRead`,`timestamp`,`count`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final NotificationRecord entity) {
                if (entity.chatId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.chatId);
                }
                if (entity.body == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.body);
                }
                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.title);
                }
                // A primitive boolean, so isRead is always 0 or 1 and never NULL; getUnread's
                // isRead = 0 relies on that.
                final int _tmp = entity.isRead ? 1 : 0;
                statement.bindLong(4, _tmp);
                final Long _tmp_1 = __converters.dateToMillis(entity.timestamp);
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
                // count is a primitive int and is stored as given, 0 included.
                statement.bindLong(6, entity.count);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM notification_records";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteForMessage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM notification_records WHERE chatId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE notification_records SET isRead = 1";
                return _query;
            }
        };
    }

    @Override
    public void insert(final NotificationRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotificationRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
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

    @Override
    public void deleteForMessage(final String messageId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForMessage.acquire();
        int _argIndex = 1;
        // The argument is compared against chatId. A null binds NULL, and chatId = NULL is never
        // true in SQL, so deleteForMessage(null) deletes nothing, not even records whose chatId is
        // null.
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
            __preparedStmtOfDeleteForMessage.release(_stmt);
        }
    }

    @Override
    public void markAllRead() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkAllRead.release(_stmt);
        }
    }

    @Override
    public List<NotificationRecord> getAll() {
        // Oldest first; in ascending order SQLite sorts NULL timestamps before all others.
        final String _sql = "SELECT * FROM notification_records ORDER BY timestamp ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread and returns once; unlike a LiveData read, it does not pick up
        // later changes. The cursor and the query are both freed in the finally, even when reading
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return __readRecords(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<NotificationRecord> getUnread() {
        // Only records written with isRead false, until markAllRead sets every row to 1.
        final String _sql = "SELECT * FROM notification_records WHERE isRead = 0 ORDER BY timestamp ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return __readRecords(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Both reads return the same columns, so they share this row reader.
     */
    private List<NotificationRecord> __readRecords(final Cursor _cursor) {
        // getColumnIndexOrThrow finds columns by name, so the generated id column is never read
        // and the column order does not matter.
        final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
        final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
        final List<NotificationRecord> _result = new ArrayList<NotificationRecord>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final NotificationRecord _item = new NotificationRecord();
            if (_cursor.isNull(_cursorIndexOfChatId)) {
                _item.chatId = null;
            } else {
                _item.chatId = _cursor.getString(_cursorIndexOfChatId);
            }
            if (_cursor.isNull(_cursorIndexOfBody)) {
                _item.body = null;
            } else {
                _item.body = _cursor.getString(_cursorIndexOfBody);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
                _item.title = null;
            } else {
                _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            // Read without a null check, since insert always writes 0 or 1 here; any non-zero
            // value counts as read.
            final int _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp != 0;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Date _tmpTimestamp = __converters.dateFromMillis(_tmp_1);
            _item.timestamp = _tmpTimestamp;
            _item.count = _cursor.getInt(_cursorIndexOfCount);
            _result.add(_item);
        }
        return _result;
    }

    // No converter classes are declared; JsonConverters is created directly as a field.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
