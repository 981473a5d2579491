/*
 * Shows one day's meetings from a JSONArray, one item_meeting row per array entry.
 * onCreateViewHolder inflates a row into a DayMeetingViewHolder; onBindViewHolder reads the JSON
 * object at the same position and fills the holder with title, place and room, a status label and
 * background, day, month name and a combined time and date line in Khmer digits. Each row gets a
 * DayMeetingClickListener carrying the invitation id. The listener reads this adapter's context
 * field to start the detail screen, which is why that field is package-visible. A null array shows
 * as an empty list.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DayMeetingAdapter extends RecyclerView.Adapter {

    /**
     * Used here for inflating rows, loading strings and drawables, and read by
     * DayMeetingClickListener to start the detail screen.
     */
    Context context;
    private JSONArray meetings;

    public DayMeetingAdapter(Context context, JSONArray meetings) {
        this.context = context;
        this.meetings = meetings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meeting, parent, false);
        return new DayMeetingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayMeetingViewHolder vh = (DayMeetingViewHolder) holder;
        // A missing key or wrong value type throws at that step, so fields set earlier in this
        // block keep their new text and later ones keep what the recycled holder last showed.
        try {
            JSONObject object = meetings.getJSONObject(position);

            vh.titleText.setText(object.getString("invitation_title"));
            String roomName = object.getString("room_name");
            // An empty room name falls back to the na string, so the location still reads as place
            // name, comma, room.
            if (AppUtils.getInstance().isEmpty(roomName)) {
                roomName = context.getString(R.string.na);
            }
            String address = object.getString("place_name") + ", " + roomName;
            vh.locationText.setText(address);

            //Status
            String status = AppUtils.getInstance().getStatusLabel(object.getInt("meeting_status"));
            vh.statusText.setText(status);

            // Statuses 1, 2 and 3 each get their own background; 4 and any other value share the
            // status4 background.
            switch (object.getInt("meeting_status")) {
                case 1:
                    vh.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_calendar_status1));
                    break;
                case 2:
                    vh.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_calendar_status2));
                    break;
                case 3:
                    vh.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_calendar_status3));
                    break;
                case 4:
                    vh.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_calendar_status4));
                    break;

                default:
                    vh.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_calendar_status4));
                    break;
            }

            // start_date is parsed with yyyy-MM-dd three times, once each for day, month and year.
            String strDate = object.getString("start_date");
            String date = toKhmerDigits(AppUtils.getInstance().formatDate(strDate, "yyyy-MM-dd", "dd"));
            vh.dateText.setText(date);

            String month = AppUtils.getInstance().formatDate(strDate, "yyyy-MM-dd", "MM");
            // The MM pattern gives a zero-padded month such as "03", which Integer.parseInt reads
            // as 3 before getMonthName turns it into a name.
            String strMonth = AppUtils.getInstance().getMonthName(Integer.parseInt(month));
            vh.monthText.setText(strMonth);

            String year = AppUtils.getInstance().formatDate(strDate, "yyyy-MM-dd", "yyyy");

            // start_time is converted from the 12-hour hh:mm a pattern to the 24-hour HH:mm
            // pattern before its digits are replaced.
            String startTime = AppUtils.getInstance().formatDate(object.getString("start_time"), "hh:mm a", "HH:mm");
            startTime = toKhmerDigits(startTime);

            // end_time is optional: when it is empty only the start time is shown, otherwise a
            // start-end range.
            if (!AppUtils.getInstance().isEmpty(object.getString("end_time"))) {
                String endTime = AppUtils.getInstance().formatDate(object.getString("end_time"), "hh:mm a", "HH:mm");
                endTime = toKhmerDigits(endTime);

                startTime = startTime + "-" + endTime;
            }

            // The template takes time, day, month name and year in that order; the year's digits
            // are only converted here, while the day and times were converted above.
            String strFullDate = String.format("ម៉ោង %s ថ្ងៃទី %s ខែ%s ឆ្នាំ %s", startTime, date, strMonth, toKhmerDigits(year));
            vh.fullDateText.setText(strFullDate);

            // The id is captured when the row is bound, so a tap opens the meeting this row was
            // filled with.
            String intvId = object.getString("invitation_id");
            vh.root.setOnClickListener(new DayMeetingClickListener(this, intvId));


        } catch (JSONException e) {
            // an item that fails to parse is left unbound
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows instead of failing.
        if (meetings == null)
            return 0;
        else
            return meetings.length();
    }

    private static String toKhmerDigits(String english) {
        return AppUtils.getInstance().toKhmerDigits(english);
    }

}
