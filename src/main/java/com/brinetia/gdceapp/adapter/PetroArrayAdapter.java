/*
 * ArrayAdapter that builds a new petro_item row on every getView call. Each row shows an
 * UploadInfo's id, then its name and path, each after a fixed Khmer label.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UploadInfo;

import java.util.List;

public final class PetroArrayAdapter extends ArrayAdapter {
  private List items;
  private Context context;

  public PetroArrayAdapter(List itemList, Context context) {
    super(context, R.layout.petro_item, itemList);
    items = itemList;
    this.context = context;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parentLayout) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // convertView is ignored, and with a null parent the attach flag has no effect, so each call
    // returns a newly inflated root view without parent layout parameters.
    View rowItemView = layoutInflater.inflate(R.layout.petro_item, null, true);
    TextView idText = (TextView) rowItemView.findViewById(R.id.txtID);
    TextView name = (TextView) rowItemView.findViewById(R.id.txtPlateNum);
    TextView path = (TextView) rowItemView.findViewById(R.id.txtCode);
    idText.setText("" + ((UploadInfo) items.get(position)).id);
    name.setText("ផ្លាកលេខ : " + ((UploadInfo) items.get(position)).name);
    path.setText("\u1794\u17d0\u178e\u17d2\u178e\u179f\u1798\u17d2\u1782\u17b6\u179b\u17cb : " + ((UploadInfo) items.get(position)).path);
    return rowItemView;
  }

}
