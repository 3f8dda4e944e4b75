/*
 * Checks the channel grid against the bundled database. It covers cell layout, VPN badges, hearts
 * that write the fave column, search, autocomplete, opening the player and the favourites screen.
 * Each grid position matches the channel id one higher, as the asserts show: position 1 is id 2
 * and position 2 is id 3. A test that taps a cell therefore reads id position + 1 back with
 * faveInDatabase. State carries between steps through the database and the activity, so the order
 * of steps inside a test matters.
 */
package com.callaren.afghantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ChannelDatabaseTest extends AppTestBase {

    private static View cell(RecyclerView grid, int position) {
        return grid.getChildAt(position);
    }

    private static int heart(View cell) {
        // Reads which drawable resource the heart was inflated from, so fave1 and fave2 can be
        // told apart.
        return shadowOf(((ImageView) cell.findViewById(R.id.imgListItem)).getDrawable()).getCreatedFromResId();
    }

    /** Each shown cell has the VPN badge exactly when its own channel is filtered. */
    private void assertBadges(RecyclerView grid) {
        // Channels come in id order, the same order the grid uses, so an adapter position indexes
        // this list directly.
        List<Model> channels = new JCGSQLiteHelper(app).getAllChannel();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View badge = cell(grid, i).findViewById(R.id.filter);
            // Uses the adapter position rather than the child index, because after scrolling the
            // first child is no longer channel 0.
            if (channels.get(grid.getChildAdapterPosition(cell(grid, i))).getFilter() == 1) {
                assertEquals(R.drawable.vpn_btn, shadowOf(badge.getBackground()).getCreatedFromResId());
            } else {
                assertNull(badge.getBackground());
            }
        }
    }

    @Test
    public void gridShowsVpnBadgeWhereFilteredAndEmptyHearts() throws Exception {
        RecyclerView grid = grid(startApp());
        // With two columns, the six channels fill three rows.
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(6, grid.getChildCount());
        assertBadges(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(R.drawable.fave2, heart(cell(grid, i)));
        }
    }

    @Test
    public void scrolledGridCellsKeepNoBadgeFromAnEarlierChannel() throws Exception {
        RecyclerView grid = grid(startApp());
        // Shrinking the grid to one row pushes most cells outside it, so scrolling recycles their
        // holders. Six half-row steps ask for three rows, more than can scroll, so the grid
        // reaches its end.
        int row = grid.getChildAt(0).getHeight();
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(row, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, grid.getWidth(), row);
        for (int i = 0; i < 6; i++) {
            grid.scrollBy(0, row / 2);
            assertBadges(grid);
        }
    }

    @Test
    public void heartInMainGridTogglesThatChannelsRow() throws Exception {
        // Position 2 is the channel with id 3, the row read back below.
        View shamshad = cell(grid(startApp()), 2);
        shamshad.findViewById(R.id.imgListItem).performClick();
        // One click writes 1 to the fave column and a second writes 0. Each click also swaps the
        // drawable and the toast.
        assertEquals(1, faveInDatabase(3));
        assertEquals(R.drawable.fave1, heart(shamshad));
        assertEquals("به علاقه مندی ها اضافه شد...", ShadowToast.getTextOfLatestToast());

        shamshad.findViewById(R.id.imgListItem).performClick();
        assertEquals(0, faveInDatabase(3));
        assertEquals("از علاقه مندی ها حذف شد...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartInSearchResultsMarksTheResultsOwnRow() throws Exception {
        MenuActivity menu = startApp();
        ((EditText) menu.findViewById(R.id.search)).setText("lemar");
        // layout is needed after the text change so the results list has children to click.
        RecyclerView results = layout(menu).listView;
        cell(results, 0).findViewById(R.id.imgListItem).performClick();
        // The only match sits at position 0 but has id 5. Id 1, which is at position 0 of the full
        // grid, must stay 0, so the click marks the match itself.
        assertEquals(1, faveInDatabase(5));
        assertEquals(0, faveInDatabase(1));
    }

    @Test
    public void searchIgnoresCaseAndHidesTheGridWithoutMatches() throws Exception {
        MenuActivity menu = startApp();
        EditText search = menu.findViewById(R.id.search);
        RecyclerView results = menu.listView;
        search.setText("tv");
        layout(menu);
        assertEquals(View.VISIBLE, results.getVisibility());
        // Five of the six names match tv regardless of case.
        assertEquals(5, results.getChildCount());
        for (String name : names(results)) {
            assertTrue(name.toUpperCase().contains("TV"));
        }
        // No match hides the list, and clearing the box also leaves it hidden rather than showing
        // every channel.
        search.setText("zzz");
        assertEquals(View.GONE, results.getVisibility());
        search.setText("tv");
        search.setText("");
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void autocompleteSuggestsAfterOneLetterAndItsPickOpensThePlayer() throws Exception {
        MenuActivity menu = startApp();
        AutoCompleteTextView actv = menu.findViewById(R.id.autoCompleteTextView);
        actv.setText("s");
        // The suggestion filter runs off the main thread. The loop sleeps and drains the looper up
        // to 50 times, about one second, until exactly one suggestion remains.
        for (int i = 0; i < 50 && actv.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals("Shamshad TV", actv.getAdapter().getItem(0));
        // The listener is called directly, with no view, as a tap on the first suggestion would
        // call it.
        actv.getOnItemClickListener().onItemClick(null, null, 0, 0);

        Intent player = nextStarted();
        assertEquals(mWebView.class.getName(), player.getComponent().getClassName());
        assertEquals("https://example.com/live/shamshad", player.getStringExtra("link"));
        assertEquals("Shamshad TV", player.getStringExtra("name"));
        assertEquals(3, player.getIntExtra("pos", -1));
        // This channel is unfiltered, so its filter extra is 0, while the next test's channel
        // carries 1.
        assertEquals(0, player.getIntExtra("filter", -1));
    }

    @Test
    public void tappingAChannelOpensThePlayerAndTriesAnInterstitial() throws Exception {
        cell(grid(startApp()), 1).findViewById(R.id.lay).performClick();
        Intent player = nextStarted();
        assertEquals(mWebView.class.getName(), player.getComponent().getClassName());
        assertEquals("Ariana TV", player.getStringExtra("name"));
        assertEquals(2, player.getIntExtra("pos", -1));
        assertEquals(1, player.getIntExtra("filter", -1));
        // Besides starting the player, a tap logs displayAppList first under the Pandora tag.
        assertEquals("displayAppList", ShadowLog.getLogsForTag("Pandora").get(0).msg);
    }

    @Test
    public void favouritesScreenShowsOnlyFavouritesAndUnheartingRemovesOne() throws Exception {
        MenuActivity menu = startApp();
        // Positions 1 and 3 are ids 2 and 4, which the last asserts read back.
        cell(grid(menu), 1).findViewById(R.id.imgListItem).performClick();
        cell(grid(menu), 3).findViewById(R.id.imgListItem).performClick();
        menu.findViewById(R.id.like).performClick();
        // Clicking like only records an intent, so the favourites screen is started from that
        // intent here.
        FavListActivity favourites = start(nextStarted());

        RecyclerView list = favourites.findViewById(R.id.listView);
        assertEquals(2, list.getChildCount());
        assertEquals("Ariana TV", ((TextView) cell(list, 0).findViewById(R.id.txtListItem)).getText());
        cell(list, 0).findViewById(R.id.imgListItem).performClick();
        // A fresh layout pass drops the removed row's view before the children are counted.
        layout(favourites);
        assertEquals(1, list.getChildCount());
        assertEquals("1TV", ((TextView) cell(list, 0).findViewById(R.id.txtListItem)).getText());
        assertEquals(0, faveInDatabase(2));
        assertEquals(1, faveInDatabase(4));
    }

    @Test
    public void favouritesScreenWithoutFavouritesSaysSo() throws Exception {
        startApp().findViewById(R.id.like).performClick();
        FavListActivity favourites = start(nextStarted());
        assertEquals("هیچ علاقه مندی وجود ندارد...", ShadowToast.getTextOfLatestToast());
        // With no favourites, the list never gets an adapter.
        assertNull(((RecyclerView) favourites.findViewById(R.id.listView)).getAdapter());
        favourites.findViewById(R.id.back).performClick();
        assertTrue(favourites.isFinishing());
    }
}
