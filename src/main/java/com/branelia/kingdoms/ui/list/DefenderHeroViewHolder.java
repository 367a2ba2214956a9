/*
 * Child views of one defender hero row, found once by DefenderHeroAdapter.getView and reused from
 * the row's tag.
 */
package com.branelia.kingdoms.ui.list;

import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.ui.ProgressBar;

final class DefenderHeroViewHolder {
	TextView       qualityName;
	TextView       heroName;
	TextView       heroLevel;
	TextView       state;
	TextView       address;
	TextView       progressDesc;
	ProgressBar    progressBar;
	ViewGroup      iconLayout;
}
