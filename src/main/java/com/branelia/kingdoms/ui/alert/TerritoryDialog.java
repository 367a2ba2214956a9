package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache2.Army;
import com.branelia.kingdoms.loader.LogText;
import com.branelia.kingdoms.ui.list.FiefListAdapter;

/** A fief's name and place; 前往 moves the map there. */
public class TerritoryDialog extends MessageDialog {
	public TerritoryDialog() {
		this("领地信息");
	}

	TerritoryDialog(String title) {
		super(title);
	}

	public final void show(final Army army) {
		long id = army.getArmyId();
		new LogText(new long[] { (long) ((int) (id >> 32) * 250 + 125) << 32 | (int) id * 250 + 125 },
				(TextView) content.findViewById(R.id.msg1), army.getUnitName() + "<br/><tile>");
		setButton(0, "前往", new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				FiefListAdapter.moveTo(army.getArmyId());
			}
		});
		setButton(2, "关闭", closeListener);
		show();
	}
}
