/*
 * Keeps search strings in the records table through a single shared instance. Every method opens a
 * writable database, runs one statement, and closes the database before returning. insertRecord
 * does not check for duplicates; hasRecord lets callers test for an exact match first.
 */
package com.nornelin.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nornelin.bean.RecordBean;
import com.nornelin.database.RecordDbHelper;

import java.util.ArrayList;
import java.util.List;

public class RecordDao {

    private static RecordDao instance;
    private RecordDbHelper dbHelper;

    private RecordDao(Context context) {
        dbHelper = new RecordDbHelper(context);
    }

    /**
     * Created lazily from the first context passed in; the contexts from later calls are ignored.
     */
    public static RecordDao getInstance(Context context) {
        if (instance == null) {
            instance = new RecordDao(context);
        }
        return instance;
    }

    public void insertRecord(String record) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", record);
        // The row id or -1 returned by insert is discarded, so a failed insert goes unnoticed.
        db.insert("records", null, values);
        db.close();
    }

    public void clearRecords() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from records";
        db.execSQL(sql);
        db.close();
    }

    public List<RecordBean> searchRecords(String keyword) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Wrapping the keyword in % matches it anywhere in the name, so "ab" finds "cab". A % or _
        // typed by the user also acts as a wildcard. A null keyword becomes the text "null".
        // Results come newest first.
        Cursor cursor = db.rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + keyword + "%"});
        List<RecordBean> recordBeen = new ArrayList<>();
        while (cursor.moveToNext()) {
            RecordBean recordBean = new RecordBean();
            recordBean.setmRecordContent(cursor.getString(cursor.getColumnIndex("name")));
            recordBeen.add(recordBean);
        }
        //关闭资源
        cursor.close();
        db.close();
        return recordBeen;
    }

    public boolean hasRecord(String record) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select id as _id,name from records where name =?", new String[]{record});
        // True when at least one row matches the whole string exactly.
        boolean found = cursor.moveToNext();
        cursor.close();
        db.close();
        return found;
    }

}
