/*
 * Starts ActivityAddNoted when the add control on the noted list is tapped. The intent is built
 * from the application context and launched from the list activity.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.view.View;

final class ListNotedAddClickListener implements View.OnClickListener {
    final ActivityListNoted activity;

    ListNotedAddClickListener(ActivityListNoted activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), ActivityAddNoted.class);
        this.activity.startActivity(intent);
    }
}
