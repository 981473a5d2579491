/*
 * Forwards a tap on the generate button to ActivityGenerateCode.fetchCode and keeps no state
 * beyond the activity reference.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class GenerateCodeClickListener implements View.OnClickListener {

    final ActivityGenerateCode activity;

    GenerateCodeClickListener(ActivityGenerateCode activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.fetchCode();
    }
}
