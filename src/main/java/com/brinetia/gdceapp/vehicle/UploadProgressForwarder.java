/*
 * Passes ProgressMultipartEntity progress on to MeetingUploadTask, narrowing the long byte count
 * to int for publishProgress.
 */
package com.brinetia.gdceapp.vehicle;

final class UploadProgressForwarder implements ProgressListener {

    private final MeetingUploadTask task;

    UploadProgressForwarder(MeetingUploadTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(long progress) {
        this.task.publishProgress((int) progress);
    }
}
