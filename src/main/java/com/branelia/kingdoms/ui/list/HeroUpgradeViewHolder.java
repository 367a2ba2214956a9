/*
 * Child views of one upgrade row, found once by HeroUpgradeListAdapter.getView and read from the
 * row's tag on every bind.
 */
package com.branelia.kingdoms.ui.list;

import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.ui.ProgressBar;

/**
 * Like HeroViewHolder, plus the address title, which the hero upgrade list relabels.
 */
final class HeroUpgradeViewHolder {
	ViewGroup iconLayout;
	TextView qualityName;
	TextView heroName;
	TextView heroLevel;
	TextView state;
	TextView addressTitle;
	TextView address;
	TextView progressDesc;
	ProgressBar progressBar;
}
