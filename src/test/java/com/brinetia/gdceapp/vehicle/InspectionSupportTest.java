package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InspectionSupportTest extends AppTestCase {

    @Test
    public void documentRowsOpenTheirPdfAndHelpCentreRoutesItsLinks() throws Exception {
        signIn("dara");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class));
        main.findViewById(R.id.nav_support).performClick();
        SupportDocActivity docs = (SupportDocActivity) nextActivity(main);

        RecyclerView rows = docs.findViewById(R.id.recyclerView);
        assertEquals(docs.documents.size(), rows.getAdapter().getItemCount());
        View row = rows.getChildAt(1);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent pdf = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(docs.documents.get(1).getSecond(), pdf.getDataString());

        WebView web = docs.findViewById(R.id.web_view);
        assertEquals(AppConstants.helpCenterUrl, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "tel:023214065");
        Intent dial = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:023214065", dial.getDataString());
        client.shouldOverrideUrlLoading(web, AppConstants.helpCenterUrl + "guide.pdf");
        assertEquals(docs.viewerUrlPrefix + AppConstants.helpCenterUrl + "guide.pdf", shadowOf(web).getLastLoadedUrl());
    }
}
