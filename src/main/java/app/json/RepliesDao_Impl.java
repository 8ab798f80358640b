/*
 * Implements RepliesDao on one RoomDatabase. Inserts bind each Reply into an INSERT OR REPLACE
 * adapter, deletes use a compiled statement reused across calls, and loadReplies builds a LiveData
 * that re-runs its query whenever `replies` changes. Every write opens its own transaction.
 * replaceReplies opens an outer one around the base method's delete and insert, so their inner
 * transactions nest inside it and the pair commits once. On the way in, dates become epoch
 * milliseconds and companies and accounts become JSON text; the readers reverse both conversions.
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

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style implementation of RepliesDao, written by hand. Rows of `replies` are read and written
 * with the six columns of Reply, in the order of its constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RepliesDao_Impl extends RepliesDao {
    private final RoomDatabase __db;

    // Compiled once; insert binds and runs it for each reply in the array or list given.
    private final EntityInsertionAdapter<Reply> __insertionAdapterOfReply;

    // One converter instance serves the binders and the row readers, so dates, companies and
    // accounts are written and read with the same conversion.
    private final JsonConverters __converters = new JsonConverters();

    // acquire and release must pair, as they do in the finally of deleteReplies.
    private final SharedSQLiteStatement __preparedStmtOfDeleteReplies;

    public RepliesDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReply = new EntityInsertionAdapter<Reply>(__db) {
            @Override
            public String createQuery() {
                // REPLACE: a reply with a stored id overwrites the old row.
                return "INSERT OR REPLACE INTO `replies` (`id`,`createdAt`,`content`,`company`,`account`,`messageId`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Reply entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // createdAt is stored as a Long, so ORDER BY createdAt in loadReplies sorts by
                // time, oldest first.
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
                // company and account are bound as the converter's JSON text, or as NULL when it
                // returns null.
                final String _tmp_1 = __converters.companyToJson(entity.getCompany());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                final String _tmp_2 = __converters.accountToJson(entity.getAccount());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
                // Every read and delete filters on messageId, so a reply stored with a null
                // messageId is reached by none of them.
                if (entity.getMessageId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMessageId());
                }
            }
        };
        this.__preparedStmtOfDeleteReplies = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM replies WHERE messageId = ?";
                return _query;
            }
        };
    }

    // Blocking: runs on the caller's thread. The whole array commits in one transaction, so an
    // exception leaves none of it stored.
    @Override
    public void insert(final Reply... replies) {
        // Throws when called inside a suspending Room transaction, which this blocking method may
        // not join.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReply.insert(replies);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Same as insert, for a list; an empty list opens and commits an empty transaction.
    @Override
    public void insertReplies(final List<Reply> replies) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReply.insert(replies);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceReplies(final String messageId, final List<Reply> replies) {
        // The delete and the insert of the base method commit together or not at all.
        __db.beginTransaction();
        try {
            // The base method calls deleteReplies and then insertReplies. Their own transactions
            // nest inside this one, so the delete is rolled back if the insert throws.
            super.replaceReplies(messageId, replies);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteReplies(final String messageId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReplies.acquire();
        int _argIndex = 1;
        if (messageId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageId);
        }
        // The statement is bound before the transaction starts. Release shares the finally with
        // endTransaction, so the statement is returned even if the delete throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteReplies.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Reply>> loadReplies(final String messageId) {
        final String _sql = "SELECT * FROM replies WHERE messageId = ? ORDER BY createdAt ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null messageId binds NULL, which matches no row, so the LiveData then holds an empty
        // list.
        if (messageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageId);
        }
        // The callable re-runs each time `replies` is invalidated while the LiveData is observed;
        // false runs it outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"replies"}, false, new Callable<List<Reply>>() {
            @Override
            public List<Reply> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                    // An empty result is an empty list, never null.
                    final List<Reply> _result = new ArrayList<Reply>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Reply _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Date _tmpCreatedAt;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        // Each nullable column is read as null or as its value and then converted.
                        // SQLite sorts NULL createdAt rows first under ASC.
                        _tmpCreatedAt = __converters.dateFromMillis(_tmp);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final Company _tmpCompany;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
                        }
                        // The stored JSON text is turned back into a Company; the account below
                        // takes the same path.
                        _tmpCompany = __converters.companyFromJson(_tmp_1);
                        final Account _tmpAccount;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAccount);
                        }
                        _tmpAccount = __converters.accountFromJson(_tmp_2);
                        final String _tmpMessageId;
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        }
                        // Arguments follow Reply's constructor: id, createdAt, content, company,
                        // account, messageId.
                        _item = new Reply(_tmpId,_tmpCreatedAt,_tmpContent,_tmpCompany,_tmpAccount,_tmpMessageId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is re-run for as long as the LiveData lives, so it is released only when
            // the callable itself is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Empty because this class creates its own JsonConverters instead of receiving them from the
    // database builder.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
