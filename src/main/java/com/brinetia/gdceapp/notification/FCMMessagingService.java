/*
 * Forwards each incoming Firebase message to ActivityAlertNotification by starting it with the
 * RemoteMessage stored under the extra "msg".
 */
package com.brinetia.gdceapp.notification;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMMessagingService extends FirebaseMessagingService {	
	
	private String tag = "FCMMessagingService";
	
	@Override
	public final void onMessageReceived(RemoteMessage msg) {
				
		// Any exception while building or starting the intent is caught and ignored.
		try{    				
						        
	        Intent intent = new Intent(this, ActivityAlertNotification.class);
	        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK, because a
	        // service has no task of its own.
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	        	        
	        intent.putExtra("msg", msg);
	        
	        startActivity(intent);			
	        
		} catch(Exception e) { 
		
		}
	}
}
