package com.syletia.unreadw;

import android.widget.TextView;

/**
 * View holder of a section row of the conversation list.
 */
class ListItemViewHolder {
    TextView nameTextView;
}
