/*
 * Implements the survey DAO on a Room database. It writes submissions and answers into the
 * survey_submissions and survey_answers tables and reads them back as LiveData. Dates are stored
 * as Long values, and company, account and the answer lists are stored as JSON text. All of this
 * goes through one shared JsonConverters instance, used both when binding inserts and when
 * rebuilding rows. Each write method wraps its work in a transaction. Each read binds its query
 * once and returns LiveData that reruns the query whenever the watched tables change.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.RowAnswer;
import com.ixretec.ixretec.api.model.SurveySubmission;

import app.json.JsonConverters;
import app.json.SurveyDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class SurveyDao_Impl extends SurveyDao {
  /**
   * Database that every statement and transaction runs against; it also supplies the invalidation
   * tracker behind both LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Pooled DELETE statement used by deleteAllSubmissions; every acquire must be matched by a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubmissions;

  /**
   * Binds a SurveySubmission into a five-column INSERT OR REPLACE, so on a key conflict the
   * existing row is replaced instead of the insert failing.
   */
  private final EntityInsertionAdapter<SurveySubmission> __insertionAdapterOfSurveySubmission;

  private final EntityInsertionAdapter<CompleteSurveyAnswer> __insertionAdapterOfCompleteSurveyAnswer;

  /**
   * Shared by both insertion adapters and both readers, so the text and Long values that bind
   * writes are what the readers parse back.
   */
  private final JsonConverters converters = new JsonConverters();

  public SurveyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveySubmission = new EntityInsertionAdapter<SurveySubmission>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 5 follow this column order, and bind below uses the same
        // indices; reordering columns means changing both.
        return "INSERT OR REPLACE INTO `survey_submissions` (`id`,`createdAt`,`messageId`,`company`,`account`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveySubmission value) {
        // Each nullable value is sent through bindNull rather than bindString or bindLong, so a
        // null field becomes SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // A null result from the converter, for example for a missing date, is stored as NULL in
        // column 2.
        final Long _tmp = converters.dateToMillis(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageId());
        }
        // The company object is written as JSON text into column 4; a null result from the
        // converter is stored as NULL.
        final String _tmp_1 = converters.companyToJson(value.getCompany());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = converters.accountToJson(value.getAccount());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfCompleteSurveyAnswer = new EntityInsertionAdapter<CompleteSurveyAnswer>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders, filled in this exact order by bind below.
        return "INSERT OR REPLACE INTO `survey_answers` (`id`,`questionType`,`answerType`,`questionId`,`submissionId`,`open_answer`,`multi_answer`,`rating_answer`,`single_answer`,`upload_answer`,`other_answer`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompleteSurveyAnswer value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Both enum-like types are stored as text produced by the converters.
        final String _tmp = converters.surveyQuestionTypeToString(value.getQuestionType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = converters.answerTypeToString(value.getAnswerType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestionId());
        }
        if (value.getSubmissionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubmissionId());
        }
        if (value.getOpen_answer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOpen_answer());
        }
        // The multi-answer list of integers is stored as one JSON text value.
        final String _tmp_2 = converters.integersToJson(value.getMulti_answer());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = converters.rowAnswersToJson(value.getRating_answer());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getSingle_answer() == null) {
          stmt.bindNull(9);
        } else {
          // Stored as a long here, but getAnswersByQuestionIds reads it back with getInt.
          stmt.bindLong(9, value.getSingle_answer());
        }
        final String _tmp_4 = converters.filesToJson(value.getUpload_answer());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        if (value.getOther_answer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOther_answer());
        }
      }
    };
    // The statement has no parameters, so the same compiled statement can serve every call.
    this.__preparedStmtOfDeleteAllSubmissions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM survey_submissions";
        return _query;
      }
    };
  }

  /**
   * No extra type converters need to be supplied; all conversion goes through the converters
   * field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllSubmissions() {
    // Rejects calls made from inside a coroutine-based Room transaction on this thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubmissions.acquire();
    __db.beginTransaction();
    try {
      // Removes every submission row; the survey_answers table is not touched here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so the pooled statement goes back even when the delete throws.
      __preparedStmtOfDeleteAllSubmissions.release(_stmt);
    }
  }

  @Override
  public void insertSubmissions(final List<SurveySubmission> submissions) {
    // Runs the base class's insertSubmissions inside one transaction, so everything it writes
    // commits together or rolls back on an exception.
    __db.beginTransaction();
    try {
      super.insertSubmissions(submissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertSubmissions(final List<SurveySubmission> submissions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If an insert throws partway through the list, setTransactionSuccessful is skipped and none
      // of the rows are kept.
      __insertionAdapterOfSurveySubmission.insert(submissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAnswers(final List<CompleteSurveyAnswer> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule for answers: one failing row rolls back the whole list.
      __insertionAdapterOfCompleteSurveyAnswer.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SurveySubmission>> getSubmissionsByMessageId(final String messageId) {
    final String _sql = "SELECT * FROM survey_submissions WHERE messageId = ?";
    // Pooled query with one bound argument; it stays held until the Callable below is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null messageId binds NULL, and since messageId = NULL is never true in SQL, the list is
    // then empty.
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    // The LiveData reruns call whenever survey_submissions changes; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"survey_submissions"}, false, new Callable<List<SurveySubmission>>() {
      @Override
      public List<SurveySubmission> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run; getColumnIndexOrThrow throws if a
          // column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          // Presized to the cursor's row count, so adding the rows never grows the list.
          final List<SurveySubmission> _result = new ArrayList<SurveySubmission>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SurveySubmission _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            // A NULL createdAt column passes null to dateFromMillis instead of reading 0.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = converters.dateFromMillis(_tmp);
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Company _tmpCompany;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = converters.companyFromJson(_tmp_1);
            final Account _tmpAccount;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = converters.accountFromJson(_tmp_2);
            // The argument order is id, createdAt, messageId, company, account, matching the bind
            // order of the insert.
            _item = new SurveySubmission(_tmpId,_tmpCreatedAt,_tmpMessageId,_tmpCompany,_tmpAccount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a converter throws while a row is being built.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this Callable is garbage-collected, because the
        // LiveData may rerun it until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<QuestionSubmissions>> getAnswersByQuestionIds(
      final List<String> questionIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The inner join adds each answer's submission createdAt, company and account; an answer whose
    // submissionId matches no submission is left out.
    _stringBuilder.append("SELECT survey_answers.id, createdAt, questionId, open_answer, single_answer, multi_answer, upload_answer, rating_answer, other_answer, company, account FROM survey_answers JOIN survey_submissions ON survey_answers.submissionId = survey_submissions.id WHERE questionId IN (");
    final int _inputSize = questionIds.size();
    // Example: for ["q1","q2","q3"] this appends "?,?,?", giving IN (?,?,?), and the loop below
    // binds q1, q2 and q3 to arguments 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : questionIds) {
      // A null id binds NULL, which matches no questionId.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Watches both joined tables, so a change to either one refreshes the result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"survey_answers","survey_submissions"}, false, new Callable<List<QuestionSubmissions>>() {
      @Override
      public List<QuestionSubmissions> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // "id" resolves to survey_answers.id, the only id column in the select list.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "open_answer");
          final int _cursorIndexOfSingleAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "single_answer");
          final int _cursorIndexOfMultiAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_answer");
          final int _cursorIndexOfUploadAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_answer");
          final int _cursorIndexOfRatingAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_answer");
          final int _cursorIndexOfOtherAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "other_answer");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final List<QuestionSubmissions> _result = new ArrayList<QuestionSubmissions>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuestionSubmissions _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = converters.dateFromMillis(_tmp);
            final String _tmpQuestionId;
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpQuestionId = null;
            } else {
              _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
            }
            final String _tmpOpen_answer;
            if (_cursor.isNull(_cursorIndexOfOpenAnswer)) {
              _tmpOpen_answer = null;
            } else {
              _tmpOpen_answer = _cursor.getString(_cursorIndexOfOpenAnswer);
            }
            final Integer _tmpSingle_answer;
            if (_cursor.isNull(_cursorIndexOfSingleAnswer)) {
              _tmpSingle_answer = null;
            } else {
              // Read as an int, while the insert adapter wrote it with bindLong.
              _tmpSingle_answer = _cursor.getInt(_cursorIndexOfSingleAnswer);
            }
            final List<Integer> _tmpMulti_answer;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMultiAnswer)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMultiAnswer);
            }
            _tmpMulti_answer = converters.integersFromJson(_tmp_1);
            final List<File> _tmpUpload_answer;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUploadAnswer)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUploadAnswer);
            }
            _tmpUpload_answer = converters.filesFromJson(_tmp_2);
            final List<RowAnswer> _tmpRating_answer;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRatingAnswer)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRatingAnswer);
            }
            _tmpRating_answer = converters.rowAnswersFromJson(_tmp_3);
            final String _tmpOther_answer;
            if (_cursor.isNull(_cursorIndexOfOtherAnswer)) {
              _tmpOther_answer = null;
            } else {
              _tmpOther_answer = _cursor.getString(_cursorIndexOfOtherAnswer);
            }
            final Company _tmpCompany;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = converters.companyFromJson(_tmp_4);
            final Account _tmpAccount;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = converters.accountFromJson(_tmp_5);
            // The constructor takes multi, rating and then single, an order that differs from the
            // SELECT column order; keep the arguments aligned if either one changes.
            _item_1 = new QuestionSubmissions(_tmpId,_tmpCreatedAt,_tmpQuestionId,_tmpOpen_answer,_tmpMulti_answer,_tmpRating_answer,_tmpSingle_answer,_tmpUpload_answer,_tmpOther_answer,_tmpCompany,_tmpAccount);
            _result.add(_item_1);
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
