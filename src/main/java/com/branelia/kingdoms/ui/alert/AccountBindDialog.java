/*
 * A dialog that binds an e-mail, a phone number or an ID number to the account, with the title,
 * prompt and fields chosen by type. Only the phone types show the code field and the extra SMS
 * button. Both buttons read the input when they are tapped and start a background task that holds
 * this dialog.
 */
package com.branelia.kingdoms.ui.alert;

import android.view.View;
import android.widget.EditText;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.protocol.MessageType;
import com.branelia.kingdoms.util.ViewUtil;

/**
 * Binds an e-mail (type 1, 2), a mobile phone (3, 4; a code can be sent by SMS first) or a real
 * name ID (5) to the account; callback runs after a successful bind.
 */
public final class AccountBindDialog extends BaseAlertDialog {
	final Callback callback;

	public AccountBindDialog(final MessageType user, final int type, Callback callback) {
		// Types up to 2 get the e-mail texts, 3 and 4 the phone texts, and anything above 4 the ID
		// texts.
		super(type <= 2 ? "绑定邮箱" : type <= 4 ? "绑定手机" : "实名认证", 0);
		this.callback = callback;
		ViewUtil.setText(content, R.id.msg, type <= 2 ? "请输入邮箱" : type <= 4 ? "请输入手机号" : "请输入身份证号");
		content.findViewById(R.id.code).setVisibility(type == 3 || type == 4 ? View.VISIBLE : View.GONE);
		// the server takes the type as the mode, and the code that SmsCodeTask had sent as the extra
		setButton(0, "绑定", new View.OnClickListener() {
			public void onClick(View v) {
				// The input and the code are read when the button is tapped, not when the dialog
				// is built.
				new BindAccountTask(AccountBindDialog.this, user, type, getInput(), type, getCode()).start();
			}
		});
		if (type == 3 || type == 4)
			setButton(1, "获取验证码", new View.OnClickListener() {
				public void onClick(View v) {
					new SmsCodeTask(AccountBindDialog.this, user, getInput()).start();
				}
			});
		setButton(2, "取消", closeListener);
	}

	@Override
	protected View createView() {
		return controller.inflate(R.layout.alert_bind);
	}

	/** The SMS code as a number; 0 when the field is empty or holds no number. */
	private int getCode() {
		try {
			// The text is trimmed first. A number outside the int range also throws, and so also
			// gives 0.
			return Integer.parseInt(((EditText) content.findViewById(R.id.code)).getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private String getInput() {
		// The input is trimmed, so surrounding spaces never reach the server.
		return ((EditText) content.findViewById(R.id.input)).getText().toString().trim();
	}
}
