/*
 * Lists transport documents from a JSONArray, one item_list_transport_doc row per entry. Binding
 * labels each row with registration number, type, formatted registration date and truck number,
 * shows a serial number only for type TD, and attaches a TransportDocClickListener carrying the
 * row's bar code. Taps go back to the hosting context, which the constructor casts to
 * TransportDocListener, so the adapter must be built with a context that implements it or
 * construction throws ClassCastException. A null array shows as an empty list.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TransportDocAdapter extends RecyclerView.Adapter {

    private Context context;
    private JSONArray docs;
    TransportDocListener listener;

    public TransportDocAdapter(Context context, JSONArray docs) {
        this.context = context;
        this.docs = docs;
        this.listener = (TransportDocListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_transport_doc, parent, false);
        return new TransportDocViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransportDocViewHolder vh = (TransportDocViewHolder) holder;

        try {
            JSONObject object = docs.getJSONObject(position);
            String type = object.getString("type");

            // Rows are recycled, so the serial view is hidden explicitly for other types instead
            // of keeping what an earlier TD row showed.
            if (type.equals("TD")) {
                vh.docSerText.setVisibility(View.VISIBLE);
                vh.docSerText.setText("\u1794\u17d0\u178e\u17d2\u178e\u1791\u17b8 : " + object.getString("doc_ser_nbr"));
            } else {
                vh.docSerText.setVisibility(View.GONE);
            }

            vh.regNbrText.setText("លេខលិខិត : " + object.getString("reg_nbr"));
            vh.typeText.setText("ប្រភេទ : " + type);

            // reg_dat arrives as yyyy-MM-dd HH:mm:ss and is shown in the app-wide
            // AppConstants.dateFormat pattern.
            String regDat = AppUtils.getInstance().formatDate(object.getString("reg_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
            vh.regDateText.setText("\u1780\u17b6\u179b\u1794\u179a\u17b7\u1786\u17d2\u1786\u17c1\u1791 : " + regDat);

            vh.truckText.setText("ផ្លាកលេខ : " + object.getString("trk_nbr"));

            // The bar code is the type followed by bar_cod, so type TD with bar_cod 123 gives
            // TD123.
            String barCode = (object.getString("type") + object.getString("bar_cod"));
            vh.container.setOnClickListener(new TransportDocClickListener(this, position, barCode));


        } catch (JSONException e) {
            // an item that fails to parse is left unbound
        }
    }

    @Override
    public int getItemCount() {
        if (docs == null)
            return 0;
        else
            return docs.length();
    }

}
