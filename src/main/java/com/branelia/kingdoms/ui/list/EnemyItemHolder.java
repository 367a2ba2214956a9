/*
 * Caches a drop row's views and the drop it currently shows; the enemy adapter reassigns item on
 * every bind, so clicks read the current drop.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.kingdoms.cache2.SkillDrop;

final class EnemyItemHolder {
	public ImageView icon;
	public TextView nameView;
	public TextView countView;
	public TextView descView;
	public View sysTroopView;
	public SkillDrop item;
	final ReviewEnemyAdapter adapter;
	
	EnemyItemHolder(ReviewEnemyAdapter adapter){
		this.adapter = adapter;
	}

}
