/*
 * Implements SignupDao against `signup_requests`. Saving binds each request into an INSERT OR
 * REPLACE adapter, removal binds only the id into a delete adapter, and both reads go through one
 * row converter. The status is written as a string, and the two companies and the account as JSON
 * text. The converter reverses these conversions and throws when the status or either company
 * comes back null. The list read is a LiveData that re-runs whenever the table changes; the single
 * read is a suspend call on Room's query executor.
 */
package app.json;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.SignupRequest;
import com.ixretec.ixretec.api.model.SignupRequestStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written in the style of Room's generated code for {@link SignupDao}: one row of
 * `signup_requests` per SignupRequest, keyed by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SignupDao_Impl implements SignupDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SignupRequest> __insertionAdapterOfSignupRequest;

    // The binders of both adapters and the row converter share this instance, so what is written
    // is read back by the matching conversions.
    private final JsonConverters __jsonConverters = new JsonConverters();

    // Binds only the id, so a delete needs no other field of the request to match.
    private final EntityDeletionOrUpdateAdapter<SignupRequest> __deletionAdapterOfSignupRequest;

    public SignupDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSignupRequest = new EntityInsertionAdapter<SignupRequest>(__db) {
            @Override
            protected String createQuery() {
                // REPLACE: saving a request whose id is already stored overwrites the whole row.
                return "INSERT OR REPLACE INTO `signup_requests` (`id`,`status`,`toCompany`,`toCommunity`,`account`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final SignupRequest entity) {
                // id is bound without a null check; the delete and the single read both match on
                // it.
                statement.bindString(1, entity.getId());
                // The status is stored as its wire value (toString), which signupRequestStatusFromValue
                // reads back.
                final String _tmp = __jsonConverters.signupRequestStatusToString(entity.getStatus());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // toCompany and toCommunity are both written by companyToJson, and the converter
                // reads both back with companyFromJson.
                final String _tmp_1 = __jsonConverters.companyToJson(entity.getToCompany());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
                final String _tmp_2 = __jsonConverters.companyToJson(entity.getToCommunity());
                if (_tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_2);
                }
                // The account is the only JSON column allowed to come back null on reading.
                final String _tmp_3 = __jsonConverters.accountToJson(entity.getAccount());
                if (_tmp_3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_3);
                }
            }
        };
        this.__deletionAdapterOfSignupRequest = new EntityDeletionOrUpdateAdapter<SignupRequest>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `signup_requests` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final SignupRequest entity) {
                // Parameter 1 is the id in the WHERE clause; the rest of the entity is ignored.
                statement.bindString(1, entity.getId());
            }
        };
    }

    // Reads the cursor's current row into a SignupRequest. Columns are looked up by name.
    private SignupRequest __entityCursorConverter_comIxretecIxretecApiModelSignupRequest(final Cursor _cursor) {
        // Indexes are looked up on every call, that is for each row; a missing column throws here.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfToCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "toCompany");
        final int _cursorIndexOfToCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "toCommunity");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
        final String _tmpId;
        // The id is read without an isNull check, matching its non-null binding in the insert.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        // An unknown stored value converts to null, which the non-null field cannot take.
        final SignupRequestStatus _tmp_1 = __jsonConverters.signupRequestStatusFromValue(_tmp);
        if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.ixretec.ixretec.api.model.SignupRequestStatus', but it was NULL.");
        }
        final SignupRequestStatus _tmpStatus = _tmp_1;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfToCompany)) {
            _tmp_2 = null;
        } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfToCompany);
        }
        final Company _tmp_3 = __jsonConverters.companyFromJson(_tmp_2);
        // A NULL toCompany column, or JSON that converts to null, throws. One such row therefore
        // fails the whole read rather than being skipped.
        if (_tmp_3 == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.ixretec.ixretec.api.model.Company', but it was NULL.");
        }
        final Company _tmpToCompany = _tmp_3;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfToCommunity)) {
            _tmp_4 = null;
        } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfToCommunity);
        }
        final Company _tmp_5 = __jsonConverters.companyFromJson(_tmp_4);
        if (_tmp_5 == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.ixretec.ixretec.api.model.Company', but it was NULL.");
        }
        final Company _tmpToCommunity = _tmp_5;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_6 = null;
        } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfAccount);
        }
        // No null check: a NULL account column gives the request a null account.
        final Account _tmpAccount = __jsonConverters.accountFromJson(_tmp_6);
        return new SignupRequest(_tmpId,_tmpStatus,_tmpToCompany,_tmpToCommunity,_tmpAccount);
    }

    @Override
    public void saveSignupRequests(final List<SignupRequest> requests) {
        // Blocking, and rejected inside a suspending Room transaction. The whole list commits in
        // one transaction or not at all.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSignupRequest.insert(requests);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeSignupRequest(final SignupRequest request) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the id and runs the delete; an id that is not stored changes no row.
            __deletionAdapterOfSignupRequest.handle(request);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<SignupRequest>> loadSignupRequests() {
        final String _sql = "SELECT * FROM signup_requests";
        // The query takes no arguments, so it has zero bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs the callable whenever `signup_requests` is invalidated while the LiveData is
        // observed; false reads outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"signup_requests"}, false, new Callable<List<SignupRequest>>() {
            @Override
            public List<SignupRequest> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An empty table gives an empty list; a row that fails conversion throws out
                    // of the callable.
                    final List<SignupRequest> _result = new ArrayList<SignupRequest>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SignupRequest _item;
                        _item = __entityCursorConverter_comIxretecIxretecApiModelSignupRequest(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is reused for every re-run of the LiveData, so it is released only when
            // the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns null when no request has this id, although the Kotlin signature says non-null.
    @Override
    public Object getSignupRequest(final String id,
            final kotlin.coroutines.Continuation<? super SignupRequest> $completion) {
        final String _sql = "SELECT * FROM signup_requests WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Handed to CoroutinesRoom, which cancels it if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false selects Room's query executor and runs the read without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SignupRequest>() {
            @Override
            public SignupRequest call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final SignupRequest _result;
                    // Only the first row is converted.
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_comIxretecIxretecApiModelSignupRequest(_cursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query is used once, so it is released together with the cursor.
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Empty because this class creates its own JsonConverters rather than taking them from the
    // database builder.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
