package com.syletia.unreadw;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This Activity implements the conversation view. This class uses
 * CursorSectionAdapter to show the messages in the list.
 * 
 */

public class NewChatActivity extends Activity implements LoaderManager.LoaderCallbacks<Cursor> {
	private static final String TAG = "NewChatActivity";
	private ListView mListView;
	public static String mJabberID = null;
	private LoaderManager mLoadermanager;
	private Loader<Cursor> mCursorLoader;
	private static final int LOADER_ID = 1503;
	private ChatCursorAdapter mChatCursorAdapter;
	public boolean isGroupChat;
	public static final String INTENT_KEY_IS_GROUP_CHAT = "is_group";
	public static final String INTENT_KEY_CHAT_JABBER_ID = "jabber_id";
	private ChatContentObserver mChatContentObserver;
	// Ad
	private AdView mAdView;
	public Resources mResources;
	private static final int COPY_ID = 3;
	private static final int DELETE_ID = 4;
	public static boolean isNewChatActivityVisible;
	private SharedPreferences mSharedPref;
	private int mUnreadCount;
	/**
	 * keeps a reference to NotificationManager object for cancelling
	 * notifications when messages are opened.
	 */
	NotificationManager mNotificationManager;
	public String mLastMessage;

	public boolean checkNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {

			if (ni.getTypeName().equalsIgnoreCase("WIFI") && ni.isConnected())
				haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE") && ni.isConnected())
				haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		mSharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		/* Get reference to the listview */
		mListView = findViewById(R.id.listViewChat);
		mListView.setOnItemClickListener(mItemClickListener);
		mChatContentObserver = new ChatContentObserver(handler);
		getContentResolver().registerContentObserver(
				DatabaseHelper.CONTENT_URI_TABLE_MESSAGES, true,
				mChatContentObserver);
		mLoadermanager = getLoaderManager();
		mResources = getResources();
		createAdContent();
		mNotificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
		// Register context menu for all the items
		registerForContextMenu(mListView);
	}

	@Override
	protected void onResume() {

		isNewChatActivityVisible = true;
		doStealthTapStuff();
		Intent intent = getIntent();
		isGroupChat = intent.getBooleanExtra(INTENT_KEY_IS_GROUP_CHAT, false);
		mJabberID = intent.getStringExtra(INTENT_KEY_CHAT_JABBER_ID);
		String selection = "remote_jid = ?";
		String[] selectionArgs = { mJabberID };

		String[] projection = { "latest_msg" };
		Cursor cur = getContentResolver().query(
				DatabaseHelper.CONTENT_URI_TABLE_MESSAGES_STATUS, projection,
				selection, selectionArgs, null);
		if (cur.moveToFirst())
			mLastMessage = cur.getString(cur.getColumnIndex("latest_msg"));
		cur.close();

		// Broadcast that the chat screen is now visible for this contact
		Intent ctevent = new Intent("com.syletia.urw.chatactivity.event");
		ctevent.putExtra("chatactivityvisible", true);
		ctevent.putExtra("chatactiviyjabberid", mJabberID);
		sendBroadcast(ctevent);

		mUnreadCount = getUnreadCount();
		updateUnReadCount();
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(mJabberID);
		mLoadermanager.initLoader(LOADER_ID, null, this);

		if (mAdView != null) {
			Log.e(TAG, "mAdView resume");
			mAdView.resume();
		}

		super.onResume();
	}

