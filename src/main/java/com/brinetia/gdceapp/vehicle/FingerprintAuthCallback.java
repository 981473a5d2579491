/*
 * Handles fingerprint results for a LoginRequiredDialog. Success counts only when the returned
 * crypto object equals the one this callback was built with. In that case it closes the
 * fingerprint dialog, reports true to the owner's listener and closes the owner.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;

final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public FingerprintAuthCallback(LoginRequiredDialog instance, Dialog dialog, FingerprintManager.CryptoObject cryptoObject) {
        this.owner = instance;
        this.dialog = dialog;
        this.cryptoObject = cryptoObject;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // Only error code 7 closes the dialog and shows the system's message. Any other error
        // leaves the dialog open.
        if (errorCode == 7) {
            this.dialog.dismiss();
            AlertUtils.show(String.valueOf(errString), this.owner.context, null, 3);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // A result carrying a different crypto object is ignored, so nothing is reported.
        if (result.getCryptoObject().equals(this.cryptoObject)) {
            this.dialog.dismiss();
            this.owner.listener.onResult(true, this.owner.requestCode);
            this.owner.dismiss();
        }
    }

    private FingerprintManager.CryptoObject cryptoObject;
    private Dialog dialog;
    final LoginRequiredDialog owner;
}
