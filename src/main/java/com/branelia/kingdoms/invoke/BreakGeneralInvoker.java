/*
 * Breaks down a hero on the server and shows what the player gets back. execute sends the hero's
 * id, keeps the server response in breakInfo, drops the hero from the local hero cache and sets
 * the id on the passed-in Hero object to 0. onSuccess reads breakInfo, so it relies on execute
 * having completed. It plays a sound, adds a prompt when the reward table is empty, and shows the
 * table.
 */
package com.branelia.kingdoms.invoke;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.kingdoms.cache2.Hero;
import com.branelia.kingdoms.cache2.NameTable;
import com.branelia.kingdoms.exception.GameException;
import com.branelia.kingdoms.message.BreakGeneralResponse;
import com.branelia.kingdoms.sound.SoundManager;
import com.branelia.kingdoms.service2.ServerApi;
import com.branelia.kingdoms.settings.GameConfig;

public final class BreakGeneralInvoker extends BackgroundTask {

    protected BreakGeneralResponse breakInfo;
    protected Hero general;

    public BreakGeneralInvoker(Hero general) {
        this.general = general;
    }

    @Override
    protected final void execute() throws GameException {
        breakInfo = ServerApi.connect().breakGeneral(general.getId());
        // This has to run before the id is zeroed below, since the cache removal looks the hero up
        // by that id.
        GameState.heroCache.removeById(general.getId());
        // 清空已分解的英雄信息
        general.setId(0L);
    }

    @Override
    protected final void onSuccess() {
        SoundManager.play(R.raw.sfx_break);

        NameTable rewards = breakInfo.getResult();

        if (rewards.isEmpty()) {
            host.showPrompt("",
                    "分解将领成功，可惜你什么也没得到。再接再厉，下次会好运", false);
        } else {
            rewards.setMessage("将领分解成功");
        }

        host.show(rewards);
        GameConfig.getActivityProxy().refresh();
    }

    @Override
    protected final String getLoadingMessage() {
        return "";
    }

    @Override
    protected final String getFailMessage() {
        return "";
    }
}
