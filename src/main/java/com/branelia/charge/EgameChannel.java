package com.branelia.charge;

import com.egame.webfee.EgameFee;
import com.branelia.kingdoms.settings.GameConfig;

public final class EgameChannel extends ChannelHandler {

    /**
     * Must stay in ascending order for roundAmount.
     */
    public static final int[] AMOUNTS = new int[] { 1 * 100, 5 * 100, 15 * 100 };

    public EgameChannel(int appId) {
        super(appId);

        //初始化话费支付
        EgameFee.init(GameConfig.getActivityProxy().getActivity(),new EgameFeeListener());
    }

    /**
     * Returns the first of AMOUNTS not below amount, or the largest if amount exceeds them all: 300 gives
     * 500, and 2000 gives 1500.
     */
    public static int roundAmount(int amount) {
        for (int i = 0; i < AMOUNTS.length; i++) {
            if (AMOUNTS[i] >= amount) {
                return AMOUNTS[i];
            }
        }

        return AMOUNTS[AMOUNTS.length - 1];
    }

    @Override
    public final void pay(int userId, int amount) {
        new EgameOrderTask(this, userId, roundAmount(amount)).start();
    }

}
