/*
 * Wraps the progress_item row that ReceiveHistoryAdapter shows for its null loading entry, keeping
 * the ProgressBar for binding.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;

public final class ProgressHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public ProgressHolder(View v) {
        super(v);
        progressBar = v.findViewById(R.id.progressBar1);
    }
}
