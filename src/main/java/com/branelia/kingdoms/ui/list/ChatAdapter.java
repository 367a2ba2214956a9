/*
 * Lists a one-to-one chat, showing the player's own messages in the "to" panel and the contact's
 * messages in the "from" panel. getView builds or reuses a row whose ChatViewHolder sits in the
 * view's tag, fills the matching panel and hides the other. A long press opens CopyOptionsDialog,
 * and an own message carrying resend text gets a link handled by ResendClick, which reads contact
 * and listView.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.image.AvatarLoader;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.CopyOptionsDialog;
import com.branelia.kingdoms.util.DateFormats;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.Date;
import java.util.List;

public final class ChatAdapter extends BaseListAdapter implements
		View.OnLongClickListener {
	User contact;
	ListView listView;

	public ChatAdapter(User contact) {
		this.contact = contact;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.chat_content;
	}

	@Override
	public final void bindView(View view, Object item, int position) {
	}

	public final void setListView(ListView listView) {
		this.listView = listView;
	}

	/** As ChannelChatAdapter does: a new batch takes the place of the pending rows at the end (not of a failed one). */
	@Override
	public synchronized void addAll(List list) {
		// Example: with rows [A, P1, P2] where P1 and P2 are pending without resend text, adding
		// [B, C] leaves [A, B, C]; a pending row with resend text stops the removal, and a null or
		// empty batch removes nothing.
		while (list != null && !list.isEmpty() && getLastItem() != null && ((ChatMessage) getLastItem()).isPending()
				&& ((ChatMessage) getLastItem()).getResendText() == null)
			items.remove(items.size() - 1);
		super.addAll(list);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ChatViewHolder viewHolder;
		// Rows are recycled with their holder, so each branch below sets both panels' visibility
		// and content; otherwise values from an earlier message would show.
		if (convertView == null) {
			view = GameConfig.getActivityProxy().inflate(R.layout.chat_content);
			viewHolder = new ChatViewHolder(this, (byte) 0);
			viewHolder.toPanel = ((ViewGroup) view.findViewById(R.id.chatTo));
			viewHolder.fromPanel = ((ViewGroup) view.findViewById(R.id.chatFrom));
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ChatViewHolder) view.getTag();
		}
		ChatMessage item = (ChatMessage) getItem(position);
		if (item.getSenderId() == GameState.playerData.getUserId()) {
			ViewUtil.show(viewHolder.toPanel);
			ViewUtil.hide(viewHolder.fromPanel);
			// The panel's tag holds the message, and the panel is the view handed to
			// CopyOptionsDialog on a long press.
			viewHolder.toPanel.setTag(item);
			new AvatarLoader(
					GameState.playerData.toUser(), viewHolder.toPanel
							.findViewById(R.id.icon),
					81.0F * GameConfig.scaledDensity,
					81.0F * GameConfig.scaledDensity);
			ViewUtil.setText(viewHolder.toPanel, R.id.name, "我");
			ViewUtil.setText(viewHolder.toPanel, R.id.time, DateFormats.shortDateTimeFormat
					.format(new Date(item.getTime() * 1000L)));
			ViewUtil.setRichText(viewHolder.toPanel.findViewById(R.id.content), item
					.getContent());
			// The resend link is hidden explicitly because a recycled row may still show one from
			// an earlier message.
			if (item.getResendText() == null)
				ViewUtil.hide(viewHolder.toPanel.findViewById(R.id.reSend));
			else {
				TextView textView = (TextView) viewHolder.toPanel
						.findViewById(R.id.reSend);
				ViewUtil.setRichText(textView, "<u>" + item.getResendText() + "</u>");
				ViewUtil.show(textView);
				textView.setOnClickListener(new ResendClick(this, item));
			}

			viewHolder.toPanel.setOnLongClickListener(this);
		} else {
			ViewUtil.hide(viewHolder.toPanel);
			ViewUtil.show(viewHolder.fromPanel);
			viewHolder.fromPanel.setTag(item);
			new AvatarLoader(this.contact, viewHolder.fromPanel
					.findViewById(R.id.icon), 75.0F
					* GameConfig.scaledDensity, 75.0F
					* GameConfig.scaledDensity);

			ViewUtil.setText(viewHolder.fromPanel, R.id.name, this.contact
					.getLabel());
			ViewUtil.setText(viewHolder.fromPanel, R.id.time, DateFormats.shortDateTimeFormat
					.format(new Date(item.getTime() * 1000L)));

			ViewUtil.setRichText(viewHolder.fromPanel.findViewById(R.id.content), item
					.getContent());
			viewHolder.fromPanel.setOnLongClickListener(this);
		}
		return view;
	}

	@Override
	public final boolean onLongClick(View view) {
		new CopyOptionsDialog(view).show();
		// Returning false leaves the long click unconsumed.
		return false;
	}
}
