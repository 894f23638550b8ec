/*
 * Resolves each URI to a table by matching its path against DBSchema.TABLES, then hands the call
 * to the SQLite database with the caller's projection, selection and values as they are. The match
 * code registered for a path is its index in TABLES, so table() turns a match back into the name.
 */
package com.jaldavik.virginusagemeter.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Content provider behind the {@link DBSchema} URIs: each URI path names one table of the {@link DBHelper} database.
 */
public class UsageContentProvider extends ContentProvider {

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Example: the path prepaid_balance is registered with code 10, its index in TABLES, and
        // table() maps 10 back to that name.
        for (int i = 0; i < DBSchema.TABLES.length; i++) {
            MATCHER.addURI(DBSchema.AUTHORITY, DBSchema.TABLES[i], i);
        }
    }

    private DBHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Returns true without opening the database. getDatabase() opens it on first use.
        return true;
    }

    // The helper is made on first use, so that a database failure stops only the jobs that use it.
    protected synchronized SQLiteDatabase getDatabase() {
        // The method is synchronized, so concurrent first calls create only one helper.
        if (dbHelper == null) {
            dbHelper = new DBHelper(getContext());
        }
        return dbHelper.getWritableDatabase();
    }

    private static String table(Uri uri) {
        int match = MATCHER.match(uri);
        // Any URI that is not exactly a DBSchema table path fails here, including the row URI that
        // insert() returns with an id appended.
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return DBSchema.TABLES[match];
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // groupBy and having are always passed as null.
        return getDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = getDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure, so a failed insert gives null instead of a
        // row URI.
        return rowId < 0 ? null : ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return getDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return getDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
