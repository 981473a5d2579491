/*
 * Callback receiving the adapter position of a row whose remove icon was clicked.
 */
package com.brinetia.gdceapp.adapter;

public interface OnRemoveListener {
  void onRemove(int position);
}
