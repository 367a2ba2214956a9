/*
 * Completes a quest on the server and shows its rewards. execute keeps the returned reward table,
 * marks the quest complete in GameState, then refreshes player data. onSuccess plays a sound,
 * shows the result and opens a RewardDialog with the table's reward list.
 */
package com.branelia.kingdoms.invoke;

import android.util.Log;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.cache2.Quest;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.sound.SoundManager;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.ui.alert.RewardDialog;

public class FinishQuestInvoker extends BackgroundTask {
	protected Quest quest;
	protected NameTable result;
	
	public FinishQuestInvoker(Quest quest) {
		this.quest = quest;
	}
	
	@Override
	protected final void execute() throws GameException {
		result = ServerApi.connect().finishQuest(quest.getQuestInfo().getId()).getResult();
		GameState.completeQuest(quest);
		// A failed player refresh is logged and swallowed. execute still returns normally, after
		// the quest has already been completed on the server and in GameState.
		try {
			ServerApi.connect().refreshPlayer();
		} catch (Exception e) {
			Log.e("FinishQuestInvoker", "fail to refresh quest data", e);
		}
	}

	@Override
	protected void onSuccess() {
		SoundManager.play(R.raw.sfx_receive);
		host.showResult(result, false, true);
		RewardDialog rewardDlg = new RewardDialog("", result.getRewardList());
		rewardDlg.show();
	}
	
	@Override
	protected final String getLoadingMessage() {
		return host.getString(R.string.FinishQuestInvoker_loadingMsg);
	}

	@Override
	protected final String getFailMessage() {
		return host.getString(R.string.FinishQuestInvoker_failMsg);
	}

}
