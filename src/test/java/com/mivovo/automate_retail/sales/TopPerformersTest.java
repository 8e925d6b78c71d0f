/*
 * Checks the top-performers screen and its filter screen. Each tab is found among the fragments by
 * its "MODE" argument, and its rows are read from the fragment's own list. Robolectric does not
 * launch the activity the screen starts for a result. So the test builds FilterActivity itself
 * from the captured intent, taps a row, and hands that activity's result code and intent back with
 * receiveResult. The other tests cover a failure that arrives after the screen is destroyed, and
 * the filter list's search before and after its load fails.
 */
package com.mivovo.automate_retail.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.FilterActivity;
import com.mivovo.automate_retail.activities.TopPerformersActivity;
import com.mivovo.automate_retail.fragments.TopPerformersFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import webservice.WebService;

/** Top performers by tab, filtered through the filter screen; the filter screen's lists and search. */
public class TopPerformersTest extends SalesHarness {

    /**
     * Scans the fragment manager for the TopPerformersFragment whose "MODE" argument matches. It
     * fails with the mode named, so a missing tab shows up clearly. Each such fragment is expected
     * to carry arguments.
     */
    private static Fragment tab(TopPerformersActivity activity, String mode) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TopPerformersFragment && mode.equals(fragment.getArguments().getString("MODE"))) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + mode);
    }

    /**
     * Reads the rows from the tab's own view, so the tab must have created its view already.
     */
    private static List<String> performers(Fragment tab) {
        return texts(tab.getView().findViewById(R.id.rv_top_performers));
    }

    /** Taps the row of the filter list that shows the name. */
    private static void choose(Activity filter, String name) {
        // The click goes to the filter_item child of the row, not to the row view itself.
        row(filter.findViewById(R.id.rv_filter), name).findViewById(R.id.filter_item).performClick();
    }

    @Test
    public void topPerformersFollowTheFilter() throws Exception {
        ravisSale();
        TopPerformersActivity activity = Robolectric.buildActivity(TopPerformersActivity.class).setup().get();
        awaitLaidOut(() -> performers(tab(activity, "FIS")).contains("Ravi Kumar"));
        // Besides the name, the FIS row shows rank "1st", the region and dealer text, and the
        // amount as a raw double.
        assertTrue(performers(tab(activity, "FIS")).containsAll(List.of("1st", "West, City Electronics FC Road", "18000.0")));

        // City tab, filter: Mumbai, where nobody sold anything yet.
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        activity.findViewById(R.id.btn_filter).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("City", started.intent.getStringExtra("MODE"));
        // FilterActivity is built by hand from the captured intent. Its "MODE" ("City") comes from
        // the tab selected above, at index 2.
        Activity filter = Robolectric.buildActivity(FilterActivity.class, started.intent).setup().get();
        awaitLaidOut(() -> texts(filter.findViewById(R.id.rv_filter)).contains("Mumbai"));
        choose(filter, "Mumbai");
        // Passes the filter's result code and intent back as the result for the same request
        // intent.
        shadowOf(activity).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        Fragment city = tab(activity, "City");
        ViewGroup chips = city.getView().findViewById(R.id.chips_holder);
        assertEquals(List.of("Mumbai  \u00D7"), texts(chips));
        // No sale was reported in the chosen city, so the city tab's list ends up empty.
        awaitLaidOut(() -> performers(city).isEmpty());

        // Closing the chip clears the filter.
        chips.getChildAt(0).performClick();
        // Clicking the chip clears the filter, so the tab reloads unfiltered and shows the sale
        // again.
        awaitLaidOut(() -> performers(city).contains("Ravi Kumar"));
        assertEquals(List.of("All  \u00D7"), texts(chips));
    }

    @Test
    public void aFailureAfterLeavingTheScreenIsIgnored() throws Exception {
        logIn("FIS201", "field201");
        ActivityController<TopPerformersActivity> screen = Robolectric.buildActivity(TopPerformersActivity.class).setup();
        // Layout runs first so the tabs' fragments exist before one is looked up.
        layOut();
        Fragment fis = tab(screen.get(), "FIS");
        screen.pause().stop().destroy();
        // There are no asserts: the test passes only if a failure delivered to the destroyed
        // screen's tab does not throw.
        answers(fis).notifyError("FetchTopPerformersReport", new VolleyError());
    }

    @Test
    public void filterListsSearchesAndReturnsThePick() {
        logIn("FIS201", "field201");
        Activity filter = Robolectric.buildActivity(FilterActivity.class, new Intent().putExtra("MODE", "Dealer")).setup().get();
        // Dealer mode lists two rows before any search.
        awaitLaidOut(() -> ((RecyclerView) filter.findViewById(R.id.rv_filter)).getChildCount() == 2);
        type(filter, R.id.et_search, "Harbour");
        // The search text narrows the list to the one matching dealer.
        awaitLaidOut(() -> ((RecyclerView) filter.findViewById(R.id.rv_filter)).getChildCount() == 1);
        choose(filter, "Harbour Digital");
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The pick is returned as the row's "id" and "name" extras; -1 would mean no id was set.
        assertEquals(2, shadowOf(filter).getResultIntent().getIntExtra("id", -1));
        assertEquals("Harbour Digital", shadowOf(filter).getResultIntent().getStringExtra("name"));

        Activity zones = Robolectric.buildActivity(FilterActivity.class, new Intent().putExtra("MODE", "Zone")).setup().get();
        awaitLaidOut(() -> texts(zones.findViewById(R.id.rv_filter)).containsAll(List.of("North", "South", "West", "East")));
    }

    @Test
    public void searchBeforeTheListOrAfterItFailedShowsNothing() throws Exception {
        logIn("FIS201", "field201");
        // The service has forgotten the sign-in, so the list request is answered with a FAILURE.
        WebService.reset();
        Activity filter = Robolectric.buildActivity(FilterActivity.class, new Intent().putExtra("MODE", "State")).setup().get();
        // The first search is typed before the answer arrives, and the second after the failure.
        // Neither has a list to filter, so no rows appear.
        type(filter, R.id.et_search, "Ma");
        awaitAnswer();
        type(filter, R.id.et_search, "Mah");
        assertEquals(0, ((RecyclerView) filter.findViewById(R.id.rv_filter)).getChildCount());
    }
}
