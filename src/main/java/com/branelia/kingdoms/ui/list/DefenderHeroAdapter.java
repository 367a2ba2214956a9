/*
 * Binds BattleHero rows in getView: quality, coloured name, state, experience bar, fief position
 * or home-city label, and level. View references are cached in a DefenderHeroViewHolder stored in
 * the row's tag. A tap on the row builds a DefenderHeroClickListener that reads the adapter's
 * owner field, so setOwner and binding can happen in either order.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.HeroQuality;
import com.branelia.kingdoms.cache2.BattleHero;
import com.branelia.kingdoms.cache2.HeroPropRow;
import com.branelia.kingdoms.cache2.User;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.loader.PositionLabel;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.ProgressBar;

/**
 * Same row layout as HeroJoinListAdapter, but rows are BattleHero items, and the owner set by setOwner goes
 * to the detail dialog.
 */
public final class DefenderHeroAdapter extends BaseListAdapter{
	
	/**
	 * Package-private so DefenderHeroClickListener can read it directly.
	 */
	User owner;

    public final int getLayoutId() {
        return R.layout.hero_list_item;
    }

    /**
     * Left empty because getView is overridden and binds everything itself.
     */
    public void bindView(View view, Object item, int position) {
    }
    
    /**
     * May be called after binding, since listeners read it when tapped. Without a call the dialog
     * receives null.
     */
    public void setOwner(User owner) {
        this.owner = owner;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        DefenderHeroViewHolder heroViewHolder;
        // Only a newly inflated row looks up its children. After that the holder rides in the tag,
        // so a recycled view must carry a DefenderHeroViewHolder.
        if(convertView == null){
        	view = GameConfig.getActivityProxy().inflate(getLayoutId());
        	heroViewHolder = new DefenderHeroViewHolder();
        	heroViewHolder.qualityName = (TextView)view.findViewById(R.id.qualityName);
    		heroViewHolder.heroName  = (TextView)view.findViewById(R.id.heroName);
    		heroViewHolder.heroLevel = (TextView)view.findViewById(R.id.heroLevel);
    		heroViewHolder.state = (TextView)view.findViewById(R.id.state);
    		heroViewHolder.address = (TextView)view.findViewById(R.id.address);
    		heroViewHolder.progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
    		heroViewHolder.progressDesc = (TextView)view.findViewById(R.id.progressDesc);
    		heroViewHolder.iconLayout = (ViewGroup)view.findViewById(R.id.iconLayout);
        	view.setTag(heroViewHolder);
        }else{
        	view = convertView;
            heroViewHolder = (DefenderHeroViewHolder)view.getTag();
        }
		
        // The cast requires every stored item to be a BattleHero.
        BattleHero hero = (BattleHero) getItem(position);
        
        // The icon gets no click listener here. The whole row opens the detail dialog.
        HeroIconBinder.bind(heroViewHolder.iconLayout, hero);
        ViewUtil.setRichText(heroViewHolder.qualityName, hero.getQualityName());
        HeroPropRow heroProp = hero.getHeroProp();
        HeroQuality quality = hero.getQuality();
        String heroName;
        // The name stays blank unless both the prop row and the quality colour are present.
        if(heroProp != null && quality != null){
        	// The prop row's name is wrapped in a font tag coloured by the quality, which
        	// setRichText renders as coloured text.
        	heroName = "<font color='" + quality.getColor() + "'>" + heroProp.getName() + "</font>";
        }else{
        	heroName = "";
        }
        ViewUtil.setRichText(heroViewHolder.heroName, heroName);
        ViewUtil.setRichText(heroViewHolder.state, hero.getState());
        // The bar gets the hero's experience against its level row's experience figure. With 30
        // and 120, both 30 and 120 go to the bar and the text below reads 30/120.
        heroViewHolder.progressBar.set(hero.getExp(), hero.getLevelProp().getExp());
        ViewUtil.setRichText(heroViewHolder.progressDesc, hero.getExp()+"/"+hero.getLevelProp().getExp());
        
        // Same tile-to-centre packing as in HeroJoinListAdapter: tile (3,4) becomes (875,1125). A
        // non-positive id shows the home-city label.
        if(hero.getFiefId()>0){
        	// The high word is x and the low word is y. The int casts take each 32-bit half before
        	// it is scaled.
        	long fiefId = hero.getFiefId();
        	// 地块坐标转换为中心点坐标
        	new PositionLabel(heroViewHolder.address,
        			Long.valueOf((long) ((int) (fiefId >> 32) * 250 + 125) << 32
        					| (int) (fiefId & 0xffffffff) * 250 + 125),
        			(byte) 2);
        }else{
        	ViewUtil.setText(heroViewHolder.address, "主城");
        }
        
        
        ViewUtil.setText(heroViewHolder.heroLevel, "Lv:" + hero.getLevel());
        
        // The listener is rebuilt per bind so a recycled row opens the hero it now shows.
        view.setOnClickListener(new DefenderHeroClickListener(this, hero));
        
        return view;
	}
	
}
