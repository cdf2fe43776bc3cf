/*
 * Keeps store search strings in the recordsStore table through a single shared instance. Every
 * method opens a writable database, runs one statement, and closes it again. Results come back as
 * RecordBean holding only the text. insertStore does not check for duplicates; hasStore tests for
 * an exact match.
 */
package com.nornelin.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nornelin.bean.RecordBean;
import com.nornelin.database.RecordStoreDbHelper;

import java.util.ArrayList;
import java.util.List;

public class RecordStoreDao {

    private static RecordStoreDao instance;
    private RecordStoreDbHelper dbHelper;

    private RecordStoreDao(Context context) {
        dbHelper = new RecordStoreDbHelper(context);
    }

    /**
     * Created lazily from the first context passed in; later contexts are ignored.
     */
    public static RecordStoreDao getInstance(Context context) {
        if (instance == null) {
            instance = new RecordStoreDao(context);
        }
        return instance;
    }

    public void insertStore(String storeName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("storeName", storeName);
        // The row id or -1 returned by insert is discarded, so a failed insert goes unnoticed.
        db.insert("recordsStore", null, values);
        db.close();
    }

    public void  clearStores(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from recordsStore";
        db.execSQL(sql);
        db.close();
    }

    public List<RecordBean> searchStores(String keyword){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Wrapping the keyword in % matches it anywhere in storeName, so "mart" finds "Supermart".
        // A % or _ in the keyword also acts as a wildcard. Rows come newest first by id.
        Cursor cursor =db.rawQuery("select id as _id,storeName from recordsStore where storeName like ? order by id desc ", new String[]{"%" + keyword + "%"});
        List<RecordBean> recordBeen = new ArrayList<>();
        while (cursor.moveToNext()) {
            RecordBean recordBean = new RecordBean();
            recordBean.setmRecordContent(cursor.getString(cursor.getColumnIndex("storeName")));
            recordBeen.add(recordBean);
        }
        cursor.close();
        db.close();
        return recordBeen;
    }

    public boolean hasStore(String storeName){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor =db.rawQuery("select id as _id,storeName from recordsStore where storeName =?",new String[]{storeName});
        // True when at least one row's storeName equals the argument exactly; the comparison is
        // case-sensitive.
        boolean found = cursor.moveToNext();
        cursor.close();
        db.close();
        return found;
    }
}
