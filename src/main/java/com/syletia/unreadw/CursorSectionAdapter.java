package com.syletia.unreadw;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A CursorAdapter that shows a section row before each group of cursor rows.
 * List positions hold the sections as well as the rows; a row's cursor
 * position is its list position less the sections before it.
 */
public abstract class CursorSectionAdapter extends CursorAdapter {

    private SortedMap<Integer, Object> mSections = new TreeMap<Integer, Object>();


    public CursorSectionAdapter(Context context, Cursor c) {
        super(context, c, 0);
        setSections(c);
    }


    private void setSections(Cursor c) {
        if (c == null) {
            mSections = new TreeMap<Integer, Object>();
        } else {
            c.moveToPosition(-1);
            mSections = initializeSections(c);
        }
    }


    protected abstract SortedMap<Integer, Object> initializeSections(Cursor c);

    protected abstract boolean isSection(int position);

    protected abstract void bindSeparatorView(View v, Context c, Object item);

    protected abstract View newSeparatorView(Context c, Object item, ViewGroup parent);


    public SortedMap<Integer, Object> getSections() {
        return mSections;
    }


    private int getCursorPosition(int position) {
        return position - mSections.headMap(position).size();
    }


    @Override
    public Cursor swapCursor(Cursor newCursor) {
        setSections(newCursor);
        return super.swapCursor(newCursor);
    }


    @Override
    public int getCount() {
        return super.getCount() + mSections.size();
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public Object getItem(int position) {
        if (isSection(position))
            return mSections.get(position);
        return super.getItem(getCursorPosition(position));
    }


    @Override
    public long getItemId(int position) {
        if (isSection(position))
            return -1;
        return super.getItemId(getCursorPosition(position));
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSection(position)) {
            Object item = mSections.get(position);
            View view = convertView != null ? convertView : newSeparatorView(mContext, item, parent);
            bindSeparatorView(view, mContext, item);
            return view;
        }
        return super.getView(getCursorPosition(position), convertView, parent);
    }
}
