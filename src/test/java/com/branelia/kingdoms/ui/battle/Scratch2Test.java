package com.branelia.kingdoms.ui.battle;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.stub.World;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Scratch2Test {
    @Rule
    public StandInRule standIns = new StandInRule();

    static Dialog dialog() {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && !(d instanceof ProgressDialog))
                top = d;
        return top;
    }

    @Test
    public void scratch() throws Exception {
        World world = StandInRule.servers.game.world;
        com.branelia.kingdoms.settings.GameConfig.soulRewardState = 0;
        StandInRule.mainScreen();
        world.guideFlags = 0x3FE; world.flags = 0x3FE;
        World.class.getMethod("toString");
        com.branelia.kingdoms.cache2.BattleInfo b = world.battle;
        java.lang.reflect.Field f = b.getClass().getDeclaredField("state"); f.setAccessible(true); f.setInt(b, 3);
        MainActivity main = StandInRule.mainScreen();
        ViewGroup notices = (ViewGroup) main.findViewById(R.id.msgNotify);
        for (int i = 0; i < notices.getChildCount(); i++) System.out.println("ROW " + ScratchTest.dump(notices.getChildAt(i)));
        notices.getChildAt(1).performClick();
        StandInRule.until(() -> true);
        System.out.println("D1 " + ScratchTest.dump(dialog().getWindow().getDecorView()));
        dialog().findViewById(R.id.btn1).performClick();
        StandInRule.until(() -> main.getCurrentWindow() instanceof BattleInfoDialog);
        BattleInfoDialog info = (BattleInfoDialog) main.getCurrentWindow();
        Thread.sleep(500);
        StandInRule.until(() -> true);
        ScratchTest.shot(info.dialog, "c1-info");
        System.out.println("INFO " + ScratchTest.dump(info.content));
    }
}
