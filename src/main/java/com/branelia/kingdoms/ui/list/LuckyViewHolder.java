/*
 * Caches the avatar and text views of one lucky list row.
 */
package com.branelia.kingdoms.ui.list;

import android.widget.ImageView;
import android.widget.TextView;

final class LuckyViewHolder {
	ImageView icon;
	TextView info;
}
