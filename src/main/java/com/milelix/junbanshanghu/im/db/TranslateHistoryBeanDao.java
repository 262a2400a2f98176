/*
 * Maps TranslateHistoryBean objects to rows of the TRANSLATE_HISTORY_BEAN SQLite table and back,
 * as a greenDAO AbstractDao keyed by a Long row id. The Properties class fixes each field's
 * ordinal and column name. createTable lays out the columns in that same order. Both bindValues
 * methods write each field into statement slot ordinal + 1, and both readEntity methods read the
 * cursor column at offset + ordinal. These four orderings must stay in step, so adding, removing
 * or moving a field means editing all of them together. The inherited AbstractDao insert, update,
 * load and query paths call these hooks, and after an insert updateKeyAfterInsert writes the new
 * row id back into the entity.
 */
package com.milelix.junbanshanghu.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TRANSLATE_HISTORY_BEAN".
*/
public class TranslateHistoryBeanDao extends AbstractDao<TranslateHistoryBean, Long> {

    /**
     * Name of the backing table. createTable and dropTable spell the quoted name out themselves
     * instead of using this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "TRANSLATE_HISTORY_BEAN";

    /**
     * Properties of entity TranslateHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order: the ordinal, the Java type, the entity field name,
         * whether it is the primary key, and the SQL column name. This is the only key property,
         * at ordinal 0, and its column keeps the lower-case name "_id" while every other column is
         * upper-case.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * From here on every property except State is a nullable String stored in a TEXT column,
         * and a null field ends up as SQL NULL in its column.
         */
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Result = new Property(3, String.class, "result", false, "RESULT");
        public final static Property PicContent = new Property(4, String.class, "picContent", false, "PIC_CONTENT");
        public final static Property PicResult = new Property(5, String.class, "picResult", false, "PIC_RESULT");
        public final static Property PicGeoge = new Property(6, String.class, "picGeoge", false, "PIC_GEOGE");
        public final static Property PicResult1 = new Property(7, String.class, "picResult1", false, "PIC_RESULT1");
        public final static Property PicGeoge1 = new Property(8, String.class, "picGeoge1", false, "PIC_GEOGE1");
        public final static Property FileContent = new Property(9, String.class, "fileContent", false, "FILE_CONTENT");
        public final static Property FileResult = new Property(10, String.class, "fileResult", false, "FILE_RESULT");
        public final static Property FileStatus = new Property(11, String.class, "fileStatus", false, "FILE_STATUS");
        public final static Property FileType = new Property(12, String.class, "fileType", false, "FILE_TYPE");
        /**
         * This is the only primitive property. It is stored as INTEGER NOT NULL holding 1 or 0, so
         * it can never read back as null.
         */
        public final static Property State = new Property(13, boolean.class, "state", false, "STATE");
        public final static Property FromLanguage = new Property(14, String.class, "fromLanguage", false, "FROM_LANGUAGE");
        public final static Property ToLanguage = new Property(15, String.class, "toLanguage", false, "TO_LANGUAGE");
        public final static Property FromLanguageCode = new Property(16, String.class, "fromLanguageCode", false, "FROM_LANGUAGE_CODE");
        public final static Property ToLanguageCode = new Property(17, String.class, "toLanguageCode", false, "TO_LANGUAGE_CODE");
        public final static Property FromLanguageStr = new Property(18, String.class, "fromLanguageStr", false, "FROM_LANGUAGE_STR");
        public final static Property ToLanguageStr = new Property(19, String.class, "toLanguageStr", false, "TO_LANGUAGE_STR");
        public final static Property FileKey = new Property(20, String.class, "fileKey", false, "FILE_KEY");
        public final static Property FileSize = new Property(21, String.class, "fileSize", false, "FILE_SIZE");
        public final static Property ShowType = new Property(22, String.class, "showType", false, "SHOW_TYPE");
        public final static Property SourceFile = new Property(23, String.class, "sourceFile", false, "SOURCE_FILE");
        public final static Property SourceFileTitle = new Property(24, String.class, "sourceFileTitle", false, "SOURCE_FILE_TITLE");
        public final static Property SourceFileType = new Property(25, String.class, "sourceFileType", false, "SOURCE_FILE_TYPE");
        public final static Property TargetFile = new Property(26, String.class, "targetFile", false, "TARGET_FILE");
        public final static Property TargetFileTitle = new Property(27, String.class, "targetFileTitle", false, "TARGET_FILE_TITLE");
        public final static Property TargetFileType = new Property(28, String.class, "targetFileType", false, "TARGET_FILE_TYPE");
        /**
         * This is the highest ordinal, 29, so a row has 30 columns and bindValues uses statement
         * slots 1 through 30.
         */
        public final static Property LocalUrl = new Property(29, String.class, "localUrl", false, "LOCAL_URL");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public TranslateHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession it belongs to, passed up to AbstractDao together with the
     * table configuration.
     */
    public TranslateHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields "CREATE TABLE IF NOT EXISTS ...", which makes repeated calls
        // harmless when the table is already there. Passing false adds nothing, so SQLite throws
        // if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the SQLite rowid and SQLite
        // picks a new, never-reused value whenever an insert leaves it NULL. Each trailing comment
        // gives the ordinal that Properties and the cursor offsets rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSLATE_HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TYPE\" TEXT," + // 1: type
                "\"CONTENT\" TEXT," + // 2: content
                "\"RESULT\" TEXT," + // 3: result
                "\"PIC_CONTENT\" TEXT," + // 4: picContent
                "\"PIC_RESULT\" TEXT," + // 5: picResult
                "\"PIC_GEOGE\" TEXT," + // 6: picGeoge
                "\"PIC_RESULT1\" TEXT," + // 7: picResult1
                "\"PIC_GEOGE1\" TEXT," + // 8: picGeoge1
                "\"FILE_CONTENT\" TEXT," + // 9: fileContent
                "\"FILE_RESULT\" TEXT," + // 10: fileResult
                "\"FILE_STATUS\" TEXT," + // 11: fileStatus
                "\"FILE_TYPE\" TEXT," + // 12: fileType
                "\"STATE\" INTEGER NOT NULL ," + // 13: state
                "\"FROM_LANGUAGE\" TEXT," + // 14: fromLanguage
                "\"TO_LANGUAGE\" TEXT," + // 15: toLanguage
                "\"FROM_LANGUAGE_CODE\" TEXT," + // 16: fromLanguageCode
                "\"TO_LANGUAGE_CODE\" TEXT," + // 17: toLanguageCode
                "\"FROM_LANGUAGE_STR\" TEXT," + // 18: fromLanguageStr
                "\"TO_LANGUAGE_STR\" TEXT," + // 19: toLanguageStr
                "\"FILE_KEY\" TEXT," + // 20: fileKey
                "\"FILE_SIZE\" TEXT," + // 21: fileSize
                "\"SHOW_TYPE\" TEXT," + // 22: showType
                "\"SOURCE_FILE\" TEXT," + // 23: sourceFile
                "\"SOURCE_FILE_TITLE\" TEXT," + // 24: sourceFileTitle
                "\"SOURCE_FILE_TYPE\" TEXT," + // 25: sourceFileType
                "\"TARGET_FILE\" TEXT," + // 26: targetFile
                "\"TARGET_FILE_TITLE\" TEXT," + // 27: targetFileTitle
                "\"TARGET_FILE_TYPE\" TEXT," + // 28: targetFileType
                "\"LOCAL_URL\" TEXT);"); // 29: localUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite throw; with true
        // the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATE_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies an entity's fields into a prepared statement through greenDAO's Database abstraction,
     * using slot ordinal + 1. For example, type has ordinal 1 and goes to slot 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslateHistoryBean entity) {
        // Prepared statements are reused across entities, and null fields below are skipped rather
        // than bound. Clearing first makes every skipped slot NULL. Without it, a slot would keep
        // the value from the previous entity bound to this statement.
        stmt.clearBindings();
 
        // A null _id leaves slot 1 NULL, which on insert lets SQLite assign the next AUTOINCREMENT
        // id. A set _id is written as given.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(4, result);
        }
 
        String picContent = entity.getPicContent();
        if (picContent != null) {
            stmt.bindString(5, picContent);
        }
 
        String picResult = entity.getPicResult();
        if (picResult != null) {
            stmt.bindString(6, picResult);
        }
 
        String picGeoge = entity.getPicGeoge();
        if (picGeoge != null) {
            stmt.bindString(7, picGeoge);
        }
 
        String picResult1 = entity.getPicResult1();
        if (picResult1 != null) {
            stmt.bindString(8, picResult1);
        }
 
        String picGeoge1 = entity.getPicGeoge1();
        if (picGeoge1 != null) {
            stmt.bindString(9, picGeoge1);
        }
 
        String fileContent = entity.getFileContent();
        if (fileContent != null) {
            stmt.bindString(10, fileContent);
        }
 
        String fileResult = entity.getFileResult();
        if (fileResult != null) {
            stmt.bindString(11, fileResult);
        }
 
        String fileStatus = entity.getFileStatus();
        if (fileStatus != null) {
            stmt.bindString(12, fileStatus);
        }
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(13, fileType);
        }
        // State is always bound because its column is NOT NULL. true becomes 1 and false becomes
        // 0.
        stmt.bindLong(14, entity.getState() ? 1L: 0L);
 
        String fromLanguage = entity.getFromLanguage();
        if (fromLanguage != null) {
            stmt.bindString(15, fromLanguage);
        }
 
        String toLanguage = entity.getToLanguage();
        if (toLanguage != null) {
            stmt.bindString(16, toLanguage);
        }
 
        String fromLanguageCode = entity.getFromLanguageCode();
        if (fromLanguageCode != null) {
            stmt.bindString(17, fromLanguageCode);
        }
 
        String toLanguageCode = entity.getToLanguageCode();
        if (toLanguageCode != null) {
            stmt.bindString(18, toLanguageCode);
        }
 
        String fromLanguageStr = entity.getFromLanguageStr();
        if (fromLanguageStr != null) {
            stmt.bindString(19, fromLanguageStr);
        }
 
        String toLanguageStr = entity.getToLanguageStr();
        if (toLanguageStr != null) {
            stmt.bindString(20, toLanguageStr);
        }
 
        String fileKey = entity.getFileKey();
        if (fileKey != null) {
            stmt.bindString(21, fileKey);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(22, fileSize);
        }
 
        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(23, showType);
        }
 
        String sourceFile = entity.getSourceFile();
        if (sourceFile != null) {
            stmt.bindString(24, sourceFile);
        }
 
        String sourceFileTitle = entity.getSourceFileTitle();
        if (sourceFileTitle != null) {
            stmt.bindString(25, sourceFileTitle);
        }
 
        String sourceFileType = entity.getSourceFileType();
        if (sourceFileType != null) {
            stmt.bindString(26, sourceFileType);
        }
 
        String targetFile = entity.getTargetFile();
        if (targetFile != null) {
            stmt.bindString(27, targetFile);
        }
 
        String targetFileTitle = entity.getTargetFileTitle();
        if (targetFileTitle != null) {
            stmt.bindString(28, targetFileTitle);
        }
 
        String targetFileType = entity.getTargetFileType();
        if (targetFileType != null) {
            stmt.bindString(29, targetFileType);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            // localUrl has ordinal 29, so it goes to slot 30, the last slot.
            stmt.bindString(30, localUrl);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, but for a raw Android SQLiteStatement.
     * Both methods must list the same fields in the same slots, or the two statement kinds would
     * write different rows for the same entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslateHistoryBean entity) {
        // Resets the statement so that null fields skipped below bind as NULL and no value is
        // carried over from the previously bound entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(4, result);
        }
 
        String picContent = entity.getPicContent();
        if (picContent != null) {
            stmt.bindString(5, picContent);
        }
 
        String picResult = entity.getPicResult();
        if (picResult != null) {
            stmt.bindString(6, picResult);
        }
 
        String picGeoge = entity.getPicGeoge();
        if (picGeoge != null) {
            stmt.bindString(7, picGeoge);
        }
 
        String picResult1 = entity.getPicResult1();
        if (picResult1 != null) {
            stmt.bindString(8, picResult1);
        }
 
        String picGeoge1 = entity.getPicGeoge1();
        if (picGeoge1 != null) {
            stmt.bindString(9, picGeoge1);
        }
 
        String fileContent = entity.getFileContent();
        if (fileContent != null) {
            stmt.bindString(10, fileContent);
        }
 
        String fileResult = entity.getFileResult();
        if (fileResult != null) {
            stmt.bindString(11, fileResult);
        }
 
        String fileStatus = entity.getFileStatus();
        if (fileStatus != null) {
            stmt.bindString(12, fileStatus);
        }
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(13, fileType);
        }
        // Written as 1 or 0 in every case, matching the NOT NULL INTEGER column.
        stmt.bindLong(14, entity.getState() ? 1L: 0L);
 
        String fromLanguage = entity.getFromLanguage();
        if (fromLanguage != null) {
            stmt.bindString(15, fromLanguage);
        }
 
        String toLanguage = entity.getToLanguage();
        if (toLanguage != null) {
            stmt.bindString(16, toLanguage);
        }
 
        String fromLanguageCode = entity.getFromLanguageCode();
        if (fromLanguageCode != null) {
            stmt.bindString(17, fromLanguageCode);
        }
 
        String toLanguageCode = entity.getToLanguageCode();
        if (toLanguageCode != null) {
            stmt.bindString(18, toLanguageCode);
        }
 
        String fromLanguageStr = entity.getFromLanguageStr();
        if (fromLanguageStr != null) {
            stmt.bindString(19, fromLanguageStr);
        }
 
        String toLanguageStr = entity.getToLanguageStr();
        if (toLanguageStr != null) {
            stmt.bindString(20, toLanguageStr);
        }
 
        String fileKey = entity.getFileKey();
        if (fileKey != null) {
            stmt.bindString(21, fileKey);
        }
 
        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(22, fileSize);
        }
 
        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(23, showType);
        }
 
        String sourceFile = entity.getSourceFile();
        if (sourceFile != null) {
            stmt.bindString(24, sourceFile);
        }
 
        String sourceFileTitle = entity.getSourceFileTitle();
        if (sourceFileTitle != null) {
            stmt.bindString(25, sourceFileTitle);
        }
 
        String sourceFileType = entity.getSourceFileType();
        if (sourceFileType != null) {
            stmt.bindString(26, sourceFileType);
        }
 
        String targetFile = entity.getTargetFile();
        if (targetFile != null) {
            stmt.bindString(27, targetFile);
        }
 
        String targetFileTitle = entity.getTargetFileTitle();
        if (targetFileTitle != null) {
            stmt.bindString(28, targetFileTitle);
        }
 
        String targetFileType = entity.getTargetFileType();
        if (targetFileType != null) {
            stmt.bindString(29, targetFileType);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(30, localUrl);
        }
    }

    /**
     * Reads only the primary key of the row, from the column at offset. The offset lets the
     * entity's columns begin partway along a cursor row whose earlier columns belong to something
     * else.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, and the boxed long otherwise.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 30 columns that start at offset.
     */
    @Override
    public TranslateHistoryBean readEntity(Cursor cursor, int offset) {
        // Arguments go to the TranslateHistoryBean constructor in ordinal order. Every column
        // except state turns SQL NULL into a Java null, and state is not null-checked because its
        // column is NOT NULL. For example, a stored 1 at offset + 13 gives state true, and a
        // stored 0 gives false.
        TranslateHistoryBean entity = new TranslateHistoryBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // result
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picContent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // picResult
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // picGeoge
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // picResult1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // picGeoge1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fileContent
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fileResult
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fileStatus
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fileType
            cursor.getShort(offset + 13) != 0, // state
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // fromLanguage
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // toLanguage
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fromLanguageCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // toLanguageCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // fromLanguageStr
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // toLanguageStr
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // fileKey
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fileSize
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // showType
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // sourceFile
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // sourceFileTitle
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // sourceFileType
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // targetFile
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // targetFileTitle
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // targetFileType
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // localUrl
        );
        // The returned entity is a new object and has not been compared with any instance already
        // held elsewhere.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, using the same offsets and
     * null handling as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, TranslateHistoryBean entity, int offset) {
        // _id is overwritten as well, so if a row from another key is read into this entity, the
        // entity takes on that row's identity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResult(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPicResult(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPicGeoge(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPicResult1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPicGeoge1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileResult(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFileStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFileType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // getShort followed by != 0 turns any non-zero stored value into true. For example, 1
        // gives true and 0 gives false.
        entity.setState(cursor.getShort(offset + 13) != 0);
        entity.setFromLanguage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setToLanguage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFromLanguageCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setToLanguageCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFromLanguageStr(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setToLanguageStr(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFileKey(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFileSize(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShowType(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSourceFile(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSourceFileTitle(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSourceFileType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTargetFile(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTargetFileTitle(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTargetFileType(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // localUrl is the last field, at offset + 29, which matches slot 30 in bindValues.
        entity.setLocalUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /**
     * Runs after an insert with the row id SQLite returned. The id is stored into the entity so
     * that later update and delete calls can find the row. For example, a rowId of 42 sets _id to
     * 42 and returns 42 boxed as a Long.
     */
    @Override
    protected final Long updateKeyAfterInsert(TranslateHistoryBean entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Gives the entity's primary key, or null when the entity itself is null or has no _id yet.
     */
    @Override
    public Long getKey(TranslateHistoryBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries an id, meaning it has been inserted or was loaded
     * from the table. Unlike getKey, it calls get_id directly, so the entity passed in must be
     * non-null.
     */
    @Override    
    public boolean hasKey(TranslateHistoryBean entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true declares that this entity's fields can be set after construction, which is
     * what the three-argument readEntity does when it overwrites an existing instance.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
