/*
 * Binds Hero rows in getView: icon, quality, coloured name, state, experience bar, fief position
 * or home-city label, and level. The icon and the rest of the row get separate listeners, a
 * HeroDetailClickListener and a HeroItemClickListener, each built for the row's hero.
 * DefenderHeroAdapter repeats this binding for BattleHero items.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.HeroQuality;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.HeroPropRow;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.loader.PositionLabel;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.ProgressBar;

/**
 * Hero rows. All binding happens in getView, so bindView stays empty.
 */
public final class HeroJoinListAdapter extends BaseListAdapter {

    public final int getLayoutId() {
        return R.layout.hero_list_item;
    }

    public void bindView(View view, Object item, int position) {
    }

    /**
     * The holder stored in the view tag is reused, so findViewById runs only when a row is first
     * inflated. Listeners are rebuilt on every call so a recycled row never acts on the hero it
     * showed before.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        HeroJoinViewHolder heroViewHolder;
        // A recycled view's tag is cast to HeroJoinViewHolder, so convertView must come from this
        // adapter's own rows.
        if (convertView == null) {
            view = GameConfig.getActivityProxy().inflate(getLayoutId());
            heroViewHolder = new HeroJoinViewHolder();
            heroViewHolder.iconLayout = (ViewGroup) view.findViewById(R.id.iconLayout);
            heroViewHolder.qualityName = (TextView) view.findViewById(R.id.qualityName);
            heroViewHolder.heroName = (TextView) view.findViewById(R.id.heroName);
            heroViewHolder.heroLevel = (TextView) view.findViewById(R.id.heroLevel);
            heroViewHolder.state = (TextView) view.findViewById(R.id.state);
            heroViewHolder.address = (TextView) view.findViewById(R.id.address);
            heroViewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            heroViewHolder.progressDesc = (TextView) view.findViewById(R.id.progressDesc);

            view.setTag(heroViewHolder);
        } else {
            view = convertView;
            heroViewHolder = (HeroJoinViewHolder) view.getTag();
        }

        // The cast requires every stored item to be a Hero.
        Hero hero = (Hero) getItem(position);

        HeroIconBinder.bind(heroViewHolder.iconLayout, hero);
        // This listener is set on the icon layout, which takes the tap ahead of the row listener
        // set below.
        heroViewHolder.iconLayout.setOnClickListener(new HeroDetailClickListener(this, hero));
        ViewUtil.setRichText(heroViewHolder.qualityName, hero.getQualityName());
        HeroPropRow heroProp = hero.getHeroProp();
        HeroQuality quality = hero.getQuality();
        String heroName;
        // The name stays blank unless both the prop row and the quality colour are present.
        if (heroProp != null && quality != null) {
            // The quality colour goes into a font tag around the prop row's name, and setRichText
            // renders it as coloured text.
            heroName = "<font color='" + quality.getColor() + "'>" + heroProp.getName() + "</font>";
        } else {
            heroName = "";
        }
        ViewUtil.setRichText(heroViewHolder.heroName, heroName);
        ViewUtil.setRichText(heroViewHolder.state, hero.getState());
        // Experience is set against the level row's experience figure. Values of 30 and 120 give
        // 30 and 120 to the bar and the text 30/120.
        heroViewHolder.progressBar.set(hero.getExp(), hero.getLevelProp().getExp());
        ViewUtil.setRichText(heroViewHolder.progressDesc, hero.getExp() + "/" + hero.getLevelProp().getExp());

        // A non-positive fief id shows the home-city label instead of a position.
        if (hero.getFiefId() > 0L) {
            // Example: x 3 (high 32 bits) and y 4 (low 32 bits) give centre 3*250+125=875 and
            // 4*250+125=1125, repacked high and low the same way.
            long fiefId = hero.getFiefId();
            // 地块坐标转换为中心点坐标
            new PositionLabel(heroViewHolder.address,
                    Long.valueOf((long) ((int) (fiefId >> 32) * 250 + 125) << 32
                            | (int) (fiefId & 0xffffffff) * 250 + 125),
                    (byte) 2);
        } else {
            ViewUtil.setText(heroViewHolder.address, "主城");
        }

        ViewUtil.setText(heroViewHolder.heroLevel, "Lv:" + hero.getLevel());

        // Rebuilt per bind. A tap anywhere outside the icon reaches it.
        view.setOnClickListener(new HeroItemClickListener(this, hero));

        return view;
    }
}
