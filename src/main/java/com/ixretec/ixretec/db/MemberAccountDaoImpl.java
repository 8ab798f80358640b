/*
 * Stores and reads MemberAccount objects in the member_accounts table of a RoomDatabase. Writes
 * share one INSERT OR REPLACE adapter, used by the blocking insert and insertAll and by the
 * coroutine upsertSuspend. deleteById reuses one compiled DELETE keyed on companyId. findById and
 * findByCompanyId return LiveData whose query re-runs whenever Room reports a change to
 * member_accounts. A member's Contact is flattened into six c_ columns, and its list and file
 * fields are stored as JSON text through one JsonConverters instance, so the binder and both
 * readers must agree on column names, indexes and formats.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.CompanyFunction;
import com.ixretec.ixretec.api.model.CompanyRoles;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.MemberAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.json.JsonConverters;
import persistence.MemberAccountDao;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MemberAccountDaoImpl extends MemberAccountDao {
    /**
     * Used in both directions, by the ToJson calls in the insert binder and the FromJson calls in
     * both readers. A change to one format must be matched in the other, or stored rows will no
     * longer read back.
     */
    private final JsonConverters typeConverters = new JsonConverters();

    /**
     * Owns every transaction, statement and invalidation tracker used here; the LiveData callables
     * also read it each time they re-run.
     */
    private final RoomDatabase database;

    /**
     * Prepared once for the DAO's lifetime. insert, insertAll and upsertSuspend all write through
     * it, so all three share the replace-on-conflict behaviour.
     */
    private final EntityInsertionAdapter<MemberAccount> insertionAdapter;

    /**
     * Single shared DELETE-by-companyId statement. Each use must acquire it and release it
     * afterwards, as deleteById does in its finally block.
     */
    private final SharedSQLiteStatement deleteAdapter;

    /**
     * Only prepares adapters and statement wrappers; nothing runs against the database until a DAO
     * method is called.
     */
    public MemberAccountDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MemberAccount>(database) {
            @Override
            public String createQuery() {
                // The column list and the fifteen placeholders match bind indexes 1 to 15 by
                // position, so adding or reordering a column means changing both. OR REPLACE makes
                // a row that collides with an existing one on a unique constraint overwrite it
                // instead of failing, which is what lets an insert act as an upsert.
                return "INSERT OR REPLACE INTO `member_accounts` (`id`,`companyId`,`name`,`email`,`function`,`functions`,`image`,`companies`,`roles`,`c_phone`,`c_website`,`c_isWebshop`,`c_email`,`c_remark`,`c_socialMedia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MemberAccount value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getCompanyId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCompanyId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmail());
                }
                if (value.getFunction() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFunction());
                }
                // Columns 6 to 9 hold JSON text from JsonConverters. When a converter returns null
                // the column is NULL, and the readers pass that null back to the matching FromJson
                // method.
                final String _tmp = typeConverters.companyFunctionsToJson(value.getFunctions());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                final String _tmp_1 = typeConverters.fileToJson(value.getImage());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final String _tmp_2 = typeConverters.companiesToJson(value.getCompanies());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                final String _tmp_3 = typeConverters.companyRolesToJson(value.getRoles());
                if (_tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_3);
                }
                // Contact has no table of its own. Its six values go into columns 10 to 15, the c_
                // columns that the readers use to rebuild it.
                final Contact _tmpContact = value.getContact();
                if (_tmpContact != null) {
                    if (_tmpContact.getPhone() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpContact.getPhone());
                    }
                    if (_tmpContact.getWebsite() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpContact.getWebsite());
                    }
                    // The Boolean is stored as an INTEGER: true binds 1, false binds 0 and null
                    // binds NULL. The readers map 0 back to false and any other number to true.
                    final Integer _tmpWebshopInteger = _tmpContact.getIsWebshop() == null ? null : _tmpContact.getIsWebshop() ? 1 : 0;
                    if (_tmpWebshopInteger == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindLong(12, _tmpWebshopInteger);
                    }
                    if (_tmpContact.getEmail() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpContact.getEmail());
                    }
                    if (_tmpContact.getRemark() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpContact.getRemark());
                    }
                    // The Contact's social media profiles are one more JSON text field, read back
                    // by socialMediaProfilesFromJson.
                    final String _tmp_4 = typeConverters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
                    if (_tmp_4 == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmp_4);
                    }
                } else {
                    // With no Contact, all six contact columns are NULL. The readers treat six
                    // NULLs as no Contact, so a null Contact reads back as null. A Contact whose
                    // six values all store as NULL also reads back as null, not as an empty
                    // Contact.
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<MemberAccount>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `member_accounts` SET `id` = ?,`companyId` = ?,`name` = ?,`email` = ?,`function` = ?,`functions` = ?,`image` = ?,`companies` = ?,`roles` = ?,`c_phone` = ?,`c_website` = ?,`c_isWebshop` = ?,`c_email` = ?,`c_remark` = ?,`c_socialMedia` = ? WHERE `id` = ? AND `companyId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MemberAccount value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getCompanyId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCompanyId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmail());
                }
                if (value.getFunction() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFunction());
                }
                final String _tmp = typeConverters.companyFunctionsToJson(value.getFunctions());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                final String _tmp_1 = typeConverters.fileToJson(value.getImage());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final String _tmp_2 = typeConverters.companiesToJson(value.getCompanies());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                final String _tmp_3 = typeConverters.companyRolesToJson(value.getRoles());
                if (_tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_3);
                }
                final Contact _tmpContact = value.getContact();
                if (_tmpContact != null) {
                    if (_tmpContact.getPhone() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpContact.getPhone());
                    }
                    if (_tmpContact.getWebsite() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpContact.getWebsite());
                    }
                    final Integer _tmpWebshopInteger = _tmpContact.getIsWebshop() == null ? null : _tmpContact.getIsWebshop() ? 1 : 0;
                    if (_tmpWebshopInteger == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindLong(12, _tmpWebshopInteger);
                    }
                    if (_tmpContact.getEmail() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpContact.getEmail());
                    }
                    if (_tmpContact.getRemark() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpContact.getRemark());
                    }
                    final String _tmp_4 = typeConverters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
                    if (_tmp_4 == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmp_4);
                    }
                } else {
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
                if (value.getId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getId());
                }
                if (value.getCompanyId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCompanyId());
                }
            }
        };
        // The placeholder takes a company id. Every row of that company is removed, whatever its
        // id.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM member_accounts WHERE companyId = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM member_accounts";
            }
        };
    }

    /**
     * Lists the type converters the database builder must supply for this DAO. The list is empty
     * because the JsonConverters this DAO needs is created in its own typeConverters field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Deletes every member row whose companyId equals the argument, inside its own transaction. A
     * null argument binds NULL, and companyId = NULL is never true in SQL, so nothing is deleted.
     * The assert makes Room throw if this blocking method runs while a suspending transaction is
     * active.
     */
    @Override
    public void deleteById(final String companyId) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; it has a single parameter, so binding
        // starts and ends at index 1.
        final SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        int _argIndex = 1;
        if (companyId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, companyId);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back. The statement is released in either case so the next caller can
        // acquire it.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(_stmt);
        }
    }

    /**
     * Runs the superclass replaceByCompanyId inside one transaction. Every write it makes on this
     * database commits together, and an exception from any of them rolls all of them back.
     * Observers of member_accounts are notified only once the transaction ends, so they see the
     * company's rows change in one step.
     */
    @Override
    public void replaceByCompanyId(final String companyId, final List<MemberAccount> list) {
        this.database.beginTransaction();
        try {
            super.replaceByCompanyId(companyId, list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns a LiveData holding the row with this id, or null when there is none. The argument is
     * bound once here; the callable re-runs that bound query whenever the LiveData is active and
     * member_accounts changes. A null id binds NULL, which matches no row, so observers get null.
     */
    @Override
    public LiveData<MemberAccount> findById(final String id) {
        final String _sql = "SELECT * FROM member_accounts WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Watches only member_accounts, so a change to any other table does not refresh this
        // result; false means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"member_accounts"}, false, new Callable<MemberAccount>() {
            @Override
            public MemberAccount call() throws Exception {
                // Each run opens a fresh cursor on the reused statement. false asks DBUtil not to
                // copy the cursor, and null means no cancellation signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name on every run, so the order in which SELECT *
                    // returns them does not matter. A renamed or missing column throws here.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
                    final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
                    final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "c_phone");
                    final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "c_website");
                    final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_isWebshop");
                    // email and c_email are separate columns: the first belongs to the member, the
                    // second to its Contact.
                    final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c_email");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
                    final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "c_socialMedia");
                    final MemberAccount _result;
                    // LIMIT 1 gives at most one row. moveToFirst fails on an empty result, and the
                    // LiveData then emits null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCompanyId;
                        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                            _tmpCompanyId = null;
                        } else {
                            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpFunction;
                        if (_cursor.isNull(_cursorIndexOfFunction)) {
                            _tmpFunction = null;
                        } else {
                            _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
                        }
                        // Each JSON column is first read as a plain string, with NULL staying
                        // null, then passed to the matching FromJson method; whatever that returns
                        // becomes the field as is.
                        final List<CompanyFunction> _tmpFunctions;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFunctions)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFunctions);
                        }
                        _tmpFunctions = typeConverters.companyFunctionsFromJson(_tmp);
                        final File _tmpImage;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfImage);
                        }
                        _tmpImage = typeConverters.fileFromJson(_tmp_1);
                        final List<Company> _tmpCompanies;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCompanies)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCompanies);
                        }
                        _tmpCompanies = typeConverters.companiesFromJson(_tmp_2);
                        final List<CompanyRoles> _tmpRoles;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfRoles)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfRoles);
                        }
                        _tmpRoles = typeConverters.companyRolesFromJson(_tmp_3);
                        final Contact _tmpContact;
                        // The Contact is rebuilt only when at least one of the six c_ columns is
                        // not NULL. For example, c_phone holding text with the other five NULL
                        // gives a Contact with only a phone set. All six NULL gives a null
                        // Contact, which matches how the insert binder stores a missing one.
                        if (!(_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia))) {
                            _tmpContact = new Contact();
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpContact.setPhone(null);
                            } else {
                                _tmpContact.setPhone(_cursor.getString(_cursorIndexOfPhone));
                            }
                            if (_cursor.isNull(_cursorIndexOfWebsite)) {
                                _tmpContact.setWebsite(null);
                            } else {
                                _tmpContact.setWebsite(_cursor.getString(_cursorIndexOfWebsite));
                            }
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfIsWebshop)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsWebshop);
                            }
                            // Turns the stored integer back into a Boolean: 0 gives false, 1 or
                            // any other non-zero value such as 2 gives true, and NULL gives null.
                            _tmpContact.setIsWebshop(_tmp_4 == null ? null : _tmp_4 != 0);
                            if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                                _tmpContact.setEmail(null);
                            } else {
                                _tmpContact.setEmail(_cursor.getString(_cursorIndexOfEmail_1));
                            }
                            if (_cursor.isNull(_cursorIndexOfRemark)) {
                                _tmpContact.setRemark(null);
                            } else {
                                _tmpContact.setRemark(_cursor.getString(_cursorIndexOfRemark));
                            }
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfSocialMedia)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfSocialMedia);
                            }
                            _tmpContact.setSocialMedia(typeConverters.socialMediaProfilesFromJson(_tmp_6));
                        } else {
                            _tmpContact = null;
                        }
                        // The constructor takes contact fifth and function after it, an order
                        // unlike the column order. Changing MemberAccount's constructor means
                        // changing this call in both readers.
                        _result = new MemberAccount(_tmpId,_tmpCompanyId,_tmpName,_tmpEmail,_tmpContact,_tmpFunction,_tmpFunctions,_tmpImage,_tmpCompanies,_tmpRoles);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, even when mapping throws. The
                    // statement is kept, because later invalidations run it again.
                    _cursor.close();
                }
            }

            // The bound query is reused on every re-run, so it goes back to Room's statement pool
            // only when this callable is garbage-collected. Releasing it sooner would let the pool
            // hand it to another query while this LiveData still re-runs it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of all rows for one company, sorted by id. No matching rows gives an
     * empty list, never null. A null companyId binds NULL, matches nothing and also gives an empty
     * list. As with findById, the list is rebuilt after every change to member_accounts.
     */
    @Override
    public LiveData<List<MemberAccount>> findByCompanyId(final String companyId) {
        final String _sql = "SELECT * FROM member_accounts WHERE companyId = ? ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, companyId);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[]{"member_accounts"}, false, new Callable<List<MemberAccount>>() {
            @Override
            public List<MemberAccount> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
                    final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
                    final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "c_phone");
                    final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "c_website");
                    final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_isWebshop");
                    final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c_email");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
                    final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "c_socialMedia");
                    // Sized from the row count up front, so adding the items never has to grow the
                    // list.
                    final List<MemberAccount> _result = new ArrayList<MemberAccount>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row in id
                    // order and stops after the last.
                    while(_cursor.moveToNext()) {
                        final MemberAccount _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCompanyId;
                        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                            _tmpCompanyId = null;
                        } else {
                            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpFunction;
                        if (_cursor.isNull(_cursorIndexOfFunction)) {
                            _tmpFunction = null;
                        } else {
                            _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
                        }
                        final List<CompanyFunction> _tmpFunctions;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFunctions)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFunctions);
                        }
                        _tmpFunctions = typeConverters.companyFunctionsFromJson(_tmp);
                        final File _tmpImage;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfImage);
                        }
                        _tmpImage = typeConverters.fileFromJson(_tmp_1);
                        final List<Company> _tmpCompanies;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCompanies)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCompanies);
                        }
                        _tmpCompanies = typeConverters.companiesFromJson(_tmp_2);
                        final List<CompanyRoles> _tmpRoles;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfRoles)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfRoles);
                        }
                        _tmpRoles = typeConverters.companyRolesFromJson(_tmp_3);
                        final Contact _tmpContact;
                        // Same rule as in findById: a row whose six c_ columns are all NULL gets a
                        // null Contact.
                        if (!(_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia))) {
                            _tmpContact = new Contact();
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpContact.setPhone(null);
                            } else {
                                _tmpContact.setPhone(_cursor.getString(_cursorIndexOfPhone));
                            }
                            if (_cursor.isNull(_cursorIndexOfWebsite)) {
                                _tmpContact.setWebsite(null);
                            } else {
                                _tmpContact.setWebsite(_cursor.getString(_cursorIndexOfWebsite));
                            }
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfIsWebshop)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsWebshop);
                            }
                            // 0 maps to false, any other stored number to true, and NULL to null.
                            _tmpContact.setIsWebshop(_tmp_4 == null ? null : _tmp_4 != 0);
                            if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                                _tmpContact.setEmail(null);
                            } else {
                                _tmpContact.setEmail(_cursor.getString(_cursorIndexOfEmail_1));
                            }
                            if (_cursor.isNull(_cursorIndexOfRemark)) {
                                _tmpContact.setRemark(null);
                            } else {
                                _tmpContact.setRemark(_cursor.getString(_cursorIndexOfRemark));
                            }
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfSocialMedia)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfSocialMedia);
                            }
                            _tmpContact.setSocialMedia(typeConverters.socialMediaProfilesFromJson(_tmp_6));
                        } else {
                            _tmpContact = null;
                        }
                        _item = new MemberAccount(_tmpId,_tmpCompanyId,_tmpName,_tmpEmail,_tmpContact,_tmpFunction,_tmpFunctions,_tmpImage,_tmpCompanies,_tmpRoles);
                        // Rows are appended in cursor order, so the list keeps the ORDER BY id
                        // sorting.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so that a converter throwing partway through the rows does
                    // not leave the cursor open.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Writes one member with INSERT OR REPLACE inside its own transaction. When called inside an
     * outer transaction, the write commits only together with that outer one.
     */
    @Override
    public void insert(final MemberAccount account) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(account);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes the whole list in one transaction: either every row is stored or, if one insert
     * throws, none is. An empty list commits nothing. Two entries that collide on a unique
     * constraint leave only the later one, because of OR REPLACE.
     */
    @Override
    public void insertAll(final List<MemberAccount> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Suspending form of insert. CoroutinesRoom.execute with true runs the callable on Room's
     * transaction dispatcher and delivers the result through the continuation, which is why the
     * return type is Object. Because the write is INSERT OR REPLACE, a member that collides with a
     * stored row overwrites it.
     */
    @Override
    public Object upsertSuspend(final MemberAccount member,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction makes the insert commit or roll back as one unit, as in
                // the blocking insert. Unit.INSTANCE is the value the suspended caller resumes
                // with.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(member);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
