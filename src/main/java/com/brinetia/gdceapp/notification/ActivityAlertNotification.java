/*
 * Shows one push message on screen with a title, a description, and close and view buttons. It
 * reads the RemoteMessage that FCMMessagingService stored under the extra key "msg". A message
 * with record_type shows the view button, and any other message hides it. A missing or unreadable
 * message finishes the activity at once.
 */
package com.brinetia.gdceapp.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.MyTextView;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class ActivityAlertNotification extends ActivityController
{		
	private MyTextView titleView;
	private MyTextView descriptionView;
	private MyTextView viewButton;
	private MyTextView closeButton;
	
	private Activity activity;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_alert_notification);
		
		activity = this;
		
		titleView = (MyTextView)findViewById(R.id.tv_title);
		descriptionView = (MyTextView)findViewById(R.id.tv_desc);
		viewButton = (MyTextView)findViewById(R.id.tv_view);
		closeButton = (MyTextView)findViewById(R.id.tv_close);		
		
		Bundle extras = getIntent().getExtras(); 
		// The cast expects the Parcelable placed under "msg" by FCMMessagingService.
		RemoteMessage msg = extras != null ? (RemoteMessage)extras.get("msg") : null;
		
		// With nothing to show, the activity closes before any text or listener is set.
		if(extras == null || msg == null) {
			
			activity.finish();
			return;
		}
				
		// Any exception while reading the message ends in finish(). For example, getNotification()
		// returns null for a message without a notification payload, and that leads here.
		try {
			
			Map data = msg.getData();
			
			// Data messages with record_type take their title and description from the data map.
			// Others take text from msg.getNotification().
			if(data.containsKey("record_type")) {
				
				String title = (String)data.get("title");
				String description = (String)data.get("description");
				
				titleView.setText(title);
				descriptionView.setText(description);
				
				viewButton.setVisibility(View.VISIBLE);				
				// This listener only finishes the activity, the same as close.
				viewButton.setOnClickListener(new ViewClickListener(this));
				
			} else {	
							
				titleView.setText(msg.getNotification().getTitle().toString());
				descriptionView.setText(msg.getNotification().getBody().toString());
				
				viewButton.setVisibility(View.GONE);
			}	
			
			// The close listener is set only on success, because the exception path finishes
			// before reaching this line.
			closeButton.setOnClickListener(new CloseClickListener(this));
			
		} catch(Exception ex) {
			
			activity.finish();
			return;
		}
	}	
	
}
