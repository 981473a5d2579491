/*
 * Closes the dialog held by the result list screen on click, with no other effect on the list.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

class DismissResultListener implements View.OnClickListener
{
    final ResultLists resultLists;

    DismissResultListener(ResultLists resultlists)
    {
        super();
        resultLists = resultlists;
    }

    public void onClick(View view)
    {
        // The dialog field is read at click time, not when the listener is built.
        resultLists.dialog.dismiss();
    }
}
