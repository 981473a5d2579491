/*
 * Holds the progress bar of a loading row, found by the progressBar1 id in the inflated view.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
  public ProgressBar progressBar;

  public LoadingViewHolder(View view) {
    super(view);
    progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
  }
}
