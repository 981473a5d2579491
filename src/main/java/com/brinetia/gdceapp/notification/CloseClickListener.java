/*
 * Finishes the ActivityAlertNotification it was given when the close button is tapped.
 */
package com.brinetia.gdceapp.notification;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{
	final ActivityAlertNotification activity;

	CloseClickListener(ActivityAlertNotification activity)
	{	
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{		
		activity.finish();
	}
}
