/*
 * Restarts the sign-up upload: cancels any upload task still running, then starts a new task.
 */
package com.brinetia.gdceapp.vehicle;

final class SignupTaskStarter implements Runnable {
    final SignupActivity1 activity;

    SignupTaskStarter(SignupActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(activity.helper != null) {
            SignupUploadTask task = activity.helper;
            // The request is aborted before the task is cancelled, so a blocking execute call can
            // return instead of holding the worker thread.
            if(task.activity.uploadRequest != null) {
                task.activity.uploadRequest.abort();
            }
            task.cancel(true);
        }
        // An AsyncTask runs at most once, so each start needs a new instance, kept in helper so
        // the next start can cancel it.
        activity.helper = new SignupUploadTask(activity);
        activity.helper.execute(new Void[0]);
    }
}
