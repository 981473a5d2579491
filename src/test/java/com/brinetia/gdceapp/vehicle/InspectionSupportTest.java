/*
 * Checks the support screen opened from the navigation. Its list of 13 documents opens a tapped
 * row's PDF through a view intent. Its help-centre web view, loaded from the test server, hands
 * tel links to the dialer and reloads PDF links through a document viewer URL.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import org.junit.Test;

public class InspectionSupportTest extends AppTestCase {

    @Test
    public void documentRowsOpenTheirPdfAndHelpCentreRoutesItsLinks() throws Exception {
        Activity main = mainScreen();
        main.findViewById(R.id.nav_support).performClick();
        SupportDocActivity docs = (SupportDocActivity) nextActivity(main);

        RecyclerView rows = docs.findViewById(R.id.recyclerView);
        assertEquals(13, rows.getAdapter().getItemCount());
        // A down and an up event at the centre of the second row, 50 ms apart, make a tap that the
        // list's touch handling receives; the intent it starts is read next.
        View row = rows.getChildAt(1);
        // The centre is the row's position within the list plus half its size, in the list's own
        // coordinates, where the events are dispatched.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent pdf = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("http://portal.example/wp-content/uploads/2016/02/Prakas-389-Transportation-Distribution-and-Keeping-thr-Goods-in-Customs-Territoty-1.pdf",
                pdf.getDataString());

        WebView web = docs.findViewById(R.id.web_view);
        assertEquals(server.url() + "help-center", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client is called directly, as a link click in the page would call it; a tel link is
        // answered with ACTION_DIAL for the same URI.
        client.shouldOverrideUrlLoading(web, "tel:023214065");
        Intent dial = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:023214065", dial.getDataString());
        // The PDF link is not opened outside the app; the web view loads the viewer URL with the
        // link appended as it is.
        client.shouldOverrideUrlLoading(web, server.url() + "help-center/guide.pdf");
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + server.url() + "help-center/guide.pdf", shadowOf(web).getLastLoadedUrl());
    }
}
