/*
 * Covers the full-screen player mWebView and the two-channel screen. Opening mWebView directly
 * must load its link with JavaScript on and record link, name and position through PrefUtility.
 * The two-channel tests pick channels through the search lists, check that the controls overlay
 * hides after a delay, and check that closing a slot hands the other slot's channel to mWebView. A
 * channel recorded by an earlier play must come back in the first slot when the two-channel screen
 * reopens.
 */
package com.callaren.afghantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class PlayerTest extends AppTestBase {

    /**
     * Goes through the main screen's two button and starts the activity from the intent that click
     * produced.
     */
    private TwoChannel openTwoChannel() throws Exception {
        startApp().findViewById(R.id.two).performClick();
        return start(nextStarted());
    }

    @Test
    public void playerLoadsItsLinkAndRecordsItAsTheLastPlayed() throws Exception {
        mWebView player = start(new Intent(app, mWebView.class)
                .putExtra("link", "https://example.com/live/rta").putExtra("name", "RTA").putExtra("pos", 6));
        assertEquals("https://example.com/live/rta", loaded(player.getWindow().getDecorView(), R.id.webView));
        assertTrue(player.webView.getSettings().getJavaScriptEnabled());
        assertEquals("RTA", ((TextView) player.findViewById(R.id.txtName)).getText());
        // gethisPref reads 1 after this single play.
        assertEquals(1, PrefUtility.gethisPref(app));
        assertEquals("https://example.com/live/rta", PrefUtility.getURLPref(app));
        assertEquals("RTA", PrefUtility.getURLnamePref(app));
        assertEquals(6, PrefUtility.getposPref(app));
    }

    @Test
    public void twoChannelPicksSearchesAndHandsThePlayerOver() throws Exception {
        View two = openTwoChannel().getWindow().getDecorView();
        assertEquals(null, loaded(two, R.id.webView1));

        pick(two, R.id.more1, "", 1);
        assertEquals("https://example.com/live/ariana", loaded(two, R.id.webView1));
        assertEquals("Ariana TV", ((TextView) two.findViewById(R.id.txt1)).getText());
        // Lets five seconds of queued work run, after which lay1 is expected hidden; tapping
        // mainlay1 brings it back.
        idle(5000);
        assertEquals(View.GONE, two.findViewById(R.id.lay1).getVisibility());
        two.findViewById(R.id.mainlay1).performClick();
        assertEquals(View.VISIBLE, two.findViewById(R.id.lay1).getVisibility());

        // "ARI" leaves only Ariana TV, so row 0 is that channel and the adapter holds one row.
        ListView narrowed = pick(two, R.id.more2, "ARI", 0);
        assertEquals(1, narrowed.getAdapter().getCount());
        assertEquals("https://example.com/live/ariana", loaded(two, R.id.webView2));
        pick(two, R.id.more2, "rta", 0);
        assertEquals("RTA", ((TextView) two.findViewById(R.id.txt2)).getText());

        // Closing slot one blanks it and opens the player for slot two's channel, RTA from the
        // last pick.
        two.findViewById(R.id.close1).performClick();
        assertEquals("about:blank", loaded(two, R.id.webView1));
        Intent player = nextStarted();
        assertEquals(mWebView.class.getName(), player.getComponent().getClassName());
        assertEquals("https://example.com/live/rta", player.getStringExtra("link"));
        assertEquals("RTA", player.getStringExtra("name"));
    }

    @Test
    public void secondPickerHidesItsListWhenNothingMatches() throws Exception {
        View two = openTwoChannel().getWindow().getDecorView();
        // No channel name contains "zzz", so the second picker's list is expected to be hidden,
        // not just empty.
        assertEquals(View.GONE, search(two, R.id.more2, "zzz").getVisibility());
    }

    @Test
    public void twoChannelBringsBackTheLastPlayedChannel() throws Exception {
        // Playing Lemar TV first stores it as the last played channel, so the first slot should
        // restore its link, name and position 5.
        start(new Intent(app, mWebView.class)
                .putExtra("link", "https://example.com/live/lemar").putExtra("name", "Lemar TV").putExtra("pos", 5));
        TwoChannel two = openTwoChannel();
        assertEquals("https://example.com/live/lemar", loaded(two.getWindow().getDecorView(), R.id.webView1));
        assertEquals("Lemar TV", ((TextView) two.findViewById(R.id.txt1)).getText());
        assertEquals(5, two.pos1);
    }
}
