/*
 * Stores, deletes and reads RenmenixReport rows in `footfalls`, binding and reading each of the
 * five columns by hand with explicit null checks. Writes go through an insertion adapter and a
 * delete statement, each compiled once per DAO. Inserts and the delete each run in their own
 * transaction on Room's coroutine executor. Reads either page a site's reports newest first,
 * through a LimitOffsetDataSource wrapped as a PagingSource, or fetch one report by id inside a
 * transaction. One JsonConverters instance turns createdAt into epoch milliseconds on the write
 * path and back on both read paths.
 */
package app.json;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.RenmenixReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Written by hand in the style of Room's generated code. Every read rebuilds a RenmenixReport from
 * the same five columns of `footfalls`; createdAt is stored in start_time as epoch milliseconds,
 * communityId in site.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RenmenixReportDao_Impl implements RenmenixReportDao {
    // Every statement, transaction and invalidation observer in this class is tied to this
    // database.
    private final RoomDatabase __db;

    // Compiled once per DAO; insert(list) binds and executes it once for each report.
    private final EntityInsertionAdapter<RenmenixReport> __insertionAdapterOfRenmenixReport;

    // The binder and both row readers use this instance, so createdAt is written and read with the
    // same millisecond conversion.
    private final JsonConverters __jsonConverters = new JsonConverters();

    // Reused across calls; acquire and release hand out the compiled delete, and a fresh statement
    // is made when the shared one is already in use.
    private final SharedSQLiteStatement __preparedStmtOfDeleteRenmenixReports;

    public RenmenixReportDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRenmenixReport = new EntityInsertionAdapter<RenmenixReport>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR IGNORE keeps an existing row: a report whose id is already stored leaves the
                // old title, description, time and site untouched, and the rest of the list is
                // still inserted.
                return "INSERT OR IGNORE INTO `footfalls` (`id`,`title`,`description`,`start_time`,`site`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    final RenmenixReport entity) {
                // Parameters are 1-based and follow the column list above: id, title, description,
                // start_time, site.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                // createdAt goes to start_time as a Long. A null result binds SQL NULL, and SQLite
                // sorts NULL lowest, so such reports come last under the DESC order of
                // getRenmenixReports.
                final Long _tmp = __jsonConverters.dateToMillis(entity.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                if (entity.getCommunityId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCommunityId());
                }
            }
        };
        // The single ? is the site column, so one call removes every report of that site.
        this.__preparedStmtOfDeleteRenmenixReports = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM footfalls WHERE site = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insertRenmenixReports(final List<RenmenixReport> reports,
            final Continuation<? super Unit> $completion) {
        // true runs the callable on Room's transaction executor. The explicit transaction makes
        // the whole list commit together, so an exception midway leaves none of it stored.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRenmenixReport.insert(reports);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // The argument is bound to the site column, so every report whose site equals it is deleted. A
    // null argument binds NULL, and site = NULL is never true, so nothing is deleted.
    @Override
    public Object deleteRenmenixReports(final String id,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRenmenixReports.acquire();
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                // Release sits in the outer finally, after the transaction ends, so the statement
                // goes back to the shared slot even when the delete throws.
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteRenmenixReports.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public PagingSource<Integer, RenmenixReport> getRenmenixReports(final String site) {
        // Sorted by start_time in epoch milliseconds, largest first: a report at 2000 comes before
        // one at 1000.
        final String _sql = "SELECT * from footfalls WHERE site = ? ORDER BY start_time DESC";
        // The query and its site binding are built once per call and reused for every page load
        // and count of the source returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (site == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, site);
        }
        // No room-paging artifact: the paging-2 source is wrapped as a PagingSource, the way Room
        // generated it before room-paging existed.
        return (PagingSource<Integer, RenmenixReport>) new DataSource.Factory<Integer, RenmenixReport>() {
            @Override
            @NonNull
            public LimitOffsetDataSource<RenmenixReport> create() {
                // false reads outside a transaction. true registers the observer on `footfalls` at
                // once, so any write to that table invalidates this source, and the pager then
                // needs a new one from another call of this method.
                return new LimitOffsetDataSource<RenmenixReport>(__db, _statement, false, true, "footfalls") {
                    @Override
                    @NonNull
                    protected List<RenmenixReport> convertRows(@NonNull final Cursor cursor) {
                        // Indexes are resolved once per page, before the row loop. A missing
                        // column throws instead of yielding a half-filled report.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "site");
                        // getCount() is the size of this page only, because the data source runs
                        // the query with a limit and offset.
                        final List<RenmenixReport> _result = new ArrayList<RenmenixReport>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final RenmenixReport _item;
                            final String _tmpId;
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpTitle;
                            if (cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpDescription;
                            if (cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                            }
                            final Date _tmpCreatedAt;
                            final Long _tmp;
                            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
                            }
                            // The nullable Long from start_time goes to the converter the binder
                            // used, reversing dateToMillis.
                            _tmpCreatedAt = __jsonConverters.dateFromMillis(_tmp);
                            final String _tmpCommunityId;
                            if (cursor.isNull(_cursorIndexOfCommunityId)) {
                                _tmpCommunityId = null;
                            } else {
                                _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
                            }
                            // Constructor order is id, title, description, createdAt, communityId;
                            // communityId comes from the site column.
                            _item = new RenmenixReport(_tmpId,_tmpTitle,_tmpDescription,_tmpCreatedAt,_tmpCommunityId);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        }.asPagingSourceFactory().invoke();
    }

    @Override
    public Object getRenmenixReport(final String id,
            final Continuation<? super RenmenixReport> $completion) {
        // Lookup by id; only the first matching row is read.
        final String _sql = "select * from footfalls where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Handed to CoroutinesRoom, which cancels it if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // true selects Room's transaction executor, matching the beginTransaction below.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<RenmenixReport>() {
            @Override
            @Nullable
            public RenmenixReport call() throws Exception {
                // The read runs in its own transaction, and setTransactionSuccessful is reached
                // only after the row has been read.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
                        final RenmenixReport _result;
                        // An unknown id leaves the cursor empty, so the else branch sets the
                        // result to null.
                        if (_cursor.moveToFirst()) {
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final Date _tmpCreatedAt;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                            }
                            _tmpCreatedAt = __jsonConverters.dateFromMillis(_tmp);
                            final String _tmpCommunityId;
                            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
                                _tmpCommunityId = null;
                            } else {
                                _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                            }
                            _result = new RenmenixReport(_tmpId,_tmpTitle,_tmpDescription,_tmpCreatedAt,_tmpCommunityId);
                        } else {
                            _result = null;
                        }
                        // Reached for both a found and a missing report, so an empty lookup still
                        // commits normally.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The acquired query is used once, so it is released here with the cursor
                        // rather than kept.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Empty because this class creates its converters itself instead of receiving them through the
    // database builder.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
