/*
 * Keeps the views of one transport document row: container is the area that receives the tap
 * listener, and the five text views are cast to MyTextView, so those ids must hold MyTextView
 * views. TransportDocAdapter fills them directly while binding.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;

public final class TransportDocViewHolder extends RecyclerView.ViewHolder {

    private View root;
    View container;
    MyTextView docSerText, regNbrText, regDateText, typeText, truckText;

    public TransportDocViewHolder(View root) {
        super(root);
        this.root = root;
        container = root.findViewById(R.id.linear_item);

        docSerText = (MyTextView) root.findViewById(R.id.doc_ser_nbr);
        regNbrText = (MyTextView) root.findViewById(R.id.tv_reg_nbr);
        regDateText = (MyTextView) root.findViewById(R.id.tv_reg_dat);
        typeText = (MyTextView) root.findViewById(R.id.tv_type);
        truckText = (MyTextView) root.findViewById(R.id.tv_truck);
    }
}
