/*
 * Shows a fixed list of support documents and, in the same screen, a WebView opened on the
 * help-centre page. Each list entry pairs a display title with the address of a PDF; the list is
 * built in onCreate and handed to HelpAdapter, and taps on rows are routed through
 * RecyclerTouchListener to SupportDocItemClickListener, which receives this activity. The WebView
 * is set up with JavaScript, zoom and its own clients before any page loads. The loading overlay
 * is made visible just before that load, and nothing in this class hides it again.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.HelpAdapter;
import com.brinetia.gdceapp.model.StringPair;
import com.brinetia.gdceapp.touch.RecyclerTouchListener;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class SupportDocActivity extends ActivityController {

    /**
     * Vertical list of documents, laid out by the LinearLayoutManager created in onCreate.
     */
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    /**
     * Title and PDF-address pairs in display order; the adapter reads this same list, so later
     * changes to it also need an adapter change notification.
     */
    List<StringPair> documents;
    private ImageButton backButton;
    private WebView webView;
    /**
     * Overlay shown while the WebView loads; left package-visible rather than private.
     */
    RelativeLayout loadingLayout;
    /**
     * Set to this activity in onCreate.
     */
    private Context context;
    /**
     * Prefix for opening a document address inside an embedded online viewer.
     */
    String viewerUrlPrefix = "https://docs.google.com/gview?embedded=true&url=";


    @Override
    public void onBackPressed()
    {
        // Only passes back handling to ActivityController; the override changes nothing.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_doc);
        context = this;
        // Created empty here and filled below, before the adapter sees it.
        documents = new ArrayList<>();

        // Toolbar setup is left to ActivityController, which receives the localized title.
        setupToolbar(this.getString(R.string.support_doc_title));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // false tells RecyclerView that its size can change with the adapter's contents, so it
        // measures itself again on updates.
        recyclerView.setHasFixedSize(false);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Each add appends one row; the first argument is the title shown in the row and the
        // second is the PDF address. The list is in display order, so reordering these calls
        // reorders the screen. The file name in this address is already percent-encoded.
        documents.add(new StringPair("\u1794\u17d2\u179a\u1780\u17b6\u179f\u17e1\u17e4\u17e4\u17e7\u200b \u179f\u17a0\u179c.\u178f\u17b7\u179c\u17b7\u1792\u17b8\u1794\u17d2\u179a\u178f\u17b7\u179c\u17c1\u1791\u1793\u17cd\u1782\u1799",
                "http://portal.example/wp-content/uploads/2015/12/Merged-%E1%9E%94%E1%9F%92%E1%9E%9A%E1%9E%80%E1%9E%B6%E1%9E%9F%E1%9F%A1%E1%9F%A4%E1%9F%A4%E1%9F%A7-%E1%9E%9F%E1%9F%92%E1%9E%8F%E1%9E%B8%E1%9E%96%E1%9E%B8%E1%9E%94%E1%9E%89%E1%9F%92%E1%9E%89%E1%9E%8F%E1%9F%92%E1%9E%8F%E1%9E%B7%E1%9E%93%E1%9E%B7%E1%9E%84%E1%9E%93%E1%9E%B8%E1%9E%8F%E1%9E%B7%E1%9E%9C%E1%9E%B7%E1%9E%92%E1%9E%B8%E1%9E%94%E1%9F%92%E1%9E%9A%E1%9E%8F%E1%9E%B7%E1%9E%9C%E1%9F%81%E1%9E%91%E1%9E%93%E1%9F%8D%E1%9E%82%E1%9E%99.pdf"));
        documents.add(new StringPair("\u1794\u17d2\u179a\u1780\u17b6\u179f\u17e3\u17e8\u17e9\u200b \u179f\u17a0\u179c.\u1794\u17d2\u179a\u1780 \u179f\u17d2\u178f\u17b8\u1796\u17b8\u178a\u17b9\u1780\u1787\u1789\u17d2\u1787\u17bc\u1793 \u1780\u17b6\u179a\u1785\u17c2\u1780\u1785\u17b6\u1799 \u1793\u17b7\u1784\u1780\u17b6\u179a\u1780\u17b6\u1793\u17cb\u179a\u1780\u17d2\u179f\u17b6\u1791\u17c6\u1793\u17b7\u1789\u1793\u17c5\u1780\u17d2\u1793\u17bb\u1784\u178a\u17c2\u1793\u1782\u1799",
                "http://portal.example/wp-content/uploads/2016/02/Prakas-389-Transportation-Distribution-and-Keeping-thr-Goods-in-Customs-Territoty-1.pdf"));

        // Same title-and-PDF pattern as above. Entries follow no sort, so new documents go
        // wherever they should appear.
        documents.add(new StringPair("\u179f\u17c1\u1785\u1780\u17d2\u178f\u17b8\u178e\u17c2\u1793\u17b6\u17c6 \u17e1\u17e3\u17e0\u17e8 \u17a2\u1782\u179a \u179f\u17d2\u178f\u17b8\u1796\u17b8\u1793\u17b8\u178f\u17b7\u179c\u17b7\u1792\u17b8\u179b\u1798\u17d2\u17a2\u17b7\u178f \u1793\u17b7\u1784\u1797\u17b6\u179a\u1780\u17b7\u1785\u17d2\u1785\u1791\u1791\u17bd\u179b\u1781\u17bb\u179f\u178f\u17d2\u179a\u17bc\u179c \u1780\u17d2\u1793\u17bb\u1784\u1780\u17b7\u1785\u17d2\u1785\u178a\u17c6\u178e\u17be\u179a\u1780\u17b6\u179a\u1794\u17d2\u179a\u178f\u17b7\u179c\u17c1\u1791\u1793\u17cd\u1782\u1799 \u178f\u17b6\u1798\u1798\u1792\u17d2\u1799\u17c4\u1794\u17b6\u1799\u17a2\u17c1\u17a1\u17b7\u1785\u178f\u17d2\u179a\u17bc\u1793\u17b8\u1780",
                "http://portal.example/wp-content/uploads/2015/12/Letter-1308-DDPP-in-Khmer.pdf"));
        documents.add(new StringPair("\u179f\u17c1\u1785\u1780\u17d2\u178f\u17b8\u178e\u17c2\u1793\u17b6\u17c6 \u17e9\u17e7\u17e7 \u17a2\u1782\u179a \u179f\u17d2\u178f\u17b8\u1796\u17b8\u1794\u17c2\u1794\u1794\u1791\u1782\u17d2\u179a\u1794\u17cb\u1782\u17d2\u179a\u1784\u179b\u17b7\u1781\u17b7\u178f\u17a2\u1793\u17bb\u1789\u17d2\u1789\u17b6\u178f\u178a\u17b9\u1780\u1787\u1789\u17d2\u1787\u17bc\u1793\u1791\u17c6\u1793\u17b7\u1789\u1793\u17b6\u17c6 \u1785\u17bc\u179bv",
                "http://portal.example/wp-content/uploads/2016/02/Letter-997-Management-of-Import-Transport-Permit.pdf"));
        documents.add(new StringPair("\u179b\u17b7\u1781\u17b7\u178f\u179b\u17c1\u1781 \u17e0\u17e2\u17e3\u17e5/\u17e1\u17e6 \u17a2\u1782\u179a \u179f\u17d2\u178f\u17b8\u1796\u17b8 \u1780\u17b6\u179a\u178a\u17b6\u1780\u17cb\u17a2\u17c4\u1799\u17a2\u1793\u17bb\u179c\u178f\u17d2\u178f\u1798\u17bb\u1781\u1784\u17b6\u179a\u179b\u17b7\u1781\u17b7\u178f\u17a2\u1793\u17bb\u1789\u17d2\u1789\u17b6\u178f\u178a\u17b9\u1780\u1787\u1789\u17d2\u1787\u17bc\u1793 \u1791\u17c6\u1793\u17b7\u1789\u1793\u17b6\u17c6\u1785\u17bc\u179b \u1793\u17b7\u1784\u1780\u17b6\u179a\u1794\u1793\u17d2\u1790\u17c2\u1798\u1783\u17d2\u1799\u17bc\u17a2\u17b6\u179a\u1780\u17bc\u178a(ic_qr Code)",
                "http://portal.example/wp-content/uploads/2016/02/Transport-document-system-and-ic_qr-code-on-ASYCUDA.pdf"));
        documents.add(new StringPair("\u179f\u17c1\u1785\u1780\u17d2\u178f\u17b8\u178e\u17c2\u1793\u17b6\u17c6\u179b\u17c1\u1781 \u17e1\u17e2\u17e1\u17e1/\u17e1\u17e6 \u17a2\u1782\u179a \u179f\u17d2\u178f\u17b8\u1796\u17b8\u1780\u17b6\u179a\u178a\u17b6\u1780\u17cb\u17b2\u17d2\u1799\u17a2\u1793\u17bb\u179c\u178f\u17d2\u178f\u1798\u17bb\u1781\u1784\u17b6\u179a\u1782\u17d2\u179a\u1794\u17cb\u1782\u17d2\u179a\u1784\u1791\u17c6\u1793\u17b7\u1789\u1798\u17b6\u1793\u179f\u17d2\u179a\u17b6\u1794\u17cb \u1780\u17d2\u1793\u17bb\u1784\u1794\u17d2\u179a\u1791\u17c1\u179f\u178a\u17c2\u179b\u1798\u17b7\u1793\u1794\u17b6\u1793\u1794\u17c6\u1796\u17c1\u1789\u1780\u17b6\u178f\u1796\u17d2\u179c\u1780\u17b7\u1785\u17d2\u1785\u1796\u1793\u17d2\u1792\u1793\u17b7\u1784\u17a2\u17b6\u1780\u179a \u178f\u17b6\u1798\u1794\u1791\u1794\u17d2\u1794\u1789\u17d2\u1789\u178f\u17d2\u178f\u17b7\u1785\u17d2\u1794\u17b6\u1794\u17cb\u1787\u17b6\u1792\u179a\u1798\u17b6\u1793\u1796\u17c1\u179b\u1793\u17b6\u17c6\u1785\u17c1\u1789-\u1793\u17b6\u17c6\u1785\u17bc\u179b \u178f\u17b6\u1798\u1798\u1792\u17d2\u1799\u17c4\u1794\u17b6\u1799\u17a2\u17c1\u17a1\u17b7\u1780\u178f\u17d2\u179a\u17bc\u1793\u17b7\u1780",
                "http://portal.example/wp-content/uploads/2016/07/DOC1211-16-local-goods-managemnet-system.pdf"));
        documents.add(new StringPair("\u179f\u17c1\u1785\u1780\u17d2\u178f\u17b8\u178e\u17c2\u1793\u17b6\u17c6\u179b\u17c1\u1781 \u17e1\u17e1\u17e9\u17e6/\u17e1\u17e6 \u17a2\u1782\u179a\u179f\u17d2\u178f\u17b8\u1796\u17b8\u1780\u17b6\u179a\u1780\u17c2\u179f\u1798\u17d2\u179a\u17bd\u179b \u1793\u17b7\u1784\u1794\u1784\u17d2\u1780\u17be\u178f\u1794\u1793\u17d2\u1790\u17c2\u1798\u1793\u17bc\u179c\u1780\u17bc\u178a\u1799\u17c4\u1784\u179a\u1794\u179f\u17cb\u1793\u17b6\u1799\u1780\u178a\u17d2\u178b\u17b6\u1793 \u179f\u17b6\u1781\u17b6 \u1793\u17b7\u1784\u1780\u17b6\u179a\u17b7\u1799\u17b6\u179b\u17d0\u1799\u1782\u1799\u1793\u17b7\u1784\u179a\u178a\u17d2\u178b\u17b6\u1780\u179a",
                "http://portal.example/wp-content/uploads/2016/07/DOC1196-16-all-office-code.pdf"));
        // The remaining entries are user guides and how-to documents, added in the same way.
        documents.add(new StringPair("\u179a\u1794\u17c0\u1794\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1794\u17d2\u179a\u1796\u17d0\u1793\u17d2\u1792\u17a2\u17b6\u179f\u17ca\u17b8\u1782\u17bc\u178a\u17b6 \u179f\u1798\u17d2\u179a\u17b6\u1794\u17cb\u1794\u17d2\u179a\u178f\u17b7\u179c\u17c1\u1791\u1780\u179a(\u178f\u17c6\u178e\u17b6\u1784\u1798\u17d2\u1785\u17b6\u179f\u17cb\u1791\u17c6\u1793\u17b7\u1789)",
                "http://portal.example/wp-content/uploads/2016/01/how_to_use_asycuda_world_for_broker.pdf"));
        // The file name in this address is already percent-encoded, like the first entry.
        documents.add(new StringPair("\u179a\u1794\u17c0\u1794\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1794\u17d2\u179a\u1796\u17d0\u1793\u17d2\u1792\u1782\u17d2\u179a\u1794\u17cb\u1782\u17d2\u179a\u1784\u179b\u17b7\u1781\u17b7\u178f\u17a2\u1793\u17bb\u1789\u17d2\u1789\u17b6\u178f\u178a\u17b9\u1780\u1787\u1789\u17d2\u1787\u17bc\u1793",
                "http://portal.example/wp-content/uploads/2016/02/%E1%9E%9A%E1%9E%94%E1%9F%80%E1%9E%94%E1%9E%94%E1%9F%92%E1%9E%9A%E1%9E%BE%E1%9E%94%E1%9F%92%E1%9E%9A%E1%9E%B6%E1%9E%9F%E1%9F%8B%E1%9E%94%E1%9F%92%E1%9E%9A%E1%9E%96%E1%9F%90%E1%9E%93%E1%9F%92%E1%9E%92%E1%9E%82%E1%9F%92%E1%9E%9A%E1%9E%94%E1%9F%8B%E1%9E%82%E1%9F%92%E1%9E%9A%E1%9E%84%E1%9E%9B%E1%9E%B7%E1%9E%81%E1%9E%B7%E1%9E%8F%E1%9E%A2%E1%9E%93%E1%9E%BB%E1%9E%89%E1%9F%92%E1%9E%89%E1%9E%B6%E1%9E%8F%E1%9E%8A%E1%9E%B9%E1%9E%80%E1%9E%87%E1%9E%89%E1%9F%92%E1%9E%87%E1%9E%BB%E1%9E%93%E1%9E%91%E1%9F%86%E1%9E%93%E1%9E%B7%E1%9E%89.pdf"));
        documents.add(new StringPair("\u179a\u1794\u17c0\u1794\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1794\u17d2\u179a\u1796\u17d0\u1793\u17d2\u1792\u1782\u17d2\u179a\u1794\u17cb\u1782\u17d2\u179a\u1784\u1791\u17c6\u1793\u17b7\u1789\u1798\u17b6\u1793\u179f\u17d2\u179a\u17b6\u1794\u17cb\u1780\u17d2\u1793\u17bb\u1784\u1794\u17d2\u179a\u1791\u17c1\u179f",
                "http://portal.example/wp-content/uploads/2016/07/LGMS-User-Guide-Updated-14-07-2016.pdf"));
        documents.add(new StringPair("\u179a\u1794\u17c0\u1794\u1794\u17d2\u178f\u17bc\u1796\u17b6\u1780\u17d2\u1799\u179f\u1798\u17d2\u1784\u17b6\u178f\u17cb\u1780\u17d2\u1793\u17bb\u1784\u1794\u17d2\u179a\u1796\u17d0\u1793\u17d2\u1792\u17a2\u17b6\u179f\u17ca\u17b8\u1782\u17bc\u178a\u17b6",
                "http://portal.example/wp-content/uploads/2016/01/How-to-change-password-in-ASYCUDA-System.pdf"));
        documents.add(new StringPair("\u179a\u1794\u17c0\u1794\u178a\u17c6\u17a1\u17be\u1784 Java Runtime \u1780\u17d2\u1793\u17bb\u1784\u1780\u17d2\u1793\u17bb\u1784\u1780\u17c6\u1796\u17d2\u1799\u17bc\u1791\u17d0\u179a",
                "http://portal.example/wp-content/uploads/2016/01/How-to-install-java-runtime-in-Windows.pdf"));

        // Last entry, so it appears at the bottom of the list.
        documents.add(new StringPair("\u1794\u17d2\u179a\u1796\u17d0\u1793\u17d2\u1792\u1782\u17d2\u179a\u1794\u17cb\u1782\u17d2\u179a\u1784\u1794\u17d2\u179a\u178f\u17b7\u179c\u17c1\u1791\u1793\u17cd\u1782\u1799\u179f\u1784\u17d2\u1781\u17c1\u1794",
                "http://portal.example/wp-content/uploads/2016/08/SDMS-User-Guide-Updated-31-JULY-2016.pdf"));

        // The list is fully filled before the adapter is created and attached, so the first layout
        // already shows every entry and needs no change notification.
        adapter = new HelpAdapter(this, documents);
        recyclerView.setAdapter(adapter);

        // The touch listener gets the application context and the list, while the click callback
        // holds this activity, so handlers can act on the screen.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new SupportDocItemClickListener(this)));

        webView = (WebView) findViewById(R.id.web_view);
        backButton = (ImageButton) findViewById(R.id.btnBack);
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        // Shown before loadUrl so the overlay covers the page while it loads.
        loadingLayout.setVisibility(View.VISIBLE);
        // Scripts must run for the help-centre page to work; with this off, it would load without
        // them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // Turns on pinch zoom together with setSupportZoom above; either one alone does not give
        // zoom.
        webView.getSettings().setBuiltInZoomControls(true);
        // A plain WebChromeClient lets the page's JavaScript dialogs and progress events be
        // handled; without one, WebView ignores them.
        webView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links the page opens load in this WebView instead of going to
        // an external browser.
        webView.setWebViewClient(new SupportDocWebViewClient(this));

        // Loads the page only after all settings and clients are in place, so the first load
        // already uses them.
        webView.loadUrl(AppConstants.helpCenterUrl);
    }
}
