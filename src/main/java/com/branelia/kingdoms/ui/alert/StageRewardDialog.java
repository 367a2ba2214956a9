/*
 * A fixed notice with only a 确定 close button, telling the player that heroes are waiting to be
 * recruited.
 */
package com.branelia.kingdoms.ui.alert;

/** The guide's stage reward: heroes waiting to be recruited. */
public final class StageRewardDialog extends MessageDialog {
	public StageRewardDialog() {
		super("阶段奖励");
		setMessage("有神将前来投靠！<br>请到【招募】中招募神将，复仇雪恨！");
		setButton(2, "确定", closeListener);
	}
}
