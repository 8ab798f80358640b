/*
 * Maps NotificationDao's calls onto SQL by hand, the way Room would generate it. Each write runs
 * inside its own transaction, and each fixed UPDATE or DELETE reuses one compiled statement from a
 * SharedSQLiteStatement that is handed back after use. Binding and reading walk the same eight
 * columns in the same order, with the shared JsonConverters turning Dates into millis and Company
 * objects into JSON and back. The two reads return LiveData built by the invalidation tracker:
 * their Callable reruns the query whenever `notifications` changes, and the pooled query is
 * released only when that Callable is finalized.
 */
package app.json;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style implementation of NotificationDao, written by hand. Rows of `notifications` hold the
 * eight fields of Notification; company and community are stored as Company JSON.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl extends NotificationDao {
    // The database every statement, transaction and invalidation tracker here comes from; set once
    // in the constructor.
    private final RoomDatabase __db;

    // Binds a Notification into the INSERT OR REPLACE statement; insertNotification and
    // insertNotifications both go through it.
    private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

    // One converter instance shared by bind and by getAllNotifications, so writes and reads use
    // the same Date and Company mapping.
    private final JsonConverters __converters = new JsonConverters();

    // Compiled on first use and reused across calls; acquire and release in deleteAllNotifications
    // bracket each use.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotifications;

    private final SharedSQLiteStatement __preparedStmtOfMarkAllNotificationsRead;

    public NotificationDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                // REPLACE: a notification with a stored id overwrites the old row.
                return "INSERT OR REPLACE INTO `notifications` (`id`,`createdAt`,`content`,`contentKey`,`isRead`,`company`,`community`,`messageId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Notification entity) {
                // Parameter indexes follow the column list of createQuery, from 1 for id to 8 for
                // messageId. Each null value binds NULL.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // createdAt is stored as a millisecond number, which getAllNotifications sorts on;
                // a null result from the converter binds NULL.
                final Long _tmp = __converters.dateToMillis(entity.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                if (entity.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getContent());
                }
                if (entity.getContentKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getContentKey());
                }
                // Stored as 1, 0 or NULL, so "not set" stays apart from false.
                final Integer _tmp_1 = entity.getIsRead() == null ? null : (entity.getIsRead() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
                final String _tmp_2 = __converters.companyToJson(entity.getCompany());
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_2);
                }
                // community is a Company as well, so it uses the same converter, into its own
                // column.
                final String _tmp_3 = __converters.companyToJson(entity.getCommunity());
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_3);
                }
                if (entity.getMessageId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMessageId());
                }
            }
        };
        // Fixed SQL without parameters, so the shared statement needs no binding before it runs.
        this.__preparedStmtOfDeleteAllNotifications = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM notifications";
                return _query;
            }
        };
        this.__preparedStmtOfMarkAllNotificationsRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE notifications SET isRead = 1";
                return _query;
            }
        };
    }

    @Override
    public void insertNotification(final Notification notification) {
        // Room's guard against a blocking call made while a suspending transaction is open; it
        // throws before any work is done.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped, so endTransaction rolls the
            // insert back.
            __insertionAdapterOfNotification.insert(notification);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertNotifications(final List<? extends Notification> notifications) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in within one transaction: if one fails, none of the list is kept.
            __insertionAdapterOfNotification.insert(notifications);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceNotifications(final List<? extends Notification> notifications) {
        // The delete and the insert of the base method commit together or not at all.
        __db.beginTransaction();
        try {
            // The base method's delete and insert open transactions of their own; those nest in
            // this one, so nothing commits until the endTransaction below, and a failure in either
            // step rolls back both.
            super.replaceNotifications(notifications);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllNotifications() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and released in the finally, after
        // endTransaction, so the same compiled statement is ready for the next call even when
        // execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotifications.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllNotifications.release(_stmt);
        }
    }

    @Override
    public void markAllNotificationsRead() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllNotificationsRead.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkAllNotificationsRead.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Notification>> getAllNotifications() {
        final String _sql = "SELECT * FROM notifications ORDER BY createdAt DESC";
        // No arguments, hence 0 bound parameters; the query object lives as long as the Callable
        // of the returned LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData watches only `notifications`, and the false flag runs the Callable outside
        // a transaction. Each invalidation reruns call() and emits a fresh list.
        return __db.getInvalidationTracker().createLiveData(new String[] {"notifications"}, false, new Callable<List<Notification>>() {
            @Override
            public List<Notification> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run; a missing column throws
                    // instead of reading the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfContentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "contentKey");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
                    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                    // Sized to the row count, so an empty table yields an empty list, not null.
                    final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Notification _item = new Notification();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final Date _tmpCreatedAt;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = __converters.dateFromMillis(_tmp);
                        _item.setCreatedAt(_tmpCreatedAt);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        _item.setContent(_tmpContent);
                        final String _tmpContentKey;
                        if (_cursor.isNull(_cursorIndexOfContentKey)) {
                            _tmpContentKey = null;
                        } else {
                            _tmpContentKey = _cursor.getString(_cursorIndexOfContentKey);
                        }
                        _item.setContentKey(_tmpContentKey);
                        final Boolean _tmpIsRead;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsRead)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
                        }
                        // Reverses the bind mapping: NULL gives null, 0 gives false, and any other
                        // number, 1 or 5 alike, gives true.
                        _tmpIsRead = _tmp_1 == null ? null : _tmp_1 != 0;
                        _item.setIsRead(_tmpIsRead);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCompany);
                        }
                        // company and community are decoded from the JSON that bind stored.
                        _item.setCompany(__converters.companyFromJson(_tmp_2));
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCommunity)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfCommunity);
                        }
                        _item.setCommunity(__converters.companyFromJson(_tmp_3));
                        final String _tmpMessageId;
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        }
                        _item.setMessageId(_tmpMessageId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is handed back when the Callable is garbage collected, since the
            // LiveData may rerun it any number of times before that.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Integer> getUnreadCount() {
        final String _sql = "SELECT COUNT(*) FROM notifications WHERE isRead IS NULL OR isRead = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"notifications"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) yields one row even on an empty table, for example 0 when every
                    // notification has isRead = 1. The null branches cover a cursor with no row or
                    // a NULL value.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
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

    // No converter classes are declared; JsonConverters is created directly as a field instead.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
