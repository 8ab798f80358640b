/*
 * Stores search results for companies and accounts in two SQLite tables, search_companies and
 * search_accounts, and pages them back out through Room. Each write flattens a result's nested
 * Company or Account into one row, including the nested sector, sub-industry, retail type or
 * contact. Booleans are stored as 0/1, and enum and object-valued fields are turned into strings
 * by one shared JsonConverters instance. Reads rebuild the same object tree from a cursor. Inserts
 * and deletes run synchronously inside a database transaction, while the three queries return
 * PagingSource objects that load pages on demand. The INSERT column lists and the bind positions
 * must stay in step.
 */
package i4;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.JsonConverters;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.AccountSearchResult;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.CompanyFunction;
import com.ixretec.ixretec.api.model.CompanyRoles;
import com.ixretec.ixretec.api.model.CompanySearchResult;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.EntityType;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Industry;
import com.ixretec.ixretec.api.model.PrivacySetting;
import com.ixretec.ixretec.api.model.RetailType;
import com.ixretec.ixretec.api.model.SignupRequest;
import com.ixretec.ixretec.api.model.SubIndustry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the two search tables, built around one RoomDatabase. Writes go through reusable
 * compiled statements created in the constructor. Reads create LimitOffsetDataSource instances
 * whose convertRows methods map cursor columns back to model objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDao_Impl implements SearchDao {
    // One converter instance, shared by both insert adapters, the entity-type delete, the
    // entity-type query argument and all three row readers. Whatever a ...To... call writes is
    // therefore read back by the matching ...From... call on the same object.
    private final JsonConverters __converters;
    // Database that owns every statement, transaction and paging source created in this class.
    private final RoomDatabase __db;
    // Reusable INSERT OR REPLACE statement for search_companies; insert(list) binds and executes
    // it once per element.
    private final EntityInsertionAdapter<CompanySearchResult> __insertionAdapterOfCompanySearchResult;
    // Reusable INSERT OR REPLACE statement for search_accounts, used the same way as the company
    // adapter.
    private final EntityInsertionAdapter<AccountSearchResult> __insertionAdapterOfAccountSearchResult;
    // Shared compiled DELETE filtered by entity type. acquire() hands out the cached statement and
    // release() returns it, so every acquire needs a matching release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteCompaniesByEntityType;
    // Shared compiled DELETE with no WHERE clause, used to empty search_accounts.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllAccounts;

    // Builds the converter and the four reusable statements. Room's shared statements compile
    // their SQL lazily on the first acquire, so constructing the DAO does not touch the database
    // yet.
    public SearchDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__converters = new JsonConverters();
        // Adapter that maps a CompanySearchResult onto one row of search_companies.
        this.__insertionAdapterOfCompanySearchResult = new EntityInsertionAdapter<CompanySearchResult>(__db) {
            @Override
            public String createQuery() {
                // Lists 21 columns in a fixed order, and bind() fills placeholders 1 to 21 by
                // position, so adding or moving a column means changing both. With OR REPLACE, a
                // new row that collides with an existing one on the primary key or a unique
                // constraint deletes the old row first. Re-inserting the same result therefore
                // overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `search_companies` (`score`,`indexInResponse`,`communityId`,`id`,`name`,`companyType`,`entityType`,`isGroup`,`isDwelling`,`logoResource`,`logoResourceSquare`,`appUsers`,`covers`,`addressLine`,`indKey`,`indName`,`subindustries`,`subIndKey`,`subIndName`,`retailKey`,`retailName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Flattens one result into all 21 placeholders. Every placeholder is bound on every
            // path, either with a value or with NULL. SQLite keeps bindings between executions of
            // a reused statement, so a placeholder skipped here would silently carry over the
            // previous row's value.
            @Override
            public void bind(SupportSQLiteStatement stmt, CompanySearchResult value) {
                // The score is bound as a double but read back with getFloat, so any precision
                // beyond a float is lost when the row is read.
                stmt.bindDouble(1, value.getScore());
                // Bound as a long but read back with getInt, so the value must fit in an int to
                // round-trip.
                stmt.bindLong(2, value.getIndexInResponse());
                // Nullable strings need this check because bindString rejects null. The same
                // pattern is repeated for every string column below.
                if (value.getCommunityId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCommunityId());
                }
                final Company _tmpCompany;
                _tmpCompany = value.getCompany();
                // Without a Company, the else branch sets all 18 company columns, id through
                // retailName, to NULL. The readers treat an all-NULL span as "no company" and
                // restore a null Company.
                if (_tmpCompany != null) {
                    if (_tmpCompany.getId() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpCompany.getId());
                    }
                    if (_tmpCompany.getName() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpCompany.getName());
                    }
                    // The company type is stored as the converter's string. A null from the
                    // converter binds NULL, and companyTypeFromName receives null for it on read.
                    final String _tmp = __converters.companyTypeEnumToName(_tmpCompany.getCompanyType());
                    if (_tmp == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmp);
                    }
                    // Stored through entityTypeToValue. deleteCompaniesByEntityType and
                    // getCompaniesByCommunityAndEntityType use the same conversion on their
                    // argument, so their WHERE clauses compare against exactly this text.
                    final String _tmp_1 = __converters.entityTypeToValue(_tmpCompany.getEntityType());
                    if (_tmp_1 == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmp_1);
                    }
                    // Encodes a three-state Boolean: null becomes NULL, true becomes 1 and false
                    // becomes 0. The reader maps NULL back to null and any non-zero value to true,
                    // so all three states survive the round trip.
                    final Integer _tmp_2;
                    if (_tmpCompany.getGroup() == null) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _tmpCompany.getGroup() ? 1 : 0;
                    }
                    if (_tmp_2 == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindLong(8, _tmp_2);
                    }
                    final Integer _tmp_3;
                    if (_tmpCompany.getDwelling() == null) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _tmpCompany.getDwelling() ? 1 : 0;
                    }
                    if (_tmp_3 == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindLong(9, _tmp_3);
                    }
                    // File-valued fields become strings through fileToJson. The square logo uses
                    // the same conversion in its own column.
                    final String _tmp_4 = __converters.fileToJson(_tmpCompany.getLogoResource());
                    if (_tmp_4 == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmp_4);
                    }
                    final String _tmp_5 = __converters.fileToJson(_tmpCompany.getLogoResourceSquare());
                    if (_tmp_5 == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmp_5);
                    }
                    // appUsers and covers are each collapsed into a single string column. The
                    // readers restore them with appUsersFromJson and filesFromJson.
                    final String _tmp_6 = __converters.appUsersToJson(_tmpCompany.getAppUsers());
                    if (_tmp_6 == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmp_6);
                    }
                    final String _tmp_7 = __converters.filesToJson(_tmpCompany.getCovers());
                    if (_tmp_7 == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmp_7);
                    }
                    if (_tmpCompany.getAddressLine() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpCompany.getAddressLine());
                    }
                    // The sector's key, name and sub-industry list go to indKey, indName and
                    // subindustries. A null sector binds three NULLs. On read, a row whose three
                    // columns are all NULL gives a null sector rather than an empty Industry.
                    final Industry _tmpSector = _tmpCompany.getSector();
                    if (_tmpSector != null) {
                        if (_tmpSector.getKey() == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindString(15, _tmpSector.getKey());
                        }
                        if (_tmpSector.getName() == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, _tmpSector.getName());
                        }
                        final String _tmp_8 = __converters.subIndustriesToJson(_tmpSector.getSubindustries());
                        if (_tmp_8 == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindString(17, _tmp_8);
                        }
                    } else {
                        stmt.bindNull(15);
                        stmt.bindNull(16);
                        stmt.bindNull(17);
                    }
                    // getBranche() maps to the subIndKey and subIndName pair. Only key and name
                    // are written for it.
                    final SubIndustry _tmpBranche = _tmpCompany.getBranche();
                    if (_tmpBranche != null) {
                        if (_tmpBranche.getKey() == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindString(18, _tmpBranche.getKey());
                        }
                        if (_tmpBranche.getName() == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindString(19, _tmpBranche.getName());
                        }
                    } else {
                        stmt.bindNull(18);
                        stmt.bindNull(19);
                    }
                    // The retail type fills the last two placeholders, retailKey and retailName. A
                    // null retail type binds NULL to both.
                    final RetailType _tmpRetail = _tmpCompany.getRetail();
                    if (_tmpRetail != null) {
                        if (_tmpRetail.getKey() == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindString(20, _tmpRetail.getKey());
                        }
                        if (_tmpRetail.getName() == null) {
                            stmt.bindNull(21);
                        } else {
                            stmt.bindString(21, _tmpRetail.getName());
                        }
                    } else {
                        stmt.bindNull(20);
                        stmt.bindNull(21);
                    }
                } else {
                    // No Company: placeholders 4 to 21 all get NULL so the statement is still
                    // fully bound. Score, indexInResponse and communityId above are bound either
                    // way, so the row keeps its search metadata.
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                }
            }
        };
        // Adapter that maps an AccountSearchResult onto one row of search_accounts. Placeholders
        // 1–3 hold the search metadata, 4–21 hold the Account's own fields and 22–27 hold its
        // Contact, whose columns are prefixed c_.
        this.__insertionAdapterOfAccountSearchResult = new EntityInsertionAdapter<AccountSearchResult>(__db) {
            @Override
            public String createQuery() {
                // Lists 27 columns, and bind() fills them by position, so this list and the bind
                // indexes must change together. As with companies, OR REPLACE overwrites a row
                // that conflicts on a key instead of throwing.
                return "INSERT OR REPLACE INTO `search_accounts` (`score`,`indexInResponse`,`communityId`,`id`,`name`,`firstName`,`lastName`,`email`,`locale`,`rights`,`visibility`,`timeZone`,`activeCompany`,`companies`,`image`,`function`,`functions`,`signupRequest`,`privacy`,`roles`,`activeGroup`,`c_phone`,`c_website`,`c_isWebshop`,`c_email`,`c_remark`,`c_socialMedia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountSearchResult value) {
                // The metadata columns are bound before the null check on the account. A result
                // with a null Account still produces a row carrying its score, position and
                // community.
                stmt.bindDouble(1, value.getScore());
                stmt.bindLong(2, value.getIndexInResponse());
                if (value.getCommunityId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCommunityId());
                }
                final Account _tmpAccount;
                // A null Account leads to the else branch, which NULLs all 24 account and contact
                // placeholders.
                _tmpAccount = value.getAccount();
                if (_tmpAccount != null) {
                    if (_tmpAccount.getId() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpAccount.getId());
                    }
                    if (_tmpAccount.getName() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpAccount.getName());
                    }
                    if (_tmpAccount.getFirstName() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpAccount.getFirstName());
                    }
                    if (_tmpAccount.getLastName() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpAccount.getLastName());
                    }
                    if (_tmpAccount.getEmail() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpAccount.getEmail());
                    }
                    if (_tmpAccount.getLocale() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpAccount.getLocale());
                    }
                    // Rights and visibility each go through their own converter to a string. On
                    // read, rightsEnumFromName and accountVisibilityFromName get the stored
                    // string, or null for NULL.
                    final String _tmp = __converters.rightsEnumToName(_tmpAccount.getRights());
                    if (_tmp == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmp);
                    }
                    final String _tmp_1 = __converters.accountVisibilityToName(_tmpAccount.getVisibility());
                    if (_tmp_1 == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmp_1);
                    }
                    if (_tmpAccount.getTimeZone() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpAccount.getTimeZone());
                    }
                    if (_tmpAccount.getActiveCompany() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpAccount.getActiveCompany());
                    }
                    // The companies list, the image, the functions list, the signup request, the
                    // privacy settings and the roles are each stored as one converter-produced
                    // string.
                    final String _tmp_2 = __converters.companiesToJson(_tmpAccount.getCompanies());
                    if (_tmp_2 == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmp_2);
                    }
                    final String _tmp_3 = __converters.fileToJson(_tmpAccount.getImage());
                    if (_tmp_3 == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmp_3);
                    }
                    // function, a plain string in column 16, and functions, a converted list in
                    // column 17, are separate columns whose positions must not be swapped.
                    if (_tmpAccount.getFunction() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpAccount.getFunction());
                    }
                    final String _tmp_4 = __converters.companyFunctionsToJson(_tmpAccount.getFunctions());
                    if (_tmp_4 == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmp_4);
                    }
                    final String _tmp_5 = __converters.signupRequestToJson(_tmpAccount.getSignupRequest());
                    if (_tmp_5 == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmp_5);
                    }
                    final String _tmp_6 = __converters.privacySettingsToJson(_tmpAccount.getPrivacy());
                    if (_tmp_6 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmp_6);
                    }
                    final String _tmp_7 = __converters.companyRolesToJson(_tmpAccount.getRoles());
                    if (_tmp_7 == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmp_7);
                    }
                    // activeGroup is written like the other strings. On read it is applied through
                    // setActiveGroup after the Account constructor, because the constructor has no
                    // parameter for it.
                    if (_tmpAccount.getActiveGroup() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmpAccount.getActiveGroup());
                    }
                    // The Contact fills placeholders 22 to 27. A null Contact binds six NULLs, and
                    // the reader gives back a null Contact only when all six columns are NULL.
                    final Contact _tmpContact = _tmpAccount.getContact();
                    if (_tmpContact != null) {
                        if (_tmpContact.getPhone() == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindString(22, _tmpContact.getPhone());
                        }
                        if (_tmpContact.getWebsite() == null) {
                            stmt.bindNull(23);
                        } else {
                            stmt.bindString(23, _tmpContact.getWebsite());
                        }
                        // isWebshop uses the same null, 1, 0 encoding as the company's group and
                        // dwelling flags.
                        final Integer _tmp_8;
                        if (_tmpContact.getIsWebshop() == null) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _tmpContact.getIsWebshop() ? 1 : 0;
                        }
                        if (_tmp_8 == null) {
                            stmt.bindNull(24);
                        } else {
                            stmt.bindLong(24, _tmp_8);
                        }
                        if (_tmpContact.getEmail() == null) {
                            stmt.bindNull(25);
                        } else {
                            stmt.bindString(25, _tmpContact.getEmail());
                        }
                        if (_tmpContact.getRemark() == null) {
                            stmt.bindNull(26);
                        } else {
                            stmt.bindString(26, _tmpContact.getRemark());
                        }
                        final String _tmp_9 = __converters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
                        if (_tmp_9 == null) {
                            stmt.bindNull(27);
                        } else {
                            stmt.bindString(27, _tmp_9);
                        }
                    } else {
                        // No Contact: the six c_ columns are set to NULL while the account fields
                        // above keep their values.
                        stmt.bindNull(22);
                        stmt.bindNull(23);
                        stmt.bindNull(24);
                        stmt.bindNull(25);
                        stmt.bindNull(26);
                        stmt.bindNull(27);
                    }
                } else {
                    // No Account: all 24 placeholders from id through c_socialMedia are NULL,
                    // which the reader turns back into a null Account.
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                }
            }
        };
        // Delete filtered by the converted entity type. Its one placeholder is bound in
        // deleteCompaniesByEntityType each time the statement is acquired.
        this.__preparedStmtOfDeleteCompaniesByEntityType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches rows by the exact string that entityTypeToValue produced at insert time.
                final String _query = "DELETE FROM search_companies WHERE entityType = ?";
                return _query;
            }
        };
        // Statement that empties search_accounts. In this DAO, search_companies can only be
        // cleared one entity type at a time.
        this.__preparedStmtOfDeleteAllAccounts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause and no parameters, so the statement never needs binding.
                final String _query = "DELETE FROM search_accounts";
                return _query;
            }
        };
    }

    // Writes the whole list in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row inserted so far. An empty list just commits
    // an empty transaction. When two elements share a key, the one later in the list wins through
    // OR REPLACE.
    @Override
    public void insertCompanies(final List<CompanySearchResult> companies) {
        // Room's guard against issuing this blocking call from inside a suspending transaction on
        // a thread that does not hold it. It throws instead of letting the write run outside that
        // transaction.
        __db.assertNotSuspendingTransaction();
        // If this thread already has a transaction open, this one nests inside it, and nothing
        // commits until the outermost transaction ends successfully.
        __db.beginTransaction();
        try {
            // The adapter acquires its shared statement, binds and executes it for each element in
            // list order, then releases it.
            __insertionAdapterOfCompanySearchResult.insert(companies);
            // Reached only if every insert succeeded. Without this call, endTransaction rolls
            // back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed, whether the inserts succeeded
            // or threw.
            __db.endTransaction();
        }
    }

    // Same all-or-nothing transaction as insertCompanies, applied to account rows.
    @Override
    public void insertAccounts(final List<AccountSearchResult> accounts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each account is bound through the 27-placeholder adapter and executed in list order.
            __insertionAdapterOfAccountSearchResult.insert(accounts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes every company row whose entityType column equals the converted argument. If the
    // argument, or the converter's result for it, is null, NULL is bound. Because entityType =
    // NULL is never true in SQL, nothing is deleted in that case.
    @Override
    public void deleteCompaniesByEntityType(final EntityType entityType) {
        __db.assertNotSuspendingTransaction();
        // Acquired before binding. While this caller holds the cached statement, a concurrent
        // caller gets a separate statement instead of sharing it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCompaniesByEntityType.acquire();
        // Uses the same conversion as bind() and the entity-type query, so the comparison lines up
        // with the stored text.
        final String _tmp = __converters.entityTypeToValue(entityType);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        // Only the execution runs inside the transaction; the binding above happens before it.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, but the count is discarded,
            // so callers cannot tell whether anything matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction in finally, so the cached statement is handed back for
            // reuse even when the delete throws.
            __preparedStmtOfDeleteCompaniesByEntityType.release(_stmt);
        }
    }

    // Deletes every row of search_accounts with one statement inside a transaction. On an empty
    // table it simply affects zero rows.
    @Override
    public void deleteAllAccounts() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAccounts.acquire();
        __db.beginTransaction();
        try {
            // Executed with no bindings, because the DELETE has no placeholders.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Hands the shared statement back, as in deleteCompaniesByEntityType, even if the
            // delete failed.
            __preparedStmtOfDeleteAllAccounts.release(_stmt);
        }
    }

    // Pages the companies of one community in name order, leaving out any whose id appears in
    // alarm_recipients. The argument is bound once here, and every page load reuses this bound
    // query.
    @Override
    public PagingSource<Integer, CompanySearchResult> getCompaniesByCommunity(final String communityId) {
        // In SQLite, an ascending sort puts NULL names first, and the default binary collation
        // puts upper-case before lower-case, so "Zeta" sorts ahead of "alpha". A null communityId
        // matches no rows because communityId = NULL is never true.
        final String _sql = "SELECT * FROM search_companies  WHERE communityId = ? AND id NOT IN (SELECT id FROM alarm_recipients) ORDER BY name ASC";
        // Pooled query object with one argument slot, shared by every page the data source loads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // bindString rejects null, so a null community id is bound as NULL instead.
        if (communityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, communityId);
        }
        // The DataSource.Factory is converted into a PagingSource factory and invoked once, so
        // each call of this method yields one new source. The raw cast bridges the generic type
        // the conversion returns to the declared return type.
        return (PagingSource) new DataSource.Factory<Integer, CompanySearchResult>() {
            @Override
            public LimitOffsetDataSource<CompanySearchResult> create() {
                // Both tables are registered for observation because the result depends on both. A
                // write to search_companies or to alarm_recipients invalidates the source. The two
                // false flags mean page queries are not wrapped in a transaction and the table
                // observer is not registered at construction time.
                return new LimitOffsetDataSource<CompanySearchResult>(__db, _statement, false, false, "search_companies", "alarm_recipients") {
                    // Turns one page's cursor, already limited to that page's rows, into results.
                    @Override
                    protected List<CompanySearchResult> convertRows(Cursor cursor) {
                        // Column positions are looked up by name once per page. A missing column
                        // makes getColumnIndexOrThrow throw, so SELECT * must return all 21 table
                        // columns under these names.
                        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                        final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponse");
                        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(cursor, "companyType");
                        final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(cursor, "entityType");
                        final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(cursor, "isGroup");
                        final int _cursorIndexOfDwelling = CursorUtil.getColumnIndexOrThrow(cursor, "isDwelling");
                        final int _cursorIndexOfLogoResource = CursorUtil.getColumnIndexOrThrow(cursor, "logoResource");
                        final int _cursorIndexOfLogoResourceSquare = CursorUtil.getColumnIndexOrThrow(cursor, "logoResourceSquare");
                        final int _cursorIndexOfAppUsers = CursorUtil.getColumnIndexOrThrow(cursor, "appUsers");
                        final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(cursor, "covers");
                        final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine");
                        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(cursor, "indKey");
                        final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "indName");
                        final int _cursorIndexOfSubindustries = CursorUtil.getColumnIndexOrThrow(cursor, "subindustries");
                        final int _cursorIndexOfKey_1 = CursorUtil.getColumnIndexOrThrow(cursor, "subIndKey");
                        final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(cursor, "subIndName");
                        final int _cursorIndexOfKey_2 = CursorUtil.getColumnIndexOrThrow(cursor, "retailKey");
                        final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(cursor, "retailName");
                        // Presized to the page's row count so the list does not grow while it is
                        // filled.
                        final List<CompanySearchResult> _result = new ArrayList<CompanySearchResult>(cursor.getCount());
                        // Walks the cursor from its start, producing one result for each row, in
                        // the query's name order.
                        while(cursor.moveToNext()) {
                            final CompanySearchResult _item;
                            final float _tmpScore;
                            // score, indexInResponse and communityId are read for every row,
                            // whatever the company columns hold.
                            _tmpScore = cursor.getFloat(_cursorIndexOfScore);
                            final int _tmpIndexInResponse;
                            _tmpIndexInResponse = cursor.getInt(_cursorIndexOfIndexInResponse);
                            final String _tmpCommunityId;
                            if (cursor.isNull(_cursorIndexOfCommunityId)) {
                                _tmpCommunityId = null;
                            } else {
                                _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
                            }
                            final Company _tmpCompany;
                            // The Company is rebuilt only if at least one of its 18 columns is
                            // non-NULL. A row written with a null Company has NULL in all 18, so
                            // the inner conjunction is true and the result gets a null Company. A
                            // row with only addressLine set produces a Company whose other fields
                            // are null.
                            if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfCompanyType) && cursor.isNull(_cursorIndexOfEntityType) && cursor.isNull(_cursorIndexOfGroup) && cursor.isNull(_cursorIndexOfDwelling) && cursor.isNull(_cursorIndexOfLogoResource) && cursor.isNull(_cursorIndexOfLogoResourceSquare) && cursor.isNull(_cursorIndexOfAppUsers) && cursor.isNull(_cursorIndexOfCovers) && cursor.isNull(_cursorIndexOfAddressLine) && cursor.isNull(_cursorIndexOfKey) && cursor.isNull(_cursorIndexOfName_1) && cursor.isNull(_cursorIndexOfSubindustries) && cursor.isNull(_cursorIndexOfKey_1) && cursor.isNull(_cursorIndexOfName_2) && cursor.isNull(_cursorIndexOfKey_2) && cursor.isNull(_cursorIndexOfName_3))) {
                                final Industry _tmpSector;
                                // Same rule one level down: a sector is created when indKey,
                                // indName or subindustries is non-NULL, and otherwise stays null.
                                if (!(cursor.isNull(_cursorIndexOfKey) && cursor.isNull(_cursorIndexOfName_1) && cursor.isNull(_cursorIndexOfSubindustries))) {
                                    _tmpSector = new Industry();
                                    final String _tmpKey;
                                    if (cursor.isNull(_cursorIndexOfKey)) {
                                        _tmpKey = null;
                                    } else {
                                        _tmpKey = cursor.getString(_cursorIndexOfKey);
                                    }
                                    _tmpSector.setKey(_tmpKey);
                                    final String _tmpName;
                                    if (cursor.isNull(_cursorIndexOfName_1)) {
                                        _tmpName = null;
                                    } else {
                                        _tmpName = cursor.getString(_cursorIndexOfName_1);
                                    }
                                    _tmpSector.setName(_tmpName);
                                    final String _tmp;
                                    if (cursor.isNull(_cursorIndexOfSubindustries)) {
                                        _tmp = null;
                                    } else {
                                        _tmp = cursor.getString(_cursorIndexOfSubindustries);
                                    }
                                    // subIndustriesFromJson receives the stored string, or null
                                    // when the column is NULL.
                                    _tmpSector.setSubindustries(__converters.subIndustriesFromJson(_tmp));
                                } else {
                                    _tmpSector = null;
                                }
                                final SubIndustry _tmpBranche;
                                // A sub-industry is created only if subIndKey or subIndName is
                                // non-NULL. Retail below follows the same rule with retailKey and
                                // retailName.
                                if (!(cursor.isNull(_cursorIndexOfKey_1) && cursor.isNull(_cursorIndexOfName_2))) {
                                    _tmpBranche = new SubIndustry();
                                    final String _tmpKey_1;
                                    if (cursor.isNull(_cursorIndexOfKey_1)) {
                                        _tmpKey_1 = null;
                                    } else {
                                        _tmpKey_1 = cursor.getString(_cursorIndexOfKey_1);
                                    }
                                    _tmpBranche.setKey(_tmpKey_1);
                                    final String _tmpName_1;
                                    if (cursor.isNull(_cursorIndexOfName_2)) {
                                        _tmpName_1 = null;
                                    } else {
                                        _tmpName_1 = cursor.getString(_cursorIndexOfName_2);
                                    }
                                    _tmpBranche.setName(_tmpName_1);
                                } else {
                                    _tmpBranche = null;
                                }
                                final RetailType _tmpRetail;
                                // Both retail columns NULL means a null RetailType, even though
                                // the Company itself exists.
                                if (!(cursor.isNull(_cursorIndexOfKey_2) && cursor.isNull(_cursorIndexOfName_3))) {
                                    _tmpRetail = new RetailType();
                                    final String _tmpKey_2;
                                    if (cursor.isNull(_cursorIndexOfKey_2)) {
                                        _tmpKey_2 = null;
                                    } else {
                                        _tmpKey_2 = cursor.getString(_cursorIndexOfKey_2);
                                    }
                                    _tmpRetail.setKey(_tmpKey_2);
                                    final String _tmpName_2;
                                    if (cursor.isNull(_cursorIndexOfName_3)) {
                                        _tmpName_2 = null;
                                    } else {
                                        _tmpName_2 = cursor.getString(_cursorIndexOfName_3);
                                    }
                                    _tmpRetail.setName(_tmpName_2);
                                } else {
                                    _tmpRetail = null;
                                }
                                // The Company is built with its no-argument constructor and filled
                                // through setters. The nested sector, sub-industry and retail
                                // objects were prepared first and are attached at the end.
                                _tmpCompany = new Company();
                                final String _tmpId;
                                if (cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = cursor.getString(_cursorIndexOfId);
                                }
                                _tmpCompany.setId(_tmpId);
                                final String _tmpName_3;
                                if (cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName_3 = null;
                                } else {
                                    _tmpName_3 = cursor.getString(_cursorIndexOfName);
                                }
                                _tmpCompany.setName(_tmpName_3);
                                final String _tmp_1;
                                if (cursor.isNull(_cursorIndexOfCompanyType)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = cursor.getString(_cursorIndexOfCompanyType);
                                }
                                // companyTypeFromName and entityTypeFromValue reverse the
                                // conversions used in bind(). Each receives null for a NULL
                                // column.
                                _tmpCompany.setCompanyType(__converters.companyTypeFromName(_tmp_1));
                                final String _tmp_2;
                                if (cursor.isNull(_cursorIndexOfEntityType)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = cursor.getString(_cursorIndexOfEntityType);
                                }
                                _tmpCompany.setEntityType(__converters.entityTypeFromValue(_tmp_2));
                                final Integer _tmp_3;
                                // A NULL flag stays a null Boolean. Any non-zero integer becomes
                                // true, so a stored 1 reads as true and a stored 0 as false.
                                if (cursor.isNull(_cursorIndexOfGroup)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = cursor.getInt(_cursorIndexOfGroup);
                                }
                                final Boolean _tmpGroup;
                                if (_tmp_3 == null) {
                                    _tmpGroup = null;
                                } else {
                                    _tmpGroup = _tmp_3 != 0;
                                }
                                _tmpCompany.setGroup(_tmpGroup);
                                final Integer _tmp_4;
                                if (cursor.isNull(_cursorIndexOfDwelling)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = cursor.getInt(_cursorIndexOfDwelling);
                                }
                                final Boolean _tmpDwelling;
                                if (_tmp_4 == null) {
                                    _tmpDwelling = null;
                                } else {
                                    _tmpDwelling = _tmp_4 != 0;
                                }
                                _tmpCompany.setDwelling(_tmpDwelling);
                                final String _tmp_5;
                                if (cursor.isNull(_cursorIndexOfLogoResource)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = cursor.getString(_cursorIndexOfLogoResource);
                                }
                                // fileFromJson restores both logo columns. appUsers and covers use
                                // their own list converters below.
                                _tmpCompany.setLogoResource(__converters.fileFromJson(_tmp_5));
                                final String _tmp_6;
                                if (cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = cursor.getString(_cursorIndexOfLogoResourceSquare);
                                }
                                _tmpCompany.setLogoResourceSquare(__converters.fileFromJson(_tmp_6));
                                final String _tmp_7;
                                if (cursor.isNull(_cursorIndexOfAppUsers)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = cursor.getString(_cursorIndexOfAppUsers);
                                }
                                _tmpCompany.setAppUsers(__converters.appUsersFromJson(_tmp_7));
                                final String _tmp_8;
                                if (cursor.isNull(_cursorIndexOfCovers)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = cursor.getString(_cursorIndexOfCovers);
                                }
                                _tmpCompany.setCovers(__converters.filesFromJson(_tmp_8));
                                final String _tmpAddressLine;
                                if (cursor.isNull(_cursorIndexOfAddressLine)) {
                                    _tmpAddressLine = null;
                                } else {
                                    _tmpAddressLine = cursor.getString(_cursorIndexOfAddressLine);
                                }
                                _tmpCompany.setAddressLine(_tmpAddressLine);
                                // Sector, sub-industry and retail can each still be null here even
                                // though the Company is not.
                                _tmpCompany.setSector(_tmpSector);
                                _tmpCompany.setBranche(_tmpBranche);
                                _tmpCompany.setRetail(_tmpRetail);
                            } else {
                                // All 18 company columns were NULL, so the result carries no
                                // Company.
                                _tmpCompany = null;
                            }
                            // Every row yields one result, with or without a Company, so the
                            // page's list size equals the cursor's row count.
                            _item = new CompanySearchResult(_tmpScore,_tmpIndexInResponse,_tmpCommunityId,_tmpCompany);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        }.asPagingSourceFactory().invoke();
    }

    // Like getCompaniesByCommunity, but limited to one entity type and without the
    // alarm_recipients exclusion.
    @Override
    public PagingSource<Integer, CompanySearchResult> getCompaniesByCommunityAndEntityType(final String communityId,
            final EntityType entityType) {
        // If either argument resolves to NULL, nothing matches, since column = NULL is never true.
        // Rows are ordered by name with NULL names first.
        final String _sql = "SELECT * FROM search_companies  WHERE communityId = ? AND entityType = ? ORDER BY name ASC";
        // Two argument slots, bound in order: communityId at 1 and the converted entity type at 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (communityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, communityId);
        }
        _argIndex = 2;
        // Converted with entityTypeToValue so the argument matches the text that bind() stored in
        // the entityType column.
        final String _tmp = __converters.entityTypeToValue(entityType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        return (PagingSource) new DataSource.Factory<Integer, CompanySearchResult>() {
            @Override
            public LimitOffsetDataSource<CompanySearchResult> create() {
                // Only search_companies is observed, because this query does not read
                // alarm_recipients. Changes there do not invalidate this source.
                return new LimitOffsetDataSource<CompanySearchResult>(__db, _statement, false, false, "search_companies") {
                    @Override
                    protected List<CompanySearchResult> convertRows(Cursor cursor) {
                        // Reads the same 21 columns with the same null rules as the reader in
                        // getCompaniesByCommunity, so a change to one reader needs the same change
                        // in the other.
                        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                        final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponse");
                        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(cursor, "companyType");
                        final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(cursor, "entityType");
                        final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(cursor, "isGroup");
                        final int _cursorIndexOfDwelling = CursorUtil.getColumnIndexOrThrow(cursor, "isDwelling");
                        final int _cursorIndexOfLogoResource = CursorUtil.getColumnIndexOrThrow(cursor, "logoResource");
                        final int _cursorIndexOfLogoResourceSquare = CursorUtil.getColumnIndexOrThrow(cursor, "logoResourceSquare");
                        final int _cursorIndexOfAppUsers = CursorUtil.getColumnIndexOrThrow(cursor, "appUsers");
                        final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(cursor, "covers");
                        final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(cursor, "addressLine");
                        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(cursor, "indKey");
                        final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "indName");
                        final int _cursorIndexOfSubindustries = CursorUtil.getColumnIndexOrThrow(cursor, "subindustries");
                        final int _cursorIndexOfKey_1 = CursorUtil.getColumnIndexOrThrow(cursor, "subIndKey");
                        final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(cursor, "subIndName");
                        final int _cursorIndexOfKey_2 = CursorUtil.getColumnIndexOrThrow(cursor, "retailKey");
                        final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(cursor, "retailName");
                        final List<CompanySearchResult> _result = new ArrayList<CompanySearchResult>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final CompanySearchResult _item;
                            final float _tmpScore;
                            _tmpScore = cursor.getFloat(_cursorIndexOfScore);
                            final int _tmpIndexInResponse;
                            _tmpIndexInResponse = cursor.getInt(_cursorIndexOfIndexInResponse);
                            final String _tmpCommunityId;
                            if (cursor.isNull(_cursorIndexOfCommunityId)) {
                                _tmpCommunityId = null;
                            } else {
                                _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
                            }
                            final Company _tmpCompany;
                            // A company whose every field was null at insert time comes back as a
                            // null Company, not an empty one, because of this check.
                            if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfCompanyType) && cursor.isNull(_cursorIndexOfEntityType) && cursor.isNull(_cursorIndexOfGroup) && cursor.isNull(_cursorIndexOfDwelling) && cursor.isNull(_cursorIndexOfLogoResource) && cursor.isNull(_cursorIndexOfLogoResourceSquare) && cursor.isNull(_cursorIndexOfAppUsers) && cursor.isNull(_cursorIndexOfCovers) && cursor.isNull(_cursorIndexOfAddressLine) && cursor.isNull(_cursorIndexOfKey) && cursor.isNull(_cursorIndexOfName_1) && cursor.isNull(_cursorIndexOfSubindustries) && cursor.isNull(_cursorIndexOfKey_1) && cursor.isNull(_cursorIndexOfName_2) && cursor.isNull(_cursorIndexOfKey_2) && cursor.isNull(_cursorIndexOfName_3))) {
                                final Industry _tmpSector;
                                // The sector needs at least one of indKey, indName or
                                // subindustries to be non-NULL.
                                if (!(cursor.isNull(_cursorIndexOfKey) && cursor.isNull(_cursorIndexOfName_1) && cursor.isNull(_cursorIndexOfSubindustries))) {
                                    _tmpSector = new Industry();
                                    final String _tmpKey;
                                    if (cursor.isNull(_cursorIndexOfKey)) {
                                        _tmpKey = null;
                                    } else {
                                        _tmpKey = cursor.getString(_cursorIndexOfKey);
                                    }
                                    _tmpSector.setKey(_tmpKey);
                                    final String _tmpName;
                                    if (cursor.isNull(_cursorIndexOfName_1)) {
                                        _tmpName = null;
                                    } else {
                                        _tmpName = cursor.getString(_cursorIndexOfName_1);
                                    }
                                    _tmpSector.setName(_tmpName);
                                    final String _tmp_1;
                                    if (cursor.isNull(_cursorIndexOfSubindustries)) {
                                        _tmp_1 = null;
                                    } else {
                                        _tmp_1 = cursor.getString(_cursorIndexOfSubindustries);
                                    }
                                    _tmpSector.setSubindustries(__converters.subIndustriesFromJson(_tmp_1));
                                } else {
                                    _tmpSector = null;
                                }
                                final SubIndustry _tmpBranche;
                                // The sub-industry is built from subIndKey and subIndName, or is
                                // null when both are NULL.
                                if (!(cursor.isNull(_cursorIndexOfKey_1) && cursor.isNull(_cursorIndexOfName_2))) {
                                    _tmpBranche = new SubIndustry();
                                    final String _tmpKey_1;
                                    if (cursor.isNull(_cursorIndexOfKey_1)) {
                                        _tmpKey_1 = null;
                                    } else {
                                        _tmpKey_1 = cursor.getString(_cursorIndexOfKey_1);
                                    }
                                    _tmpBranche.setKey(_tmpKey_1);
                                    final String _tmpName_1;
                                    if (cursor.isNull(_cursorIndexOfName_2)) {
                                        _tmpName_1 = null;
                                    } else {
                                        _tmpName_1 = cursor.getString(_cursorIndexOfName_2);
                                    }
                                    _tmpBranche.setName(_tmpName_1);
                                } else {
                                    _tmpBranche = null;
                                }
                                final RetailType _tmpRetail;
                                // The retail type is built from retailKey and retailName, or is
                                // null when both are NULL.
                                if (!(cursor.isNull(_cursorIndexOfKey_2) && cursor.isNull(_cursorIndexOfName_3))) {
                                    _tmpRetail = new RetailType();
                                    final String _tmpKey_2;
                                    if (cursor.isNull(_cursorIndexOfKey_2)) {
                                        _tmpKey_2 = null;
                                    } else {
                                        _tmpKey_2 = cursor.getString(_cursorIndexOfKey_2);
                                    }
                                    _tmpRetail.setKey(_tmpKey_2);
                                    final String _tmpName_2;
                                    if (cursor.isNull(_cursorIndexOfName_3)) {
                                        _tmpName_2 = null;
                                    } else {
                                        _tmpName_2 = cursor.getString(_cursorIndexOfName_3);
                                    }
                                    _tmpRetail.setName(_tmpName_2);
                                } else {
                                    _tmpRetail = null;
                                }
                                // Filled through setters, with the nested objects attached at the
                                // end, as in the first reader.
                                _tmpCompany = new Company();
                                final String _tmpId;
                                if (cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = cursor.getString(_cursorIndexOfId);
                                }
                                _tmpCompany.setId(_tmpId);
                                final String _tmpName_3;
                                if (cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName_3 = null;
                                } else {
                                    _tmpName_3 = cursor.getString(_cursorIndexOfName);
                                }
                                _tmpCompany.setName(_tmpName_3);
                                final String _tmp_2;
                                if (cursor.isNull(_cursorIndexOfCompanyType)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = cursor.getString(_cursorIndexOfCompanyType);
                                }
                                _tmpCompany.setCompanyType(__converters.companyTypeFromName(_tmp_2));
                                final String _tmp_3;
                                if (cursor.isNull(_cursorIndexOfEntityType)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = cursor.getString(_cursorIndexOfEntityType);
                                }
                                // For rows matched by this query, the stored entity type is the
                                // one requested, converted back through entityTypeFromValue.
                                _tmpCompany.setEntityType(__converters.entityTypeFromValue(_tmp_3));
                                final Integer _tmp_4;
                                if (cursor.isNull(_cursorIndexOfGroup)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = cursor.getInt(_cursorIndexOfGroup);
                                }
                                final Boolean _tmpGroup;
                                if (_tmp_4 == null) {
                                    _tmpGroup = null;
                                } else {
                                    // Any non-zero stored value reads as true; NULL stays null.
                                    _tmpGroup = _tmp_4 != 0;
                                }
                                _tmpCompany.setGroup(_tmpGroup);
                                final Integer _tmp_5;
                                if (cursor.isNull(_cursorIndexOfDwelling)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = cursor.getInt(_cursorIndexOfDwelling);
                                }
                                final Boolean _tmpDwelling;
                                if (_tmp_5 == null) {
                                    _tmpDwelling = null;
                                } else {
                                    _tmpDwelling = _tmp_5 != 0;
                                }
                                _tmpCompany.setDwelling(_tmpDwelling);
                                final String _tmp_6;
                                if (cursor.isNull(_cursorIndexOfLogoResource)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = cursor.getString(_cursorIndexOfLogoResource);
                                }
                                _tmpCompany.setLogoResource(__converters.fileFromJson(_tmp_6));
                                final String _tmp_7;
                                if (cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = cursor.getString(_cursorIndexOfLogoResourceSquare);
                                }
                                _tmpCompany.setLogoResourceSquare(__converters.fileFromJson(_tmp_7));
                                final String _tmp_8;
                                if (cursor.isNull(_cursorIndexOfAppUsers)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = cursor.getString(_cursorIndexOfAppUsers);
                                }
                                _tmpCompany.setAppUsers(__converters.appUsersFromJson(_tmp_8));
                                final String _tmp_9;
                                if (cursor.isNull(_cursorIndexOfCovers)) {
                                    _tmp_9 = null;
                                } else {
                                    _tmp_9 = cursor.getString(_cursorIndexOfCovers);
                                }
                                _tmpCompany.setCovers(__converters.filesFromJson(_tmp_9));
                                final String _tmpAddressLine;
                                if (cursor.isNull(_cursorIndexOfAddressLine)) {
                                    _tmpAddressLine = null;
                                } else {
                                    _tmpAddressLine = cursor.getString(_cursorIndexOfAddressLine);
                                }
                                _tmpCompany.setAddressLine(_tmpAddressLine);
                                _tmpCompany.setSector(_tmpSector);
                                _tmpCompany.setBranche(_tmpBranche);
                                _tmpCompany.setRetail(_tmpRetail);
                            } else {
                                _tmpCompany = null;
                            }
                            // One result per row, with the Company possibly null.
                            _item = new CompanySearchResult(_tmpScore,_tmpIndexInResponse,_tmpCommunityId,_tmpCompany);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        }.asPagingSourceFactory().invoke();
    }

    // Pages the account results of one community in name order. Only search_accounts is observed
    // for invalidation.
    @Override
    public PagingSource<Integer, AccountSearchResult> getAccountsByCommunity(final String communityId) {
        // Sorted by the account's name column, with NULL names first. A null communityId returns
        // no rows.
        final String _sql = "SELECT * FROM search_accounts WHERE communityId = ? ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (communityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, communityId);
        }
        return (PagingSource) new DataSource.Factory<Integer, AccountSearchResult>() {
            @Override
            public LimitOffsetDataSource<AccountSearchResult> create() {
                // A write to search_accounts, such as an insert or deleteAllAccounts, invalidates
                // this source.
                return new LimitOffsetDataSource<AccountSearchResult>(__db, _statement, false, false, "search_accounts") {
                    @Override
                    protected List<AccountSearchResult> convertRows(Cursor cursor) {
                        // All 27 columns must be present under these names; getColumnIndexOrThrow
                        // throws for any that is missing.
                        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                        final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponse");
                        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                        final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                        final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(cursor, "rights");
                        final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                        final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
                        final int _cursorIndexOfActiveCompany = CursorUtil.getColumnIndexOrThrow(cursor, "activeCompany");
                        final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(cursor, "companies");
                        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(cursor, "function");
                        final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(cursor, "functions");
                        final int _cursorIndexOfSignupRequest = CursorUtil.getColumnIndexOrThrow(cursor, "signupRequest");
                        final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(cursor, "privacy");
                        final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(cursor, "roles");
                        final int _cursorIndexOfActiveGroup = CursorUtil.getColumnIndexOrThrow(cursor, "activeGroup");
                        // Contact fields carry a c_ prefix in the table, so c_email does not clash
                        // with the account's own email column. Each gets its own index variable.
                        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "c_phone");
                        final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(cursor, "c_website");
                        final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(cursor, "c_isWebshop");
                        final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(cursor, "c_email");
                        final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(cursor, "c_remark");
                        final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(cursor, "c_socialMedia");
                        // Presized to the number of rows in the page.
                        final List<AccountSearchResult> _result = new ArrayList<AccountSearchResult>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final AccountSearchResult _item;
                            final float _tmpScore;
                            _tmpScore = cursor.getFloat(_cursorIndexOfScore);
                            final int _tmpIndexInResponse;
                            _tmpIndexInResponse = cursor.getInt(_cursorIndexOfIndexInResponse);
                            final String _tmpCommunityId;
                            if (cursor.isNull(_cursorIndexOfCommunityId)) {
                                _tmpCommunityId = null;
                            } else {
                                _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
                            }
                            final Account _tmpAccount;
                            // The Account is rebuilt when any of its 24 columns, the contact
                            // columns included, is non-NULL. An account with every field null
                            // except its contact phone still produces an Account, whose Contact
                            // holds that phone.
                            if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfLocale) && cursor.isNull(_cursorIndexOfRights) && cursor.isNull(_cursorIndexOfVisibility) && cursor.isNull(_cursorIndexOfTimeZone) && cursor.isNull(_cursorIndexOfActiveCompany) && cursor.isNull(_cursorIndexOfCompanies) && cursor.isNull(_cursorIndexOfImage) && cursor.isNull(_cursorIndexOfFunction) && cursor.isNull(_cursorIndexOfFunctions) && cursor.isNull(_cursorIndexOfSignupRequest) && cursor.isNull(_cursorIndexOfPrivacy) && cursor.isNull(_cursorIndexOfRoles) && cursor.isNull(_cursorIndexOfActiveGroup) && cursor.isNull(_cursorIndexOfPhone) && cursor.isNull(_cursorIndexOfWebsite) && cursor.isNull(_cursorIndexOfIsWebshop) && cursor.isNull(_cursorIndexOfEmail_1) && cursor.isNull(_cursorIndexOfRemark) && cursor.isNull(_cursorIndexOfSocialMedia))) {
                                final String _tmpId;
                                if (cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = cursor.getString(_cursorIndexOfId);
                                }
                                final String _tmpName;
                                if (cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = cursor.getString(_cursorIndexOfName);
                                }
                                final String _tmpFirstName;
                                if (cursor.isNull(_cursorIndexOfFirstName)) {
                                    _tmpFirstName = null;
                                } else {
                                    _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
                                }
                                final String _tmpLastName;
                                if (cursor.isNull(_cursorIndexOfLastName)) {
                                    _tmpLastName = null;
                                } else {
                                    _tmpLastName = cursor.getString(_cursorIndexOfLastName);
                                }
                                final String _tmpEmail;
                                if (cursor.isNull(_cursorIndexOfEmail)) {
                                    _tmpEmail = null;
                                } else {
                                    _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                                }
                                final String _tmpLocale;
                                if (cursor.isNull(_cursorIndexOfLocale)) {
                                    _tmpLocale = null;
                                } else {
                                    _tmpLocale = cursor.getString(_cursorIndexOfLocale);
                                }
                                final String _tmp;
                                if (cursor.isNull(_cursorIndexOfRights)) {
                                    _tmp = null;
                                } else {
                                    _tmp = cursor.getString(_cursorIndexOfRights);
                                }
                                // Unlike the company path, account fields are gathered into locals
                                // first and passed to the Account constructor all at once.
                                final Account.RightsEnum _tmpRights = __converters.rightsEnumFromName(_tmp);
                                final String _tmp_1;
                                if (cursor.isNull(_cursorIndexOfVisibility)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = cursor.getString(_cursorIndexOfVisibility);
                                }
                                // accountVisibilityFromName receives the stored string, or null
                                // when the column is NULL.
                                final Account.Visibility _tmpVisibility = __converters.accountVisibilityFromName(_tmp_1);
                                final String _tmpTimeZone;
                                if (cursor.isNull(_cursorIndexOfTimeZone)) {
                                    _tmpTimeZone = null;
                                } else {
                                    _tmpTimeZone = cursor.getString(_cursorIndexOfTimeZone);
                                }
                                final String _tmpActiveCompany;
                                if (cursor.isNull(_cursorIndexOfActiveCompany)) {
                                    _tmpActiveCompany = null;
                                } else {
                                    _tmpActiveCompany = cursor.getString(_cursorIndexOfActiveCompany);
                                }
                                final String _tmp_2;
                                if (cursor.isNull(_cursorIndexOfCompanies)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = cursor.getString(_cursorIndexOfCompanies);
                                }
                                // companiesFromJson restores the account's companies list; a NULL
                                // column passes null to the converter.
                                final List<Company> _tmpCompanies = __converters.companiesFromJson(_tmp_2);
                                final String _tmp_3;
                                if (cursor.isNull(_cursorIndexOfImage)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = cursor.getString(_cursorIndexOfImage);
                                }
                                final File _tmpImage = __converters.fileFromJson(_tmp_3);
                                final String _tmpFunction;
                                if (cursor.isNull(_cursorIndexOfFunction)) {
                                    _tmpFunction = null;
                                } else {
                                    _tmpFunction = cursor.getString(_cursorIndexOfFunction);
                                }
                                final String _tmp_4;
                                if (cursor.isNull(_cursorIndexOfFunctions)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = cursor.getString(_cursorIndexOfFunctions);
                                }
                                // The functions list comes from its own column, separate from the
                                // single function string read just above.
                                final List<CompanyFunction> _tmpFunctions = __converters.companyFunctionsFromJson(_tmp_4);
                                final String _tmp_5;
                                if (cursor.isNull(_cursorIndexOfSignupRequest)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = cursor.getString(_cursorIndexOfSignupRequest);
                                }
                                final SignupRequest _tmpSignupRequest = __converters.signupRequestFromJson(_tmp_5);
                                final String _tmp_6;
                                if (cursor.isNull(_cursorIndexOfPrivacy)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = cursor.getString(_cursorIndexOfPrivacy);
                                }
                                final List<PrivacySetting> _tmpPrivacy = __converters.privacySettingsFromJson(_tmp_6);
                                final String _tmp_7;
                                if (cursor.isNull(_cursorIndexOfRoles)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = cursor.getString(_cursorIndexOfRoles);
                                }
                                final List<CompanyRoles> _tmpRoles = __converters.companyRolesFromJson(_tmp_7);
                                final Contact _tmpContact;
                                // A Contact is built if any of the six c_ columns is non-NULL;
                                // otherwise it stays null.
                                if (!(cursor.isNull(_cursorIndexOfPhone) && cursor.isNull(_cursorIndexOfWebsite) && cursor.isNull(_cursorIndexOfIsWebshop) && cursor.isNull(_cursorIndexOfEmail_1) && cursor.isNull(_cursorIndexOfRemark) && cursor.isNull(_cursorIndexOfSocialMedia))) {
                                    _tmpContact = new Contact();
                                    final String _tmpPhone;
                                    if (cursor.isNull(_cursorIndexOfPhone)) {
                                        _tmpPhone = null;
                                    } else {
                                        _tmpPhone = cursor.getString(_cursorIndexOfPhone);
                                    }
                                    _tmpContact.setPhone(_tmpPhone);
                                    final String _tmpWebsite;
                                    if (cursor.isNull(_cursorIndexOfWebsite)) {
                                        _tmpWebsite = null;
                                    } else {
                                        _tmpWebsite = cursor.getString(_cursorIndexOfWebsite);
                                    }
                                    _tmpContact.setWebsite(_tmpWebsite);
                                    final Integer _tmp_8;
                                    if (cursor.isNull(_cursorIndexOfIsWebshop)) {
                                        _tmp_8 = null;
                                    } else {
                                        _tmp_8 = cursor.getInt(_cursorIndexOfIsWebshop);
                                    }
                                    final Boolean _tmpIsWebshop;
                                    if (_tmp_8 == null) {
                                        _tmpIsWebshop = null;
                                    } else {
                                        // NULL stays null, and any non-zero value means the
                                        // webshop flag is true.
                                        _tmpIsWebshop = _tmp_8 != 0;
                                    }
                                    _tmpContact.setIsWebshop(_tmpIsWebshop);
                                    final String _tmpEmail_1;
                                    if (cursor.isNull(_cursorIndexOfEmail_1)) {
                                        _tmpEmail_1 = null;
                                    } else {
                                        _tmpEmail_1 = cursor.getString(_cursorIndexOfEmail_1);
                                    }
                                    _tmpContact.setEmail(_tmpEmail_1);
                                    final String _tmpRemark;
                                    if (cursor.isNull(_cursorIndexOfRemark)) {
                                        _tmpRemark = null;
                                    } else {
                                        _tmpRemark = cursor.getString(_cursorIndexOfRemark);
                                    }
                                    _tmpContact.setRemark(_tmpRemark);
                                    final String _tmp_9;
                                    if (cursor.isNull(_cursorIndexOfSocialMedia)) {
                                        _tmp_9 = null;
                                    } else {
                                        _tmp_9 = cursor.getString(_cursorIndexOfSocialMedia);
                                    }
                                    // socialMediaProfilesFromJson receives the stored string, or
                                    // null when the column is NULL.
                                    _tmpContact.setSocialMedia(__converters.socialMediaProfilesFromJson(_tmp_9));
                                } else {
                                    _tmpContact = null;
                                }
                                // The Account constructor takes 18 values, including the Contact.
                                // activeGroup is not among them and is set right after.
                                _tmpAccount = new Account(_tmpId,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLocale,_tmpRights,_tmpVisibility,_tmpTimeZone,_tmpActiveCompany,_tmpCompanies,_tmpImage,_tmpContact,_tmpFunction,_tmpFunctions,_tmpSignupRequest,_tmpPrivacy,_tmpRoles);
                                final String _tmpActiveGroup;
                                if (cursor.isNull(_cursorIndexOfActiveGroup)) {
                                    _tmpActiveGroup = null;
                                } else {
                                    _tmpActiveGroup = cursor.getString(_cursorIndexOfActiveGroup);
                                }
                                // Applied after construction; a NULL activeGroup column gives
                                // null.
                                _tmpAccount.setActiveGroup(_tmpActiveGroup);
                            } else {
                                // All 24 account and contact columns were NULL, so the result
                                // carries no Account.
                                _tmpAccount = null;
                            }
                            // Each row yields one result, whose Account may be null.
                            _item = new AccountSearchResult(_tmpScore,_tmpIndexInResponse,_tmpCommunityId,_tmpAccount);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        }.asPagingSourceFactory().invoke();
    }

    // JsonConverters is created with new in the constructor, so Room needs no converter supplied
    // when the database is built, and this list is empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
