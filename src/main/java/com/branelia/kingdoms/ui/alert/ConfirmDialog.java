/*
 * A confirmation dialog that uses the black-list layout in two ways. The player form sets its
 * buttons in the constructor and fills the card in show(). The message form hides the icon and
 * puts the HTML in the name field. Both 确定 buttons close the dialog before running the action.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.ImageView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.image.AvatarLoader;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.util.ViewUtil;

/**
 * Asks before an action: either a message (show(html, callback)) or a player's card whose 确定
 * closes it and runs the given listener.
 */
public final class ConfirmDialog extends BaseAlertDialog {
	/**
	 * Null in the message form, so show() leaves the card fields alone.
	 */
	private User player;

	public ConfirmDialog(String title) {
		super(title, 0);
	}

	public ConfirmDialog(User player, final View.OnClickListener listener) {
		super(player.getLabel(), 0);
		this.player = player;
		setButton(0, "确定", new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog closes first, so anything the listener opens is not covered by it.
				dismiss();
				listener.onClick(v);
			}
		});
		setButton(2, "取消", closeListener);
	}

	@Override
	protected final View createView() {
		return controller.inflate(R.layout.alert_add_black_list_confirm);
	}

	public final void show(String html, final Callback callback) {
		// The icon is hidden because this form has no player to show.
		ViewUtil.hide(content, R.id.icon);
		ViewUtil.setRichText(content, R.id.name, html);
		setButton(0, "确定", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				callback.onCallback();
			}
		});
		setButton(2, "取消", closeListener);
		show();
	}

	@Override
	public final void show() {
		if (player != null) {
			// The card is filled at each show, not at construction.
			new AvatarLoader(player, (ImageView) content.findViewById(R.id.icon));
			ViewUtil.setText(content, R.id.name, player.getLabel());
			ViewUtil.setText(content, R.id.level, "Lv:" + player.getRank());
		}
		super.show();
	}
}
