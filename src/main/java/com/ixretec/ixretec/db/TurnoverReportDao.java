/*
 * Maps TurnoverReport objects to and from rows of the SQLite table turnover_reports through Room.
 * Writes go through insertionAdapter, updateAdapter or deleteByStatusStatement, and each write
 * runs in its own transaction on the RoomDatabase. Reads run fixed SQL and turn each cursor row
 * back into model objects. Nested Company, Account, answer, delta, revision and scheme-list values
 * are stored as JSON text, dates as longs and enums as strings, all through the one JsonConverters
 * instance. The LiveData queries re-run whenever turnover_reports changes, and the paged query
 * rebuilds its data source after each change.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.JsonConverters;
import app.json.TurnoverDao;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.MoneyAnswer;
import com.ixretec.ixretec.api.model.OpenTurnoverReport;
import com.ixretec.ixretec.api.model.Revision;
import com.ixretec.ixretec.api.model.SurveyAnswer;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.ixretec.ixretec.api.model.TurnoverDeltas;
import com.ixretec.ixretec.api.model.TurnoverField;
import com.ixretec.ixretec.api.model.TurnoverPeriod;
import com.ixretec.ixretec.api.model.TurnoverReport;
import com.ixretec.ixretec.api.model.TurnoverScheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO for the abstract TurnoverDao; each overridden method here holds the SQL and the
 * column-by-column binding or reading that the superclass declares, while upsert and upsertAll
 * delegate back to the superclass inside a transaction.
 */
public final class TurnoverReportDao extends TurnoverDao {

  /**
   * Returns an empty list, so the database needs no converter instance from outside; every
   * conversion in this class goes through the JsonConverters object created in the field below.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The shared database handle: every write method opens and closes a transaction on it, and every
   * query uses it to get cursors and to register table invalidation for LiveData and paging.
   */
  private final RoomDatabase database;

  /**
   * Builds and binds the 31-column INSERT OR IGNORE statement; insert and insertAll are its only
   * callers, and both run it inside a transaction.
   */
  private final EntityInsertionAdapter<TurnoverReport> insertionAdapter;

  /**
   * One converter instance shared by all binding and reading code, so a value written with a
   * ...ToJson or ...ToString method is read back by the matching ...FromJson or ...FromValue
   * method on the same object type.
   */
  private final JsonConverters __converters = new JsonConverters();

  /**
   * Binds all 31 columns as new values and three more placeholders that pick the row to change;
   * used by update and updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<TurnoverReport> updateAdapter;

  /**
   * Precompiled DELETE that takes no arguments; deleteByStatus acquires it before each run and
   * releases it afterwards, so the compiled statement can be reused across calls.
   */
  private final SharedSQLiteStatement deleteByStatusStatement;

