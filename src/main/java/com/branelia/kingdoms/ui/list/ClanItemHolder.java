/*
 * Caches the icon and three text views of a clan row, along with the adapter that created it.
 */
package com.branelia.kingdoms.ui.list;

import android.widget.ImageView;
import android.widget.TextView;

final class ClanItemHolder {

    final ClanAdapter adapter;
    ImageView icon;
    TextView nameView;
    TextView levelView;
    TextView descView;

    ClanItemHolder(ClanAdapter adapter) {
        this.adapter = adapter;
    }
}
