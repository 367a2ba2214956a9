/*
 * Runs a three-reel lucky wheel. The constructor builds the prize list from lottery_config and
 * wires the buttons. createView builds the reels, the result and gold lines, and the winners list.
 * startSpin sets waiting and posts spinner, which every 100 ms advances each reel from index
 * stopped up to 2. Handler messages 2 to 4 fix one reel each, and the third stop calls stopSpin.
 * Message 1 shows a failure prompt. onSpinFinished then shows the multiple or refreshes.
 */
package com.branelia.kingdoms.ui.battle;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameConfig;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.listpage.BaseAlertDialog;
import com.branelia.kingdoms.model.GambleItem;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.ui.alert.ConfirmDialog;
import com.branelia.kingdoms.ui.list.LuckyListAdapter;
import com.branelia.kingdoms.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The lucky wheel of machine gambleType (1-3): three reels over the prizes of lottery_config (the
 * rows after the machines). 开始 (SpinStarter) spins them and draws on the server; each reel stops
 * on its result: three alike pay 36 times, two alike 6. A draw not back in 20 s is given up. Below
 * the reels, the lucky players of all machines (LuckyListAdapter).
 */
public final class GambleDialog extends BaseAlertDialog {
	final int gambleType;
	/**
	 * The prizes in the order lotteryConfig.keys() yields them; every reel index points into this
	 * list.
	 */
	final List<GambleItem> items = new ArrayList<GambleItem>();
	final List history = new ArrayList();
	/**
	 * The spin's start time in ms, set by startSpin.
	 */
	long startTime;
	long responseTime;
	long checkTime;
	/**
	 * True from startSpin until stopSpin runs; isFinished returns its inverse. It is volatile so
	 * that other threads see the change.
	 */
	volatile boolean waiting;
	String errorMessage;
	/**
	 * Reset to 0 for each draw. A positive value after the spin is shown as ×multiple together
	 * with a win alert.
	 */
	int multiple;
	View spinButton;
	View closeButton;
	View resultView;
	Animation spinAnim;
	private TextView moneyView;
	private ViewGroup[] reels;
	/**
	 * The prize index each reel currently shows.
	 */
	private final int[] reelIndex = new int[3];
	/**
	 * Turns a prize index into a reel cell, reusing the reel's existing cell when there is one.
	 */
	private final GambleWheelAdapter wheel = new GambleWheelAdapter(this);
	/** Made by createView, which the base's constructor runs before this class's field initializers. */
	private LuckyListAdapter winners;
	/** Reels that have stopped; the others turn. */
	private int stopped = 3;
	/** 0: the spin is over; 1: the draw failed; 2-4: reel what-2 stops at cell arg1. */
	final Handler handler = new Handler() {
		public void handleMessage(Message m) {
			if (m.what == 0) {
				// A repeat count of 0 lets the animation finish its current cycle and then stop.
				if (spinAnim != null)
					spinAnim.setRepeatCount(0);
			} else if (m.what == 1) {
				// Setting stopped to 3 makes the spinner's next run return immediately, which
				// halts all reels.
				stopped = 3;
				new ConfirmDialog("幸运轮盘").show(errorMessage + "<br>是否前往商城?", new CloseAndOpenCallback(GambleDialog.this));
			} else {
				// Messages 2, 3 and 4 map to reels 0, 1 and 2; for example, what 3 with arg1 5
				// puts reel 1 on cell 5. The spinner turns reels from index stopped up to 2, so
				// stops must arrive in reel order.
				reelIndex[m.what - 2] = m.arg1;
				bindReel(m.what - 2);
				// The third stop ends the draw's waiting state.
				if (++stopped == 3)
					stopSpin();
			}
		}
	};
	private final Runnable spinner = new Runnable() {
		public void run() {
			if (stopped == 3)
				return;
			// Each turning reel wraps around the prize list; with 8 prizes, index 7 moves to 0.
			for (int k = stopped; k < 3; k++) {
				reelIndex[k] = (reelIndex[k] + 1) % items.size();
				bindReel(k);
			}
			// The runnable re-posts itself every 100 ms until all three reels have stopped.
			handler.postDelayed(this, 100);
		}
	};

