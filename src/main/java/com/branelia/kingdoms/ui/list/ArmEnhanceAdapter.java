/*
 * Builds one list row per ItemDefinition that can be enhanced. getView reuses a recycled row
 * through an ArmEnhanceViewHolder kept in the view tag. It fills the row with the item's name, its
 * non-zero main attributes and the count held in GameState.bag. The item's id then picks a branch.
 * If the id is missing from the city's army ids, the row shows which building unlocks it and has
 * no click action. Otherwise the row opens item details.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Attribute;
import com.branelia.kingdoms.cache2.BuildingConfig;
import com.branelia.kingdoms.cache2.ItemDefinition;
import com.branelia.kingdoms.cache2.PopStats;
import com.branelia.kingdoms.async.ImageLoader;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;

import java.util.List;

public final class ArmEnhanceAdapter  extends BaseListAdapter {
	
	@Override
	public int getLayoutId() {
		return R.layout.arm_enhance_item;
	}
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArmEnhanceViewHolder holder;
        View view = convertView;
        // A new row caches its child views in a holder stored as the tag. The cast on reuse
        // therefore holds only for rows this adapter inflated.
        if (view == null) {
            view = GameConfig.getActivityProxy().inflate(R.layout.arm_enhance_item);
            holder = new ArmEnhanceViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.desc = (TextView) view.findViewById(R.id.desc);
            holder.state = (TextView) view.findViewById(R.id.state);
            holder.count = (TextView) view.findViewById(R.id.count);
            holder.stateIcon =  (ImageView) view.findViewById(R.id.stateIcon);
            view.setTag(holder);
        } else {
            holder = (ArmEnhanceViewHolder) view.getTag();
        }
        // The list must hold only ItemDefinition objects, or this cast throws.
        ItemDefinition item = (ItemDefinition) getItem(position);
        ViewUtil.setText(holder.name, "强化" + item.getName());
        // Each non-zero value of strength, agility and intellect is appended in that order. For
        // example, strength 3 with the others at 0 gives one bracketed Attribute.getName(3). If
        // all three are 0, the label stands alone.
        String attrs = "";
        if (item.getStrength() != 0)
        	attrs = attrs + "【" + Attribute.getName(item.getStrength()) + "】";
        if (item.getAgility() != 0)
        	attrs = attrs + "【" + Attribute.getName(item.getAgility()) + "】";
        if (item.getIntellect() != 0)
        	attrs = attrs + "【" + Attribute.getName(item.getIntellect()) + "】";
        ViewUtil.setRichText(holder.desc, "主属性:" + attrs);
        ViewUtil.setText(holder.count, "x"+GameState.bag.getCount(item.getItemId()));
        // This listener is set on every bind, so a recycled row never keeps the previous item's
        // icon action.
        holder.icon.setOnClickListener(new ArmEnhanceClickListener(this, item));
        if (!GameState.cityInfo.getArmyIds().contains(item.getItemId())) {
        	new ImageLoader(item.getDescription(), holder.icon, (GameConfig.scaledDensity * 80.0f),
                    (GameConfig.scaledDensity * 80.0f));
        	ViewUtil.show(holder.state);
        	// Only the first matching entry's building id is used. An empty result leaves
        	// buildingConfig null, and the text then names no building.
        	List<PopStats> statList = com.branelia.kingdoms.cache.GameConfig.armConfig.searchByItem(item.getItemId());
        	BuildingConfig buildingConfig = statList.isEmpty() ? null : com.branelia.kingdoms.cache.GameConfig.buildingConfig.getBuilding(statList.get(0).getBuildingId());
        	ViewUtil.setRichText(holder.state, "解锁需要建造"+(buildingConfig==null?"相应的建筑":"【" + buildingConfig.getName() + "】"));
            // A recycled row may still carry an ItemDetailClickListener from an unlocked item, so
            // it is cleared here.
            view.setOnClickListener(null);
            ViewUtil.show(holder.stateIcon);
            ViewUtil.setImage(holder.stateIcon, R.drawable.building_state_wjs);
        } else {
        	new ImageLoader(item.getDescription(), holder.icon, (GameConfig.scaledDensity * 80.0f),
                    (GameConfig.scaledDensity * 80.0f));
        	// Both views are hidden because a recycled row may have shown them in the locked
        	// branch.
        	ViewUtil.hide(holder.state);
        	ViewUtil.hide(holder.stateIcon);
        	view.setOnClickListener(new ItemDetailClickListener(this, item));
        }
        return view;
    }
    
    @Override
    public void bindView(View itemView, Object item, int position) {
    }

}
