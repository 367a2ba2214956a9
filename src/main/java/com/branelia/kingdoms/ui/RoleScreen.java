/*
 * The role creation screen, built in code. initView adds a vertical panel to R.id.main with a nick
 * name field, one radio button per entry of GameConfig.sexNames and a confirm button. onClick
 * checks the name and starts a RegisterInvoker with this screen as its callback. onCallback hides
 * the screen once the role exists, and destroyView removes the panel from R.id.main again.
 */
package com.branelia.kingdoms.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.invoke.RegisterInvoker;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.ui.battle.BaseScreen;

/** Role creation for a player without an account: a nick name and a role, then RegisterInvoker. */
public final class RoleScreen extends BaseScreen implements View.OnClickListener, Callback {
	private LinearLayout contentView;
	private EditText nameEdit;
	private RadioGroup roleGroup;

	@Override
	protected void initView() {
		Context c = host.getContext();
		contentView = new LinearLayout(c);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setGravity(Gravity.CENTER);
		contentView.setBackgroundColor(0xee2b1d0e);
		// Clickable, so touches on the panel do not reach the views below it.
		contentView.setClickable(true);
		TextView title = new TextView(c);
		title.setText("创建角色");
		title.setTextSize(20);
		title.setTextColor(0xffffffff);
		contentView.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		nameEdit = new EditText(c);
		nameEdit.setId(R.id.nickName);
		nameEdit.setHint("请输入昵称");
		nameEdit.setTextColor(0xffffffff);
		nameEdit.setHintTextColor(0xffc8b89a);
		contentView.addView(nameEdit, new LinearLayout.LayoutParams((int) (240 * GameConfig.density),
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// the role is the 1-based index into the sex array, as the two user icons
		roleGroup = new RadioGroup(c);
		roleGroup.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < GameConfig.sexNames.length; i++) {
			RadioButton b = new RadioButton(c);
			// Ids run from 1 to sexNames.length, so the checked id is the 1-based role; ids start
			// at 1 because a RadioGroup uses -1 for nothing checked.
			b.setId(i + 1);
			b.setText(GameConfig.sexNames[i]);
			b.setTextColor(0xffffffff);
			roleGroup.addView(b);
		}
		// The first role starts checked, so getCheckedRadioButtonId always returns a role.
		roleGroup.check(1);
		contentView.addView(roleGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Button ok = new Button(c);
		ok.setId(R.id.createBt);
		ok.setText("进入游戏");
		ok.setOnClickListener(this);
		contentView.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		((ViewGroup) host.findViewById(R.id.main)).addView(contentView);
	}

	@Override
	public void onClick(View v) {
		// Trimmed first, so "  abc " is sent as "abc" and a name of spaces only is rejected.
		String nick = nameEdit.getText().toString().trim();
		if (nick.length() == 0) {
			host.showToast("请输入昵称");
			return;
		}
		// Each click starts a new request.
		new RegisterInvoker(nick, roleGroup.getCheckedRadioButtonId(), this).start();
	}

	/** The role exists: this screen goes, and the loading steps go on. */
	@Override
	public void onCallback() {
		hide();
	}

	@Override
	protected View getContentView() {
		return contentView;
	}

	@Override
	protected void prepare() {
	}

	@Override
	protected void destroyView() {
		((ViewGroup) host.findViewById(R.id.main)).removeView(contentView);
	}
}
