/*
 * Replaces the activity's meeting upload task with a fresh one. It first stops any running task,
 * aborting its HTTP post if one exists, and then starts the new task.
 */
package com.brinetia.gdceapp.vehicle;

final class MeetingRefreshRunnable implements Runnable {
    MeetingRefreshRunnable(ActivityAddMeeting instance) {
        this.activity = instance;
    }

    @Override
    public final void run() {
        if (this.activity.requestTask != null) {
            MeetingUploadTask task = this.activity.requestTask;
            // The post is aborted before the task is cancelled, so a request already in flight is
            // torn down too.
            if (task.meeting.httpPost != null) {
                task.meeting.httpPost.abort();
            }
            task.cancel(true);
        }

        // The field always points to the newest task, so the next run knows which one to stop.
        this.activity.requestTask = new MeetingUploadTask(this.activity);
        this.activity.requestTask.execute();
    }

    final ActivityAddMeeting activity;
}
