/*
 * Stores and reads bookings and bookables in a Room database for the CompanyDao interface. Every
 * write builds its model's columns through one shared bind helper per table, and every read
 * rebuilds the model through a column-index array and a row reader, so these three pieces define
 * the storage layout together. Blocking writes run their own transactions on the caller's thread.
 * Suspend writes hand a Callable to CoroutinesRoom. Observed queries keep one bound
 * RoomSQLiteQuery alive and re-run it whenever the invalidation tracker reports a change to the
 * named table.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.JsonConverters;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Bookable;
import com.ixretec.ixretec.api.model.BookableCategory;
import com.ixretec.ixretec.api.model.BookablePricing;
import com.ixretec.ixretec.api.model.BookableScheme;
import com.ixretec.ixretec.api.model.BookableSlot;
import com.ixretec.ixretec.api.model.Booking;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.MoneyAnswerValue;
import com.ixretec.ixretec.api.model.SurveyAnswer;
import com.ixretec.ixretec.api.model.SurveyQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Written by hand in the style of Room's generated code, for BookingDao under its second name
 * CompanyDao (IxretecDatabase.companyDao()). Two tables: `Booking` (booking.from/to in `from_` and
 * `to_`, the price embedded as `price_*`) and `bookable` (the category embedded as `category_*`,
 * the scheme as `scheme_*`). Model-typed columns are JSON text through JsonConverters. Every read
 * of a table rebuilds its model from the same columns, so the column arrays, the binders and the
 * row readers below must change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookingDao_Impl implements CompanyDao {
  // Column order fixes the bind positions used by insert and update: `from_` is eighth, so
  // __bindBooking binds it at position 8, and `bookingAnswers` is last at 19. Reads use SELECT *
  // and look columns up by name, so only the writers depend on this order.
  private static final String BOOKING_COLUMNS = "`id`,`serviceId`,`communityId`,`bookableId`,`bookable`,`account`,`company`,`from_`,`to_`,`formattedDate`,`duration`,`bookingPrefixNumber`,`approvalState`,`price_amount`,`price_currency`,`price_formattedValue`,`price_value`,`permissions`,`bookingAnswers`";

  // Twenty names in bind order; __bindBookable writes `category_id` at 4 and `upcomingSlots` at
  // 20, and the update statement puts the WHERE id at 21.
  private static final String BOOKABLE_COLUMNS = "`id`,`name`,`serviceId`,`category_id`,`category_name`,`category_icon`,`description`,`location`,`capacity`,`policy`,`note`,`isApprovalRequired`,`pricing`,`coverImage`,`media`,`attachments`,`questions`,`scheme_minSlots`,`scheme_maxSlots`,`upcomingSlots`";

  // Every adapter, shared statement and query in this class runs against this database, and every
  // transaction here begins and ends on it.
  private final RoomDatabase __db;

  // One converter instance serves all model-typed columns in both directions, so a JSON format
  // change must keep the toJson and fromJson pair of each type in step.
  private final JsonConverters __jsonConverters = new JsonConverters();

  private final EntityInsertionAdapter<Bookable> __insertionAdapterOfBookable;

  private final EntityInsertionAdapter<Booking> __insertionAdapterOfBooking;

  // Keys deletion on `id` alone, so only the id of each passed Booking matters.
  private final EntityDeletionOrUpdateAdapter<Booking> __deletionAdapterOfBooking;

  private final EntityDeletionOrUpdateAdapter<Booking> __updateAdapterOfBooking;

  // Pairs a plain insert with an update, used by upsertBookable.
  private final EntityUpsertionAdapter<Bookable> __upsertionAdapterOfBookable;

  // Holds one compiled DELETE that is reused across calls and must be released after each use.
  private final SharedSQLiteStatement __preparedStmtOfClearBookings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBookables;

  // Builds every adapter once per DAO; each compiles its SQL on first use and reuses it
  // afterwards.
  public BookingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a bookable that conflicts on a unique key replaces the stored row instead
    // of failing the batch.
    this.__insertionAdapterOfBookable = new EntityInsertionAdapter<Bookable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The twenty placeholders must match the twenty names in BOOKABLE_COLUMNS and the twenty
        // positions __bindBookable fills.
        return "INSERT OR REPLACE INTO `bookable` (" + BOOKABLE_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Bookable entity) {
        __bindBookable(statement, entity);
      }
    };
    // OR IGNORE keeps an existing Booking row untouched when the key already exists;
    // insertAndReturnId then yields -1 instead of a row id.
    this.__insertionAdapterOfBooking = new EntityInsertionAdapter<Booking>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `Booking` (" + BOOKING_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Booking entity) {
        __bindBooking(statement, entity);
      }
    };
    this.__deletionAdapterOfBooking = new EntityDeletionOrUpdateAdapter<Booking>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Booking` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Booking entity) {
        // Only position 1 exists in the DELETE, so only the id is bound.
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfBooking = new EntityDeletionOrUpdateAdapter<Booking>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Nineteen SET positions in BOOKING_COLUMNS order, then the WHERE key at position 20. OR
        // REPLACE lets the update remove any other row it would collide with on a unique key.
        return "UPDATE OR REPLACE `Booking` SET `id` = ?,`serviceId` = ?,`communityId` = ?,`bookableId` = ?,`bookable` = ?,`account` = ?,`company` = ?,`from_` = ?,`to_` = ?,`formattedDate` = ?,`duration` = ?,`bookingPrefixNumber` = ?,`approvalState` = ?,`price_amount` = ?,`price_currency` = ?,`price_formattedValue` = ?,`price_value` = ?,`permissions` = ?,`bookingAnswers` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Booking entity) {
        __bindBooking(statement, entity);
        // The same id fills both SET `id` and WHERE, so the update finds the row by the entity's
        // own id and never changes a row's key.
        statement.bindString(20, entity.getId());
      }
    };
    // The upsertion adapter tries the insert first and switches to the update only when the insert
    // fails on a unique constraint.
    this.__upsertionAdapterOfBookable = new EntityUpsertionAdapter<Bookable>(new EntityInsertionAdapter<Bookable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // No conflict clause on purpose: a duplicate key must raise the constraint error that
        // makes the upsert fall back to the update. OR REPLACE or OR IGNORE here would stop that
        // fallback from ever running.
        return "INSERT INTO `bookable` (" + BOOKABLE_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Bookable entity) {
        __bindBookable(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<Bookable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `bookable` SET `id` = ?,`name` = ?,`serviceId` = ?,`category_id` = ?,`category_name` = ?,`category_icon` = ?,`description` = ?,`location` = ?,`capacity` = ?,`policy` = ?,`note` = ?,`isApprovalRequired` = ?,`pricing` = ?,`coverImage` = ?,`media` = ?,`attachments` = ?,`questions` = ?,`scheme_minSlots` = ?,`scheme_maxSlots` = ?,`upcomingSlots` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Bookable entity) {
        __bindBookable(statement, entity);
        // Position 21 is the WHERE key after the twenty SET columns.
        statement.bindString(21, entity.getId());
      }
    });
    this.__preparedStmtOfClearBookings = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A null serviceId binds NULL, and `serviceId = NULL` is never true in SQL, so that call
        // deletes nothing.
        final String _query = "DELETE FROM Booking WHERE serviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBookables = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same NULL rule holds here: a null serviceId deletes no bookable.
        final String _query = "DELETE FROM bookable WHERE serviceId = ?";
        return _query;
      }
    };
  }

  // Blocking write; the whole list commits in one transaction, so one failing row rolls back every
  // row of the call.
  @Override
  public void insertBookables(final List<Bookable> repos) {
    // Rejects calls made inside a suspending transaction, where this blocking transaction would
    // run apart from it on another thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only if every insert returned; an exception skips it,
    // and endTransaction in finally then rolls back.
    try {
      __insertionAdapterOfBookable.insert(repos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspends until the insert finishes on Room's transaction executor; the result is the new row
  // id, or -1 when OR IGNORE skipped an existing key.
  @Override
  public Object insertBooking(final Booking booking, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfBooking.insertAndReturnId(booking);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates by id on the transaction executor; a booking whose id has no stored row changes
  // nothing and raises no error, since the affected-row count from handle is dropped.
  @Override
  public Object updateBooking(final Booking booking, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBooking.handle(booking);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Hands the work to the BookingDao default body with this DAO as receiver; no transaction is
  // opened here, so its steps commit one by one unless that body opens one.
  @Override
  public Object upsertBooking(final Booking booking, final Continuation<? super Unit> $completion) {
    return BookingDao.DefaultImpls.upsertBooking(BookingDao_Impl.this, booking, $completion);
  }

  // Runs the BookingDao default body inside one suspending transaction, so every statement it
  // issues through this DAO commits or rolls back together.
  @Override
  public Object insertBookings(final List<Booking> bookings,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BookingDao.DefaultImpls.insertBookings(BookingDao_Impl.this, bookings, __cont), $completion);
  }

  // Deletes each booking by id in one transaction; ids with no stored row are skipped, and the
  // total deleted count is not returned.
  @Override
  public void deleteBookings(final List<Booking> bookings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBooking.handleMultiple(bookings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspends while the bookable is inserted or, when its key already exists, updated in place, all
  // inside one transaction on the transaction executor.
  @Override
  public Object upsertBookable(final Bookable scan, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfBookable.upsert(scan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking delete of every booking for one service.
  @Override
  public void clearBookings(final String serviceId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement when it is free and a fresh one when it is
    // already in use, so concurrent calls do not overwrite each other's binding.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBookings.acquire();
    int _argIndex = 1;
    if (serviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serviceId);
    }
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded; deleting zero rows still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release must follow every acquire, even on failure, or the shared statement stays marked
      // in use and later calls keep compiling new ones.
      __preparedStmtOfClearBookings.release(_stmt);
    }
  }

  // Same acquire, bind, transaction and release order as clearBookings, applied to the bookable
  // table.
  @Override
  public void deleteBookables(final String serviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookables.acquire();
    int _argIndex = 1;
    if (serviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serviceId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBookables.release(_stmt);
    }
  }

  // Delegates to the BookingDao default body; this method adds no transaction of its own.
  @Override
  public void replaceBookables(final List<Bookable> repos, final String serviceId) {
    BookingDao.DefaultImpls.replaceBookables(BookingDao_Impl.this, repos, serviceId);
  }

  // Each call returns a new PagingSource; once it is invalidated by a Booking change, the pager
  // must call this method again for a fresh one.
  @Override
  public PagingSource<Integer, Booking> getBookingsPagingSourceByService(final String serviceId) {
    final String _sql = "SELECT * FROM Booking WHERE serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // The bound query now belongs to the paging source, which re-runs it with its own limit and
    // offset for each page.
    return __bookingPagingSource(_statement);
  }

  @Override
  public PagingSource<Integer, Booking> getBookingsPagingSourceByBookable(final String bookableId) {
    final String _sql = "SELECT * FROM Booking WHERE bookableId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookableId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookableId);
    }
    return __bookingPagingSource(_statement);
  }

  // Matches only rows whose `from_` equals the value exactly, not a range starting at it.
  @Override
  public PagingSource<Integer, Booking> getBookingsPagingSourceFrom(final String serviceId,
      final int from) {
    final String _sql = "SELECT * FROM Booking WHERE serviceId = ? AND from_ = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    _argIndex = 2;
    // The int is bound as a long, which SQLite compares equal to the stored integer.
    _statement.bindLong(_argIndex, from);
    return __bookingPagingSource(_statement);
  }

  // The LiveData re-queries on a background executor whenever the bookable table changes and emits
  // the full list each time, an empty list when no row matches.
  @Override
  public LiveData<List<Bookable>> observeBookables(final String serviceId) {
    final String _sql = "SELECT * FROM bookable WHERE serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // The table name array decides which writes trigger a re-query; false means the query runs
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"bookable"}, false, new Callable<List<Bookable>>() {
      @Override
      @Nullable
      public List<Bookable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readBookables(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The bound query is reused for every re-run, so it is returned to Room's pool only when the
      // Callable itself is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Builds the IN list to fit the number of ids passed. For aliases ["a","b"] the SQL ends `id IN
  // (?,?)` with three arguments: serviceId at 1, "a" at 2, "b" at 3.
  @Override
  public LiveData<List<Bookable>> observeBookablesByIds(final String serviceId,
      final List<String> aliases) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM bookable WHERE serviceId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id IN (");
    // An empty list yields `id IN ()`, which SQLite accepts and which matches no row, so the
    // LiveData emits an empty list.
    final int _inputSize = aliases.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The one extra argument is the serviceId placeholder in front of the IN list.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // Alias positions start after the serviceId at 1; a null alias binds NULL, which never matches
    // any id.
    _argIndex = 2;
    for (String _item : aliases) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The SQL and its bound ids are fixed at call time; observing a different id set needs a new
    // call.
    return __db.getInvalidationTracker().createLiveData(new String[] {"bookable"}, false, new Callable<List<Bookable>>() {
      @Override
      @Nullable
      public List<Bookable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readBookables(_cursor);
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

  // Emits the current bookable and then a new value after each change to the bookable table,
  // including null when the row is absent or later deleted.
  @Override
  public Flow<Bookable> observeBookable(final String id) {
    final String _sql = "SELECT * FROM bookable WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bookable"}, new Callable<Bookable>() {
      @Override
      @Nullable
      public Bookable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int[] _columns = __bookableColumns(_cursor);
          final Bookable _result;
          // Only the first row is read; if more than one row matched the id, the rest would be
          // ignored.
          if (_cursor.moveToFirst()) {
            _result = __readBookable(_cursor, _columns);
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

  // Lists category pairs for a service and re-emits after any bookable change.
  @Override
  public Flow<List<BookableCategory>> getCategories(final String serviceId) {
    // DISTINCT applies to the pair, so bookables sharing category_id "c1" but named "Rooms" and
    // "Room" give two categories, not one.
    final String _sql = "SELECT DISTINCT category_id, category_name FROM bookable WHERE serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bookable"}, new Callable<List<BookableCategory>>() {
      @Override
      @NonNull
      public List<BookableCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final List<BookableCategory> _result = new ArrayList<BookableCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookableCategory _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // The icon column is not selected, so every category from this query carries a null
            // icon.
            _item = new BookableCategory(_tmpId,_tmpName,null);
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

  // Works like observeBookable, but watches the Booking table and emits null while no booking has
  // this id.
  @Override
  public Flow<Booking> observeBooking(final String id) {
    final String _sql = "SELECT * FROM Booking WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Booking"}, new Callable<Booking>() {
      @Override
      @Nullable
      public Booking call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int[] _columns = __bookingColumns(_cursor);
          final Booking _result;
          if (_cursor.moveToFirst()) {
            _result = __readBooking(_cursor, _columns);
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

  // Checks for existence: it suspends and returns the id when a Booking row has it, null
  // otherwise.
  @Override
  public Object findBookingId(final String id, final Continuation<? super String> $completion) {
    final String _sql = "SELECT id FROM Booking WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal is passed to CoroutinesRoom so that cancelling the coroutine can cancel the
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // Index 0 is the only selected column, `id`.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so it is released as soon as the cursor closes, unlike the
          // observed queries, which keep theirs.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The paging-2 source over a bound Booking query, wrapped as a PagingSource (no room-paging
   * artifact), the way Room generated it before room-paging existed.
   */
  private PagingSource<Integer, Booking> __bookingPagingSource(final RoomSQLiteQuery _statement) {
    // Wraps an old-style DataSource.Factory and converts it into a PagingSource, so each call to
    // this helper creates one paging source bound to the given statement.
    return (PagingSource<Integer, Booking>) new DataSource.Factory<Integer, Booking>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<Booking> create() {
        // Arguments: the database, the bound query, false for reading outside a transaction, true
        // to register the Booking-table observer at once so that any change invalidates the
        // source.
        return new LimitOffsetDataSource<Booking>(__db, _statement, false, true, "Booking") {
          @Override
          @NonNull
          protected List<Booking> convertRows(@NonNull final Cursor cursor) {
            // Column indexes are looked up once per page cursor and shared by every row on that
            // page.
            final int[] _columns = __bookingColumns(cursor);
            final List<Booking> _result = new ArrayList<Booking>(cursor.getCount());
            while (cursor.moveToNext()) {
              _result.add(__readBooking(cursor, _columns));
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * Binds positions 1 to 19 in the order of BOOKING_COLUMNS.
   */
  private void __bindBooking(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Booking entity) {
    // id, serviceId and communityId are bound with no null check; bindString rejects null, so the
    // model must supply all three.
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getServiceId());
    statement.bindString(3, entity.getCommunityId());
    if (entity.getBookableId() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getBookableId());
    }
    // Nested models are stored as JSON text; whatever the converter returns for the value decides
    // between NULL and a string.
    final String _tmp = __jsonConverters.bookableToJson(entity.getBookable());
    if (_tmp == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, _tmp);
    }
    final String _tmp_1 = __jsonConverters.accountToJson(entity.getAccount());
    if (_tmp_1 == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, _tmp_1);
    }
    final String _tmp_2 = __jsonConverters.companyToJson(entity.getCompany());
    if (_tmp_2 == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, _tmp_2);
    }
    // from and to are written as integers; __readBooking reads them back with getInt.
    statement.bindLong(8, entity.getFrom());
    statement.bindLong(9, entity.getTo());
    if (entity.getFormattedDate() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getFormattedDate());
    }
    if (entity.getDuration() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getDuration());
    }
    if (entity.getBookingPrefixNumber() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getBookingPrefixNumber());
    }
    if (entity.getApprovalState() == null) {
      statement.bindNull(13);
    } else {
      // Stores the constant's name, for example APPROVED becomes "APPROVED", which
      // __ApprovalState_stringToEnum maps back.
      statement.bindString(13, __ApprovalState_enumToString(entity.getApprovalState()));
    }
    // The embedded price spreads over four columns, 14 to 17, and is not stored as JSON.
    final MoneyAnswerValue _tmpPrice = entity.getPrice();
    if (_tmpPrice != null) {
      if (_tmpPrice.getAmount() == null) {
        statement.bindNull(14);
      } else {
        statement.bindString(14, _tmpPrice.getAmount());
      }
      final String _tmp_3 = __jsonConverters.currencyToCode(_tmpPrice.getCurrency());
      if (_tmp_3 == null) {
        statement.bindNull(15);
      } else {
        statement.bindString(15, _tmp_3);
      }
      if (_tmpPrice.getFormattedValue() == null) {
        statement.bindNull(16);
      } else {
        statement.bindString(16, _tmpPrice.getFormattedValue());
      }
      if (_tmpPrice.getValue() == null) {
        statement.bindNull(17);
      } else {
        statement.bindString(17, _tmpPrice.getValue());
      }
    } else {
      // A null price writes four NULLs. The reader turns four NULLs back into a null price, so a
      // price whose four parts are all null also reads back as null.
      statement.bindNull(14);
      statement.bindNull(15);
      statement.bindNull(16);
      statement.bindNull(17);
    }
    // Permissions are stored as JSON text; the reader throws if the column converts back to null.
    final String _tmp_4 = __jsonConverters.stringListToJson(entity.getPermissions());
    if (_tmp_4 == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, _tmp_4);
    }
    final String _tmp_5 = __jsonConverters.surveyAnswersToJson(entity.getBookingAnswers());
    if (_tmp_5 == null) {
      statement.bindNull(19);
    } else {
      statement.bindString(19, _tmp_5);
    }
  }

  /**
   * Binds positions 1 to 20 in the order of BOOKABLE_COLUMNS.
   */
  private void __bindBookable(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Bookable entity) {
    // id, name and serviceId must be non-null here, since bindString rejects null.
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getName());
    statement.bindString(3, entity.getServiceId());
    // The category is dereferenced without a check, so a Bookable with a null category fails this
    // bind; its id and name must also be non-null.
    final BookableCategory _tmpCategory = entity.getCategory();
    statement.bindString(4, _tmpCategory.getId());
    statement.bindString(5, _tmpCategory.getName());
    if (_tmpCategory.getIcon() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, _tmpCategory.getIcon());
    }
    if (entity.getDescription() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getDescription());
    }
    if (entity.getLocation() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getLocation());
    }
    if (entity.getCapacity() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getCapacity());
    }
    if (entity.getPolicy() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getPolicy());
    }
    if (entity.getNote() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getNote());
    }
    // Booleans are stored as 1 or 0; the reader treats any nonzero value as true.
    final int _tmp = entity.isApprovalRequired() ? 1 : 0;
    statement.bindLong(12, _tmp);
    final String _tmp_1 = __jsonConverters.bookablePricingToJson(entity.getPricing());
    if (_tmp_1 == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, _tmp_1);
    }
    final String _tmp_2 = __jsonConverters.fileToJson(entity.getCoverImage());
    if (_tmp_2 == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, _tmp_2);
    }
    final String _tmp_3 = __jsonConverters.filesToJson(entity.getMedia());
    if (_tmp_3 == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, _tmp_3);
    }
    final String _tmp_4 = __jsonConverters.filesToJson(entity.getAttachments());
    if (_tmp_4 == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, _tmp_4);
    }
    final String _tmp_5 = __jsonConverters.surveyQuestionsToJson(entity.getQuestions());
    if (_tmp_5 == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, _tmp_5);
    }
    // The scheme is dereferenced directly; minSlots is always written, and a null maxSlots becomes
    // NULL.
    final BookableScheme _tmpScheme = entity.getScheme();
    statement.bindLong(18, _tmpScheme.getMinSlots());
    if (_tmpScheme.getMaxSlots() == null) {
      statement.bindNull(19);
    } else {
      statement.bindLong(19, _tmpScheme.getMaxSlots());
    }
    final String _tmp_6 = __jsonConverters.bookableSlotsToJson(entity.getUpcomingSlots());
    if (_tmp_6 == null) {
      statement.bindNull(20);
    } else {
      statement.bindString(20, _tmp_6);
    }
  }

  // Resolves each Booking column by name, in the order __readBooking indexes them, and throws if
  // the cursor lacks any of them; a projection narrower than SELECT * cannot use this.
  private int[] __bookingColumns(@NonNull final Cursor _cursor) {
    return new int[] {
        CursorUtil.getColumnIndexOrThrow(_cursor, "id"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "communityId"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "bookableId"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "bookable"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "account"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "company"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "from_"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "to_"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "formattedDate"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "duration"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "bookingPrefixNumber"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "approvalState"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "price_amount"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "price_currency"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "price_formattedValue"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "price_value"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "permissions"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "bookingAnswers")};
  }

  /**
   * Reads the current row; the indexes come from __bookingColumns, in the same order.
   */
  private Booking __readBooking(@NonNull final Cursor _cursor, @NonNull final int[] _c) {
    // Position in the index array, not in the table, picks the column: index 0 is id, 7 is
    // `from_`.
    final String _tmpId;
    _tmpId = _cursor.getString(_c[0]);
    final String _tmpServiceId;
    _tmpServiceId = _cursor.getString(_c[1]);
    final String _tmpCommunityId;
    _tmpCommunityId = _cursor.getString(_c[2]);
    final String _tmpBookableId;
    if (_cursor.isNull(_c[3])) {
      _tmpBookableId = null;
    } else {
      _tmpBookableId = _cursor.getString(_c[3]);
    }
    final Bookable _tmpBookable;
    final String _tmp;
    if (_cursor.isNull(_c[4])) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_c[4]);
    }
    // A NULL or unconvertible bookable column makes the whole read throw, so one bad row fails the
    // entire list, page or emission.
    final Bookable _tmp_1 = __jsonConverters.bookableFromJson(_tmp);
    if (_tmp_1 == null) {
      throw new IllegalStateException("Expected NON-NULL 'com.ixretec.ixretec.api.model.Bookable', but it was NULL.");
    } else {
      _tmpBookable = _tmp_1;
    }
    final Account _tmpAccount;
    final String _tmp_2;
    if (_cursor.isNull(_c[5])) {
      _tmp_2 = null;
    } else {
      _tmp_2 = _cursor.getString(_c[5]);
    }
    final Account _tmp_3 = __jsonConverters.accountFromJson(_tmp_2);
    if (_tmp_3 == null) {
      throw new IllegalStateException("Expected NON-NULL 'com.ixretec.ixretec.api.model.Account', but it was NULL.");
    } else {
      _tmpAccount = _tmp_3;
    }
    final Company _tmpCompany;
    final String _tmp_4;
    if (_cursor.isNull(_c[6])) {
      _tmp_4 = null;
    } else {
      _tmp_4 = _cursor.getString(_c[6]);
    }
    final Company _tmp_5 = __jsonConverters.companyFromJson(_tmp_4);
    if (_tmp_5 == null) {
      throw new IllegalStateException("Expected NON-NULL 'com.ixretec.ixretec.api.model.Company', but it was NULL.");
    } else {
      _tmpCompany = _tmp_5;
    }
    final int _tmpFrom;
    _tmpFrom = _cursor.getInt(_c[7]);
    final int _tmpTo;
    _tmpTo = _cursor.getInt(_c[8]);
    final String _tmpFormattedDate;
    if (_cursor.isNull(_c[9])) {
      _tmpFormattedDate = null;
    } else {
      _tmpFormattedDate = _cursor.getString(_c[9]);
    }
    final String _tmpDuration;
    if (_cursor.isNull(_c[10])) {
      _tmpDuration = null;
    } else {
      _tmpDuration = _cursor.getString(_c[10]);
    }
    final String _tmpBookingPrefixNumber;
    if (_cursor.isNull(_c[11])) {
      _tmpBookingPrefixNumber = null;
    } else {
      _tmpBookingPrefixNumber = _cursor.getString(_c[11]);
    }
    final Booking.ApprovalState _tmpApprovalState;
    if (_cursor.isNull(_c[12])) {
      _tmpApprovalState = null;
    } else {
      _tmpApprovalState = __ApprovalState_stringToEnum(_cursor.getString(_c[12]));
    }
    final MoneyAnswerValue _tmpPrice;
    // The price exists unless all four price columns are NULL; one non-null part is enough to
    // build a MoneyAnswerValue whose other parts are null.
    if (!(_cursor.isNull(_c[13]) && _cursor.isNull(_c[14]) && _cursor.isNull(_c[15]) && _cursor.isNull(_c[16]))) {
      final String _tmpAmount;
      if (_cursor.isNull(_c[13])) {
        _tmpAmount = null;
      } else {
        _tmpAmount = _cursor.getString(_c[13]);
      }
      final String _tmp_6;
      if (_cursor.isNull(_c[14])) {
        _tmp_6 = null;
      } else {
        _tmp_6 = _cursor.getString(_c[14]);
      }
      // The currency code text is turned back into a Currency by the converter; a NULL column is
      // passed to it as null.
      final Currency _tmpCurrency = __jsonConverters.currencyFromCode(_tmp_6);
      final String _tmpFormattedValue;
      if (_cursor.isNull(_c[15])) {
        _tmpFormattedValue = null;
      } else {
        _tmpFormattedValue = _cursor.getString(_c[15]);
      }
      final String _tmpValue;
      if (_cursor.isNull(_c[16])) {
        _tmpValue = null;
      } else {
        _tmpValue = _cursor.getString(_c[16]);
      }
      _tmpPrice = new MoneyAnswerValue(_tmpAmount,_tmpCurrency,_tmpFormattedValue,_tmpValue);
    } else {
      _tmpPrice = null;
    }
    final List<String> _tmpPermissions;
    final String _tmp_7;
    if (_cursor.isNull(_c[17])) {
      _tmp_7 = null;
    } else {
      _tmp_7 = _cursor.getString(_c[17]);
    }
    // A permissions column that converts to null throws, just as the required nested models do
    // above.
    final List<String> _tmp_8 = __jsonConverters.stringListFromJson(_tmp_7);
    if (_tmp_8 == null) {
      throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
    } else {
      _tmpPermissions = _tmp_8;
    }
    final List<SurveyAnswer> _tmpBookingAnswers;
    final String _tmp_9;
    if (_cursor.isNull(_c[18])) {
      _tmp_9 = null;
    } else {
      _tmp_9 = _cursor.getString(_c[18]);
    }
    // Booking answers go through unchecked, so a null result from the converter is passed on to
    // the Booking constructor.
    _tmpBookingAnswers = __jsonConverters.surveyAnswersFromJson(_tmp_9);
    // Constructor argument order must follow the Booking model, which differs from the column
    // order only in leaving out nothing; all sixteen values are passed.
    return new Booking(_tmpId,_tmpServiceId,_tmpCommunityId,_tmpBookableId,_tmpBookable,_tmpAccount,_tmpCompany,_tmpFrom,_tmpTo,_tmpFormattedDate,_tmpDuration,_tmpBookingPrefixNumber,_tmpApprovalState,_tmpPrice,_tmpPermissions,_tmpBookingAnswers);
  }

  // Same name-based lookup as __bookingColumns, in __readBookable's index order; a missing column
  // throws before any row is read.
  private int[] __bookableColumns(@NonNull final Cursor _cursor) {
    return new int[] {
        CursorUtil.getColumnIndexOrThrow(_cursor, "id"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "name"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "category_id"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "category_name"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "category_icon"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "description"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "location"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "capacity"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "policy"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "note"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "isApprovalRequired"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "pricing"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "media"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "attachments"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "questions"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_minSlots"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_maxSlots"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingSlots")};
  }

  // Sizes the list from the cursor's row count and reads every row; an empty cursor gives an empty
  // list, never null.
  private List<Bookable> __readBookables(@NonNull final Cursor _cursor) {
    final int[] _columns = __bookableColumns(_cursor);
    final List<Bookable> _result = new ArrayList<Bookable>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(__readBookable(_cursor, _columns));
    }
    return _result;
  }

  /**
   * Reads the current row; the indexes come from __bookableColumns, in the same order.
   */
  private Bookable __readBookable(@NonNull final Cursor _cursor, @NonNull final int[] _c) {
    // id, name and serviceId are read with no NULL check, so a NULL there reaches the model as
    // null.
    final String _tmpId;
    _tmpId = _cursor.getString(_c[0]);
    final String _tmpName;
    _tmpName = _cursor.getString(_c[1]);
    final String _tmpServiceId;
    _tmpServiceId = _cursor.getString(_c[2]);
    final BookableCategory _tmpCategory;
    final String _tmpCategoryId;
    _tmpCategoryId = _cursor.getString(_c[3]);
    final String _tmpCategoryName;
    _tmpCategoryName = _cursor.getString(_c[4]);
    final String _tmpCategoryIcon;
    if (_cursor.isNull(_c[5])) {
      _tmpCategoryIcon = null;
    } else {
      _tmpCategoryIcon = _cursor.getString(_c[5]);
    }
    // Rebuilds the embedded category from its three prefixed columns; only the icon may be null.
    _tmpCategory = new BookableCategory(_tmpCategoryId,_tmpCategoryName,_tmpCategoryIcon);
    final String _tmpDescription;
    if (_cursor.isNull(_c[6])) {
      _tmpDescription = null;
    } else {
      _tmpDescription = _cursor.getString(_c[6]);
    }
    final String _tmpLocation;
    if (_cursor.isNull(_c[7])) {
      _tmpLocation = null;
    } else {
      _tmpLocation = _cursor.getString(_c[7]);
    }
    final String _tmpCapacity;
    if (_cursor.isNull(_c[8])) {
      _tmpCapacity = null;
    } else {
      _tmpCapacity = _cursor.getString(_c[8]);
    }
    final String _tmpPolicy;
    if (_cursor.isNull(_c[9])) {
      _tmpPolicy = null;
    } else {
      _tmpPolicy = _cursor.getString(_c[9]);
    }
    final String _tmpNote;
    if (_cursor.isNull(_c[10])) {
      _tmpNote = null;
    } else {
      _tmpNote = _cursor.getString(_c[10]);
    }
    final boolean _tmpIsApprovalRequired;
    final int _tmp;
    // Any nonzero value reads as true, so 1 and 2 both give true and only 0 gives false.
    _tmp = _cursor.getInt(_c[11]);
    _tmpIsApprovalRequired = _tmp != 0;
    final BookablePricing _tmpPricing;
    final String _tmp_1;
    if (_cursor.isNull(_c[12])) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getString(_c[12]);
    }
    // Pricing may come back null; unlike the cover image it is not checked.
    _tmpPricing = __jsonConverters.bookablePricingFromJson(_tmp_1);
    final File _tmpCoverImage;
    final String _tmp_2;
    if (_cursor.isNull(_c[13])) {
      _tmp_2 = null;
    } else {
      _tmp_2 = _cursor.getString(_c[13]);
    }
    // The cover image is required: a NULL or unconvertible column throws and fails the whole read.
    final File _tmp_3 = __jsonConverters.fileFromJson(_tmp_2);
    if (_tmp_3 == null) {
      throw new IllegalStateException("Expected NON-NULL 'com.ixretec.ixretec.api.model.File', but it was NULL.");
    } else {
      _tmpCoverImage = _tmp_3;
    }
    final List<File> _tmpMedia;
    final String _tmp_4;
    if (_cursor.isNull(_c[14])) {
      _tmp_4 = null;
    } else {
      _tmp_4 = _cursor.getString(_c[14]);
    }
    _tmpMedia = __jsonConverters.filesFromJson(_tmp_4);
    final List<File> _tmpAttachments;
    final String _tmp_5;
    if (_cursor.isNull(_c[15])) {
      _tmp_5 = null;
    } else {
      _tmp_5 = _cursor.getString(_c[15]);
    }
    _tmpAttachments = __jsonConverters.filesFromJson(_tmp_5);
    final List<SurveyQuestion> _tmpQuestions;
    final String _tmp_6;
    if (_cursor.isNull(_c[16])) {
      _tmp_6 = null;
    } else {
      _tmp_6 = _cursor.getString(_c[16]);
    }
    _tmpQuestions = __jsonConverters.surveyQuestionsFromJson(_tmp_6);
    final BookableScheme _tmpScheme;
    final int _tmpMinSlots;
    // minSlots is read as an int; a NULL here would read as 0 rather than throw.
    _tmpMinSlots = _cursor.getInt(_c[17]);
    final Integer _tmpMaxSlots;
    if (_cursor.isNull(_c[18])) {
      _tmpMaxSlots = null;
    } else {
      _tmpMaxSlots = _cursor.getInt(_c[18]);
    }
    // The scheme is always rebuilt, so a stored Bookable never reads back with a null scheme.
    _tmpScheme = new BookableScheme(_tmpMinSlots,_tmpMaxSlots);
    final List<BookableSlot> _tmpUpcomingSlots;
    final String _tmp_7;
    if (_cursor.isNull(_c[19])) {
      _tmp_7 = null;
    } else {
      _tmp_7 = _cursor.getString(_c[19]);
    }
    _tmpUpcomingSlots = __jsonConverters.bookableSlotsFromJson(_tmp_7);
    return new Bookable(_tmpId,_tmpName,_tmpServiceId,_tmpCategory,_tmpDescription,_tmpLocation,_tmpCapacity,_tmpPolicy,_tmpNote,_tmpIsApprovalRequired,_tmpPricing,_tmpCoverImage,_tmpMedia,_tmpAttachments,_tmpQuestions,_tmpScheme,_tmpUpcomingSlots);
  }

  // Maps each constant to its own name; adding a constant means adding a case here and in
  // __ApprovalState_stringToEnum, or writing it throws.
  private String __ApprovalState_enumToString(@NonNull final Booking.ApprovalState _value) {
    switch (_value) {
      case PENDING: return "PENDING";
      case APPROVED: return "APPROVED";
      case DECLINED: return "DECLINED";
      case CANCELLED: return "CANCELLED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Exact, case-sensitive match; a stored text such as "approved" or a removed constant's name
  // throws and fails the read of that row's whole result.
  private Booking.ApprovalState __ApprovalState_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "PENDING": return Booking.ApprovalState.PENDING;
      case "APPROVED": return Booking.ApprovalState.APPROVED;
      case "DECLINED": return Booking.ApprovalState.DECLINED;
      case "CANCELLED": return Booking.ApprovalState.CANCELLED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Reports no converter classes for the database to supply, since this DAO builds its own
  // JsonConverters instance in a field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
