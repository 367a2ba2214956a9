/*
 * Caches a row's root group, four text views and an action button.
 */
package com.branelia.kingdoms.ui.list;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

final class ItemHolder {
	ViewGroup root;
	TextView nameView;
	TextView countView;
	TextView descView;
	TextView extraView;
	Button actionButton;
}
