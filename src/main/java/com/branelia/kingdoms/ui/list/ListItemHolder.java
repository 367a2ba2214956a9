/*
 * Holds icon, name, level and time views for one list row.
 */
package com.branelia.kingdoms.ui.list;

import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {
	ImageView icon;
	TextView name;
	TextView level;
	TextView time;
}
