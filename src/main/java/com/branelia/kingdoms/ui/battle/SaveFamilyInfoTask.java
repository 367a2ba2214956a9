/*
 * Saves a new family name and notice to the server, then updates the owning board. execute stores
 * the server response and swaps in the returned family. onSuccess then applies the response's
 * info, refreshes the board and shows a toast, so it relies on execute having filled result.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.message.SaveGuildInfoResponse;

final class SaveFamilyInfoTask extends BackgroundTask {
	final FamilyInfoBoard owner;
	private String familyName;
	private SaveGuildInfoResponse result;
	private String notice;

	public SaveFamilyInfoTask(FamilyInfoBoard owner, String familyName,
			String notice) {
		super();
		this.owner = owner;
		this.familyName = familyName;
		this.notice = notice;
	}

	@Override
	protected final void execute() throws GameException {
		// The rank is resent unchanged from the current info, so only the name and notice change.
		result = ServerApi.connect().saveGuildInfo(owner.family.getId(),
				familyName, owner.family.getInfo().getRank(), notice);
		owner.family.setFamily(result.getFamily());
	}

	@Override
	protected final void onSuccess() {
		this.owner.setInfo(result.getInfo());
		this.owner.refresh();
		this.host.showToast("修改家族信息成功");
	}

	@Override
	protected final String getLoadingMessage() {
		return "保存中";
	}

	@Override
	protected final String getFailMessage() {
		return "保存失败";
	}
}
