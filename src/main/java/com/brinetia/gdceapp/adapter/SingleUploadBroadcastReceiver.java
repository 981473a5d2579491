/*
 * Receives upload service broadcasts for progress, errors, completion and cancellation, and
 * filters each event by comparing its upload id with the stored uploadId. All four callbacks are
 * final, so subclasses cannot override them.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

public class SingleUploadBroadcastReceiver extends UploadServiceBroadcastReceiver {

    private String uploadId;

    @Override
    public final void onProgress(Context context, UploadInfo uploadInfo) {
        // equals is called on the event's id, so a null uploadId matches nothing rather than
        // throwing.
        if (uploadInfo.getUploadId().equals(this.uploadId)) {
        }
    }

    @Override
    public final void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
        if (uploadInfo.getUploadId().equals(this.uploadId)) {
        }
    }

    @Override
    public final void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        if (uploadInfo.getUploadId().equals(this.uploadId)) {
        }
    }

    @Override
    public final void onCancelled(Context context, UploadInfo uploadInfo){
        if (uploadInfo.getUploadId().equals(this.uploadId)) {
        }
    }
}
