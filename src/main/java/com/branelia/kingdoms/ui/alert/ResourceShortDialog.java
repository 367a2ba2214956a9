/*
 * Names the short resource through NameTable and offers a shortcut that closes this alert and
 * opens the shop.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;

import com.branelia.kingdoms.cache2.NameTable;

/** Shown when a resource of the given type is short; offers the shop. */
public final class ResourceShortDialog extends MessageDialog {
	public ResourceShortDialog(int type) {
		super("资源不足");
		setMessage("你的【" + NameTable.getName(type) + "】不足，可以去商店购买");
		setButton(0, "去购买", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				new ShopDialog().open();
			}
		});
		setButton(1, "关闭", closeListener);
	}
}
