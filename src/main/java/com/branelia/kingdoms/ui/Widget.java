/*
 * A base that gives each main-screen part the activity host it uses to find and inflate views.
 */
package com.branelia.kingdoms.ui;

import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.settings.GameConfig;

/** Base of the parts of the main screen: they find and inflate their views through the host. */
public abstract class Widget {
	/**
	 * Fetched once, when the widget is built; the widget keeps that proxy for its whole life.
	 */
	protected final ActivityHost host = GameConfig.getActivityProxy();
}
