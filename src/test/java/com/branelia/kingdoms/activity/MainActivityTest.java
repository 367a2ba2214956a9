/*
 * Checks the home screen without logging in. It covers the version label, a visible enter button,
 * and the site button opening a view intent on a dictConfig text. It also covers the phone button,
 * whose dialog's btn1 starts a dial intent on another dictConfig text. The rule still runs, so the
 * client's settings point at the servers.
 */
package com.branelia.kingdoms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.cache.GameConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StandInRule standIns = new StandInRule();

    @Test
    public void startsOnTheHomeScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work so the home screen's texts are set before they are read.
        ShadowLooper.idleMainLooper();
        TextView version = (TextView) activity.findViewById(R.id.version);
        assertEquals("版本" + activity.getString(R.string.app_versionName) + "(1)", version.getText().toString());
        View enter = activity.findViewById(R.id.enter);
        assertNotNull(enter);
        assertEquals(View.VISIBLE, enter.getVisibility());

        activity.findViewById(R.id.site).performClick();
        Intent site = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(GameConfig.dictConfig.getText(1001, 1), site.getDataString());
    }

    @Test
    public void phoneAsksThenDialsTheSupportNumber() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.phone).performClick();
        // Idling first lets any posted dialog show before getLatestDialog looks for it.
        ShadowLooper.idleMainLooper();
        // Pressing btn1 is what leads to the dial intent checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        Intent dial = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.DIAL", dial.getAction());
        assertEquals("tel:" + GameConfig.dictConfig.getText(1302, 1), dial.getDataString());
    }
}
