/*
 * A message dialog that tells a new player to recruit a stronger hero, with a single closing 确定
 * button.
 */
package com.branelia.kingdoms.ui.alert;

/** The guide's last hint: recruit a stronger hero. */
public final class GuideDialog extends MessageDialog {
	public GuideDialog() {
		super("新手指引");
		setMessage("招募更强的将领，就能战胜敌军！<br>请到【招募】中招募将领");
		setButton(2, "确定", closeListener);
	}
}
