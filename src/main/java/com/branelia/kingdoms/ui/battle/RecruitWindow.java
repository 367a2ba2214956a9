/*
 * Panel showing the result of a recruit, with a button to repeat it. open shows the panel and then
 * fills it through refresh. refresh stores generalId and count, so the 再次招募 button can start a
 * RecruitGeneralTask with the same arguments.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.invoke.RecruitGeneralTask;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.util.ViewUtil;

/** The hero just recruited and what it cost, with a button to recruit the same again. */
public final class RecruitWindow extends TrackedPanel implements View.OnClickListener {
	private int generalId;
	private int count;
	private View info;

	@Override
	protected void initView() {
		setTitle("招募将领");
		info = controller.inflate(R.layout.troop_info_view);
		getBody().addView(info);
		setButton("再次招募", this);
	}

	public void open(long heroId, int cost, int generalId, int count) {
		show();
		refresh(heroId, cost, generalId, count);
	}

	public void refresh(long heroId, int cost, int generalId, int count) {
		this.generalId = generalId;
		this.count = count;
		// The hero is looked up in the local cache. If it is missing, the icon and name keep
		// whatever they showed before, while the title and cost are always rewritten.
		Hero hero = GameState.heroCache.findById(heroId);
		if (hero != null) {
			HeroIconBinder.bind(info.findViewById(R.id.iconLayout), hero);
			ViewUtil.setText(info, R.id.name, hero.getName());
		}
		ViewUtil.setText(info, R.id.title, "招募成功");
		ViewUtil.setText(info, R.id.troops, "消耗:" + cost);
	}

	@Override
	public void onClick(View v) {
		new RecruitGeneralTask(generalId, count).start();
	}
}
