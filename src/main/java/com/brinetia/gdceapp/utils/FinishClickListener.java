/*
 * Listener for the OK button of showMessage that closes the dialog and then ends the screen it was
 * shown on.
 */
package com.brinetia.gdceapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
	final DialogHelper owner;
	final Context context;

	FinishClickListener(DialogHelper owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Cancels first and then finishes; the stored context is cast to Activity, so it must be
		// one.
		dialog.cancel();
		((Activity) context).finish();
	}
}
