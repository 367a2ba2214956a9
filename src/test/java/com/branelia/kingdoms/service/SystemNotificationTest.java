/*
 * Exercises SystemNotification, the service the main screen starts when paused, against the world
 * of StandInRule.servers. Each round creates the service afresh and waits until its run loop has
 * gone to sleep, then reads the notifications posted under ids 10001 and 10002. The loginTime and
 * timeOffset kept in the farms preferences decide whether an absence reminder fires. The private
 * rules inNotifyTime and isLoginExpired are called by reflection so they can be checked against
 * the clock alone.
 */
package com.branelia.kingdoms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.branelia.kingdoms.StandInRule;
import com.branelia.kingdoms.activity.MainActivity;
import com.branelia.kingdoms.cache.BattleInfoLoader;
import com.branelia.kingdoms.settings.GameConfig;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification service: started when the game leaves the foreground, its rounds against the stand-in, its rules. */
@RunWith(RobolectricTestRunner.class)
public class SystemNotificationTest {
	/**
	 * One day in milliseconds, 86400000.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	@Rule
	public StandInRule standIns = new StandInRule();

	private final Context app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * farms holds loginTime and timeOffset, which the rules below read.
	 */
	private final SharedPreferences farms = app.getSharedPreferences("com.branelia.kingdoms.farms", Context.MODE_PRIVATE);

	@Test
	public void leavingTheGameStartsTheServiceWhichNotifiesFromTheStandInOnceTheGameHasStopped() throws Exception {
		MainActivity main = StandInRule.mainScreen();
		Instrumentation instrumentation = new Instrumentation();
		GameConfig.serverTimeOffset = 2 * DAY; // the server's clock runs two days ahead
		instrumentation.callActivityOnPause(main);
		// Pausing starts the service at once, before any round runs.
		assertEquals(SystemNotification.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		// The battle log holds the world's battle, so a notice about it can be posted.
		assertTrue("the battle log it reads", BattleInfoLoader.load(false, main).getAll().containsKey(StandInRule.servers.game.world.battle.getBattleId()));
		round();
		// While the activity is alive, a round posts nothing.
		assertTrue("the game still runs", shadowOf(notifications).getAllNotifications().isEmpty());

		instrumentation.callActivityOnDestroy(main);
		farms.edit().putLong("loginTime", System.currentTimeMillis() - 2 * DAY).commit(); // 4 days by the server
		round();
		// Id 10002 is the absence reminder, kept apart from 10001, which holds one event at a
		// time.
		assertEquals("主公，你已经3天没有回到王国了", text(10002));
		assertEquals("城池告急", title(10001)); // the battle at the player's city comes last

		// With the battle gone, 10001 falls back to the newest message.
		StandInRule.servers.game.world.battle = null;
		round();
		assertEquals("系统: 长风，你的城池已建好", text(10001)); // the last message to the player
		assertEquals("系统消息", title(10001));
		// A newer message from 20001 to the player replaces the system message in 10001, under
		// another title.
		StandInRule.servers.game.world.chat.add(StandInRule.servers.game.world.message(20001, StandInRule.servers.game.world.userId, 1, "明天见"));
		round();
		assertEquals("新消息", title(10001)); // a friend's
		assertEquals("云中君: 明天见", text(10001));

		notifications.cancelAll();
		// With a fresh login there is no absence reminder, and messages from before it are not
		// posted.
		farms.edit().putLong("loginTime", System.currentTimeMillis()).commit(); // the messages are older
		// A higher version code on the HTTP server makes the round post an update notice; the
		// finally block restores it even if the round fails.
		StandInRule.servers.http.setVersionCode(2);
		try {
			round();
		} finally {
			StandInRule.servers.http.setVersionCode(1);
		}
		assertEquals("发现新版本", title(10001));
		assertNull(shadowOf(notifications).getNotification(10002));

		// Starting the activity again clears every notification.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue("the home screen cancels them", shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void theNotificationWindowAndTheThreeAndSevenDayRules() throws Exception {
		// get() without create starts no thread, so only the rules run.
		SystemNotification service = Robolectric.buildService(SystemNotification.class).get();
		SharedPreferences settings = app.getSharedPreferences("com.branelia.kingdoms.sharedPreferences", Context.MODE_PRIVATE);
		// With no timing settings saved, every time is inside the window.
		assertTrue(rule(service, "inNotifyTime"));
		settings.edit().putString("NOTICETTING", "TIMING").putString("BEGINTIME", "00:00").putString("ENDTIME", "23:59").commit();
		assertTrue(rule(service, "inNotifyTime"));
		// a window of the other half of the day
		boolean morning = new SimpleDateFormat("HH").format(new Date()).compareTo("12") < 0;
		settings.edit().putString("BEGINTIME", morning ? "12:00" : "00:30").putString("ENDTIME", morning ? "23:00" : "11:00").commit();
		assertFalse(rule(service, "inNotifyTime"));

		assertFalse("never logged in", rule(service, "isLoginExpired", 3));
		// A minute short of three days, then a minute past.
		farms.edit().putLong("loginTime", System.currentTimeMillis() - 3 * DAY + 60000).commit();
		assertFalse(rule(service, "isLoginExpired", 3));
		farms.edit().putLong("loginTime", System.currentTimeMillis() - 3 * DAY - 60000).commit();
		assertTrue(rule(service, "isLoginExpired", 3));
		assertFalse(rule(service, "isLoginExpired", 7));
		// timeOffset adds the server's lead: three days and a minute by the phone plus four days
		// is past seven.
		farms.edit().putLong("timeOffset", 4 * DAY).commit();
		assertTrue("by the server's clock", rule(service, "isLoginExpired", 7));
	}

	/**
	 * With no days the no-argument method is looked up, otherwise the int overload; days is then
	 * passed as the argument array.
	 */
	private static boolean rule(SystemNotification service, String name, Object... days) throws Exception {
		Method m = days.length == 0 ? SystemNotification.class.getDeclaredMethod(name)
				: SystemNotification.class.getDeclaredMethod(name, int.class);
		m.setAccessible(true);
		return (Boolean) m.invoke(service, days);
	}

	/** Creates the service as the system does and waits until its thread has done a round and sleeps. */
	private static void round() throws Exception {
		// Threads already asleep in run are noted first, so the wait ends only when a thread
		// outside that set sleeps, which is the new service after its round.
		final Set<Thread> before = sleeping();
		Robolectric.buildService(SystemNotification.class).create();
		StandInRule.until(() -> !before.containsAll(sleeping()));
	}

	private static Set<Thread> sleeping() {
		Set<Thread> threads = new HashSet<Thread>();
		// A thread counts when it is TIMED_WAITING with SystemNotification.run on its stack.
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
			if (e.getKey().getState() == Thread.State.TIMED_WAITING && Arrays.toString(e.getValue()).contains("SystemNotification.run"))
				threads.add(e.getKey());
		return threads;
	}

	private String title(int id) {
		// getNotification gives null for an id never posted, and the dereference then throws.
		return String.valueOf(shadowOf(notifications).getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE));
	}

	private String text(int id) {
		return String.valueOf(shadowOf(notifications).getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT));
	}
}
