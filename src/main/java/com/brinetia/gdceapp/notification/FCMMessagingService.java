package com.brinetia.gdceapp.notification;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMMessagingService extends FirebaseMessagingService {	
	
	private String tag = "FCMMessagingService";
	
	/**
	 * Starting an activity from a service requires FLAG_ACTIVITY_NEW_TASK. Each message opens its
	 * own alert screen.
	 */
	@Override
	public final void onMessageReceived(RemoteMessage msg) {
				
		// Exceptions are caught and dropped here, so a bad message cannot crash the service.
		try{    				
						        
	        Intent intent = new Intent(FCMMessagingService.this, ActivityAlertNotification.class);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	        	        
	        intent.putExtra("msg", msg);
	        
	        startActivity(intent);			
	        
			{
				new StringBuilder().append(msg);
				new StringBuilder().append("From: ").append(msg.getFrom());

				if (msg.getData().size() > 0) {
					new StringBuilder().append("Message data payload: ").append(msg.getData());
				}

				if (msg.getNotification() != null) {
					new StringBuilder().append("Message Notification Body: ").append(msg.getNotification().getBody());
				}
			}
		} catch(Exception e) { 
		
		}
	}
}
