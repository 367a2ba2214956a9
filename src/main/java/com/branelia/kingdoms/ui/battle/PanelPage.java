/*
 * Base panel that puts an info button and a close button into its title bar, each wired to a
 * listener holding this panel.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.ViewGroup;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.window.TextButton;

/** A panel whose title bar has an info button and a close button. */
public abstract class PanelPage extends BasePanel {
	/** Subclasses call this from initView. */
	protected final void addTitleButtons() {
		// The layout must contain R.id.titleRight as a ViewGroup. Buttons are appended in order,
		// so 说明 sits before 关闭.
		ViewGroup right = (ViewGroup) findView(R.id.titleRight);
		right.addView(new TextButton("说明", new ShowInfoClickListener(this)).getView());
		right.addView(new TextButton("关闭", new ClosePanelClickListener(this)).getView());
	}
}
