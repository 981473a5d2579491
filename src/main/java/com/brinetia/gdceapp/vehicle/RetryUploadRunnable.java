/*
 * Restarts the note upload of ActivityAddNoted. Any running uploader first has its HTTP post
 * aborted and its task cancelled, and then a new NotedUploadTask replaces it and starts.
 */
package com.brinetia.gdceapp.vehicle;

final class RetryUploadRunnable implements Runnable {

    private final ActivityAddNoted noted;

    RetryUploadRunnable(ActivityAddNoted noted) {
        this.noted = noted;
    }

    @Override
    public final void run() {
        if (this.noted.uploader != null) {
            if (this.noted.uploader.noted.httpPost != null)
                this.noted.uploader.noted.httpPost.abort();
            this.noted.uploader.cancel(true);
        }

        // A new task is always created, because an AsyncTask instance can be executed only once.
        this.noted.uploader = new NotedUploadTask(this.noted);
        this.noted.uploader.execute(new Void[0]);
    }
}
