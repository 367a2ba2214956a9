/*
 * Shows a short message in an animated dialog whose whole inflated layout closes it on a tap; a
 * null or blank message hides the text view rather than showing empty text.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.sound.SoundManager;
import com.branelia.kingdoms.util.ViewUtil;

public final class AlertMessageDialog extends AnimatedDialog {
	private TextView msgView;
	private View view = GameConfig.getActivityProxy().inflate(R.layout.alert_big_msg);

	public AlertMessageDialog() {
		super(true);
		msgView = (TextView)this.view.findViewById(R.id.msg);
		
		view.setOnClickListener(new DialogCloseListener(this));
	}
	
	public final void showMessage(String msg){
		SoundManager.play(R.raw.sfx_tips2);
		boolean empty = (msg==null || msg.trim().length()==0);
		if (empty) {
			ViewUtil.hide(msgView);
		}else{
			ViewUtil.show(msgView);
			ViewUtil.setText(msgView, msg);
		}
		
		view.requestLayout();
		open(this.view);
		// Runs after open, clearing any dismiss listener left on dialog so closing this message
		// fires none.
		dialog.setOnDismissListener(null);
	}
}
