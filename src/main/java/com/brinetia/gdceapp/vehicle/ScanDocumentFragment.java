package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.brinetia.gdceapp.R;

/**
 * Scanner page of the pager. It opens the capture screen from its button and shows an alert when a
 * scan comes back empty.
 */
public class ScanDocumentFragment extends Fragment {
    private String tag;
    private int position;
    private View rootView;
    Button scanButton;
    private RelativeLayout loadingLayout;
    private static ScanDocumentFragment instance;

    private Typeface buttonTypeface;
    private Typeface altTypeface;

    /**
     * Each call creates a new fragment and overwrites the static field, so that field only ever
     * holds the most recently created page. Position and tag are set as fields, not as arguments.
     */
    public static final ScanDocumentFragment newInstance(int position, String tag) {
        instance = new ScanDocumentFragment();
        instance.position = position;
        instance.tag = tag;
        return instance;
    }

    /**
     * Callback for the activity result, called after the scanner activity finishes.
     * @param requestCode The request code originally supplied to startActivityForResult(),
     *                    allowing you to identify who this result came from.
     * @param resultCode The integer result code returned by the child activity through its setResult().
     * @param intent An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null result means this is not a scan result, so it falls through to the base class. A
        // non-null result is handled here, and only a null getContents() on it leads to the alert.
        final com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() == null) {
                String content = "\u1794\u17b7\u1791\u1780\u17b6\u179a\u179f\u17d2\u1780\u17c2\u1793";
                AlertUtils.show(content, getContext(), null, 1);
                return;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
    }


    /**
     * Inflates the layout the first time and returns the cached root view afterwards.
     * @param inflater The LayoutInflater object used to inflate the layout XML file into a View hierarchy.
     * @param container The parent view that the fragment's view will be attached to.
     * @param savedInstanceState A Bundle containing the fragment's previously saved state, if available.
     * @return The root view of the fragment.
     */

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and then reused, so views set up in onActivityCreated() stay in place when the
        // view is requested again. attachToRoot is false because the fragment manager attaches the
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_scan_doc, container, false);
        }
        return rootView;
    }

    /**
     * Looks up the loading layout and the scan button, applies the "mef1.ttf" typeface in bold
     * to the scan button and sets its click listener, which starts the document capture scanner.
     * @param savedInstanceState A Bundle containing the fragment's previously saved state, if available.
     */

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView must already be inflated by onCreateView. If it is null, this line throws a
        // NullPointerException.
        this.loadingLayout = (RelativeLayout)rootView.findViewById(R.id.layout_loading);
        this.scanButton = (Button)rootView.findViewById(R.id.scan_button);
        this.buttonTypeface = Typeface.createFromAsset(getContext().getAssets(), "mef1.ttf");
        this.scanButton.setTypeface(buttonTypeface, Typeface.BOLD);
        this.altTypeface = Typeface.createFromAsset(getContext().getAssets(), "mef1.ttf");
        // The listener reads scanButton's text later, so the button has to be assigned before any
        // click.
        scanButton.setOnClickListener(new ScanButtonClickListener(this));
    }
}