	@Override
	public void onPause() {
		if (mAdView != null)
			mAdView.pause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isNewChatActivityVisible = false;
		updateUnReadCount();
		/* Broadcast that the chat screen is no longer visible */
		Intent ctevent = new Intent("com.syletia.urw.chatactivity.event");
		ctevent.putExtra("chatactivityvisible", false);
		ctevent.putExtra("chatactiviyjabberid", mJabberID);
		sendBroadcast(ctevent);
		mJabberID = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mAdView != null)
			mAdView.destroy();
		getContentResolver().unregisterContentObserver(mChatContentObserver);
	}

	private void createAdContent() {
		Log.e(TAG, "createAdContent");
		LinearLayout layout = findViewById(R.id.adlayout);
		boolean isPurchased = mSharedPref.getBoolean("pref_purchase", false);
		if (isPurchased) {
			layout.setVisibility(View.GONE);
		} else {
			mAdView = new AdView(this);
			mAdView.setAdSize(AdSize.BANNER);
			mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(mAdView, lp);
			if (layout != null && mAdView != null) {
				layout.removeAllViews();
				layout.addView(mAdView);
			}
		}
	}

	private int getUnreadCount() {

		String sel = "remote_jid = ?";
		String[] selArgs = { mJabberID };
		String[] projection = { "unread_count" };
		Cursor cursor = getContentResolver().query(
				DatabaseHelper.CONTENT_URI_TABLE_MESSAGES_STATUS, projection,
				sel, selArgs, null);
		int unreadCount = 0;
		if (cursor != null) {
			if (cursor.getCount() == 0) {
				cursor.close();
				return 0;
			}

			if (cursor.moveToFirst()) {
				int unreadCountIndex = cursor
						.getColumnIndex("unread_count");
				unreadCount = cursor.getInt(unreadCountIndex);
			}
			cursor.close();
		}
		return unreadCount;
	}

	private void updateUnReadCount() {
		ContentValues valuesMessages = new ContentValues();
		valuesMessages.put("unread_count", 0);

		String selection = "remote_jid = ?";

		String[] selArgs = { mJabberID };
		int rowsUpdated = getContentResolver().update(
				DatabaseHelper.CONTENT_URI_TABLE_MESSAGES_STATUS,
				valuesMessages, selection, selArgs);

		Log.e(TAG, "Updated row in messages_status table row_id is-->"
				+ rowsUpdated);

	}

	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Sort by date ascending
		String sortOrder = "ts ASC ";
		String sel = "remote_jid = ?";
		String[] selArgs = { mJabberID };

		Log.e(TAG, "onCreateLoader");
		mCursorLoader = new CursorLoader(this,
				DatabaseHelper.CONTENT_URI_TABLE_MESSAGES, null, sel, selArgs,
				sortOrder);
		Log.e(TAG, "onCreateLoader--->");
		return mCursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

		if (cursor == null) {
			Log.e(TAG, "onLoadFinished-->Cursor NULL");
		} else {
			Log.e(TAG, "onLoadFinished-->row_count-->" + cursor.getCount());
		}
		if (mChatCursorAdapter != null && mChatCursorAdapter.getCursor() != cursor)
			mChatCursorAdapter.changeCursor(null);
		mChatCursorAdapter = new ChatCursorAdapter(this, cursor, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		mListView.setAdapter(mChatCursorAdapter);
		int count = mChatCursorAdapter.getCount();
		if (count == 0)
			mListView.setSelection(count);
		else
			mListView.setSelection(count - mUnreadCount);
		mNotificationManager.cancelAll();

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mChatCursorAdapter.swapCursor(null);
	}

	public static boolean isSameDay(Date date1, Date date2) {
		if (date1 == null || date2 == null) {
			throw new IllegalArgumentException("The dates must not be null");
		}
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		return isSameDay(cal1, cal2);
	}

	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		if (cal1 == null || cal2 == null) {
			throw new IllegalArgumentException("The dates must not be null");
		}
		return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
				&& cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
				.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
	}

	class ChatCursorAdapter extends CursorSectionAdapter {

		LayoutInflater mInflater;

		public ChatCursorAdapter(Context context, Cursor c, int flags) {
			super(context, c);
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public void bindView(View convertView, Context ctx, Cursor cursor) {
			String message = cursor.getString(cursor
					.getColumnIndex("message"));
			String date = cursor.getString(cursor
					.getColumnIndex("ts"));
			String groupName = cursor.getString(cursor
					.getColumnIndex("contact_name_in_group"));
			Log.e(TAG, "bindView::  message-->" + message + ", date-->" + date);
			// Fetch the view holder attached to this row, if any.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// Holder is null when the view has not been bound before.
			if (holder == null) {
				holder = new ViewHolder();
				// Store the view binding for future use
				holder.mTxtViewMessage = convertView
						.findViewById(R.id.message_text);
				holder.mTxtViewGroupName = convertView
						.findViewById(R.id.name_in_group_tv);
				holder.mTxtViewDate = convertView
						.findViewById(R.id.date);
				holder.mGroupLayout = convertView
						.findViewById(R.id.name_in_group);
				// We associate a Java Object with the view to hold the view
				// binding for later reuse
				convertView.setTag(holder);
			} else {
				// Because the view was available, we already have the view
				// binding
				holder = (ViewHolder) convertView.getTag();
			}
			if (!isGroupChat) {
				holder.mGroupLayout.setVisibility(View.GONE);
			} else {
				holder.mGroupLayout.setVisibility(View.VISIBLE);
			}
			// Set the messages
			holder.mTxtViewMessage.setText(message);
			holder.mTxtViewGroupName.setText(groupName);
			// Extract date from database and set it accordingly.
			Date localDate;
			String time = "";
			if (date != null) {
				try {
					localDate = dateFormat.parse(date);
					Calendar cal = Calendar.getInstance();
					cal.setTime(localDate);
					int hour = cal.get(Calendar.HOUR);
					if (hour == 0)
						hour = 12;
					int minute = cal.get(Calendar.MINUTE);
					int ampm = cal.get(Calendar.AM_PM);
					String s = ampm == Calendar.AM ? "AM" : "PM";
					StringBuilder hourStr = new StringBuilder().append(hour);
					StringBuilder minuteStr = new StringBuilder()
							.append(minute);
					if (hour < 10) {
						hourStr = new StringBuilder().append("0").append(
								hourStr);
					}
					if (minute < 10) {
						minuteStr = new StringBuilder().append("0").append(
								minuteStr);
					}
					time = hourStr + ":" + minuteStr + " " + s;
				} catch (ParseException e) {
				}
			}
			holder.mTxtViewDate.setText(time);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return mInflater.inflate(
					R.layout.conversation_text_row_left, null);
		}

		@Override
		protected SortedMap<Integer, Object> initializeSections(Cursor c) {
			final TreeMap<Integer, Object> sections = new TreeMap<Integer, Object>();
			int offset = 0;
			int i = 0;
			while (c.moveToNext()) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat datetoSectionStringformatter = new SimpleDateFormat(
						"MMM dd, yyyy");
				String eventfullDate = c.getString(c
						.getColumnIndex("ts"));
				String eventDate = null;
				try {
					Date date = sdf.parse(eventfullDate);
					eventDate = datetoSectionStringformatter.format(date)
							.toString();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (!sections.containsValue(eventDate)) {
					sections.put(offset + i, eventDate);
					offset++;
				}
				i++;
			}
			return sections;
		}

		@Override
		public int getItemViewType(int position) {
			return getSections().containsKey(position) ? 0 : 1;
		}

		@Override
		protected boolean isSection(int position) {
			return (getItemViewType(position) == 0);
		}

		@Override
		protected void bindSeparatorView(View v, Context c, Object item) {
			ListItemViewHolder holder = (ListItemViewHolder) v.getTag();
			holder.nameTextView.setText((String) item);
		}

		@Override
		protected View newSeparatorView(Context c, Object item, ViewGroup parent) {
			ListItemViewHolder holder = new ListItemViewHolder();
			View view = null;
			try {
				view = mInflater.inflate(R.layout.section_view, null);
				view.setTag(holder);
				holder.nameTextView = view
						.findViewById(R.id.sectionname);
			} catch (Exception e) {
				System.out.println(e.toString());
			}
			return view;
		}
	}

	static class ViewHolder {
		TextView mTxtViewMessage;
		TextView mTxtViewGroupName;
		TextView mTxtViewDate;
		View mGroupLayout;
	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	};

	public static class DelChatDialogFragment extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the Builder class for convenient dialog construction
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(R.string.dialog_del_msg)
					.setNegativeButton(android.R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {

								}
							})
					.setPositiveButton(R.string.dialog_del_btn,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {

								}
							});
			// Create the AlertDialog object and return it
			return builder.create();
		}

		@Override
		public void onStart() {
			super.onStart();
			final long rowId = getArguments().getLong("rowId");

			AlertDialog d = (AlertDialog) getDialog();
			if (d != null) {
				Button positiveButton = d
						.getButton(DialogInterface.BUTTON_POSITIVE);
				Button negativeButton = d
						.getButton(DialogInterface.BUTTON_NEGATIVE);
				positiveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						((NewChatActivity) getActivity()).processDelete(rowId);
					}
				});

				negativeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
		}
	}

	public void doStealthTapStuff() {
		View view = findViewById(R.id.stealthTapView);
		boolean isAdShownOnce = PreferenceManager
				.getDefaultSharedPreferences(this).getBoolean("st_ad_shown",
						false);
		if (!GCMReceiver.isStealthTapInstalled(this) && !isAdShownOnce) {
			view.setVisibility(View.VISIBLE);
			findViewById(R.id.adlayout).setVisibility(View.GONE);
			getActionBar().hide();
		} else {
			findViewById(R.id.adlayout).setVisibility(View.VISIBLE);
			getActionBar().show();
		}
		view.findViewById(R.id.indicatorLayout).setOnClickListener(
				mStealthTapClickListener);
		view.findViewById(R.id.imageViewClose).setOnClickListener(
				mStealthTapClickListener);
	}

	public View.OnClickListener mStealthTapClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			PreferenceManager.getDefaultSharedPreferences(NewChatActivity.this)
					.edit().putBoolean("st_ad_shown", true).commit();
			findViewById(R.id.stealthTapView).setVisibility(View.GONE);
			getActionBar().show();
			findViewById(R.id.adlayout).setVisibility(View.VISIBLE);
			switch (v.getId()) {
			case R.id.indicatorLayout:
				Log.e("MS", "Launch PlayStore");
				UnReadApp unreadApp = (UnReadApp) getApplicationContext();
				unreadApp.clickedStealthTapAd();
				Uri uri = Uri
						.parse("market://details?id=com.syletia.secret");
				Intent resultIntent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(resultIntent);
				break;
			case R.id.imageViewClose:
				Log.e("MS", "Close Ad");
				break;
			default:
				break;
			}
		}
	};

	public static Date stringToDate(String dateString) throws ParseException {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.SSS");
		return dateFormat.parse(dateString);
	}

	Handler handler = new Handler();
	SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS");

	/**
	 * Observes the messages table and reloads the conversation whenever it
	 * changes.
	 */
	class ChatContentObserver extends ContentObserver {

		public ChatContentObserver(Handler h) {
			super(h);
		}

		@Override
		public void onChange(boolean selfChange) {
			Log.e(TAG, "onChange");
			if (isNewChatActivityVisible)
				mNotificationManager.cancelAll();
			mLoadermanager.restartLoader(LOADER_ID, null, NewChatActivity.this);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, COPY_ID, 0, R.string.context_menu_copy);
		menu.add(0, DELETE_ID, 0, R.string.context_menu_del_msg)
				.setAlphabeticShortcut('d');
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case COPY_ID:
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) (item
					.getMenuInfo());
			long rowId = info.id;
			String where = "_id = " + rowId;
			String[] projection = { "message" };
			Cursor cursor = getContentResolver().query(
					DatabaseHelper.CONTENT_URI_TABLE_MESSAGES, projection,
					where, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					String message = cursor.getString(cursor
							.getColumnIndex("message"));
					// Put the message text on the clipboard.
					ClipData clip = ClipData
							.newPlainText("Message", message);
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setPrimaryClip(clip);
					Toast.makeText(this, R.string.toast_msg_copied,
							Toast.LENGTH_SHORT).show();
				}
				cursor.close();
			}
			break;
		case DELETE_ID:
			info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			rowId = info.id;
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			Fragment prev = getFragmentManager().findFragmentByTag("del_chat");
			if (prev != null) {
				ft.remove(prev);
			}
			ft.addToBackStack(null);

			// Create and show the dialog.
			DelChatDialogFragment delChatDialogFragment = new DelChatDialogFragment();
			Bundle args = new Bundle();
			args.putLong("rowId", rowId);
			delChatDialogFragment.setArguments(args);
			delChatDialogFragment.show(ft, "del_chat");
			return true;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * This is a blocking call, runs on UI thread.
	 * 
	 * @param rowId id of the message row to delete
	 */
	private void processDelete(long rowId) {

		/**
		 * Delete the message from Messages table and update Message status
		 * table with last message after deleting.
		 */
		String where = "_id = " + rowId;
		getContentResolver().delete(
				DatabaseHelper.CONTENT_URI_TABLE_MESSAGES, where, null);

		/** Update Messag Status table with last message and last timestamp */
		where = "remote_jid = ?";
		String[] whereArgs = { mJabberID };
		String sortOrder = "ts Desc ";

		Cursor cur = getContentResolver().query(
				DatabaseHelper.CONTENT_URI_TABLE_MESSAGES, null, where, whereArgs,
				sortOrder);
		int count = 0;
		String timeStamp = "";

		if (cur != null) {
			count = cur.getCount();
			mLastMessage = "";
			if (count > 0) {
				if (cur.moveToFirst()) {
					mLastMessage = "";
					if (count > 0) {
						// Get the last message
						mLastMessage = cur.getString(cur
								.getColumnIndex("message"));
						timeStamp = cur.getString(cur
								.getColumnIndex("ts"));
					}
				}
			}

			String sel = "remote_jid = ?";
			String[] projection = { "_id",
					"unread_count" };
			Cursor statusCursor = getContentResolver().query(
					DatabaseHelper.CONTENT_URI_TABLE_MESSAGES_STATUS,
					projection, sel, whereArgs, null);
			if (statusCursor != null) {
				if (statusCursor.moveToFirst()) {
					int statusRowId = statusCursor
							.getInt(statusCursor
									.getColumnIndex("_id"));
					String selection = "_id="
							+ statusRowId;
					ContentValues valuesMessages = new ContentValues();
					valuesMessages.put("latest_msg",
							mLastMessage);
					valuesMessages.put("latest_msg_ts",
							timeStamp);
					getContentResolver().update(
							DatabaseHelper.CONTENT_URI_TABLE_MESSAGES_STATUS,
							valuesMessages, selection, null);
				}
				statusCursor.close();
			}
			/* Delete Canversation itself if No Message */
			if (count == 0) {
				getContentResolver().delete(
						DatabaseHelper.CONTENT_URI_TABLE_MESSAGES_STATUS,
						where, whereArgs);
			}
			cur.close();
		}

		Cursor cursor = getContentResolver().query(DatabaseHelper.CONTENT_URI_TABLE_MESSAGES, null,
				where, whereArgs, "ts ASC ");
		if (mChatCursorAdapter != null) {
			mChatCursorAdapter.swapCursor(cursor);
			mChatCursorAdapter.notifyDataSetChanged();
		}
	}
}
