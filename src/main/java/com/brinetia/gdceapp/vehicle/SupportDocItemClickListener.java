/*
 * Opens the document at the clicked position with an ACTION_VIEW intent on the URL held in the
 * pair's second value. A long click does exactly the same as a short one.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.net.Uri;

import com.brinetia.gdceapp.touch.OnItemClickListener;

final class SupportDocItemClickListener implements OnItemClickListener {

    private final SupportDocActivity activity;

    SupportDocItemClickListener(SupportDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // Uri.parse does not validate the string, so whichever app the system picks for the URL,
        // such as a browser, opens it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.documents.get(position).getSecond()));
        activity.startActivity(intent);
    }

    @Override
    public final void onItemLongClick(int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.documents.get(position).getSecond()));
        activity.startActivity(intent);
    }
}
