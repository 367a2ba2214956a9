/*
 * Builds a marching notice from an action word, the troop count, the travel time and an optional
 * speed bonus. It hands the text and the target centre to LogText for the msg1 view, then shows
 * the dialog.
 */
package com.branelia.kingdoms.ui.alert;

import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.loader.LogText;
import com.branelia.kingdoms.util.DateFormats;

/** Tells where an army is marching, with how many troops and when it arrives. */
public final class MarchTip extends MessageDialog {
	private static final String[] ACTIONS = { "出征", "出征", "驻扎", "出征", "调动" };

	public MarchTip() {
		super("行军", true);
	}

	/**
	 * type picks the action word (2 garrison, 4 move, else march); time is in seconds, speed the
	 * hero's speed bonus in percent, centre the target's packed centre.
	 */
	public final void show(int type, int cost, int time, int troopType, int state, int speed, long centre) {
		// An out-of-range type falls back to index 0, so type 7 reads 出征 while type 2 reads 驻扎.
		String html = "部队" + ACTIONS[type >= 0 && type < ACTIONS.length ? type : 0] + "前往<tile>"
				+ "<br/>兵力:" + cost + "<br/>预计" + DateFormats.formatDuration(time) + "后到达";
		if (speed > 0)
			html += "<br/>将领加速:" + speed + "%";
		new LogText(new long[] { centre }, (TextView) content.findViewById(R.id.msg1), html);
		show();
	}
}
