/*
 * Holds the icon, state icon and four text views of one troop-enhance row.
 */
package com.branelia.kingdoms.ui.list;

import android.widget.ImageView;
import android.widget.TextView;

final class ArmEnhanceViewHolder {
	ImageView icon;
	ImageView stateIcon;
	TextView name;
	TextView desc;
	TextView state;
	TextView count;
}
