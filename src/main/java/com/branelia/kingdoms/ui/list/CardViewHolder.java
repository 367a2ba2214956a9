/*
 * Row view references cached in a card view's tag and filled by CardDrawTask after a draw.
 */
package com.branelia.kingdoms.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class CardViewHolder
{
	ImageView avatar;
	View cardBack;
	View cardFront;
	TextView rankText;
	TextView nameText;
	TextView amountText;
}
