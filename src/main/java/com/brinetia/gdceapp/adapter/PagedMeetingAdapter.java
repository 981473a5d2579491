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

/**
 * Paged meeting list. Real rows are JSONObjects, and a trailing null entry shows the loading
 * spinner.
 */
public final class PagedMeetingAdapter extends RecyclerView.Adapter {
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

  private static String localize(String number) {
    AppUtils.getInstance();
    return AppUtils.toKhmerDigits(number);
  }

  // A null entry marks the loading row at the end of the list.
  @Override
  public final int getItemViewType(int position) {
    (new StringBuilder()).append(position)
        .append(" == load more student");
    // Returns 1 for a meeting and 0 for the loading null. onCreateViewHolder tests these same
    // literals rather than the viewType fields.
    return items.get(position) != null ? 1 : 0;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1) {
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
        JSONObject items = (JSONObject) this.items.get(position);
        ((MeetingViewHolder) holder).titleText.setText(items.getString("invitation_title"));
        String roomName = items.getString("room_name");
        AppUtils.getInstance();
        // Emptiness is checked before the place name is prepended, because the joined text is
        // never empty. The result reads "place, room".
        if (AppUtils.isEmpty(roomName)) {
          roomName = this.context.getString(R.string.na);
        }
        roomName = items.getString("place_name") + ", " + roomName;
        ((MeetingViewHolder) holder).locationText.setText(roomName);
        AppUtils.getInstance();
        roomName = AppUtils.getStatusLabel(items.getInt("meeting_status"));
        ((MeetingViewHolder) holder).statusText.setText(roomName);
        int statusKey = items.getInt("meeting_status");
        View statusText = ((MeetingViewHolder) holder).statusText;
        Drawable drawable;
        // Statuses 1 to 4 each get their own background, and any other value reuses the status 4
        // background.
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
        String dateStart = items.getString("start_date");
        AppUtils.getInstance();
        // start_date must be yyyy-MM-dd. Day, month and year are each cut out with their own
        // pattern, e.g. day "07" and month "03".
        String dayFormatted = localize(AppUtils.formatDate(dateStart, "yyyy-MM-dd", "dd"));
        ((MeetingViewHolder) holder).dateText.setText(dayFormatted);
        AppUtils.getInstance();
        String monthNumber = AppUtils.formatDate(dateStart, "yyyy-MM-dd", "MM");
        AppUtils.getInstance();
        // The month is parsed before any localizing so Integer.parseInt can read it, e.g. "03"
        // becomes 3.
        String monthName = AppUtils.getLocalizedLabel(Integer.parseInt(monthNumber));
        ((MeetingViewHolder) holder).monthText.setText(monthName);
        AppUtils.getInstance();
        String year = AppUtils.formatDate(dateStart, "yyyy-MM-dd", "yyyy");
        AppUtils.getInstance();
        // Times arrive in 12-hour form with AM/PM and are shown in 24-hour form, e.g. "02:30 PM"
        // becomes "14:30".
        String timeStart = localize(AppUtils.formatDate(items.getString("start_time"), "hh:mm a",
            "HH:mm"));
        AppUtils.getInstance();
        String timeRange;
        // With an empty end time only the start is shown. Otherwise the text reads "start-end",
        // with both parts localized.
        if (!AppUtils.isEmpty(items.getString("end_time"))) {
          AppUtils.getInstance();
          timeRange = timeStart + "-" + localize(
              AppUtils.formatDate(items.getString("end_time"), "hh:mm a", "HH:mm"));
        } else {
          timeRange = timeStart;
        }

        // The placeholders take, in order, the time range, day, month name and year. The year is
        // localized only here.
        String caption = String.format("ម៉ោង %s ថ្ងៃទី %s ខែ%s ឆ្នាំ %s",
            new Object[]{timeRange, dayFormatted, monthName, localize(year)});
        ((MeetingViewHolder) holder).fullDateText.setText(caption);
        View rootView = ((MeetingViewHolder) holder).rootView;
        String invitationId = items.getString("invitation_id");
        // Tapping the row opens its detail by invitation_id.
        rootView.setOnClickListener(new MeetingClickListener(this, invitationId));
      } catch (JSONException e) {
        (new StringBuilder()).append(e.getMessage());
      }
    } else {
      ((MeetingProgressViewHolder) holder).progressBar.setIndeterminate(true);
    }
  }

  /**
   * If a JSONException occurs, objects already appended stay in the list but notifyDataSetChanged
   * is skipped.
   */
  public final void addItems(JSONArray array) {
    int i = 0;
    try {
      for (; i < array.length(); ++i) {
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

  /**
   * Appends the null marker at the end and reports only that single insertion.
   */
  public final void addLoadingItem() {
    items.add(null);
    this.notifyItemInserted(this.items.size() - 1);
  }

  public final void removeLoadingItem() {
    // The last entry must be the loading marker, and an empty list throws. After removal, size
    // equals the old last index, e.g. with 11 entries index 10 is removed and 10 is reported.
    items.remove(this.items.size() - 1);
    this.notifyItemRemoved(this.items.size());
  }
}
