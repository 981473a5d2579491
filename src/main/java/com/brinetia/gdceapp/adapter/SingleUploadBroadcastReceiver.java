package com.brinetia.gdceapp.adapter;

import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

/**
 * Each callback compares the id it receives with the stored uploadId. The argument must be
 * non-null, since equals is called on it.
 */
public class SingleUploadBroadcastReceiver extends UploadServiceBroadcastReceiver {

    private String uploadId;

    @Override
    public final void a(String uploadId) {
        if (uploadId.equals(this.uploadId)) {
        }
    }

    @Override
    public final void b(String uploadId) {
        if (uploadId.equals(this.uploadId)) {
        }
    }

    @Override
    public final void c(String uploadId) {
        if (uploadId.equals(this.uploadId)) {
        }
    }

    @Override
    public final void d(String uploadId) {
        if (uploadId.equals(this.uploadId)) {
        }
    }

    @Override
    public final void e(String uploadId){
        if (uploadId.equals(this.uploadId)) {
        }
    }
}
