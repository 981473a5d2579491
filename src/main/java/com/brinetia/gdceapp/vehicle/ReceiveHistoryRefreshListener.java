package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.AppConstants;

final class ReceiveHistoryRefreshListener implements androidx.swiperefreshlayout.widget.p {
    ReceiveHistoryRefreshListener(ReceiveHistoryFragment instance) {
        this.owner = instance;
    }

    @Override
    public final void a() {
        // Pull-to-refresh stops the spinner and restarts the host instead of reloading here. The
        // host must be an ActivityScanDoc, or the cast throws.
        this.owner.swipeRefresh.a(false);
        AppConstants.enableLog = true;
        ((ActivityScanDoc) this.owner.u()).restart();
    }

    final ReceiveHistoryFragment owner;
}
