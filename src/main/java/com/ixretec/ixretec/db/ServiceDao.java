/*
 * Stores Service objects as rows of the services table and reads them back as observable LiveData,
 * using Room. The constructor builds an insert-or-replace adapter and an update adapter. Both bind
 * the same 18 columns in the same order: the cover, content and config objects become JSON text,
 * and the category is flattened into five cat-prefixed columns. Each write method runs in its own
 * database transaction, so a failure part way through leaves the table as it was. Each read binds
 * its arguments once, then reruns its query whenever the services table changes, rebuilding every
 * Service from the cursor by reversing the same conversions.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.json.JsonConverters;
import app.json.ServicesDao;

import com.ixretec.ixretec.api.model.ContentBlock;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Service;
import com.ixretec.ixretec.api.model.ServiceCategory;
import com.ixretec.ixretec.api.model.ServiceConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Implements the data-access methods declared by ServicesDao: the SQL text, the argument binding
 * and the cursor-to-object mapping for the services table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceDao extends ServicesDao {
  // The database that every statement, transaction and invalidation observer in this class is tied
  // to.
  private final RoomDatabase __db;

  // Holds the compiled insert statement and binds one Service into it per row; it is used by both
  // insert and insertAll.
  private final EntityInsertionAdapter<Service> __insertionAdapterOfService;

  // Binds a whole Service plus its id for the WHERE clause, and runs one update per entity handed
  // to it.
  private final EntityDeletionOrUpdateAdapter<Service> __updateAdapterOfService;

  // A single compiled delete statement shared across calls; each use must acquire it and release
  // it again so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCommunity;

  // One converter instance serves both adapters and every read callable, turning cover, content
  // and config to and from JSON text.
  private final JsonConverters __JsonConverters = new JsonConverters();

  // Only builds the statement and adapter objects; no SQL runs against the database here.
  public ServiceDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfService = new EntityInsertionAdapter<Service>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing one on a uniqueness constraint
        // deletes the old row instead of failing. The column order here fixes the 1-based indexes
        // below: 1 to 13 are the service's own fields and 14 to 18 the flattened category.
        return "INSERT OR REPLACE INTO `services` (`id`,`name`,`cover`,`icon`,`serviceType`,`communityId`,`order`,`pinned`,`webUrl`,`content`,`config`,`isAdmin`,`isEditor`,`catid`,`catname`,`catorder`,`catcommunityId`,`catisOther`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final Service entity) {
        // bindString takes no null, so each nullable text field binds SQL NULL instead. The same
        // pattern repeats for name, icon, serviceType, communityId and webUrl.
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
        // The cover is stored as JSON text; whenever the converter returns null, the column is
        // written as NULL.
        final String _tmp = __JsonConverters.fileToJson(entity.getCover());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIcon());
        }
        if (entity.getServiceType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getServiceType());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCommunityId());
        }
        // order is a primitive int, so this column always gets a number and never NULL.
        statement.bindLong(7, entity.getOrder());
        // pinned is a plain boolean stored as 1 for true and 0 for false; the pinned query further
        // down matches on the value 1.
        final int _tmp_1 = entity.getPinned() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (entity.getWebUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getWebUrl());
        }
        // The list of content blocks is kept as a single JSON text column rather than in a table
        // of its own.
        final String _tmp_2 = __JsonConverters.contentBlocksToJson(entity.getContent());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final String _tmp_3 = __JsonConverters.serviceConfigToJson(entity.getConfig());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        // isAdmin is a nullable Boolean kept three-way: null is stored as NULL, true as 1 and
        // false as 0, so a reader can tell "unknown" apart from false.
        final Integer _tmp_4;
        if (entity.isAdmin() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isAdmin() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        // isEditor follows the same three-way null/1/0 rule as isAdmin.
        final Integer _tmp_5;
        if (entity.isEditor() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isEditor() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        // A present category writes its five fields to columns 14 to 18, and catorder and
        // catisOther are then always numbers. A null category writes NULL to all five. The read
        // side depends on this difference to decide whether to rebuild a category.
        final ServiceCategory _tmpCategory = entity.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpCategory.getId());
          }
          if (_tmpCategory.getName() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpCategory.getName());
          }
          statement.bindLong(16, _tmpCategory.getOrder());
          if (_tmpCategory.getCommunityId() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpCategory.getCommunityId());
          }
          final int _tmp_6 = _tmpCategory.isOther() ? 1 : 0;
          statement.bindLong(18, _tmp_6);
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
      }
    };
    this.__updateAdapterOfService = new EntityDeletionOrUpdateAdapter<Service>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Finds the row by the entity's own id and rewrites every column, id included, with the
        // same values the insert adapter binds. If a new value breaks a constraint, OR ABORT stops
        // the statement and throws. If no row has this id, nothing changes and no error occurs.
        return "UPDATE OR ABORT `services` SET `id` = ?,`name` = ?,`cover` = ?,`icon` = ?,`serviceType` = ?,`communityId` = ?,`order` = ?,`pinned` = ?,`webUrl` = ?,`content` = ?,`config` = ?,`isAdmin` = ?,`isEditor` = ?,`catid` = ?,`catname` = ?,`catorder` = ?,`catcommunityId` = ?,`catisOther` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final Service entity) {
        // Indexes 1 to 18 are bound exactly as in the insert adapter. If a column is added, both
        // adapters and both SQL strings must change together.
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
        final String _tmp = __JsonConverters.fileToJson(entity.getCover());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIcon());
        }
        if (entity.getServiceType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getServiceType());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCommunityId());
        }
        statement.bindLong(7, entity.getOrder());
        final int _tmp_1 = entity.getPinned() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (entity.getWebUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getWebUrl());
        }
        final String _tmp_2 = __JsonConverters.contentBlocksToJson(entity.getContent());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final String _tmp_3 = __JsonConverters.serviceConfigToJson(entity.getConfig());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.isAdmin() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isAdmin() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.isEditor() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isEditor() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        final ServiceCategory _tmpCategory = entity.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpCategory.getId());
          }
          if (_tmpCategory.getName() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpCategory.getName());
          }
          statement.bindLong(16, _tmpCategory.getOrder());
          if (_tmpCategory.getCommunityId() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpCategory.getCommunityId());
          }
          final int _tmp_6 = _tmpCategory.isOther() ? 1 : 0;
          statement.bindLong(18, _tmp_6);
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
        // Index 19 fills the WHERE clause. A null id binds NULL, and NULL never compares equal in
        // SQL, so no row is updated in that case.
        if (entity.getId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getId());
        }
      }
    };
    // The delete-all statement is created but never kept or used.
    new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM services";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCommunity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A null communityId binds NULL, which matches no row under SQL comparison rules, so
        // nothing is deleted.
        final String _query = "DELETE FROM services WHERE communityId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Service service) {
    // Room rejects blocking calls made from inside one of its suspending transactions; this check
    // throws in that case before any work starts.
    __db.assertNotSuspendingTransaction();
    // endTransaction commits only if setTransactionSuccessful ran first. If the insert throws, the
    // finally block ends the transaction without that flag and the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfService.insert(service);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Service> services) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction. For example, if the third of five services
      // fails, the first two are rolled back as well. An empty list commits an empty transaction.
      __insertionAdapterOfService.insert(services);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Service service) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the update for this one entity. The affected-row count it returns is
      // dropped, so an id with no matching row goes unnoticed by the caller.
      __updateAdapterOfService.handle(service);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCommunityId(final String communityId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens. It is released in
    // the finally block, after endTransaction, so it goes back for reuse even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCommunity.acquire();
    if (communityId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, communityId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored; a community with no services is simply a delete of
      // zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCommunity.release(_stmt);
    }
  }

  @Override
  public void replaceByCommunity(final String communityId, final List<Service> services) {
    // Runs the parent's implementation inside one transaction. Write methods it calls that open
    // their own transaction nest inside this one, so everything commits together when this outer
    // transaction succeeds, or nothing does if an exception escapes.
    __db.beginTransaction();
    try {
      super.replaceByCommunity(communityId, services);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Service>> getServicesByCommunity(final String communityId) {
    // order is back-quoted because ORDER is an SQL keyword. Rows are listed from the lowest order
    // value up, and rows with equal values come back in no defined order.
    final String _sql = "SELECT * FROM services WHERE communityId = ? ORDER BY `order` ASC";
    // Taken from Room's statement pool and bound once. It stays bound for the life of the returned
    // LiveData, is reused on every rerun, and goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // Watches the services table, so any write to it, including the write methods above, reruns
    // call() and delivers a fresh list. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"services"}, false, new Callable<List<Service>>() {
      @Override
      @Nullable
      public List<Service> call() throws Exception {
        // The false argument returns the cursor as it is rather than copying it into memory first;
        // null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once per run, by name, so reading a row does not depend
          // on the column order that SELECT * produces. A missing column throws here, before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfOrder_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCommunityId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          // The list is sized to the row count up front. No matching rows give an empty list,
          // never null.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Service _item;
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
            final File _tmpCover;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            // Turns the cover's JSON text back into an object; a NULL column hands null to the
            // converter.
            _tmpCover = __JsonConverters.fileFromJson(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            // Any non-zero stored value reads as true, not only 1.
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final List<ContentBlock> _tmpContent;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            _tmpContent = __JsonConverters.contentBlocksFromJson(_tmp_2);
            final ServiceConfig _tmpConfig;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            _tmpConfig = __JsonConverters.serviceConfigFromJson(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            // NULL reads back as null, and otherwise zero is false and non-zero is true, so the
            // three-way value written by the adapters comes back unchanged.
            if (_tmp_4 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_4 != 0;
            }
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final ServiceCategory _tmpCategory;
            // A category is rebuilt unless all five cat columns are NULL. A Service saved with a
            // null category stored NULL in all five, so it reads back with a null category. A
            // saved category always stored numbers in catorder and catisOther, so it reads back
            // non-null even if its id, name and communityId were null.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfOrder_1) && _cursor.isNull(_cursorIndexOfCommunityId_1) && _cursor.isNull(_cursorIndexOfIsOther))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final int _tmpOrder_1;
              // catorder is read directly as an int; only a row with at least one non-NULL cat
              // column reaches this point.
              _tmpOrder_1 = _cursor.getInt(_cursorIndexOfOrder_1);
              final String _tmpCommunityId_1;
              if (_cursor.isNull(_cursorIndexOfCommunityId_1)) {
                _tmpCommunityId_1 = null;
              } else {
                _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCommunityId_1);
              }
              final boolean _tmpIsOther;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsOther);
              _tmpIsOther = _tmp_6 != 0;
              _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            } else {
              _tmpCategory = null;
            }
            // The Service constructor takes the category third, unlike the table's column order,
            // where the cat columns come last.
            _item = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even when a converter throws part way through a
          // row.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the bound statement to Room's pool once this callable is garbage collected,
        // which happens after the LiveData holding it is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Service> getServiceByCommunityAndType(final String communityId,
      final String serviceType) {
    // There is no ORDER BY, so if several rows share this communityId and serviceType, which one
    // is returned is not defined.
    final String _sql = "SELECT * FROM services WHERE communityId = ? AND serviceType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // The second placeholder takes serviceType, which is bound as NULL when null and then matches
    // no row, just like a null communityId.
    _argIndex = 2;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"services"}, false, new Callable<Service>() {
      @Override
      @Nullable
      public Service call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfOrder_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCommunityId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          final Service _result;
          // Only the first row is read. When no row matches, the LiveData value is null, so
          // observers must handle null, for example before the service has been stored or after it
          // has been deleted.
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
            final File _tmpCover;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            _tmpCover = __JsonConverters.fileFromJson(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final List<ContentBlock> _tmpContent;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            _tmpContent = __JsonConverters.contentBlocksFromJson(_tmp_2);
            final ServiceConfig _tmpConfig;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            _tmpConfig = __JsonConverters.serviceConfigFromJson(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            // Same three-way mapping as the if/else used for isEditor: NULL becomes null, 0
            // becomes false and any other value becomes true.
            _tmpIsAdmin = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final ServiceCategory _tmpCategory;
            // The same all-five-NULL test as in the list query decides whether this single service
            // gets a category.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfOrder_1) && _cursor.isNull(_cursorIndexOfCommunityId_1) && _cursor.isNull(_cursorIndexOfIsOther))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final int _tmpOrder_1;
              _tmpOrder_1 = _cursor.getInt(_cursorIndexOfOrder_1);
              final String _tmpCommunityId_1;
              if (_cursor.isNull(_cursorIndexOfCommunityId_1)) {
                _tmpCommunityId_1 = null;
              } else {
                _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCommunityId_1);
              }
              final boolean _tmpIsOther;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsOther);
              _tmpIsOther = _tmp_6 != 0;
              _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            } else {
              _tmpCategory = null;
            }
            // The assembled Service becomes the LiveData value for this run.
            _result = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor);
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
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Service>> getPinnedServices(final String communityId) {
    // pinned = 1 matches every row written with pinned true, because both adapters always store
    // true as exactly 1.
    final String _sql = "SELECT * FROM services WHERE communityId = ? AND pinned = 1 ORDER BY `order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // This list also refreshes after any write to services. Unpinning a service therefore drops it
    // from the next delivered list, and changing its order moves it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"services"}, false, new Callable<List<Service>>() {
      @Override
      @Nullable
      public List<Service> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfOrder_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCommunityId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          // Capacity comes from the cursor's row count; with no pinned services for the community,
          // the result is an empty list.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Service _item;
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
            final File _tmpCover;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            _tmpCover = __JsonConverters.fileFromJson(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final List<ContentBlock> _tmpContent;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            _tmpContent = __JsonConverters.contentBlocksFromJson(_tmp_2);
            final ServiceConfig _tmpConfig;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            _tmpConfig = __JsonConverters.serviceConfigFromJson(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if (_tmp_4 == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp_4 != 0;
            }
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final ServiceCategory _tmpCategory;
            // The all-five-NULL rule means a pinned service saved without a category comes back
            // with a null category here as well.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfOrder_1) && _cursor.isNull(_cursorIndexOfCommunityId_1) && _cursor.isNull(_cursorIndexOfIsOther))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final int _tmpOrder_1;
              _tmpOrder_1 = _cursor.getInt(_cursorIndexOfOrder_1);
              final String _tmpCommunityId_1;
              if (_cursor.isNull(_cursorIndexOfCommunityId_1)) {
                _tmpCommunityId_1 = null;
              } else {
                _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCommunityId_1);
              }
              final boolean _tmpIsOther;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsOther);
              _tmpIsOther = _tmp_6 != 0;
              _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            } else {
              _tmpCategory = null;
            }
            _item = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor);
            // Items are added in cursor order, which is ascending order, so the caller receives
            // pinned services already sorted.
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

  @Override
  public LiveData<Service> getServiceById(final String id) {
    // A null id binds NULL and so never matches; the LiveData then carries null.
    final String _sql = "SELECT * FROM services WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Like the other reads, this refreshes on any change to the services table, not only changes
    // to this id, so observers may get the same service again unchanged.
    return __db.getInvalidationTracker().createLiveData(new String[]{"services"}, false, new Callable<Service>() {
      @Override
      @Nullable
      public Service call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditor");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catname");
          final int _cursorIndexOfOrder_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catorder");
          final int _cursorIndexOfCommunityId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "catcommunityId");
          final int _cursorIndexOfIsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "catisOther");
          final Service _result;
          // A missing id gives null rather than throwing, and only the first matching row is used.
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
            final File _tmpCover;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCover);
            }
            _tmpCover = __JsonConverters.fileFromJson(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            final String _tmpWebUrl;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWebUrl = null;
            } else {
              _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final List<ContentBlock> _tmpContent;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContent);
            }
            _tmpContent = __JsonConverters.contentBlocksFromJson(_tmp_2);
            final ServiceConfig _tmpConfig;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            _tmpConfig = __JsonConverters.serviceConfigFromJson(_tmp_3);
            final Boolean _tmpIsAdmin;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            // Same ternary form as in the single-service query by type: a NULL column stays null
            // instead of defaulting to false.
            _tmpIsAdmin = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpIsEditor;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsEditor)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsEditor);
            }
            if (_tmp_5 == null) {
              _tmpIsEditor = null;
            } else {
              _tmpIsEditor = _tmp_5 != 0;
            }
            final ServiceCategory _tmpCategory;
            // The category is rebuilt here under the same rule as in the other reads, so all four
            // read methods produce identical Service objects from the same row.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfOrder_1) && _cursor.isNull(_cursorIndexOfCommunityId_1) && _cursor.isNull(_cursorIndexOfIsOther))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final int _tmpOrder_1;
              _tmpOrder_1 = _cursor.getInt(_cursorIndexOfOrder_1);
              final String _tmpCommunityId_1;
              if (_cursor.isNull(_cursorIndexOfCommunityId_1)) {
                _tmpCommunityId_1 = null;
              } else {
                _tmpCommunityId_1 = _cursor.getString(_cursorIndexOfCommunityId_1);
              }
              final boolean _tmpIsOther;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsOther);
              _tmpIsOther = _tmp_6 != 0;
              _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1,_tmpOrder_1,_tmpCommunityId_1,_tmpIsOther);
            } else {
              _tmpCategory = null;
            }
            // The category is passed third, matching the constructor's parameter order, not the
            // table's column order.
            _result = new Service(_tmpId,_tmpName,_tmpCategory,_tmpCover,_tmpIcon,_tmpServiceType,_tmpCommunityId,_tmpOrder,_tmpPinned,_tmpWebUrl,_tmpContent,_tmpConfig,_tmpIsAdmin,_tmpIsEditor);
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
        // Releasing only in finalize keeps the id bound for every rerun of this LiveData's query.
        _statement.release();
      }
    });
  }

  // Room asks this for converter classes it must provide from outside. The list is empty because
  // this class builds its own JsonConverters in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
