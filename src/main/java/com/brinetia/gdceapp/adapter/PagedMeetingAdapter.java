/*
 * Feeds a growing list of meeting JSONObjects to a RecyclerView, with a null entry standing for a
 * progress row while the next page loads. Callers append a page with addItems and bracket each
 * load with addLoadingItem and removeLoadingItem, so the null sits only at the end. Each meeting
 * row shows the title, place and room, a status label on a colored background, the start day, the
 * month name and a time-and-date caption. Clicking a row opens its detail screen.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PagedMeetingAdapter extends RecyclerView.Adapter {
  /**
   * View type codes are set in the constructor: 1 for a meeting row and 0 for the loading row.
   */
  private final int viewTypeItem;
  private final int viewTypeLoading;
  Context context;
  private List items;

  public PagedMeetingAdapter(Context context, List itemList) {
    viewTypeItem = 1;
    viewTypeLoading = 0;
    this.context = context;
    items = itemList;
  }

  /**
   * The day, the year and the times pass through here, while the month is shown by name.
   */
  private static String localize(String number) {
    return AppUtils.toKhmerDigits(number);
  }

  // A null entry marks the loading row at the end of the list.
  @Override
  public final int getItemViewType(int position) {
    return items.get(position) != null ? viewTypeItem : viewTypeLoading;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == viewTypeItem) {
      return new MeetingViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting, parent, false));
    } else {
      return new MeetingProgressViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false));
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof MeetingViewHolder) {
      try {
        JSONObject item = (JSONObject) items.get(position);
        ((MeetingViewHolder) holder).titleText.setText(item.getString("invitation_title"));
        String roomName = item.getString("room_name");
        if (AppUtils.isEmpty(roomName)) {
          roomName = this.context.getString(R.string.na);
        }
        // The place always comes first, so place "Hall A" with an empty room gives "Hall A, "
        // followed by the na string.
        roomName = item.getString("place_name") + ", " + roomName;
        ((MeetingViewHolder) holder).locationText.setText(roomName);
        String status = AppUtils.getStatusLabel(item.getInt("meeting_status"));
        ((MeetingViewHolder) holder).statusText.setText(status);
        int statusKey = item.getInt("meeting_status");
        View statusText = ((MeetingViewHolder) holder).statusText;
        Drawable drawable;
        // Statuses 1 to 4 each pick their own background; any other value falls back to the status
        // 4 background.
        switch (statusKey) {
          case 1:
            drawable = context.getResources()
                .getDrawable(R.drawable.bg_calendar_status1);
            break;
          case 2:
            drawable = context.getResources()
                .getDrawable(R.drawable.bg_calendar_status2);
            break;
          case 3:
            drawable = context.getResources()
                .getDrawable(R.drawable.bg_calendar_status3);
            break;
          case 4:
            drawable = context.getResources()
                .getDrawable(R.drawable.bg_calendar_status4);
            break;
          default:
            drawable = context.getResources()
                .getDrawable(R.drawable.bg_calendar_status4);
        }
        statusText.setBackgroundDrawable(drawable);
        String dateStart = item.getString("start_date");
        String dayFormatted = localize(AppUtils.formatDate(dateStart, "yyyy-MM-dd", "dd"));
        ((MeetingViewHolder) holder).dateText.setText(dayFormatted);
        String monthNumber = AppUtils.formatDate(dateStart, "yyyy-MM-dd", "MM");
        // A month number such as "03" is parsed to 3 for getMonthName; a NumberFormatException
        // here is not caught, because only JSONException is handled.
        String monthName = AppUtils.getMonthName(Integer.parseInt(monthNumber));
        ((MeetingViewHolder) holder).monthText.setText(monthName);
        String year = AppUtils.formatDate(dateStart, "yyyy-MM-dd", "yyyy");
        // Times are read with the hh:mm a pattern and written as HH:mm, so "02:30 PM" becomes
        // "14:30" before localizing.
        String timeStart = localize(AppUtils.formatDate(item.getString("start_time"), "hh:mm a",
            "HH:mm"));
        String timeRange;
        // With an end time the caption shows a range such as 14:30-16:00; otherwise it shows the
        // start time alone.
        if (!AppUtils.isEmpty(item.getString("end_time"))) {
          timeRange = timeStart + "-" + localize(
              AppUtils.formatDate(item.getString("end_time"), "hh:mm a", "HH:mm"));
        } else {
          timeRange = timeStart;
        }

        // The template is filled, in order, with the time range, the localized day, the month name
        // and the localized year.
        String caption = String.format("ម៉ោង %s ថ្ងៃទី %s ខែ%s ឆ្នាំ %s",
            timeRange, dayFormatted, monthName, localize(year));
        ((MeetingViewHolder) holder).fullDateText.setText(caption);
        View rootView = ((MeetingViewHolder) holder).rootView;
        String invitationId = item.getString("invitation_id");
        // Each bind replaces the listener, so a recycled holder opens the invitation it now shows.
        rootView.setOnClickListener(new MeetingClickListener(this, invitationId));
      } catch (JSONException e) {
        // an item that fails to parse is left unbound
      }
    } else {
      ((MeetingProgressViewHolder) holder).progressBar.setIndeterminate(true);
    }
  }

  /**
   * Appends each object of the page, then refreshes the whole list. If an element is not a
   * JSONObject, earlier elements stay added but notifyDataSetChanged is skipped.
   */
  public final void addItems(JSONArray array) {
    try {
      for (int i = 0; i < array.length(); i++) {
        items.add(array.getJSONObject(i));
      }
      this.notifyDataSetChanged();
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  public final void addLoadingItem() {
    items.add(null);
    // After the add, size minus one is the index of the new null; with 10 meetings, the null is
    // inserted at 10.
    this.notifyItemInserted(this.items.size() - 1);
  }

  public final void removeLoadingItem() {
    // Removes the last entry whatever it holds, so this must follow addLoadingItem and come before
    // addItems. With size 11, the null at index 10 is removed and size() becomes 10, which is the
    // removed index.
    items.remove(this.items.size() - 1);
    this.notifyItemRemoved(this.items.size());
  }
}
