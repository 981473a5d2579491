/*
 * Declares a single callback, onLoadMore, with no arguments and no result, for implementers to
 * supply.
 */
package com.brinetia.gdceapp.utils;

public interface LoadMoreCallback {
    void onLoadMore();
}
