/*
 * Holds the avatar and text views of one guild log row.
 */
package com.branelia.kingdoms.ui.list;

import android.widget.ImageView;
import android.widget.TextView;

final class GuildLogViewHolder {
	ImageView icon;
	TextView description;
}
