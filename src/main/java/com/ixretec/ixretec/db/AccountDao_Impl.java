/*
 * Stores and reads the signed-in Account through Room with one shared parameter binder and one
 * cursor converter. The insert-or-replace, upsert and delete-all writes all go through the binder,
 * which maps the entity onto 24 positional parameters. The one-shot, LiveData and Flow reads run
 * the same LIMIT 1 query through the converter. Every write runs in its own transaction via
 * CoroutinesRoom.execute. Lists and nested objects are stored as JSON text through a single
 * JsonConverters instance, so writing and reading must stay in step column by column.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.JsonConverters;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.CompanyFunction;
import com.ixretec.ixretec.api.model.CompanyRoles;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.PrivacySetting;
import com.ixretec.ixretec.api.model.SignupRequest;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Hand-written in the style of Room's generated code for {@link AccountDao}: the signed-in account
 * is one row of the `account` table. Its Contact is flattened into the c_-prefixed columns, the
 * same layout as the account part of search_accounts (i4.SearchDao_Impl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl implements AccountDao {
  // Database every statement and query runs against; its invalidation tracker also drives the
  // observing reads.
  private final RoomDatabase __db;

  // Used by insertAccount; its INSERT OR REPLACE makes a second insert with an existing id replace
  // that row instead of failing.
  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  // One converter instance shared by writing and reading, so every JSON or enum column is decoded
  // by the same code that encoded it.
  private final JsonConverters __jsonConverters = new JsonConverters();

  // Shared statement reused across deleteAccount calls; each use must pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAccount;

  // Backs updateAccount by pairing a plain INSERT with an UPDATE keyed on id.
  private final EntityUpsertionAdapter<Account> __upsertionAdapterOfAccount;

  // Builds the write adapters once. All of them bind through __bindAccount, so adding a column
  // means changing the three SQL texts and that method together, keeping the same positions.
  public AccountDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      protected String createQuery() {
        // With REPLACE, SQLite removes any row whose id conflicts and inserts the new one.
        // Inserting the same account twice leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `account` (`id`,`name`,`firstName`,`lastName`,`email`,`locale`,`rights`,`visibility`,`timeZone`,`activeCompany`,`companies`,`image`,`function`,`functions`,`signupRequest`,`privacy`,`roles`,`activeGroup`,`c_phone`,`c_website`,`c_isWebshop`,`c_email`,`c_remark`,`c_socialMedia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Account entity) {
        __bindAccount(statement, entity);
      }
    };
    this.__preparedStmtOfDeleteAccount = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // No WHERE clause, so every row of account is removed.
        final String _query = "DELETE FROM account";
        return _query;
      }
    };
    // @Upsert: a plain INSERT first, and on a primary-key conflict an UPDATE of that row, so the
    // account is stored even when the table is still empty.
    this.__upsertionAdapterOfAccount = new EntityUpsertionAdapter<Account>(new EntityInsertionAdapter<Account>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `account` (`id`,`name`,`firstName`,`lastName`,`email`,`locale`,`rights`,`visibility`,`timeZone`,`activeCompany`,`companies`,`image`,`function`,`functions`,`signupRequest`,`privacy`,`roles`,`activeGroup`,`c_phone`,`c_website`,`c_isWebshop`,`c_email`,`c_remark`,`c_socialMedia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Account entity) {
        __bindAccount(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      protected String createQuery() {
        // The 24 SET placeholders are followed by a 25th in the WHERE clause, which the update
        // bind fills with the id.
        return "UPDATE `account` SET `id` = ?,`name` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`locale` = ?,`rights` = ?,`visibility` = ?,`timeZone` = ?,`activeCompany` = ?,`companies` = ?,`image` = ?,`function` = ?,`functions` = ?,`signupRequest` = ?,`privacy` = ?,`roles` = ?,`activeGroup` = ?,`c_phone` = ?,`c_website` = ?,`c_isWebshop` = ?,`c_email` = ?,`c_remark` = ?,`c_socialMedia` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Account entity) {
        __bindAccount(statement, entity);
        // Position 25 is the WHERE id. id is also rewritten in SET with the same value, so the row
        // keeps its key.
        statement.bindString(25, entity.getId());
      }
    });
  }

  // Binds the 24 columns in the order of the INSERT/UPDATE column lists above.
  private void __bindAccount(final SupportSQLiteStatement statement, final Account entity) {
    // id, name, firstName, lastName and activeCompany are bound with no null check, so those
    // getters must return non-null values; bindString with a null argument throws.
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getName());
    statement.bindString(3, entity.getFirstName());
    statement.bindString(4, entity.getLastName());
    if (entity.getEmail() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getEmail());
    }
    if (entity.getLocale() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getLocale());
    }
    // Enums and nested objects go through the converter first, and whatever it maps to null is
    // stored as SQL NULL rather than as text.
    final String _tmp = __jsonConverters.rightsEnumToName(entity.getRights());
    if (_tmp == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, _tmp);
    }
    final String _tmp_1 = __jsonConverters.accountVisibilityToName(entity.getVisibility());
    if (_tmp_1 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmp_1);
    }
    if (entity.getTimeZone() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getTimeZone());
    }
    statement.bindString(10, entity.getActiveCompany());
    final String _tmp_2 = __jsonConverters.companiesToJson(entity.getCompanies());
    if (_tmp_2 == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, _tmp_2);
    }
    final String _tmp_3 = __jsonConverters.fileToJson(entity.getImage());
    if (_tmp_3 == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, _tmp_3);
    }
    if (entity.getFunction() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.getFunction());
    }
    final String _tmp_4 = __jsonConverters.companyFunctionsToJson(entity.getFunctions());
    if (_tmp_4 == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, _tmp_4);
    }
    final String _tmp_5 = __jsonConverters.signupRequestToJson(entity.getSignupRequest());
    if (_tmp_5 == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, _tmp_5);
    }
    final String _tmp_6 = __jsonConverters.privacySettingsToJson(entity.getPrivacy());
    if (_tmp_6 == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, _tmp_6);
    }
    final String _tmp_7 = __jsonConverters.companyRolesToJson(entity.getRoles());
    if (_tmp_7 == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, _tmp_7);
    }
    if (entity.getActiveGroup() == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, entity.getActiveGroup());
    }
    // A null Contact binds all six c_ columns as NULL and reads back as null.
    final Contact _tmpContact = entity.getContact();
    if (_tmpContact != null) {
      if (_tmpContact.getPhone() == null) {
        statement.bindNull(19);
      } else {
        statement.bindString(19, _tmpContact.getPhone());
      }
      if (_tmpContact.getWebsite() == null) {
        statement.bindNull(20);
      } else {
        statement.bindString(20, _tmpContact.getWebsite());
      }
      // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays NULL.
      // For example, isWebshop false binds 0 at position 21.
      final Integer _tmp_8 = _tmpContact.getIsWebshop() == null ? null : (_tmpContact.getIsWebshop() ? 1 : 0);
      if (_tmp_8 == null) {
        statement.bindNull(21);
      } else {
        statement.bindLong(21, _tmp_8);
      }
      if (_tmpContact.getEmail() == null) {
        statement.bindNull(22);
      } else {
        statement.bindString(22, _tmpContact.getEmail());
      }
      if (_tmpContact.getRemark() == null) {
        statement.bindNull(23);
      } else {
        statement.bindString(23, _tmpContact.getRemark());
      }
      final String _tmp_9 = __jsonConverters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
      if (_tmp_9 == null) {
        statement.bindNull(24);
      } else {
        statement.bindString(24, _tmp_9);
      }
    } else {
      statement.bindNull(19);
      statement.bindNull(20);
      statement.bindNull(21);
      statement.bindNull(22);
      statement.bindNull(23);
      statement.bindNull(24);
    }
  }

  // Reads the cursor's current row into an Account. Columns are looked up by name.
  private Account __entityCursorConverter_comIxretecIxretecApiModelAccount(final Cursor _cursor) {
    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks any named column.
    // The converter therefore only works with queries that select every account column, as SELECT
    // * does.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
    final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
    final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
    final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
    final int _cursorIndexOfActiveCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCompany");
    final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "function");
    final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
    final int _cursorIndexOfSignupRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "signupRequest");
    final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
    final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
    final int _cursorIndexOfActiveGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "activeGroup");
    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "c_phone");
    final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "c_website");
    final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "c_isWebshop");
    final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "c_email");
    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "c_remark");
    final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "c_socialMedia");
    final Account _entity;
    final String _tmpId;
    // The columns bound without null checks on write are read back with getString directly,
    // matching the non-null constructor arguments of Account.
    _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpName;
    _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmpFirstName;
    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
    final String _tmpLastName;
    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
    final String _tmpEmail;
    if (_cursor.isNull(_cursorIndexOfEmail)) {
      _tmpEmail = null;
    } else {
      _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
    }
    final String _tmpLocale;
    if (_cursor.isNull(_cursorIndexOfLocale)) {
      _tmpLocale = null;
    } else {
      _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
    }
    final String _tmp;
    if (_cursor.isNull(_cursorIndexOfRights)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_cursorIndexOfRights);
    }
    // The stored name is mapped back to the enum by the same converter that produced it on write.
    final Account.RightsEnum _tmpRights = __jsonConverters.rightsEnumFromName(_tmp);
    final String _tmp_1;
    if (_cursor.isNull(_cursorIndexOfVisibility)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getString(_cursorIndexOfVisibility);
    }
    final Account.Visibility _tmpVisibility = __jsonConverters.accountVisibilityFromName(_tmp_1);
    final String _tmpTimeZone;
    if (_cursor.isNull(_cursorIndexOfTimeZone)) {
      _tmpTimeZone = null;
    } else {
      _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
    }
    final String _tmpActiveCompany;
    _tmpActiveCompany = _cursor.getString(_cursorIndexOfActiveCompany);
    final String _tmp_2;
    if (_cursor.isNull(_cursorIndexOfCompanies)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = _cursor.getString(_cursorIndexOfCompanies);
    }
    final List<Company> _tmpCompanies = __jsonConverters.companiesFromJson(_tmp_2);
    final String _tmp_3;
    if (_cursor.isNull(_cursorIndexOfImage)) {
      _tmp_3 = null;
    } else {
      _tmp_3 = _cursor.getString(_cursorIndexOfImage);
    }
    final File _tmpImage = __jsonConverters.fileFromJson(_tmp_3);
    final String _tmpFunction;
    if (_cursor.isNull(_cursorIndexOfFunction)) {
      _tmpFunction = null;
    } else {
      _tmpFunction = _cursor.getString(_cursorIndexOfFunction);
    }
    final String _tmp_4;
    if (_cursor.isNull(_cursorIndexOfFunctions)) {
      _tmp_4 = null;
    } else {
      _tmp_4 = _cursor.getString(_cursorIndexOfFunctions);
    }
    final List<CompanyFunction> _tmpFunctions = __jsonConverters.companyFunctionsFromJson(_tmp_4);
    final String _tmp_5;
    if (_cursor.isNull(_cursorIndexOfSignupRequest)) {
      _tmp_5 = null;
    } else {
      _tmp_5 = _cursor.getString(_cursorIndexOfSignupRequest);
    }
    final SignupRequest _tmpSignupRequest = __jsonConverters.signupRequestFromJson(_tmp_5);
    final String _tmp_6;
    if (_cursor.isNull(_cursorIndexOfPrivacy)) {
      _tmp_6 = null;
    } else {
      _tmp_6 = _cursor.getString(_cursorIndexOfPrivacy);
    }
    final List<PrivacySetting> _tmpPrivacy = __jsonConverters.privacySettingsFromJson(_tmp_6);
    final String _tmp_7;
    if (_cursor.isNull(_cursorIndexOfRoles)) {
      _tmp_7 = null;
    } else {
      _tmp_7 = _cursor.getString(_cursorIndexOfRoles);
    }
    final List<CompanyRoles> _tmpRoles = __jsonConverters.companyRolesFromJson(_tmp_7);
    final Contact _tmpContact;
    // A Contact is rebuilt only when at least one c_ column is not NULL. A Contact whose six
    // values are all null is written as six NULLs and read back as a null Contact, not an empty
    // one. A Contact with only a phone comes back with that phone and the other five fields null.
    if (!(_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia))) {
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
      final Integer _tmp_8;
      if (_cursor.isNull(_cursorIndexOfIsWebshop)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsWebshop);
      }
      final Boolean _tmpIsWebshop;
      if (_tmp_8 == null) {
        _tmpIsWebshop = null;
      } else {
        // Any non-zero integer reads as true: 1 gives true, 0 gives false, and NULL gives null.
        _tmpIsWebshop = _tmp_8 != 0;
      }
      _tmpContact.setIsWebshop(_tmpIsWebshop);
      final String _tmpEmail_1;
      if (_cursor.isNull(_cursorIndexOfEmail_1)) {
        _tmpEmail_1 = null;
      } else {
        _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail_1);
      }
      _tmpContact.setEmail(_tmpEmail_1);
      final String _tmpRemark;
      if (_cursor.isNull(_cursorIndexOfRemark)) {
        _tmpRemark = null;
      } else {
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
      }
      _tmpContact.setRemark(_tmpRemark);
      final String _tmp_9;
      if (_cursor.isNull(_cursorIndexOfSocialMedia)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = _cursor.getString(_cursorIndexOfSocialMedia);
      }
      _tmpContact.setSocialMedia(__jsonConverters.socialMediaProfilesFromJson(_tmp_9));
    } else {
      _tmpContact = null;
    }
    // activeGroup is not a constructor argument, so it is set after construction.
    _entity = new Account(_tmpId,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpLocale,_tmpRights,_tmpVisibility,_tmpTimeZone,_tmpActiveCompany,_tmpCompanies,_tmpImage,_tmpContact,_tmpFunction,_tmpFunctions,_tmpSignupRequest,_tmpPrivacy,_tmpRoles);
    final String _tmpActiveGroup;
    if (_cursor.isNull(_cursorIndexOfActiveGroup)) {
      _tmpActiveGroup = null;
    } else {
      _tmpActiveGroup = _cursor.getString(_cursorIndexOfActiveGroup);
    }
    _entity.setActiveGroup(_tmpActiveGroup);
    return _entity;
  }

  @Override
  public Object deleteAccount(final Continuation<? super Unit> $completion) {
    // The true argument marks this as a write run in a transaction context. The explicit begin/end
    // pair makes the delete commit or roll back as a whole.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccount.acquire();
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
          // Released in the outer finally so the shared statement is returned even when the delete
          // or the transaction handling throws.
          __preparedStmtOfDeleteAccount.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAccount(final Account account, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If an exception escapes here, endTransaction runs without setTransactionSuccessful and
          // the insert is rolled back.
          __insertionAdapterOfAccount.insert(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Stores the account whether or not a row with its id exists, because it goes through the upsert
  // adapter. An absent id is inserted, and an existing one is updated in place.
  @Override
  public Object updateAccount(final Account account, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfAccount.upsert(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The interface body of saveMyAccount (delete, then insert; no transaction) lives in
  // AccountDao.DefaultImpls; Room's generated code delegates to it the same way.
  @Override
  public Object saveMyAccount(final Account account, final Continuation<? super Unit> $completion) {
    return AccountDao.DefaultImpls.saveMyAccount(AccountDao_Impl.this, account, $completion);
  }

  // Returns null when no account is stored, although the Kotlin signature says non-null.
  @Override
  public Object getMyAccount(final Continuation<? super Account> $completion) {
    // LIMIT 1 with no ORDER BY returns at most one row, and which row it returns is not fixed if
    // the table ever holds more than one.
    final String _sql = "SELECT * FROM account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine abort the running query; the false
    // argument below runs the read outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Account _result;
          // moveToFirst is false on an empty table, which is what yields the null result.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comIxretecIxretecApiModelAccount(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot query, so the statement is released as soon as the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<Account> observeAccountLiveData() {
    final String _sql = "SELECT * FROM account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs the callable whenever the account table is invalidated while the
    // LiveData is active, emitting null when the table is empty. The false argument means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"account"}, false, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Account _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comIxretecIxretecApiModelAccount(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; every re-run reuses the statement, so it is kept until
          // finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Account> observeAccount() {
    final String _sql = "SELECT * FROM account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-queries on each change to the account table and emits the current row or null,
    // using the same callable shape as the LiveData read.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"account"}, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Account _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comIxretecIxretecApiModelAccount(_cursor);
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
        // Released in finalize rather than after each query, since each re-run reuses the
        // statement.
        _statement.release();
      }
    });
  }

  // Empty, because JsonConverters is created directly in this class and no converter instance has
  // to be supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
