/*
 * Drives the login flow against the shared servers. The first test sets a network location, builds
 * MainActivity and checks that an empty nickname is refused. It then creates a role, checks the
 * region and the money shown in the top bar, and logs in again with a second activity that skips
 * the role form. The second test raises the server's version code to 2 and expects a dialog
 * instead of config loading. shot renders each screen to a PNG.
 */
package com.branelia.kingdoms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.cache2.Account;

import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Also the README's start command: it saves a PNG of each screen under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnterGameTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    /** The device is in Sydney: south of the equator, the city is placed by its longitude too (Taipei, region 32). */
    @Test
    public void aFirstRunCreatesARoleAndALaterRunLogsItIn() throws Exception {
        // Set before any activity is built, so it is already the last known network location when
        // the app starts.
        Location sydney = new Location(LocationManager.NETWORK_PROVIDER);
        sydney.setLongitude(151.21);
        sydney.setLatitude(-33.87);
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, sydney);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An always-true condition just idles the looper once, which lets the home screen settle
        // before the shot.
        StandInRule.until(() -> true);
        shot(first, "home");
        first.findViewById(R.id.enter).performClick();
        StandInRule.until(() -> first.findViewById(R.id.nickName) != null);
        shot(first, "role");

        // No name has been entered yet, so creation is refused with a toast.
        first.findViewById(R.id.createBt).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.nickName)).setText("长风");
        first.findViewById(R.id.createBt).performClick();
        // The enter button may be removed or only hidden, so either counts as leaving the home
        // screen.
        StandInRule.until(() -> (first.findViewById(R.id.enter) == null || !first.findViewById(R.id.enter).isShown())
                && first.getTopBar() != null && first.getTopBar().getText().toString().contains("长风"));
        shot(first, "main");
        Account player = StandInRule.servers.game.world.account();
        assertEquals(32, StandInRule.servers.game.world.regionId);
        assertTrue(first.getTopBar().getText().toString().contains("银两 " + player.getMoney()));
        assertTrue(first.getTopBar().getText().toString().contains("元宝 " + player.getRmb()));

        // The saved login written by the first activity is still in this test's preferences, so
        // the second activity goes straight in.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        later.findViewById(R.id.enter).performClick();
        StandInRule.until(() -> later.getTopBar() != null && later.getTopBar().getText().toString().contains("长风"));
        assertNull(later.findViewById(R.id.nickName));
    }

    @Test
    public void aNewerVersionOffersTheDownloadInsteadOfLoading() throws Exception {
        // A code above the client's makes it offer the download. finally restores 1 because later
        // tests in this JVM share the server.
        StandInRule.servers.http.setVersionCode(2);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.enter).performClick();
            StandInRule.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            TextView loading = (TextView) activity.findViewById(R.id.loadingText);
            // The loading text never reaches the config step.
            assertTrue(!activity.getString(R.string.Home_loadConfig).equals(loading.getText().toString()));
        } finally {
            StandInRule.servers.http.setVersionCode(1);
        }
    }

    private static void shot(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Needs a laid-out decor view, since a zero width or height makes createBitmap throw; the
        // NATIVE graphics mode on the class gives real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
