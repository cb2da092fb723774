package com.syletia.unreadw;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "unread.db";
    private static final int DATABASE_VERSION = 1;

    public static final Uri CONTENT_URI_TABLE_MESSAGES = Uri.parse("content://" + WhatsAppUnreadContentProvider.AUTHORITY + "/messages");
    public static final Uri CONTENT_URI_TABLE_MESSAGES_STATUS = Uri.parse("content://" + WhatsAppUnreadContentProvider.AUTHORITY + "/messages_status");


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // ts and latest_msg_ts hold text in the form "yyyy-MM-dd HH:mm:ss.SSS"
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, remote_jid TEXT, message TEXT, ts TEXT, contact_name_in_group TEXT)");
        db.execSQL("CREATE TABLE messages_status (_id INTEGER PRIMARY KEY AUTOINCREMENT, remote_jid TEXT, latest_msg TEXT, latest_msg_ts TEXT, unread_count INTEGER DEFAULT 0)");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
