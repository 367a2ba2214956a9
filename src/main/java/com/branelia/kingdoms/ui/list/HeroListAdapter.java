/*
 * Builds one row per Hero, reusing recycled rows through a HeroViewHolder in the view tag. Each
 * bind fills the icon through HeroIconBinder and sets quality, coloured name, level and state
 * text. It also sets an experience bar and a location label. Both the icon area and the whole row
 * get a HeroClickListener that opens the hero's detail dialog.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.HeroQuality;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroPropRow;
import com.branelia.kingdoms.loader.PositionLabel;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.ProgressBar;

/**
 * Adapter for the hero list. It shares the hero_list_item layout with HeroUpgradeListAdapter.
 */
public final class HeroListAdapter extends BaseListAdapter {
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
		HeroViewHolder holder;
		if (view == null) {
			view = GameConfig.getActivityProxy().inflate(R.layout.hero_list_item);
			holder = new HeroViewHolder();
			holder.iconLayout = (ViewGroup) view.findViewById(R.id.iconLayout);
			holder.qualityName = (TextView) view.findViewById(R.id.qualityName);
			holder.heroName = (TextView) view.findViewById(R.id.heroName);
			holder.heroLevel = (TextView) view.findViewById(R.id.heroLevel);
			holder.state = (TextView) view.findViewById(R.id.state);
			holder.address = (TextView) view.findViewById(R.id.address);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			holder.progressDesc = (TextView) view.findViewById(R.id.progressDesc);
			view.setTag(holder);
		} else {
			holder = (HeroViewHolder) view.getTag();
		}

		// The list must hold only Hero objects, or this cast throws.
		Hero hero = (Hero) getItem(position);
		HeroIconBinder.bind(holder.iconLayout, hero);
		holder.iconLayout.setOnClickListener(new HeroClickListener(this, hero));

		ViewUtil.setRichText(holder.qualityName, hero.getQualityName());
		String name = "";
		HeroPropRow hpr = hero.getHeroProp();
		HeroQuality quality = hero.getQuality();
		// The coloured name is shown only when both the prop row and the quality row exist.
		// Otherwise the name is blank.
		if (hpr != null && quality != null)
			name = "<font color='" + quality.getColor() + "'>" + hpr.getName() + "</font>";
		ViewUtil.setRichText(holder.heroName, name);
		ViewUtil.setText(holder.heroLevel, "Lv:" + hero.getLevel());
		ViewUtil.setRichText(holder.state, hero.getStateDesc());
		// The bar compares current exp with the level row's exp. For example, 120 against 300
		// fills the bar at 120 of 300 and shows "120/300". getLevelProp() must not return null
		// here.
		holder.progressBar.set(hero.getExp(), hero.getLevelProp().getExp());
		ViewUtil.setText(holder.progressDesc, hero.getExp() + "/" + hero.getLevelProp().getExp());

		// A hero in the player's main fief gets a fixed label. Any other location is converted for
		// PositionLabel.
		if (hero.getLocation() != GameState.playerData.getMainFief()) {
			// The high 32 bits hold one coordinate and the low 32 bits the other, and each is
			// multiplied by 250 and then 125 is added. For example, 2 and 3 become 625 and 875,
			// repacked as 625 << 32 | 875.
			long location = hero.getLocation();
			// tile coordinates packed in a long, turned into the centre point of the tile
			new PositionLabel(holder.address, Long.valueOf((long) ((((int) (location >> 32)) * 250)
					+ 125)
					<< 32 | (((int) (location & -1)) * 250) + 125), (byte) 2);
		} else {
			ViewUtil.setText(holder.address, "主城");
		}

		// The row and the icon area both open the same dialog.
		view.setOnClickListener(new HeroClickListener(this, hero));
		return view;
	}
}
