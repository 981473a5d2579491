/*
 * Gives PagedMeetingAdapter's null loading entry a holder whose progressBar it sets indeterminate
 * on bind; progressBar1 must be a ProgressBar for the cast.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;

/**
 * Holds the spinner shown by the trailing loading row.
 */
public final class MeetingProgressViewHolder extends RecyclerView.ViewHolder {
  public ProgressBar progressBar;

  public MeetingProgressViewHolder(View view) {
    super(view);
    progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
  }
}
