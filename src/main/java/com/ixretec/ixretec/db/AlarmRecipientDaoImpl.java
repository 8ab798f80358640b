/*
 * Stores AlarmRecipientCompany objects in one SQLite table through Room and hands them back as
 * observable lists and a running total. On write, each company is flattened into 43 bound
 * parameters: the nested Industry, SubIndustry, RetailType, About, Contact and Address objects
 * become groups of nullable columns, and enums, files, lists and maps become strings through one
 * shared JsonConverters instance. On read, SELECT * rows are rebuilt into the same object graph
 * with the matching converters. Each write runs in a database transaction that commits only when
 * its statement finishes, and the LiveData and Flow readers query again whenever the
 * alarm_recipients table is invalidated. The replaceAll and updateAll overrides wrap the
 * superclass logic in a single transaction, so all of its writes commit or roll back together.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.About;
import com.ixretec.ixretec.api.model.Address;
import com.ixretec.ixretec.api.model.AlarmRecipientCompany;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.Industry;
import com.ixretec.ixretec.api.model.RetailType;
import com.ixretec.ixretec.api.model.SubIndustry;

import app.json.JsonConverters;
import app.json.RecipientsDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

// Room DAO for the alarm_recipients table; embedded objects are only built when at least one of their columns is set.
public final class AlarmRecipientDaoImpl extends RecipientsDao {
  /**
   * The database that every statement, transaction, query and invalidation tracker in this class
   * goes through; it is set once in the constructor and never reassigned.
   */
  private final RoomDatabase __db;

  /**
   * Prepares the INSERT OR REPLACE statement and binds one company at a time into it; both insert
   * and insertAll go through this adapter, so its column order defines the table layout the
   * readers expect.
   */
  private final EntityInsertionAdapter<AlarmRecipientCompany> insertionAdapter;

  /**
   * Reusable DELETE ... WHERE id = ? statement. Callers must acquire it, bind parameter 1, execute
   * it and then release it, which lets later calls reuse the compiled statement.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Reusable statement that deletes every row whose isPersonal column equals 1. It takes no
   * parameters, so it is acquired and run without any binding.
   */
  private final SharedSQLiteStatement deletePersonalStatement;

  /**
   * Reusable statement that deletes every row whose isDefault column equals 1. Like the personal
   * variant it has no parameters.
   */
  private final SharedSQLiteStatement deleteDefaultStatement;

  /**
   * One converter instance shared by the insertion adapter's bind method and by every read
   * callable. The string a *ToJson or *ToName method writes must be readable by the matching
   * *FromJson or *FromName method, or rows will not round-trip.
   */
  private final JsonConverters converters = new JsonConverters();

  /**
   * Only defines the SQL text and binding logic; Room compiles each statement when it is first
   * acquired, not here. The database must already be built, because every statement object keeps a
   * reference to it.
   */
  public AlarmRecipientDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.insertionAdapter = new EntityInsertionAdapter<AlarmRecipientCompany>(database) {
      @Override
      public String createQuery() {
        // The 43 columns listed here map to parameter positions 1 to 43 in bind below, in the same
        // order. Adding or moving a column means changing this list, the placeholder count and
        // every later bindX index together. With OR REPLACE, a row that conflicts on a unique or
        // primary-key constraint is deleted and the new row is inserted in its place instead of
        // the insert failing.
        return "INSERT OR REPLACE INTO `alarm_recipients` (`id`,`name`,`companyType`,`entityType`,`isGroup`,`isDwelling`,`logoResource`,`logoResourceSquare`,`appUsers`,`covers`,`addressLine`,`isPersonal`,`isDefault`,`appUsersCount`,`indKey`,`indName`,`subindustries`,`subIndKey`,`subIndName`,`retailKey`,`retailName`,`aboutText`,`mission`,`founded`,`hours`,`specialHours`,`hoursComment`,`phone`,`website`,`isWebshop`,`email`,`remark`,`socialMedia`,`street`,`number`,`unit`,`zipcode`,`city`,`state`,`countryCode`,`latitude`,`longitude`,`geohash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the prepared statement. Every position from 1 to 43 is bound on
      // every call, either with a value or with NULL, so no value is left over from a previous
      // entity when the statement is reused in insertAll.
      @Override
      public void bind(SupportSQLiteStatement statement, AlarmRecipientCompany entity) {
        // A null id is bound as SQL NULL rather than skipped, so that position 1 is always set.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // The enum goes into the column as the converter's string form. If the converter returns
        // null, for example for a missing type, the column gets NULL.
        final String _tmp = converters.companyTypeEnumToName(entity.getCompanyType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // Same rule as companyType: the entity type is stored as the converter's string, and a
        // null result becomes NULL.
        final String _tmp_1 = converters.entityTypeToValue(entity.getEntityType());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        // A nullable Boolean is stored in three states: null becomes NULL, true becomes 1 and
        // false becomes 0. The readers turn NULL back into null, so "unknown" stays distinct from
        // false.
        final Integer _tmp_2;
        if (entity.getGroup() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getGroup() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        // isDwelling uses the same three-state encoding as isGroup and is bound at position 6.
        final Integer _tmp_3;
        if (entity.getDwelling() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getDwelling() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        // The logo file object is stored as the converter's JSON text. fileFromJson in the readers
        // must accept exactly this form, and a null result is bound as NULL.
        final String _tmp_4 = converters.fileToJson(entity.getLogoResource());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        // The square logo uses the same file converter as the regular logo but goes into its own
        // column, position 8.
        final String _tmp_5 = converters.fileToJson(entity.getLogoResourceSquare());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_5);
        }
        // The app users collection is stored as one JSON string in a single column, so it cannot
        // be filtered in SQL. The separate appUsersCount column at position 14 is what the total
        // query sums.
        final String _tmp_6 = converters.appUsersToJson(entity.getAppUsers());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        // The covers list uses filesToJson, the list form of the file converter, and is stored at
        // position 10.
        final String _tmp_7 = converters.filesToJson(entity.getCovers());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_7);
        }
        if (entity.getAddressLine() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAddressLine());
        }
        // isPersonal is a primitive boolean, so it is always bound as 0 or 1 and never NULL.
        // deleteAllPersonal, getPersonal and getTotalAppUsers all filter on "isPersonal = 1", so
        // only true entities match.
        final int _tmp_8 = entity.isPersonal() ? 1 : 0;
        statement.bindLong(12, _tmp_8);
        // isDefault follows the same 0/1 rule. The default-only delete and query and the total
        // query match it with "isDefault = 1".
        final int _tmp_9 = entity.isDefault() ? 1 : 0;
        statement.bindLong(13, _tmp_9);
        // The primitive count is widened to long and always bound. getTotalAppUsers adds up this
        // column, not the length of the appUsers JSON.
        statement.bindLong(14, entity.getAppUsersCount());
        // A null sector sets positions 15 to 17 to NULL. A non-null sector binds each of its
        // fields on its own. If every field is null and the converter also returns null for the
        // subindustries, the row stores three NULLs and reads back with a null sector, not an
        // empty Industry.
        final Industry _tmp_10 = entity.getSector();
        if (_tmp_10 != null) {
          if (_tmp_10.getKey() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmp_10.getKey());
          }
          if (_tmp_10.getName() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmp_10.getName());
          }
          // The sector's subindustries list goes into the subindustries column as JSON, next to
          // the sector's own key and name.
          final String _tmp_11 = converters.subIndustriesToJson(_tmp_10.getSubindustries());
          if (_tmp_11 == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmp_11);
          }
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
        // Branche is stored in subIndKey and subIndName (positions 18 and 19). A null Branche
        // clears both, and the readers rebuild it only if at least one of the two columns is
        // non-null.
        final SubIndustry _tmp_12 = entity.getBranche();
        if (_tmp_12 != null) {
          if (_tmp_12.getKey() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmp_12.getKey());
          }
          if (_tmp_12.getName() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmp_12.getName());
          }
        } else {
          statement.bindNull(18);
          statement.bindNull(19);
        }
        // RetailType takes positions 20 and 21. As with the other nested objects, each part is
        // null-checked on its own, and the whole object being null clears both columns.
        final RetailType _tmp_13 = entity.getRetail();
        if (_tmp_13 != null) {
          if (_tmp_13.getKey() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmp_13.getKey());
          }
          if (_tmp_13.getName() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_13.getName());
          }
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
        }
        // About covers six columns, positions 22 to 27. Text fields are bound directly, founded as
        // an integer, and the hours map and special hours list as converter JSON.
        final About _tmp_14 = entity.getAbout();
        if (_tmp_14 != null) {
          if (_tmp_14.getAboutText() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_14.getAboutText());
          }
          if (_tmp_14.getMission() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_14.getMission());
          }
          if (_tmp_14.getFounded() == null) {
            statement.bindNull(24);
          } else {
            // founded is an Integer that is auto-unboxed and widened to long for bindLong. It is
            // only reached after the null check above, so unboxing cannot fail here.
            statement.bindLong(24, _tmp_14.getFounded());
          }
          // The regular hours are a map and the special hours a list, so they use two different
          // converters. Each reader must call the matching FromJson method on the same column.
          final String _tmp_15 = converters.aboutHoursMapToJson(_tmp_14.getHours());
          if (_tmp_15 == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_15);
          }
          final String _tmp_16 = converters.aboutHoursListToJson(_tmp_14.getSpecialHours());
          if (_tmp_16 == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmp_16);
          }
          if (_tmp_14.getHoursComment() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmp_14.getHoursComment());
          }
        } else {
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
        }
        // Contact fills positions 28 to 33. A null contact clears all six columns, so a contact
        // whose fields are all empty is read back as null.
        final Contact _tmp_17 = entity.getContact();
        if (_tmp_17 != null) {
          if (_tmp_17.getPhone() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmp_17.getPhone());
          }
          if (_tmp_17.getWebsite() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmp_17.getWebsite());
          }
          // isWebshop is a nullable Boolean inside Contact and uses the same null/1/0 encoding as
          // isGroup and isDwelling.
          final Integer _tmp_18;
          if (_tmp_17.getIsWebshop() == null) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _tmp_17.getIsWebshop() ? 1 : 0;
          }
          if (_tmp_18 == null) {
            statement.bindNull(30);
          } else {
            statement.bindLong(30, _tmp_18);
          }
          if (_tmp_17.getEmail() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmp_17.getEmail());
          }
          if (_tmp_17.getRemark() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmp_17.getRemark());
          }
          // Social media profiles are stored as a single converter string at position 33, the last
          // contact column.
          final String _tmp_19 = converters.socialMediaProfilesToJson(_tmp_17.getSocialMedia());
          if (_tmp_19 == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmp_19);
          }
        } else {
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
        }
        // Address is the widest group, with ten columns at positions 34 to 43. Latitude and
        // longitude are bound as doubles and the rest as strings. It must stay the last group,
        // because position 43 is the final placeholder in the INSERT.
        final Address _tmp_20 = entity.getAddress();
        if (_tmp_20 != null) {
          if (_tmp_20.getStreet() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmp_20.getStreet());
          }
          if (_tmp_20.getNumber() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmp_20.getNumber());
          }
          if (_tmp_20.getUnit() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmp_20.getUnit());
          }
          if (_tmp_20.getZipcode() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmp_20.getZipcode());
          }
          if (_tmp_20.getCity() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmp_20.getCity());
          }
          if (_tmp_20.getState() == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmp_20.getState());
          }
          if (_tmp_20.getCountryCode() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, _tmp_20.getCountryCode());
          }
          // Latitude and longitude are nullable Doubles bound with bindDouble after a null check,
          // so a missing coordinate is stored as NULL rather than 0.0.
          if (_tmp_20.getLatitude() == null) {
            statement.bindNull(41);
          } else {
            statement.bindDouble(41, _tmp_20.getLatitude());
          }
          if (_tmp_20.getLongitude() == null) {
            statement.bindNull(42);
          } else {
            statement.bindDouble(42, _tmp_20.getLongitude());
          }
          if (_tmp_20.getGeohash() == null) {
            statement.bindNull(43);
          } else {
            statement.bindString(43, _tmp_20.getGeohash());
          }
        } else {
          // When there is no Address, all ten of its positions are set to NULL explicitly, which
          // keeps the full-width binding rule described at the top of bind.
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM alarm_recipients";
        return _query;
      }
    };
    // Takes a single id parameter at position 1, which deleteById binds before each run.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM alarm_recipients WHERE id = ?";
        return _query;
      }
    };
    // The literal 1 matches the value bind writes for a true isPersonal, so this removes exactly
    // the rows whose entity had isPersonal true when inserted.
    this.deletePersonalStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM alarm_recipients WHERE isPersonal = 1";
        return _query;
      }
    };
    // Mirrors the personal delete for the isDefault flag. A row flagged both personal and default
    // is removed by either statement.
    this.deleteDefaultStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM alarm_recipients WHERE isDefault = 1";
        return _query;
      }
    };
  }

  /**
   * Reports no converter classes for Room to supply. Every conversion in this class goes through
   * the converters field it creates itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Also checks that this blocking call is not made from inside a suspending Room transaction
   * before it opens its own transaction.
   */
  @Override
  public void insert(final AlarmRecipientCompany item) {
    // endTransaction() sits in finally, so it runs even when the adapter throws.
    // setTransactionSuccessful() is reached only if the insert completes.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapter.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so either every item is written or none is. With
   * INSERT OR REPLACE, a later item that conflicts with an earlier one on a unique key overwrites
   * it, so the last one wins.
   */
  @Override
  public void insertAll(final List<? extends AlarmRecipientCompany> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go through the same structure as insert(), so a failure part way through skips
      // setTransactionSuccessful() for the whole list.
      insertionAdapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the argument. A null id is bound as NULL, and in SQL "id =
   * NULL" is never true, so deleteById(null) removes nothing rather than removing rows with a null
   * id.
   */
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts, and it is released in the finally
    // block after endTransaction, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but it is discarded here, so
      // callers cannot tell whether a matching row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  /**
   * Removes every personal recipient in one statement inside a transaction. Rows that are also
   * flagged default are removed too, which also lowers what getTotalAppUsers reports.
   */
  @Override
  public void deleteAllPersonal() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deletePersonalStatement.acquire();
    __db.beginTransaction();
    try {
      // The statement has no parameters, so nothing is bound between acquire and execute.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deletePersonalStatement.release(_stmt);
    }
  }

  /**
   * Same shape as deleteAllPersonal, but for rows with isDefault = 1. The release in finally
   * returns the shared statement whether or not the delete succeeds.
   */
  @Override
  public void deleteAllDefault() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteDefaultStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      deleteDefaultStatement.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<? extends AlarmRecipientCompany> items) {
    // The superclass logic runs between beginTransaction() and setTransactionSuccessful(). If it
    // throws, setTransactionSuccessful() is skipped but endTransaction() still runs.
    __db.beginTransaction();
    try {
      super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the single-statement writes, replaceAll and updateAll skip the suspending-transaction
   * check and only add the transaction around the superclass call. Any reads or writes the
   * superclass makes become part of this one transaction.
   */
  @Override
  public void updateAll(final List<? extends AlarmRecipientCompany> items) {
    // As in replaceAll, if super.updateAll throws, setTransactionSuccessful is skipped and
    // endTransaction in finally rolls the changes back.
    __db.beginTransaction();
    try {
      super.updateAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData of every row in the table. Room runs the callable below on a background
   * thread while the LiveData has active observers, and runs it again after each write that
   * invalidates alarm_recipients, including writes made by this class's own insert and delete
   * methods.
   */
  @Override
  public LiveData<List<AlarmRecipientCompany>> getAll() {
    final String _sql = "SELECT * FROM alarm_recipients";
    // The query has no placeholders, so it is acquired from Room's statement pool with an argument
    // count of 0 and nothing is bound later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which table to watch. The false argument
    // means the callable is not run inside a database transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"alarm_recipients"}, false, new Callable<List<AlarmRecipientCompany>>() {
      @Override
      public List<AlarmRecipientCompany> call() throws Exception {
        // Each run opens a fresh cursor on the same query object. The false flag means the cursor
        // is used as returned rather than copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop.
          // getColumnIndexOrThrow throws if a column is missing, so a table schema that has lost
          // any of these 43 names fails here rather than reading wrong columns.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCompanyType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
          final int _cursorIndexOfEntityType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
          final int _cursorIndexOfGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
          final int _cursorIndexOfDwelling = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDwelling");
          final int _cursorIndexOfLogoResource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoResource");
          final int _cursorIndexOfLogoResourceSquare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoResourceSquare");
          final int _cursorIndexOfAppUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appUsers");
          final int _cursorIndexOfCovers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
          final int _cursorIndexOfAddressLine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfIsPersonal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonal");
          final int _cursorIndexOfIsDefault = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfAppUsersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appUsersCount");
          // The cursor variable names use sector, Branche and retail, while the column names are
          // indKey, subIndKey and retailKey. Each lookup must use the column name that bind
          // writes.
          final int _cursorIndexOfSectorKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "indKey");
          final int _cursorIndexOfSectorName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "indName");
          final int _cursorIndexOfSectorSubindustries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subindustries");
          final int _cursorIndexOfBrancheKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subIndKey");
          final int _cursorIndexOfBrancheName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subIndName");
          final int _cursorIndexOfRetailKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "retailKey");
          final int _cursorIndexOfRetailName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "retailName");
          final int _cursorIndexOfAboutText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfMission = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
          final int _cursorIndexOfFounded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "founded");
          final int _cursorIndexOfHours = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfSpecialHours = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "specialHours");
          final int _cursorIndexOfHoursComment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hoursComment");
          final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfIsWebshop = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWebshop");
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRemark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfSocialMedia = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "socialMedia");
          final int _cursorIndexOfStreet = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfZipcode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfGeohash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          // The list is sized to the cursor's row count up front. An empty table gives an empty
          // list, never null.
          final List<AlarmRecipientCompany> _result = new ArrayList<AlarmRecipientCompany>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlarmRecipientCompany _item;
            final String _tmpId;
            // Every nullable column is checked with isNull before it is read, so SQL NULL becomes
            // Java null instead of the cursor's default for that type.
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
            final String _tmpCompanyType;
            if (_cursor.isNull(_cursorIndexOfCompanyType)) {
              _tmpCompanyType = null;
            } else {
              _tmpCompanyType = _cursor.getString(_cursorIndexOfCompanyType);
            }
            final String _tmpEntityType;
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmpEntityType = null;
            } else {
              _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            }
            // The nullable flag is read as an Integer first and then compared with zero. NULL
            // gives null, and any non-zero value gives true: 1 gives true, and so would 2 if
            // another writer stored it.
            final Boolean _tmpGroup;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfGroup);
            }
            if (_tmp == null) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _tmp != 0;
            }
            final Boolean _tmpDwelling;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDwelling)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDwelling);
            }
            if (_tmp_1 == null) {
              _tmpDwelling = null;
            } else {
              _tmpDwelling = _tmp_1 != 0;
            }
            // The logo, square logo, app users and covers columns are held as raw strings here.
            // They are passed through the converters only when the item is built below.
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLogoResource)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLogoResource);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAppUsers);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCovers);
            }
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            // isPersonal and isDefault are read with getInt and no null check because the entity
            // fields are primitive booleans. Since bind always writes 0 or 1, the comparison with
            // 0 restores the original value.
            final boolean _tmpIsPersonal;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPersonal);
            _tmpIsPersonal = _tmp_6 != 0;
            final boolean _tmpIsDefault;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_7 != 0;
            // The count is read as a plain int with no null check, matching the primitive that
            // bind stores.
            final int _tmpAppUsersCount;
            _tmpAppUsersCount = _cursor.getInt(_cursorIndexOfAppUsersCount);
            // An Industry is created only if at least one of indKey, indName or subindustries is
            // non-null. For example, a row with indKey set and the other two NULL gives an
            // Industry with a null name and whatever subIndustriesFromJson returns for null.
            final Industry _tmpSector;
            if (!(_cursor.isNull(_cursorIndexOfSectorKey) && _cursor.isNull(_cursorIndexOfSectorName) && _cursor.isNull(_cursorIndexOfSectorSubindustries))) {
              _tmpSector = new Industry();
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfSectorKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfSectorKey);
              }
              _tmpSector.setKey(_tmpKey);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfSectorName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfSectorName);
              }
              _tmpSector.setName(_tmpName_1);
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSectorSubindustries)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfSectorSubindustries);
              }
              // The subindustries string may be null here even though an Industry was created, so
              // subIndustriesFromJson receives null whenever only the key or name was present.
              _tmpSector.setSubindustries(converters.subIndustriesFromJson(_tmp_8));
            } else {
              _tmpSector = null;
            }
            final SubIndustry _tmpBranche;
            // Branche is rebuilt only if subIndKey or subIndName is non-null. Two NULL columns
            // give a null Branche, which matches how bind writes a null Branche.
            if (!(_cursor.isNull(_cursorIndexOfBrancheKey) && _cursor.isNull(_cursorIndexOfBrancheName))) {
              _tmpBranche = new SubIndustry();
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfBrancheKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfBrancheKey);
              }
              _tmpBranche.setKey(_tmpKey_1);
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfBrancheName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfBrancheName);
              }
              _tmpBranche.setName(_tmpName_2);
            } else {
              _tmpBranche = null;
            }
            final RetailType _tmpRetail;
            // RetailType follows the same two-column rule as Branche, using retailKey and
            // retailName.
            if (!(_cursor.isNull(_cursorIndexOfRetailKey) && _cursor.isNull(_cursorIndexOfRetailName))) {
              _tmpRetail = new RetailType();
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfRetailKey)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfRetailKey);
              }
              _tmpRetail.setKey(_tmpKey_2);
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfRetailName)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfRetailName);
              }
              _tmpRetail.setName(_tmpName_3);
            } else {
              _tmpRetail = null;
            }
            final About _tmpAbout;
            // About is created if any one of its six columns has a value. A row where only
            // hoursComment is set still yields an About, with its other five fields null or
            // whatever the hours converters return for null.
            if (!(_cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfMission) && _cursor.isNull(_cursorIndexOfFounded) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfSpecialHours) && _cursor.isNull(_cursorIndexOfHoursComment))) {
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
              final Integer _tmpFounded;
              if (_cursor.isNull(_cursorIndexOfFounded)) {
                _tmpFounded = null;
              } else {
                // founded is read with getInt after the null check, so the stored long comes back
                // as an Integer and NULL comes back as null.
                _tmpFounded = _cursor.getInt(_cursorIndexOfFounded);
              }
              _tmpAbout.setFounded(_tmpFounded);
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfHours)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfHours);
              }
              // The regular hours column goes through aboutHoursMapFromJson and the special hours
              // column through aboutHoursListFromJson, the reverse of the two converters used in
              // bind.
              _tmpAbout.setHours(converters.aboutHoursMapFromJson(_tmp_9));
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSpecialHours)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSpecialHours);
              }
              _tmpAbout.setSpecialHours(converters.aboutHoursListFromJson(_tmp_10));
              final String _tmpHoursComment;
              if (_cursor.isNull(_cursorIndexOfHoursComment)) {
                _tmpHoursComment = null;
              } else {
                _tmpHoursComment = _cursor.getString(_cursorIndexOfHoursComment);
              }
              _tmpAbout.setHoursComment(_tmpHoursComment);
            } else {
              _tmpAbout = null;
            }
            final Contact _tmpContact;
            // Contact is built when any of phone, website, isWebshop, email, remark or socialMedia
            // is non-null. isWebshop counts even when it holds 0, because the check is for NULL
            // and not for false.
            if (!(_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia))) {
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
              // isWebshop is decoded with the same Integer-then-Boolean steps as isGroup, so its
              // null, true and false states all survive the round trip.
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
              // Social media is the only Contact field that goes through a converter on read.
              _tmpContact.setSocialMedia(converters.socialMediaProfilesFromJson(_tmp_12));
            } else {
              _tmpContact = null;
            }
            final Address _tmpAddress;
            // Address is null only when all ten of its columns are NULL. A row with only latitude
            // and longitude set still produces an Address whose street, city and other text fields
            // are null.
            if (!(_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash))) {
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
                // Coordinates are read back with getDouble after the null check, the reverse of
                // bindDouble in bind.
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
            } else {
              _tmpAddress = null;
            }
            // The item is built only after every column of the row has been read. The enum and
            // JSON columns are converted here, and the nested objects decided above are attached
            // as they are, including nulls.
            _item = new AlarmRecipientCompany();
            _item.setId(_tmpId);
            _item.setName(_tmpName);
            // companyTypeFromName and entityTypeFromValue must reverse the *ToName and *ToValue
            // converters used in bind. A stored string the converter does not recognise is handled
            // however that converter decides.
            _item.setCompanyType(converters.companyTypeFromName(_tmpCompanyType));
            _item.setEntityType(converters.entityTypeFromValue(_tmpEntityType));
            _item.setGroup(_tmpGroup);
            _item.setDwelling(_tmpDwelling);
            // Both logo columns use the same fileFromJson converter. Covers use the list version,
            // filesFromJson.
            _item.setLogoResource(converters.fileFromJson(_tmp_2));
            _item.setLogoResourceSquare(converters.fileFromJson(_tmp_3));
            _item.setAppUsers(converters.appUsersFromJson(_tmp_4));
            _item.setCovers(converters.filesFromJson(_tmp_5));
            _item.setAddressLine(_tmpAddressLine);
            _item.setPersonal(_tmpIsPersonal);
            _item.setDefault(_tmpIsDefault);
            _item.setAppUsersCount(_tmpAppUsersCount);
            _item.setSector(_tmpSector);
            _item.setBranche(_tmpBranche);
            _item.setRetail(_tmpRetail);
            _item.setAbout(_tmpAbout);
            _item.setContact(_tmpContact);
            _item.setAddress(_tmpAddress);
            _result.add(_item);
          }
          // The list is returned only after the loop has read every row. The finally block closes
          // the cursor on both the normal path and the error path.
          return _result;
        } finally {
          // Closing in finally releases the cursor even if a converter or getColumnIndexOrThrow
          // throws partway through the rows.
          _cursor.close();
        }
      }

      // _statement is reused for every re-run, so release() is called only when this callable is
      // finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same row mapping as getAll, limited to personal recipients. Because the LiveData watches the
   * whole alarm_recipients table, a write to any row, including a default-only row, makes this
   * query run again.
   */
  @Override
  public LiveData<List<AlarmRecipientCompany>> getPersonal() {
    // The filter compares with 1, the value bind writes for a true isPersonal, so rows inserted
    // with isPersonal false never appear here.
    final String _sql = "SELECT * FROM alarm_recipients WHERE isPersonal = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each call creates a separate LiveData with its own pooled query, so two observers of
    // getPersonal run the query independently.
    return __db.getInvalidationTracker().createLiveData(new String[] {"alarm_recipients"}, false, new Callable<List<AlarmRecipientCompany>>() {
      @Override
      public List<AlarmRecipientCompany> call() throws Exception {
        // The query has no parameters to bind. Each re-run re-executes the same pooled statement
        // and opens a new cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookups repeat for every run. Any change to the table layout has to be made
          // consistently here and in getAll and getDefault, which copy the same list.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCompanyType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
          final int _cursorIndexOfEntityType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
          final int _cursorIndexOfGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
          final int _cursorIndexOfDwelling = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDwelling");
          final int _cursorIndexOfLogoResource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoResource");
          final int _cursorIndexOfLogoResourceSquare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoResourceSquare");
          final int _cursorIndexOfAppUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appUsers");
          final int _cursorIndexOfCovers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
          final int _cursorIndexOfAddressLine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfIsPersonal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonal");
          final int _cursorIndexOfIsDefault = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfAppUsersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appUsersCount");
          final int _cursorIndexOfSectorKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "indKey");
          final int _cursorIndexOfSectorName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "indName");
          final int _cursorIndexOfSectorSubindustries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subindustries");
          final int _cursorIndexOfBrancheKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subIndKey");
          final int _cursorIndexOfBrancheName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subIndName");
          final int _cursorIndexOfRetailKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "retailKey");
          final int _cursorIndexOfRetailName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "retailName");
          final int _cursorIndexOfAboutText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfMission = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
          final int _cursorIndexOfFounded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "founded");
          final int _cursorIndexOfHours = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfSpecialHours = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "specialHours");
          final int _cursorIndexOfHoursComment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hoursComment");
          final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfIsWebshop = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWebshop");
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRemark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfSocialMedia = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "socialMedia");
          final int _cursorIndexOfStreet = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfZipcode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfGeohash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          // An empty result, when no row is personal, gives an empty list, so observers see an
          // empty list rather than null.
          final List<AlarmRecipientCompany> _result = new ArrayList<AlarmRecipientCompany>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlarmRecipientCompany _item;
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
            final String _tmpCompanyType;
            if (_cursor.isNull(_cursorIndexOfCompanyType)) {
              _tmpCompanyType = null;
            } else {
              _tmpCompanyType = _cursor.getString(_cursorIndexOfCompanyType);
            }
            final String _tmpEntityType;
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmpEntityType = null;
            } else {
              _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            }
            final Boolean _tmpGroup;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfGroup);
            }
            if (_tmp == null) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _tmp != 0;
            }
            final Boolean _tmpDwelling;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDwelling)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDwelling);
            }
            if (_tmp_1 == null) {
              _tmpDwelling = null;
            } else {
              _tmpDwelling = _tmp_1 != 0;
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLogoResource)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLogoResource);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAppUsers);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCovers);
            }
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            final boolean _tmpIsPersonal;
            final int _tmp_6;
            // Every row here has isPersonal equal to 1 because of the WHERE clause, so this read
            // always gives true, while isDefault can be either value.
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPersonal);
            _tmpIsPersonal = _tmp_6 != 0;
            final boolean _tmpIsDefault;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_7 != 0;
            final int _tmpAppUsersCount;
            _tmpAppUsersCount = _cursor.getInt(_cursorIndexOfAppUsersCount);
            final Industry _tmpSector;
            // The nested-object rule is the same as in getAll: the Industry is null only when
            // indKey, indName and subindustries are all NULL.
            if (!(_cursor.isNull(_cursorIndexOfSectorKey) && _cursor.isNull(_cursorIndexOfSectorName) && _cursor.isNull(_cursorIndexOfSectorSubindustries))) {
              _tmpSector = new Industry();
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfSectorKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfSectorKey);
              }
              _tmpSector.setKey(_tmpKey);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfSectorName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfSectorName);
              }
              _tmpSector.setName(_tmpName_1);
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSectorSubindustries)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfSectorSubindustries);
              }
              // As in getAll, subIndustriesFromJson may receive null when only the sector key or
              // name was stored.
              _tmpSector.setSubindustries(converters.subIndustriesFromJson(_tmp_8));
            } else {
              _tmpSector = null;
            }
            final SubIndustry _tmpBranche;
            if (!(_cursor.isNull(_cursorIndexOfBrancheKey) && _cursor.isNull(_cursorIndexOfBrancheName))) {
              _tmpBranche = new SubIndustry();
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfBrancheKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfBrancheKey);
              }
              _tmpBranche.setKey(_tmpKey_1);
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfBrancheName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfBrancheName);
              }
              _tmpBranche.setName(_tmpName_2);
            } else {
              _tmpBranche = null;
            }
            final RetailType _tmpRetail;
            if (!(_cursor.isNull(_cursorIndexOfRetailKey) && _cursor.isNull(_cursorIndexOfRetailName))) {
              _tmpRetail = new RetailType();
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfRetailKey)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfRetailKey);
              }
              _tmpRetail.setKey(_tmpKey_2);
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfRetailName)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfRetailName);
              }
              _tmpRetail.setName(_tmpName_3);
            } else {
              _tmpRetail = null;
            }
            final About _tmpAbout;
            // An About is created when any of its six columns is non-null, so a personal recipient
            // with only a mission stored still gets an About.
            if (!(_cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfMission) && _cursor.isNull(_cursorIndexOfFounded) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfSpecialHours) && _cursor.isNull(_cursorIndexOfHoursComment))) {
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
              _tmpAbout.setHours(converters.aboutHoursMapFromJson(_tmp_9));
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSpecialHours)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSpecialHours);
              }
              _tmpAbout.setSpecialHours(converters.aboutHoursListFromJson(_tmp_10));
              final String _tmpHoursComment;
              if (_cursor.isNull(_cursorIndexOfHoursComment)) {
                _tmpHoursComment = null;
              } else {
                _tmpHoursComment = _cursor.getString(_cursorIndexOfHoursComment);
              }
              _tmpAbout.setHoursComment(_tmpHoursComment);
            } else {
              _tmpAbout = null;
            }
            final Contact _tmpContact;
            // Contact presence is decided by NULL checks on its six columns, so a stored isWebshop
            // of 0 alone is enough to create a Contact.
            if (!(_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia))) {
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
              _tmpContact.setSocialMedia(converters.socialMediaProfilesFromJson(_tmp_12));
            } else {
              _tmpContact = null;
            }
            final Address _tmpAddress;
            // All ten address columns must be NULL for the Address to be null; any single non-null
            // coordinate or text field creates one.
            if (!(_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash))) {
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
            } else {
              _tmpAddress = null;
            }
            // The entity is assembled with the same setters and converters as getAll. Changing how
            // a field is decoded means changing it in all three list readers.
            _item = new AlarmRecipientCompany();
            _item.setId(_tmpId);
            _item.setName(_tmpName);
            _item.setCompanyType(converters.companyTypeFromName(_tmpCompanyType));
            _item.setEntityType(converters.entityTypeFromValue(_tmpEntityType));
            _item.setGroup(_tmpGroup);
            _item.setDwelling(_tmpDwelling);
            _item.setLogoResource(converters.fileFromJson(_tmp_2));
            _item.setLogoResourceSquare(converters.fileFromJson(_tmp_3));
            _item.setAppUsers(converters.appUsersFromJson(_tmp_4));
            _item.setCovers(converters.filesFromJson(_tmp_5));
            _item.setAddressLine(_tmpAddressLine);
            _item.setPersonal(_tmpIsPersonal);
            _item.setDefault(_tmpIsDefault);
            _item.setAppUsersCount(_tmpAppUsersCount);
            _item.setSector(_tmpSector);
            _item.setBranche(_tmpBranche);
            _item.setRetail(_tmpRetail);
            _item.setAbout(_tmpAbout);
            _item.setContact(_tmpContact);
            _item.setAddress(_tmpAddress);
            _result.add(_item);
          }
          // Returns the personal rows in whatever order SQLite yields them, since the query has no
          // ORDER BY.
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

  /**
   * Same mapping again, limited to default recipients. Like getPersonal, it is invalidated by any
   * write to alarm_recipients, not only by writes to default rows.
   */
  @Override
  public LiveData<List<AlarmRecipientCompany>> getDefault() {
    // Matches rows where the primitive isDefault was true when inserted. A row flagged both
    // personal and default appears in this list and in getPersonal.
    final String _sql = "SELECT * FROM alarm_recipients WHERE isDefault = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches alarm_recipients and runs its callable outside a transaction, just as
    // the other two list readers do.
    return __db.getInvalidationTracker().createLiveData(new String[] {"alarm_recipients"}, false, new Callable<List<AlarmRecipientCompany>>() {
      @Override
      public List<AlarmRecipientCompany> call() throws Exception {
        // Opens a new cursor on each run. Reading the rows and closing the cursor both happen
        // inside this callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The lookup order does not have to match the INSERT column order, because each position
          // is found by column name.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCompanyType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
          final int _cursorIndexOfEntityType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
          final int _cursorIndexOfGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
          final int _cursorIndexOfDwelling = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDwelling");
          final int _cursorIndexOfLogoResource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoResource");
          final int _cursorIndexOfLogoResourceSquare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logoResourceSquare");
          final int _cursorIndexOfAppUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appUsers");
          final int _cursorIndexOfCovers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
          final int _cursorIndexOfAddressLine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfIsPersonal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isPersonal");
          final int _cursorIndexOfIsDefault = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfAppUsersCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "appUsersCount");
          final int _cursorIndexOfSectorKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "indKey");
          final int _cursorIndexOfSectorName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "indName");
          final int _cursorIndexOfSectorSubindustries = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subindustries");
          final int _cursorIndexOfBrancheKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subIndKey");
          final int _cursorIndexOfBrancheName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subIndName");
          final int _cursorIndexOfRetailKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "retailKey");
          final int _cursorIndexOfRetailName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "retailName");
          final int _cursorIndexOfAboutText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfMission = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
          final int _cursorIndexOfFounded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "founded");
          final int _cursorIndexOfHours = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfSpecialHours = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "specialHours");
          final int _cursorIndexOfHoursComment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hoursComment");
          final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfIsWebshop = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWebshop");
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRemark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfSocialMedia = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "socialMedia");
          final int _cursorIndexOfStreet = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfZipcode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountryCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfGeohash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          // No default rows gives an empty list, not null.
          final List<AlarmRecipientCompany> _result = new ArrayList<AlarmRecipientCompany>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlarmRecipientCompany _item;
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
            final String _tmpCompanyType;
            if (_cursor.isNull(_cursorIndexOfCompanyType)) {
              _tmpCompanyType = null;
            } else {
              _tmpCompanyType = _cursor.getString(_cursorIndexOfCompanyType);
            }
            final String _tmpEntityType;
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmpEntityType = null;
            } else {
              _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            }
            final Boolean _tmpGroup;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfGroup);
            }
            if (_tmp == null) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _tmp != 0;
            }
            final Boolean _tmpDwelling;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDwelling)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDwelling);
            }
            if (_tmp_1 == null) {
              _tmpDwelling = null;
            } else {
              _tmpDwelling = _tmp_1 != 0;
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLogoResource)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLogoResource);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAppUsers);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCovers);
            }
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            final boolean _tmpIsPersonal;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPersonal);
            _tmpIsPersonal = _tmp_6 != 0;
            final boolean _tmpIsDefault;
            final int _tmp_7;
            // Every row here has isDefault equal to 1 because of the WHERE clause, while
            // isPersonal can be either value.
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_7 != 0;
            final int _tmpAppUsersCount;
            _tmpAppUsersCount = _cursor.getInt(_cursorIndexOfAppUsersCount);
            final Industry _tmpSector;
            if (!(_cursor.isNull(_cursorIndexOfSectorKey) && _cursor.isNull(_cursorIndexOfSectorName) && _cursor.isNull(_cursorIndexOfSectorSubindustries))) {
              _tmpSector = new Industry();
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfSectorKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfSectorKey);
              }
              _tmpSector.setKey(_tmpKey);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfSectorName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfSectorName);
              }
              _tmpSector.setName(_tmpName_1);
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSectorSubindustries)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfSectorSubindustries);
              }
              _tmpSector.setSubindustries(converters.subIndustriesFromJson(_tmp_8));
            } else {
              _tmpSector = null;
            }
            final SubIndustry _tmpBranche;
            // Branche is rebuilt only when subIndKey or subIndName holds a value, just as in the
            // other readers.
            if (!(_cursor.isNull(_cursorIndexOfBrancheKey) && _cursor.isNull(_cursorIndexOfBrancheName))) {
              _tmpBranche = new SubIndustry();
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfBrancheKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfBrancheKey);
              }
              _tmpBranche.setKey(_tmpKey_1);
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfBrancheName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfBrancheName);
              }
              _tmpBranche.setName(_tmpName_2);
            } else {
              _tmpBranche = null;
            }
            final RetailType _tmpRetail;
            if (!(_cursor.isNull(_cursorIndexOfRetailKey) && _cursor.isNull(_cursorIndexOfRetailName))) {
              _tmpRetail = new RetailType();
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfRetailKey)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfRetailKey);
              }
              _tmpRetail.setKey(_tmpKey_2);
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfRetailName)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfRetailName);
              }
              _tmpRetail.setName(_tmpName_3);
            } else {
              _tmpRetail = null;
            }
            final About _tmpAbout;
            // About is null only when aboutText, mission, founded, hours, specialHours and
            // hoursComment are all NULL.
            if (!(_cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfMission) && _cursor.isNull(_cursorIndexOfFounded) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfSpecialHours) && _cursor.isNull(_cursorIndexOfHoursComment))) {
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
              _tmpAbout.setHours(converters.aboutHoursMapFromJson(_tmp_9));
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSpecialHours)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSpecialHours);
              }
              _tmpAbout.setSpecialHours(converters.aboutHoursListFromJson(_tmp_10));
              final String _tmpHoursComment;
              if (_cursor.isNull(_cursorIndexOfHoursComment)) {
                _tmpHoursComment = null;
              } else {
                _tmpHoursComment = _cursor.getString(_cursorIndexOfHoursComment);
              }
              _tmpAbout.setHoursComment(_tmpHoursComment);
            } else {
              _tmpAbout = null;
            }
            final Contact _tmpContact;
            if (!(_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia))) {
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
                // The stored isWebshop integer is compared with zero, so any non-zero value comes
                // back as true.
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
              _tmpContact.setSocialMedia(converters.socialMediaProfilesFromJson(_tmp_12));
            } else {
              _tmpContact = null;
            }
            final Address _tmpAddress;
            // This ten-column check mirrors bind's else branch, which writes all ten columns as
            // NULL for a null Address, so a null Address round-trips as null.
            if (!(_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash))) {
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
            } else {
              _tmpAddress = null;
            }
            // This builds the same entity shape as getAll and getPersonal, so callers get
            // identical objects from all three readers.
            _item = new AlarmRecipientCompany();
            _item.setId(_tmpId);
            _item.setName(_tmpName);
            _item.setCompanyType(converters.companyTypeFromName(_tmpCompanyType));
            _item.setEntityType(converters.entityTypeFromValue(_tmpEntityType));
            _item.setGroup(_tmpGroup);
            _item.setDwelling(_tmpDwelling);
            _item.setLogoResource(converters.fileFromJson(_tmp_2));
            _item.setLogoResourceSquare(converters.fileFromJson(_tmp_3));
            _item.setAppUsers(converters.appUsersFromJson(_tmp_4));
            _item.setCovers(converters.filesFromJson(_tmp_5));
            _item.setAddressLine(_tmpAddressLine);
            _item.setPersonal(_tmpIsPersonal);
            _item.setDefault(_tmpIsDefault);
            _item.setAppUsersCount(_tmpAppUsersCount);
            _item.setSector(_tmpSector);
            _item.setBranche(_tmpBranche);
            _item.setRetail(_tmpRetail);
            _item.setAbout(_tmpAbout);
            _item.setContact(_tmpContact);
            _item.setAddress(_tmpAddress);
            _result.add(_item);
          }
          // Rows are returned in SQLite's order, as no ORDER BY is given.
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

  /**
   * Returns a coroutine Flow of the summed appUsersCount over rows that are personal or default.
   * Room emits a first value on collection and a new value after each write to alarm_recipients.
   */
  @Override
  public Flow<Integer> getTotalAppUsers() {
    // OR counts each matching row once, so a row flagged both personal and default adds its count
    // a single time. For example, rows with counts 3 (personal), 5 (default) and 2 (both) give 10.
    // When no row matches, SQLite's SUM returns NULL, not 0.
    final String _sql = "SELECT SUM(appUsersCount) FROM alarm_recipients WHERE isPersonal = 1 OR isDefault = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query does not run inside a transaction. The table array ties
    // re-emission to changes in alarm_recipients.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"alarm_recipients"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query returns one row, so moveToFirst normally succeeds. The else branch
          // still gives null if the cursor is empty.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL sum, meaning no personal or default rows, is passed on as null, so collectors
            // must treat null as "no recipients" rather than expecting 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // This is the only path besides a NULL sum that emits null, so the Flow's Integer can
            // be null in both cases.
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
}
