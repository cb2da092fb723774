package com.syletia.unreadw;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * The launcher: sends a new user to the set-up pages, else lists one row per
 * contact, latest first.
 */
public class MainActivity extends ListActivity {

    private SimpleCursorAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("setup_done", false)) {
            startActivity(new Intent(this, SetUpActivity.class));
            finish();
            return;
        }

        mAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null,
                new String[]{"remote_jid", "latest_msg"}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
        setListAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (mAdapter != null) {
            Uri uri = Uri.parse(DatabaseHelper.CONTENT_URI_TABLE_MESSAGES + WhatsAppUnreadContentProvider.UNIQUE);
            mAdapter.changeCursor(getContentResolver().query(uri, null, null, null, "latest_msg_ts DESC"));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null)
            mAdapter.changeCursor(null);
    }


    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Cursor cursor = (Cursor) mAdapter.getItem(position);
        String jabberId = cursor.getString(cursor.getColumnIndex("remote_jid"));

        Intent intent = new Intent(this, NewChatActivity.class);
        intent.putExtra(NewChatActivity.INTENT_KEY_CHAT_JABBER_ID, jabberId);
        intent.putExtra(NewChatActivity.INTENT_KEY_IS_GROUP_CHAT, jabberId.endsWith("@g.us"));
        startActivity(intent);
    }
}
