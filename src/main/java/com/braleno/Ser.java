package com.braleno;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;

import java.util.Calendar;

/**
 * Started service; START_STICKY lets the system recreate it after it is killed.
 */
public class Ser extends Service {	
	
	public static final String PREFS_NAME = "MyPrefsFile";
	int      iconResId = android.R.drawable.stat_notify_chat;
	NotificationManager mNotificationManager;
	private int SIMPLE_NOTIFICATION_ID;  
	LittleHelper helper;
	public BootReceiver receiver;
	SharedPreferences settings ;


	@Override
	public void onCreate() {

		super.onCreate();
		receiver = new BootReceiver();
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}
	
	/**
	 * The alarm's PendingIntent uses request code 0 and the same component every time, so
	 * setRepeating replaces any earlier alarm instead of adding another.
	 */
	private void scheduleRepeatingAlarm()  {
		AlarmManager alarmMgr = (AlarmManager)getSystemService(ALARM_SERVICE);

		Intent intent = new Intent(this, BootReceiver.class);
	    
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);



		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, 30);


		// Fire BootReceiver right away and then every 1,000,000 ms
		alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
		        SystemClock.elapsedRealtime(), 1000 * 1000, pendingIntent);
	    
	    
	    
	}
		

	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		
		scheduleRepeatingAlarm();
		
		

		
		
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// silentMode is false until LittleHelper stores true after posting its notification.
		boolean silent = settings.getBoolean("silentMode", false);
		if (!silent) {
			helper = new LittleHelper();
			helper.start();
		}
		 
		
		
		Intent resultIntent = new Intent(this, BootReceiver.class );
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |        
			        Intent.FLAG_ACTIVITY_SINGLE_TOP);
			    PendingIntent resultPendingIntent =
			        PendingIntent.getActivity(
			        this,
			        0,
			        resultIntent,
			        0
			);
		
		
	
		
		
		return START_STICKY;
	}

	public void onDestroy() 
	{
		super.onDestroy();
		
		unregisterReceiver(receiver);
		

		




	}
	
	/**
	 * Waits 20 seconds (20,000 ms), posts a rating notification that opens the market page, then
	 * records silentMode.
	 */
	public class LittleHelper extends Thread {
		@Override
		public void run() {
			try {
				sleep(20 * 1000);  



				mNotificationManager =
						(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);



				Notification notifyDetails = new Notification(iconResId,   
						"Rate Green Apple Locker theme!",    
						System.currentTimeMillis());  

				// Delay, vibrate, pause, vibrate durations in ms: 100, 100, 200, 300.
				notifyDetails.vibrate = new long[]{ 100, 100, 200, 300 };
				// Tapping the notification removes it.
				notifyDetails.flags=Notification.FLAG_AUTO_CANCEL;
				



				Context context = getApplicationContext();  
				CharSequence  contentTitle = "Rate Green Apple Locker theme";  
				CharSequence  contentText = "Kindly rate this application for increase rating";


				Intent notifyIntent =    
						new Intent(android.content.Intent.ACTION_VIEW,    
								Uri.parse("market://details?id="+"com.braleno"));   
				PendingIntent  intent = PendingIntent.getActivity(Ser.this, 0, notifyIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK), 0);	

				notifyDetails.setLatestEventInfo(context, contentTitle, contentText,intent);  


				// The ID field is never assigned, so it stays 0, and each post replaces the
				// previous one.
				mNotificationManager.notify(SIMPLE_NOTIFICATION_ID, notifyDetails); 
				
				settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				
				SharedPreferences.Editor editor = settings.edit();
				 editor.putBoolean("silentMode", true);
				 editor.commit();
				
				

			} catch (Exception e) { }
			interrupt();
		}
	}
	
	
	
	


}
