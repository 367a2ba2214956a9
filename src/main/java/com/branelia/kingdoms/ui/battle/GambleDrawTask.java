/*
 * Background task that asks the server for one draw of the dialog's gambleType and reports the
 * outcome back to the dialog. A response that arrives more than 20 seconds after startTime is
 * ignored for display. In time, the task merges account and reward data into shared game state,
 * posts one handler message per reel and adds the response to the dialog's history.
 */
package com.branelia.kingdoms.ui.battle;

import android.os.Message;

import java.util.List;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.message.GambleResp;
import com.branelia.kingdoms.service2.ServerApi;

final class GambleDrawTask extends BackgroundTask {
	final GambleDialog owner;
	private GambleResp drawResult;

	GambleDrawTask(GambleDialog dialog) {
		owner = dialog;
	}

	@Override
	protected final void execute() throws GameException {
		drawResult = ServerApi.connect().gamble(owner.gambleType);
	}

	@Override
	protected final void onFailure(GameException exception) {
		owner.responseTime = System.currentTimeMillis();
		owner.stopSpin();
		// Message 1 is posted only within the 20000 ms window, but errorMessage is stored either
		// way.
		if (!(owner.responseTime - owner.startTime > 20000L)) {
			Message m = new Message();
			m.what = 1;
			owner.handler.sendMessage(m);
		}
		owner.errorMessage = exception.getDescription();
	}

	@Override
	protected final void onSuccess() {
		owner.responseTime = System.currentTimeMillis();
		if (!(owner.responseTime - owner.startTime > 20000L)) {

			// 操作下视图
			List<Integer> newList = drawResult.getResults();
			// Exactly three results are required, one per reel; any other count shows an alert and
			// updates nothing.
			if (3 != newList.size())
				owner.controller.alert("网络错误，请稍候重试");
			else {
				if (drawResult.getAccount() != null) {
					GameState.playerData.mergeFrom(drawResult.getAccount());
				}
				if (drawResult.getRewards() != null) {
					GameState.bag.update(drawResult.getRewards());
				}

				if (1 == drawResult.getState())
					owner.refreshState();

				Message m = new Message();
				m.what = 2;
				// Messages 2, 3 and 4 go to the three reels, and arg1 is the server value minus
				// one, so a result of 1 becomes position 0.
				m.arg1 = newList.get(0) - 1;
				owner.handler.sendMessage(m);
				m = new Message();
				m.what = 3;
				m.arg1 = newList.get(1) - 1;
				owner.handler.sendMessage(m);
				m = new Message();
				m.what = 4;
				m.arg1 = newList.get(2) - 1;
				owner.handler.sendMessage(m);

				owner.multiple = 0;
				if (null != newList && newList.size() == 3) {
					if (newList.get(0) == newList.get(1)
							&& newList.get(0) == newList.get(2))
						owner.multiple = 36;
					else if (newList.get(0) != newList.get(1)
							&& newList.get(0) != newList.get(2)
							&& newList.get(1) != newList.get(2))
						owner.multiple = 1;
					else
						owner.multiple = 6;
				}
				owner.history.add(drawResult);

			}
		}

	}

	@Override
	protected final String getLoadingMessage() {
		return null;
	}

	@Override
	protected final String getFailMessage() {
		return "网络错误!您的元宝并未扣除,再试一次吧!";
	}

	protected final void onCancelled() {

	}

}
