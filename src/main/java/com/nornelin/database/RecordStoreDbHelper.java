/*
 * Opens recordStore.db at version 1 and creates the recordsStore table the first time it is
 * opened. RecordStoreDao does its reads and writes through this helper.
 */
package com.nornelin.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordStoreDbHelper extends SQLiteOpenHelper{

    private static String DATABASE_NAME = "recordStore.db";
    private static Integer DATABASE_VERSION = 1;

    public RecordStoreDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The auto-increment id follows insertion order, which searchStores sorts on descending to
        // list the newest first.
        String sql = "create table recordsStore(id integer primary key autoincrement,storeName varchar(200))";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
