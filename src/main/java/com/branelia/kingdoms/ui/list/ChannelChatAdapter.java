/*
 * Chat list adapter backed by a LinkedList of ChatMessage. addAll merges each fetched batch by
 * time, putting it in front of or behind the stored messages. getView draws each message on one of
 * two halves of a row, depending on whether the current player sent it. A long press on either
 * half opens CopyOptionsDialog with the half's view. Sender titles depend on the message type and,
 * for type 2, on the clan given to the second constructor.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Family;
import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.kingdoms.image.AvatarLoader;
import com.branelia.kingdoms.util.DateFormats;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.CopyOptionsDialog;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public final class ChannelChatAdapter extends BaseListAdapter implements
		View.OnLongClickListener {

	/**
	 * Set only by the second constructor.
	 */
	private Family clan;

	public ChannelChatAdapter() {
		// Must be a LinkedList, because addAll casts items to LinkedList to read the first
		// message.
		items = new LinkedList<ChatMessage>();
	}

	public ChannelChatAdapter(Family clan) {
		super();
		items = new LinkedList<ChatMessage>();
		this.clan = clan;
	}

	/**
	 * Types 3 and 4 show the sender's type name. Type 2 compares against the clan owner's id, so
	 * it needs the Family passed to the second constructor. Any other type gets an empty
	 * title.
	 */
	private String senderTitle(ChatMessage ms) {
		if (ms.getType() == 3
				|| ms.getType() == 4)
			return ms.getSender().getTypeName();
		if (ms.getType() == 2) {
			// Example: with an owner id of 7, a message from 7 gets 族长 and one from 9 gets 族员.
			return ms.getSenderId() == clan.getOwner().getId() ? "族长" : "族员";
		}
		return "";
	}

	@Override
	public int getLayoutId() {
		return R.layout.chat_content;
	}

	@Override
	public void bindView(View view, Object item, int pos) {

	}

	@Override
	public void addAll(List contents) {
		// Locks on the adapter so two batches cannot interleave while the list is being changed.
		synchronized (this) {
			// An empty batch leaves the list untouched.
			if (!contents.isEmpty()) {
				// An empty list simply takes the batch in the order given.
				if (items.isEmpty())
					items.addAll(contents);
				else {
					// a newer batch is appended after dropping trailing pending
					// items, an older batch is put in front
					boolean more = ((ChatMessage) ((LinkedList) items).getFirst()).getTime()
							>= ((ChatMessage) contents.get(contents.size() - 1)).getTime();
					// If the first message is at 100, a batch ending at 90 or 100 is put in front,
					// while a batch ending at 120 is appended.
					if (!more) {
						// Only pending items at the tail are dropped. A pending message
						// followed by a confirmed one stays.
						while (!items.isEmpty()
								&& ((ChatMessage) items.get(items.size() - 1))
										.isPending())
							items.remove(items.size() - 1);
						items.addAll(contents);
					} else
						items.addAll(0, contents);
				}
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatRowHolder holder;
		// Only a freshly inflated row looks up its two halves; a recycled row reads them from its
		// tag.
		if (null == convertView) {
			convertView = GameConfig.getActivityProxy().inflate(
					R.layout.chat_content);
			holder = new ChatRowHolder();
			holder.toView = (ViewGroup) convertView.findViewById(R.id.chatTo);
			holder.fromView = (ViewGroup) convertView
					.findViewById(R.id.chatFrom);
			convertView.setTag(holder);
		} else {
			holder = (ChatRowHolder) convertView.getTag();
		}

		ChatMessage item = (ChatMessage) getItem(position);
		// The message time is in seconds and Date wants milliseconds. The L suffix keeps the
		// product in long arithmetic.
		Date dt = new Date(item.getTime() * 1000L);

		// The current player's items use toView with an 81-scaled avatar. Everyone else uses
		// fromView with a 75-scaled avatar.
		if (item.getSenderId() == GameState.playerData.getUserId()) {
			// Both halves live in one row. One is shown and the other hidden on every bind,
			// because a recycled row may last have shown the other sender.
			ViewUtil.show(holder.toView);
			ViewUtil.hide(holder.fromView);
			new AvatarLoader(GameState.playerData.toUser(),
					holder.toView.findViewById(R.id.icon), 81
							* GameConfig.scaledDensity, 81
							* GameConfig.scaledDensity);
			// The player's own name is always 我 with the title in parentheses, for example 我 (族长).
			ViewUtil.setText(holder.toView, R.id.name, "我 ("
					+ senderTitle(item) + ")");
			ViewUtil.setText(holder.toView, R.id.time, DateFormats.shortDateTimeFormat
					.format(dt));
			ViewUtil.setText(holder.toView, R.id.content, item.getContent());
			// A new listener per bind, so a recycled row opens the user it now shows.
			holder.toView.findViewById(R.id.icon).setOnClickListener(
					new AvatarClickListener(this, GameState.playerData
							.toUser()));
			// The resend control is hidden for every own message, pending or not.
			ViewUtil.hide(holder.toView.findViewById(R.id.reSend));
			// The message is tagged on the layout so the view passed to CopyOptionsDialog carries
			// it.
			holder.toView.setTag(item);
			holder.toView.setOnLongClickListener(this);
		} else {
			ViewUtil.hide(holder.toView);
			ViewUtil.show(holder.fromView);
			new AvatarLoader(item.getSender(), holder.fromView
					.findViewById(R.id.icon), 75 * GameConfig.scaledDensity,
					75 * GameConfig.scaledDensity);
			// Other senders get their label and title joined by a space without parentheses; a
			// type with no title leaves a trailing space.
			ViewUtil.setText(holder.fromView, R.id.name, item.getSender().getLabel() + " "
					+ senderTitle(item));
			ViewUtil.setText(holder.fromView, R.id.time, DateFormats.shortDateTimeFormat
					.format(dt));
			ViewUtil.setText(holder.fromView, R.id.content, item.getContent());
			holder.fromView.findViewById(R.id.icon).setOnClickListener(
					new AvatarClickListener(this, item.getSender()));
			// The message goes on the half rather than on convertView, whose tag already holds the
			// ChatRowHolder, so the two tags never collide.
			holder.fromView.setTag(item);
			holder.fromView.setOnLongClickListener(this);
		}
		return convertView;
	}

	@Override
	public boolean onLongClick(View v) {
		new CopyOptionsDialog(v).show();
		// Returning false reports the long click as not consumed.
		return false;
	}

}
