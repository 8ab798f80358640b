/*
 * Stores QuickList objects in the quicklists table through Room and reads them back, either as a
 * LiveData of one list looked up by id or as a Flow of the favourite lists of one community.
 * Writing flattens each QuickList into fifteen columns: strings and counts go in directly,
 * booleans as 1 or 0, the image, companies and accounts as JSON text made by the converters field,
 * and the EntityCounts object as four counts_ columns. Reading reverses this, and rebuilds
 * EntityCounts only when at least one of those four columns is non-null. The suspending writes run
 * through CoroutinesRoom or withTransaction, while insertIgnore, insertIgnoreSafe and upsert block
 * the calling thread inside a transaction of their own.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;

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

import app.json.JsonConverters;
import app.json.QuicklistDao;

import com.ixretec.ixretec.api.model.AccountsForCompanies;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.EntityCounts;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.QuickList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * Extends QuicklistDao rather than implementing an interface, so replaceAll and upsert can wrap
 * the base class's own logic in a transaction by calling super.
 */
public final class QuickListDao_Impl extends QuicklistDao {
    /**
     * Every query, adapter and transaction in this class runs against this one database, so all of
     * them share its connection and its invalidation tracking.
     */
    private final RoomDatabase database;
    /**
     * One converter instance serves all three bind methods and both read paths, so JSON written by
     * the binds is parsed back by the same object in the readers.
     */
    private final JsonConverters converters = new JsonConverters();
    /**
     * Backs upsertAll; its INSERT OR REPLACE overwrites a row that collides on a uniqueness
     * constraint instead of failing.
     */
    private final EntityInsertionAdapter<QuickList> insertAdapter;
    /**
     * Backs insertIgnore and insertIgnoreSafe; its INSERT OR IGNORE leaves an existing colliding
     * row untouched and skips the new one without an error.
     */
    private final EntityInsertionAdapter<QuickList> insertIgnoreAdapter;
    /**
     * A single DELETE statement that deleteAll acquires for each call and releases afterwards, so
     * the compiled statement can be reused.
     */
    private final SharedSQLiteStatement deleteAllAdapter;

