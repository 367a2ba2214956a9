/*
 * Renders each row of the hero picker list, reusing row views through a HeroViewHolder kept in the
 * view tag. Each row shows the icon, coloured name, quality, level, state, stamina bar and
 * location. Every bind attaches new listeners: a row click picks the hero for the owning
 * HeroListPage, and an icon click opens the hero detail dialog.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.cache2.HeroQuality;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroPropRow;
import com.branelia.kingdoms.ui.ProgressBar;
import com.branelia.kingdoms.ui.list.BaseListAdapter;
import com.branelia.kingdoms.util.CsvParser;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.listpage.HeroIconBinder;

final class HeroListAdapter extends BaseListAdapter {
	final HeroListPage page;
	
	HeroListAdapter(HeroListPage page) {
		this.page = page;
	}

	public int getLayoutId() {
		return R.layout.hero_list_item;
	}

	public void bindView(View view, Object item, int position) {
		
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewGroup iconLayout;
		HeroViewHolder holder;
		// A new row is inflated and its children looked up once; recycled rows take the holder
		// back from the tag, so that tag must always be a HeroViewHolder.
		if(convertView == null) {
			convertView = GameConfig.getActivityProxy().inflate(R.layout.hero_list_item);
			holder = new HeroViewHolder(this);
			holder.iconLayout = ((ViewGroup)convertView.findViewById(R.id.iconLayout));
			holder.heroName = ((TextView)convertView.findViewById(R.id.heroName));
			holder.qualityName = ((TextView)convertView.findViewById(R.id.qualityName));
			holder.heroLevel = ((TextView)convertView.findViewById(R.id.heroLevel));
			holder.state = ((TextView)convertView.findViewById(R.id.state));
			holder.address = ((TextView)convertView.findViewById(R.id.address));
			holder.progressBar = ((ProgressBar)convertView.findViewById(R.id.progressBar));
			holder.progressDesc = ((TextView)convertView.findViewById(R.id.progressDesc));
			// The address label is hidden only when the row is inflated, and recycled rows keep it
			// hidden.
			ViewUtil.hide(convertView, R.id.addressTitle);
			convertView.setTag(holder);
		} else {
			holder = (HeroViewHolder)convertView.getTag();
		}

		Hero hero = (Hero)this.getItem(position);
		HeroIconBinder.bind(holder.iconLayout, hero);
		ViewUtil.setRichText(holder.qualityName, hero.getQualityName());
		TextView nameView = holder.heroName;
		HeroPropRow heroProp = hero.getHeroProp();
		HeroQuality quality = hero.getQuality();
		String name = "";
		// Unless both the prop row and the quality exist, the name stays empty; with both, it is
		// wrapped in a font tag of the quality colour.
		if(heroProp != null && quality != null) {
			name = heroProp.getName();
			name = "<font color=\'" + quality.getColor() + "\'>" + name + "</font>";
		}

		ViewUtil.setRichText(nameView, name);
		ViewUtil.setText(holder.heroLevel, (hero.getLevel() + ""));
		ViewUtil.setRichText(holder.state, hero.getStateDesc());
		holder.progressBar.set(hero.getStamina(), hero.getMaxStamina());
		// The bar and the text use the same pair, so stamina 40 of max 100 reads 40/100.
		ViewUtil.setRichText(holder.progressDesc, hero.getStamina() + "/" + hero.getMaxStamina());
		ViewUtil.setText(holder.address, CsvParser.formatAddress(hero.getLocation()));
		iconLayout = holder.iconLayout;
		// Listeners are replaced on every bind, so a recycled row never acts on the hero it showed
		// before.
		convertView.setOnClickListener(new HeroSelectListener(page, hero));
		iconLayout.setOnClickListener(new HeroDetailDialogClickListener(this, hero));
		return convertView;
	}

	
}
