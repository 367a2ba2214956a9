/*
 * Recruits a general on the server and then shows the result. execute sends the recruit request,
 * keeps its RecruitResult in general and applies the fetched bag to GameState. onSuccess plays a
 * sound, shows the hero and passes the hero id, cost, general id and count to a recruit window.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.protocol.RecruitResult;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.sound.SoundManager;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.ui.battle.RecruitWindow;

public final class RecruitGeneralTask extends BackgroundTask {

    private int generalId;
    private int count;
    /**
     * Written by execute and read by onSuccess, which relies on execute having completed.
     */
    private RecruitResult general;

    public RecruitGeneralTask(int generalId, int count) {
        this.generalId = generalId;
        this.count = count;
    }

    @Override
    protected final void execute() throws GameException {
        // These are two separate connect() calls; if fetchBag throws after the recruit went
        // through, execute still ends with that exception even though general is already set.
        general = ServerApi.connect().recruitGeneral(
                generalId, count);
        // the bag brings the spent souls
        GameState.applySnapshot(ServerApi.connect().fetchBag());
    }

    @Override
    protected final void onSuccess() {
        SoundManager.play(R.raw.sfx_recruit);
        host.show(general.getHero());
        // If the recruit window is already the open panel, it is refreshed. Repeated recruits
        // therefore update one window instead of opening another.
        if (host.getOpenPanel() instanceof RecruitWindow) {
            ((RecruitWindow)host.getOpenPanel()).refresh(general.getHero().getId(),
                        general.getCost(), generalId, count);
        } else { 
            new RecruitWindow().open(
                        general.getHero().getId(), general.getCost(), generalId, count);
        }
    }

    @Override
    protected final String getLoadingMessage() {
        return "招募将领";
    }

    @Override
    protected final String getFailMessage() {
        return "招募将领失败";
    }
}
