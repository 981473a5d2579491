package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class PetDocResultDismissClickListener implements View.OnClickListener {
    final PetDocResult petDocResult;

    PetDocResultDismissClickListener(PetDocResult petDocResult) {
        this.petDocResult = petDocResult;
    }

    /**
     * Implements OnClickListener for the dismiss button. When clicked, it dismisses the dialog.
     * */
    public final void onClick(View view) {
        // Only the dialog is closed. petDocResult itself stays open and keeps its state.
        petDocResult.dialog.dismiss();
    }
}
