/*
 * Start screen shown before the game loads. It plays looping logo and cloud animations, hosts the
 * setup buttons, and tracks startup with a progress bar, loading text and a tips worker. enterGame
 * hides the buttons and asks for a version check, while loadConfig, startLogin and loadStep are
 * public entry points for the later stages. loadStep chains itself through LoadStepRunnable over
 * five data steps before calling host.startGame. As an UpdateListener it also shows download
 * progress, and a cancelled download or failed login returns it to the idle state through
 * resetLoadingUi.
 */
package com.branelia.kingdoms.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache.DictCache;
import com.branelia.kingdoms.invoke.StartupInvoker;
import com.branelia.kingdoms.logic.UpdateListener;
import com.branelia.kingdoms.settings.GameConfig;
import com.branelia.kingdoms.settings.MemoryChecker;
import com.branelia.kingdoms.sound.MusicManager;
import com.branelia.kingdoms.sound.SoundManager;
import com.branelia.kingdoms.ui.alert.HelpDialog;
import com.branelia.kingdoms.ui.alert.InputDialog;
import com.branelia.kingdoms.ui.battle.BaseScreen;
import com.branelia.kingdoms.util.CsvParser;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.Arrays;

public final class HomeScreen extends BaseScreen implements View.OnClickListener,
		UpdateListener {

	private ProgressBar loadingBar;
	private ViewGroup contentView;

	private View loadingText;
	private View settingButton,exitButton,passwordButton;
	private View siteButton,helpButton;
	private View phoneButton;
	private View buttonsPanel;
	View enterButton;
	MainActivity activity;
	/**
	 * showLoadingState posts tipsWorker on this handler. resetLoadingUi, the final loadStep and
	 * destroyView remove it, so it is queued only while the loading UI is up.
	 */
	Handler handler = new Handler();
	TipsWorker tipsWorker = new TipsWorker(this, (byte) 0);
	TextView tipText;
	private View logo11;
	private View logo23;
	private View logo26;
	private View logo1920;
	private View logoB21;
	private View logoB22;
	private View logoB31;
	private View logoB32;
	private View enterText;

	/**
	 * Indexed by loadStep's step and paired with progressValues, so both arrays must keep the same
	 * length of five. Step 0 shows the first text with the bar at 60 and step 4 the last with 100;
	 * steps 0 to 2 share one text.
	 */
	private String[] tipTexts = new String[] {
			GameConfig.getActivityProxy().getString(R.string.Home_tip_2),
			GameConfig.getActivityProxy().getString(R.string.Home_tip_2),
			GameConfig.getActivityProxy().getString(R.string.Home_tip_2),
			GameConfig.getActivityProxy().getString(R.string.Home_tip_3),
			GameConfig.getActivityProxy().getString(R.string.Home_tip_4) };

	private int[] progressValues = new int[] { 60, 70, 80, 90, 100 };
	private View brandLogo;

	@Override
	protected void initView() {
		MusicManager.getInstance().play(R.raw.game_start);
		PackageManager pm = GameConfig.getActivityProxy().getActivity().getPackageManager();
		try {
			// compare the signing certificate of the installed package with the expected one
			android.content.pm.Signature[] signatures = pm.getPackageInfo(GameConfig.getActivityProxy().getActivity().getPackageName(),
					PackageManager.GET_SIGNATURES).signatures;
			// A mismatch, or a package with no certificate, only shows a toast and startup carries
			// on. A failed package lookup is ignored.
			if(signatures == null || !Arrays.equals(signatures[0].toByteArray(), GameConfig.keyBytes)){
				GameConfig.getActivityProxy().showToast(com.branelia.kingdoms.cache.GameConfig.dictConfig.getText(1103, 1));
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		new StartupInvoker().start();
		// The layout is added to the host's main container, and destroyView removes it from the
		// same container.
		contentView = (ViewGroup) host.inflate(R.layout.home);
		ViewUtil.setBackground(contentView, R.drawable.logobg);
		((ViewGroup) host.findViewById(R.id.main)).addView(contentView);
		enterButton = contentView.findViewById(R.id.enter);
		enterButton.setOnClickListener(this);
		enterText = contentView.findViewById(R.id.enterGameText);
		brandLogo = contentView.findViewById(R.id.k7logo);

		ViewUtil.setBackground(enterButton, R.drawable.enter_game);
	
		ViewUtil.setBackground(contentView.findViewById(R.id.k7txt),
				R.drawable.home_logo_txt);
		ViewUtil.setBackground(enterText, R.drawable.enter_game_text);
		ViewUtil.setBackground(brandLogo, R.drawable.home_logo_bg);

		buttonsPanel = contentView.findViewById(R.id.buttons);
		settingButton = contentView.findViewById(R.id.setting);
		settingButton.setOnClickListener(this);
		phoneButton = contentView.findViewById(R.id.phone);
		phoneButton.setOnClickListener(this);
		helpButton = contentView.findViewById(R.id.help);
		helpButton.setOnClickListener(this);
		siteButton = contentView.findViewById(R.id.site);
		siteButton.setOnClickListener(this);
		passwordButton = contentView.findViewById(R.id.retrievepassword);
		passwordButton.setOnClickListener(this);

		tipText = (TextView) contentView.findViewById(R.id.tipText);

		// Version label: a default prefix, replaced by a string resource in usage modes 2 and 3,
		// then the version name and the numeric version code in parentheses. A failed code lookup
		// shows (0).
		String ver = "版本";
		if (GameConfig.usageMode == 2){
			ver=GameConfig.getActivityProxy().getString(R.string.Home_init_2);
		}else if (GameConfig.usageMode == 3){
			ver=GameConfig.getActivityProxy().getString(R.string.Home_init_3);
		}
		
		ViewUtil.setText(
				contentView.findViewById(R.id.version),
				ver + host.getResources().getString(R.string.app_versionName)
						+ "(" + getVersionCode() + ")");
		ViewUtil.setText(contentView.findViewById(R.id.website),
				host.getResources().getString(R.string.website));

		loadingBar = (ProgressBar) contentView.findViewById(R.id.loadingBar);

		loadingText = contentView.findViewById(R.id.loadingText);
		activity = (MainActivity) host.getActivity();
		resetLoadingUi();

		NotificationManager nm = (NotificationManager) host
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears any of this app's notifications posted under these three ids.
		nm.cancel(10000);
		nm.cancel(10002);
		nm.cancel(10001);
		
		logo11 = contentView.findViewById(R.id.logo_anim_11);
		logo23 = contentView.findViewById(R.id.logo_anim_23);
		logo26 = contentView.findViewById(R.id.logo_anim_26);
		logo1920 = contentView.findViewById(R.id.logo_anim_1920);

		logoB21 = contentView.findViewById(R.id.logo_anim_b21);
		logoB22 = contentView.findViewById(R.id.logo_anim_b22);

		logoB31 = contentView.findViewById(R.id.logo_anim_b31);
		logoB32 = contentView.findViewById(R.id.logo_anim_b32);
		playLogoAnimations();
		playCloudAnimations();
		
		// Pulses the enter text between full size and 97%, pivoting on its horizontal centre and
		// bottom edge. Each direction takes 500 ms, and it reverses forever on an accelerating
		// curve.
		ScaleAnimation sa = new ScaleAnimation(1.00f, 0.97f, 1.00f, 0.97f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,1.00f);
		AccelerateInterpolator interpolator = new AccelerateInterpolator();
		sa.setDuration(500);
		sa.setRepeatMode(Animation.REVERSE);
		sa.setRepeatCount(Animation.INFINITE);
		sa.setInterpolator(interpolator);
		enterText.startAnimation(sa);
		
		// Help is offered only in usage mode 3, and onClick checks the mode again.
		if (GameConfig.usageMode != 3)
			ViewUtil.hide(helpButton);
	}

	/**
	 * Schedules one cycle of logo flights on times measured from now. The same view can fly more
	 * than once: logo1920 four times, logo11 three and logo26 twice. The last post runs this
	 * method again at 13.7 s through a TimedTask, so the cycle repeats while the screen is
	 * showing.
	 */
	void playLogoAnimations() {
		int start = 600;
		scheduleLogoAnimation(start, logo23, 65, 125, start + 300, 57, 145, start + 800,
				54, 180, start + 1600, 8, 251);

		start = 1400;
		scheduleLogoAnimation(start, logo1920, -34, 163, start + 100, -36, 171,
				start + 100, -36, 171, start + 1000, -60, 211);
		start = 2700;
		scheduleLogoAnimation(start, logo1920, -75, 146, start + 100, -65, 165,
				start + 100, -65, 165, start + 1100, -61, 193);

		start = 4100;
		scheduleLogoAnimation(start, logo26, 66, 129, start + 700, 47, 160, start + 700,
				47, 160, start + 1400, 32, 222);

		start = 4300;
		scheduleLogoAnimation(start, logo1920, -75, 146, start + 200, -65, 165,
				start + 200, -65, 165, start + 1000, -61, 193);

		start = 5400;
		scheduleLogoAnimation(start, logo11, 12, 169, start + 700, -1, 269, start + 700,
				-1, 269, start + 1400, -11, 273);

		start = 6100;
		scheduleLogoAnimation(start, logo1920, -75, 146, start + 400, -65, 165,
				start + 400, -65, 165, start + 1000, -61, 193);

		start = 7300;
		scheduleLogoAnimation(start, logo26, 66, 129, start + 700, 47, 160, start + 700,
				47, 160, start + 1500, 32, 222);

		start = 9800;
		scheduleLogoAnimation(start, logo11, 83, 126, start + 700, 77, 147, start + 700,
				77, 147, start + 1500, 80, 195);
		start = 12200;
		scheduleLogoAnimation(start, logo11, 83, 126, start + 700, 77, 147, start + 700,
				77, 147, start + 1500, 80, 195);

		start = 13700;
		contentView.postDelayed(new LogoAnimationTask(this), start);
	}

	/**
	 * Cloud counterpart: four batches start at 0.1, 6, 11.6 and 16.9 s, with logoB21 only in the
	 * first. CloudAnimationTask is then posted at 20.8 s.
	 */
	final void playCloudAnimations() {
		int start = 100;
		scheduleLogoSequence(logoB31, start, 201, 59, start + 900, 287, 59, start + 1700,
				378, 59, 0, 0, 0, 0, 0, 0);
		scheduleLogoSequence(logoB32, start + 200, 103, 6, start + 1000, 211, 6,
				start + 1900, 295, 6, start + 2900, 211, 6, start + 3900, 152, 6);
		scheduleLogoSequence(logoB21, start + 600, 141, 1, start + 1400, 176, 1,
				start + 2200, 210, 1, start + 3100, 176, 1, start + 4100, 141, 1);
		scheduleLogoSequence(logoB22, start + 800, 269, 59, start + 1500, 201, 59,
				start + 2200, 128, 59, start + 2800, 237, 59, start + 3600, 358, 59);

		start = 6000;
		scheduleLogoSequence(logoB31, start, 201, 59, start + 800, 287, 59, start + 1600,
				378, 59, 0, 0, 0, 0, 0, 0);
		scheduleLogoSequence(logoB32, start + 100, 103, 6, start + 1000, 211, 6,
				start + 1900, 295, 6, start + 2000, 211, 6, start + 3900, 152, 6);
		scheduleLogoSequence(logoB22, start + 800, 269, 59, start + 1400, 201, 59,
				start + 2100, 128, 59, start + 2800, 237, 59, start + 3500, 358, 59);

		start = 11600;
		scheduleLogoSequence(logoB31, start, 201, 59, start + 900, 287, 59, start + 1700,
				378, 59, 0, 0, 0, 0, 0, 0);
		scheduleLogoSequence(logoB32, start + 200, 103, 6, start + 1500, 211, 6,
				start + 2200, 295, 6, start + 2800, 211, 6, start + 3600, 152, 6);
		scheduleLogoSequence(logoB22, start + 800, 269, 59, start + 1000, 201, 59,
				start + 1900, 128, 59, start + 2900, 237, 59, start + 3900, 358, 59);

		start = 16900;
		scheduleLogoSequence(logoB31, start, 201, 59, start + 900, 287, 59, start + 1600,
				378, 59, 0, 0, 0, 0, 0, 0);
		scheduleLogoSequence(logoB32, start + 100, 103, 6, start + 1400, 211, 6,
				start + 2100, 295, 6, start + 2800, 211, 6, start + 3600, 152, 6);
		scheduleLogoSequence(logoB22, start + 800, 269, 59, start + 1000, 201, 59,
				start + 1900, 128, 59, start + 2900, 237, 59, start + 3900, 358, 59);

		start = 20800;
		contentView.postDelayed(new CloudAnimationTask(this), start);
	}

	/**
	 * Builds a three-leg flight on absolute times: fade in while moving (x0,y0)->(x1,y1) from
	 * delay to time1, move to (x2,y2) until time2, then fade out while moving to (x3,y3) until
	 * endTime. For logo23 at 600 that gives a 300 ms fade-in, a 500 ms move and an 800 ms
	 * fade-out. The shifts are (-8,20), (-3,35) and (-46,71) units, each times scaledDensity, and
	 * the legs are chained by start offsets.
	 */
	private void scheduleLogoAnimation(int delay, final View view, int x0,
			int y0, int time1, final int x1, int y1, int time2,
			final int x2, int y2, int endTime, int x3, int y3) {
		int fadeOutDuration = endTime - time2;
		int moveDuration = time2 - time1;
		int fadeInDuration = time1 - delay;
		final AnimationSet animation = new AnimationSet(true);
		animation.setInterpolator(new LinearInterpolator());
		animation.setFillAfter(true);

		Animation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(fadeInDuration);
		TranslateAnimation trsAnimation1 = new TranslateAnimation(0, (x1 - x0)
				* GameConfig.scaledDensity, 0, (y1 - y0)
				* GameConfig.scaledDensity);
		trsAnimation1.setDuration(fadeInDuration);
		animation.addAnimation(alphaAnimation);
		animation.addAnimation(trsAnimation1);
		if (fadeInDuration > 0) {
			final TranslateAnimation trsAnimation2 = new TranslateAnimation(0,
					(x2 - x1) * GameConfig.scaledDensity, 0, (y2 - y1)
							* GameConfig.scaledDensity);
			trsAnimation2.setStartOffset(fadeInDuration);
			trsAnimation2.setDuration(moveDuration);
			animation.addAnimation(trsAnimation2);
		}
		alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(fadeOutDuration);
		alphaAnimation.setStartOffset(fadeInDuration + moveDuration);
		TranslateAnimation trsAnimation3 = new TranslateAnimation(0, (x3 - x2)
				* GameConfig.scaledDensity, 0, (y3 - y2)
				* GameConfig.scaledDensity);
		trsAnimation3.setDuration(fadeOutDuration);
		trsAnimation3.setStartOffset(fadeInDuration + moveDuration);
		animation.addAnimation(alphaAnimation);
		animation.addAnimation(trsAnimation3);

		// The set is not started here. LogoMoveTask places the view at (x0,y0) after delay and
		// starts it, and fillAfter leaves the view in its final, faded-out state.
		contentView.postDelayed(new LogoMoveTask(this, view, x0, y0, animation),
				delay);
	}

	/**
	 * Returns the installed versionCode, or 0 when the package lookup fails.
	 */
	private static int getVersionCode() {
		int versionCode = 0;
		try {
			versionCode = GameConfig.getActivityProxy().getActivity().getPackageManager().getPackageInfo(
					GameConfig.getActivityProxy().getActivity().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/**
	 * Idle start screen: the bar is at 0 and hidden, the loading text is cleared, tips are hidden,
	 * the buttons are shown, and every queued tipsWorker run is removed. Used during setup, after
	 * a cancelled download and after a failed login.
	 */
	public void resetLoadingUi() {
		loadingBar.set(0);
		ViewUtil.setText(loadingText, "");
		ViewUtil.hide(loadingBar);
		ViewUtil.hide(tipText);
		ViewUtil.show(enterButton);
		ViewUtil.show(buttonsPanel);
		handler.removeCallbacks(tipsWorker);
	}

	@Override
	protected View getContentView() {
		return contentView;
	}

	@Override
	protected void prepare() {
		
	}

	/**
	 * Two legs on an absolute clock. Fade in while moving (x0,y0)->(x1,y1) from delay to
	 * time1, then fade out while moving to (x2,y2) until time2.
	 */
	private void scheduleFadeAnimation(View view, int delay, int x0,
			int y0, int time1, int x1, int y1, int time2, int x2,
			int y2) {
		int fadeOutDuration = time2 - time1;
		int fadeInDuration = time1 - delay;

		AnimationSet animation = new AnimationSet(true);
		animation.setInterpolator(new LinearInterpolator());
		animation.setFillAfter(true);

		Animation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(fadeInDuration);
		TranslateAnimation trsAnimation1 = new TranslateAnimation(0, (x1 - x0)
				* GameConfig.scaledDensity, 0, (y1 - y0)
				* GameConfig.scaledDensity);
		trsAnimation1.setDuration(fadeInDuration);

		animation.addAnimation(alphaAnimation);
		animation.addAnimation(trsAnimation1);

		alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(fadeOutDuration);

		TranslateAnimation trsAnimation2 = new TranslateAnimation(0,
				(x2 - x1) * GameConfig.scaledDensity, 0, (y2 - y1)
						* GameConfig.scaledDensity);
		trsAnimation2.setDuration(fadeOutDuration);
		// The second-leg animations start fadeInDuration into the set, so the fade-out begins
		// exactly when the fade-in ends. For example, logoB31 at 100 fades in over 900 ms while
		// moving 86 units right, then fades out over 800 ms while moving 91 more.
		alphaAnimation.setStartOffset(fadeInDuration);
		trsAnimation2.setStartOffset(fadeInDuration);

		animation.addAnimation(alphaAnimation);
		animation.addAnimation(trsAnimation2);

		// As with the logo flights, the set is started later by CloudMoveTask, which is given the
		// start point (x0,y0).
		contentView.postDelayed(new CloudMoveTask(this, view, x0, y0,
				animation), delay);
	}

	// runs a second fade sequence only when a second stage is given
	private void scheduleLogoSequence(View view, int delay,
			int x0, int y0, int time1, int x1,
			int y1, int time2, int x2, int y2,
			int time3, int x3, int y3, int time4,
			int x4, int y4) {
		scheduleFadeAnimation(view, delay, x0, y0,
				time1, x1, y1, time2, x2, y2);
		// Callers pass zeros for a single stage. A second stage starts at time2 from (x2,
		// y2), where the first stopped. For example, logoB32 runs 300->1100->2000 and then
		// 2000->3000->4000.
		if (time3 > 0)
			scheduleFadeAnimation(view, time2, x2, y2, time3,
					x3, y3, time4, x4, y4);
	}

	/**
	 * Bar values rise through the stages: 2 here for the version check, 25 in loadConfig, 35 in
	 * startLogin, then 60 to 100 in loadStep.
	 */
	public void enterGame() {
		showLoadingState();
		ViewUtil.setText(loadingText,
				GameConfig.getActivityProxy().getString(R.string.Home_checkVer));
		loadingBar.set(2);
		activity.checkVersion();
	}

	@Override
	public void onClick(View v) {
		// Every button plays the click sound before dispatch. The phone branch shows an input
		// dialog whose confirmation runs DialPhoneCallback.
		SoundManager.play(R.raw.sfx_button_default);
		if (v == enterButton) {
			enterGame();
		} else if (v == settingButton) {
			host.openSettings();
		}  else if (v == helpButton) {
			if (GameConfig.usageMode == 3)
				new HelpDialog().show();
		} else if (v == siteButton) {
			host.openUrl(com.branelia.kingdoms.cache.GameConfig.dictConfig.getText(1001, 1));
		} else if (v == passwordButton) {
			host.retrievePassword();
		} else if(v==exitButton){
			host.confirm(GameConfig.getActivityProxy()
					.getString(R.string.Home_onClick_1), new StartUpdateCallback(this));
		} else if(v==phoneButton){
			InputDialog dialog = new InputDialog();
			((TextView) dialog.getMessageView())
					.setText(GameConfig.getActivityProxy().getString(R.string.Home_onClick_2));
			dialog.showInput(GameConfig.getActivityProxy().getString(R.string.Home_onClick_3),
					"", new DialPhoneCallback(this));
		}
	}

	@Override
	public void onDownloadEnd() {

	}

	@Override
	public void onDownloadProgress(int value) {
		// The first progress event, detected as a gone bar, switches to the loading state and sets
		// the loading text once. Later events only move the bar.
		if (ViewUtil.isGone(loadingBar)) {
			showLoadingState();
			ViewUtil.setText(loadingText, "下载新版本...");
		}
		loadingBar.set(value);
	}

	/**
	 * Queues the task on the UI thread through the content view's message queue.
	 */
	public void postToUi(Runnable task) {
		contentView.post(task);
	}

	/**
	 * While shown, back exits the whole app and reports the event as handled. Otherwise it returns
	 * false so the event is handled elsewhere.
	 */
	@Override
	public boolean onBack() {
		if (isShowing()) {
			host.exitApp();
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void destroyView() {
		// Queued tipsWorker runs are removed and the layout is detached. Posted logo tasks stay
		// queued, but as TimedTasks they call execute only while isShowing() is true.
		handler.removeCallbacks(tipsWorker);
		((ViewGroup) host.findViewById(R.id.main)).removeView(contentView);
	}

	/**
	 * Alert whose message is content formatted into the memory-tip template, with
	 * ClearImageCacheCallback as its callback.
	 */
	private void showTip(String content) {
		host.alert(GameConfig.getActivityProxy()
				.getString(R.string.Home_showMemTip_2),
				CsvParser.format(GameConfig.getActivityProxy()
						.getString(R.string.Home_showMemTip_1), new String[] { content }),
				new ClearImageCacheCallback(this));
	}

	/**
	 * Each step below five shows that step's text and bar value, then posts LoadStepRunnable,
	 * which does the step's init work and calls loadStep(step + 1). Posting instead of calling
	 * directly returns to the message loop, so the new text and bar can draw first. For example,
	 * step 3 shows the fourth text at 90 and runs initFiefData before step 4.
	 */
	public void loadStep(int step) {
		if (step < tipTexts.length) {
			ViewUtil.setText(loadingText, tipTexts[step] + "...");
			int value = progressValues[step];
			loadingBar.set(value);
			contentView.post(new LoadStepRunnable(this, step));
		} else {
			// Step five ends loading: music and tips stop and the host is told. A storage tip is
			// shown when an SD card lacks space, or, with no SD card, when memory is short.
			// startGame is called right after in either case.
			MusicManager.getInstance().stop();
			handler.removeCallbacks(tipsWorker);
			host.onLoadingDone();
			if (host.getStorageInfo().hasSdCard()) {
				if (!host.getStorageInfo().hasEnoughSpace()) {
					showTip(GameConfig.getActivityProxy().getString(
							R.string.sdCard));
				}
			} else {
				if (!MemoryChecker.hasEnoughMemory()) {
					showTip(GameConfig.getActivityProxy().getString(
							R.string.memory));
				}
			}
			host.startGame();
		}
	}

	/**
	 * Login stage sets the bar to 35 before the static MainActivity.login call; the config stage
	 * below sets 25.
	 */
	public void startLogin() {
		ViewUtil.setText(loadingText,
				GameConfig.getActivityProxy().getString(R.string.Home_login));
		loadingBar.set(35);
		MainActivity.login();
	}

	public void loadConfig() {
		ViewUtil.setText(loadingText,
				GameConfig.getActivityProxy().getString(R.string.Home_loadConfig));
		loadingBar.set(25);
		activity.loadConfig();
	}

	/** Login's progress: the bar shows the value. */
	public void showLoading(int value) {
		ViewUtil.show(loadingBar);
		setProgress(value);
	}

	/** A failed login returns to the idle start screen. */
	public void onLoginFailed() {
		resetLoadingUi();
	}

	/**
	 * Only moves the bar; unlike showLoading it does not make the bar visible.
	 */
	public void setProgress(int value) {
		loadingBar.set(value);
	}

	public void setLoadingText(String text) {
		ViewUtil.setText(loadingText, text);
	}

	@Override
	public void onDownloadCancel() {
		resetLoadingUi();
	}
	
	/**
	 * Each call posts tipsWorker again, and resetLoadingUi removes every queued run. The buttons
	 * are swapped for the bar and tips.
	 */
	private void showLoadingState() {
		handler.post(tipsWorker);
		ViewUtil.hide(buttonsPanel);
		ViewUtil.hide(enterButton);
		ViewUtil.show(loadingBar);
		ViewUtil.show(tipText);
	}
}
