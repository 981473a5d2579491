/*
 * Callback receiving the JSON record of a clicked history row.
 */
package com.brinetia.gdceapp.adapter;

import org.json.JSONObject;

public interface OnItemClickListener {
  void onItemClick(JSONObject item);
}
