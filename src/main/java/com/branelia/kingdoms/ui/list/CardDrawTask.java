/*
 * Reveals one card of a battle's card list by asking the server to draw it, then updates shared
 * CardAdapter state and the tapped row. execute makes the server calls and fills owner.battleData,
 * owner.enhanceLevel, the item's reward and both summary strings. onSuccess then fills the row's
 * holder, starts the flip-out animation handled by CardFlipEnd and passes summary to
 * owner.listener. onFailure routes one error code to a battle dialog instead of the default
 * handling.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.BattleDetail;
import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.cache2.CardInfo;
import com.branelia.kingdoms.cache2.CardItem;
import com.branelia.kingdoms.cache2.CardRecord;
import com.branelia.kingdoms.cache2.EnhanceLevel;
import com.branelia.kingdoms.cache2.ItemDefinition;
import com.branelia.kingdoms.cache2.SkillDrop;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.protocol.DrawResult;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.sound.SoundManager;
import com.branelia.kingdoms.ui.alert.BattleDialog;
import com.branelia.kingdoms.ui.alert.BattleType;

import java.util.Iterator;
import java.util.List;

final class CardDrawTask extends BackgroundTask {
	final CardAdapter owner;
	private View view;
	private CardItem item;
	private String summary;
	private CardInfo cardInfo;
	private ItemDefinition itemInfo;
	private DrawResult drawResult;
	/**
	 * Taken from the first reward only; it stays 0 when the draw returns no rewards.
	 */
	private int gainedTotal;

	public CardDrawTask(CardAdapter owner, View view, CardItem card) {
		this.owner = owner;
		this.view = view;
		item = card;
	}

	@Override
	protected final void execute() throws GameException {
		drawResult = ServerApi.connect().drawCard(
				owner.battleData.getId(), item.getIndex());
		// the player's data brings the spent 元宝
		ServerApi.connect().refreshPlayer();
		BattleDetail detail = drawResult.getDetail();

		// The server's detail gets the just-refreshed player as its user before it replaces the
		// adapter's detail.
		detail.setUser(GameState.playerData.toUser());
		owner.battleData.setDetail(detail);

		List rewardSkills = detail.getRewards();

		// The level uses the server's card count before this draw's record is added: with 1 card
		// it is 3, lowered to the config size when that is smaller, and a config size of 0 gives
		// level 0, which is looked up as key 1.
		int level = owner.battleData.getDetail().getCards().size() + 2;
		if (level > com.branelia.kingdoms.cache.GameConfig.equipmentEnhanceConfig.size()) {
			level = com.branelia.kingdoms.cache.GameConfig.equipmentEnhanceConfig.size();
		}
		owner.enhanceLevel = (EnhanceLevel) com.branelia.kingdoms.cache.GameConfig.equipmentEnhanceConfig.get(Integer
				.valueOf(level == 0 ? 1 : level));

		// cardInfo supplies the reward's rank and image, and itemInfo its name and description.
		cardInfo = (CardInfo) com.branelia.kingdoms.cache.GameConfig.dropConfig.get(Integer.valueOf(drawResult
				.getCardId()));

		// only the first reward is applied
		Iterator rewardIterator = rewardSkills.iterator();
		if (rewardIterator.hasNext()) {
			SkillDrop skillDrop = (SkillDrop) rewardIterator.next();
			itemInfo = (ItemDefinition) com.branelia.kingdoms.cache.GameConfig.itemConfig.get(Integer
					.valueOf(skillDrop.getItemId()));
			gainedTotal += skillDrop.getCount();
			item.reward.setAmount(skillDrop.getCount());
			item.reward.setRank(cardInfo.getRank());
			item.reward.setDescription(itemInfo.getDescription());
			item.reward.setImage(cardInfo.getImage());
			item.reward.setName(itemInfo.getName());
		}

		CardRecord record = new CardRecord();
		record.setIndex(item.getIndex());
		record.setCardId(drawResult.getCardId());
		record.setAmount(gainedTotal);
		// The record is appended only when the list holds no equal CardRecord, so a record
		// matching one the server returned is not added twice.
		if (!owner.battleData.getDetail().getCards().contains(record)) {
			owner.battleData.getDetail().getCards().add(record);
		}

		StringBuilder troopSummaryBuilder = new StringBuilder();
		StringBuilder battleSummaryBuilder = new StringBuilder();
		troopSummaryBuilder.append("共计");
		StringBuilder gainedTroopCountBuilder = new StringBuilder();
		StringBuilder troopCountBuilder = new StringBuilder();
		int troopCount;
		String troopCountText;

		// A sally counts the defender's troops; any other battle counts the attacker's.
		if (owner.battleData.isSally()) {
			troopCount = owner.battleData.getDefenderTroops();
		} else {
			troopCount = owner.battleData.getAttackerTroops();
		}
		troopCountText = troopCountBuilder.append(troopCount).toString();
		troopSummaryBuilder.append(
				gainedTroopCountBuilder.append(
						"<font color='"+ GameConfig.getActivityProxy().getColorText(R.color.k7_color4) + "'>" + troopCountText
								+ "</font>").append("个"))
				.append(
						"<font color='"+ GameConfig.getActivityProxy().getColorText(R.color.k7_color4) + "'>"
								+ item.reward.getName() + "</font>").append("加入队伍");

		String gainedTotalText = "" + gainedTotal;
		String gainedCountText = "<font color='"+ GameConfig.getActivityProxy().getColorText(R.color.k7_color4) + "'>" + gainedTotalText
				+ "</font>";
		String unitText = "个";
		battleSummaryBuilder.append(
				gainedCountText + unitText).append(
				"<font color='"+ GameConfig.getActivityProxy().getColorText(R.color.k7_color4) + "'>" + item.reward.getName()
						+ "</font>").append("加入队伍");

		// summary, which carries the troop count, goes to owner.listener in onSuccess, while the
		// version carrying gainedTotal is kept on the adapter as summaryText; each number and name
		// is wrapped in a font tag coloured with k7_color4.
		summary = troopSummaryBuilder.toString();
		owner.summaryText = battleSummaryBuilder.toString();
	}

	@Override
	protected final void onFailure(GameException gameException) {
		// For code 1038 the task steps back two screens and opens a BattleDialog for the battle,
		// typed sally, attack or ohter from the battle's flags; every other code gets the base
		// class handling.
		if (gameException.getCode() == 1038) {
			GameConfig.getActivityProxy().goBack();
			GameConfig.getActivityProxy().goBack();
			if (owner.battleData.isSally()) {
				new BattleDialog(BattleType.sally, owner.battleData.getDetail()
						.getId()).show();
			} else if (owner.battleData.isAttack()) {
				new BattleDialog(BattleType.attack, owner.battleData.getDetail()
						.getId()).show();
			} else {
				new BattleDialog(BattleType.ohter, owner.battleData.getDetail()
						.getId()).show();
			}
		} else {
			super.onFailure(gameException);
		}
	}

	@Override
	protected final void onSuccess() {
		SoundManager.play(R.raw.sfx_buy);
		host.refresh();
		// The holder is filled with the reward before the flip, so the front already shows it when
		// CardFlipEnd reveals it.
		item.setRevealed(true);
		CardViewHolder cardViewHolder = (CardViewHolder) view.getTag();
		cardViewHolder.amountText.setText("" + item.reward.getAmount());
		new ImageLoader(item.reward.getIcon(), cardViewHolder.avatar);
		cardViewHolder.cardBack.setBackgroundResource(GameConfig.getActivityProxy().getResourceId(
				item.reward.getImage(), "drawable"));
		cardViewHolder.nameText.setText(item.reward.getName());
		// The listener is set on the shared flip-out animation right before it starts, replacing
		// any listener an earlier draw left there.
		owner.flipOutAnimation.setAnimationListener(new CardFlipEnd(owner, view));
		view.startAnimation(owner.flipOutAnimation);
		owner.listener.onResult(summary);
	}

	@Override
	protected final String getLoadingMessage() {
		return "正在揭牌";
	}

	@Override
	protected final String getFailMessage() {
		return "获取数据失败";
	}

	@Override
	protected final void showLoading() {
		GameConfig.getActivityProxy().showProgress(getLoadingMessage());
	}
}
