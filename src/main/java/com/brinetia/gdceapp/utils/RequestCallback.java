/*
 * ServerRequest delivers a non-empty body to onSuccess and an error text to onError.
 */
package com.brinetia.gdceapp.utils;

public interface RequestCallback {
    void onSuccess(String response);
    void onError(String response);
}
