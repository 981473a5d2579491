/*
 * Builds a system notification from an incoming push broadcast when the app is not in the
 * foreground. It rebuilds a RemoteMessage from the intent extras, then raises the shared
 * notification id and a badge count kept in a file. It shows that count on the launcher badge and
 * posts a notification whose tap opens SplashScreen. For record_type messages that intent also
 * carries the record id and type. Both counters are statics in AppConstants, so each push changes
 * state that other code reads.
 */
package com.brinetia.gdceapp.notification;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.vehicle.SplashScreen;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
				
		// Any failure before the inner try, such as unreadable badge text,
		// ends the receive with no notification.
		try {			
			
			Bundle extras = intent.getExtras();
			RemoteMessage msg = new RemoteMessage(extras);
			new StringBuilder().append(msg.getData());
														
			// only notify when the app is not in the foreground
			ActivityManager.RunningAppProcessInfo appProcess = new ActivityManager.RunningAppProcessInfo();
			// getMyMemoryState fills in the importance field for this app's own process.
			ActivityManager.getMyMemoryState(appProcess);
			if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				
				// Each push gets a new notification id, so earlier notifications stay instead of
				// being replaced.
				AppConstants.notificationId++;		        
		        
		        // A non-empty file replaces the in-memory count, so the count survives process
		        // restarts. Example: the file holds "4", the count becomes 4, then 5 is written
		        // back and shown.
		        if (AppUtils.getInstance().readFileText(context, AppConstants.badgeFileName).length() > 0)
		        	AppConstants.badgeCount = Integer.parseInt(AppUtils.getInstance().readFileText(context, AppConstants.badgeFileName));
		        
		        AppConstants.badgeCount++;		        
		        AppUtils.getInstance().writeFileText(context, AppConstants.badgeFileName, AppConstants.badgeCount + "");
		        
		        // Applies the updated count to the launcher icon badge.
		        me.leolin.shortcutbadger.ShortcutBadger.applyCount(context, AppConstants.badgeCount);
		        
				try {

					String title = "", desc = "";
					
					Map data = msg.getData();
					
					Intent splashIntent = new Intent(context, SplashScreen.class);
			        // NEW_TASK is needed from a receiver context. CLEAR_TASK makes SplashScreen
			        // start a fresh task, dropping any activities already in it.
			        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);										
					
					if(data.containsKey("record_type")) {
						
						title = (String)data.get("title");
						desc = (String)data.get("description");						

						String type = (String)data.get("record_type");
						String id = (String)data.get("record_id");
						
						// Messages without record_type carry neither id nor type, so SplashScreen
						// gets no extras in that case.
						splashIntent.putExtra("id", id);
				        splashIntent.putExtra("type", type);
					} else {							
						
						title = msg.getNotification().getTitle();
						desc = msg.getNotification().getBody();			
					}
					
					// For an ordered broadcast, this keeps lower-priority receivers from getting
					// this intent.
					abortBroadcast();
					
					// The notification id is the request code, so each notification keeps its own
					// PendingIntent with its own id and type.
					PendingIntent contentIntent = PendingIntent.getActivity(context, AppConstants.notificationId, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);															

					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);						
					Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					
					// The no-channel Builder constructor is used, so setChannelId below is what
					// ties the notification to a channel.
					NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
						.setSmallIcon(R.drawable.app_icon)
						.setContentTitle(title)  
						.setContentText(desc) 
						.setLargeIcon(bitmap)
						.setAutoCancel(true)
						.setSound(uri)
						.setContentIntent(contentIntent)
						.setChannelId(context.getString(R.string.default_notification_channel_id))
						.setPriority(NotificationCompat.PRIORITY_DEFAULT);
					
					NotificationManager mNotificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					
					// Notification channels exist only from API 26 (O). Creating one with an id
					// that already exists does not add a second channel.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
						int importance = NotificationManager.IMPORTANCE_HIGH;
						NotificationChannel notificationChannel = new NotificationChannel(
								context.getString(R.string.default_notification_channel_id),
								"channel_name", importance);						
						
						mNotificationManager.createNotificationChannel(notificationChannel);
					}
										
					// On API 26 and later, the channel id set on the builder must match the
					// channel created above for the notification to be shown.
					mNotificationManager.notify(AppConstants.notificationId,
							mBuilder.build());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch(Exception e) {
		}
	}
}
