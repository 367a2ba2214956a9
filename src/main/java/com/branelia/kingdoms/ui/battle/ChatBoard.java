/*
 * Runs one chat conversation panel. The constructor fixes the type, the receiver, the peer id and
 * the adapter. initView builds the list and a hidden loading view, and for every type except 4 it
 * also adds the input and the send button. open shows the panel, sets running and active, then
 * starts a LoadMessagesTask and a PollingLoop thread, and onDismiss clears running. fetchItems
 * pages through the server's messages using source.curIndex. onClick either sends a channel
 * message through SendMessageTask or, for a private chat, adds the message locally before
 * SendMessageInvoker sends it.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.ChatMessage;
import com.branelia.kingdoms.cache2.PageData;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.invoke.SendMessageInvoker;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.ui.alert.ItemShortDialog;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.ui.list.ChatAdapter;
import com.branelia.kingdoms.ui.list.ChannelChatAdapter;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat board: type 1 with a player (ChatAdapter, sent by SendMessageInvoker), 2 the guild's, 3
 * the world's and 4 the system's (read only). The first page loads on open, a PollingLoop fetches
 * new messages while it shows, and the input sends.
 */
public final class ChatBoard extends TrackedPanel implements View.OnClickListener {
	final int type;
	final int id;
	final User receiver;
	final ActivityHost host = controller;
	final BaseListAdapter adapter;
	/** curIndex: messages fetched so far; total: messages on the server. */
	final PageData source = new PageData();
	final int pageSize = 20;
	ListView listView;
	LoadingView loading;
	/**
	 * These flags are volatile because open hands the board to a separate thread, so changes made
	 * on the UI thread stay visible there.
	 */
	volatile boolean running;
	volatile boolean active;
	/**
	 * Only a page load that is not a reload sets this, to true once curIndex reaches the count of
	 * matching messages.
	 */
	boolean atEnd;
	private EditText input;

	public ChatBoard(int type, User contact) {
		this.type = type;
		// On the guild channel the receiver is the guild owner whenever a guild exists; every
		// other case uses the contact that was passed in.
		this.receiver = type == 2 && GameState.guildCache.getGuild() != null ? GameState.guildCache.getGuild().getOwner() : contact;
		// The id is the contact's user id for private chat (so contact must be non-null for type
		// 1), the guild id for type 2 and 0 otherwise. fetchItems matches on it only for type 1.
		this.id = type == 1 ? contact.getUserId().intValue() : type == 2 ? GameState.guildCache.getGuildId() : 0;
		// Every non-private board, world and system included, gets a ChannelChatAdapter built with
		// the current guild.
		this.adapter = type == 1 ? new ChatAdapter(contact) : new ChannelChatAdapter(GameState.guildCache.getGuild());
	}

	@Override
	protected void initView() {
		setTitle(type == 1 ? receiver.getLabel() : type == 2 ? "家族聊天" : type == 3 ? "世界聊天" : "系统消息");
		View list = controller.inflate(R.layout.page_listview);
		getBody().addView(list);
		ViewUtil.hide(list, R.id.empty);
		listView = (ListView) list.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		loading = new LoadingView(list.findViewById(R.id.loading));
		loading.hide();
		// Only the private adapter is given the list view.
		if (adapter instanceof ChatAdapter)
			((ChatAdapter) adapter).setListView(listView);
		// The system board returns here, so it has no input field and no send button, and onClick
		// is never wired to it.
		if (type == 4)
			return;
		input = new EditText(controller.getContext());
		((ViewGroup) findView(R.id.footer)).addView(input);
		setButton("发送", this);
	}

	public void open() {
		show();
		running = true;
		active = true;
		// running and active are set before the task and the thread start, so both see the board
		// as live from their first step.
		new LoadMessagesTask(this).start();
		new Thread(new PollingLoop(this, (byte) 0)).start();
	}

	@Override
	protected void onDismiss() {
		running = false;
	}

	/**
	 * The board's messages (of its type; type 1 with its player) after those fetched so far, at
	 * most pageSize, oldest first. A page load (not reload) marks the board at its end when no more
	 * are on the server.
	 */
	static synchronized List<ChatMessage> fetchItems(ChatBoard board, boolean reload) throws GameException {
		// The method is static synchronized, so fetches for any board, whether from the loader or
		// the poller, run one at a time and never interleave their curIndex updates.
		List<ChatMessage> all = new ArrayList<ChatMessage>();
		for (Object o : ServerApi.connect().fetchMessages()) {
			ChatMessage m = (ChatMessage) o;
			if (m.getType() == board.type
					&& (board.type != 1 || m.getSenderId() == board.id || m.getReceiverId() == board.id))
				all.add(m);
		}
		// from is clamped to the match count. With curIndex 20 and 45 matches, messages 20 to 39
		// come back and curIndex becomes 40. With curIndex 45 and 40 matches, from is 40, the page
		// is empty and curIndex becomes 40.
		int from = Math.min(board.source.getCurIndex(), all.size());
		List<ChatMessage> list = new ArrayList<ChatMessage>(all.subList(from, Math.min(all.size(), from + board.pageSize)));
		board.source.setCurIndex(from + list.size());
		board.source.setTotal(all.size());
		// A reload still updates curIndex and total but leaves atEnd as it was.
		if (!reload)
			board.atEnd = board.source.getCurIndex() >= all.size();
		return list;
	}

	/** Loads the next page, on the UI thread. */
	static void loadMore(final ChatBoard board) {
		// The task start is posted to the host's handler, so it runs on that handler's thread even
		// when loadMore is called from a background thread.
		board.host.getHandler().post(new Runnable() {
			public void run() {
				new LoadMessagesTask(board, (byte) 0).start();
			}
		});
	}

	static void refreshView(ChatBoard board) {
		board.adapter.notifyDataSetChanged();
	}

	static void scrollToLast(ChatBoard board) {
		// The scroll is posted to the list view, so it runs after the messages already queued
		// there, including the layout of newly added rows.
		board.listView.post(new ScrollToLastTask(board));
	}

	/** After a send: shows the newest row. */
	public void refresh() {
		scrollToLast(this);
	}

	@Override
	public void onClick(View v) {
		String text = input.getText().toString().trim();
		// the world channel (3) needs a 喇叭 (prop_item 5001) in the bag
		if (type == 3 && GameState.findItems(5001).isEmpty()) {
			new ItemShortDialog().setup();
			return;
		}
		// The empty-text check comes after the world-channel item check, so tapping send with
		// empty input can still open ItemShortDialog.
		if (text.length() == 0)
			return;
		// The field is cleared before either send path starts.
		input.setText("");
		// Channel messages are not added to the list here; SendMessageTask handles them.
		if (type != 1) {
			new SendMessageTask(this, text).start();
			return;
		}
		// as ResendClick does: the message shows at once, and stays with a resend link if it fails
		ChatMessage message = new ChatMessage(GameState.playerData.getUserId(), id, text);
		GameState.chats.addMessage(message);
		adapter.addItem(message);
		adapter.notifyDataSetChanged();
		scrollToLast(this);
		new SendMessageInvoker(message, receiver, adapter, listView).start();
	}
}
