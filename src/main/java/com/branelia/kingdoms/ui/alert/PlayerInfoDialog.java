/*
 * Shows a player card with avatar, name, rank, guild id and country, plus buttons for details,
 * more options and closing. The constructor wires the buttons and finds the icon view once. show
 * refreshes every field and loads the avatar at 75 by 75 scaled pixels before calling the base
 * show. It inflates the same layout as the black-list confirm dialog and fills the view ids found
 * there.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.ImageView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache2.Info;
import com.branelia.kingdoms.image.AvatarLoader;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.util.ViewUtil;

public final class PlayerInfoDialog extends BaseAlertDialog {
	com.branelia.kingdoms.cache2.User player;
	private ImageView iconView;
	
	public PlayerInfoDialog(com.branelia.kingdoms.cache2.User player) {
		super("", 1);
        this.player = player;
        iconView = (ImageView) content.findViewById(R.id.icon);
        setButton(0, "详情", new PlayerDetailsClickListener(this));
        setButton(1, "更多", new PlayerOptionsClickListener(this));
        setButton(2, "关闭", closeListener);
	}
	
	@Override
	public final void show() {
		new AvatarLoader(player, iconView, 75.f * com.branelia.kingdoms.settings.GameConfig.scaledDensity, 75.f * com.branelia.kingdoms.settings.GameConfig.scaledDensity);
		ViewUtil.setText(content, R.id.name, player.getLabel());
		ViewUtil.setText(content, R.id.level, player.getRank() +"");
		ViewUtil.setText(content, R.id.guild, player.getGuildId() +"");
		// A country id with no config entry leaves the country field empty; the Integer id is
		// unboxed, so it must not be null.
		Info region = GameConfig.countryConfig.search(player.getCountryId().intValue());
		if (region != null)
			ViewUtil.setText(content, R.id.country, region.getName() +"");
		else 
			ViewUtil.setText(content, R.id.country, "");
    	super.show();
	}
	
	@Override
	protected final View createView() {
		return controller.inflate(R.layout.alert_add_black_list_confirm);
	}
}
