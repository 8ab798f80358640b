/*
 * Saves and reads member company records in the `memberCompanies` SQLite table through Room, as
 * the MembersDao implementation. The constructor builds an insert-or-replace adapter and an update
 * adapter. Both flatten a MemberCompanyEntity and its nested Industry, SubIndustry, RetailType,
 * About, Contact and Address objects into 41 columns. Booleans become 1/0, and files, lists, maps
 * and enums become strings through one shared JsonConverters instance. insert and update each run
 * inside their own transaction, observeById returns LiveData that re-reads and rebuilds the nested
 * objects whenever the table changes, and findChainIdById reads one column synchronously. Column
 * order in the SQL text, the bind indexes and the cursor reader must all change together when the
 * schema changes.
 */
package com.ixretec.ixretec.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.json.JsonConverters;
import app.json.MembersDao;

import com.ixretec.ixretec.api.model.About;
import com.ixretec.ixretec.api.model.AboutHours;
import com.ixretec.ixretec.api.model.Address;
import com.ixretec.ixretec.api.model.ChainMeta;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.Industry;
import com.ixretec.ixretec.api.model.MemberCompanyEntity;
import com.ixretec.ixretec.api.model.RetailType;
import com.ixretec.ixretec.api.model.SubIndustry;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements MembersDao on top of the RoomDatabase handed to the constructor. It keeps no cached
 * rows, so every read and write goes straight to the database through the adapters and queries
 * built below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemberCompanyDaoImpl implements MembersDao {
  // Database handle shared by every method: the adapters compile their statements against it,
  // insert and update open transactions on it, and observeById registers with its invalidation
  // tracker so LiveData observers refresh after writes.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so inserting an entity whose id already exists replaces that
  // row instead of failing. The replacement takes all 41 columns from the new entity.
  private final EntityInsertionAdapter<MemberCompanyEntity> __insertionAdapterOfMemberCompanyEntity;

  // Single converter instance used both when binding and when reading rows back. Each pair must be
  // exact inverses for data to round-trip unchanged, for example fileToJson with fileFromJson and
  // companyTypeEnumToName with companyTypeFromName.
  private final JsonConverters __jsonConverters = new JsonConverters();

  // Used only by update(); matches rows by id and rewrites every column, so a partially filled
  // entity overwrites stored values with NULL where its fields are null.
  private final EntityDeletionOrUpdateAdapter<MemberCompanyEntity> __updateAdapterOfMemberCompanyEntity;

  // Only builds adapter objects; no SQL runs here. The insert and update adapters are kept in
  // fields, while the other statement objects created below are discarded once the constructor
  // returns.
  public MemberCompanyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Created but not kept; no method here uses this adapter.
    new EntityInsertionAdapter<ChainMeta>(__db) {
      @Override
      public String createQuery() {
        // Two-column upsert into the `members` table; placeholder 1 takes the id and placeholder 2
        // the chain type name.
        return "INSERT OR REPLACE INTO `members` (`id`,`chainType`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChainMeta value) {
        // SQLite placeholders are 1-based, so index 1 is the first `?`; a null id is bound as SQL
        // NULL rather than skipped, keeping every placeholder filled.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        final String _tmp;
        // The chain type is stored as the string the converter returns; when that string is null
        // the column receives NULL.
        _tmp = __jsonConverters.chainTypeToName(value.getChainType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    this.__insertionAdapterOfMemberCompanyEntity = new EntityInsertionAdapter<MemberCompanyEntity>(__db) {
      @Override
      public String createQuery() {
        // The 41 column names and 41 placeholders are positional: the Nth column receives whatever
        // bind() puts at index N. Adding or reordering a column means renumbering every bind call
        // after it, here and in the update adapter.
        return "INSERT OR REPLACE INTO `memberCompanies` (`id`,`name`,`companyType`,`entityType`,`isGroup`,`isDwelling`,`logoResource`,`logoResourceSquare`,`appUsers`,`covers`,`addressLine`,`chainId`,`indKey`,`indName`,`subindustries`,`subIndKey`,`subIndName`,`retailKey`,`retailName`,`aboutText`,`mission`,`founded`,`hours`,`specialHours`,`hoursComment`,`phone`,`website`,`isWebshop`,`email`,`remark`,`socialMedia`,`street`,`number`,`unit`,`zipcode`,`city`,`state`,`countryCode`,`latitude`,`longitude`,`geohash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberCompanyEntity value) {
        // Each nullable value follows the same rule: null becomes bindNull, otherwise the matching
        // typed bind. Every index from 1 to 41 is bound on every call, so no stale value from a
        // previous use of the compiled statement can leak into this row.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        final String _tmp;
        // The company type enum is stored as the name string from the converter; the reader turns
        // it back with companyTypeFromName.
        _tmp = __jsonConverters.companyTypeEnumToName(value.getCompanyType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        // Entity type goes through its own converter pair, entityTypeToValue here and
        // entityTypeFromValue when reading.
        _tmp_1 = __jsonConverters.entityTypeToValue(value.getEntityType());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        // Boolean fields keep three states: null becomes NULL, true becomes 1 and false becomes 0.
        // The reader maps any nonzero integer back to true, so false is stored as 0 and read back
        // as false, and a stored 5 would also read as true.
        final Integer _tmp_2;
        if (value.getGroup() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getGroup() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getDwelling() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getDwelling() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        final String _tmp_4;
        // The logo file object is stored as JSON text in a single column. A null result from the
        // converter is written as NULL.
        _tmp_4 = __jsonConverters.fileToJson(value.getLogoResource());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        // The square logo uses the same file converter as the regular logo, so both columns share
        // one text format.
        _tmp_5 = __jsonConverters.fileToJson(value.getLogoResourceSquare());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_5);
        }
        final String _tmp_6;
        // The app user collection is serialized to one JSON string. It is not spread over a
        // separate table, so the whole collection is rewritten on every insert.
        _tmp_6 = __jsonConverters.appUsersToJson(value.getAppUsers());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        final String _tmp_7;
        // Cover files are kept as a single JSON string holding the whole list.
        _tmp_7 = __jsonConverters.filesToJson(value.getCovers());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_7);
        }
        // addressLine and chainId are plain strings on the entity itself, separate from the nested
        // Address object bound at indexes 32 to 41.
        if (value.getAddressLine() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getAddressLine());
        }
        if (value.getChainId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getChainId());
        }
        // The nested Industry fills columns 13 to 15. When the whole object is null, all three are
        // set to NULL. On reading, an Industry is rebuilt only if at least one of these three
        // columns is non-NULL, so an Industry whose key, name and sub-industries are all null
        // comes back as null.
        final Industry _tmpSector = value.getSector();
        if (_tmpSector != null) {
          if (_tmpSector.getKey() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpSector.getKey());
          }
          if (_tmpSector.getName() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpSector.getName());
          }
          final String _tmp_8;
          // The sub-industry list inside the Industry is serialized to JSON. It is a separate
          // column from the single SubIndustry stored at indexes 16 and 17.
          _tmp_8 = __jsonConverters.subIndustriesToJson(_tmpSector.getSubindustries());
          if (_tmp_8 == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmp_8);
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
        // The single SubIndustry fills indexes 16 and 17; a null object nulls both, and the reader
        // restores null only when both columns are NULL.
        final SubIndustry _tmpBranche = value.getBranche();
        if (_tmpBranche != null) {
          if (_tmpBranche.getKey() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpBranche.getKey());
          }
          if (_tmpBranche.getName() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpBranche.getName());
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
        }
        // The RetailType key and name occupy indexes 18 and 19 and follow the same null-object
        // rule as the other nested objects.
        final RetailType _tmpRetail = value.getRetail();
        if (_tmpRetail != null) {
          if (_tmpRetail.getKey() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpRetail.getKey());
          }
          if (_tmpRetail.getName() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpRetail.getName());
          }
        } else {
          statement.bindNull(18);
          statement.bindNull(19);
        }
        // The About object spans indexes 20 to 25. When it is null all six are NULL, which the
        // reader treats as "no About".
        final About _tmpAbout = value.getAbout();
        if (_tmpAbout != null) {
          if (_tmpAbout.getAboutText() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpAbout.getAboutText());
          }
          if (_tmpAbout.getMission() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpAbout.getMission());
          }
          if (_tmpAbout.getFounded() == null) {
            statement.bindNull(22);
          } else {
            // founded is bound as an integer column and read back later with getInt into an
            // Integer.
            statement.bindLong(22, _tmpAbout.getFounded());
          }
          final String _tmp_9;
          // Regular opening hours are a map serialized to JSON, and special hours at index 24 are
          // a list serialized to JSON; each has its own converter pair.
          _tmp_9 = __jsonConverters.aboutHoursMapToJson(_tmpAbout.getHours());
          if (_tmp_9 == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_9);
          }
          final String _tmp_10;
          _tmp_10 = __jsonConverters.aboutHoursListToJson(_tmpAbout.getSpecialHours());
          if (_tmp_10 == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_10);
          }
          if (_tmpAbout.getHoursComment() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpAbout.getHoursComment());
          }
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
        }
        // The Contact object spans indexes 26 to 31. isWebshop uses the same null/1/0 encoding as
        // the top-level boolean flags, and social media profiles are stored as JSON.
        final Contact _tmpContact = value.getContact();
        if (_tmpContact != null) {
          if (_tmpContact.getPhone() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpContact.getPhone());
          }
          if (_tmpContact.getWebsite() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpContact.getWebsite());
          }
          final Integer _tmp_11;
          if (_tmpContact.getIsWebshop() == null) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _tmpContact.getIsWebshop() ? 1 : 0;
          }
          if (_tmp_11 == null) {
            statement.bindNull(28);
          } else {
            statement.bindLong(28, _tmp_11);
          }
          if (_tmpContact.getEmail() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpContact.getEmail());
          }
          if (_tmpContact.getRemark() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpContact.getRemark());
          }
          final String _tmp_12;
          _tmp_12 = __jsonConverters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
          if (_tmp_12 == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmp_12);
          }
        } else {
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
        // The Address object spans the last ten placeholders, 32 to 41. Latitude and longitude are
        // bound as doubles, and the rest, including house number and zip code, as text.
        final Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getUnit() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpAddress.getUnit());
          }
          if (_tmpAddress.getZipcode() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpAddress.getZipcode());
          }
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpAddress.getCity());
          }
          if (_tmpAddress.getState() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmpAddress.getState());
          }
          if (_tmpAddress.getCountryCode() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpAddress.getCountryCode());
          }
          if (_tmpAddress.getLatitude() == null) {
            // Coordinates are nullable Doubles; a missing latitude or longitude is NULL rather
            // than 0.0, so a position at 0,0 stays distinct from "unknown".
            statement.bindNull(39);
          } else {
            statement.bindDouble(39, _tmpAddress.getLatitude());
          }
          if (_tmpAddress.getLongitude() == null) {
            statement.bindNull(40);
          } else {
            statement.bindDouble(40, _tmpAddress.getLongitude());
          }
          if (_tmpAddress.getGeohash() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, _tmpAddress.getGeohash());
          }
        } else {
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
      }
    };
    // Update adapter used by update(). Its first 41 bindings mirror the insert adapter exactly,
    // plus one more for the WHERE clause.
    this.__updateAdapterOfMemberCompanyEntity = new EntityDeletionOrUpdateAdapter<MemberCompanyEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint violation aborts the statement and surfaces as an
        // exception. Placeholders 1 to 41 set the columns, including id itself, and placeholder 42
        // selects the row. A row whose id is not in the table is simply not changed; nothing is
        // inserted.
        return "UPDATE OR ABORT `memberCompanies` SET `id` = ?,`name` = ?,`companyType` = ?,`entityType` = ?,`isGroup` = ?,`isDwelling` = ?,`logoResource` = ?,`logoResourceSquare` = ?,`appUsers` = ?,`covers` = ?,`addressLine` = ?,`chainId` = ?,`indKey` = ?,`indName` = ?,`subindustries` = ?,`subIndKey` = ?,`subIndName` = ?,`retailKey` = ?,`retailName` = ?,`aboutText` = ?,`mission` = ?,`founded` = ?,`hours` = ?,`specialHours` = ?,`hoursComment` = ?,`phone` = ?,`website` = ?,`isWebshop` = ?,`email` = ?,`remark` = ?,`socialMedia` = ?,`street` = ?,`number` = ?,`unit` = ?,`zipcode` = ?,`city` = ?,`state` = ?,`countryCode` = ?,`latitude` = ?,`longitude` = ?,`geohash` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberCompanyEntity value) {
        // Indexes 1 to 41 must stay identical to the insert adapter's bind(), since both fill the
        // same column list in the same order.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        final String _tmp;
        _tmp = __jsonConverters.companyTypeEnumToName(value.getCompanyType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __jsonConverters.entityTypeToValue(value.getEntityType());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getGroup() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getGroup() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getDwelling() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getDwelling() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __jsonConverters.fileToJson(value.getLogoResource());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __jsonConverters.fileToJson(value.getLogoResourceSquare());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __jsonConverters.appUsersToJson(value.getAppUsers());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __jsonConverters.filesToJson(value.getCovers());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_7);
        }
        if (value.getAddressLine() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getAddressLine());
        }
        if (value.getChainId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getChainId());
        }
        final Industry _tmpSector = value.getSector();
        if (_tmpSector != null) {
          if (_tmpSector.getKey() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpSector.getKey());
          }
          if (_tmpSector.getName() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpSector.getName());
          }
          final String _tmp_8;
          _tmp_8 = __jsonConverters.subIndustriesToJson(_tmpSector.getSubindustries());
          if (_tmp_8 == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmp_8);
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
        final SubIndustry _tmpBranche = value.getBranche();
        if (_tmpBranche != null) {
          if (_tmpBranche.getKey() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpBranche.getKey());
          }
          if (_tmpBranche.getName() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpBranche.getName());
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
        }
        final RetailType _tmpRetail = value.getRetail();
        if (_tmpRetail != null) {
          if (_tmpRetail.getKey() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpRetail.getKey());
          }
          if (_tmpRetail.getName() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpRetail.getName());
          }
        } else {
          statement.bindNull(18);
          statement.bindNull(19);
        }
        final About _tmpAbout = value.getAbout();
        if (_tmpAbout != null) {
          if (_tmpAbout.getAboutText() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpAbout.getAboutText());
          }
          if (_tmpAbout.getMission() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpAbout.getMission());
          }
          if (_tmpAbout.getFounded() == null) {
            statement.bindNull(22);
          } else {
            statement.bindLong(22, _tmpAbout.getFounded());
          }
          final String _tmp_9;
          _tmp_9 = __jsonConverters.aboutHoursMapToJson(_tmpAbout.getHours());
          if (_tmp_9 == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_9);
          }
          final String _tmp_10;
          _tmp_10 = __jsonConverters.aboutHoursListToJson(_tmpAbout.getSpecialHours());
          if (_tmp_10 == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_10);
          }
          if (_tmpAbout.getHoursComment() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpAbout.getHoursComment());
          }
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
        }
        final Contact _tmpContact = value.getContact();
        if (_tmpContact != null) {
          if (_tmpContact.getPhone() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpContact.getPhone());
          }
          if (_tmpContact.getWebsite() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpContact.getWebsite());
          }
          final Integer _tmp_11;
          if (_tmpContact.getIsWebshop() == null) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _tmpContact.getIsWebshop() ? 1 : 0;
          }
          if (_tmp_11 == null) {
            statement.bindNull(28);
          } else {
            statement.bindLong(28, _tmp_11);
          }
          if (_tmpContact.getEmail() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpContact.getEmail());
          }
          if (_tmpContact.getRemark() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpContact.getRemark());
          }
          final String _tmp_12;
          _tmp_12 = __jsonConverters.socialMediaProfilesToJson(_tmpContact.getSocialMedia());
          if (_tmp_12 == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmp_12);
          }
        } else {
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
        final Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getUnit() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpAddress.getUnit());
          }
          if (_tmpAddress.getZipcode() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpAddress.getZipcode());
          }
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpAddress.getCity());
          }
          if (_tmpAddress.getState() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmpAddress.getState());
          }
          if (_tmpAddress.getCountryCode() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpAddress.getCountryCode());
          }
          if (_tmpAddress.getLatitude() == null) {
            statement.bindNull(39);
          } else {
            statement.bindDouble(39, _tmpAddress.getLatitude());
          }
          if (_tmpAddress.getLongitude() == null) {
            statement.bindNull(40);
          } else {
            statement.bindDouble(40, _tmpAddress.getLongitude());
          }
          if (_tmpAddress.getGeohash() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, _tmpAddress.getGeohash());
          }
        } else {
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
        // The 42nd placeholder is the WHERE id value, taken from the same getId() as index 1, so
        // the id column is set to its current value. A null id binds NULL, and `id = NULL` is
        // never true in SQL, so no row is updated.
        if (value.getId() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, value.getId());
        }
      }
    };
    // Created but not kept; no method here uses these statements.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Would clear every row of the `members` table.
        final String _query = "DELETE FROM members";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Would clear every row of the `memberCompanies` table.
        final String _query = "DELETE FROM memberCompanies";
        return _query;
      }
    };
  }

  // Stores one company, replacing any existing row with the same id, as a single atomic write.
  @Override
  public void insert(final MemberCompanyEntity company) {
    // Room check that this blocking call is not being made from inside a coroutine-based
    // transaction, where it could deadlock or escape that transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction: setTransactionSuccessful marks it for commit, and
    // endTransaction in finally commits or, if insert threw first, rolls back. If the caller
    // already holds a transaction, this nests inside it.
    __db.beginTransaction();
    try {
      // The adapter binds the entity into its compiled INSERT OR REPLACE statement and executes
      // it; the returned row id is not needed here.
      __insertionAdapterOfMemberCompanyEntity.insert(company);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row that has the entity's id; when no such row exists, nothing changes and
  // no error is raised.
  @Override
  public void update(final MemberCompanyEntity company) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds and executes the UPDATE and returns the number of affected rows, 0 or 1 for
      // a unique id. This method discards that count, so callers cannot tell whether a row
      // matched.
      __updateAdapterOfMemberCompanyEntity.handle(company);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns LiveData holding the company with the given id, or null when no such row exists. The
  // query re-runs after every change to `memberCompanies` while the LiveData is observed.
  @Override
  public LiveData<MemberCompanyEntity> observeById(final String id) {
    final String _sql = "SELECT * FROM memberCompanies WHERE id = ?";
    // Takes a pooled query object sized for one argument. It stays bound for the LiveData's whole
    // life, because each refresh re-executes the same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Watches only the `memberCompanies` table. The false flag means the query is not wrapped in a
    // transaction. The Callable runs off the main thread each time the table is invalidated, so
    // writes through insert() or update() trigger a fresh value for observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"memberCompanies"}, false, new Callable<MemberCompanyEntity>() {
      @Override
      public MemberCompanyEntity call() throws Exception {
        // Executes the bound SELECT with no cancellation signal; the cursor is closed in finally
        // after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the reader does not depend on
          // the table's physical column order. If any named column is missing, for example after a
          // schema change without a migration, the lookup throws instead of silently reading wrong
          // data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroup");
          final int _cursorIndexOfDwelling = CursorUtil.getColumnIndexOrThrow(_cursor, "isDwelling");
          final int _cursorIndexOfLogoResource = CursorUtil.getColumnIndexOrThrow(_cursor, "logoResource");
          final int _cursorIndexOfLogoResourceSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "logoResourceSquare");
          final int _cursorIndexOfAppUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "appUsers");
          final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "indKey");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "indName");
          final int _cursorIndexOfSubindustries = CursorUtil.getColumnIndexOrThrow(_cursor, "subindustries");
          final int _cursorIndexOfKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subIndKey");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subIndName");
          final int _cursorIndexOfKey_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "retailKey");
          final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "retailName");
          final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfMission = CursorUtil.getColumnIndexOrThrow(_cursor, "mission");
          final int _cursorIndexOfFounded = CursorUtil.getColumnIndexOrThrow(_cursor, "founded");
          final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfSpecialHours = CursorUtil.getColumnIndexOrThrow(_cursor, "specialHours");
          final int _cursorIndexOfHoursComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursComment");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfIsWebshop = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebshop");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfSocialMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "socialMedia");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          final MemberCompanyEntity _result;
          // Only the first row is read; if several rows shared an id, the others would be ignored.
          // No row leads to a null result.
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCompanyType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCompanyType);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEntityType);
            }
            // Decodes the tri-state flag written as NULL, 0 or 1: NULL stays null, and any other
            // integer becomes true unless it is 0.
            final Boolean _tmpGroup;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfGroup);
            }
            if (_tmp_2 == null) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _tmp_2 != 0;
            }
            final Boolean _tmpDwelling;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDwelling)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDwelling);
            }
            if (_tmp_3 == null) {
              _tmpDwelling = null;
            } else {
              _tmpDwelling = _tmp_3 != 0;
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLogoResource)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLogoResource);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLogoResourceSquare)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLogoResourceSquare);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAppUsers)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAppUsers);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCovers);
            }
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            final String _tmpChainId;
            if (_cursor.isNull(_cursorIndexOfChainId)) {
              _tmpChainId = null;
            } else {
              _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
            }
            final Industry _tmpSector;
            // The Industry is treated as absent only when all three of its columns are NULL. If
            // any one has a value, a new Industry is built and the NULL columns become null
            // fields.
            if ((_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfSubindustries))) {
              _tmpSector = null;
            } else {
              _tmpSector = new Industry();
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
              }
              _tmpSector.setKey(_tmpKey);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              _tmpSector.setName(_tmpName_1);
              final List<SubIndustry> _tmpSubindustries;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSubindustries)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfSubindustries);
              }
              // The JSON string, or null when the column is NULL, goes to the converter. What it
              // returns for null, such as null or an empty list, depends on JsonConverters.
              _tmpSubindustries = __jsonConverters.subIndustriesFromJson(_tmp_8);
              _tmpSector.setSubindustries(_tmpSubindustries);
            }
            final SubIndustry _tmpBranche;
            // The SubIndustry is rebuilt unless both of its columns are NULL.
            if ((_cursor.isNull(_cursorIndexOfKey_1) && _cursor.isNull(_cursorIndexOfName_2))) {
              _tmpBranche = null;
            } else {
              _tmpBranche = new SubIndustry();
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfKey_1)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey_1);
              }
              _tmpBranche.setKey(_tmpKey_1);
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
              }
              _tmpBranche.setName(_tmpName_2);
            }
            final RetailType _tmpRetail;
            // RetailType follows the same rule: null only when both key and name columns are NULL.
            if ((_cursor.isNull(_cursorIndexOfKey_2) && _cursor.isNull(_cursorIndexOfName_3))) {
              _tmpRetail = null;
            } else {
              _tmpRetail = new RetailType();
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfKey_2)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfKey_2);
              }
              _tmpRetail.setKey(_tmpKey_2);
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfName_3)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
              }
              _tmpRetail.setName(_tmpName_3);
            }
            final About _tmpAbout;
            // About is null only if all six of its columns are NULL. One non-NULL field, such as
            // hoursComment alone, produces an About object with every other field null.
            if ((_cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfMission) && _cursor.isNull(_cursorIndexOfFounded) && _cursor.isNull(_cursorIndexOfHours) && _cursor.isNull(_cursorIndexOfSpecialHours) && _cursor.isNull(_cursorIndexOfHoursComment))) {
              _tmpAbout = null;
            } else {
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
                // founded is read as an int, the type it is held in on About.
                _tmpFounded = _cursor.getInt(_cursorIndexOfFounded);
              }
              _tmpAbout.setFounded(_tmpFounded);
              final Map<String, AboutHours> _tmpHours;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfHours)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfHours);
              }
              // Opening hours come back from JSON as a map of AboutHours values, and special hours
              // below come back as a list, via their matching converters.
              _tmpHours = __jsonConverters.aboutHoursMapFromJson(_tmp_9);
              _tmpAbout.setHours(_tmpHours);
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSpecialHours)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSpecialHours);
              }
              _tmpAbout.setSpecialHours(__jsonConverters.aboutHoursListFromJson(_tmp_10));
              final String _tmpHoursComment;
              if (_cursor.isNull(_cursorIndexOfHoursComment)) {
                _tmpHoursComment = null;
              } else {
                _tmpHoursComment = _cursor.getString(_cursorIndexOfHoursComment);
              }
              _tmpAbout.setHoursComment(_tmpHoursComment);
            }
            final Contact _tmpContact;
            // Contact is rebuilt when any of its six columns is non-NULL. isWebshop is decoded
            // with the same nonzero-means-true rule as the top-level flags.
            if ((_cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfIsWebshop) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfSocialMedia))) {
              _tmpContact = null;
            } else {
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
              _tmpContact.setSocialMedia(__jsonConverters.socialMediaProfilesFromJson(_tmp_12));
            }
            final Address _tmpAddress;
            // Address is absent only when all ten of its columns are NULL, so a row with just
            // coordinates still yields an Address with null street fields.
            if ((_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash))) {
              _tmpAddress = null;
            } else {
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
                // getDouble is reached only after isNull has ruled out NULL, so a missing
                // coordinate becomes null rather than 0.0.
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
            }
            // Nested objects are attached after they are fully built. Top-level converted fields
            // such as company type, logos, app users and covers are decoded here from the raw
            // strings read above.
            _result = new MemberCompanyEntity();
            _result.setId(_tmpId);
            _result.setName(_tmpName);
            _result.setCompanyType(__jsonConverters.companyTypeFromName(_tmp));
            _result.setEntityType(__jsonConverters.entityTypeFromValue(_tmp_1));
            _result.setGroup(_tmpGroup);
            _result.setDwelling(_tmpDwelling);
            _result.setLogoResource(__jsonConverters.fileFromJson(_tmp_4));
            _result.setLogoResourceSquare(__jsonConverters.fileFromJson(_tmp_5));
            _result.setAppUsers(__jsonConverters.appUsersFromJson(_tmp_6));
            _result.setCovers(__jsonConverters.filesFromJson(_tmp_7));
            _result.setAddressLine(_tmpAddressLine);
            _result.setChainId(_tmpChainId);
            _result.setSector(_tmpSector);
            _result.setBranche(_tmpBranche);
            _result.setRetail(_tmpRetail);
            _result.setAbout(_tmpAbout);
            _result.setContact(_tmpContact);
            _result.setAddress(_tmpAddress);
          } else {
            // No matching row: the LiveData emits null instead of an empty entity.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement is not released, because later
          // invalidations re-run it.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this Callable is finalized, that is after the
      // LiveData and its query can no longer be reached, because every refresh needs the bound
      // statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous lookup of one company's chainId; it blocks the calling thread. It returns null
  // both when no row has this id and when the row's chainId is NULL, so callers cannot tell those
  // cases apart.
  @Override
  public String findChainIdById(final String id) {
    // Selects a single column, so the reader below uses column index 0 instead of looking the
    // column up by name.
    final String _sql = "SELECT chainId FROM memberCompanies WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in observeById, a null id binds NULL and matches nothing, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Same blocking-call check as insert and update, made before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; an empty result gives null.
      if (_cursor.moveToFirst()) {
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
      // This statement is used once, so it goes back to the pool right after the cursor closes,
      // unlike the long-lived statement in observeById.
      _statement.release();
    }
  }

  // Reports that this DAO needs no extra type converters supplied when the database is built;
  // JsonConverters is created directly in a field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
