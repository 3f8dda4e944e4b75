/*
 * Checks that the four-player screen keeps each player's channel separate and hands one player to
 * the full-screen player. The test opens the screen from the app's four button, then picks
 * channels in players one and three. It leaves player two empty and expects its web view never to
 * load. Pressing full screen on player three must blank player one and start mWebView with that
 * player's link, name and position.
 */
package com.callaren.afghantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class FourChannelTest extends AppTestBase {

    @Test
    public void eachPlayerPlaysItsOwnPickAndOpensItFullScreen() throws Exception {
        startApp().findViewById(R.id.four).performClick();
        FourChannel four = start(nextStarted());
        View first = four.findViewById(R.id.player1);
        View third = four.findViewById(R.id.player3);

        // An empty query keeps the whole list, so row 0 is Tolo; the mixed-case "shAm" expects
        // matching to ignore case.
        pick(first, R.id.more, "", 0);
        pick(third, R.id.more, "shAm", 0);
        assertEquals("https://example.com/live/tolo", loaded(first, R.id.webView));
        assertEquals("Tolo TV", ((TextView) first.findViewById(R.id.txtName)).getText());
        assertEquals("https://example.com/live/shamshad", loaded(third, R.id.webView));
        assertEquals("Shamshad TV", ((TextView) third.findViewById(R.id.txtName)).getText());
        assertNull(loaded(four.findViewById(R.id.player2), R.id.webView));

        third.findViewById(R.id.full).performClick();
        // Player one was loaded before, so reading about:blank shows the other players are blanked
        // when one goes full screen.
        assertEquals("about:blank", loaded(first, R.id.webView));
        Intent player = nextStarted();
        assertEquals(mWebView.class.getName(), player.getComponent().getClassName());
        assertEquals("https://example.com/live/shamshad", player.getStringExtra("link"));
        assertEquals("Shamshad TV", player.getStringExtra("name"));
        assertEquals(3, player.getIntExtra("pos", -1));
    }
}
