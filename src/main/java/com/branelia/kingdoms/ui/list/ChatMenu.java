/*
 * Binds chat contacts (User items) into rows, each showing the contact's avatar and label and
 * getting a ContactClick listener built for that contact.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.image.AvatarLoader;
import com.branelia.kingdoms.util.ViewUtil;

/** The chat contacts; a row opens the chat (or the system screens 9001/9002). */
public final class ChatMenu extends BaseListAdapter {
	@Override
	public int getLayoutId() {
		return R.layout.guild_log_line;
	}

	@Override
	public void bindView(View view, Object item, int position) {
		User contact = (User) item;
		// The loader is built only for its effect on the icon view, and no reference to it is
		// kept.
		new AvatarLoader(contact, view.findViewById(R.id.icon));
		ViewUtil.setText(view, R.id.desc, contact.getLabel());
		view.setOnClickListener(new ContactClick(this, contact));
	}
}
