/*
 * Receives the running total of bytes written so far, not the size of each write.
 */
package com.brinetia.gdceapp.vehicle;

public interface ProgressListener {
    void onProgress(long bytesWritten);
}
