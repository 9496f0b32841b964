/*
 * Holds the SQLite schema of the user table that UserManager reads and writes: the column and
 * table names, the create statement, and the ALTER statements that upgrade older databases. The
 * database helper is expected to call onCreate, onUpgrade and onDelete, which run the SQL directly
 * on the database they are given.
 */
package com.is.android.domain.user.datasource;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.is.android.views.user.Provider;

public class UserTable {

    /**
     * As the integer primary key, this column is SQLite's rowid, so it is the id returned by
     * insert.
     */
    public static final String COL_ID = "_ID";
    public static final String COL_FIRSTNAME = "_FIRSTNAME";
    public static final String COL_LASTNAME = "_LASTNAME";
    public static final String COL_EMAIL = "_EMAIL";
    public static final String COL_TEL = "_TEL";
    public static final String COL_PASS = "_PASS";
    public static final String COL_PHOTO = "_PHOTO";
    public static final String COL_USER_ID = "_USER_ID";
    public static final String COL_IMAGEPHOTO = "_IMAGEPHOTO";
    public static final String COL_ADDRESS = "_ADDRESS";
    public static final String COL_POSTALCODE = "_POSTALCODE";
    public static final String COL_CITY = "_CITY";
    public static final String COL_HAS_WALLET = "_HAS_WALLET";
    public static final String COL_TOKENTYPE = "_TOKENTYPE";
    public static final String COL_TOKEN = "_TOKEN";
    public static final String COL_REFRESHTOKEN = "_REFRESHTOKEN";
    public static final String COL_SCOPE = "_SCOPE";
    public static final String COL_COMMUNITY_IDS = "_COMMUNITY_IDS";
    public static final String COL_SOCIAL_LOGIN_PROVIDER = "_SOCIAL_LOGIN_PROVIDER";

    public static final String TABLE_USER = "usertable";

    private static final String DATABASE_ALTER_USER_TABLE_VERSION_23 = "ALTER TABLE " + TABLE_USER + " ADD COLUMN " +
            COL_COMMUNITY_IDS + " text;";

    private static final String DATABASE_ALTER_USER_TABLE_VERSION_33 = "ALTER TABLE " + TABLE_USER + " ADD COLUMN " +
            COL_SOCIAL_LOGIN_PROVIDER + " text DEFAULT '" + Provider.CLASSIC + "';";

    private static final String DATABASE_ALTER_USER_TABLE_VERSION_38 = "ALTER TABLE " + TABLE_USER + " ADD COLUMN " +
            COL_HAS_WALLET + " integer;";

    //
    // Database creation sql statement
    //
    private static final String TABLE_CREATE = "create table " + TABLE_USER + "(" +
            COL_ID + " integer primary key, " + COL_FIRSTNAME + " text, " + COL_LASTNAME
            + " text, " + COL_EMAIL + " text not null," + COL_TEL + " text, " + COL_PASS + " text, "
            + COL_PHOTO + " blob, " + COL_USER_ID + " integer, " + COL_IMAGEPHOTO + " text,"
            + COL_ADDRESS + " text," + COL_POSTALCODE + " text," + COL_CITY + " text,"
            + COL_HAS_WALLET + " integer,"
            + COL_TOKENTYPE + " text,"
            + COL_TOKEN + " text,"
            + COL_REFRESHTOKEN + " text,"
            + COL_SCOPE + " text,"
            + COL_COMMUNITY_IDS + " text,"
            + COL_SOCIAL_LOGIN_PROVIDER + " text DEFAULT '" + Provider.CLASSIC + "'"
            + ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(TABLE_CREATE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The message speaks of destroying data, but the steps below only add columns and keep
        // existing rows.
        Log.w(UserTable.class.getName(), "Upgrading database from version " + oldVersion
                + " to " + newVersion + ", which will destroy all old data");

        // Each check is independent, so every missing step runs in order. For example, oldVersion
        // 30 skips the version-23 step and runs the version-33 and version-38 steps.
        if (oldVersion < 23) {
            database.execSQL(DATABASE_ALTER_USER_TABLE_VERSION_23);
        }

        if (oldVersion < 33) {
            database.execSQL(DATABASE_ALTER_USER_TABLE_VERSION_33);
        }

        if (oldVersion < 38) {
            database.execSQL(DATABASE_ALTER_USER_TABLE_VERSION_38);
        }
    }

    public static void onDelete(SQLiteDatabase db) {
        // Removes every user row but keeps the table and its schema.
        db.execSQL("DELETE FROM " + TABLE_USER);
    }
}
