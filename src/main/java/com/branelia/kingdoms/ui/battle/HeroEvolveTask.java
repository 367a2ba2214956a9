/*
 * Background job behind the evolve window's confirm action. execute makes the server call and
 * brings the local caches up to date. onSuccess then reports the server's result and redraws the
 * window from the same hero object.
 */
package com.branelia.kingdoms.ui.battle;

import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.invoke.BackgroundTask;
import com.branelia.kingdoms.message.EvolveHeroResponse;
import com.branelia.kingdoms.service2.ServerApi;

/** Evolves the window's hero to its next star, then shows what it cost and the evolved hero. */
final class HeroEvolveTask extends BackgroundTask {
	final HeroEvolveWindow window;
	private EvolveHeroResponse result;

	HeroEvolveTask(HeroEvolveWindow window) {
		this.window = window;
	}

	@Override
	protected void execute() throws GameException {
		// The hero's current star is sent with its id. If this call throws GameException, the hero
		// update and both refreshes below are skipped.
		result = ServerApi.connect().evolveHero(window.hero.getId(), window.hero.getStar());
		// The returned hero is applied to the window's own Hero object, which window.refresh in
		// onSuccess then redraws.
		window.hero.update(result.getHero());
		// the player's data brings the spent gold, the bag the spent souls
		ServerApi.connect().refreshPlayer();
		GameState.applySnapshot(ServerApi.connect().fetchBag());
	}

	@Override
	protected void onSuccess() {
		host.show(result.getResult());
		window.refresh();
	}

	@Override
	protected String getLoadingMessage() {
		return "将领进化";
	}

	@Override
	protected String getFailMessage() {
		return "将领进化失败";
	}
}
