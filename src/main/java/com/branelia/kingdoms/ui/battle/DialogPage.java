/*
 * A template for a text page: open calls buildView, puts getDescription's text into the message
 * and then shows it, so the text must be ready once buildView returns.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.ui.alert.MessageDialog;

/** A page of text: buildView() sets its title, getDescription() gives the text; a tap closes it. */
public abstract class DialogPage extends MessageDialog {
	protected DialogPage() {
		super(null, true);
	}

	protected abstract void buildView();

	public abstract String getDescription();

	public void open() {
		buildView();
		setMessage(getDescription());
		show();
	}
}
