/*
 * Dialog form for searching players by id, name and gender. The search button builds a
 * PlayerSearch from the fields and hands it to the activity host, while the gender button opens a
 * picker that is given that button. clearForm opens the dialog and resets the fields, setting the
 * gender tag to 0.
 */
package com.branelia.kingdoms.ui.battle;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.host.ActivityHost;
import com.branelia.kingdoms.cache2.PlayerSearch;
import com.branelia.kingdoms.ui.dialog.GenderSelectDialog;
import com.branelia.kingdoms.util.CsvParser;
import com.branelia.kingdoms.util.ViewUtil;
import com.branelia.kingdoms.listpage.BaseDialog;

public final class PlayerSearchFormPage extends BaseDialog implements View.OnClickListener{
	private TextView searchBtn, genderBtn;
	
	@Override
	protected void findView(){
		super.setTitle("");
		setContentLayout(R.layout.search);
		searchBtn = (TextView) content.findViewById(R.id.searchBtn);
		searchBtn.setOnClickListener(this);
		genderBtn = (TextView) content.findViewById(R.id.gender);
		genderBtn.setOnClickListener(this);
	}
	
	public void clearForm() {
	    open();
	    ViewUtil.setText(content, R.id.userID, "");
        ViewUtil.setText(content, R.id.name, "");
        ViewUtil.setText(genderBtn, "");
        genderBtn.setTag(0);
	}
	
	@Override
	public void onClick(View v) {
		if(v == searchBtn){
			ActivityHost activity = GameConfig.getActivityProxy();
			PlayerSearch request = new PlayerSearch();
			// Gender comes from the button's tag, so the tag must hold an integer before a search;
			// clearForm sets 0, and a null tag would throw on toString.
			int gender = Integer.valueOf(genderBtn.getTag()
					.toString()).intValue();
			request.setGender(gender);
			request.setName(ViewUtil.getText(content, R.id.name));
    		String userID = ViewUtil.getText(content, R.id.userID);
    		// A null, empty or whitespace-only id becomes 0; any other text goes through
    		// CsvParser.parseInt.
    		if(userID == null || userID.trim().length() == 0)
    			request.setUserId(0);
    		else
    			request.setUserId(CsvParser.parseInt(userID));
			
			activity.searchPlayers(request);
		}else if(v == genderBtn){
			new GenderSelectDialog(genderBtn).show();
		}
	}
}
