package com.syletia.unreadw;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class WhatsAppUnreadContentProvider extends ContentProvider {

    private static final int URI_MATCH_MXC_MESSAGES = 11;
    public static final int URI_MATCH_MXC_MESSAGES_DISTINCT_CONTACTS = 12;
    public static final int URI_MATCH_MXC_MESSAGES_STATUS = 13;


    public static final String AUTHORITY = "com.syletia.unread.authority";

    public static final String UNIQUE = "/remote_jid";

    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDataBase = null;
    private static final String TAG = "UnReadContentProvider";


    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        sUriMatcher.addURI(AUTHORITY, "messages", URI_MATCH_MXC_MESSAGES);
        sUriMatcher.addURI(AUTHORITY, "messages" + UNIQUE, URI_MATCH_MXC_MESSAGES_DISTINCT_CONTACTS);
        sUriMatcher.addURI(AUTHORITY, "messages_status", URI_MATCH_MXC_MESSAGES_STATUS);
    }


    @Override
    public boolean onCreate() {

        Log.e(TAG, "onCreate");
        mDbHelper = new DatabaseHelper(getContext());
        mDataBase = mDbHelper.getWritableDatabase();


        return false;
    }

    private static String replaceApostrophe(String string) {
        return string.replaceAll("'", "'");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {


        if (selectionArgs != null && selectionArgs[0] != null) {
            Log.e(TAG, "One selectionArgs[0]-->" + selectionArgs[0]);
            selectionArgs[0] = replaceApostrophe(selectionArgs[0]);
            Log.e(TAG, "selectionArgs[0]-->" + selectionArgs[0] + "<--");
        } else {
            Log.e(TAG, "selectionArgs or selectionArgs[0] is NULL-->");
        }


        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        boolean makeDistinct = false;

        switch (sUriMatcher.match(uri)) {
            case URI_MATCH_MXC_MESSAGES_DISTINCT_CONTACTS:
                Log.e(TAG, "query-->TABLE_MESSAGES_STATUS DISTINCT");
                // one row per contact, grouped by remote_jid
                return mDataBase.query("messages_status", null, selection, selectionArgs, "remote_jid", null, sortOrder);

            case URI_MATCH_MXC_MESSAGES:
                Log.e(TAG, "query-->TABLE_MESSAGES");

                queryBuilder.setTables("messages");
                break;

            case URI_MATCH_MXC_MESSAGES_STATUS:
                Log.e(TAG, "query-->TABLE_MESSAGES_STATUS");

                queryBuilder.setTables("messages_status");
                break;


        } // if i want to make every query is distinct i will take outside of switch by setting boolean variable

        if (makeDistinct)
            queryBuilder.setDistinct(true);

        return queryBuilder.query(mDataBase, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {


        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        Uri retUri = null;

        switch (sUriMatcher.match(uri)) {

            case URI_MATCH_MXC_MESSAGES:
                Log.e(TAG, "insert-->TABLE_MESSAGES");

                long messageRowId = mDataBase.insert("messages", null, values);
                retUri = Uri.parse(DatabaseHelper.CONTENT_URI_TABLE_MESSAGES + "/" + messageRowId);
                break;

            case URI_MATCH_MXC_MESSAGES_STATUS:
                Log.e(TAG, "insert-->TABLE_MESSAGES_STATUS");
                long statusRowId = mDataBase.insert("messages_status", null, values);
                retUri = Uri.parse(DatabaseHelper.CONTENT_URI_TABLE_MESSAGES_STATUS + "/" + statusRowId);
                break;
        }



        getContext().getContentResolver().notifyChange(uri, null);
        return retUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        if (selectionArgs != null && selectionArgs[0] != null) {
            Log.e(TAG, "delete One selectionArgs[0]-->" + selectionArgs[0]);
            selectionArgs[0] = replaceApostrophe(selectionArgs[0]);
            Log.e(TAG, "delete selectionArgs[0]-->" + selectionArgs[0]);
        } else {
            Log.e(TAG, "delete selectionArgs or selectionArgs[0] is NULL-->");
        }


        int count = 0;

        switch (sUriMatcher.match(uri)) {

            case URI_MATCH_MXC_MESSAGES:
                Log.e(TAG, "delete-->TABLE_MESSAGES");
                count = mDataBase.delete("messages", selection, selectionArgs);
                break;

            case URI_MATCH_MXC_MESSAGES_STATUS:
                Log.e(TAG, "delete-->TABLE_MESSAGES_STATUS");
                count = mDataBase.delete("messages_status", selection, selectionArgs);
                break;

        }


        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        if (selectionArgs != null && selectionArgs[0] != null) {
            Log.e(TAG, "update One selectionArgs[0]-->" + selectionArgs[0]);
            selectionArgs[0] = replaceApostrophe(selectionArgs[0]);
            Log.e(TAG, "update selectionArgs[0]-->" + selectionArgs[0]);
        } else {
            Log.e(TAG, "update selectionArgs or selectionArgs[0] is NULL-->");
        }


        int count = 0;

        switch (sUriMatcher.match(uri)) {

            case URI_MATCH_MXC_MESSAGES:
                Log.e(TAG, "update-->TABLE_MESSAGES");
                count = mDataBase.update("messages", values, selection, selectionArgs);
                break;

            case URI_MATCH_MXC_MESSAGES_STATUS:
                Log.e(TAG, "update-->TABLE_MESSAGES_STATUS");
                count = mDataBase.update("messages_status", values, selection, selectionArgs);
                break;

        }


        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }


    public void resetDatabase() {

        mDataBase.close();
        SQLiteDatabase.deleteDatabase(new File(mDataBase.getPath()));
        mDbHelper.close();

        mDbHelper = new DatabaseHelper(getContext());
        mDataBase = mDbHelper.getWritableDatabase();


    }

}
