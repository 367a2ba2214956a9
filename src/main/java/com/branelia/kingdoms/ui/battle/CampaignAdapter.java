/*
 * Binds each campaign BattleInfo to a common_item row and gives the row a click handler that
 * passes the battle's army to a new BattleInfoDialog. CampaignListPanel creates the adapter,
 * passes itself in and fills it.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.BattleInfo;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.ViewUtil;

/** The battles of a campaign target: attacker → defender and troops; a row opens its battlefield. */
final class CampaignAdapter extends BaseListAdapter {
	final CampaignListPanel panel;

	CampaignAdapter(CampaignListPanel panel) {
		this.panel = panel;
	}

	@Override
	public int getLayoutId() {
		return R.layout.common_item;
	}

	@Override
	public void bindView(View view, Object item, int position) {
		final BattleInfo b = (BattleInfo) item;
		// A missing source or target becomes an empty label, so a battle with no source still
		// binds as " → B" instead of failing.
		String atk = b.getSource() == null ? "" : b.getSource().getLabel();
		String def = b.getTarget() == null ? "" : b.getTarget().getLabel();
		ViewUtil.setText(view, R.id.name, atk + " → " + def);
		ViewUtil.setText(view, R.id.value, b.getTroopsAtk() + ":" + b.getTroopsDef());
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A battle without an army ignores the tap.
				if (b.getArmy() != null)
					new BattleInfoDialog().setArmy(b.getArmy());
			}
		});
	}
}