    /**
     * Builds every statement adapter up front; each keeps a reference to the database and compiles
     * its SQL only when first acquired.
     */
    public QuickListDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<QuickList>(database) {
            @Override
            public String createQuery() {
                // The fifteen placeholders follow this column order, and bind below fills them by
                // position 1 to 15, so adding or moving a column means changing the SQL and every
                // bind in step.
                return "INSERT OR REPLACE INTO `quicklists` (`id`,`communityId`,`name`,`description`,`isPrivate`,`count`,`accountCount`,`isFavorite`,`image`,`companies`,`accounts`,`counts_community`,`counts_company`,`counts_household`,`counts_serviceProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final QuickList entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getCommunityId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCommunityId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0, which the
                // favourites query relies on when it matches isFavorite = 1.
                statement.bindLong(5, entity.isPrivate() ? 1L : 0L);
                // The two counts are plain ints and are always bound, so these columns are never
                // NULL for rows written here.
                statement.bindLong(6, entity.getCount());
                statement.bindLong(7, entity.getAccountCount());
                statement.bindLong(8, entity.isFavorite() ? 1L : 0L);
                // The image is stored as JSON text; when the converter returns null the column
                // gets NULL, and fileFromJson receives that null again when the row is read.
                final String image = QuickListDao_Impl.this.converters.fileToJson(entity.getImage());
                if (image == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, image);
                }
                final String companies = QuickListDao_Impl.this.converters.companiesToJson(entity.getCompanies());
                if (companies == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, companies);
                }
                final String accounts = QuickListDao_Impl.this.converters.accountsForCompaniesToJson(entity.getAccounts());
                if (accounts == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, accounts);
                }
                // EntityCounts is flattened into the four counts_ columns. Example: counts (5,
                // null, 2, null) binds 5, NULL, 2, NULL into columns 12 to 15, and a reader
                // rebuilds EntityCounts(5, null, 2, null) because not all four are NULL.
                final EntityCounts counts = entity.getEntityCounts();
                if (counts != null) {
                    // The community count is read without a null check and bound as a number, so a
                    // stored EntityCounts always leaves counts_community non-null.
                    statement.bindLong(12, counts.getCommunity());
                    if (counts.getCompany() == null) {
                        statement.bindNull(13);
                    } else {
                        // Company, household and service-provider counts are nullable Integers;
                        // each one is unboxed only after its null check, and a null one becomes
                        // SQL NULL.
                        statement.bindLong(13, (long) counts.getCompany().intValue());
                    }
                    if (counts.getHousehold() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindLong(14, (long) counts.getHousehold().intValue());
                    }
                    if (counts.getServiceProvider() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindLong(15, (long) counts.getServiceProvider().intValue());
                    }
                } else {
                    // With no EntityCounts all four columns become NULL, which is exactly the case
                    // the readers map back to a null EntityCounts.
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                }
            }
        };
        this.insertIgnoreAdapter = new EntityInsertionAdapter<QuickList>(database) {
            @Override
            public String createQuery() {
                // Same columns and placeholder order as the replace statement; only the conflict
                // rule differs.
                return "INSERT OR IGNORE INTO `quicklists` (`id`,`communityId`,`name`,`description`,`isPrivate`,`count`,`accountCount`,`isFavorite`,`image`,`companies`,`accounts`,`counts_community`,`counts_company`,`counts_household`,`counts_serviceProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final QuickList entity) {
                // This binding repeats the one in insertAdapter position for position, so the two
                // must change together or the ignore path would write different values.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getCommunityId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCommunityId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                statement.bindLong(5, entity.isPrivate() ? 1L : 0L);
                statement.bindLong(6, entity.getCount());
                statement.bindLong(7, entity.getAccountCount());
                statement.bindLong(8, entity.isFavorite() ? 1L : 0L);
                final String image = QuickListDao_Impl.this.converters.fileToJson(entity.getImage());
                if (image == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, image);
                }
                final String companies = QuickListDao_Impl.this.converters.companiesToJson(entity.getCompanies());
                if (companies == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, companies);
                }
                final String accounts = QuickListDao_Impl.this.converters.accountsForCompaniesToJson(entity.getAccounts());
                if (accounts == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, accounts);
                }
                final EntityCounts counts = entity.getEntityCounts();
                if (counts != null) {
                    statement.bindLong(12, counts.getCommunity());
                    if (counts.getCompany() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindLong(13, (long) counts.getCompany().intValue());
                    }
                    if (counts.getHousehold() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindLong(14, (long) counts.getHousehold().intValue());
                    }
                    if (counts.getServiceProvider() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindLong(15, (long) counts.getServiceProvider().intValue());
                    }
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                }
            }
        };
        // The update adapter is created but never kept or used.
        new EntityDeletionOrUpdateAdapter<QuickList>(database) {
            @Override
            public String createQuery() {
                // Sixteen placeholders: the first fifteen set every column in insert order, and
                // the sixteenth is the id matched in the WHERE clause.
                return "UPDATE OR ABORT `quicklists` SET `id` = ?,`communityId` = ?,`name` = ?,`description` = ?,`isPrivate` = ?,`count` = ?,`accountCount` = ?,`isFavorite` = ?,`image` = ?,`companies` = ?,`accounts` = ?,`counts_community` = ?,`counts_company` = ?,`counts_household` = ?,`counts_serviceProvider` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final QuickList entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getCommunityId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCommunityId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                statement.bindLong(5, entity.isPrivate() ? 1L : 0L);
                statement.bindLong(6, entity.getCount());
                statement.bindLong(7, entity.getAccountCount());
                statement.bindLong(8, entity.isFavorite() ? 1L : 0L);
                final String image = QuickListDao_Impl.this.converters.fileToJson(entity.getImage());
                if (image == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, image);
                }
                final String companies = QuickListDao_Impl.this.converters.companiesToJson(entity.getCompanies());
                if (companies == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, companies);
                }
                final String accounts = QuickListDao_Impl.this.converters.accountsForCompaniesToJson(entity.getAccounts());
                if (accounts == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, accounts);
                }
                final EntityCounts counts = entity.getEntityCounts();
                if (counts != null) {
                    statement.bindLong(12, counts.getCommunity());
                    if (counts.getCompany() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindLong(13, (long) counts.getCompany().intValue());
                    }
                    if (counts.getHousehold() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindLong(14, (long) counts.getHousehold().intValue());
                    }
                    if (counts.getServiceProvider() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindLong(15, (long) counts.getServiceProvider().intValue());
                    }
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                }
                // The WHERE id takes the entity's own id, so a row is changed only when its stored
                // id equals the one being written.
                if (entity.getId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getId());
                }
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears the whole quicklists table with no WHERE clause; the statement takes no
                // arguments.
                return "DELETE FROM quicklists";
            }
        };
    }

    @Override
    public LiveData<QuickList> observeQuickListById(final String id) {
        // The query is acquired once per call and kept by the callable below, since LiveData
        // reruns it each time the quicklists table changes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM quicklists WHERE id = ?", 1);
        // A null id is bound as NULL, and in SQL id = NULL matches no row, so the LiveData then
        // yields null.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // Observing only the quicklists table makes the invalidation tracker rerun call() after
        // any write to that table; false means the query runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] { "quicklists" }, false, new Callable<QuickList>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public QuickList call() throws Exception {
                // No cancellation signal is passed, so a started query runs to the end.
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Column positions are looked up by name, so SELECT * still works if the
                    // table's column order changes; a missing column throws instead of returning
                    // -1.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfAccountCount = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCount");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
                    final int _cursorIndexOfAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "accounts");
                    final int _cursorIndexOfCountsCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_community");
                    final int _cursorIndexOfCountsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_company");
                    final int _cursorIndexOfCountsHousehold = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_household");
                    final int _cursorIndexOfCountsServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_serviceProvider");
                    final QuickList _result;
                    // Only the first row is used; with no match the else branch returns null
                    // instead of a QuickList.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        } else {
                            _tmpId = null;
                        }
                        final String _tmpCommunityId;
                        if (!_cursor.isNull(_cursorIndexOfCommunityId)) {
                            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                        } else {
                            _tmpCommunityId = null;
                        }
                        final String _tmpName;
                        if (!_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        } else {
                            _tmpName = null;
                        }
                        final String _tmpDescription;
                        if (!_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        } else {
                            _tmpDescription = null;
                        }
                        // Any nonzero stored value reads as true, so 1 written by bind comes back
                        // as true and 0 as false.
                        final boolean _tmpIsPrivate = _cursor.getInt(_cursorIndexOfIsPrivate) != 0;
                        final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final int _tmpAccountCount = _cursor.getInt(_cursorIndexOfAccountCount);
                        final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                        final String _tmp;
                        if (!_cursor.isNull(_cursorIndexOfImage)) {
                            _tmp = _cursor.getString(_cursorIndexOfImage);
                        } else {
                            _tmp = null;
                        }
                        // A NULL image column is passed to the converter as null, so the converter
                        // decides what a missing image becomes.
                        final File _tmpImage = converters.fileFromJson(_tmp);
                        final String _tmp_1;
                        if (!_cursor.isNull(_cursorIndexOfCompanies)) {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCompanies);
                        } else {
                            _tmp_1 = null;
                        }
                        final List<Company> _tmpCompanies = converters.companiesFromJson(_tmp_1);
                        final String _tmp_2;
                        if (!_cursor.isNull(_cursorIndexOfAccounts)) {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAccounts);
                        } else {
                            _tmp_2 = null;
                        }
                        final List<AccountsForCompanies> _tmpAccounts = converters.accountsForCompaniesFromJson(_tmp_2);
                        final EntityCounts _tmpEntityCounts;
                        // EntityCounts is treated as absent only when all four counts_ columns are
                        // NULL; if any one holds a value the object is rebuilt.
                        if (!(_cursor.isNull(_cursorIndexOfCountsCommunity) && _cursor.isNull(_cursorIndexOfCountsCompany) && _cursor.isNull(_cursorIndexOfCountsHousehold) && _cursor.isNull(_cursorIndexOfCountsServiceProvider))) {
                            // The community count is read with getInt and no null check, unlike
                            // the three Integer counts that follow.
                            final int _tmpCommunity = _cursor.getInt(_cursorIndexOfCountsCommunity);
                            final Integer _tmpCompany;
                            if (_cursor.isNull(_cursorIndexOfCountsCompany)) {
                                _tmpCompany = null;
                            } else {
                                _tmpCompany = _cursor.getInt(_cursorIndexOfCountsCompany);
                            }
                            final Integer _tmpHousehold;
                            if (_cursor.isNull(_cursorIndexOfCountsHousehold)) {
                                _tmpHousehold = null;
                            } else {
                                _tmpHousehold = _cursor.getInt(_cursorIndexOfCountsHousehold);
                            }
                            final Integer _tmpServiceProvider;
                            if (_cursor.isNull(_cursorIndexOfCountsServiceProvider)) {
                                _tmpServiceProvider = null;
                            } else {
                                _tmpServiceProvider = _cursor.getInt(_cursorIndexOfCountsServiceProvider);
                            }
                            _tmpEntityCounts = new EntityCounts(_tmpCommunity, _tmpCompany, _tmpHousehold, _tmpServiceProvider);
                        } else {
                            _tmpEntityCounts = null;
                        }
                        // The constructor takes entityCounts before isFavorite, which differs from
                        // the column order, so the argument positions must be checked against the
                        // QuickList constructor.
                        _result = new QuickList(_tmpId, _tmpCommunityId, _tmpName, _tmpDescription, _tmpIsPrivate, _tmpCount, _tmpAccountCount, _tmpEntityCounts, _tmpIsFavorite, _tmpImage, _tmpCompanies, _tmpAccounts);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when a column lookup or
                    // converter throws, but the query itself stays held for the next rerun.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<List<QuickList>> observeFavoritesForCommunity(final String communityId) {
        // Matches isFavorite = 1, the value bind writes for true; the query is held by the Flow's
        // callable for as long as it lives.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM quicklists WHERE communityId = ? AND isFavorite = 1", 1);
        // A null communityId binds NULL, and communityId = NULL is never true in SQL, so the Flow
        // then emits empty lists.
        if (communityId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, communityId);
        }
        // The Flow reruns call() and emits a new list after each change to the quicklists table;
        // false means no transaction is opened around the read.
        return CoroutinesRoom.createFlow(database, false, new String[] { "quicklists" }, new Callable<List<QuickList>>() {
            @Override
            protected void finalize() {
                // As with the LiveData above, the shared query lives as long as the callable and
                // is freed only when it is garbage-collected.
                statement.release();
            }

            @Override
            public List<QuickList> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfAccountCount = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCount");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
                    final int _cursorIndexOfAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "accounts");
                    final int _cursorIndexOfCountsCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_community");
                    final int _cursorIndexOfCountsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_company");
                    final int _cursorIndexOfCountsHousehold = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_household");
                    final int _cursorIndexOfCountsServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_serviceProvider");
                    // The list is sized from the cursor's row count, so it holds every matched row
                    // without growing; zero rows give an empty list, not null.
                    final List<QuickList> _result = new ArrayList<QuickList>(_cursor.getCount());
                    // moveToNext starts before the first row, so every row, including the first,
                    // goes through this loop exactly once.
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCommunityId;
                        if (_cursor.isNull(_cursorIndexOfCommunityId)) {
                            _tmpCommunityId = null;
                        } else {
                            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final boolean _tmpIsPrivate = _cursor.getInt(_cursorIndexOfIsPrivate) != 0;
                        final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final int _tmpAccountCount = _cursor.getInt(_cursorIndexOfAccountCount);
                        final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                        final File _tmpImage;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfImage);
                        }
                        _tmpImage = converters.fileFromJson(_tmp);
                        final List<Company> _tmpCompanies;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCompanies)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCompanies);
                        }
                        _tmpCompanies = converters.companiesFromJson(_tmp_1);
                        final List<AccountsForCompanies> _tmpAccounts;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAccounts)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAccounts);
                        }
                        _tmpAccounts = converters.accountsForCompaniesFromJson(_tmp_2);
                        final EntityCounts _tmpEntityCounts;
                        // Same all-four-NULL rule as in observeQuickListById, so a row reads back
                        // the same way through both queries.
                        if (!(_cursor.isNull(_cursorIndexOfCountsCommunity) && _cursor.isNull(_cursorIndexOfCountsCompany) && _cursor.isNull(_cursorIndexOfCountsHousehold) && _cursor.isNull(_cursorIndexOfCountsServiceProvider))) {
                            final int _tmpCommunity = _cursor.getInt(_cursorIndexOfCountsCommunity);
                            final Integer _tmpCompany;
                            if (_cursor.isNull(_cursorIndexOfCountsCompany)) {
                                _tmpCompany = null;
                            } else {
                                _tmpCompany = _cursor.getInt(_cursorIndexOfCountsCompany);
                            }
                            final Integer _tmpHousehold;
                            if (_cursor.isNull(_cursorIndexOfCountsHousehold)) {
                                _tmpHousehold = null;
                            } else {
                                _tmpHousehold = _cursor.getInt(_cursorIndexOfCountsHousehold);
                            }
                            final Integer _tmpServiceProvider;
                            if (_cursor.isNull(_cursorIndexOfCountsServiceProvider)) {
                                _tmpServiceProvider = null;
                            } else {
                                _tmpServiceProvider = _cursor.getInt(_cursorIndexOfCountsServiceProvider);
                            }
                            _tmpEntityCounts = new EntityCounts(_tmpCommunity, _tmpCompany, _tmpHousehold, _tmpServiceProvider);
                        } else {
                            _tmpEntityCounts = null;
                        }
                        // Rows are added in cursor order; no ORDER BY is given, so the order is
                        // whatever SQLite returns.
                        _result.add(new QuickList(_tmpId, _tmpCommunityId, _tmpName, _tmpDescription, _tmpIsPrivate, _tmpCount, _tmpAccountCount, _tmpEntityCounts, _tmpIsFavorite, _tmpImage, _tmpCompanies, _tmpAccounts));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object upsertAll(final List<QuickList> quickLists, final Continuation<? super Unit> continuation) {
        // Passing true runs the callable through Room's transaction dispatcher, which keeps it off
        // the calling thread.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All rows go in under one transaction, so either the whole list is stored or, if
                // any row throws, none of it is.
                database.beginTransaction();
                try {
                    // Inserts each element in list order with INSERT OR REPLACE; an empty list
                    // commits an empty transaction and changes nothing.
                    insertAdapter.insert(quickLists);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs even after an exception; without setTransactionSuccessful having run,
                    // ending the transaction rolls every row back.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared DELETE statement is taken before the transaction starts, and the
                // finally block hands it back once the transaction has ended.
                final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Releasing the statement after endTransaction lets the next deleteAll reuse
                    // it; it happens on success and on failure.
                    deleteAllAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    // Runs the base implementation inside a Room transaction.
    @Override
    public Object replaceAll(final List<QuickList> quickLists, final Continuation<? super Unit> continuation) {
        // withTransaction suspends while the base replaceAll runs, so every write that method
        // makes commits together or rolls back together.
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(final Continuation<? super Unit> transactionContinuation) {
                // The transaction's own continuation is passed on, so the base method runs inside
                // the transaction context and not the caller's.
                return QuickListDao_Impl.super.replaceAll(quickLists, transactionContinuation);
            }
        }, continuation);
    }

    @Override
    protected void insertIgnore(final QuickList item) {
        // Room throws here if the thread is inside a suspending withTransaction block, so this
        // blocking method must not be called from one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One INSERT OR IGNORE inside its own transaction; a conflicting row is skipped
            // quietly, not reported.
            insertIgnoreAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected void insertIgnoreSafe(final QuickList item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertIgnoreAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // Returns an empty list, because the JSON converters are created directly by this class
        // through its converters field.
        return Collections.emptyList();
    }

    @Override
    public void upsert(final QuickList item) {
        database.beginTransaction();
        try {
            // This runs on the caller's thread; unlike insertIgnore, no check against a suspending
            // transaction is made before beginning.
            super.upsert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
