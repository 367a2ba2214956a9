package com.branelia.kingdoms;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.stub.StandIns;

import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the stand-in servers on free ports of 127.0.0.1, once for the JVM (surefire forks one per
 * test class, since the program keeps its state in statics), and points the client's config at them.
 */
public class StandInRule extends ExternalResource {

    public static StandIns servers;
    private static int savedId;
    private static String savedPassword;

    @Override
    protected void before() throws Exception {
        if (servers != null)
            return;
        Properties config = StandIns.loadConfig("src/main/res/raw/config");
        servers = new StandIns(config, 0, 0, 1);
        String http = "http://127.0.0.1:" + servers.http.getPort();
        System.setProperty("kingdoms.serverPort", "" + servers.game.getPort());
        System.setProperty("kingdoms.resUrl", http);
        System.setProperty("kingdoms.rechargeUrl", http);
        System.setProperty("kingdoms.snsUrl", http + "/sns");
        System.setProperty("kingdoms.downloadUrl", http + "/download/client.apk");
    }

    /**
     * Starts MainActivity and taps through the home screen to the main screen, as a player does:
     * Enter, then a new role named 长风 on the first start of the JVM, else the saved login.
     */
    public static MainActivity mainScreen() throws Exception {
        // Robolectric clears the preferences between tests: the saved login of this JVM's role is put back
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.branelia.kingdoms.sharedPreferences", 0);
        if (savedId != 0 && prefs.getInt("USERID", 0) == 0)
            prefs.edit().putInt("USERID", savedId).putString("PASSWORD", savedPassword).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.enter).performClick();
        until(() -> activity.findViewById(R.id.nickName) != null || activity.getTopBar() != null
                && activity.getTopBar().isShown());
        if (activity.findViewById(R.id.nickName) != null) {
            ((EditText) activity.findViewById(R.id.nickName)).setText("长风");
            activity.findViewById(R.id.createBt).performClick();
        }
        until(() -> activity.getTopBar() != null && activity.getTopBar().isShown()
                && activity.getTopBar().getText().toString().contains("长风"));
        savedId = prefs.getInt("USERID", 0);
        savedPassword = prefs.getString("PASSWORD", null);
        return activity;
    }

    /** Runs the main looper (background tasks post their results there) until the condition holds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            if (condition.call())
                return;
        }
        throw new AssertionError("timed out");
    }
}