	public GambleDialog(int gambleType) {
		// Any gambleType other than 1 or 2 takes the senior machine's name.
		super(gambleType == 1 ? GameConfig.lotteryConfig.getJuniorName()
				: gambleType == 2 ? GameConfig.lotteryConfig.getMiddleName() : GameConfig.lotteryConfig.getSeniorName(), 0);
		this.gambleType = gambleType;
		// Keys 1 to 3 are the machines, so only larger keys become prizes. Each item's third
		// argument is the config count times gambleType, so a count of 10 on machine 2 gives 20.
		for (Object key : GameConfig.lotteryConfig.keys())
			if (((Integer) key).intValue() > 3)
				items.add(new GambleItem(((Integer) key).intValue(), 1, gambleType * GameConfig.lotteryConfig.getCount(((Integer) key).intValue())));
		setButton(0, "开始", new SpinStarter(this));
		setButton(1, "说明", new View.OnClickListener() {
			public void onClick(View v) {
				new LuckyWheelHelpDialog().open();
			}
		});
		setButton(2, "关闭", closeListener);
		spinButton = container.findViewById(R.id.btn1);
		closeButton = container.findViewById(R.id.btn3);
	}

	@Override
	protected View createView() {
		LinearLayout v = new LinearLayout(controller.getContext());
		v.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = new LinearLayout(controller.getContext());
		reels = new ViewGroup[3];
		for (int k = 0; k < 3; k++) {
			reels[k] = new FrameLayout(controller.getContext());
			row.addView(reels[k], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		v.addView(row);
		resultView = new TextView(controller.getContext());
		v.addView(resultView);
		moneyView = new TextView(controller.getContext());
		v.addView(moneyView);
		ListView list = new ListView(controller.getContext());
		list.setAdapter(winners = new LuckyListAdapter());
		// The winners list is 120 dp tall, converted to pixels with the display density, so it is
		// 240 px at density 2.0.
		v.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * controller.getResources().getDisplayMetrics().density)));
		return v;
	}

	/** Preloads the prize images, then shows the wheel. */
	public void open() {
		new ImagePreloadTask(this).start();
	}

	private void bindReel(int k) {
		// The reel's only child is passed back as the view to reuse, and a cell is added only on
		// the first bind, so each reel always holds a single child.
		View old = reels[k].getChildCount() > 0 ? reels[k].getChildAt(0) : null;
		View cell = wheel.getView(reelIndex[k], old);
		if (old == null)
			reels[k].addView(cell);
	}

	/** Sets the reels turning for a new draw. */
	void startSpin() {
		waiting = true;
		startTime = System.currentTimeMillis();
		multiple = 0;
		// With stopped at 0, the spinner turns all three reels.
		stopped = 0;
		// The previous draw's result stays hidden while the reels turn.
		ViewUtil.hide(resultView);
		// The first spin step is posted rather than run directly, so it happens on the handler's
		// looper after startSpin returns.
		handler.post(spinner);
	}

	void stopSpin() {
		waiting = false;
	}

	void onTimeout() {
		errorMessage = "网络超时，请稍候重试";
		// errorMessage is set before the message is sent, and the failure dialog is then built on
		// the handler's thread.
		handler.sendEmptyMessage(1);
	}

	boolean isFinished() {
		return !waiting;
	}

	/** Shows the player's gold, here and on the main screen's top line. */
	void refreshState() {
		ViewUtil.setText(moneyView, "元宝: " + GameState.playerData.getRmb());
		controller.refresh();
	}

	@Override
	public void refresh() {
		refreshState();
		// No reel cells are bound while there are no prizes.
		for (int k = 0; k < 3 && !items.isEmpty(); k++)
			bindReel(k);
		super.refresh();
		// The winners are fetched again on every refresh, and the list is replaced only when the
		// fetch succeeds.
		new BackgroundTask() {
			private List list;

			protected void execute() throws GameException {
				list = ServerApi.connect().fetchGambleWins();
			}

			protected void onSuccess() {
				winners.clear();
				winners.addAll(list);
				winners.notifyDataSetChanged();
			}
		}.start();
	}

	void close() {
		dismiss();
	}

	/** Shows the draw's multiple on a wheel that is still open; a closed one stays closed. */
	void onSpinFinished() {
		if (!isShowing())
			return;
		if (multiple > 0) {
			ViewUtil.setText(resultView, "×" + multiple);
			// A win opens an alert with a RefreshCallback for this dialog. A loss calls refresh
			// directly, so the gold and the winners list update.
			controller.alert("幸运轮盘", "恭喜获得" + multiple + "倍奖励!", new RefreshCallback(this));
		} else {
			ViewUtil.setText(resultView, "");
			refresh();
		}
	}
}
