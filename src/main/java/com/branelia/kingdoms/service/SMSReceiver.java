/*
 * Handles incoming SMS broadcasts. It rebuilds SmsMessage objects from the raw pdus extra and
 * prints each body. For each body that contains the str_msg resource text, it stores the digits
 * between a full-width colon and an ASCII comma into GameConfig.appVersion. If there are several
 * matches across messages, the last one wins.
 */
package com.branelia.kingdoms.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
	if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
	    Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
	    byte[][] bytes = new byte[pdus.length][];

	    for (int i = 0; i < pdus.length; i++) {
		bytes[i] = (byte[]) pdus[i];
	    }

	    SmsMessage[] messages = new SmsMessage[bytes.length];

	    for (int i = 0, l = bytes.length; i < l; i++) {
		byte[] pdu = bytes[i];
		messages[i] = SmsMessage.createFromPdu(pdu);
	    }

	    for (SmsMessage msg : messages) {
		String msgText = msg.getDisplayMessageBody();
		System.out.println(msgText + "----msg");
		// the receiver also runs while the game does not (no activity proxy then)
		String versionTag = context.getResources()
			.getString(R.string.str_msg);
		if (msgText.indexOf(versionTag) != -1) {
		    // 提取全角冒号与逗号之间的数字
		    Pattern p = Pattern.compile("(：)([0-9]+?)(,)");
		    Matcher m = p.matcher(msgText);
		    while (m.find()) {
			GameConfig.appVersion = Integer.valueOf(m.group(2));
		    }
		}
	    }
	}

    }

}
