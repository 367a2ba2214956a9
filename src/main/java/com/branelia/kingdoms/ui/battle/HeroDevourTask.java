package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.message.DevourResult;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.invoke.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

/**
 * execute sends the devour request. onSuccess then applies the result to the cache and the window.
 */
final class HeroDevourTask extends BackgroundTask {
	final HeroDevourWindow owner;
	private DevourResult result;
	private Hero before;
	private Hero after;
	private List<Long> devourIds = new ArrayList<Long>();

	HeroDevourTask(HeroDevourWindow owner) {
		this.owner = owner;
	}

	@Override
	protected final void execute() throws GameException {
		// Snapshot taken before the request so onSuccess can compare level and exp before and after.
		before = owner.hero.copy();
		for (Hero h : owner.devourList) {
			// A hero selected more than once is sent only once.
			if (!devourIds.contains(h.getId())) {
				devourIds.add(h.getId());
			}
		}
		result = ServerApi.connect().devourHeroes(owner.hero.getId(),
				devourIds);
		// Reached only if the request returned, so a failure keeps the selection.
		owner.devourList.clear();
		after = result.getHero();
		owner.hero.update(after);
		// the player's data brings the spent gold
		ServerApi.connect().refreshPlayer();
	}

	@Override
	protected final void onSuccess() {
		// Devoured heroes are gone and are dropped from the local cache.
		for (Long id : devourIds)
			GameState.heroCache.removeById(id);
		host.show(result.getReturnInfo());
		owner.refresh();
		// Same level: report the exp gained. Otherwise show the level change.
		if (before.getLevel() == after.getLevel()) {
			host.showPrompt("将领吞噬成功", "将领获得了" + (after.getExp() - before.getExp())
					+ "经验", true);
		} else {
			new HeroLevelChangeDialog(before, after)
					.show();
		}
	}

	@Override
	protected final String getLoadingMessage() {
		return "将领吞噬";
	}

	@Override
	protected final String getFailMessage() {
		return "将领吞噬失败";
	}
}
