/*
 * Builds and shows alert dialogs that cannot be cancelled by back press or outside touch, then
 * restyles the title, message and buttons with a font loaded from assets. showDialog does the
 * building, and showTechnicalError and showSimpleDialog call it with fixed text and a listener
 * that cancels the dialog. showMessage builds its own plainer dialog, and its OK button also
 * finishes the Activity. Every path casts the Context to Activity and does nothing if that
 * Activity is finishing.
 */
package com.brinetia.gdceapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.brinetia.gdceapp.R;

public final class DialogHelper {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static DialogHelper instance;

	public static DialogHelper getInstance() {
		if (instance == null) {
			instance = new DialogHelper();
		}
		return instance;
	}

	/**
	 * context must be an Activity or the cast throws. Nothing is shown if it is finishing.
	 */
	public static void showDialog(Context context, String title, String msg,
								  String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener,
								  final DialogInterface.OnClickListener negativeListener) {
		if (!((Activity) context).isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// show() comes before the findViewById lookups below, because the dialog's content
			// views only exist once it has been shown.
			AlertDialog alertDialog = builder
					.setTitle(title)
					.setMessage(msg)
					.setNegativeButton(negativeText, negativeListener)
					.setPositiveButton(positiveText, positiveListener)
					.setCancelable(false)
					.show();

			Typeface typeface = Typeface.createFromAsset(context.getAssets(),
					"mef1.ttf");

			// The title view has no public id constant, so its id is resolved by name from the
			// "android" package at runtime.
			int alertTitleId = context.getResources().getIdentifier("alertTitle",
					"id", "android");
			TextView tvTitle = alertDialog.findViewById(alertTitleId);
			TextView tvMsg = alertDialog.findViewById(android.R.id.message);
			// Adds 20 pixels of extra space between message lines and keeps the line-height
			// multiplier at 1.
			tvMsg.setLineSpacing(20, 1);
			tvTitle.setTypeface(typeface);
			tvMsg.setTypeface(typeface);

			// button1, button2 and button3 are the platform ids of the positive, negative and
			// neutral buttons.
			Button bt0 = alertDialog.findViewById(android.R.id.button1);
			Button bt1 = alertDialog.findViewById(android.R.id.button2);
			Button bt2 = alertDialog.findViewById(android.R.id.button3);
			AppUtils.getInstance().applyTypeface(context, bt0, bt1, bt2);
		}
	}

	public final void showTechnicalError(Context context) {
		// The positive slot gets an empty label and no listener, and the close button cancels the
		// dialog through DismissClickListener.
		showDialog(context, "មានបញ្ហាបច្ចេកទេស!!!",
				"សូមទាក់ទងមកក្រុមការងារបច្ចេកទេសដើម្បីដោះស្រាយ", "", context
						.getString(R.string.close), null, new DismissClickListener(this));
	}

	public final void showMessage(Context context, String msg) {
		// Unlike showDialog, this sets no title and applies no custom font.
		if (!((Activity) context).isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder
					.setMessage(msg)
					.setNegativeButton(context.getString(R.string.ok), new FinishClickListener(this, context))
					.setCancelable(false)
					.show();
		}
	}

	public final void showSimpleDialog(Context context, String message,
			String buttonText) {
		// The title and positive label are empty, and only the negative button, labelled
		// buttonText, carries an action.
		showDialog(context, "", message, "", buttonText, null,
				new CancelClickListener(this));
	}
}
