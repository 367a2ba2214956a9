/*
 * Builds the six-card reward grid for a finished siege. For each slot index 0 to 5 it scans the
 * battle detail's CardRecords, and a record with that index marks the CardItem revealed and copies
 * in the record's amount and the dropConfig entry's rank and image. The grid goes to a CardAdapter
 * together with the EnhanceLevel that prices the next draw. CardAdapter reports results back
 * through onResult, which rewrites the summary line.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache2.BattleData;
import com.branelia.kingdoms.cache2.CardInfo;
import com.branelia.kingdoms.cache2.CardItem;
import com.branelia.kingdoms.cache2.CardRecord;
import com.branelia.kingdoms.cache2.EnhanceLevel;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.listpage.BaseDialog;
import com.branelia.kingdoms.ui.list.CardAdapter;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward cards of a siege just over (翻牌 in its BattleDetailDialog): six cards, those drawn
 * face up; the next draw costs the 元宝 of equipment_enhance's level (cards drawn + 1).
 */
public final class CardPage extends BaseDialog implements CardAdapter.ResultListener {
	private final BattleData battle;
	private TextView summary;

	public CardPage(BattleData battle) {
		this.battle = battle;
	}

	@Override
	protected void findView() {
		setTitle("翻牌");
		List cards = new ArrayList();
		try {
			for (int i = 0; i < 6; i++) {
				CardItem card = new CardItem(i);
				// Every record is checked for each slot, so if two records share an index, the
				// later one's values overwrite the earlier one's.
				for (Object o : battle.getDetail().getCards())
					if (((CardRecord) o).getIndex() == i) {
						// A GameException from any lookup here ends the whole build, and the
						// dialog then has no grid or summary.
						CardInfo info = (CardInfo) GameConfig.dropConfig.get(((CardRecord) o).getCardId());
						card.setRevealed(true);
						card.reward.setAmount(((CardRecord) o).getAmount());
						card.reward.setRank(info.getRank());
						card.reward.setImage(info.getImage());
					}
				cards.add(card);
			}
			// The level is cards drawn + 1, capped at the config size. For example, 2 cards drawn
			// with 10 levels gives level 3, and 12 drawn stays at 10.
			int level = Math.min(battle.getDetail().getCards().size() + 1, GameConfig.equipmentEnhanceConfig.size());
			GridView grid = new GridView(controller.getContext());
			grid.setNumColumns(3);
			grid.setAdapter(new CardAdapter(battle, cards, (EnhanceLevel) GameConfig.equipmentEnhanceConfig.get(level), this));
			summary = new TextView(controller.getContext());
			summary.setText("翻开卡牌，获得的士兵加入队伍");
			((ViewGroup) content.findViewById(R.id.content)).addView(summary);
			((ViewGroup) content.findViewById(R.id.content)).addView(grid);
		} catch (GameException e) {
			// The error message is shown through the controller, and nothing was added to the
			// content view.
			controller.alert(e.getMessage());
		}
	}

	public void onResult(String text) {
		// The text is set as rich text, so markup in the result shows formatted.
		ViewUtil.setRichText(summary, text);
	}
}
