/*
 * Caches the name, description, price and button views of one strengthen row.
 */
package com.branelia.kingdoms.ui.list;

import android.widget.Button;
import android.widget.TextView;

final class StrengthenViewHolder {
	TextView name;
	TextView desc;
	TextView price;
	Button button;
}
