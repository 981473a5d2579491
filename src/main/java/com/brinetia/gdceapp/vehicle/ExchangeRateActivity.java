/*
 * Shows a list of exchange rates for a date the user picks. onCreate shows the loading layout and
 * wires the date row to a click listener. It also posts a runnable 100 ms later, and both of these
 * are given the activity. When a date is picked, onDateSet formats it as dd/MM/yyyy, writes it
 * into the date text and passes it to loadRates. loadRates resets the recycler view and sends a
 * ServerRequest for that date, handing the response callback this activity and the shared loading
 * layout.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ExchangeRateActivity extends ActivityController implements DatePickerDialog.OnDateSetListener {

    Context context;
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    List rates;
    MyTextView dateText;
    private RelativeLayout tableLayout, dateLayout;
    SimpleDateFormat dateFormat;

    private RelativeLayout loadingLayout;
    RecyclerView.Adapter recyclerAdapter;
    private com.brinetia.gdceapp.adapter.EmptyPlaceholder placeholder=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_rate);

        context = this;
        // The rate list starts empty here and is replaced with a fresh empty list each time a date
        // is picked.
        rates = new ArrayList();

        setupToolbar("អត្រាប្តូរប្រាក់");

        tableLayout = (RelativeLayout) findViewById(R.id.layout_table);
        dateLayout = (RelativeLayout) findViewById(R.id.layout_date);
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        // The loading overlay is visible from the start, and the same view is passed to every
        // ServerRequest built in loadRates.
        loadingLayout.setVisibility(View.VISIBLE);
        dateText = (MyTextView) findViewById(R.id.txtDate);

        dateLayout.setOnClickListener(new ExchangeRateDateClickListener(this));
        // A no-argument Handler uses the current thread's looper, which is the main thread here,
        // so the runnable runs there about 100 ms after onCreate has returned.
        new Handler().postDelayed(new ExchangeRateDateRunnable(this),100);

        tableLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.exchangerate_background));
    }

    /**
     * Called once per chosen date: it looks up the recycler view again, gives it a new
     * LinearLayoutManager and hides it. It then builds a request whose URL is exchangeRateUrl with
     * the date string appended unchanged. The request object is not kept, so all later handling
     * goes through the callback, which holds this activity.
     */
    void loadRates(String date) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setVisibility(View.GONE);
        ServerRequest exchangeRateRequest = new ServerRequest(context,
        AppConstants.exchangeRateUrl+date, new ExchangeRateResponseCallback(this), loadingLayout);
    }

    // date dialog
    public void datePicker(View view) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.show(getSupportFragmentManager(), "date");
    }

    @Override
    public void onDateSet(DatePicker view,
                          int year,
                          int month,
                          int dayOfMonth) {


        // GregorianCalendar months are zero-based, so month 0 with day 5 comes out of the
        // dd/MM/yyyy format as 05/01 followed by the four-digit year.
        Calendar c = new GregorianCalendar(year, month, dayOfMonth);
        DateFormat.getDateInstance(DateFormat.LONG);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = format.format(c.getTime());

        rates = new ArrayList();
        // This needs recyclerView to have been set by an earlier loadRates call, because that is
        // the only place it is assigned.
        recyclerView.removeAllViewsInLayout();

        dateText.setText(format.format(c.getTime()));
        loadRates(format.format(c.getTime()));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
