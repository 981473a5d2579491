/*
 * Receives a pass or fail result together with the request code the caller supplied.
 */
package com.brinetia.gdceapp.vehicle;

public interface ResultCallback {

    void onResult(boolean success, int requestCode);
}
