/*
 * Passes byte progress from an upload entity on to SignupUploadTask.publishProgress, narrowing the
 * long count to int.
 */
package com.brinetia.gdceapp.vehicle;

final class ProgressForwarder implements ProgressListener {

    private final SignupUploadTask task;

    ProgressForwarder(SignupUploadTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(long progress) {
        this.task.publishProgress((int) progress);
    }
}
