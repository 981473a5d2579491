/*
 * Finishes the ActivityAlertNotification when its view button is tapped, the same action as the
 * close listener.
 */
package com.brinetia.gdceapp.notification;

import android.view.View;

final class ViewClickListener implements View.OnClickListener
{
	final ActivityAlertNotification activity;

	ViewClickListener(ActivityAlertNotification activity)
	{	
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{		
		activity.finish();		
	}
}
