/*
 * Caches hero row views looked up once at inflation. HeroListAdapter.getView refills them on every
 * bind.
 */
package com.branelia.kingdoms.ui.list;

import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.ui.ProgressBar;

final class HeroViewHolder {
	ViewGroup iconLayout;
	TextView qualityName;
	TextView heroName;
	TextView heroLevel;
	TextView state;
	TextView address;
	TextView progressDesc;
	ProgressBar progressBar;
}
