package com.branelia.kingdoms.ui.battle;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache.GameState;
import com.branelia.stub.World;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    @Rule
    public StandInRule standIns = new StandInRule();

    @Test
    public void scratch() throws Exception {
        World world = StandInRule.servers.game.world;
        com.branelia.kingdoms.settings.GameConfig.soulRewardState = 0;
        StandInRule.mainScreen();
        world.guideFlags = 0x3FE; world.flags = 0x3FE;
        MainActivity main = StandInRule.mainScreen();
        System.out.println("CURRENT " + GameState.troopCache.getCurrentId() + " main " + GameState.playerData.getMainFief());
        main.findViewById(R.id.actBt).performClick();
        DungeonPage dungeon = (DungeonPage) main.getCurrentWindow();
        shot(dungeon.dialog, "s1-dungeon");
        ListView list = dungeon.listView;
        list.getAdapter().getView(0, null, list).performClick();
        TroopDeployPage deploy = (TroopDeployPage) main.getCurrentWindow();
        shot(deploy.dialog, "s2-deploy");
        deploy.content.findViewById(R.id.belowBtn).performClick();
        StandInRule.until(() -> true);
        System.out.println("DIALOG1 " + dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().dismiss();
        // pick unit 0
        deploy.listView.getAdapter().getView(0, null, deploy.listView).performClick();
        System.out.println("TOP " + dump(deploy.topView));
        Thread.sleep(1600);
        deploy.content.findViewById(R.id.belowBtn).performClick();
        System.out.println("DIALOG2 " + dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().dismiss();
        // pick a hero
        ((ViewGroup) deploy.content.findViewById(R.id.top)).getChildAt(2).performClick();
        HeroListPage heroes = (HeroListPage) main.getCurrentWindow();
        shot(heroes.dialog, "s3-heroes");
        heroes.listView.getAdapter().getView(0, null, heroes.listView).performClick();
        StandInRule.until(() -> true);
        shot(deploy.dialog, "s4-deploy");
        Thread.sleep(1600);
        deploy.content.findViewById(R.id.belowBtn).performClick();
        StandInRule.until(() -> main.getCurrentWindow() == null);
        com.branelia.kingdoms.message.FetchBoardResponse rsp = com.branelia.kingdoms.service2.ServerApi.connect().fetchBoard(0, 11011, 1, world.heroes.get(0).getId(), new java.util.ArrayList(java.util.Arrays.asList(new com.branelia.kingdoms.model.TroopInfo(5001, 100), new com.branelia.kingdoms.model.TroopInfo(5002, 100))), 1, 0);
        main.show(rsp.getResult(), rsp.getReport());
        shot(main, "s5-field");
        for (int i = 0; i < 3; i++) { ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); shot(main, "s5-field" + i); }
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        shot(main, "s5b-field");
        for (int i = 0; i < 100; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        shot(main, "s6-after");
        main.findViewById(R.id.lossDetail).performClick();
        shot(ShadowDialog.getLatestDialog(), "s7-loss");
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.logDetail).performClick();
        shot(ShadowDialog.getLatestDialog(), "s8-log");
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.belowBtn).performClick();
        StandInRule.until(() -> true);
        shot(main, "s9-after");
        for (Dialog d : ShadowDialog.getShownDialogs()) System.out.println("SHOWN " + d.isShowing() + " " + dump(d.getWindow().getDecorView()));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }

    static String dump(View v) {
        if (v instanceof TextView) return "[" + ((TextView) v).getText() + "]";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) sb.append(dump(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static void shot(Dialog d, String name) throws Exception {
        shot(d.getWindow().getDecorView(), name);
    }

    static void shot(MainActivity a, String name) throws Exception {
        shot(a.getWindow().getDecorView(), name);
    }

    static void shot(View root, String name) throws Exception {
        int w = root.getWidth() == 0 ? 480 : root.getWidth(), h = root.getHeight() == 0 ? 800 : root.getHeight();
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
