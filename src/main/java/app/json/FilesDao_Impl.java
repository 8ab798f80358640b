/*
 * Implements FilesDao against the directories table, turning a Directory into JSON on write and
 * back on read with one Gson built from ConfiguredGsonBuilder. saveDirectory reuses one shared
 * prepared statement, binding key and JSON on each call inside its own transaction.
 * observeDirectory gives Room's invalidation tracker a Callable that reruns the keyed query
 * whenever directories changes.
 */
package app.json;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.ixretec.ixretec.api.model.Directory;
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written by hand in the style of Room's generated code. Rows of `directories` hold a key and the
 * directory as JSON, written and read with the app's configured Gson.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilesDao_Impl implements FilesDao {
    private final RoomDatabase __db;

    // One instance serves both directions, so stored JSON is parsed with the same configuration it
    // was written with.
    private final Gson __gson = new ConfiguredGsonBuilder().getBuilder().create();

    private final SharedSQLiteStatement __preparedStmtOfSaveDirectory;

    public FilesDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // The statement is compiled once and shared: acquire hands it out and release returns it,
        // so every use must release in a finally.
        this.__preparedStmtOfSaveDirectory = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "INSERT OR REPLACE INTO directories (`key`, directory) VALUES (?, ?)";
                return _query;
            }
        };
    }

    @Override
    public void saveDirectory(final String key, final Directory directory) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSaveDirectory.acquire();
        int _argIndex = 1;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        _argIndex = 2;
        // A null directory stores a null column, which observeDirectory reads back as a null
        // Directory, the same as a missing key.
        final String _tmp = directory == null ? null : __gson.toJson(directory);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        // Observers of directories are notified only once the transaction commits. If
        // executeInsert throws, endTransaction rolls it back and the statement is still released.
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSaveDirectory.release(_stmt);
        }
    }

    @Override
    public LiveData<Directory> observeDirectory(final String key) {
        final String _sql = "SELECT directory FROM directories WHERE `key` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // The false runs the query outside a transaction. Any write to directories, even under
        // another key, triggers a fresh read for this key.
        return __db.getInvalidationTracker().createLiveData(new String[] {"directories"}, false, new Callable<Directory>() {
            @Override
            public Directory call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Directory _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = _tmp == null ? null : __gson.fromJson(_tmp, Directory.class);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound query is reused on every invalidation, so it goes back to Room's pool only
            // when this Callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
