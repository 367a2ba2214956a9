/*
 * Holds the child views of one hero list row, so HeroListAdapter looks them up once at inflation
 * and reuses them when the row is recycled.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.ui.ProgressBar;

final class HeroViewHolder {
	final HeroListAdapter adapter;

	HeroViewHolder(HeroListAdapter adapter) {
		this.adapter = adapter;
	}

	ViewGroup iconLayout;
	TextView heroName;
	TextView qualityName;
	TextView heroLevel;
	ProgressBar progressBar;
	TextView progressDesc;
	TextView state;
	TextView address;
}
