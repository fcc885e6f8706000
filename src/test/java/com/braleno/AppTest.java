package com.braleno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences(Ser.PREFS_NAME, 0);

	/** Starts Ser as the launcher activity does, then runs the started service. */
	private ServiceController<Ser> startSer() {
		Robolectric.buildActivity(MainActivity.class).create();
		return Robolectric.buildService(Ser.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
	}

	private long adRequests() {
		shadowMainLooper().idle();
		return ShadowLog.getLogsForTag("AdController").stream().filter(l -> l.msg.contains("YOUR_AD_APP_ID")).count();
	}

	@Test
	public void launcherIntentOpensActivityThatStartsSer() {
		assertEquals("com.braleno", app.getPackageName());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.braleno");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(MainActivity.class, launch).create().get().isFinishing());
		assertEquals(Ser.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void startsKeepOneRepeatingAlarmThatReachesBootReceiver() throws Exception {
		prefs.edit().putBoolean("silentMode", true).commit();
		ServiceController<Ser> ser = startSer();
		assertEquals(Service.START_STICKY, ser.get().onStartCommand(null, 0, 2));
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		assertEquals(1000 * 1000, alarm.getIntervalMs());
		assertEquals(BootReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// Robolectric would also hand this explicit intent to Ser's own BootReceiver; a phone does not.
		ser.destroy();
		alarm.operation.send();
		assertEquals(1, adRequests());
	}

	@Test
	public void screenOnReachesBootReceiverOnlyWhileSerRuns() {
		prefs.edit().putBoolean("silentMode", true).commit();
		ServiceController<Ser> ser = startSer().startCommand(0, 2);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertEquals(1, adRequests());
		ser.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertEquals(1, adRequests());
	}

	@Test
	public void firstStartPostsRatingNotificationOnce() throws Exception {
		startSer().get().helper.join();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		assertEquals(1, shadowOf(manager).size());
		Notification n = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Rate Green Apple Locker theme!", n.tickerText);
		assertEquals("Rate Green Apple Locker theme", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Kindly rate this application for increase rating", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertArrayEquals(new long[] { 100, 100, 200, 300 }, n.vibrate);
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
		Intent market = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.braleno", market.getDataString());
		assertTrue(prefs.getBoolean("silentMode", false));

		assertNull(startSer().get().helper);
		assertEquals(1, shadowOf(manager).size());
	}

	@Test
	public void bootCompletedAsksAdControllerForNotification() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(1, adRequests());
	}
}
