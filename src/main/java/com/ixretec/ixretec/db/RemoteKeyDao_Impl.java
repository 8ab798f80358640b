/*
 * Stores RemoteKey rows, each a listType string and a nullable nextKey, in the remote_keys table
 * and offers suspending calls to write, delete and fetch them by listType. Writes run through
 * CoroutinesRoom.execute inside a transaction, using INSERT OR REPLACE or a reused DELETE
 * statement. The read runs a one-shot query that returns null when no row matches and releases its
 * query when it finishes.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.RemoteKey;
import app.json.RemoteKeyDao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RemoteKeyDao_Impl implements RemoteKeyDao {
    private final RoomDatabase database;
    /**
     * Writes use INSERT OR REPLACE, so a key that collides on a uniqueness constraint overwrites
     * the stored one.
     */
    private final EntityInsertionAdapter<RemoteKey> insertionAdapter;
    /**
     * A reusable DELETE with one listType argument, acquired and released around each
     * deleteByListType call.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public RemoteKeyDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RemoteKey>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `remote_keys` (`listType`,`nextKey`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final RemoteKey entity) {
                if (entity.getListType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getListType());
                }
                // A null nextKey is stored as NULL, and getRemoteKey turns that back into a null
                // Integer.
                if (entity.getNextKey() == null) {
                    statement.bindNull(2);
                } else {
                    // The Integer is unboxed here only after the null check above.
                    statement.bindLong(2, entity.getNextKey());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM remote_keys WHERE listType = ?";
            }
        };
    }

    @Override
    public Object insertKey(final RemoteKey remoteKey, final Continuation<? super Unit> foo) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(remoteKey);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, foo);
    }

    @Override
    public Object deleteByListType(final String listType, final Continuation<? super Unit> foo) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The argument is bound on the shared statement before the transaction starts, so
                // each call binds its own listType.
                final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                if (listType == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, listType);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released after the transaction ends on every path, so the statement is free
                    // for the next call.
                    deleteAdapter.release(_stmt);
                }
            }
        }, foo);
    }

    @Override
    public Object getRemoteKey(final String listType, final Continuation<? super RemoteKey> foo) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_keys WHERE listType = ?", 1);
        if (listType == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, listType);
        }
        // The signal lets Room cancel the running query if the calling coroutine is cancelled.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        // false means the read runs without Room's transaction dispatcher.
        return CoroutinesRoom.execute(database, false, signal, new Callable<RemoteKey>() {
            @Override
            public RemoteKey call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
                    final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
                    final RemoteKey _result;
                    // Only the first matching row is read; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpListType;
                        if (_cursor.isNull(_cursorIndexOfListType)) {
                            _tmpListType = null;
                        } else {
                            _tmpListType = _cursor.getString(_cursorIndexOfListType);
                        }
                        final Integer _tmpNextKey;
                        if (_cursor.isNull(_cursorIndexOfNextKey)) {
                            _tmpNextKey = null;
                        } else {
                            _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
                        }
                        _result = new RemoteKey(_tmpListType, _tmpNextKey);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This query serves one call only, so it is released here along with the
                    // cursor rather than kept for reruns.
                    statement.release();
                }
            }
        }, foo);
    }

    /**
     * Returns an empty list, since RemoteKey's two columns need no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
