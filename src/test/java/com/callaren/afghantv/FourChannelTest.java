package com.callaren.afghantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FourChannelTest extends AppTestBase {

    private static void pick(View player, String search, int position) {
        player.findViewById(R.id.more).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.search)).setText(search);
        ((ListView) picker.findViewById(R.id.listView)).performItemClick(null, position, position);
    }

    private static String loaded(View player) {
        return shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void eachPlayerPlaysItsOwnPickAndOpensItFullScreen() throws Exception {
        startApp().findViewById(R.id.four).performClick();
        FourChannel four = start(nextStarted());
        View first = four.findViewById(R.id.player1);
        View third = four.findViewById(R.id.player3);

        pick(first, "", 0);
        pick(third, "shAm", 0);
        assertEquals("https://example.com/live/tolo", loaded(first));
        assertEquals("Tolo TV", ((TextView) first.findViewById(R.id.txtName)).getText());
        assertEquals("https://example.com/live/shamshad", loaded(third));
        assertEquals("Shamshad TV", ((TextView) third.findViewById(R.id.txtName)).getText());
        assertNull(loaded(four.findViewById(R.id.player2)));

        third.findViewById(R.id.full).performClick();
        assertEquals("about:blank", loaded(first));
        Intent player = nextStarted();
        assertEquals(mWebView.class.getName(), player.getComponent().getClassName());
        assertEquals("https://example.com/live/shamshad", player.getStringExtra("link"));
        assertEquals("Shamshad TV", player.getStringExtra("name"));
        assertEquals(3, player.getIntExtra("pos", -1));
    }
}
