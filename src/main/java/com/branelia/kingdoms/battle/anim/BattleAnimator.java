/*
 * Builds a battle replay up front as an ordered list of steps, then plays it. start fills both
 * sides from the report and queues ViewAnim and Runnable steps. play walks the list, running each
 * Runnable at once and halting at each ViewAnim until its stepDone callback resumes the walk. The
 * running, paused and stopped flags, shared by play, pause, resume and stop, decide whether the
 * walk goes on.
 */
package com.branelia.kingdoms.battle.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.branelia.kingdoms.callback.Callback;
import com.branelia.kingdoms.cache2.ArmyGroup;
import com.branelia.kingdoms.cache2.BattleReport;
import com.branelia.kingdoms.cache2.LossEntry;
import com.branelia.kingdoms.cache2.UnitLoss;
import com.branelia.kingdoms.model.TroopInfo;
import com.branelia.kingdoms.settings.GameConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Replays a battle report on the controller's view, one step after another: both sides with the
 * troops they lost, the round, the attacker's charge and the defender's answer with their losses,
 * then the loser's rout. The resource loader runs before; done runs at the end, unless stopped.
 */
public final class BattleAnimator {
	private final BattleController controller;
	private final Callback resourceLoader;
	private final Callback done;
	/**
	 * Holds only ViewAnim or Runnable objects; play casts anything else to Runnable.
	 */
	private final List<Object> steps = new ArrayList<Object>();
	private int next;
	private boolean running, paused, stopped;
	/**
	 * Handed to every ViewAnim that play starts; clearing running lets the loop take the next
	 * step, or stay idle if pause or stop came meanwhile.
	 */
	private final Runnable stepDone = new Runnable() {
		public void run() {
			running = false;
			play();
		}
	};

	public BattleAnimator(BattleController controller, Callback resourceLoader, Callback done) {
		this.controller = controller;
		this.resourceLoader = resourceLoader;
		this.done = done;
	}

	public void start() {
		if (resourceLoader != null)
			resourceLoader.onCallback();
		BattleView view = controller.getView();
		BattleReport report = controller.getReport();
		view.resetField();
		List<TroopInfo> atk = side(report, report.getAttacker(), true);
		List<TroopInfo> def = side(report, report.getDefender(), false);
		// Attack distance in px from 60 dp: density 2 gives 120 px for the charge and 240 px for
		// the arrows.
		int d = (int) (60 * GameConfig.density);
		steps.add(view.amyFrameAnimation(true, fade(300)));
		steps.add(view.amyFrameAnimation(false, fade(300)));
		steps.add(view.roundNumAnimation(fade(800), 1));
		// The attacker on the left strikes the defender first, then the defender answers; each
		// strike queues its own steps.
		strike(view, true, report.getDefender(), def, d);
		strike(view, false, report.getAttacker(), atk, d);
		boolean atkWin = report.isAttackerWin();
		// deathAnimation gets the loser's side, which is false (the right) when the attacker wins.
		steps.add(view.deathAnimation(!atkWin, fade(600), 0));
		steps.add(view.effectTextHoldAnimation(atkWin, fade(600), "胜利", -1));
		play();
	}

	/** Fills one side: its hero and a grid per troop type lost (at most 8), with its strength. */
	private List<TroopInfo> side(BattleReport report, ArmyGroup side, boolean left) {
		List<TroopInfo> troops = new ArrayList<TroopInfo>();
		// The limit of 8 counts unit losses over all entries in order; later ones are dropped, and
		// a unit listed in two entries takes two slots.
		for (Object o : side.getLosses())
			for (UnitLoss u : ((LossEntry) o).getUnitLosses())
				if (troops.size() < 8)
					troops.add(new TroopInfo(u.getUnitId(), u.getCount()));
		BattleView view = controller.getView();
		view.fillAmyGroups(troops, side.getLeader() == null ? null : report.getUserHero(side.getLeader().getId()), left);
		view.showCountBelow(left, side.getTotal());
		view.showHp(left, side.getTotal());
		return troops;
	}

	/** The left (or right) side attacks target: charge, arrows, hit, the target's loss and its lost troops' grids. */
	private void strike(final BattleView view, final boolean left, final ArmyGroup target,
			final List<TroopInfo> lost, int d) {
		// Loss is hurt plus death: 30 hurt and 20 dead show "-50" and leave the total minus 50.
		final int loss = target.getHurt() + target.getDeath();
		view.setFlipped(left);
		steps.add(view.attackAnimation(left, move(400), d));
		steps.add(view.arrowAnimation(left, move(400), 2 * d));
		steps.add(view.hitAnimation(!left, fade(300)));
		steps.add(view.effectTextAnimation(!left, fade(800), "-" + loss, -1));
		// Runs synchronously inside play right after the effect text, updating the target's count
		// and hp and zeroing each lost troop's grid.
		steps.add(new Runnable() {
			public void run() {
				view.showCountBelow(!left, target.getTotal() - loss);
				view.showHp(!left, target.getTotal() - loss);
				for (TroopInfo t : lost)
					view.updateUnitCount(!left, new TroopInfo(t.getId(), 0));
			}
		});
	}

	private static Animation fade(int ms) {
		Animation a = new AlphaAnimation(0f, 1f);
		a.setDuration(ms);
		return a;
	}

	private static Animation move(int ms) {
		AnimationSet a = new AnimationSet(true);
		a.setDuration(ms);
		return a;
	}

	private void play() {
		// Loops so that consecutive Runnable steps run in one call; a ViewAnim sets running and
		// ends the loop until stepDone.
		while (!running && !paused && !stopped) {
			if (next == steps.size()) {
				// Setting stopped before done makes done fire only once; later play calls return
				// at once.
				stopped = true;
				if (done != null)
					done.onCallback();
				return;
			}
			Object step = steps.get(next++);
			if (step instanceof ViewAnim) {
				running = true;
				((ViewAnim) step).start(stepDone);
			} else {
				((Runnable) step).run();
			}
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		if (paused) {
			paused = false;
			play();
		}
	}

	/** Ends the replay where it is; done is not called. */
	public void stop() {
		// A ViewAnim already playing still finishes, but its stepDone finds stopped and plays
		// nothing more.
		stopped = true;
	}
}
