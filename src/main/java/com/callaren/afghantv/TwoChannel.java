/*
 * Shows two web-based TV channels side by side in two WebView panes and lets the user pick each
 * pane's channel from a searchable list dialog. onCreate binds the views, then getData may restore
 * the last channel saved in PrefUtility into the first pane and loads the channel list from a
 * bundled SQLite database through JCGSQLiteHelper, and then the click handlers are wired. more1
 * and more2 open the picker; a pick records that pane's link, position, name and table in fields
 * and hands the link to setupWebView, which loads it with a fixed set of request headers. Tapping
 * a pane shows its overlay for five seconds, and the close buttons blank both panes and open
 * mWebView with a saved channel.
 */
package com.callaren.afghantv;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TwoChannel extends AppCompatActivity implements View.OnClickListener {

    /**
     * View references filled by init; onCreate calls init before getData and setWidgetClick,
     * because both use these fields and would throw a NullPointerException on an unbound view.
     */
    ImageView filt1, filt2, p1, p2;
    ImageView close2, close1;
    RelativeLayout lay1, lay2, main1, main2;
    TextView txt1, txt2;

    /**
     * Created in getData and used again by more1 and more2 to reread every channel each time a
     * picker opens.
     */
    JCGSQLiteHelper db;
    ListView listView;
    /**
     * Backs the list the picker dialog is currently showing; onItemClick indexes into it by row
     * position, so it must always hold the same rows, in the same order, as the adapter on
     * listView.
     */
    private ArrayList<Model> mlistFind;
    private ArrayList<Model> mlist;
    /**
     * Shared by every loading path; setupWebView dismisses it, so it must have been shown before
     * any call to setupWebView.
     */
    private ProgressDialog progressDialog;

    private WebView webView1, webView2;


    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline;
     * a network that is still connecting counts as online.
     */
    public boolean isConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_two);
        // Only warns with a toast; the screen still builds and the panes still try to load when
        // offline.
        checkInternet();

        init();
        getData();
        setWidgetClick();
    }

    public void checkInternet() {
        if (!isConnected()) {
            Toast.makeText(this.getApplicationContext(), "لطفا اتصال به اینترنت را بررسی نمایید. در غیر اینصورت قادر به مشاهده کانال ها نخواهید بود...", Toast.LENGTH_LONG).show();
        }
    }

    public void getData() {
        // When the stored flag is 1, the last chosen channel is reopened in the first pane, and
        // the pane fields are filled from the same preferences so the close buttons can pass them
        // on.
        if (PrefUtility.gethisPref(getApplicationContext()) == 1) {
            // Shown here because setupWebView below dismisses it; the two calls must stay inside
            // this branch together.
            progressDialog = ProgressDialog.show(TwoChannel.this, "", getString(R.string.progress), true);
            progressDialog.setCancelable(false);
            webView1.setWebViewClient(new TwoChannel.MyWebViewClient1());
            webView1.getSettings().setDomStorageEnabled(true);
            webView1.getSettings().setJavaScriptEnabled(true);
            webView1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView1.getSettings().setLoadWithOverviewMode(true);
            webView1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView1.getSettings().setSupportZoom(true);
            webView1.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webView1.getSettings().setBuiltInZoomControls(true);
            webView1.getSettings().setLoadWithOverviewMode(true);
            webView1.getSettings().setDomStorageEnabled(true);

            setupWebView(PrefUtility.getURLPref(this.getApplicationContext()), webView1);

            txt1.setText(PrefUtility.getURLnamePref(this.getApplicationContext()));
            pos1 = PrefUtility.getposPref(this.getApplicationContext());
            url1 = PrefUtility.getURLPref(this.getApplicationContext());
            name1 = PrefUtility.getURLnamePref(this.getApplicationContext());
            radio1 = PrefUtility.getradioPref(this.getApplicationContext());
            // Hides the first pane's overlay five seconds after the restore, as a tap on the pane
            // does.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lay1.setVisibility(View.GONE);
                }
            }, 5000);
        }


        // On first launch the database file does not exist yet: getReadableDatabase creates it and
        // copyDatabase then fills it from the app's bundled copy. If the copy fails the method
        // returns early and mlist stays unset, though more1 and more2 reread it when they open.
        db = new JCGSQLiteHelper(this);
        File database = getApplicationContext().getDatabasePath("TV.db");
        if (!database.exists()) {
            db.getReadableDatabase();
            if (!db.copyDatabase(this)) {
                return;
            }
        }
        mlist = db.getAllChannel();
    }

    public void init() {
        webView1 = findViewById(R.id.webView1);
        webView2 = findViewById(R.id.webView2);
        filt1 = findViewById(R.id.filter1);
        filt2 = findViewById(R.id.filter2);

        close1 = findViewById(R.id.close1);
        close2 = findViewById(R.id.close2);

        webView1.getSettings().setJavaScriptEnabled(true);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);

        p1 = findViewById(R.id.p1);
        p2 = findViewById(R.id.p2);

        // The p1 and p2 views start hidden; more1 and more2 hide them again when a picker opens.
        p1.setVisibility(View.GONE);
        p2.setVisibility(View.GONE);
        lay1 = findViewById(R.id.lay1);
        lay2 = findViewById(R.id.lay2);

        main1 = findViewById(R.id.mainlay1);
        main2 = findViewById(R.id.mainlay2);
    }

    public void setWidgetClick() {
        main1.setOnClickListener(this);
        main2.setOnClickListener(this);

        close1.setOnClickListener(this);
        close2.setOnClickListener(this);
    }

    /**
     * Tapping a pane shows its overlay layout and schedules it to hide 5000 ms later on the main
     * thread. Each tap posts a new runnable, so rapid taps leave several timers, and the earliest
     * one hides the overlay.
     */
    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {

            case R.id.mainlay1:
                lay1.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lay1.setVisibility(View.GONE);
                    }
                }, 5000);
                break;
            case R.id.mainlay2: {

                lay2.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lay2.setVisibility(View.GONE);
                    }
                }, 5000);

            }
            break;
            // Both close buttons stop playback in both panes by loading about:blank, then open
            // mWebView with a pane's saved link, position and name and a filter value of 1. Values
            // never set are null for the strings and 0 for pos.
            case R.id.close2:
                webView1.loadUrl("about:blank");
                webView2.loadUrl("about:blank");
                i = new Intent(this.getApplicationContext(), mWebView.class);
                i.putExtra("link", url1);
                i.putExtra("pos", pos1);
                i.putExtra("name", name1);
                i.putExtra("filter", 1);
                startActivity(i);
                break;
            case R.id.close1:
                webView1.loadUrl("about:blank");
                webView2.loadUrl("about:blank");
                i = new Intent(this.getApplicationContext(), mWebView.class);
                i.putExtra("link", url2);
                i.putExtra("pos", pos2);
                i.putExtra("name", name2);
                i.putExtra("filter", 1);
                startActivity(i);
                break;
        }
    }

    /**
     * Toggles the drawer anchored at the END edge: closes it if it is open, otherwise opens it.
     */
    public void openDrawer(DrawerLayout mDrawerLayout) {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading a blank page stops any stream still playing in the panes once the activity is
        // torn down.
        webView1.loadUrl("about:blank");
        webView2.loadUrl("about:blank");
    }

    /**
     * Per-pane selection state, suffix 1 for the first pane and 2 for the second; written by
     * getData, more1 and more2 and read by onClick. pos holds the row index in the list that was
     * showing when the channel was picked, which may be a filtered list.
     */
    String url1, url2;
    int pos1, pos2;
    String name1, name2;
    /**
     * Last search text typed into the open picker; reset to empty each time a picker opens.
     */
    String query;

    int radio1, radio2;

    /**
     * Opens the picker for the first pane. The list starts with every channel from the database,
     * while typed text filters MenuActivity.mlistNameModel instead. An empty text clears mlistFind
     * but leaves the list visible.
     */
    public void more1(View view) {
        p1.setVisibility(View.GONE);
        Dialog dialog = showSingleOptionTextDialogOption(this);
        listView = dialog.findViewById(R.id.listView);
        mlist = db.getAllChannel();
        listView.setAdapter(new TwoChannel.MyCustomAdapter(this.getApplicationContext(), mlist));
        EditText simpleSearchView = dialog.findViewById(R.id.search);
        query = "";
        mlistFind = new ArrayList<>();
        simpleSearchView.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence newText, int start,
                                      int before, int count) {
                if (newText.equals("")) {
                    mlistFind.clear();
                    listView.setVisibility(View.VISIBLE);
                } else {
                    query = String.valueOf(newText);
                    mlistFind.clear();
                    listView.setVisibility(View.VISIBLE);
                    // Replaces mlistFind with a new list rather than filling the cleared one, and
                    // the adapter is switched to that list only when it has matches, so a tapped
                    // position indexes the rows on screen.
                    mlistFind = searchChannels(query, MenuActivity.mlistNameModel);
                    if (mlistFind.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        listView.setAdapter(new TwoChannel.MyCustomAdapter(getApplicationContext(), mlistFind));
                    } else {
                        listView.setVisibility(View.GONE);
                    }

                }
            }

            public void afterTextChanged(Editable arg0) {

            }

        });
        // query was set to empty just above and the watcher has not run yet, so this always copies
        // mlist, giving row clicks before any search a list that matches the initial adapter.
        if (query.equals("")) {
            mlistFind = new ArrayList<>(mlist);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, final int i, long id) {
                progressDialog = ProgressDialog.show(TwoChannel.this, "", getString(R.string.progress), true);
                progressDialog.setCancelable(false);

                webView1.setWebViewClient(new TwoChannel.MyWebViewClient1());
                webView1.getSettings().setDomStorageEnabled(true);
                webView1.getSettings().setJavaScriptEnabled(true);
                webView1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView1.getSettings().setLoadWithOverviewMode(true);
                webView1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView1.getSettings().setSupportZoom(true);
                webView1.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                webView1.getSettings().setBuiltInZoomControls(true);
                webView1.getSettings().setLoadWithOverviewMode(true);
                webView1.getSettings().setDomStorageEnabled(true);

                webView1.getSettings().setLoadsImagesAutomatically(true);
                // The client set here and the one set above are both replaced inside setupWebView,
                // whose client decides how links load in this pane.
                webView1.setWebViewClient(new WebViewClient());
                setupWebView(mlistFind.get(i).getLink(), webView1);
                txt1.setText(mlistFind.get(i).getName());
                pos1 = i;
                url1 = mlistFind.get(i).getLink();
                name1 = mlistFind.get(i).getName();
                // getTable's value is stored in radio1; nothing in this class reads radio1 or
                // radio2 afterwards.
                radio1 = mlistFind.get(i).getTable();
                dialog.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lay1.setVisibility(View.GONE);
                    }
                }, 5000);
            }
        });
        dialog.show();
    }

    /**
     * Opens the picker for the second pane; it differs from more1 in that an empty search text
     * hides the list instead of showing it.
     */
    public void more2(View view) {
        p2.setVisibility(View.GONE);
        Dialog dialog = showSingleOptionTextDialogOption(this);
        listView = dialog.findViewById(R.id.listView);
        mlist = db.getAllChannel();
        listView.setAdapter(new TwoChannel.MyCustomAdapter(this.getApplicationContext(), mlist));
        EditText simpleSearchView = dialog.findViewById(R.id.search);
        query = "";
        mlistFind = new ArrayList<>();
        simpleSearchView.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence newText, int start,
                                      int before, int count) {
                if (newText.length() == 0) {
                    mlistFind.clear();
                    listView.setVisibility(View.GONE);
                } else {
                    query = String.valueOf(newText);
                    mlistFind.clear();
                    listView.setVisibility(View.VISIBLE);
                    mlistFind = searchChannels(query, MenuActivity.mlistNameModel);
                    if (mlistFind.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        listView.setAdapter(new TwoChannel.MyCustomAdapter(getApplicationContext(), mlistFind));
                    } else {
                        listView.setVisibility(View.GONE);
                    }

                }
            }

            public void afterTextChanged(Editable arg0) {

            }

        });
        if (query.equals("")) {
            mlistFind = new ArrayList<>(mlist);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, final int i, long id) {
                progressDialog = ProgressDialog.show(TwoChannel.this, "", getString(R.string.progress), true);
                progressDialog.setCancelable(false);
                // onItemClick already runs on the UI thread, where runOnUiThread executes the
                // runnable at once, so pos2, url2, name2 and radio2 are set before txt2 is updated
                // below.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView2.setWebViewClient(new TwoChannel.MyWebViewClient());
                        webView2.getSettings().setJavaScriptEnabled(true);
                        webView2.getSettings().setDomStorageEnabled(true);
                        webView2.getSettings().setLoadsImagesAutomatically(true);
                        webView2.setWebViewClient(new WebViewClient());
                        webView2.getSettings().setLoadWithOverviewMode(true);
                        webView2.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView2.getSettings().setSupportZoom(true);
                        webView2.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                        webView2.getSettings().setBuiltInZoomControls(true);
                        webView2.getSettings().setLoadWithOverviewMode(true);
                        webView2.getSettings().setDomStorageEnabled(true);
                        setupWebView(mlistFind.get(i).getLink(), webView2);
                        pos2 = i;
                        url2 = mlistFind.get(i).getLink();
                        name2 = mlistFind.get(i).getName();
                        radio2 = mlistFind.get(i).getTable();
                    }
                });
                txt2.setText(mlistFind.get(i).getName());
                dialog.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lay2.setVisibility(View.GONE);
                    }
                }, 5000);
            }
        });
        dialog.show();

    }

    /**
     * Case-insensitive substring match on channel names, keeping the input order. For example
     * "tolo" upper-cases to "TOLO" and matches a channel named "Tolo News"; an empty text matches
     * every channel.
     */
    public static ArrayList<Model> searchChannels(String enteredText, List<Model> channels) {
        ArrayList<Model> foundChannels = new ArrayList<>();
        for (Model channel : channels) {
            if (channel.getName().toUpperCase().contains(enteredText.toUpperCase())) {
                foundChannels.add(channel);
            }
        }
        return foundChannels;
    }

    /**
     * Builds the picker dialog without showing it; the caller finds listView and search in the
     * returned dialog and calls show once its listeners are set.
     */
    private Dialog showSingleOptionTextDialogOption(TwoChannel content) {
        // Create custom dialog object
        final Dialog dialog = new Dialog(content, R.style.DialogAnimation);
        dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // A transparent window background leaves only the layout's own drawing visible around the
        // list.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_singleoption_option);
        dialog.setCancelable(true);
        return dialog;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    public static class ViewHolder {
        public TextView textView;
    }

    /**
     * List adapter over a list of Model rows; it keeps a reference to the list it is given, so
     * clearing that list while it is shown empties the adapter's data too.
     */
    private class MyCustomAdapter extends BaseAdapter {

        private List<Model> mData;
        private LayoutInflater mInflater;
        Context mContext;
        Typeface mTypeface;

        public MyCustomAdapter(Context context, List<Model> mlistA) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = mlistA;
            mContext = context;
            // Loaded from the app's assets once per adapter, and a new adapter is built on every
            // picker open and on each search that has matches.
            mTypeface = Typeface.createFromAsset(getResources().getAssets(),  "Font.ttf");
        }

        public int getViewTypeCount() {
            return 1;
        }


        public int getCount() {
            return mData.size();
        }

        /**
         * Returns the channel link, not the Model; the click handlers ignore it and read mlistFind
         * directly.
         */
        public String getItem(int position) {
            return mData.get(position).getLink();
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows: a new row is inflated only when convertView is null, and its
         * TextView is cached in a ViewHolder kept in the view's tag so later binds skip
         * findViewById.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            TwoChannel.ViewHolder holder;
            if (convertView == null) {
                holder = new TwoChannel.ViewHolder();
                convertView = mInflater.inflate(R.layout.list_item, null);
                holder.textView = convertView.findViewById(R.id.txtListItem);

                convertView.setTag(holder);
            } else {
                holder = (TwoChannel.ViewHolder) convertView.getTag();
            }
            holder.textView.setText(mData.get(position).getName());
            holder.textView.setTypeface(mTypeface);
            return convertView;
        }

    }


    /**
     * Loads link into webView with the headers in headerMap and routes every later navigation in
     * that view back through loadUrl with the same headers. Any WebViewClient or WebChromeClient
     * set earlier on the view is replaced.
     */
    private void setupWebView(String link, WebView webView) {
        // Enables 3rd party cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }

        // Sends page console output, load progress and page titles to the debug log under the
        // MyApplication tag; each callback also calls the default handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("MyApplication", consoleMessage.message() + " -- From line " +
                        consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d("MyApplication", "onProgressChanged: ");
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.d("MyApplication", "onReceivedTitle: " + title);
                super.onReceivedTitle(view, title);
            }
        });

        // Headers sent with the first load and with every navigation this client takes over;
        // X-Requested-With is set to an empty string.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("X-Requested-With","");
        headerMap.put("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
        headerMap.put("Accept-Encoding","gzip, deflate, br");
        headerMap.put("Cache-Control","max-age=0");

        headerMap.put("Sec-Fetch-Dest","document");
        headerMap.put("Sec-Fetch-Mode","navigate");
        headerMap.put("Sec-Fetch-Site","none");
        headerMap.put("Sec-Fetch-User","?1");
        headerMap.put("Upgrade-Insecure-Requests","1");

        // Both overloads load the URL themselves with headerMap and return true, so the WebView
        // does not also load it: the request form is used from Lollipop on and the String form on
        // older releases.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString(), headerMap);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url, headerMap);
                return true;
            }
        });
        // Dismisses the progress dialog before the page loads, so the spinner only covers setup;
        // this throws a NullPointerException if no caller has created progressDialog.
        progressDialog.dismiss();
        webView.loadUrl( link,headerMap);
    }

    /**
     * Keeps link clicks inside the view by installing a new instance of itself and loading the URL
     * there, and hides the progress dialog when a page finishes; setupWebView replaces this client
     * on the views it loads.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.setWebViewClient(new MyWebViewClient());
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Checks isShowing first because setupWebView may already have dismissed the dialog.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            super.onPageFinished(view, url);
        }

    }

    /**
     * Same behaviour as MyWebViewClient, set on the first pane; setupWebView also replaces it.
     */
    private class MyWebViewClient1 extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.setWebViewClient(new TwoChannel.MyWebViewClient1());
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            super.onPageFinished(view, url);
        }

    }
}
