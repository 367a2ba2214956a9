/*
 * Caches an invite row's child views so that reuse skips findViewById.
 */
package com.branelia.kingdoms.ui.list;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class GuildInviteViewHolder {
	ImageView icon;
	TextView name;
	TextView level;
	TextView time;
    Button deleteButton;
}
