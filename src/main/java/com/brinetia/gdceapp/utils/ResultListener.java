/*
 * Receives either the response data or an error message from a request such as sendQrRequest.
 */
package com.brinetia.gdceapp.utils;

public interface ResultListener {
	void onSuccess(String data);

	void onError(String message);
}
