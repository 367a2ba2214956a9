/*
 * Feeds an expandable list where each group is a TroopGroup and its children are that group's
 * SkillDrop entries. Group rows show the group's rich-text title; child rows show the drop's icon,
 * name, count and tooltip, plus a badge whose visibility depends on the group type. The adapter is
 * also the click listener for every child row: it reads the drop from the row's holder and binds
 * its definition into a troop detail dialog.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.ItemDefinition;
import com.branelia.kingdoms.cache2.SkillDrop;
import com.branelia.kingdoms.cache2.TroopGroup;
import com.branelia.kingdoms.listpage.HeroIconBinder;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.alert.TroopDetailDialog;

import java.util.List;

public final class  ReviewEnemyAdapter extends BaseExpandableListAdapter implements View.OnClickListener{

    /**
     * Raw list expected to hold TroopGroup objects; every lookup casts its elements, so any other
     * type fails with a ClassCastException.
     */
    private List groups;
    
    public ReviewEnemyAdapter(List groups){
    	this.groups = groups;
    }
    
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Indexes first the group, then its drop list; positions come from the list view and are
        // assumed to be in range.
        return ((TroopGroup)groups.get(groupPosition)).getDrops().get(childPosition);
    }

    /**
     * Ids are plain positions, which is why hasStableIds reports false.
     */
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        TroopGroup troopGroup = (TroopGroup) getGroup(groupPosition);
        SkillDrop entry = (SkillDrop) getChild(groupPosition, childPosition);
        EnemyItemHolder holder;
        // Only freshly inflated rows get the holder and the click listener; recycled rows already
        // carry both, so binding just updates the holder's fields.
        if (null == convertView) {
            convertView = GameConfig.getActivityProxy().inflate(R.layout.review_enemy_item);
            holder = new EnemyItemHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.sysTroopView = convertView.findViewById(R.id.sysTroop);
            convertView.setTag(holder);
            convertView.setOnClickListener(this);
        } else {
            holder = (EnemyItemHolder) convertView.getTag();
        }

        // Stored so onClick can find which drop the row now shows.
        holder.item = entry;
        ItemDefinition def = entry.getDefinition();
        HeroIconBinder.bind(holder.icon, entry, null);
        ViewUtil.setText(holder.nameView, def.getName());
        ViewUtil.setRichText(holder.countView, "#arm# × " + entry.getCount());
        ViewUtil.setText(holder.descView, def.getTooltip());
        // group type: 1 boss, 2 random boss, 3 ordinary troop
        if(1 == troopGroup.getGroupType()){
        	ViewUtil.show(holder.sysTroopView);
        	ViewUtil.setText(holder.sysTroopView, R.id.content, "BOSS");
        }else if(2 == troopGroup.getGroupType()){
        	ViewUtil.show(holder.sysTroopView);
        	ViewUtil.setText(holder.sysTroopView, R.id.content, "随机BOSS");
        }else if(3 == troopGroup.getGroupType()){
        	ViewUtil.hide(holder.sysTroopView);
        }
        return convertView;
    }

    public final int getChildrenCount(int groupPosition) {
        return ((TroopGroup)groups.get(groupPosition)).getDrops().size();
    }

    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public final int getGroupCount() {
        return groups.size();
    }

    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        // Group rows keep no holder; topDesc is looked up on every bind.
        if(null == convertView) {
            convertView = (GameConfig.getActivityProxy().inflate(R.layout.extent_review_top));
        }
        TroopGroup group = (TroopGroup)getGroup(groupPosition);
        String title = group.getTitle();
        TextView textView = (TextView) convertView.findViewById(R.id.topDesc);
        ViewUtil.setRichText(textView, title);
        return convertView;
    }

    public final boolean hasStableIds() {
        return false;
    }

    /**
     * Children report not selectable; taps are handled by the row click listener set in
     * getChildView.
     */
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

	@Override
	public final void onClick(View v) {
		// Non-group views are ignored; for a group the tag is cast to the EnemyItemHolder that
		// getChildView stored.
		if(v instanceof ViewGroup){
			ViewGroup vg = (ViewGroup) v;
			EnemyItemHolder holder = (EnemyItemHolder) vg.getTag();
			SkillDrop drop = holder.item;
			TroopDetailDialog dialog = new TroopDetailDialog();
			dialog.bindTroop(drop.getDefinition(), null);
		}
	}
}
