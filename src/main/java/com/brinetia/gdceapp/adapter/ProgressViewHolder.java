/*
 * Holds the ProgressBar of a loading row, looked up by the progressBar1 id when the holder is
 * created.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public ProgressViewHolder(View itemView) {
        super(itemView);
        this.progressBar = (ProgressBar)itemView.findViewById(R.id.progressBar1);
    }
}
