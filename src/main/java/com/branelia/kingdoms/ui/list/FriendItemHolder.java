/*
 * Caches the views of one friend list row so recycled rows skip repeated findViewById lookups.
 */
package com.branelia.kingdoms.ui.list;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FriendItemHolder {
	ImageView icon;
	TextView nameView;
	TextView levelView;
	TextView guildView;
	TextView countryView;
	Button chatButton;
}
