/*
 * Builds a Dialog around the alert_frame layout in the constructor and shows it later through
 * setup. Button texts and listeners are stored in three slots and pushed into the views by
 * layoutButton, either at setup or at once while the dialog shows. The size from type is applied
 * only when setup first shows the dialog. Any close runs onClose through the dismiss listener.
 */
package com.branelia.kingdoms.listpage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

/**
 * Framed alert: a title, the subclass's content view and up to three buttons. type 0 wraps its
 * content, 1 takes 60% and 2 takes 90% of the screen height; touchClose closes it on any tap.
 */
public abstract class BaseAlertDialog {
	/**
	 * Slot i of the button arrays drives the view with id BUTTON_IDS[i], so setButton's index must
	 * be 0 to 2.
	 */
	private static final int[] BUTTON_IDS = { R.id.btn1, R.id.btn2, R.id.btn3 };

	public ActivityHost controller = GameConfig.getActivityProxy();
	public Dialog dialog;
	public ViewGroup container;
	public ViewGroup buttonLayout;
	public View content;
	/**
	 * Used for tap-to-close; because it is public, subclasses can attach it to their own views
	 * too.
	 */
	public final View.OnClickListener closeListener = new View.OnClickListener() {
		public void onClick(View v) {
			dismiss();
		}
	};
	private String title;
	private int type;
	private boolean touchClose;
	private String[] buttonTexts = new String[3];
	private View.OnClickListener[] buttonListeners = new View.OnClickListener[3];

	public BaseAlertDialog(int type) {
		this(null, type, false);
	}

	public BaseAlertDialog(String title, int type) {
		this(title, type, false);
	}

	public BaseAlertDialog(int type, boolean touchClose) {
		this(null, type, touchClose);
	}

	public BaseAlertDialog(String title, int type, boolean touchClose) {
		this.title = title;
		this.type = type;
		this.touchClose = touchClose;
		// initViews calls createView from this constructor, before a subclass's own field
		// initializers and constructor body have run, so createView must not rely on them.
		initViews();
	}

	/** The content view; may be null for a title-and-buttons alert. */
	protected abstract View createView();

	/** Builds the frame and the content once. */
	protected final void initViews() {
		// A second call does nothing, so the frame and content are built only once.
		if (dialog != null)
			return;
		dialog = new Dialog(controller.getContext(), R.style.dialog);
		// Set up first, so every kind of close, including the back key and outside taps, reaches
		// onClose.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				onClose();
			}
		});
		container = (ViewGroup) controller.inflate(R.layout.alert_frame);
		buttonLayout = (ViewGroup) container.findViewById(R.id.buttonLayout);
		content = createView();
		// a view inflated into a parent of the frame is already in place
		if (content != null && content != container && content.getParent() == null)
			((ViewGroup) container.findViewById(R.id.content)).addView(content);
		if (title != null)
			setHeader(title);
		dialog.setContentView(container);
		dialog.setCanceledOnTouchOutside(touchClose);
		if (touchClose)
			container.setOnClickListener(closeListener);
	}

	public final void setHeader(String text) {
		title = text;
		ViewUtil.setText(container, R.id.title, text);
	}

	public void setTitle(String text) {
		setHeader(text);
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setButton(int index, String text, View.OnClickListener listener) {
		buttonTexts[index] = text;
		buttonListeners[index] = listener;
		// a showing dialog takes the button at once, the others stay as they are
		if (dialog != null && dialog.isShowing())
			layoutButton(index);
	}

	/** Shows the button with its text and listener, or hides it when it has none; whether it shows. */
	private boolean layoutButton(int i) {
		TextView btn = (TextView) container.findViewById(BUTTON_IDS[i]);
		// Visibility follows the listener alone. A text without a listener stays hidden, and a
		// listener with null text shows an empty button.
		btn.setVisibility(buttonListeners[i] == null ? View.GONE : View.VISIBLE);
		btn.setText(buttonTexts[i]);
		btn.setOnClickListener(buttonListeners[i]);
		return buttonListeners[i] != null;
	}

	public final void hideFirstButton() {
		setButton(0, null, null);
	}

	/** Lays the buttons out and shows the dialog if it is not showing yet. */
	public void setup() {
		boolean any = false;
		// Uses |= rather than a short-circuit or, so every slot is laid out, not just those up to
		// the first shown one.
		for (int i = 0; i < 3; i++)
			any |= layoutButton(i);
		// The button bar is hidden when no slot has a listener.
		buttonLayout.setVisibility(any ? View.VISIBLE : View.GONE);
		container.findViewById(R.id.closeDesc).setVisibility(touchClose ? View.VISIBLE : View.GONE);
		container.findViewById(R.id.title).setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
		if (!dialog.isShowing()) {
			dialog.show();
			// On a 1920-pixel-high screen, type 1 gives 1920*60/100 = 1152 pixels and type 2 gives
			// 1728, at full width; type 0 keeps the wrapped size. This runs only when the dialog
			// first appears, so setType on a showing dialog takes effect at the next show.
			if (type > 0)
				dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
						controller.getResources().getDisplayMetrics().heightPixels * (type == 1 ? 60 : 90) / 100);
		}
	}

	/**
	 * show and refresh both end in setup, so either one re-lays the buttons and opens the dialog
	 * if it is closed.
	 */
	public void refresh() {
		setup();
	}

	public void show() {
		refresh();
	}

	public final boolean isShowing() {
		// dialog is never null after construction, since every constructor runs initViews.
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/** Runs when the dialog has closed, however it was closed. */
	public void onClose() {
	}
}
