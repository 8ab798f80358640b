package com.ixretec.ixretec.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.json.DiscountDao;
import app.json.JsonConverters;

import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.Discount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Every read method rebuilds a Discount from the same ten columns. A column added to the entity
 * must be added to both binders, both SQL strings and all three row-mapping blocks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscountDaoImpl implements DiscountDao {
  private final RoomDatabase __db;

  private final y1.h_2<Discount> __insertionAdapterOfDiscount;

  // This one converter instance is shared by the binders and the row readers, so dates and the
  // fromMember value are written and read with the same conversion.
  private final JsonConverters __converters = new JsonConverters();

  private final y1.g_2<Discount> __updateAdapterOfDiscount;

  private final y1.m_2 __preparedStmtOfDeleteCommunityDiscounts;

  private final y1.m_2 __preparedStmtOfDeleteFavoriteDiscounts;

  public DiscountDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The bind indexes 1 to 10 follow the column order in the INSERT text below. Reordering either
    // one without the other stores values in the wrong columns.
    this.__insertionAdapterOfDiscount = new y1.h_2<Discount>(__db) {
      @Override
      public void g(final c2.f_2 statement,
          final Discount entity) {
        // Each nullable field gets its own null branch so that a null value is never passed to the
        // non-null bind call.
        if (entity.getId() == null) {
          statement.e0(1);
        } else {
          statement.l(1, entity.getId());
        }
        // Dates go through dateToLong before binding. A null date yields a null Long, which takes
        // the null branch.
        final Long _tmp = __converters.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.e0(2);
        } else {
          statement.G(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getExpirationDate());
        if (_tmp_1 == null) {
          statement.e0(3);
        } else {
          statement.G(3, _tmp_1);
        }
        if (entity.getTitle() == null) {
          statement.e0(4);
        } else {
          statement.l(4, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.e0(5);
        } else {
          statement.l(5, entity.getDescription());
        }
        if (entity.getTerms() == null) {
          statement.e0(6);
        } else {
          statement.l(6, entity.getTerms());
        }
        // The boolean is stored as 1 or 0, and the readers treat any nonzero value as true. The
        // favorite deletes and the favorites query match isFavorite = 1, so a row must keep this
        // exact encoding to be found by them.
        final int _tmp_2 = entity.isFavorite() ? 1 : 0;
        statement.G(7, _tmp_2);
        // favoriteCount is a primitive int, so it has no null branch and is always bound.
        statement.G(8, entity.getFavoriteCount());
        // fromMember is stored as the string from companyToString and read back with
        // stringToCompany. The two conversions must stay inverse for the value to survive a round
        // trip.
        final String _tmp_3 = __converters.companyToString(entity.getFromMember());
        if (_tmp_3 == null) {
          statement.e0(9);
        } else {
          statement.l(9, _tmp_3);
        }
        if (entity.getCommunityId() == null) {
          statement.e0(10);
        } else {
          statement.l(10, entity.getCommunityId());
        }
      }

      @Override
      public String d() {
        // OR REPLACE makes inserting an existing id overwrite that row rather than fail, so
        // insertAll can be used to refresh data already stored.
        return "INSERT OR REPLACE INTO `discounts` (`id`,`createdAt`,`expirationDate`,`title`,`description`,`terms`,`isFavorite`,`favoriteCount`,`fromMember`,`communityId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The update binder repeats the insert bindings at 1 to 10, then binds the id again at 11 for
    // the WHERE clause. The SET list and these indexes must stay in step.
    this.__updateAdapterOfDiscount = new y1.g_2<Discount>(__db) {
      @Override
      public void g(final c2.f_2 statement,
          final Discount entity) {
        if (entity.getId() == null) {
          statement.e0(1);
        } else {
          statement.l(1, entity.getId());
        }
        final Long _tmp = __converters.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.e0(2);
        } else {
          statement.G(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getExpirationDate());
        if (_tmp_1 == null) {
          statement.e0(3);
        } else {
          statement.G(3, _tmp_1);
        }
        if (entity.getTitle() == null) {
          statement.e0(4);
        } else {
          statement.l(4, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.e0(5);
        } else {
          statement.l(5, entity.getDescription());
        }
        if (entity.getTerms() == null) {
          statement.e0(6);
        } else {
          statement.l(6, entity.getTerms());
        }
        final int _tmp_2 = entity.isFavorite() ? 1 : 0;
        statement.G(7, _tmp_2);
        statement.G(8, entity.getFavoriteCount());
        final String _tmp_3 = __converters.companyToString(entity.getFromMember());
        if (_tmp_3 == null) {
          statement.e0(9);
        } else {
          statement.l(9, _tmp_3);
        }
        if (entity.getCommunityId() == null) {
          statement.e0(10);
        } else {
          statement.l(10, entity.getCommunityId());
        }
        // The id again, for the WHERE clause
        if (entity.getId() == null) {
          statement.e0(11);
        } else {
          statement.l(11, entity.getId());
        }
      }

      @Override
      public String d() {
        // OR ABORT makes a constraint conflict fail the statement. An entity whose id matches no
        // row updates nothing and raises no error.
        return "UPDATE OR ABORT `discounts` SET `id` = ?,`createdAt` = ?,`expirationDate` = ?,`title` = ?,`description` = ?,`terms` = ?,`isFavorite` = ?,`favoriteCount` = ?,`fromMember` = ?,`communityId` = ? WHERE `id` = ?";
      }
    };
    // The two delete statements are kept as fields and borrowed per call. Each borrow is handed
    // back in the finally block of the method that took it.
    this.__preparedStmtOfDeleteCommunityDiscounts = new y1.m_2(__db) {
      @Override
      public String d() {
        // A null communityId is bound as SQL NULL, and "= NULL" matches no row, so passing null
        // deletes nothing.
        return "DELETE FROM discounts WHERE communityId = ?";
      }
    };
    this.__preparedStmtOfDeleteFavoriteDiscounts = new y1.m_2(__db) {
      @Override
      public String d() {
        // Only rows with isFavorite = 1 go, so non-favorite discounts of the same community are
        // kept.
        return "DELETE FROM discounts WHERE communityId = ? AND isFavorite = 1";
      }
    };
  }

  @Override
  public Object insertAll(final List<Discount> discounts,
      final ye.d_2<? super ue.t_2> $completion) {
    // The write runs inside the Callable passed here with the completion continuation, so callers
    // suspend until it finishes.
    return y1.f_2.c(__db, true, new Callable<ue.t_2>() {
      @Override
      public ue.t_2 call() throws Exception {
        // The call before try is paired with the call in finally, which runs even when the insert
        // throws. The call after the insert is reached only if every row was written, so a failing
        // row leaves none of the list committed.
        __db.e();
        try {
          // An empty list writes no rows, but the same begin and end pairing still runs.
          __insertionAdapterOfDiscount.h(discounts);
          __db.C();
          return ue.t_2.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByCommunity(final String communityId,
      final ye.d_2<? super ue.t_2> $completion) {
    return y1.f_2.c(__db, true, new Callable<ue.t_2>() {
      @Override
      public ue.t_2 call() throws Exception {
        // The statement is borrowed before the argument is bound and is returned in finally, after
        // the paired end call, whether or not the delete succeeded.
        final c2.f_2 _stmt = __preparedStmtOfDeleteCommunityDiscounts.a();
        if (communityId == null) {
          _stmt.e0(1);
        } else {
          _stmt.l(1, communityId);
        }
        __db.e();
        try {
          _stmt.p();
          __db.C();
          return ue.t_2.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteCommunityDiscounts.f(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFavoritesByCommunity(final String communityId,
      final ye.d_2<? super ue.t_2> $completion) {
    return y1.f_2.c(__db, true, new Callable<ue.t_2>() {
      @Override
      public ue.t_2 call() throws Exception {
        // Same borrow, bind and return order as deleteByCommunity, applied to the favorites-only
        // statement.
        final c2.f_2 _stmt = __preparedStmtOfDeleteFavoriteDiscounts.a();
        if (communityId == null) {
          _stmt.e0(1);
        } else {
          _stmt.l(1, communityId);
        }
        __db.e();
        try {
          _stmt.p();
          __db.C();
          return ue.t_2.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteFavoriteDiscounts.f(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public u1.p1_2<Integer, Discount> getFavoritesByCommunityPaged(String communityId,
      String sortField) {
    // The query and its arguments are fixed here, once per call. Every page load built below
    // reuses this same bound statement.
    final String _sql = "SELECT * FROM discounts WHERE communityId = ? AND isFavorite = 1 "
        + " ORDER BY ? DESC";
    // The 2 is the number of ? placeholders in the SQL, and the bind indexes below must not go
    // past it.
    final y1.l_2 _statement = y1.l_2.o(_sql, 2);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.e0(_argIndex);
    } else {
      _statement.l(_argIndex, communityId);
    }
    _argIndex = 2;
    if (sortField == null) {
      _statement.e0(_argIndex);
    } else {
      _statement.l(_argIndex, sortField);
    }
    // The source watches the "discounts" table, so writes through this DAO make paged data load
    // again.
    return (u1.p1_2<Integer, Discount>) new u1.q_2.c_2<Integer, Discount>() {
      @Override
      public a2.a_2<Discount> d() {
        return new a2.a_2<Discount>(__db, _statement, false, false, "discounts") {
          @Override
          protected List<Discount> o(final Cursor cursor) {
            // Columns are looked up by name rather than by position, so the order in which SELECT
            // * returns them does not matter.
            final int _cursorIndexOfId = b2.b_2.e(cursor, "id");
            final int _cursorIndexOfCreatedAt = b2.b_2.e(cursor, "createdAt");
            final int _cursorIndexOfExpirationDate = b2.b_2.e(cursor, "expirationDate");
            final int _cursorIndexOfTitle = b2.b_2.e(cursor, "title");
            final int _cursorIndexOfDescription = b2.b_2.e(cursor, "description");
            final int _cursorIndexOfTerms = b2.b_2.e(cursor, "terms");
            final int _cursorIndexOfIsFavorite = b2.b_2.e(cursor, "isFavorite");
            final int _cursorIndexOfFavoriteCount = b2.b_2.e(cursor, "favoriteCount");
            final int _cursorIndexOfFromMember = b2.b_2.e(cursor, "fromMember");
            final int _cursorIndexOfCommunityId = b2.b_2.e(cursor, "communityId");
            // The list is sized from the row count of this page only, not from the whole table.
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
              // A null stored date stays null: the null Long goes straight to longToDate.
              final Date _tmpCreatedAt = __converters.longToDate(_tmp);
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfExpirationDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfExpirationDate);
              }
              final Date _tmpExpirationDate = __converters.longToDate(_tmp_1);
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
              // isFavorite is read with getInt and no null check, and any nonzero value counts as
              // true.
              _tmp_2 = cursor.getInt(_cursorIndexOfIsFavorite);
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
              _tmpFromMember = __converters.stringToCompany(_tmp_3);
              final String _tmpCommunityId;
              if (cursor.isNull(_cursorIndexOfCommunityId)) {
                _tmpCommunityId = null;
              } else {
                _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
              }
              _item = new Discount(_tmpId,_tmpCreatedAt,_tmpExpirationDate,_tmpTitle,_tmpDescription,_tmpTerms,_tmpIsFavorite,_tmpFavoriteCount,_tmpFromMember,_tmpCommunityId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.a().b();
  }

  @Override
  public Flow<Discount> observeDiscountById(final String id) {
    // id is the key that update matches on, so at most one row is expected, and only the first row
    // is read.
    final String _sql = "SELECT * FROM discounts WHERE id = ?";
    final y1.l_2 _statement = y1.l_2.o(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.e0(_argIndex);
    } else {
      _statement.l(_argIndex, id);
    }
    // false is passed along with the "discounts" table name, so the flow re-runs this query after
    // each change to that table and emits the new result.
    return y1.f_2.a(__db, false, new String[] {"discounts"}, new Callable<Discount>() {
      @Override
      public Discount call() throws Exception {
        final Cursor _cursor = b2.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b2.b_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedAt = b2.b_2.e(_cursor, "createdAt");
          final int _cursorIndexOfExpirationDate = b2.b_2.e(_cursor, "expirationDate");
          final int _cursorIndexOfTitle = b2.b_2.e(_cursor, "title");
          final int _cursorIndexOfDescription = b2.b_2.e(_cursor, "description");
          final int _cursorIndexOfTerms = b2.b_2.e(_cursor, "terms");
          final int _cursorIndexOfIsFavorite = b2.b_2.e(_cursor, "isFavorite");
          final int _cursorIndexOfFavoriteCount = b2.b_2.e(_cursor, "favoriteCount");
          final int _cursorIndexOfFromMember = b2.b_2.e(_cursor, "fromMember");
          final int _cursorIndexOfCommunityId = b2.b_2.e(_cursor, "communityId");
          final Discount _result;
          // When no row has this id, the flow emits null rather than failing, so collectors must
          // handle a missing or deleted discount.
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
            final Date _tmpCreatedAt = __converters.longToDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate = __converters.longToDate(_tmp_1);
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
            _tmpFromMember = __converters.stringToCompany(_tmp_3);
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
          // The cursor is closed on every path, including when a converter throws.
          _cursor.close();
        }
      }

      // Releases the query once the callable is no longer referenced
      @Override
      protected void finalize() {
        // The bound statement lives as long as the Callable, because every emission re-runs it. It
        // is released only here, when the Callable is finalized.
        _statement.R();
      }
    });
  }

  @Override
  public u1.p1_2<Integer, Discount> getDiscountsByCommunityPaged(String communityId,
      String sortField) {
    // Same shape as the favorites query but without the isFavorite filter, so favorite and
    // non-favorite rows both appear.
    final String _sql = "SELECT * FROM discounts WHERE communityId = ? ORDER BY ? DESC";
    final y1.l_2 _statement = y1.l_2.o(_sql, 2);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.e0(_argIndex);
    } else {
      _statement.l(_argIndex, communityId);
    }
    _argIndex = 2;
    if (sortField == null) {
      _statement.e0(_argIndex);
    } else {
      _statement.l(_argIndex, sortField);
    }
    return (u1.p1_2<Integer, Discount>) new u1.q_2.c_2<Integer, Discount>() {
      @Override
      public a2.a_2<Discount> d() {
        return new a2.a_2<Discount>(__db, _statement, false, false, "discounts") {
          @Override
          protected List<Discount> o(final Cursor cursor) {
            final int _cursorIndexOfId = b2.b_2.e(cursor, "id");
            final int _cursorIndexOfCreatedAt = b2.b_2.e(cursor, "createdAt");
            final int _cursorIndexOfExpirationDate = b2.b_2.e(cursor, "expirationDate");
            final int _cursorIndexOfTitle = b2.b_2.e(cursor, "title");
            final int _cursorIndexOfDescription = b2.b_2.e(cursor, "description");
            final int _cursorIndexOfTerms = b2.b_2.e(cursor, "terms");
            final int _cursorIndexOfIsFavorite = b2.b_2.e(cursor, "isFavorite");
            final int _cursorIndexOfFavoriteCount = b2.b_2.e(cursor, "favoriteCount");
            final int _cursorIndexOfFromMember = b2.b_2.e(cursor, "fromMember");
            final int _cursorIndexOfCommunityId = b2.b_2.e(cursor, "communityId");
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
              final Date _tmpCreatedAt = __converters.longToDate(_tmp);
              final Long _tmp_1;
              if (cursor.isNull(_cursorIndexOfExpirationDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfExpirationDate);
              }
              final Date _tmpExpirationDate = __converters.longToDate(_tmp_1);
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
              _tmpFromMember = __converters.stringToCompany(_tmp_3);
              final String _tmpCommunityId;
              if (cursor.isNull(_cursorIndexOfCommunityId)) {
                _tmpCommunityId = null;
              } else {
                _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
              }
              _item = new Discount(_tmpId,_tmpCreatedAt,_tmpExpirationDate,_tmpTitle,_tmpDescription,_tmpTerms,_tmpIsFavorite,_tmpFavoriteCount,_tmpFromMember,_tmpCommunityId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    }.a().b();
  }

  @Override
  public Object updateDiscount(final Discount discount, final ye.d_2<? super ue.t_2> $completion) {
    return y1.f_2.c(__db, true, new Callable<ue.t_2>() {
      @Override
      public ue.t_2 call() throws Exception {
        __db.e();
        try {
          // The update counts as done only if the adapter returns without throwing. The same
          // pairing as insertAll keeps a failed update from being committed.
          __updateAdapterOfDiscount.h(discount);
          __db.C();
          return ue.t_2.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  // An empty list: this DAO declares no converters that must be supplied from outside.
  // JsonConverters is created in a field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
