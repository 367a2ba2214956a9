/*
 * Lists strengthen options for one hero, each row showing name, description, price and a button
 * that starts strengthening. The hero is kept in a package field that StrengthenClickListener and
 * StrengthenTask read through the adapter.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.StrengthenItem;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.settings.GameConfig;

public final class StrengthenAdapter extends BaseListAdapter {
	Hero hero;
	
	public StrengthenAdapter(Hero hero){
		this.hero = hero;
	}

	public final int getLayoutId() {
		return R.layout.strengthen_item;
	}

	/**
	 * Left empty: getView binds each row itself.
	 */
	public void bindView(View view, Object item, int position) {
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
    	View view;
        StrengthenViewHolder itemHolder;
        // Views are looked up only on inflate; recycled rows reuse the cached holder.
        if(convertView == null){
        	view = GameConfig.getActivityProxy().inflate(getLayoutId());
        	itemHolder = new StrengthenViewHolder();
        	itemHolder.name  = (TextView)view.findViewById(R.id.name);
        	itemHolder.desc = (TextView)view.findViewById(R.id.desc);
        	itemHolder.price = (TextView)view.findViewById(R.id.price);
        	itemHolder.button = (Button)view.findViewById(R.id.btn);
        	view.setTag(itemHolder);
        }else{
            view = convertView;
            itemHolder = (StrengthenViewHolder)view.getTag();
        }
		
        StrengthenItem item = (StrengthenItem)getItem(position);
        
        ViewUtil.setText(itemHolder.name, item.getName());
        ViewUtil.setText(itemHolder.desc, item.getDesc());
        ViewUtil.setText(itemHolder.button, item.getName());
        // A nonzero exploit price wins; otherwise the rmb price shows, so exploit 0 and rmb 20
        // gives #rmb#x20.
        if(item.getExploitPrice() != 0){
        	ViewUtil.setRichText(itemHolder.price, "单价:#exploit#x" + item.getExploitPrice());
        }else{
        	ViewUtil.setRichText(itemHolder.price, "单价:#rmb#x" + item.getRmbPrice());
        }

        // A fresh listener per bind carries this item's id, so a recycled button never keeps a
        // stale id.
        itemHolder.button.setOnClickListener(new StrengthenClickListener(this
        		, item.getId()));
        
        return view;
	}
	
}
