/*
 * Caches the two view groups of a chat row, named to and from.
 */
package com.branelia.kingdoms.ui.list;

import android.view.ViewGroup;

final class ChatRowHolder {
	ViewGroup toView;
	ViewGroup fromView;
}
