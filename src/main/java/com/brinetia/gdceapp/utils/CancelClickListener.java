/*
 * Dialog button listener that cancels the dialog it is attached to; showSimpleDialog puts it on
 * the only button.
 */
package com.brinetia.gdceapp.utils;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final DialogHelper owner;

	CancelClickListener(DialogHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
