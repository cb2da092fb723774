package com.syletia.unreadw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.parse.ParseInstallation;
import com.parse.ParseTestHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private static final String CONTACT = "alice@example.net";
    private static final String GROUP = "friends@g.us";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    @After
    public void resetParse() {
        ParseTestHelper.reset();
    }

    private void store(String jid, String message, String ts, String sender) {
        ContentValues values = new ContentValues();
        values.put("remote_jid", jid);
        values.put("message", message);
        values.put("ts", ts);
        values.put("contact_name_in_group", sender);
        resolver.insert(DatabaseHelper.CONTENT_URI_TABLE_MESSAGES, values);
    }

    private void storeStatus(String jid, String latest, int unread) {
        ContentValues values = new ContentValues();
        values.put("remote_jid", jid);
        values.put("latest_msg", latest);
        values.put("unread_count", unread);
        resolver.insert(DatabaseHelper.CONTENT_URI_TABLE_MESSAGES_STATUS, values);
    }

    private void setPreference(String key) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, true).commit();
    }

    /** Opens the conversation as MainActivity does. */
    private ActivityController<NewChatActivity> controller(String jid, boolean group) {
        Intent intent = new Intent(app, NewChatActivity.class)
                .putExtra(NewChatActivity.INTENT_KEY_CHAT_JABBER_ID, jid)
                .putExtra(NewChatActivity.INTENT_KEY_IS_GROUP_CHAT, group);
        return Robolectric.buildActivity(NewChatActivity.class, intent).setup();
    }

    private NewChatActivity open(String jid, boolean group) {
        return controller(jid, group).get();
    }

    /** Idles the main looper until the conversation list shows count rows. */
    private ListView waitForList(NewChatActivity activity, int count) throws InterruptedException {
        ListView list = activity.findViewById(R.id.listViewChat);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() != count); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(count, list.getAdapter().getCount());
        return list;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Long-presses the list row at position and picks the context menu item at index. */
    private static void pickFromContextMenu(ListView list, int position, int index) {
        list.showContextMenuForChild(list.getChildAt(position - list.getFirstVisiblePosition()));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(items).performItemClick(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Cursor status(String jid) {
        return resolver.query(DatabaseHelper.CONTENT_URI_TABLE_MESSAGES_STATUS, null, "remote_jid = ?", new String[]{jid}, null);
    }

    @Test
    public void conversationShowsDaysTimesAndResetsUnread() throws Exception {
        store(CONTACT, "hi", "2026-12-14 09:05:00.000", null);
        store(CONTACT, "late", "2026-12-15 23:59:00.000", null);
        store(CONTACT, "noon", "2026-12-15 12:30:00.000", null);
        storeStatus(CONTACT, "late", 2);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification.Builder(app, "messages").build());

        NewChatActivity activity = open(CONTACT, false);
        ListView list = waitForList(activity, 5);

        assertEquals("Dec 14, 2026", text(list, 0, R.id.sectionname));
        assertEquals("hi", text(list, 1, R.id.message_text));
        assertEquals("09:05 AM", text(list, 1, R.id.date));
        assertEquals("Dec 15, 2026", text(list, 2, R.id.sectionname));
        assertEquals("noon", text(list, 3, R.id.message_text));
        assertEquals("12:30 PM", text(list, 3, R.id.date));
        assertEquals("11:59 PM", text(list, 4, R.id.date));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.name_in_group).getVisibility());
        assertEquals(3, list.getSelectedItemPosition());
        assertEquals(0, shadowOf(notifications).size());

        Cursor cursor = status(CONTACT);
        cursor.moveToFirst();
        assertEquals(0, cursor.getInt(cursor.getColumnIndex("unread_count")));
        Intent event = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.syletia.urw.chatactivity.event", event.getAction());
        assertTrue(event.getBooleanExtra("chatactivityvisible", false));
        assertEquals(CONTACT, event.getStringExtra("chatactiviyjabberid"));

        store(CONTACT, "new", "2026-12-16 08:00:00.000", null);
        list = waitForList(activity, 7);
        assertEquals("new", text(list, 6, R.id.message_text));
    }

    @Test
    public void groupChatShowsSenderNames() throws Exception {
        store(GROUP, "hello all", "2026-12-15 10:00:00.000", "Bob");
        storeStatus(GROUP, "hello all", 1);

        ListView list = waitForList(open(GROUP, true), 2);

        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.name_in_group).getVisibility());
        assertEquals("Bob", text(list, 1, R.id.name_in_group_tv));
    }

    @Test
    public void copyPutsTheChosenMessageOnTheClipboard() throws Exception {
        store(CONTACT, "first", "2026-12-14 09:00:00.000", null);
        store(CONTACT, "second", "2026-12-15 09:00:00.000", null);
        storeStatus(CONTACT, "second", 0);
        ListView list = waitForList(open(CONTACT, false), 4);

        pickFromContextMenu(list, 3, 0);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("second", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.toast_msg_copied), ShadowToast.getTextOfLatestToast());
    }

    private void answerDeleteDialog(NewChatActivity activity, int button) {
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("del_chat");
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteUpdatesStatusAndRemovesItWithTheLastMessage() throws Exception {
        store(CONTACT, "first", "2026-12-15 09:00:00.000", null);
        store(CONTACT, "second", "2026-12-15 10:00:00.000", null);
        storeStatus(CONTACT, "second", 0);
        ActivityController<NewChatActivity> controller = controller(CONTACT, false);
        NewChatActivity activity = controller.get();
        ListView list = waitForList(activity, 3);

        pickFromContextMenu(list, 2, 1);
        answerDeleteDialog(activity, AlertDialog.BUTTON_NEGATIVE);
        waitForList(activity, 3);

        pickFromContextMenu(list, 2, 1);
        answerDeleteDialog(activity, AlertDialog.BUTTON_POSITIVE);
        list = waitForList(activity, 2);
        assertEquals("first", text(list, 1, R.id.message_text));
        Cursor cursor = status(CONTACT);
        cursor.moveToFirst();
        assertEquals("first", cursor.getString(cursor.getColumnIndex("latest_msg")));
        assertEquals("2026-12-15 09:00:00.000", cursor.getString(cursor.getColumnIndex("latest_msg_ts")));

        pickFromContextMenu(list, 1, 1);
        activity = controller.recreate().get(); // rotated while the dialog shows
        answerDeleteDialog(activity, AlertDialog.BUTTON_POSITIVE);
        waitForList(activity, 0);
        assertEquals(0, status(CONTACT).getCount());
        controller.pause().resume(); // back to the emptied chat
    }

    @Test
    public void adBannerShowsUnlessPurchased() {
        storeStatus(CONTACT, "", 0);
        setPreference("st_ad_shown");

        ViewGroup adLayout = (ViewGroup) open(CONTACT, false).findViewById(R.id.adlayout);
        assertTrue(adLayout.getChildAt(0) instanceof AdView);

        setPreference("pref_purchase");
        adLayout = (ViewGroup) open(CONTACT, false).findViewById(R.id.adlayout);
        assertEquals(0, adLayout.getChildCount());
    }

    @Test
    public void promotionTapRecordsClickAndOpensStore() {
        storeStatus(CONTACT, "", 0);
        NewChatActivity activity = open(CONTACT, false);
        View banner = activity.findViewById(R.id.stealthTapView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adlayout).getVisibility());
        assertFalse(activity.getActionBar().isShowing());

        activity.findViewById(R.id.indicatorLayout).performClick();

        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(activity.getActionBar().isShowing());
        assertTrue(ParseInstallation.getCurrentInstallation().getBoolean("clickedAd"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.syletia.secret", store.getDataString());
        assertEquals(View.GONE, open(CONTACT, false).findViewById(R.id.stealthTapView).getVisibility());
    }

    @Test
    public void promotionCloseOnlyHidesItAndInstalledAppHidesIt() {
        storeStatus(CONTACT, "", 0);
        NewChatActivity activity = open(CONTACT, false);

        activity.findViewById(R.id.imageViewClose).performClick();

        assertEquals(View.GONE, activity.findViewById(R.id.stealthTapView).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ParseInstallation.getCurrentInstallation().has("clickedAd"));
        assertEquals(View.GONE, open(CONTACT, false).findViewById(R.id.stealthTapView).getVisibility());

        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.syletia.secret";
        shadowOf(app.getPackageManager()).installPackage(installed);
        assertEquals(View.GONE, open(CONTACT, false).findViewById(R.id.stealthTapView).getVisibility());
    }

    @Test
    public void sameDayAndDateHelpers() throws Exception {
        Date morning = NewChatActivity.stringToDate("2026-12-15 00:01:00.000");
        assertTrue(NewChatActivity.isSameDay(morning, NewChatActivity.stringToDate("2026-12-15 23:59:00.000")));
        assertFalse(NewChatActivity.isSameDay(morning, NewChatActivity.stringToDate("2025-12-15 00:01:00.000")));
        assertTrue(NewChatActivity.isSameDay(Calendar.getInstance(), Calendar.getInstance()));
        try {
            NewChatActivity.isSameDay((Date) null, morning);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            NewChatActivity.isSameDay(Calendar.getInstance(), null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    @Test
    public void networkCheckWantsConnectedWifiOrMobile() {
        storeStatus(CONTACT, "", 0);
        NewChatActivity activity = open(CONTACT, false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", false));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH, network(ConnectivityManager.TYPE_BLUETOOTH, "BLUETOOTH", true));
        assertFalse(activity.checkNetworkConnection());

        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", true));
        assertTrue(activity.checkNetworkConnection());
    }
}
