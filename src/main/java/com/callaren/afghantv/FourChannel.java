/*
 * Shows four web players at once, each fed from the channel table that onCreate reads once into
 * mlist. Each cell's more button opens a picker dialog whose list is built from mlistFind, a field
 * that the search box replaces on each keystroke. A row click takes the channel at the same index
 * of mlistFind, so the shown list and the field must stay in step. The chosen channel is kept in
 * channels for full, which blanks all four players before handing the link, id, name and filter to
 * mWebView as extras. onDestroy blanks the players again.
 */
package com.callaren.afghantv;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Four players in a two-by-two grid, as TwoChannel has two: each picks its channel from the
 * channel list and can open it full screen in mWebView.
 */
public class FourChannel extends AppCompatActivity {

    /**
     * Layout ids of the four cells, in order. Index i here matches index i of webViews, captions
     * and channels, so player 2 means R.id.player3.
     */
    private final int[] players = {R.id.player1, R.id.player2, R.id.player3, R.id.player4};
    private final WebView[] webViews = new WebView[4];
    private final TextView[] captions = new TextView[4];
    /**
     * Null until a channel is picked for that player, and full returns early while it is null.
     */
    private final Model[] channels = new Model[4];
    private ArrayList<Model> mlist;
    /**
     * Shared by every picker: it is reset to the whole list when a picker opens, then replaced by
     * each search.
     */
    private ArrayList<Model> mlistFind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_four);
        mlist = new JCGSQLiteHelper(this).getAllChannel();

        for (int i = 0; i < players.length; i++) {
            // The click lambdas below can only capture a final copy of the loop index.
            final int player = i;
            View cell = findViewById(players[i]);
            // All four cells use the same child ids, so each lookup is scoped to its own cell.
            webViews[i] = cell.findViewById(R.id.webView);
            webViews[i].getSettings().setJavaScriptEnabled(true);
            webViews[i].getSettings().setDomStorageEnabled(true);
            webViews[i].setWebViewClient(new WebViewClient());
            captions[i] = cell.findViewById(R.id.txtName);
            cell.findViewById(R.id.more).setOnClickListener(v -> more(player));
            cell.findViewById(R.id.full).setOnClickListener(v -> full(player));
        }
    }

    /**
     * Opens the channel picker for one player; typing narrows the list by name.
     */
    private void more(int player) {
        Dialog dialog = new Dialog(this, R.style.DialogAnimation);
        dialog.setContentView(R.layout.dialog_singleoption_option);
        ListView listView = dialog.findViewById(R.id.listView);
        EditText search = dialog.findViewById(R.id.search);
        // Resetting to the full list makes the picker start unfiltered even after an earlier
        // search.
        mlistFind = mlist;
        showList(listView);
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is rebuilt on each keystroke, so later positions index into this new
                // list.
                mlistFind = TwoChannel.searchChannels(s.toString(), mlist);
                showList(listView);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener((parent, view, i, id) -> {
            // i is a position in the shown list, which showList built from mlistFind in the same
            // order. For example, after a search leaves two matches, i = 1 is the second match.
            channels[player] = mlistFind.get(i);
            captions[player].setText(channels[player].getName());
            webViews[player].loadUrl(channels[player].getLink());
            dialog.dismiss();
        });
        dialog.show();
    }

    private void showList(ListView listView) {
        ArrayList<String> names = new ArrayList<>();
        for (Model m : mlistFind) {
            names.add(m.getName());
        }
        // A fresh adapter is made on each call, with names in the same order as mlistFind.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.list_item, R.id.txtListItem, names));
    }

    /**
     * Blanks every player, so that no stream keeps playing behind the full-screen one, and opens
     * this player's channel in mWebView; a player with no channel yet has nothing to open.
     */
    private void full(int player) {
        Model channel = channels[player];
        if (channel == null) {
            return;
        }
        blankAll();
        Intent i = new Intent(getApplicationContext(), mWebView.class);
        i.putExtra("link", channel.getLink());
        // pos carries the channel id, not a list position, and mWebView stores it as the last
        // played position.
        i.putExtra("pos", channel.getId());
        i.putExtra("name", channel.getName());
        i.putExtra("filter", channel.getFilter());
        startActivity(i);
    }

    private void blankAll() {
        for (WebView webView : webViews) {
            // Players that were never given a channel load about:blank too.
            webView.loadUrl("about:blank");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops all four streams when the screen goes away.
        blankAll();
    }
}
