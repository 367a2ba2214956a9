/*
 * A status line that shows the player's name, level, money, gold and food as one plain string.
 */
package com.branelia.kingdoms.ui;

import android.content.Context;
import android.widget.TextView;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Account;

/** The main screen's top line: the player's name, level, money, gold and food. */
public final class TopBar extends TextView {
	public TopBar(Context context) {
		super(context);
		setTextColor(0xffffffff);
		setBackgroundColor(0x99000000);
		setPadding(8, 4, 8, 4);
	}

	public void refresh() {
		// The player data is read again on every call, so refresh must be called after those
		// values change.
		Account p = GameState.playerData;
		setText(p.getName() + "  Lv." + p.getLevel() + "  银两 " + p.getMoney() + "  元宝 " + p.getRmb()
				+ "  粮食 " + p.getFood());
	}
}
