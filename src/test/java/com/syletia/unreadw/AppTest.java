package com.syletia.unreadw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseInstallation;
import com.parse.ParseTestHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    @After
    public void resetParse() {
        ParseTestHelper.reset();
    }

    private void storeStatus(String jid, String latest, String ts) {
        ContentValues values = new ContentValues();
        values.put("remote_jid", jid);
        values.put("latest_msg", latest);
        values.put("latest_msg_ts", ts);
        app.getContentResolver().insert(DatabaseHelper.CONTENT_URI_TABLE_MESSAGES_STATUS, values);
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void startStoresVersionCodeOnInstallation() {
        assertEquals("1", ParseInstallation.getCurrentInstallation().getString("appVersionCode"));
    }

    @Test
    public void firstStartShowsSetUpPagesUntilDone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent setUpIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SetUpActivity.class.getName(), setUpIntent.getComponent().getClassName());

        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class, setUpIntent).setup().get();
        Spanned lastSeen = (Spanned) ((TextView) setUp.findViewById(R.id.textViewLastSeen)).getText();
        ForegroundColorSpan span = lastSeen.getSpans(0, lastSeen.length(), ForegroundColorSpan.class)[0];
        assertEquals("UnRead", lastSeen.subSequence(lastSeen.getSpanStart(span), lastSeen.getSpanEnd(span)).toString());

        ((ViewPager) setUp.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(setUp.getString(R.string.enable_whatsapp_unread),
                ((TextView) setUp.findViewById(R.id.textViewSetUp)).getText().toString());
        View button = setUp.findViewById(R.id.buttonSetUp);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        assertTrue(preferences.getBoolean("setup_done", false));
        assertTrue(setUp.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(setUp).getNextStartedActivity().getComponent().getClassName());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void conversationListOpensTheTappedContact() {
        preferences.edit().putBoolean("setup_done", true).commit();
        storeStatus("alice@example.net", "hi", "2026-12-15 09:00:00.000");
        storeStatus("friends@g.us", "yo", "2026-12-15 10:00:00.000");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ListView list = main.getListView();

        assertEquals("friends@g.us", text(list, 0, android.R.id.text1));
        assertEquals("yo", text(list, 0, android.R.id.text2));
        assertEquals("alice@example.net", text(list, 1, android.R.id.text1));

        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("friends@g.us", intent.getStringExtra(NewChatActivity.INTENT_KEY_CHAT_JABBER_ID));
        assertTrue(intent.getBooleanExtra(NewChatActivity.INTENT_KEY_IS_GROUP_CHAT, false));
        shadowOf(list).performItemClick(1);
        assertFalse(shadowOf(main).getNextStartedActivity().getBooleanExtra(NewChatActivity.INTENT_KEY_IS_GROUP_CHAT, true));

        storeStatus("bob@example.net", "new", "2026-12-16 10:00:00.000");
        controller.pause().resume();
        assertEquals("bob@example.net", text(list, 0, android.R.id.text1));
    }
}
