/*
 * Stores environments, each pairing a communityId and companyId with an active flag, in one Room
 * table, and exposes them through suspend writes and Flows. Every write runs in a transaction on
 * Room's executor through statement objects built once in the constructor. Inserts and updates
 * share __bindEnvironment, and reads share one cursor converter, so the column order and the JSON
 * converters must agree between the two. The Flows re-run their query whenever a table they list
 * is written, so any environment write re-emits both observers and getCommunities.
 * replaceEnvironments and switchEnvironment run the abstract superclass's bodies inside
 * withTransaction, so their several statements commit or roll back as one.
 */
package app.json;

import android.database.Cursor;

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

import com.ixretec.ixretec.api.model.About;
import com.ixretec.ixretec.api.model.AboutHours;
import com.ixretec.ixretec.api.model.Address;
import com.ixretec.ixretec.api.model.CommunityEntity;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.Environment;
import com.ixretec.ixretec.api.model.FullCompany;
import com.ixretec.ixretec.api.model.Industry;
import com.ixretec.ixretec.api.model.RetailType;
import com.ixretec.ixretec.api.model.SubIndustry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Hand-written in the style of Room's generated code for {@link EnvironmentDao}. One row of
 * `environments` per Environment; the model's isActiveCompany flag is the `active` column the
 * DAO's queries filter on, community and company are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EnvironmentDao_Impl extends EnvironmentDao {
    // This database is the one every statement, transaction and invalidation-tracked Flow in this
    // class is bound to.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by every insertEnvironments call. createQuery
    // supplies its SQL and __bindEnvironment fills it for each entity.
    private final EntityInsertionAdapter<Environment> __insertionAdapterOfEnvironment;

    // Shared by binding and reading, so the JSON written for community and company is parsed back
    // by the same converter instance. It is created here rather than supplied by Room, which is
    // why getRequiredConverters is empty.
    private final JsonConverters __jsonConverters = new JsonConverters();

    // This adapter is keyed by id, and within this class only updateEnvironmentActive uses it.
    private final EntityDeletionOrUpdateAdapter<Environment> __updateAdapterOfEnvironment;

    // Shared statement for the parameterless delete. It is acquired and released around each
    // deleteAllEnvironments call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllEnvironments;

    // Each anonymous adapter captures __db, and its createQuery text is the SQL the adapter
    // compiles and reuses.
    public EnvironmentDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR IGNORE: an environment whose id is already stored keeps its old row.
        this.__insertionAdapterOfEnvironment = new EntityInsertionAdapter<Environment>(__db) {
            @Override
            protected String createQuery() {
                // The column order here must match the bind positions 1 to 6 in __bindEnvironment.
                // Reordering either side alone would store values in the wrong columns.
                return "INSERT OR IGNORE INTO `environments` (`id`,`communityId`,`companyId`,`community`,`company`,`active`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Environment entity) {
                // Binds only positions 1 to 6, because the insert has no seventh placeholder.
                __bindEnvironment(statement, entity);
            }
        };
        // With UPDATE OR ABORT, a constraint conflict aborts the statement and throws, which rolls
        // back the surrounding transaction in updateEnvironmentActive.
        this.__updateAdapterOfEnvironment = new EntityDeletionOrUpdateAdapter<Environment>(__db) {
            @Override
            protected String createQuery() {
                // Every column is rewritten, including id and active. The WHERE clause matches the
                // id bound at position 7, so an Environment whose id is not stored changes no row
                // and raises no error.
                return "UPDATE OR ABORT `environments` SET `id` = ?,`communityId` = ?,`companyId` = ?,`community` = ?,`company` = ?,`active` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Environment entity) {
                __bindEnvironment(statement, entity);
                // Position 7 is the WHERE key. Binding the same id that column 1 receives keeps
                // the row's key unchanged, for example id "e1" is written to column 1 and also
                // matches on "e1".
                statement.bindString(7, entity.getId());
            }
        };
        // This statement has no WHERE clause and no arguments, so one compiled statement can serve
        // every call.
        this.__preparedStmtOfDeleteAllEnvironments = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                final String _query = "DELETE FROM environments";
                return _query;
            }
        };
    }

    // Binds positions 1 to 6 in the column order of the INSERT and UPDATE statements above.
    private void __bindEnvironment(final SupportSQLiteStatement statement, final Environment entity) {
        // The first three values go through bindString with no null check.
        // SupportSQLiteStatement.bindString rejects null, so id, communityId and companyId must be
        // non-null to insert or update.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCommunityId());
        statement.bindString(3, entity.getCompanyId());
        // A community that converts to null is stored as SQL NULL. The reader turns NULL back into
        // null before calling communityEntityFromJson, so the converter sees null in both
        // directions.
        final String _tmp = __jsonConverters.communityEntityToJson(entity.getCommunity());
        if (_tmp == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, _tmp);
        }
        // A null here can be written, but the reader requires a non-null company. A row stored
        // with a NULL company would make every read that reaches it throw IllegalStateException.
        final String _tmp_1 = __jsonConverters.fullCompanyToJson(entity.getCompany());
        if (_tmp_1 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, _tmp_1);
        }
        // The Boolean is stored as a SQLite integer, true as 1 and false as 0. Both
        // observeEnvironments and getCommunities filter on active = 1.
        final int _tmp_2 = entity.isActiveCompany() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
    }

    // Reads the cursor's current row into an Environment. Columns are looked up by name.
    private Environment __entityCursorConverter_comIxretecIxretecApiModelEnvironment(final Cursor _cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if a query does not select a
        // column. Every query feeding this converter must therefore select all six columns, as
        // SELECT * does.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
        final int _cursorIndexOfIsActiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCommunityId;
        _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
        final String _tmpCompanyId;
        _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        final String _tmp;
        // A NULL column becomes null before conversion, so the converter never receives SQL NULL
        // as text.
        if (_cursor.isNull(_cursorIndexOfCommunity)) {
            _tmp = null;
        } else {
            _tmp = _cursor.getString(_cursorIndexOfCommunity);
        }
        final CommunityEntity _tmpCommunity = __jsonConverters.communityEntityFromJson(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_1 = null;
        } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
        }
        final FullCompany _tmp_2 = __jsonConverters.fullCompanyFromJson(_tmp_1);
        // company is mandatory. Either NULL text or a converter result of null aborts the read
        // with IllegalStateException, which reaches the collector of whichever Flow is reading.
        if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.ixretec.ixretec.api.model.FullCompany', but it was NULL.");
        }
        final FullCompany _tmpCompany = _tmp_2;
        final boolean _tmpIsActiveCompany;
        final int _tmp_3;
        // Any non-zero integer reads as true, for example 2 gives true, and only 0 gives false.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActiveCompany);
        _tmpIsActiveCompany = _tmp_3 != 0;
        // The arguments follow the Environment constructor's positional order: id, communityId,
        // companyId, community, company, active.
        return new Environment(_tmpId,_tmpCommunityId,_tmpCompanyId,_tmpCommunity,_tmpCompany,_tmpIsActiveCompany);
    }

    // Suspends until the whole list has been handled on Room's transaction executor, where the
    // second argument true asks for transaction dispatch. Because of OR IGNORE, rows whose id
    // already exists keep their old values, including their active flag.
    @Override
    public Object insertEnvironments(final List<Environment> environments,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction commits the list as a unit. If one insert throws,
                // endTransaction runs without setTransactionSuccessful and rolls back the rows
                // this call already inserted.
                __db.beginTransaction();
                try {
                    // An empty list inserts nothing, and the transaction still commits with no
                    // change and no Flow re-emission of new data.
                    __insertionAdapterOfEnvironment.insert(environments);
                    // This must run before endTransaction, because only a transaction marked
                    // successful is committed there.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Clears every environment, whether active or not. communities_entity is not touched, but
    // getCommunities then re-runs, finds no active id and emits null.
    @Override
    public Object deleteAllEnvironments(final Continuation<? super Unit> $completion) {
        // Runs on Room's transaction executor like the other writes. The Flows over environments
        // re-query after this commits.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction and released in the outer
                // finally. It therefore goes back to the shared statement even when the delete or
                // the commit throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEnvironments.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // The deleted-row count is ignored, and deleting from an empty table
                        // succeeds with zero rows.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAllEnvironments.release(_stmt);
                }
            }
        }, $completion);
    }

    // @Transaction: the abstract class's body runs inside one suspending transaction.
    @Override
    public Object replaceEnvironments(final List<Environment> data,
            final Continuation<? super Unit> $completion) {
        // The lambda passes __cont, the continuation inside the transaction, so the superclass's
        // suspending DAO calls join that same transaction. A failure in any step undoes all of
        // them, so observers only see the table before or after the whole replacement.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> EnvironmentDao_Impl.super.replaceEnvironments(data, __cont), $completion);
    }

    // Writes every column of the given Environment, not just active, so stale community or company
    // values in the argument overwrite the stored ones. The row is matched by id.
    @Override
    public Object updateEnvironmentActive(final Environment environment,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds through the update adapter and executes the statement. The
                    // number of affected rows is discarded, so an unknown id goes unnoticed.
                    __updateAdapterOfEnvironment.handle(environment);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // @Transaction: both flag updates commit together.
    @Override
    public Object switchEnvironment(final Environment oldEnvironment,
            final Environment newEnvironment, final Continuation<? super Unit> $completion) {
        // The superclass body gets the transaction's continuation, so its updates to both
        // environments run on the transaction thread. If either update throws, neither is
        // committed, and the observers re-emit once after a successful commit.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> EnvironmentDao_Impl.super.switchEnvironment(oldEnvironment, newEnvironment, __cont), $completion);
    }

    // Emits the first active row, or null when none is active.
    @Override
    public Flow<Environment> observeEnvironments() {
        // Several rows could hold active = 1, and with no ORDER BY, which one moveToFirst returns
        // is left to SQLite.
        final String _sql = "SELECT * FROM environments where active = 1";
        // The query takes no bind arguments. It is held for the Flow's lifetime, because call()
        // may run many times, and it is released in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // With inTransaction set to false, each emission is a plain read. Listing environments
        // means every insert, update or delete on that table re-runs call().
        return CoroutinesRoom.createFlow(__db, false, new String[] {"environments"}, new Callable<Environment>() {
            @Override
            public Environment call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Environment _result;
                    // An empty table or no active row gives a null emission, for example right
                    // after deleteAllEnvironments.
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_comIxretecIxretecApiModelEnvironment(_cursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when the callable is garbage collected, since the
            // Flow may run the same statement again until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<Environment>> observeEnvironmentList() {
        // Returns all rows regardless of active, in whatever order SQLite returns them, since the
        // query has no ORDER BY.
        final String _sql = "SELECT * FROM environments";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"environments"}, new Callable<List<Environment>>() {
            @Override
            public List<Environment> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getCount sizes the list up front. An empty table yields an empty list, never
                    // null.
                    final List<Environment> _result = new ArrayList<Environment>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row,
                    // including the first.
                    while (_cursor.moveToNext()) {
                        final Environment _item;
                        // A single row with a NULL or unconvertible company throws here and fails
                        // the whole emission, not just that item.
                        _item = __entityCursorConverter_comIxretecIxretecApiModelEnvironment(_cursor);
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

    // Reads communities_entity, which holds a CommunityEntity flattened like memberCompanies (the
    // Company columns, then About, Contact and Address) plus `environment` and `position`. The query
    // also reads environments, so both tables are observed. communityMetaData has no column (no
    // converter exists for it) and stays null.
    @Override
    public Flow<CommunityEntity> getCommunities() {
        // The subquery picks an id from environments with active = 1. If none is active it yields
        // NULL, and environment = NULL matches no row, so the Flow emits null. With several active
        // rows, SQLite's scalar subquery takes the first row it produces.
        final String _sql = "SELECT * FROM communities_entity where environment = (SELECT id from environments where active = 1) ORDER BY position ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Because environments is listed, a switchEnvironment write re-emits a community even when
        // communities_entity itself is unchanged.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"communities_entity", "environments"}, new Callable<CommunityEntity>() {
            @Override
            public CommunityEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name. The embedded key and name columns carry
                    // prefixes: Industry's key and name are indKey and indName, SubIndustry's are
                    // subIndKey and subIndName, and RetailType's are retailKey and retailName.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
                    final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
                    final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
                    final int _cursorIndexOfDwelling = CursorUtil.getColumnIndexOrThrow(_cursor, "isDwelling");
                    final int _cursorIndexOfLogoResource = CursorUtil.getColumnIndexOrThrow(_cursor, "logoResource");
                    final int _cursorIndexOfLogoResourceSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "logoResourceSquare");
                    final int _cursorIndexOfAppUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsers");
                    final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
                    final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "indKey");
                    final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "indName");
                    final int _cursorIndexOfSubindustries = CursorUtil.getColumnIndexOrThrow(_cursor, "subindustries");
                    final int _cursorIndexOfKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subIndKey");
                    final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subIndName");
                    final int _cursorIndexOfKey_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "retailKey");
                    final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "retailName");
                    final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
                    final int _cursorIndexOfMission = CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
                    final int _cursorIndexOfFounded = CursorUtil.getColumnIndexOrThrow(_cursor, "founded");
                    final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
                    final int _cursorIndexOfSpecialHours = CursorUtil.getColumnIndexOrThrow(_cursor, "specialHours");
                    final int _cursorIndexOfHoursComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursComment");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
                    final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebshop");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                    final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "socialMedia");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                    final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
                    final CommunityEntity _result;
                    // Only the first row (lowest position) is emitted.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        // companyType and entityType are kept as raw strings here and converted at
                        // the end, by name and by value.
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCompanyType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCompanyType);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEntityType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfEntityType);
                        }
                        // Nullable booleans keep NULL as null, and otherwise any non-zero integer
                        // is true, for example isGroup 1 gives true and 0 gives false.
                        final Boolean _tmpGroup;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfGroup)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfGroup);
                        }
                        if (_tmp_2 == null) {
                            _tmpGroup = null;
                        } else {
                            _tmpGroup = _tmp_2 != 0;
                        }
                        final Boolean _tmpDwelling;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDwelling)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfDwelling);
                        }
                        if (_tmp_3 == null) {
                            _tmpDwelling = null;
                        } else {
                            _tmpDwelling = _tmp_3 != 0;
                        }
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLogoResource)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLogoResource);
                        }
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
                        }
                        // appUsers and covers hold JSON text, which appUsersFromJson and
                        // filesFromJson decode when the result is assembled.
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfAppUsers)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfAppUsers);
                        }
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfCovers)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfCovers);
                        }
                        final String _tmpAddressLine;
                        if (_cursor.isNull(_cursorIndexOfAddressLine)) {
                            _tmpAddressLine = null;
                        } else {
                            _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
                        }
                        // An Industry is built only when at least one of its three columns is
                        // non-NULL. All three NULL means the sector is null, so an Industry with
                        // every field null never comes back.
                        final Industry _tmpSector;
                        if ((_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfSubindustries))) {
                            _tmpSector = null;
                        } else {
                            _tmpSector = new Industry();
                            final String _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfKey)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                            }
                            _tmpSector.setKey(_tmpKey);
                            final String _tmpName_1;
                            if (_cursor.isNull(_cursorIndexOfName_1)) {
                                _tmpName_1 = null;
                            } else {
                                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                            }
                            _tmpSector.setName(_tmpName_1);
                            final String _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfSubindustries)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getString(_cursorIndexOfSubindustries);
                            }
                            // subindustries is a JSON list inside the embedded Industry. The
                            // sector therefore needs a converter even though its key and name are
                            // plain columns.
                            final List<SubIndustry> _tmpSubindustries = __jsonConverters.subIndustriesFromJson(_tmp_8);
                            _tmpSector.setSubindustries(_tmpSubindustries);
                        }
                        // The same rule applies with two columns. subIndKey and subIndName both
                        // NULL give a null branche, and either one set gives a SubIndustry whose
                        // other field may be null.
                        final SubIndustry _tmpBranche;
                        if ((_cursor.isNull(_cursorIndexOfKey_1) && _cursor.isNull(_cursorIndexOfName_2))) {
                            _tmpBranche = null;
                        } else {
                            _tmpBranche = new SubIndustry();
                            final String _tmpKey_1;
                            if (_cursor.isNull(_cursorIndexOfKey_1)) {
                                _tmpKey_1 = null;
                            } else {
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey_1);
                            }
                            _tmpBranche.setKey(_tmpKey_1);
                            final String _tmpName_2;
                            if (_cursor.isNull(_cursorIndexOfName_2)) {
                                _tmpName_2 = null;
                            } else {
                                _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
                            }
                            _tmpBranche.setName(_tmpName_2);
                        }
                        // RetailType follows the same two-column rule as branche, using retailKey
                        // and retailName.
                        final RetailType _tmpRetail;
                        if ((_cursor.isNull(_cursorIndexOfKey_2) && _cursor.isNull(_cursorIndexOfName_3))) {
                            _tmpRetail = null;
                        } else {
                            _tmpRetail = new RetailType();
                            final String _tmpKey_2;
                            if (_cursor.isNull(_cursorIndexOfKey_2)) {
                                _tmpKey_2 = null;
                            } else {
                                _tmpKey_2 = _cursor.getString(_cursorIndexOfKey_2);
                            }
                            _tmpRetail.setKey(_tmpKey_2);
                            final String _tmpName_3;
                            if (_cursor.isNull(_cursorIndexOfName_3)) {
                                _tmpName_3 = null;
                            } else {
                                _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
                            }
                            _tmpRetail.setName(_tmpName_3);
                        }
                        // About is null only when all six of its columns are NULL. For example, a
                        // row with only founded set gives an About whose other five fields are
                        // null.
                        final About _tmpAbout;
                        if ((_cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfMission) && _cursor.isNull(_cursorIndexOfFounded) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfSpecialHours) && _cursor.isNull(_cursorIndexOfHoursComment))) {
                            _tmpAbout = null;
                        } else {
                            _tmpAbout = new About();
                            final String _tmpAboutText;
                            if (_cursor.isNull(_cursorIndexOfAboutText)) {
                                _tmpAboutText = null;
                            } else {
                                _tmpAboutText = _cursor.getString(_cursorIndexOfAboutText);
                            }
                            _tmpAbout.setAboutText(_tmpAboutText);
                            final String _tmpMission;
                            if (_cursor.isNull(_cursorIndexOfMission)) {
                                _tmpMission = null;
                            } else {
                                _tmpMission = _cursor.getString(_cursorIndexOfMission);
                            }
                            _tmpAbout.setMission(_tmpMission);
                            // founded keeps NULL as null instead of defaulting to 0.
                            final Integer _tmpFounded;
                            if (_cursor.isNull(_cursorIndexOfFounded)) {
                                _tmpFounded = null;
                            } else {
                                _tmpFounded = _cursor.getInt(_cursorIndexOfFounded);
                            }
                            _tmpAbout.setFounded(_tmpFounded);
                            final String _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfHours)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getString(_cursorIndexOfHours);
                            }
                            // hours is decoded as a JSON map keyed by string, and specialHours
                            // below as a JSON list, both through the shared converters.
                            final Map<String, AboutHours> _tmpHours = __jsonConverters.aboutHoursMapFromJson(_tmp_9);
                            _tmpAbout.setHours(_tmpHours);
                            final String _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfSpecialHours)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getString(_cursorIndexOfSpecialHours);
                            }
                            _tmpAbout.setSpecialHours(__jsonConverters.aboutHoursListFromJson(_tmp_10));
                            final String _tmpHoursComment;
                            if (_cursor.isNull(_cursorIndexOfHoursComment)) {
                                _tmpHoursComment = null;
                            } else {
                                _tmpHoursComment = _cursor.getString(_cursorIndexOfHoursComment);
                            }
                            _tmpAbout.setHoursComment(_tmpHoursComment);
                        }
                        // Contact uses the same all-NULL rule over six columns. isWebshop is a
                        // nullable 0 or 1 like isGroup, and socialMedia is JSON text.
                        final Contact _tmpContact;
                        if ((_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia))) {
                            _tmpContact = null;
                        } else {
                            _tmpContact = new Contact();
                            final String _tmpPhone;
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpPhone = null;
                            } else {
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            }
                            _tmpContact.setPhone(_tmpPhone);
                            final String _tmpWebsite;
                            if (_cursor.isNull(_cursorIndexOfWebsite)) {
                                _tmpWebsite = null;
                            } else {
                                _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
                            }
                            _tmpContact.setWebsite(_tmpWebsite);
                            final Boolean _tmpIsWebshop;
                            final Integer _tmp_11;
                            if (_cursor.isNull(_cursorIndexOfIsWebshop)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _cursor.getInt(_cursorIndexOfIsWebshop);
                            }
                            if (_tmp_11 == null) {
                                _tmpIsWebshop = null;
                            } else {
                                _tmpIsWebshop = _tmp_11 != 0;
                            }
                            _tmpContact.setIsWebshop(_tmpIsWebshop);
                            final String _tmpEmail;
                            if (_cursor.isNull(_cursorIndexOfEmail)) {
                                _tmpEmail = null;
                            } else {
                                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                            }
                            _tmpContact.setEmail(_tmpEmail);
                            final String _tmpRemark;
                            if (_cursor.isNull(_cursorIndexOfRemark)) {
                                _tmpRemark = null;
                            } else {
                                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                            }
                            _tmpContact.setRemark(_tmpRemark);
                            final String _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfSocialMedia)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getString(_cursorIndexOfSocialMedia);
                            }
                            _tmpContact.setSocialMedia(__jsonConverters.socialMediaProfilesFromJson(_tmp_12));
                        }
                        // Address is null only when all ten columns are NULL. Latitude and
                        // longitude are read as doubles and keep NULL as null rather than becoming
                        // 0.0.
                        final Address _tmpAddress;
                        if ((_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash))) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = new Address();
                            final String _tmpStreet;
                            if (_cursor.isNull(_cursorIndexOfStreet)) {
                                _tmpStreet = null;
                            } else {
                                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                            }
                            _tmpAddress.setStreet(_tmpStreet);
                            final String _tmpNumber;
                            if (_cursor.isNull(_cursorIndexOfNumber)) {
                                _tmpNumber = null;
                            } else {
                                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                            }
                            _tmpAddress.setNumber(_tmpNumber);
                            final String _tmpUnit;
                            if (_cursor.isNull(_cursorIndexOfUnit)) {
                                _tmpUnit = null;
                            } else {
                                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                            }
                            _tmpAddress.setUnit(_tmpUnit);
                            final String _tmpZipcode;
                            if (_cursor.isNull(_cursorIndexOfZipcode)) {
                                _tmpZipcode = null;
                            } else {
                                _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
                            }
                            _tmpAddress.setZipcode(_tmpZipcode);
                            final String _tmpCity;
                            if (_cursor.isNull(_cursorIndexOfCity)) {
                                _tmpCity = null;
                            } else {
                                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                            }
                            _tmpAddress.setCity(_tmpCity);
                            final String _tmpState;
                            if (_cursor.isNull(_cursorIndexOfState)) {
                                _tmpState = null;
                            } else {
                                _tmpState = _cursor.getString(_cursorIndexOfState);
                            }
                            _tmpAddress.setState(_tmpState);
                            final String _tmpCountryCode;
                            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                                _tmpCountryCode = null;
                            } else {
                                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                            }
                            _tmpAddress.setCountryCode(_tmpCountryCode);
                            final Double _tmpLatitude;
                            if (_cursor.isNull(_cursorIndexOfLatitude)) {
                                _tmpLatitude = null;
                            } else {
                                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                            }
                            _tmpAddress.setLatitude(_tmpLatitude);
                            final Double _tmpLongitude;
                            if (_cursor.isNull(_cursorIndexOfLongitude)) {
                                _tmpLongitude = null;
                            } else {
                                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                            }
                            _tmpAddress.setLongitude(_tmpLongitude);
                            final String _tmpGeohash;
                            if (_cursor.isNull(_cursorIndexOfGeohash)) {
                                _tmpGeohash = null;
                            } else {
                                _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
                            }
                            _tmpAddress.setGeohash(_tmpGeohash);
                        }
                        // The query reads the environment and position columns but does not map
                        // them; they serve only to filter and order the rows.
                        _result = new CommunityEntity();
                        _result.setId(_tmpId);
                        _result.setName(_tmpName);
                        // companyType is looked up by name and entityType by value, so the strings
                        // in these columns must be in those forms for the lookups to match.
                        _result.setCompanyType(__jsonConverters.companyTypeFromName(_tmp));
                        _result.setEntityType(__jsonConverters.entityTypeFromValue(_tmp_1));
                        _result.setGroup(_tmpGroup);
                        _result.setDwelling(_tmpDwelling);
                        // Both logo columns go through the single-file converter, while covers
                        // uses the list converter.
                        _result.setLogoResource(__jsonConverters.fileFromJson(_tmp_4));
                        _result.setLogoResourceSquare(__jsonConverters.fileFromJson(_tmp_5));
                        _result.setAppUsers(__jsonConverters.appUsersFromJson(_tmp_6));
                        _result.setCovers(__jsonConverters.filesFromJson(_tmp_7));
                        _result.setAddressLine(_tmpAddressLine);
                        _result.setSector(_tmpSector);
                        _result.setBranche(_tmpBranche);
                        _result.setRetail(_tmpRetail);
                        _result.setAbout(_tmpAbout);
                        _result.setContact(_tmpContact);
                        _result.setAddress(_tmpAddress);
                    } else {
                        // With no active environment, or no communities for it, the emission is
                        // null rather than an exception.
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

    // Room asks this for the converters it must supply from outside. The list is empty because
    // JsonConverters is created directly in the field above.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
