/*
 * Binds Hero rows in getView, with view references cached in a HeroUpgradeViewHolder in each row's
 * tag, so bindView stays empty. Each bind sets the icon, quality, coloured name, level, state,
 * experience bar and specialty line. It also attaches two listeners built for that hero:
 * HeroUpgradeInfoClickListener on the icon and HeroDevourClickListener on the row.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.HeroQuality;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroPropRow;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.ProgressBar;

/**
 * Adapter for the hero upgrade list. It reuses the hero_list_item layout and shows the specialty in
 * the address row instead of a location.
 */
public final class HeroUpgradeListAdapter extends BaseListAdapter {
	@Override
	public int getLayoutId() {
		return R.layout.hero_list_item;
	}

	@Override
	public void bindView(View itemView, Object item, int position) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		HeroUpgradeViewHolder viewHolder;
		// Only a fresh view does the child lookups. A recycled one must carry a
		// HeroUpgradeViewHolder in its tag, so convertView has to come from this adapter.
		if (view == null) {
			// Inflates the same layout that getLayoutId names.
			view = GameConfig.getActivityProxy().inflate(R.layout.hero_list_item);
			viewHolder = new HeroUpgradeViewHolder();
			viewHolder.iconLayout = (ViewGroup) view.findViewById(R.id.iconLayout);
			viewHolder.qualityName = (TextView) view.findViewById(R.id.qualityName);
			viewHolder.heroName = (TextView) view.findViewById(R.id.heroName);
			viewHolder.heroLevel = (TextView) view.findViewById(R.id.heroLevel);
			viewHolder.state = (TextView) view.findViewById(R.id.state);
			viewHolder.addressTitle = (TextView) view.findViewById(R.id.addressTitle);
			viewHolder.address = (TextView) view.findViewById(R.id.address);
			viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			viewHolder.progressDesc = (TextView) view.findViewById(R.id.progressDesc);
			view.setTag(viewHolder);
		} else {
			viewHolder = (HeroUpgradeViewHolder) view.getTag();
		}
		// The cast requires every stored item to be a Hero.
		Hero hero = (Hero) getItem(position);
		HeroIconBinder.bind(viewHolder.iconLayout, hero);
		// The icon opens the hero detail dialog, while a tap elsewhere on the row opens the
		// devour window.
		viewHolder.iconLayout.setOnClickListener(new HeroUpgradeInfoClickListener(this, hero));
		ViewUtil.setRichText(viewHolder.qualityName, hero.getQualityName());
		String name = "";
		HeroPropRow hpr = hero.getHeroProp();
		HeroQuality quality = hero.getQuality();
		// The coloured name is shown only when both the prop row and the quality row exist.
		// Otherwise it is blank.
		if (hpr != null && quality != null) name = "<font color='" + quality.getColor() + "'>" + hpr.getName() + "</font>";
		ViewUtil.setRichText(viewHolder.heroName, name);
		ViewUtil.setText(viewHolder.heroLevel, "Lv:" + hero.getLevel());
		ViewUtil.setRichText(viewHolder.state, hero.getStateDesc());
		// Progress is the experience against the maximum of the current level, the same as in the
		// hero list.
		viewHolder.progressBar.set(hero.getExp(), hero.getLevelProp().getExp());
		// With 30 experience and a level figure of 120, the text reads 30/120.
		ViewUtil.setRichText(viewHolder.progressDesc, hero.getExp() + "/" + hero.getLevelProp().getExp());
		// The title is set on every bind because the shared layout carries the hero list's address
		// caption.
		ViewUtil.setText(viewHolder.addressTitle, "擅长兵种:");
		ViewUtil.setText(viewHolder.address, hero.getSpecialtyDesc());
		// Rebuilt per bind so a recycled row opens the devour window for its current hero.
		view.setOnClickListener(new HeroDevourClickListener(this, hero));
		return view;
	}
}
