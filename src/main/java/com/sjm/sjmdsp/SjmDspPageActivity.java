package com.sjm.sjmdsp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;

/**
 * The landing page of a house ad, or an H5 game: shows the page of the item given as the "adData"
 * extra, with its scripts.
 */
public class SjmDspPageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        // Scripts are enabled so H5 games and script-driven landing pages can run.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // The item has to arrive as a Serializable under "adData", as playGame puts it.
        SjmDspAdItemData item = (SjmDspAdItemData) getIntent().getSerializableExtra("adData");
        webView.loadUrl(item.url);
    }
}
