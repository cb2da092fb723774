package com.syletia.unreadw;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.parse.ParseTestHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    private static final Uri MESSAGES = DatabaseHelper.CONTENT_URI_TABLE_MESSAGES;
    private static final Uri STATUS = DatabaseHelper.CONTENT_URI_TABLE_MESSAGES_STATUS;
    private static final String[] ALICE = {"alice@example.net"};

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @After
    public void resetParse() {
        ParseTestHelper.reset();
    }

    private Uri insert(Uri uri, String column, String value) {
        ContentValues values = new ContentValues();
        values.put("remote_jid", ALICE[0]);
        values.put(column, value);
        return resolver.insert(uri, values);
    }

    private String first(Uri uri, String column) {
        Cursor cursor = resolver.query(uri, new String[]{column}, "remote_jid = ?", ALICE, null);
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    private int count(Uri uri) {
        return resolver.query(uri, null, null, null, null).getCount();
    }

    @Test
    public void insertQueryUpdateAndDeleteOnBothTables() {
        assertEquals(MESSAGES + "/1", insert(MESSAGES, "message", "hi").toString());
        assertEquals(STATUS + "/1", insert(STATUS, "latest_msg", "hi").toString());

        ContentValues edit = new ContentValues();
        edit.put("message", "edited");
        assertEquals(1, resolver.update(MESSAGES, edit, "remote_jid = ?", ALICE));
        assertEquals("edited", first(MESSAGES, "message"));
        ContentValues unread = new ContentValues();
        unread.put("unread_count", 3);
        assertEquals(1, resolver.update(STATUS, unread, "remote_jid = ?", ALICE));
        assertEquals("3", first(STATUS, "unread_count"));

        assertEquals(1, resolver.delete(MESSAGES, "remote_jid = ?", ALICE));
        assertEquals(1, resolver.delete(STATUS, "remote_jid = ?", ALICE));
        assertEquals(0, count(MESSAGES));
        assertEquals(0, count(STATUS));
    }

    @Test
    public void uniqueQueryGivesOneRowPerContact() {
        insert(STATUS, "latest_msg", "one");
        insert(STATUS, "latest_msg", "two");
        ContentValues other = new ContentValues();
        other.put("remote_jid", "friends@g.us");
        resolver.insert(STATUS, other);

        assertEquals(2, count(Uri.parse(MESSAGES + WhatsAppUnreadContentProvider.UNIQUE)));
    }

    @Test
    public void resetDatabaseEmptiesBothTables() {
        insert(MESSAGES, "message", "hi");
        insert(STATUS, "latest_msg", "hi");

        ((WhatsAppUnreadContentProvider) resolver.acquireContentProviderClient(WhatsAppUnreadContentProvider.AUTHORITY)
                .getLocalContentProvider()).resetDatabase();

        assertEquals(0, count(MESSAGES));
        assertEquals(0, count(STATUS));
        assertEquals(MESSAGES + "/1", insert(MESSAGES, "message", "again").toString());
    }
}
