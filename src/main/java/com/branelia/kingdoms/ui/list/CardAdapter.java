/*
 * List adapter over one battle's CardItem list. getView reuses rows through a CardViewHolder kept
 * in the view tag and picks a face using isRevealed. Revealed cards show their reward and take no
 * clicks. Hidden cards show a price taken from enhanceLevel and carry a CardBuyClick that holds
 * this adapter. The animations, listener and summaryText are package fields for that click path to
 * use.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.cache2.BattleData;
import com.branelia.kingdoms.cache2.CardItem;
import com.branelia.kingdoms.cache2.EnhanceLevel;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.List;

/**
 * The reward cards after a battle: face down each can be bought (CardBuyClick draws it); a
 * revealed card shows its reward. Drawing flips the card with the two animations.
 */
public final class CardAdapter extends BaseAdapter {
	/** Gets the summary text of each draw. */
	public interface ResultListener {
		void onResult(String summary);
	}

	BattleData battleData;
	EnhanceLevel enhanceLevel;
	String summaryText;
	/**
	 * Shrinks the width from full to zero around the centre while the height stays unchanged.
	 * flipInAnimation grows it back from zero, so together they look like a card turning.
	 */
	final Animation flipOutAnimation = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f);
	final Animation flipInAnimation = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f);
	final ResultListener listener;
	/**
	 * Held as given rather than copied, so changes the caller makes to the list show on the next
	 * redraw.
	 */
	private final List cards;

	public CardAdapter(BattleData battleData, List cards, EnhanceLevel enhanceLevel, ResultListener listener) {
		this.battleData = battleData;
		this.cards = cards;
		this.enhanceLevel = enhanceLevel;
		this.listener = listener;
		// Each half lasts 200 ms, so the two run one after the other take 400 ms.
		flipOutAnimation.setDuration(200);
		flipInAnimation.setDuration(200);
	}

	public final String getSummaryText() {
		return summaryText;
	}

	public final int getCount() {
		return cards.size();
	}

	public final Object getItem(int position) {
		return cards.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		CardViewHolder holder;
		// A new row is inflated and its holder filled once; recycled rows reuse the holder from
		// the tag.
		if (view == null) {
			view = GameConfig.getActivityProxy().inflate(R.layout.card_item);
			holder = new CardViewHolder();
			holder.avatar = (ImageView) view.findViewById(R.id.icon);
			holder.cardBack = view.findViewById(R.id.cardBack);
			holder.cardFront = view.findViewById(R.id.cardFront);
			holder.rankText = (TextView) view.findViewById(R.id.rank);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.amountText = (TextView) view.findViewById(R.id.amount);
			view.setTag(holder);
		} else
			holder = (CardViewHolder) view.getTag();
		CardItem card = (CardItem) cards.get(position);
		// A revealed card loses its click listener, so it cannot be bought again.
		if (card.isRevealed()) {
			ViewUtil.hide(view, R.id.reverse);
			ViewUtil.show(view, R.id.front);
			new ImageLoader(card.reward.getIcon(), holder.avatar);
			holder.nameText.setText(card.reward.getName());
			// The numbers are concatenated into strings because setText with an int would be read
			// as a resource id.
			holder.amountText.setText("" + card.reward.getAmount());
			holder.rankText.setText("" + card.reward.getRank());
			view.setOnClickListener(null);
		} else {
			ViewUtil.show(view, R.id.reverse);
			ViewUtil.hide(view, R.id.front);
			// With no enhanceLevel the card is priced at 0.
			int cost = enhanceLevel == null ? 0 : enhanceLevel.getCost();
			ViewUtil.setRichText(view, R.id.cost, "#rmb#" + cost);
			// The listener receives the price shown, so a purchase uses the same cost the player
			// saw.
			view.setOnClickListener(new CardBuyClick(this, card, cost));
		}
		return view;
	}
}
