/*
 * Runs a panel in a full-screen dialog that is built lazily. The first show() inflates the frame,
 * hides the bottom button, wires back to dismiss(), calls initView() and installs a dismiss
 * listener. Every show() then registers the window with the host and, for a TrackedPanel, marks it
 * as the open panel; dismissing undoes both.
 */
package com.branelia.kingdoms.ui.battle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

/**
 * A panel over the main screen (backpack, recruit) in a full-screen dialog: initView() fills the
 * page body once. While it shows, a TrackedPanel is the host's open panel; back closes it.
 */
public abstract class BasePanel {
	public final ActivityHost controller = GameConfig.getActivityProxy();
	protected Dialog dialog;
	protected ViewGroup content;

	protected abstract void initView();

	/** The body the panel's views go into. */
	protected final ViewGroup getBody() {
		return (ViewGroup) content.findViewById(R.id.content);
	}

	public void show() {
		if (dialog == null) {
			dialog = new Dialog(controller.getContext(), R.style.dialog);
			// content is inflated before initView(), so getBody(), setTitle() and setButton() work
			// inside it.
			content = (ViewGroup) controller.inflate(R.layout.window_frame);
			// The bottom button stays hidden until setButton() shows it.
			ViewUtil.hide(content, R.id.belowBtn);
			content.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
			initView();
			dialog.setContentView(content);
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface d) {
					controller.removeWindow(BasePanel.this);
					BasePanel.this.onDismiss();
					// The open panel is cleared only if it is still this one, so a panel opened
					// since then stays marked.
					if (controller.getOpenPanel() == BasePanel.this)
						controller.setOpenPanel(null);
				}
			});
		}
		// Marked again on every show, because the dismiss listener clears the mark.
		if (this instanceof TrackedPanel)
			controller.setOpenPanel((TrackedPanel) this);
		controller.addWindow(this, dialog);
		dialog.show();
	}

	/** Runs when the panel has closed. */
	protected void onDismiss() {
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public final View findView(int id) {
		return content.findViewById(id);
	}

	public final void setTitle(String title) {
		ViewUtil.setText(content, R.id.title, title);
	}

	protected final void setButton(String text, View.OnClickListener listener) {
		TextView btn = (TextView) content.findViewById(R.id.belowBtn);
		btn.setText(text);
		btn.setOnClickListener(listener);
		btn.setVisibility(View.VISIBLE);
	}
}
