/*
 * Filled once per inflated row by HeroJoinListAdapter.getView. The fields are package-private so
 * the adapter reads and writes them directly, with no getters.
 */
package com.branelia.kingdoms.ui.list;

import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.kingdoms.ui.ProgressBar;

/**
 * View references for one hero row, kept in the row's tag for reuse.
 */
final class HeroJoinViewHolder {
    ViewGroup      iconLayout;
    TextView       qualityName;
    TextView       heroName;
    TextView       heroLevel;
    TextView       state;
    TextView       address;
    TextView       progressDesc;
    ProgressBar    progressBar;
}
