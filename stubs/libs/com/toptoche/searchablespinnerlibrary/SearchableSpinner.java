package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the library com.toptoche.searchablespinner:searchablespinnerlibrary, which no
 * package registry serves. It has only what the app calls (ActivitySearchSAD, ActivityTransportDoc):
 * a Spinner usable in XML whose picker is a dialog with a title (setTitle), a search box that
 * filters the adapter's items, and a button that closes it (setPositiveButton). Tapping an item
 * selects it in the spinner, as the library does.
 */
public class SearchableSpinner extends Spinner {
    private String title;
    private String positiveButtonText;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Title of the picker dialog. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** Text of the picker dialog's button, which closes the dialog without a choice. */
    public void setPositiveButton(String text) {
        this.positiveButtonText = text;
    }

    /** Opens the searchable picker instead of the spinner's drop-down. */
    @Override
    public boolean performClick() {
        final List<String> items = new ArrayList<>();
        SpinnerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        Context context = getContext();
        final ArrayAdapter<String> shown = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, new ArrayList<>(items));
        EditText search = new EditText(context);
        search.setHint(android.R.string.search_go);
        ListView list = new ListView(context);
        list.setAdapter(shown);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(search);
        content.addView(list);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(positiveButtonText, null)
                .create();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelection(items.indexOf(shown.getItem(position)));
                dialog.dismiss();
            }
        });
        dialog.show();
        return true;
    }
}