  /**
   * Builds every adapter up front against the given database; none of them touches the database
   * until a DAO method runs them, so construction does no I/O.
   */
  public TurnoverReportDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<TurnoverReport>(database) {
      @Override
      public String createQuery() {
        // The column list and the 31 placeholders must stay in the same order as the bind indexes
        // below: deadline is 1, id is 4, companyId is 14, the nine scheme_ columns are 15 to 23
        // and the eight period_ columns are 24 to 31. OR IGNORE means a row that would break a
        // uniqueness or primary-key rule of the table is skipped without an exception.
        return "INSERT OR IGNORE INTO `turnover_reports` (`deadline`,`company`,`status`,`id`,`account`,`filledInByCompany`,`filledInByAccount`,`createdAt`,`lastEdit`,`turnoverFieldAnswers`,`turnoverQuestionAnswers`,`turnoverDeltas`,`revisions`,`companyId`,`scheme_id`,`scheme_communityId`,`scheme_currency`,`scheme_interval`,`scheme_name`,`scheme_policy`,`scheme_status`,`scheme_turnoverFields`,`scheme_turnoverQuestions`,`period_id`,`period_startDate`,`period_endDate`,`period_nameLong`,`period_nameMedium`,`period_nameShort`,`period_chartNameShort`,`period_chartNameLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TurnoverReport entity) {
        // Dates pass through dateToMillis and are stored as integers; a null Date, or a null
        // result from the converter, is written as SQL NULL rather than being left unbound.
        final Long _tmp = __converters.dateToMillis(entity.getDeadline());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        // The whole Company is stored as JSON text in a single column; the update and delete
        // statements later match on this text, so its serialized form acts as part of the row's
        // identity.
        final String _tmp_1 = __converters.companyToJson(entity.getCompany());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // The status enum is stored as a string. The queries below compare this column with the
        // literals 'open', 'filled_in' and 'missed_deadline', so they find a row only if the
        // converter writes exactly those strings.
        final String _tmp_2 = __converters.turnoverReportStatusToString(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_2);
        }
        // The report id is a plain string bound as is; null is allowed and stored as NULL.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
        // Account, like Company, is flattened to JSON text by the converter and read back with
        // accountFromJson.
        final String _tmp_3 = __converters.accountToJson(entity.getAccount());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        // The filled-in-by company and account reuse the same JSON converters as the report's own
        // company and account, so the four columns share one stored format.
        final String _tmp_4 = __converters.companyToJson(entity.getFilledInByCompany());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        final String _tmp_5 = __converters.accountToJson(entity.getFilledInByAccount());
        if (_tmp_5 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_5);
        }
        final Long _tmp_6 = __converters.dateToMillis(entity.getCreatedAt());
        if (_tmp_6 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_6);
        }
        final Long _tmp_7 = __converters.dateToMillis(entity.getLastEdit());
        if (_tmp_7 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_7);
        }
        // Answer lists, deltas and revisions are each stored as one JSON string per column, so
        // changing an element means rewriting the whole column.
        final String _tmp_8 = __converters.moneyAnswersToJson(entity.getTurnoverFieldAnswers());
        if (_tmp_8 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_8);
        }
        final String _tmp_9 = __converters.surveyAnswersToJson(entity.getTurnoverQuestionAnswers());
        if (_tmp_9 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_9);
        }
        final String _tmp_10 = __converters.turnoverDeltasToJson(entity.getTurnoverDeltas());
        if (_tmp_10 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_10);
        }
        final String _tmp_11 = __converters.revisionsToJson(entity.getRevisions());
        if (_tmp_11 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_11);
        }
        // companyId is a separate plain column next to the company JSON; the list queries filter
        // on it, not on the JSON, so it must be set for a report to show up in getFilledInReports
        // or getOpenReports.
        if (entity.getCompanyId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCompanyId());
        }
        // The embedded scheme is spread over nine scheme_ columns. If the scheme object exists,
        // each field is bound on its own and a null field becomes NULL.
        final TurnoverScheme _tmpScheme = entity.getScheme();
        if (_tmpScheme != null) {
          if (_tmpScheme.getId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpScheme.getId());
          }
          if (_tmpScheme.getCommunityId() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpScheme.getCommunityId());
          }
          // Currency is stored as its code string through currencyToCode and rebuilt with
          // currencyFromCode when read.
          final String _tmp_12 = __converters.currencyToCode(_tmpScheme.getCurrency());
          if (_tmp_12 == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmp_12);
          }
          final String _tmp_13 = __converters.turnoverSchemeIntervalToString(_tmpScheme.getInterval());
          if (_tmp_13 == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmp_13);
          }
          if (_tmpScheme.getName() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpScheme.getName());
          }
          if (_tmpScheme.getPolicy() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpScheme.getPolicy());
          }
          final String _tmp_14 = __converters.turnoverSchemeStatusToString(_tmpScheme.getStatus());
          if (_tmp_14 == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_14);
          }
          final String _tmp_15 = __converters.turnoverFieldsToJson(_tmpScheme.getTurnoverFields());
          if (_tmp_15 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_15);
          }
          final String _tmp_16 = __converters.surveyQuestionsToJson(_tmpScheme.getTurnoverQuestions());
          if (_tmp_16 == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_16);
          }
        } else {
          // A missing scheme fills all nine scheme columns with NULL. On reading, a row whose nine
          // scheme columns are all NULL gives a null scheme, so this case comes back as null.
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
        }
        // The embedded period maps to the eight period_ columns 24 to 31, with its start and end
        // dates stored as integers like the other dates.
        final TurnoverPeriod _tmpPeriod = entity.getPeriod();
        if (_tmpPeriod != null) {
          if (_tmpPeriod.getId() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpPeriod.getId());
          }
          final Long _tmp_17 = __converters.dateToMillis(_tmpPeriod.getStartDate());
          if (_tmp_17 == null) {
            statement.bindNull(25);
          } else {
            statement.bindLong(25, _tmp_17);
          }
          final Long _tmp_18 = __converters.dateToMillis(_tmpPeriod.getEndDate());
          if (_tmp_18 == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmp_18);
          }
          if (_tmpPeriod.getNameLong() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpPeriod.getNameLong());
          }
          if (_tmpPeriod.getNameMedium() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpPeriod.getNameMedium());
          }
          if (_tmpPeriod.getNameShort() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpPeriod.getNameShort());
          }
          if (_tmpPeriod.getChartNameShort() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpPeriod.getChartNameShort());
          }
          if (_tmpPeriod.getChartNameLong() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpPeriod.getChartNameLong());
          }
        } else {
          // A missing period writes NULL into all eight period columns; reading such a row gives
          // back a null TurnoverPeriod.
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
      }
    };
    // Deletion adapter is created but never stored or used.
    new EntityDeletionOrUpdateAdapter<TurnoverReport>(database) {
      @Override
      public String createQuery() {
        // The row is picked by scheme id, period id and the company JSON text, in placeholder
        // order 1, 2, 3.
        return "DELETE FROM `turnover_reports` WHERE `scheme_id` = ? AND `period_id` = ? AND `company` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TurnoverReport entity) {
        // The company is bound first but into placeholder 3; only the index matters, not the order
        // of the bind calls, so scheme id goes to 1 and period id to 2.
        final String _tmp = __converters.companyToJson(entity.getCompany());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final TurnoverScheme _tmpScheme = entity.getScheme();
        if (_tmpScheme != null) {
          if (_tmpScheme.getId() == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, _tmpScheme.getId());
          }
        } else {
          statement.bindNull(1);
        }
        final TurnoverPeriod _tmpPeriod = entity.getPeriod();
        if (_tmpPeriod != null) {
          if (_tmpPeriod.getId() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, _tmpPeriod.getId());
          }
        } else {
          statement.bindNull(2);
        }
      }
    };
    // Used by update and updateAll. Each call rewrites every column of the row that matches the
    // three key placeholders.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TurnoverReport>(database) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 31 are the new values in the same order as the insert; 32 is
        // scheme_id, 33 is period_id and 34 is company for the WHERE clause. OR ABORT makes a
        // constraint violation throw, and the caller's transaction then ends without success and
        // is rolled back. If no row matches, nothing changes and no error is raised.
        return "UPDATE OR ABORT `turnover_reports` SET `deadline` = ?,`company` = ?,`status` = ?,`id` = ?,`account` = ?,`filledInByCompany` = ?,`filledInByAccount` = ?,`createdAt` = ?,`lastEdit` = ?,`turnoverFieldAnswers` = ?,`turnoverQuestionAnswers` = ?,`turnoverDeltas` = ?,`revisions` = ?,`companyId` = ?,`scheme_id` = ?,`scheme_communityId` = ?,`scheme_currency` = ?,`scheme_interval` = ?,`scheme_name` = ?,`scheme_policy` = ?,`scheme_status` = ?,`scheme_turnoverFields` = ?,`scheme_turnoverQuestions` = ?,`period_id` = ?,`period_startDate` = ?,`period_endDate` = ?,`period_nameLong` = ?,`period_nameMedium` = ?,`period_nameShort` = ?,`period_chartNameShort` = ?,`period_chartNameLong` = ? WHERE `scheme_id` = ? AND `period_id` = ? AND `company` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TurnoverReport entity) {
        // Positions 1 to 31 are bound exactly as in the insert adapter, so a report written by
        // insert and later by update gets the same column values for the same object.
        final Long _tmp = __converters.dateToMillis(entity.getDeadline());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        final String _tmp_1 = __converters.companyToJson(entity.getCompany());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __converters.turnoverReportStatusToString(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_2);
        }
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
        final String _tmp_3 = __converters.accountToJson(entity.getAccount());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4 = __converters.companyToJson(entity.getFilledInByCompany());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        final String _tmp_5 = __converters.accountToJson(entity.getFilledInByAccount());
        if (_tmp_5 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_5);
        }
        final Long _tmp_6 = __converters.dateToMillis(entity.getCreatedAt());
        if (_tmp_6 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_6);
        }
        final Long _tmp_7 = __converters.dateToMillis(entity.getLastEdit());
        if (_tmp_7 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_7);
        }
        final String _tmp_8 = __converters.moneyAnswersToJson(entity.getTurnoverFieldAnswers());
        if (_tmp_8 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_8);
        }
        final String _tmp_9 = __converters.surveyAnswersToJson(entity.getTurnoverQuestionAnswers());
        if (_tmp_9 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_9);
        }
        final String _tmp_10 = __converters.turnoverDeltasToJson(entity.getTurnoverDeltas());
        if (_tmp_10 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_10);
        }
        final String _tmp_11 = __converters.revisionsToJson(entity.getRevisions());
        if (_tmp_11 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_11);
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCompanyId());
        }
        // Scheme fields again fill 15 to 23. The WHERE copy of the scheme id is read again further
        // down into position 32.
        final TurnoverScheme _tmpScheme = entity.getScheme();
        if (_tmpScheme != null) {
          if (_tmpScheme.getId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpScheme.getId());
          }
          if (_tmpScheme.getCommunityId() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpScheme.getCommunityId());
          }
          final String _tmp_12 = __converters.currencyToCode(_tmpScheme.getCurrency());
          if (_tmp_12 == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmp_12);
          }
          final String _tmp_13 = __converters.turnoverSchemeIntervalToString(_tmpScheme.getInterval());
          if (_tmp_13 == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmp_13);
          }
          if (_tmpScheme.getName() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpScheme.getName());
          }
          if (_tmpScheme.getPolicy() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpScheme.getPolicy());
          }
          final String _tmp_14 = __converters.turnoverSchemeStatusToString(_tmpScheme.getStatus());
          if (_tmp_14 == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_14);
          }
          final String _tmp_15 = __converters.turnoverFieldsToJson(_tmpScheme.getTurnoverFields());
          if (_tmp_15 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_15);
          }
          final String _tmp_16 = __converters.surveyQuestionsToJson(_tmpScheme.getTurnoverQuestions());
          if (_tmp_16 == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_16);
          }
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
        }
        final TurnoverPeriod _tmpPeriod = entity.getPeriod();
        if (_tmpPeriod != null) {
          if (_tmpPeriod.getId() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpPeriod.getId());
          }
          final Long _tmp_17 = __converters.dateToMillis(_tmpPeriod.getStartDate());
          if (_tmp_17 == null) {
            statement.bindNull(25);
          } else {
            statement.bindLong(25, _tmp_17);
          }
          final Long _tmp_18 = __converters.dateToMillis(_tmpPeriod.getEndDate());
          if (_tmp_18 == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmp_18);
          }
          if (_tmpPeriod.getNameLong() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpPeriod.getNameLong());
          }
          if (_tmpPeriod.getNameMedium() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpPeriod.getNameMedium());
          }
          if (_tmpPeriod.getNameShort() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpPeriod.getNameShort());
          }
          if (_tmpPeriod.getChartNameShort() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpPeriod.getChartNameShort());
          }
          if (_tmpPeriod.getChartNameLong() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpPeriod.getChartNameLong());
          }
        } else {
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
        // The WHERE company value is the JSON of the report's current company. If the company
        // object now serializes to different text than what is stored, the WHERE finds no row and
        // the update silently changes nothing.
        final String _tmp_19 = __converters.companyToJson(entity.getCompany());
        if (_tmp_19 == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, _tmp_19);
        }
        // With a null scheme or null scheme id, position 32 becomes NULL; in SQL, scheme_id = NULL
        // is never true, so such a report cannot be updated through this statement.
        final TurnoverScheme _tmpScheme_1 = entity.getScheme();
        if (_tmpScheme_1 != null) {
          if (_tmpScheme_1.getId() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpScheme_1.getId());
          }
        } else {
          statement.bindNull(32);
        }
        // The period id key works the same way: a null period or period id binds NULL at 33, and
        // no row can match.
        final TurnoverPeriod _tmpPeriod_1 = entity.getPeriod();
        if (_tmpPeriod_1 != null) {
          if (_tmpPeriod_1.getId() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpPeriod_1.getId());
          }
        } else {
          statement.bindNull(33);
        }
      }
    };
    // Takes no parameters, so the same compiled statement serves every deleteByStatus call.
    this.deleteByStatusStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every filled-in and missed-deadline row; rows in any other status, such as
        // 'open', stay.
        return "DELETE FROM turnover_reports WHERE status = 'filled_in' OR status = 'missed_deadline'";
      }
    };
  }

  /**
   * Runs the shared DELETE once in its own transaction; the number of deleted rows is not
   * returned.
   */
  @Override
  public void deleteByStatus() {
    // Room's guard that fails fast if this blocking call is made while a coroutine-suspending
    // transaction is active.
    database.assertNotSuspendingTransaction();
    // acquire hands out the pooled compiled statement; it must be given back with release in the
    // finally block, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = deleteByStatusStatement.acquire();
    database.beginTransaction();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // delete back.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement goes back to the pool only after the
      // transaction has been committed or rolled back.
      database.endTransaction();
      deleteByStatusStatement.release(_stmt);
    }
  }

  /**
   * Returns LiveData holding at most limit finished reports for one community and company, newest
   * period first; the query re-runs each time turnover_reports is written.
   */
  @Override
  public LiveData<List<TurnoverReport>> getFilledInReports(final String communityId,
      final String companyId, final int limit) {
    // Only rows whose status is 'filled_in' or 'missed_deadline' match. ORDER BY period_endDate
    // DESC with LIMIT ? keeps the newest periods: with 8 matching rows and limit 5, the 5 with the
    // latest period_endDate values are returned.
    final String _sql = "SELECT * FROM turnover_reports WHERE scheme_communityId = ? AND companyId = ? AND (status = 'filled_in' OR status = 'missed_deadline') ORDER BY period_endDate DESC LIMIT ?";
    // Gets a pooled query object sized for three arguments; it is bound once here and reused on
    // every re-run of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null communityId binds NULL, and scheme_communityId = NULL is never true in SQL, so the
    // list is then always empty; the same holds for a null companyId.
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex = 2;
    if (companyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyId);
    }
    _argIndex = 3;
    // The int limit is bound as a long. A negative limit means no limit in SQLite, and zero gives
    // an empty list.
    _statement.bindLong(_argIndex, limit);
    // The Callable runs off the main thread whenever the LiveData is active and turnover_reports
    // changes; false means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"turnover_reports"}, false, new Callable<List<TurnoverReport>>() {
      @Override
      public List<TurnoverReport> call() throws Exception {
        // The cursor is read directly, not copied into memory first, and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up once per run by name, not by position, so SELECT * still
          // works if the table's column order changes; a missing column throws before any row is
          // read.
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByCompany");
          final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByAccount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
          final int _cursorIndexOfTurnoverFieldAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverFieldAnswers");
          final int _cursorIndexOfTurnoverQuestionAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverQuestionAnswers");
          final int _cursorIndexOfTurnoverDeltas = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverDeltas");
          final int _cursorIndexOfRevisions = CursorUtil.getColumnIndexOrThrow(_cursor, "revisions");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfSchemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_id");
          final int _cursorIndexOfSchemeCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_communityId");
          final int _cursorIndexOfSchemeCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_currency");
          final int _cursorIndexOfSchemeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_interval");
          final int _cursorIndexOfSchemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_name");
          final int _cursorIndexOfSchemePolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_policy");
          final int _cursorIndexOfSchemeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_status");
          final int _cursorIndexOfSchemeTurnoverFields = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverFields");
          final int _cursorIndexOfSchemeTurnoverQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverQuestions");
          final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
          final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_startDate");
          final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_endDate");
          final int _cursorIndexOfPeriodNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameLong");
          final int _cursorIndexOfPeriodNameMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameMedium");
          final int _cursorIndexOfPeriodNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameShort");
          final int _cursorIndexOfPeriodChartNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameShort");
          final int _cursorIndexOfPeriodChartNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameLong");
          // The result list is pre-sized to the row count; an empty result gives an empty list,
          // never null.
          final List<TurnoverReport> _result = new ArrayList<TurnoverReport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Date _tmpDeadline;
            final Long _tmp;
            // Every nullable column is checked with isNull first, because getLong on a NULL would
            // return 0 and turn a missing date into a real date.
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeadline);
            }
            // The Long, which may be null, is handed to dateFromMillis; whatever it returns for
            // null becomes the report's deadline.
            _tmpDeadline = __converters.dateFromMillis(_tmp);
            final Company _tmpCompany;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            // Company JSON text is parsed back into a Company object; a NULL column passes null to
            // the converter.
            _tmpCompany = __converters.companyFromJson(_tmp_1);
            final TurnoverReport.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            // The stored status string is mapped back to TurnoverReport.Status by the converter,
            // which handles any unrecognized value in its own way.
            _tmpStatus = __converters.turnoverReportStatusFromValue(_tmp_2);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Account _tmpAccount;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = __converters.accountFromJson(_tmp_3);
            final Company _tmpFilledInByCompany;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFilledInByCompany)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFilledInByCompany);
            }
            _tmpFilledInByCompany = __converters.companyFromJson(_tmp_4);
            final Account _tmpFilledInByAccount;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFilledInByAccount)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFilledInByAccount);
            }
            _tmpFilledInByAccount = __converters.accountFromJson(_tmp_5);
            final Date _tmpCreatedAt;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.dateFromMillis(_tmp_6);
            final Date _tmpLastEdit;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _tmpLastEdit = __converters.dateFromMillis(_tmp_7);
            final List<MoneyAnswer> _tmpTurnoverFieldAnswers;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTurnoverFieldAnswers)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTurnoverFieldAnswers);
            }
            _tmpTurnoverFieldAnswers = __converters.moneyAnswersFromJson(_tmp_8);
            final List<SurveyAnswer> _tmpTurnoverQuestionAnswers;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfTurnoverQuestionAnswers)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTurnoverQuestionAnswers);
            }
            _tmpTurnoverQuestionAnswers = __converters.surveyAnswersFromJson(_tmp_9);
            final List<TurnoverDeltas> _tmpTurnoverDeltas;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTurnoverDeltas)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTurnoverDeltas);
            }
            _tmpTurnoverDeltas = __converters.turnoverDeltasFromJson(_tmp_10);
            final List<Revision> _tmpRevisions;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfRevisions)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfRevisions);
            }
            _tmpRevisions = __converters.revisionsFromJson(_tmp_11);
            final TurnoverScheme _tmpScheme;
            // The scheme becomes null only when all nine scheme columns are NULL. If even one, for
            // example scheme_name, has a value, a TurnoverScheme is built with null for the other
            // eight fields.
            if (_cursor.isNull(_cursorIndexOfSchemeId) && _cursor.isNull(_cursorIndexOfSchemeCommunityId) && _cursor.isNull(_cursorIndexOfSchemeCurrency) && _cursor.isNull(_cursorIndexOfSchemeInterval) && _cursor.isNull(_cursorIndexOfSchemeName) && _cursor.isNull(_cursorIndexOfSchemePolicy) && _cursor.isNull(_cursorIndexOfSchemeStatus) && _cursor.isNull(_cursorIndexOfSchemeTurnoverFields) && _cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
              _tmpScheme = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfSchemeId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfSchemeId);
              }
              final String _tmpCommunityId;
              if (_cursor.isNull(_cursorIndexOfSchemeCommunityId)) {
                _tmpCommunityId = null;
              } else {
                _tmpCommunityId = _cursor.getString(_cursorIndexOfSchemeCommunityId);
              }
              final Currency _tmpCurrency;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfSchemeCurrency)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfSchemeCurrency);
              }
              _tmpCurrency = __converters.currencyFromCode(_tmp_12);
              final TurnoverScheme.Interval _tmpInterval;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfSchemeInterval)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfSchemeInterval);
              }
              _tmpInterval = __converters.turnoverSchemeIntervalFromValue(_tmp_13);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfSchemeName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfSchemeName);
              }
              final String _tmpPolicy;
              if (_cursor.isNull(_cursorIndexOfSchemePolicy)) {
                _tmpPolicy = null;
              } else {
                _tmpPolicy = _cursor.getString(_cursorIndexOfSchemePolicy);
              }
              final TurnoverScheme.Status _tmpStatus_1;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfSchemeStatus)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfSchemeStatus);
              }
              _tmpStatus_1 = __converters.turnoverSchemeStatusFromValue(_tmp_14);
              final List<TurnoverField> _tmpTurnoverFields;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfSchemeTurnoverFields)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfSchemeTurnoverFields);
              }
              _tmpTurnoverFields = __converters.turnoverFieldsFromJson(_tmp_15);
              final List<SurveyQuestion> _tmpTurnoverQuestions;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfSchemeTurnoverQuestions);
              }
              _tmpTurnoverQuestions = __converters.surveyQuestionsFromJson(_tmp_16);
              // Constructor argument order is id, communityId, currency, interval, name, policy,
              // status, fields, questions; it differs from the column order, so any change here
              // must keep the two in line.
              _tmpScheme = new TurnoverScheme(_tmpId_1,_tmpCommunityId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus_1,_tmpTurnoverFields,_tmpTurnoverQuestions);
            }
            final TurnoverPeriod _tmpPeriod;
            // The period gets the same all-NULL rule over its eight columns, so a period whose
            // fields were all null at insert time reads back as null.
            if (_cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfPeriodStartDate) && _cursor.isNull(_cursorIndexOfPeriodEndDate) && _cursor.isNull(_cursorIndexOfPeriodNameLong) && _cursor.isNull(_cursorIndexOfPeriodNameMedium) && _cursor.isNull(_cursorIndexOfPeriodNameShort) && _cursor.isNull(_cursorIndexOfPeriodChartNameShort) && _cursor.isNull(_cursorIndexOfPeriodChartNameLong)) {
              _tmpPeriod = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfPeriodId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfPeriodId);
              }
              final Date _tmpStartDate;
              final Long _tmp_17;
              if (_cursor.isNull(_cursorIndexOfPeriodStartDate)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getLong(_cursorIndexOfPeriodStartDate);
              }
              _tmpStartDate = __converters.dateFromMillis(_tmp_17);
              final Date _tmpEndDate;
              final Long _tmp_18;
              if (_cursor.isNull(_cursorIndexOfPeriodEndDate)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getLong(_cursorIndexOfPeriodEndDate);
              }
              _tmpEndDate = __converters.dateFromMillis(_tmp_18);
              final String _tmpNameLong;
              if (_cursor.isNull(_cursorIndexOfPeriodNameLong)) {
                _tmpNameLong = null;
              } else {
                _tmpNameLong = _cursor.getString(_cursorIndexOfPeriodNameLong);
              }
              final String _tmpNameMedium;
              if (_cursor.isNull(_cursorIndexOfPeriodNameMedium)) {
                _tmpNameMedium = null;
              } else {
                _tmpNameMedium = _cursor.getString(_cursorIndexOfPeriodNameMedium);
              }
              final String _tmpNameShort;
              if (_cursor.isNull(_cursorIndexOfPeriodNameShort)) {
                _tmpNameShort = null;
              } else {
                _tmpNameShort = _cursor.getString(_cursorIndexOfPeriodNameShort);
              }
              final String _tmpChartNameShort;
              if (_cursor.isNull(_cursorIndexOfPeriodChartNameShort)) {
                _tmpChartNameShort = null;
              } else {
                _tmpChartNameShort = _cursor.getString(_cursorIndexOfPeriodChartNameShort);
              }
              final String _tmpChartNameLong;
              if (_cursor.isNull(_cursorIndexOfPeriodChartNameLong)) {
                _tmpChartNameLong = null;
              } else {
                _tmpChartNameLong = _cursor.getString(_cursorIndexOfPeriodChartNameLong);
              }
              _tmpPeriod = new TurnoverPeriod(_tmpId_2,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
            }
            // TurnoverReport takes scheme, deadline and period first, then the other fields;
            // companyId is not a constructor argument and is set separately after construction.
            final TurnoverReport _item = new TurnoverReport(_tmpScheme,_tmpDeadline,_tmpPeriod,_tmpCompany,_tmpStatus,_tmpId,_tmpAccount,_tmpFilledInByCompany,_tmpFilledInByAccount,_tmpCreatedAt,_tmpLastEdit,_tmpTurnoverFieldAnswers,_tmpTurnoverQuestionAnswers,_tmpTurnoverDeltas,_tmpRevisions);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            // companyId is applied through the setter after construction, so a value the
            // constructor might derive from the company is replaced by the stored column value.
            _item.setCompanyId(_tmpCompanyId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is always closed, even if a converter throws while a row is being read.
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable is garbage-collected, because the
      // LiveData may run call() many times and needs the bound statement each time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same filter and order as getFilledInReports, but unbounded and exposed as a paging factory, so
   * rows are loaded page by page rather than all at once.
   */
  @Override
  public DataSource.Factory<Integer, TurnoverReport> getFilledInReportsPaged(final String communityId,
      final String companyId) {
    // There is no LIMIT here: LimitOffsetDataSource adds its own LIMIT and OFFSET around this
    // query for each page it loads.
    final String _sql = "SELECT * FROM turnover_reports WHERE scheme_communityId = ? AND companyId = ? AND (status = 'filled_in' OR status = 'missed_deadline') ORDER BY period_endDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex = 2;
    if (companyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyId);
    }
    // The paging library calls create() again after each invalidation; every new data source
    // reuses the one _statement bound above.
    return new DataSource.Factory<Integer, TurnoverReport>() {
      @Override
      public LimitOffsetDataSource<TurnoverReport> create() {
        // The data source watches turnover_reports, and any write to that table invalidates it so
        // that paging rebuilds it through create(). The two flags configure whether page queries
        // run in a transaction and when the table observer is registered.
        return new LimitOffsetDataSource<TurnoverReport>(database, _statement, false, true, "turnover_reports") {
          @Override
          protected List<TurnoverReport> convertRows(final Cursor _cursor) {
            final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByCompany");
            final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByAccount");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
            final int _cursorIndexOfTurnoverFieldAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverFieldAnswers");
            final int _cursorIndexOfTurnoverQuestionAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverQuestionAnswers");
            final int _cursorIndexOfTurnoverDeltas = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverDeltas");
            final int _cursorIndexOfRevisions = CursorUtil.getColumnIndexOrThrow(_cursor, "revisions");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfSchemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_id");
            final int _cursorIndexOfSchemeCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_communityId");
            final int _cursorIndexOfSchemeCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_currency");
            final int _cursorIndexOfSchemeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_interval");
            final int _cursorIndexOfSchemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_name");
            final int _cursorIndexOfSchemePolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_policy");
            final int _cursorIndexOfSchemeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_status");
            final int _cursorIndexOfSchemeTurnoverFields = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverFields");
            final int _cursorIndexOfSchemeTurnoverQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverQuestions");
            final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
            final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_startDate");
            final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_endDate");
            final int _cursorIndexOfPeriodNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameLong");
            final int _cursorIndexOfPeriodNameMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameMedium");
            final int _cursorIndexOfPeriodNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameShort");
            final int _cursorIndexOfPeriodChartNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameShort");
            final int _cursorIndexOfPeriodChartNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameLong");
            // The page list is sized to the page's row count; the cursor itself is owned by
            // LimitOffsetDataSource and is not closed here.
            final List<TurnoverReport> _result = new ArrayList<TurnoverReport>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Date _tmpDeadline;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfDeadline)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfDeadline);
              }
              _tmpDeadline = __converters.dateFromMillis(_tmp);
              final Company _tmpCompany;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCompany)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
              }
              _tmpCompany = __converters.companyFromJson(_tmp_1);
              final TurnoverReport.Status _tmpStatus;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = __converters.turnoverReportStatusFromValue(_tmp_2);
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final Account _tmpAccount;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfAccount)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfAccount);
              }
              _tmpAccount = __converters.accountFromJson(_tmp_3);
              final Company _tmpFilledInByCompany;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfFilledInByCompany)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfFilledInByCompany);
              }
              _tmpFilledInByCompany = __converters.companyFromJson(_tmp_4);
              final Account _tmpFilledInByAccount;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfFilledInByAccount)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfFilledInByAccount);
              }
              _tmpFilledInByAccount = __converters.accountFromJson(_tmp_5);
              final Date _tmpCreatedAt;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = __converters.dateFromMillis(_tmp_6);
              final Date _tmpLastEdit;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLastEdit)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfLastEdit);
              }
              _tmpLastEdit = __converters.dateFromMillis(_tmp_7);
              final List<MoneyAnswer> _tmpTurnoverFieldAnswers;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfTurnoverFieldAnswers)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfTurnoverFieldAnswers);
              }
              _tmpTurnoverFieldAnswers = __converters.moneyAnswersFromJson(_tmp_8);
              final List<SurveyAnswer> _tmpTurnoverQuestionAnswers;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfTurnoverQuestionAnswers)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfTurnoverQuestionAnswers);
              }
              _tmpTurnoverQuestionAnswers = __converters.surveyAnswersFromJson(_tmp_9);
              final List<TurnoverDeltas> _tmpTurnoverDeltas;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfTurnoverDeltas)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfTurnoverDeltas);
              }
              _tmpTurnoverDeltas = __converters.turnoverDeltasFromJson(_tmp_10);
              final List<Revision> _tmpRevisions;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfRevisions)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfRevisions);
              }
              _tmpRevisions = __converters.revisionsFromJson(_tmp_11);
              final TurnoverScheme _tmpScheme;
              // Same nine-column rule as in getFilledInReports: the scheme is null only if all of
              // scheme_id through scheme_turnoverQuestions are NULL.
              if (_cursor.isNull(_cursorIndexOfSchemeId) && _cursor.isNull(_cursorIndexOfSchemeCommunityId) && _cursor.isNull(_cursorIndexOfSchemeCurrency) && _cursor.isNull(_cursorIndexOfSchemeInterval) && _cursor.isNull(_cursorIndexOfSchemeName) && _cursor.isNull(_cursorIndexOfSchemePolicy) && _cursor.isNull(_cursorIndexOfSchemeStatus) && _cursor.isNull(_cursorIndexOfSchemeTurnoverFields) && _cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
                _tmpScheme = null;
              } else {
                final String _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfSchemeId)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfSchemeId);
                }
                final String _tmpCommunityId;
                if (_cursor.isNull(_cursorIndexOfSchemeCommunityId)) {
                  _tmpCommunityId = null;
                } else {
                  _tmpCommunityId = _cursor.getString(_cursorIndexOfSchemeCommunityId);
                }
                final Currency _tmpCurrency;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfSchemeCurrency)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getString(_cursorIndexOfSchemeCurrency);
                }
                _tmpCurrency = __converters.currencyFromCode(_tmp_12);
                final TurnoverScheme.Interval _tmpInterval;
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfSchemeInterval)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getString(_cursorIndexOfSchemeInterval);
                }
                _tmpInterval = __converters.turnoverSchemeIntervalFromValue(_tmp_13);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfSchemeName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfSchemeName);
                }
                final String _tmpPolicy;
                if (_cursor.isNull(_cursorIndexOfSchemePolicy)) {
                  _tmpPolicy = null;
                } else {
                  _tmpPolicy = _cursor.getString(_cursorIndexOfSchemePolicy);
                }
                final TurnoverScheme.Status _tmpStatus_1;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfSchemeStatus)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getString(_cursorIndexOfSchemeStatus);
                }
                _tmpStatus_1 = __converters.turnoverSchemeStatusFromValue(_tmp_14);
                final List<TurnoverField> _tmpTurnoverFields;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfSchemeTurnoverFields)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfSchemeTurnoverFields);
                }
                _tmpTurnoverFields = __converters.turnoverFieldsFromJson(_tmp_15);
                final List<SurveyQuestion> _tmpTurnoverQuestions;
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfSchemeTurnoverQuestions);
                }
                _tmpTurnoverQuestions = __converters.surveyQuestionsFromJson(_tmp_16);
                _tmpScheme = new TurnoverScheme(_tmpId_1,_tmpCommunityId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus_1,_tmpTurnoverFields,_tmpTurnoverQuestions);
              }
              final TurnoverPeriod _tmpPeriod;
              if (_cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfPeriodStartDate) && _cursor.isNull(_cursorIndexOfPeriodEndDate) && _cursor.isNull(_cursorIndexOfPeriodNameLong) && _cursor.isNull(_cursorIndexOfPeriodNameMedium) && _cursor.isNull(_cursorIndexOfPeriodNameShort) && _cursor.isNull(_cursorIndexOfPeriodChartNameShort) && _cursor.isNull(_cursorIndexOfPeriodChartNameLong)) {
                _tmpPeriod = null;
              } else {
                final String _tmpId_2;
                if (_cursor.isNull(_cursorIndexOfPeriodId)) {
                  _tmpId_2 = null;
                } else {
                  _tmpId_2 = _cursor.getString(_cursorIndexOfPeriodId);
                }
                final Date _tmpStartDate;
                final Long _tmp_17;
                if (_cursor.isNull(_cursorIndexOfPeriodStartDate)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getLong(_cursorIndexOfPeriodStartDate);
                }
                _tmpStartDate = __converters.dateFromMillis(_tmp_17);
                final Date _tmpEndDate;
                final Long _tmp_18;
                if (_cursor.isNull(_cursorIndexOfPeriodEndDate)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _cursor.getLong(_cursorIndexOfPeriodEndDate);
                }
                _tmpEndDate = __converters.dateFromMillis(_tmp_18);
                final String _tmpNameLong;
                if (_cursor.isNull(_cursorIndexOfPeriodNameLong)) {
                  _tmpNameLong = null;
                } else {
                  _tmpNameLong = _cursor.getString(_cursorIndexOfPeriodNameLong);
                }
                final String _tmpNameMedium;
                if (_cursor.isNull(_cursorIndexOfPeriodNameMedium)) {
                  _tmpNameMedium = null;
                } else {
                  _tmpNameMedium = _cursor.getString(_cursorIndexOfPeriodNameMedium);
                }
                final String _tmpNameShort;
                if (_cursor.isNull(_cursorIndexOfPeriodNameShort)) {
                  _tmpNameShort = null;
                } else {
                  _tmpNameShort = _cursor.getString(_cursorIndexOfPeriodNameShort);
                }
                final String _tmpChartNameShort;
                if (_cursor.isNull(_cursorIndexOfPeriodChartNameShort)) {
                  _tmpChartNameShort = null;
                } else {
                  _tmpChartNameShort = _cursor.getString(_cursorIndexOfPeriodChartNameShort);
                }
                final String _tmpChartNameLong;
                if (_cursor.isNull(_cursorIndexOfPeriodChartNameLong)) {
                  _tmpChartNameLong = null;
                } else {
                  _tmpChartNameLong = _cursor.getString(_cursorIndexOfPeriodChartNameLong);
                }
                _tmpPeriod = new TurnoverPeriod(_tmpId_2,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
              }
              // Each paged item is built the same way as in the LiveData query, so one report
              // reads identically from both paths.
              final TurnoverReport _item = new TurnoverReport(_tmpScheme,_tmpDeadline,_tmpPeriod,_tmpCompany,_tmpStatus,_tmpId,_tmpAccount,_tmpFilledInByCompany,_tmpFilledInByAccount,_tmpCreatedAt,_tmpLastEdit,_tmpTurnoverFieldAnswers,_tmpTurnoverQuestionAnswers,_tmpTurnoverDeltas,_tmpRevisions);
              final String _tmpCompanyId;
              if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                _tmpCompanyId = null;
              } else {
                _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
              }
              _item.setCompanyId(_tmpCompanyId);
              _result.add(_item);
            }
            // Returns the rows of this page in cursor order, which follows the period_endDate DESC
            // ordering of the wrapped query.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns LiveData listing the open and missed-deadline reports of one community and company as
   * OpenTurnoverReport objects, which carry only scheme, deadline, period, company, status and
   * companyId.
   */
  @Override
  public LiveData<List<OpenTurnoverReport>> getOpenReports(final String communityId,
      final String companyId) {
    // Selects only the columns OpenTurnoverReport needs; the period chart-name columns are not
    // selected. Ordering by status text puts 'missed_deadline' rows before 'open' rows, because
    // 'm' sorts before 'o'. Within one status, rows are ordered by the computed timeToDeadline
    // value, which is used only for sorting and is never read into the result.
    final String _sql = "SELECT (deadline - CURRENT_TIMESTAMP) as 'timeToDeadline', scheme_id, scheme_communityId, scheme_currency, scheme_interval, scheme_name, scheme_policy, scheme_status, scheme_turnoverFields, scheme_turnoverQuestions, period_id, period_startDate, period_endDate, period_nameShort, period_nameMedium, period_nameLong, deadline, company, companyId, status FROM turnover_reports WHERE scheme_communityId = ? AND companyId = ? AND (status = 'open' OR status = 'missed_deadline') ORDER BY status ASC, timeToDeadline ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex = 2;
    if (companyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyId);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"turnover_reports"}, false, new Callable<List<OpenTurnoverReport>>() {
      @Override
      public List<OpenTurnoverReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Only the 19 mapped columns are looked up; the timeToDeadline column in the result is
          // ignored.
          final int _cursorIndexOfSchemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_id");
          final int _cursorIndexOfSchemeCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_communityId");
          final int _cursorIndexOfSchemeCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_currency");
          final int _cursorIndexOfSchemeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_interval");
          final int _cursorIndexOfSchemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_name");
          final int _cursorIndexOfSchemePolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_policy");
          final int _cursorIndexOfSchemeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_status");
          final int _cursorIndexOfSchemeTurnoverFields = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverFields");
          final int _cursorIndexOfSchemeTurnoverQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverQuestions");
          final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
          final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_startDate");
          final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_endDate");
          final int _cursorIndexOfPeriodNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameShort");
          final int _cursorIndexOfPeriodNameMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameMedium");
          final int _cursorIndexOfPeriodNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameLong");
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // An empty match gives an empty list, not null, so observers can treat an empty list as
          // no open reports.
          final List<OpenTurnoverReport> _result = new ArrayList<OpenTurnoverReport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Date _tmpDeadline;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeadline);
            }
            _tmpDeadline = __converters.dateFromMillis(_tmp);
            final Company _tmpCompany;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = __converters.companyFromJson(_tmp_1);
            final TurnoverReport.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.turnoverReportStatusFromValue(_tmp_2);
            final TurnoverScheme _tmpScheme;
            // A scheme is built whenever at least one of its nine columns is non-NULL, the same
            // rule as in the full-report queries.
            if (_cursor.isNull(_cursorIndexOfSchemeId) && _cursor.isNull(_cursorIndexOfSchemeCommunityId) && _cursor.isNull(_cursorIndexOfSchemeCurrency) && _cursor.isNull(_cursorIndexOfSchemeInterval) && _cursor.isNull(_cursorIndexOfSchemeName) && _cursor.isNull(_cursorIndexOfSchemePolicy) && _cursor.isNull(_cursorIndexOfSchemeStatus) && _cursor.isNull(_cursorIndexOfSchemeTurnoverFields) && _cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
              _tmpScheme = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfSchemeId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfSchemeId);
              }
              final String _tmpCommunityId;
              if (_cursor.isNull(_cursorIndexOfSchemeCommunityId)) {
                _tmpCommunityId = null;
              } else {
                _tmpCommunityId = _cursor.getString(_cursorIndexOfSchemeCommunityId);
              }
              final Currency _tmpCurrency;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSchemeCurrency)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSchemeCurrency);
              }
              _tmpCurrency = __converters.currencyFromCode(_tmp_3);
              final TurnoverScheme.Interval _tmpInterval;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfSchemeInterval)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSchemeInterval);
              }
              _tmpInterval = __converters.turnoverSchemeIntervalFromValue(_tmp_4);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfSchemeName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfSchemeName);
              }
              final String _tmpPolicy;
              if (_cursor.isNull(_cursorIndexOfSchemePolicy)) {
                _tmpPolicy = null;
              } else {
                _tmpPolicy = _cursor.getString(_cursorIndexOfSchemePolicy);
              }
              final TurnoverScheme.Status _tmpStatus_1;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSchemeStatus)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfSchemeStatus);
              }
              _tmpStatus_1 = __converters.turnoverSchemeStatusFromValue(_tmp_5);
              final List<TurnoverField> _tmpTurnoverFields;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSchemeTurnoverFields)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfSchemeTurnoverFields);
              }
              _tmpTurnoverFields = __converters.turnoverFieldsFromJson(_tmp_6);
              final List<SurveyQuestion> _tmpTurnoverQuestions;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSchemeTurnoverQuestions);
              }
              _tmpTurnoverQuestions = __converters.surveyQuestionsFromJson(_tmp_7);
              _tmpScheme = new TurnoverScheme(_tmpId,_tmpCommunityId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus_1,_tmpTurnoverFields,_tmpTurnoverQuestions);
            }
            final TurnoverPeriod _tmpPeriod;
            // The period all-NULL check covers only the six selected period columns, since the two
            // chart-name columns are not part of this query.
            if (_cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfPeriodStartDate) && _cursor.isNull(_cursorIndexOfPeriodEndDate) && _cursor.isNull(_cursorIndexOfPeriodNameShort) && _cursor.isNull(_cursorIndexOfPeriodNameMedium) && _cursor.isNull(_cursorIndexOfPeriodNameLong)) {
              _tmpPeriod = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfPeriodId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfPeriodId);
              }
              final Date _tmpStartDate;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfPeriodStartDate)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfPeriodStartDate);
              }
              _tmpStartDate = __converters.dateFromMillis(_tmp_8);
              final Date _tmpEndDate;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfPeriodEndDate)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfPeriodEndDate);
              }
              _tmpEndDate = __converters.dateFromMillis(_tmp_9);
              final String _tmpNameShort;
              if (_cursor.isNull(_cursorIndexOfPeriodNameShort)) {
                _tmpNameShort = null;
              } else {
                _tmpNameShort = _cursor.getString(_cursorIndexOfPeriodNameShort);
              }
              final String _tmpNameMedium;
              if (_cursor.isNull(_cursorIndexOfPeriodNameMedium)) {
                _tmpNameMedium = null;
              } else {
                _tmpNameMedium = _cursor.getString(_cursorIndexOfPeriodNameMedium);
              }
              final String _tmpNameLong;
              if (_cursor.isNull(_cursorIndexOfPeriodNameLong)) {
                _tmpNameLong = null;
              } else {
                _tmpNameLong = _cursor.getString(_cursorIndexOfPeriodNameLong);
              }
              // The chart names are not selected, so every period returned by this query has null
              // chart names even when the table holds values for them.
              final String _tmpChartNameShort = null;
              final String _tmpChartNameLong = null;
              _tmpPeriod = new TurnoverPeriod(_tmpId_1,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
            }
            // Only scheme, deadline, period, company and status reach OpenTurnoverReport; answers,
            // revisions and the other report fields are not loaded.
            final OpenTurnoverReport _item = new OpenTurnoverReport(_tmpScheme,_tmpDeadline,_tmpPeriod,_tmpCompany,_tmpStatus);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            // companyId is set after construction in the same way as for full reports.
            _item.setCompanyId(_tmpCompanyId);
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

  /**
   * Returns LiveData holding the open or missed-deadline report for one scheme and period, or null
   * when none matches; it re-runs whenever turnover_reports changes.
   */
  @Override
  public LiveData<OpenTurnoverReport> getOpenReport(final String schemeId, final String periodId) {
    // There is no company filter and no ORDER BY, so if several companies have a matching row, the
    // one returned depends on SQLite's row order. Null ids bind NULL and never match.
    final String _sql = "SELECT scheme_id, scheme_communityId, scheme_currency, scheme_interval, scheme_name, scheme_policy, scheme_status, scheme_turnoverFields, scheme_turnoverQuestions, period_id, period_startDate, period_endDate, period_nameShort, period_nameMedium, period_nameLong, deadline, company, companyId, status FROM turnover_reports WHERE (status = 'open' OR status = 'missed_deadline') AND scheme_id = ? AND period_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (schemeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schemeId);
    }
    _argIndex = 2;
    if (periodId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, periodId);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"turnover_reports"}, false, new Callable<OpenTurnoverReport>() {
      @Override
      public OpenTurnoverReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfSchemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_id");
          final int _cursorIndexOfSchemeCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_communityId");
          final int _cursorIndexOfSchemeCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_currency");
          final int _cursorIndexOfSchemeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_interval");
          final int _cursorIndexOfSchemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_name");
          final int _cursorIndexOfSchemePolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_policy");
          final int _cursorIndexOfSchemeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_status");
          final int _cursorIndexOfSchemeTurnoverFields = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverFields");
          final int _cursorIndexOfSchemeTurnoverQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverQuestions");
          final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
          final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_startDate");
          final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_endDate");
          final int _cursorIndexOfPeriodNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameShort");
          final int _cursorIndexOfPeriodNameMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameMedium");
          final int _cursorIndexOfPeriodNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameLong");
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final OpenTurnoverReport _result;
          // Only the first row is read; any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final Date _tmpDeadline;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeadline);
            }
            _tmpDeadline = __converters.dateFromMillis(_tmp);
            final Company _tmpCompany;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = __converters.companyFromJson(_tmp_1);
            final TurnoverReport.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.turnoverReportStatusFromValue(_tmp_2);
            final TurnoverScheme _tmpScheme;
            if (_cursor.isNull(_cursorIndexOfSchemeId) && _cursor.isNull(_cursorIndexOfSchemeCommunityId) && _cursor.isNull(_cursorIndexOfSchemeCurrency) && _cursor.isNull(_cursorIndexOfSchemeInterval) && _cursor.isNull(_cursorIndexOfSchemeName) && _cursor.isNull(_cursorIndexOfSchemePolicy) && _cursor.isNull(_cursorIndexOfSchemeStatus) && _cursor.isNull(_cursorIndexOfSchemeTurnoverFields) && _cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
              _tmpScheme = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfSchemeId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfSchemeId);
              }
              final String _tmpCommunityId;
              if (_cursor.isNull(_cursorIndexOfSchemeCommunityId)) {
                _tmpCommunityId = null;
              } else {
                _tmpCommunityId = _cursor.getString(_cursorIndexOfSchemeCommunityId);
              }
              final Currency _tmpCurrency;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSchemeCurrency)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfSchemeCurrency);
              }
              _tmpCurrency = __converters.currencyFromCode(_tmp_3);
              final TurnoverScheme.Interval _tmpInterval;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfSchemeInterval)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSchemeInterval);
              }
              _tmpInterval = __converters.turnoverSchemeIntervalFromValue(_tmp_4);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfSchemeName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfSchemeName);
              }
              final String _tmpPolicy;
              if (_cursor.isNull(_cursorIndexOfSchemePolicy)) {
                _tmpPolicy = null;
              } else {
                _tmpPolicy = _cursor.getString(_cursorIndexOfSchemePolicy);
              }
              final TurnoverScheme.Status _tmpStatus_1;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSchemeStatus)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfSchemeStatus);
              }
              _tmpStatus_1 = __converters.turnoverSchemeStatusFromValue(_tmp_5);
              final List<TurnoverField> _tmpTurnoverFields;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSchemeTurnoverFields)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfSchemeTurnoverFields);
              }
              _tmpTurnoverFields = __converters.turnoverFieldsFromJson(_tmp_6);
              final List<SurveyQuestion> _tmpTurnoverQuestions;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSchemeTurnoverQuestions);
              }
              _tmpTurnoverQuestions = __converters.surveyQuestionsFromJson(_tmp_7);
              _tmpScheme = new TurnoverScheme(_tmpId,_tmpCommunityId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus_1,_tmpTurnoverFields,_tmpTurnoverQuestions);
            }
            final TurnoverPeriod _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfPeriodStartDate) && _cursor.isNull(_cursorIndexOfPeriodEndDate) && _cursor.isNull(_cursorIndexOfPeriodNameShort) && _cursor.isNull(_cursorIndexOfPeriodNameMedium) && _cursor.isNull(_cursorIndexOfPeriodNameLong)) {
              _tmpPeriod = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfPeriodId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfPeriodId);
              }
              final Date _tmpStartDate;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfPeriodStartDate)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfPeriodStartDate);
              }
              _tmpStartDate = __converters.dateFromMillis(_tmp_8);
              final Date _tmpEndDate;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfPeriodEndDate)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfPeriodEndDate);
              }
              _tmpEndDate = __converters.dateFromMillis(_tmp_9);
              final String _tmpNameShort;
              if (_cursor.isNull(_cursorIndexOfPeriodNameShort)) {
                _tmpNameShort = null;
              } else {
                _tmpNameShort = _cursor.getString(_cursorIndexOfPeriodNameShort);
              }
              final String _tmpNameMedium;
              if (_cursor.isNull(_cursorIndexOfPeriodNameMedium)) {
                _tmpNameMedium = null;
              } else {
                _tmpNameMedium = _cursor.getString(_cursorIndexOfPeriodNameMedium);
              }
              final String _tmpNameLong;
              if (_cursor.isNull(_cursorIndexOfPeriodNameLong)) {
                _tmpNameLong = null;
              } else {
                _tmpNameLong = _cursor.getString(_cursorIndexOfPeriodNameLong);
              }
              final String _tmpChartNameShort = null;
              final String _tmpChartNameLong = null;
              _tmpPeriod = new TurnoverPeriod(_tmpId_1,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
            }
            // Built the same way as each list item in getOpenReports, with null chart names on the
            // period.
            final OpenTurnoverReport _item = new OpenTurnoverReport(_tmpScheme,_tmpDeadline,_tmpPeriod,_tmpCompany,_tmpStatus);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _item.setCompanyId(_tmpCompanyId);
            _result = _item;
          } else {
            // No matching row gives a null value in the LiveData, which observers must handle.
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

  /**
   * Returns LiveData holding the full report with the given id if its status is 'filled_in',
   * otherwise null; it re-runs on every change to turnover_reports.
   */
  @Override
  public LiveData<TurnoverReport> getFilledInReport(final String id) {
    // Unlike the list queries, this one leaves out 'missed_deadline', so a missed-deadline report
    // cannot be opened by id through this method.
    final String _sql = "SELECT * FROM turnover_reports WHERE status = 'filled_in' AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"turnover_reports"}, false, new Callable<TurnoverReport>() {
      @Override
      public TurnoverReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByCompany");
          final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByAccount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
          final int _cursorIndexOfTurnoverFieldAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverFieldAnswers");
          final int _cursorIndexOfTurnoverQuestionAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverQuestionAnswers");
          final int _cursorIndexOfTurnoverDeltas = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverDeltas");
          final int _cursorIndexOfRevisions = CursorUtil.getColumnIndexOrThrow(_cursor, "revisions");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfSchemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_id");
          final int _cursorIndexOfSchemeCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_communityId");
          final int _cursorIndexOfSchemeCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_currency");
          final int _cursorIndexOfSchemeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_interval");
          final int _cursorIndexOfSchemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_name");
          final int _cursorIndexOfSchemePolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_policy");
          final int _cursorIndexOfSchemeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_status");
          final int _cursorIndexOfSchemeTurnoverFields = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverFields");
          final int _cursorIndexOfSchemeTurnoverQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverQuestions");
          final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
          final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_startDate");
          final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_endDate");
          final int _cursorIndexOfPeriodNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameLong");
          final int _cursorIndexOfPeriodNameMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameMedium");
          final int _cursorIndexOfPeriodNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameShort");
          final int _cursorIndexOfPeriodChartNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameShort");
          final int _cursorIndexOfPeriodChartNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameLong");
          final TurnoverReport _result;
          // Reads at most one row; if the id were shared by several filled-in rows, only the first
          // one returned by SQLite is used.
          if (_cursor.moveToFirst()) {
            final Date _tmpDeadline;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeadline);
            }
            _tmpDeadline = __converters.dateFromMillis(_tmp);
            final Company _tmpCompany;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = __converters.companyFromJson(_tmp_1);
            final TurnoverReport.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = __converters.turnoverReportStatusFromValue(_tmp_2);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Account _tmpAccount;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = __converters.accountFromJson(_tmp_3);
            final Company _tmpFilledInByCompany;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFilledInByCompany)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFilledInByCompany);
            }
            _tmpFilledInByCompany = __converters.companyFromJson(_tmp_4);
            final Account _tmpFilledInByAccount;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFilledInByAccount)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFilledInByAccount);
            }
            _tmpFilledInByAccount = __converters.accountFromJson(_tmp_5);
            final Date _tmpCreatedAt;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.dateFromMillis(_tmp_6);
            final Date _tmpLastEdit;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _tmpLastEdit = __converters.dateFromMillis(_tmp_7);
            final List<MoneyAnswer> _tmpTurnoverFieldAnswers;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTurnoverFieldAnswers)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTurnoverFieldAnswers);
            }
            _tmpTurnoverFieldAnswers = __converters.moneyAnswersFromJson(_tmp_8);
            final List<SurveyAnswer> _tmpTurnoverQuestionAnswers;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfTurnoverQuestionAnswers)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTurnoverQuestionAnswers);
            }
            _tmpTurnoverQuestionAnswers = __converters.surveyAnswersFromJson(_tmp_9);
            final List<TurnoverDeltas> _tmpTurnoverDeltas;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTurnoverDeltas)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTurnoverDeltas);
            }
            _tmpTurnoverDeltas = __converters.turnoverDeltasFromJson(_tmp_10);
            final List<Revision> _tmpRevisions;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfRevisions)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfRevisions);
            }
            _tmpRevisions = __converters.revisionsFromJson(_tmp_11);
            final TurnoverScheme _tmpScheme;
            if (_cursor.isNull(_cursorIndexOfSchemeId) && _cursor.isNull(_cursorIndexOfSchemeCommunityId) && _cursor.isNull(_cursorIndexOfSchemeCurrency) && _cursor.isNull(_cursorIndexOfSchemeInterval) && _cursor.isNull(_cursorIndexOfSchemeName) && _cursor.isNull(_cursorIndexOfSchemePolicy) && _cursor.isNull(_cursorIndexOfSchemeStatus) && _cursor.isNull(_cursorIndexOfSchemeTurnoverFields) && _cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
              _tmpScheme = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfSchemeId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfSchemeId);
              }
              final String _tmpCommunityId;
              if (_cursor.isNull(_cursorIndexOfSchemeCommunityId)) {
                _tmpCommunityId = null;
              } else {
                _tmpCommunityId = _cursor.getString(_cursorIndexOfSchemeCommunityId);
              }
              final Currency _tmpCurrency;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfSchemeCurrency)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfSchemeCurrency);
              }
              _tmpCurrency = __converters.currencyFromCode(_tmp_12);
              final TurnoverScheme.Interval _tmpInterval;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfSchemeInterval)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfSchemeInterval);
              }
              _tmpInterval = __converters.turnoverSchemeIntervalFromValue(_tmp_13);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfSchemeName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfSchemeName);
              }
              final String _tmpPolicy;
              if (_cursor.isNull(_cursorIndexOfSchemePolicy)) {
                _tmpPolicy = null;
              } else {
                _tmpPolicy = _cursor.getString(_cursorIndexOfSchemePolicy);
              }
              final TurnoverScheme.Status _tmpStatus_1;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfSchemeStatus)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfSchemeStatus);
              }
              _tmpStatus_1 = __converters.turnoverSchemeStatusFromValue(_tmp_14);
              final List<TurnoverField> _tmpTurnoverFields;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfSchemeTurnoverFields)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfSchemeTurnoverFields);
              }
              _tmpTurnoverFields = __converters.turnoverFieldsFromJson(_tmp_15);
              final List<SurveyQuestion> _tmpTurnoverQuestions;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfSchemeTurnoverQuestions);
              }
              _tmpTurnoverQuestions = __converters.surveyQuestionsFromJson(_tmp_16);
              _tmpScheme = new TurnoverScheme(_tmpId_1,_tmpCommunityId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus_1,_tmpTurnoverFields,_tmpTurnoverQuestions);
            }
            final TurnoverPeriod _tmpPeriod;
            if (_cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfPeriodStartDate) && _cursor.isNull(_cursorIndexOfPeriodEndDate) && _cursor.isNull(_cursorIndexOfPeriodNameLong) && _cursor.isNull(_cursorIndexOfPeriodNameMedium) && _cursor.isNull(_cursorIndexOfPeriodNameShort) && _cursor.isNull(_cursorIndexOfPeriodChartNameShort) && _cursor.isNull(_cursorIndexOfPeriodChartNameLong)) {
              _tmpPeriod = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfPeriodId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfPeriodId);
              }
              final Date _tmpStartDate;
              final Long _tmp_17;
              if (_cursor.isNull(_cursorIndexOfPeriodStartDate)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getLong(_cursorIndexOfPeriodStartDate);
              }
              _tmpStartDate = __converters.dateFromMillis(_tmp_17);
              final Date _tmpEndDate;
              final Long _tmp_18;
              if (_cursor.isNull(_cursorIndexOfPeriodEndDate)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getLong(_cursorIndexOfPeriodEndDate);
              }
              _tmpEndDate = __converters.dateFromMillis(_tmp_18);
              final String _tmpNameLong;
              if (_cursor.isNull(_cursorIndexOfPeriodNameLong)) {
                _tmpNameLong = null;
              } else {
                _tmpNameLong = _cursor.getString(_cursorIndexOfPeriodNameLong);
              }
              final String _tmpNameMedium;
              if (_cursor.isNull(_cursorIndexOfPeriodNameMedium)) {
                _tmpNameMedium = null;
              } else {
                _tmpNameMedium = _cursor.getString(_cursorIndexOfPeriodNameMedium);
              }
              final String _tmpNameShort;
              if (_cursor.isNull(_cursorIndexOfPeriodNameShort)) {
                _tmpNameShort = null;
              } else {
                _tmpNameShort = _cursor.getString(_cursorIndexOfPeriodNameShort);
              }
              final String _tmpChartNameShort;
              if (_cursor.isNull(_cursorIndexOfPeriodChartNameShort)) {
                _tmpChartNameShort = null;
              } else {
                _tmpChartNameShort = _cursor.getString(_cursorIndexOfPeriodChartNameShort);
              }
              final String _tmpChartNameLong;
              if (_cursor.isNull(_cursorIndexOfPeriodChartNameLong)) {
                _tmpChartNameLong = null;
              } else {
                _tmpChartNameLong = _cursor.getString(_cursorIndexOfPeriodChartNameLong);
              }
              _tmpPeriod = new TurnoverPeriod(_tmpId_2,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
            }
            // Full reconstruction, including answers, deltas and revisions, in the same argument
            // order as the list queries.
            final TurnoverReport _item = new TurnoverReport(_tmpScheme,_tmpDeadline,_tmpPeriod,_tmpCompany,_tmpStatus,_tmpId,_tmpAccount,_tmpFilledInByCompany,_tmpFilledInByAccount,_tmpCreatedAt,_tmpLastEdit,_tmpTurnoverFieldAnswers,_tmpTurnoverQuestionAnswers,_tmpTurnoverDeltas,_tmpRevisions);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _item.setCompanyId(_tmpCompanyId);
            _result = _item;
          } else {
            // A missing id, a null id or a report in another status all give null.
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

  /**
   * Inserts one report in its own transaction and returns the new row id. Because the statement
   * uses INSERT OR IGNORE, a conflicting row is skipped and the returned id is -1 instead of an
   * exception.
   */
  @Override
  public long insert(final TurnoverReport turnoverReport) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The id comes from the insert adapter; setTransactionSuccessful is reached only if the
      // insert did not throw, so any failure rolls back.
      final long _result = insertionAdapter.insertAndReturnId(turnoverReport);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts every report in one transaction and returns one row id per input, in input order, with
   * -1 for each one that was ignored. An empty list gives an empty result.
   */
  @Override
  public List<Long> insertAll(final List<TurnoverReport> turnoverReports) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Either the whole batch commits or, if any binding or insert throws, the whole batch is
      // rolled back.
      final List<Long> _result = insertionAdapter.insertAndReturnIdsList(turnoverReports);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Rewrites the row keyed by the report's scheme id, period id and company JSON; if nothing
   * matches, the call returns normally without changing anything.
   */
  @Override
  public void update(final TurnoverReport turnoverReport) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the report into the UPDATE OR ABORT statement and runs it once; an abort
      // throws out of the try, so the transaction rolls back.
      updateAdapter.handle(turnoverReport);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Updates every report in the list in one transaction, so the changes land together or not at
   * all.
   */
  @Override
  public void updateAll(final List<TurnoverReport> turnoverReports) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the update once per element, and a failure on any element rolls back
      // the ones already applied.
      updateAdapter.handleMultiple(turnoverReports);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Wraps the superclass's upsert in a transaction, so all the database work it does commits
   * together, or is rolled back if it throws.
   */
  @Override
  public void upsert(final TurnoverReport report) {
    database.beginTransaction();
    try {
      // The insert-or-update logic lives in TurnoverDao; this override only adds the surrounding
      // transaction.
      super.upsert(report);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Applies the superclass's upsertAll to the whole list inside one transaction, so a failure
   * part-way leaves the table unchanged.
   */
  @Override
  public void upsertAll(final List<TurnoverReport> reports) {
    database.beginTransaction();
    try {
      // Delegates to TurnoverDao; setTransactionSuccessful is reached only if that call returns
      // normally.
      super.upsertAll(reports);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
