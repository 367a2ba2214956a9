/*
 * Creates the Dialog lazily in build, then on each open fills it and registers it with the host.
 * build inflates window_frame, lets findView add the body, attaches an optional header view and
 * wires the back button to onBack. Dismissal unregisters the window, refreshes the panel and calls
 * destroy, in that order. Methods that touch content need build to have run.
 */
package com.branelia.kingdoms.listpage;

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
 * Full-screen page in a dialog: a title bar, the subclass's layout and one button below. The view
 * is built on the first open: findView() builds it, setViewInfo() fills it on every open. While it
 * shows it is the host's top window; when it closes, the window beneath is redrawn if Refreshable.
 */
public abstract class BaseDialog {
	public ActivityHost controller = GameConfig.getActivityProxy();
	public Dialog dialog;
	/** The whole page; findViewById on it reaches every part. */
	public ViewGroup content;

	protected abstract void findView();

	protected void setViewInfo() {
	}

	/** Runs when the page closes. */
	protected void destroy() {
	}

	/** A view for the right side of the title bar, or null. */
	protected View createHeaderView() {
		return null;
	}

	protected final void build() {
		// Once built, later opens reuse the same dialog and views.
		if (dialog != null)
			return;
		dialog = new Dialog(controller.getContext(), R.style.dialog);
		content = (ViewGroup) controller.inflate(R.layout.window_frame);
		// The bottom button stays hidden until setButton is called.
		ViewUtil.hide(content, R.id.belowBtn);
		// Runs with content already inflated and before the header and back wiring, so findView
		// can call setContentLayout and setTitle.
		findView();
		View header = createHeaderView();
		if (header != null)
			((ViewGroup) content.findViewById(R.id.titleRight)).addView(header);
		content.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBack();
			}
		});
		dialog.setContentView(content);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				controller.removeWindow(BaseDialog.this);
				controller.refreshPanel();
				destroy();
			}
		});
	}

	public void setTitle(String title) {
		ViewUtil.setText(content, R.id.title, title);
	}

	/** Adds a layout to the page body and returns it. */
	protected final View setContentLayout(int layoutId) {
		View v = controller.inflate(layoutId);
		((ViewGroup) content.findViewById(R.id.content)).addView(v);
		return v;
	}

	/** The button below the page body. */
	protected final void setButton(String text, View.OnClickListener listener) {
		TextView btn = (TextView) content.findViewById(R.id.belowBtn);
		btn.setText(text);
		btn.setOnClickListener(listener);
		btn.setVisibility(View.VISIBLE);
	}

	public final void doOpen() {
		build();
		// setViewInfo runs on every open, even when the dialog is already showing, and addWindow
		// likewise runs every time.
		setViewInfo();
		if (!dialog.isShowing())
			dialog.show();
		controller.addWindow(this, dialog);
	}

	public void show() {
		doOpen();
	}

	public final void open() {
		// Builds first, so an overriding show finds the views in place. The default show then
		// calls doOpen, whose own build does nothing.
		build();
		show();
	}

	public void refresh() {
		// Before the first open there is nothing to fill, so refresh does nothing.
		if (dialog != null)
			setViewInfo();
	}

	public final boolean isShowing() {
		// Checks for a null dialog, so dismiss does nothing before the first build.
		return dialog != null && dialog.isShowing();
	}

	/** Back key or back button: closes the page. */
	public boolean onBack() {
		dismiss();
		return true;
	}

	public void dismiss() {
		if (isShowing())
			dialog.dismiss();
	}
}
