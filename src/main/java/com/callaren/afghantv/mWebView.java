package com.callaren.afghantv;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen player: loads the channel link in a WebView, shows its name and records it as the
 * last played channel, which TwoChannel.getData restores into its first player.
 */
public class mWebView extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String link = getIntent().getStringExtra("link");
        String name = getIntent().getStringExtra("name");
        // "pos" holds the channel id; 0 if the extra is missing.
        int pos = getIntent().getIntExtra("pos", 0);

        ((TextView) findViewById(R.id.txtName)).setText(name);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(link);

        // Saved on every open, before the page loads. The four values go in as separate edits, so
        // a reader may briefly see only some of them.
        PrefUtility.sethisPref(getApplicationContext(), 1);
        PrefUtility.setURLPref(getApplicationContext(), link);
        PrefUtility.setURLnamePref(getApplicationContext(), name);
        PrefUtility.setposPref(getApplicationContext(), pos);
    }

    /**
     * Loading about:blank stops the stream when the player closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.loadUrl("about:blank");
    }
}
