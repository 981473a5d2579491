/*
 * Dialog button listener that cancels its dialog; showTechnicalError attaches it to the close
 * button.
 */
package com.brinetia.gdceapp.utils;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	final DialogHelper owner;

	DismissClickListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
