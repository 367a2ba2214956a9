/*
 * Drives the settings button of the main screen through Robolectric and checks the results against
 * the world in StandInRule.servers. It covers binding an e-mail, phone or ID, picking and cropping
 * the icon, clearing downloaded images from the low-storage alert, and reading a value out of an
 * incoming SMS. Each test starts with no role name, so its own login runs first. The helpers below
 * open the binding form, type into it and wait for the answering dialog. The main looper is idled
 * after each click so posted work runs before the next step.
 */
package com.branelia.kingdoms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.thread.ImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The 设置 tab's account binding and icon, the low-storage clean-up, the SMS receiver. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Rule
	public StandInRule standIns = new StandInRule();
	private MainActivity main;

	@Before
	public void enter() throws Exception {
		StandInRule.servers.game.world.name = null; // a role afresh: each test has its own files, so no saved login
		main = StandInRule.mainScreen();
	}

	@Test
	public void anEmailAndAnIdAreBoundAndMalformedOnesGetTheirMessages() throws Exception {
		main.findViewById(R.id.setBt).performClick();
		// This preference is set before any binding so the last assertion can show the bindings
		// leave it as it was.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // notify only 8:00-20:00
		// Kind 0 of openBinding is the e-mail form.
		Dialog bind = openBinding(0);
		type(bind, R.id.input, "changfeng.example.com");
		// A malformed address is answered with a message dialog while the form stays open, so the
		// same field can be retyped and sent again.
		assertEquals("请输入正确的邮箱地址", message(tap(bind, R.id.btn1)));
		type(bind, R.id.input, "changfeng@example.com");
		// The success title, the address stored in the world and the closed form together show the
		// binding went all the way through.
		Dialog done = tap(bind, R.id.btn1);
		assertEquals("绑定邮箱成功！", text(done.findViewById(R.id.title)));
		assertEquals("changfeng@example.com", StandInRule.servers.game.world.email);
		assertFalse(bind.isShowing());

		bind = openBinding(2);
		// An empty ID gets the same message as a malformed one.
		type(bind, R.id.input, "");
		assertEquals("请输入正确的身份证号码", message(tap(bind, R.id.btn1)));
		type(bind, R.id.input, "11010519491231002X");
		assertEquals("实名认证成功！", text(tap(bind, R.id.btn1).findViewById(R.id.title)));
		assertEquals("11010519491231002X", StandInRule.servers.game.world.idCard);
		assertEquals("the notification setting stays", "TIMING",
				main.getSharedPreferences("com.branelia.kingdoms.sharedPreferences", 0).getString("NOTICETTING", null));
	}

	@Test
	public void aPhoneIsBoundWithTheCodeSentBySms() throws Exception {
		Dialog bind = openBinding(1);
		// The code field is visible on the phone form.
		assertEquals(View.VISIBLE, bind.findViewById(R.id.code).getVisibility());
		type(bind, R.id.input, "13800138000");
		assertEquals("您的验证码已经通过短信发送", message(tap(bind, R.id.btn2)));
		// smsCodes, keyed by number, holds the code the server sent, so the test can type a wrong
		// one first and then the right one.
		int code = StandInRule.servers.game.world.smsCodes.get("13800138000");
		// The wrong code stays six digits: one more than the sent code, with 999999 wrapping to
		// 100000, so 123456 becomes 123457.
		type(bind, R.id.code, "" + (code == 999999 ? 100000 : code + 1));
		assertEquals("验证码不正确，请重新获取", message(tap(bind, R.id.btn1)));
		type(bind, R.id.code, "" + code);
		assertEquals("绑定手机成功！", text(tap(bind, R.id.btn1).findViewById(R.id.title)));
		assertEquals("13800138000", StandInRule.servers.game.world.mobile);
	}

	/**
	 * Native graphics are needed so the bitmap written to the file decodes back with real pixels.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theIconIsPickedFromTheGalleryAndCroppedIntoTheIconFile() throws Exception {
		main.findViewById(R.id.setBt).performClick();
		// The neutral button of the settings dialog opens the icon picker.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		// The pick request asks the gallery for a crop 300 pixels wide through outputX.
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals(300, pick.intent.getIntExtra("outputX", 0));
		// the gallery's crop hands back the picture
		Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.RED);
		// The bitmap is returned under "data" with RESULT_OK, which is the extra the crop result
		// is read from.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		ShadowLooper.idleMainLooper();
		// The icon file is decoded back, and its width of 300 and red centre show that this very
		// bitmap was written to it.
		byte[] file = Files.readAllBytes(main.getFileCache().getFile("tmp_icon.png").toPath());
		Bitmap icon = BitmapFactory.decodeByteArray(file, 0, file.length);
		assertEquals(300, icon.getWidth());
		assertTrue(Color.red(icon.getPixel(150, 150)) > 200 && Color.green(icon.getPixel(150, 150)) < 50);
	}

	/** Robolectric's file system reports no free space, so the game warns when it has loaded. */
	@Test
	public void theLowStorageAlertClearsTheDownloadedImages() throws Exception {
		// The image is on disk before the alert is answered, so its removal can be observed.
		File image = ImageDownloader.getInstance().download("1001.png", GameConfig.imgUrl);
		assertTrue(image.exists());
		// The alert is the showing dialog with that title; if there is none, alert stays null and
		// the click below throws.
		Dialog alert = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && text(d.findViewById(R.id.title)).equals("空间不足"))
				alert = d;
		alert.findViewById(R.id.btn1).performClick();
		// Clearing ends with a toast that may come from another thread, so the test waits for it
		// rather than idling once.
		StandInRule.until(() -> "图片缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(image.exists());
	}

	@Test
	public void anSmsWithTheMarkerSetsTheValueAndAnotherLeavesIt() throws Exception {
		new Instrumentation().callActivityOnDestroy(main); // it arrives also when the game has stopped
		// Reset to 0 so that a 7 can only have come from the SMS.
		GameConfig.appVersion = 0;
		deliver("【王国】王国版本：7,请查收");
		assertEquals(7, GameConfig.appVersion);
		// A text without the marker leaves the value, even though it also holds a number before a
		// comma.
		deliver("验证码：9,请查收");
		assertEquals(7, GameConfig.appVersion);
	}

	/** 设置, then 绑定账号 and the kind: 0 e-mail, 1 phone, 2 ID. */
	private Dialog openBinding(int kind) {
		// The positive button of the settings dialog leads to the list of kinds; the form returned
		// is whichever dialog was shown last after the kind is picked.
		main.findViewById(R.id.setBt).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	/** Taps the button and returns the message that answers (past the loading one). */
	private static Dialog tap(Dialog d, int button) throws Exception {
		// before is read ahead of the click. A dialog counts only if it is newer and has a msg1
		// view, which also lets success dialogs through, so callers read their title from the
		// dialog returned.
		final Dialog before = ShadowDialog.getLatestDialog();
		d.findViewById(button).performClick();
		StandInRule.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.msg1) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static String message(Dialog d) {
		return text(d.findViewById(R.id.msg1));
	}

	private static void type(Dialog d, int id, String text) {
		((EditText) d.findViewById(id)).setText(text);
	}

	/**
	 * The cast throws if the view is null or not a TextView.
	 */
	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** A GSM SMS-DELIVER pdu in UCS-2, as the radio hands it over. */
	private void deliver(String text) throws Exception {
		// UTF-16BE gives two bytes per character for these texts; the last header byte is
		// body.length cast to a byte, which holds only up to 255.
		byte[] body = text.getBytes("UTF-16BE");
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[] { 0, 4, 4, (byte) 0x81, 1, 0x10, 0, 8, 0x42, 0x10, 0x51, 0x01, 0x03, 0, 0, (byte) body.length });
		pdu.write(body);
		// "pdus" carries an array holding the one pdu, the shape the SMS_RECEIVED broadcast uses.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu.toByteArray() }));
		// Idling lets the receiver run before the caller asserts.
		ShadowLooper.idleMainLooper();
	}
}
