/*
 * Runs a petroleum search on the number typed into the field, in "V" mode, when the input passes
 * Petroleum's check.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

class VerifyClickListener implements View.OnClickListener
{
    final Petroleum petroleum;

    VerifyClickListener(Petroleum petroleum)
    {
        super();
        this.petroleum = petroleum;
    }

    public void onClick(View view)
    {
        // The mode is set before validation, so it reads "V" even if the input is rejected and no
        // search runs.
        petroleum.searchMode = "V";
        if(Petroleum.isValidInput(petroleum, petroleum.numberEditText))
        {
            // The text is trimmed before searching, so surrounding spaces do not change the query.
            String s = petroleum.numberEditText.getText().toString().trim();
            Petroleum.searchPetroleum(petroleum, s);
        }
    }
}
