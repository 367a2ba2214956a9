/*
 * Holds the four text views of one battle log row, stored as the row view's tag.
 */
package com.branelia.kingdoms.ui.list;

import android.widget.TextView;

final class BattleLogViewHolder {
	final BattleLogAdapter adapter;
	
    public BattleLogViewHolder(BattleLogAdapter adapter) {
        this.adapter = adapter;
    }
	
	TextView time;
	TextView name;
	TextView result;
	TextView logDesc;
}
