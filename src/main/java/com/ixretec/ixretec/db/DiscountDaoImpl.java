/*
 * Stores Discount objects in the discounts table of a Room database and reads them back. Writes
 * are suspend calls, one row is watched through a Flow, and per-community lists come as paged
 * sources. The constructor builds four reusable statements tied to the database: an
 * insert-or-replace adapter and an update adapter that bind the same ten columns in the same
 * order, and two shared delete statements keyed on community id. Each write runs through
 * CoroutinesRoom.execute inside its own transaction, which is committed only when
 * setTransactionSuccessful is reached, so an exception rolls it back. Reads rebuild each Discount
 * with the same JsonConverters instance used for writing.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.DiscountDao;
import app.json.JsonConverters;

import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.Discount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements DiscountDao over the one RoomDatabase passed to the constructor. All fields are final
 * and set at construction, so the statement objects are built once and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscountDaoImpl implements DiscountDao {
  // The database that every statement and query runs against. Transactions are begun and ended on
  // it.
  private final RoomDatabase __db;

  // Insert adapter for insertAll. Its INSERT OR REPLACE means a new row that conflicts with an
  // existing one on a unique constraint replaces that row instead of failing the batch.
  private final EntityInsertionAdapter<Discount> __insertionAdapterOfDiscount;

  // One converter instance serves both the bind and the read paths, so dates and the fromMember
  // company are encoded and decoded the same way in both directions.
  private final JsonConverters __converters = new JsonConverters();

  // Update adapter for updateDiscount. UPDATE OR ABORT matches the row by id, and a constraint
  // conflict aborts the statement with an exception.
  private final EntityDeletionOrUpdateAdapter<Discount> __updateAdapterOfDiscount;

  // Shared statement for deleteByCommunity. It is acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCommunityDiscounts;

  // Shared statement for deleteFavoritesByCommunity. It is acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteDiscounts;

  public DiscountDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Positions 1 to 10 bound here must follow the column list in createQuery exactly. Swapping
    // two positions would store values in the wrong columns without any error.
    this.__insertionAdapterOfDiscount = new EntityInsertionAdapter<Discount>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Discount entity) {
        // Each nullable field is checked first, so SQL NULL is bound explicitly instead of passing
        // null to bindString.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // createdAt is stored as the Long returned by dateToMillis. When the converter returns
        // null, the column gets NULL.
        final Long _tmp = __converters.dateToMillis(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToMillis(entity.getExpirationDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getTerms() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTerms());
        }
        // The boolean is stored as the integer 1 or 0. The read paths turn any nonzero value back
        // into true.
        final int _tmp_2 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        // favoriteCount is a primitive bound directly, so this column never receives NULL from
        // this adapter.
        statement.bindLong(8, entity.getFavoriteCount());
        // The fromMember company is stored as JSON text from companyToJson, and the read paths
        // turn it back with companyFromJson.
        final String _tmp_3 = __converters.companyToJson(entity.getFromMember());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCommunityId());
        }
      }

      @Override
      public String createQuery() {
        // The order of the column list here fixes which parameter position each value in bind
        // fills.
        return "INSERT OR REPLACE INTO `discounts` (`id`,`createdAt`,`expirationDate`,`title`,`description`,`terms`,`isFavorite`,`favoriteCount`,`fromMember`,`communityId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The update adapter binds the same ten values as the insert adapter, plus the id a second
    // time at position 11 for the WHERE clause.
    this.__updateAdapterOfDiscount = new EntityDeletionOrUpdateAdapter<Discount>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Discount entity) {
        // SET also writes id, and it writes the same value that the WHERE clause matches, so the
        // row keeps its key.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final Long _tmp = __converters.dateToMillis(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToMillis(entity.getExpirationDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getTerms() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTerms());
        }
        final int _tmp_2 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        statement.bindLong(8, entity.getFavoriteCount());
        final String _tmp_3 = __converters.companyToJson(entity.getFromMember());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCommunityId());
        }
        // The id again, for the WHERE clause
        if (entity.getId() == null) {
          // With a null id, the WHERE clause compares against NULL, which SQL never treats as
          // equal, so no row is updated.
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getId());
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `discounts` SET `id` = ?,`createdAt` = ?,`expirationDate` = ?,`title` = ?,`description` = ?,`terms` = ?,`isFavorite` = ?,`favoriteCount` = ?,`fromMember` = ?,`communityId` = ? WHERE `id` = ?";
      }
    };
    // Removes every discount of one community. A null communityId binds NULL, and that matches no
    // row.
    this.__preparedStmtOfDeleteCommunityDiscounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM discounts WHERE communityId = ?";
      }
    };
    // Removes only the rows of the community with isFavorite = 1, which is how the insert adapter
    // stores true. Rows stored with 0 stay.
    this.__preparedStmtOfDeleteFavoriteDiscounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM discounts WHERE communityId = ? AND isFavorite = 1";
      }
    };
  }

  // Writes the whole list in one transaction, so either every row is stored or, if any insert
  // throws, none is. An empty list commits an empty transaction. The true flag asks Room to run
  // the callable as a transaction.
  @Override
  public Object insertAll(final List<Discount> discounts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes its one compiled statement once for each Discount in
          // list order. A later duplicate in the list therefore replaces an earlier one.
          __insertionAdapterOfDiscount.insert(discounts);
          // This must come after all the work and before endTransaction. If an exception skips it,
          // endTransaction rolls back instead of committing.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs in finally, so the transaction is closed even when the insert throws. The
          // exception still reaches the caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every discount of communityId inside a transaction on Room's coroutine executor. It
  // completes normally even when no row matched.
  @Override
  public Object deleteByCommunity(final String communityId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. It is bound here before the transaction
        // starts, because binding only sets parameters and touches no table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommunityDiscounts.acquire();
        if (communityId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, communityId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction, and also on an exception, so the
          // shared statement is handed back only once it is no longer in use.
          __preparedStmtOfDeleteCommunityDiscounts.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same steps as deleteByCommunity, but it uses the favourites-only delete, so non-favourite rows
  // of the community survive.
  @Override
  public Object deleteFavoritesByCommunity(final String communityId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteDiscounts.acquire();
        if (communityId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, communityId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFavoriteDiscounts.release(_stmt);
        }
      }
    }, $completion);
  }

  // Builds a PagingSource over the favourite rows of one community. Both arguments are bound once
  // as the two query parameters, and each page is read through LimitOffsetDataSource with LIMIT
  // and OFFSET.
  @Override
  public PagingSource<Integer, Discount> getFavoritesByCommunityPaged(String communityId,
      String sortField) {
    final String _sql = "SELECT * FROM discounts WHERE communityId = ? AND isFavorite = 1 "
        + " ORDER BY ? DESC";
    // The argument count of 2 matches the two placeholders. Parameter indexes start at 1, so
    // communityId takes index 1 and sortField takes index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex = 2;
    if (sortField == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortField);
    }
    // The DataSource.Factory is turned into a PagingSource factory, and invoke creates the single
    // source that is returned. Every page of it runs the same bound query.
    return (PagingSource<Integer, Discount>) new DataSource.Factory<Integer, Discount>() {
      @Override
      public LimitOffsetDataSource<Discount> create() {
        // The table name given here is watched for changes. A write to discounts invalidates the
        // source so the pager reloads.
        return new LimitOffsetDataSource<Discount>(__db, _statement, false, false, "discounts") {
          @Override
          protected List<Discount> convertRows(final Cursor cursor) {
            // Column indexes are looked up by name once per page rather than once per row.
            // getColumnIndexOrThrow throws if the query result lacks a column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(cursor, "expirationDate");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(cursor, "terms");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteCount");
            final int _cursorIndexOfFromMember = CursorUtil.getColumnIndexOrThrow(cursor, "fromMember");
            final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
            // The list is sized to the cursor's row count, which for one page is at most the page
            // limit.
            final List<Discount> _result = new ArrayList<Discount>(cursor.getCount());
            // moveToNext starts before the first row and visits every row of the page. An empty
            // page yields an empty list.
            while (cursor.moveToNext()) {
              final Discount _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final Long _tmp;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              // A NULL createdAt is passed to dateFromMillis as null rather than as 0, because
              // getLong is called only after the isNull check.
              final Date _tmpCreatedAt = __converters.dateFromMillis(_tmp);
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfExpirationDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfExpirationDate);
              }
              final Date _tmpExpirationDate = __converters.dateFromMillis(_tmp_1);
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
              final String _tmpTerms;
              if (cursor.isNull(_cursorIndexOfTerms)) {
                _tmpTerms = null;
              } else {
                _tmpTerms = cursor.getString(_cursorIndexOfTerms);
              }
              final boolean _tmpIsFavorite;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsFavorite);
              // Undoes the 1/0 encoding used when writing. For example, 1 gives true and 0 gives
              // false.
              _tmpIsFavorite = _tmp_2 != 0;
              final int _tmpFavoriteCount;
              _tmpFavoriteCount = cursor.getInt(_cursorIndexOfFavoriteCount);
              final Company _tmpFromMember;
              final String _tmp_3;
              if (cursor.isNull(_cursorIndexOfFromMember)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getString(_cursorIndexOfFromMember);
              }
              // The stored JSON text, or null for a NULL column, goes through the same converter
              // instance that produced it when writing.
              _tmpFromMember = __converters.companyFromJson(_tmp_3);
              final String _tmpCommunityId;
              if (cursor.isNull(_cursorIndexOfCommunityId)) {
                _tmpCommunityId = null;
              } else {
                _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
              }
              // The constructor arguments follow the same field order that bind uses for positions
              // 1 to 10.
              _item = new Discount(_tmpId,_tmpCreatedAt,_tmpExpirationDate,_tmpTitle,_tmpDescription,_tmpTerms,_tmpIsFavorite,_tmpFavoriteCount,_tmpFromMember,_tmpCommunityId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Returns a Flow that runs the query once and runs it again whenever the discounts table
  // changes. Each run emits the matching Discount, or null if no row has that id. The id is bound
  // once, and the same statement is reused for every run.
  @Override
  public Flow<Discount> observeDiscountById(final String id) {
    final String _sql = "SELECT * FROM discounts WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"discounts"}, new Callable<Discount>() {
      @Override
      public Discount call() throws Exception {
        // Each run opens a fresh cursor on the shared bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteCount");
          final int _cursorIndexOfFromMember = CursorUtil.getColumnIndexOrThrow(_cursor, "fromMember");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final Discount _result;
          // Only the first row is read. If the query returns nothing, the flow emits null instead
          // of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // Dates are rebuilt through dateFromMillis exactly as in the paged readers, with NULL
            // passed in as null.
            final Date _tmpCreatedAt = __converters.dateFromMillis(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate = __converters.dateFromMillis(_tmp_1);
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
            final String _tmpTerms;
            if (_cursor.isNull(_cursorIndexOfTerms)) {
              _tmpTerms = null;
            } else {
              _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            final int _tmpFavoriteCount;
            _tmpFavoriteCount = _cursor.getInt(_cursorIndexOfFavoriteCount);
            final Company _tmpFromMember;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFromMember)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFromMember);
            }
            _tmpFromMember = __converters.companyFromJson(_tmp_3);
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            _result = new Discount(_tmpId,_tmpCreatedAt,_tmpExpirationDate,_tmpTitle,_tmpDescription,_tmpTerms,_tmpIsFavorite,_tmpFavoriteCount,_tmpFromMember,_tmpCommunityId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even one that throws. The bound statement is
          // kept for later runs.
          _cursor.close();
        }
      }

      // Releases the query once the callable is no longer referenced
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same paging set-up as getFavoritesByCommunityPaged, but without the isFavorite filter, so it
  // returns every discount of the community.
  @Override
  public PagingSource<Integer, Discount> getDiscountsByCommunityPaged(String communityId,
      String sortField) {
    final String _sql = "SELECT * FROM discounts WHERE communityId = ? ORDER BY ? DESC";
    // Two placeholders again, with communityId at index 1 and sortField at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex = 2;
    if (sortField == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortField);
    }
    return (PagingSource<Integer, Discount>) new DataSource.Factory<Integer, Discount>() {
      @Override
      public LimitOffsetDataSource<Discount> create() {
        // Like the favourites source, changes to the discounts table invalidate this one.
        return new LimitOffsetDataSource<Discount>(__db, _statement, false, false, "discounts") {
          @Override
          protected List<Discount> convertRows(final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(cursor, "expirationDate");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(cursor, "terms");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteCount");
            final int _cursorIndexOfFromMember = CursorUtil.getColumnIndexOrThrow(cursor, "fromMember");
            final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
            // The per-page list is sized to this page's rows. Each loop pass turns one cursor row
            // into one Discount.
            final List<Discount> _result = new ArrayList<Discount>(cursor.getCount());
            while (cursor.moveToNext()) {
              final Discount _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final Long _tmp;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              final Date _tmpCreatedAt = __converters.dateFromMillis(_tmp);
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfExpirationDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfExpirationDate);
              }
              final Date _tmpExpirationDate = __converters.dateFromMillis(_tmp_1);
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
              final String _tmpTerms;
              if (cursor.isNull(_cursorIndexOfTerms)) {
                _tmpTerms = null;
              } else {
                _tmpTerms = cursor.getString(_cursorIndexOfTerms);
              }
              final boolean _tmpIsFavorite;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsFavorite);
              // Any nonzero stored value reads as a favourite.
              _tmpIsFavorite = _tmp_2 != 0;
              final int _tmpFavoriteCount;
              _tmpFavoriteCount = cursor.getInt(_cursorIndexOfFavoriteCount);
              final Company _tmpFromMember;
              final String _tmp_3;
              if (cursor.isNull(_cursorIndexOfFromMember)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getString(_cursorIndexOfFromMember);
              }
              _tmpFromMember = __converters.companyFromJson(_tmp_3);
              final String _tmpCommunityId;
              if (cursor.isNull(_cursorIndexOfCommunityId)) {
                _tmpCommunityId = null;
              } else {
                _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
              }
              // Field order matches the ten bound columns, so a Discount written and read back
              // keeps its values.
              _item = new Discount(_tmpId,_tmpCreatedAt,_tmpExpirationDate,_tmpTitle,_tmpDescription,_tmpTerms,_tmpIsFavorite,_tmpFavoriteCount,_tmpFromMember,_tmpCommunityId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Updates one stored Discount by id inside a transaction. If no row has that id, nothing changes
  // and no error is raised.
  @Override
  public Object updateDiscount(final Discount discount, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the eleven values and executes the UPDATE. The count of changed rows it
          // returns is not used here.
          __updateAdapterOfDiscount.handle(discount);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // An empty list means no converter instance has to be supplied from outside. The one this class
  // uses is created in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
