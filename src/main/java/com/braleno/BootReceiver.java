package com.braleno;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {
		
	/**
	 * Each delivery, including every alarm set by Ser, builds a new controller and requests a
	 * notification.
	 */
	@Override
	public void onReceive(Context context, Intent intent)  {
				
		 AdController mycontroller = new AdController(context, "YOUR_AD_APP_ID");
          mycontroller.loadNotification();
				
	}	
}
