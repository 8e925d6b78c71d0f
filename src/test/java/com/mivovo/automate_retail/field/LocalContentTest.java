/*
 * Covers the screens that run on bundled content alone: knowledge nuggets, previous queries, the
 * training calendar and the feedback form. Each test builds its screen directly with Robolectric,
 * without signing in. Row checks go through firstRow, which forces layout so a ListView has child
 * views, and through assertReadMoreToggles, which checks that a row's web view folds, expands and
 * folds again.
 */
package com.mivovo.automate_retail.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;
import com.mivovo.automate_retail.activities.KnowledgeNuggetsActivity;
import com.mivovo.automate_retail.activities.TrainingCalendarActivity;
import com.mivovo.automate_retail.activities.ViewMyPreviousQueriesActivity;
import com.mivovo.automate_retail.activities.WeHearYouActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The screens with local content only, started by an intent as the manifest registers them. */
public class LocalContentTest extends AppHarness {

    @Test
    public void knowledgeNuggetsShowNewsThenProductsAndReadMore() {
        Activity screen = Robolectric.buildActivity(KnowledgeNuggetsActivity.class).setup().get();
        ListView news = screen.findViewById(R.id.lvNewsBulletine);
        // The news list is the one shown first, and its first row's product name is checked.
        View row = firstRow(news);
        assertEquals("Apple", text(row, R.id.tvViewProdNameNuggets));
        assertReadMoreToggles(row, R.id.viewKnowNuggetsNewsReadMore, R.id.viewKnowNuggetsNewsReadLess,
                R.id.wvViewProdNewsNuggets, 120);

        screen.findViewById(R.id.btnProductDetails).performClick();
        ListView products = screen.findViewById(R.id.lvProductDetails);
        assertEquals(View.GONE, news.getVisibility());
        // The products list holds seven entries once its button is pressed, and the news list is
        // hidden.
        assertEquals(7, products.getAdapter().getCount());
        row = firstRow(products);
        assertEquals("On 5", text(row, R.id.viewTVKnowNuggDetailsModelNo));
        assertReadMoreToggles(row, R.id.viewKnowNuggetsDetailsReadMore, R.id.viewKnowNuggetsDetailsReadLess,
                R.id.wvKnowNuggDetailsConfig, 160);

        screen.findViewById(R.id.btnProductDetails).performClick();
        // Pressing the product button a second time must not append the rows again, so the count
        // stays at 7.
        assertEquals("no second copy of the rows", 7, products.getAdapter().getCount());
        // The news button swaps visibility back: the news list is shown and the products list is
        // GONE.
        screen.findViewById(R.id.btnNewsBulletin).performClick();
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals(View.GONE, products.getVisibility());
    }

    @Test
    public void previousQueriesOfferReadMoreOnlyWhenAnswered() {
        Activity screen = Robolectric.buildActivity(ViewMyPreviousQueriesActivity.class).setup().get();
        ListView queries = screen.findViewById(R.id.lvPreviousQueries);
        View awaiting = firstRow(queries);
        assertEquals("How is Design and Build Quality?", text(awaiting, R.id.tvViewPreQueriesQueryName));
        // A query with no answer yet shows neither toggle. Both are INVISIBLE, which keeps their
        // layout space, rather than GONE.
        assertEquals(View.INVISIBLE, awaiting.findViewById(R.id.tvViewPreQueriesReadMore).getVisibility());
        assertEquals(View.INVISIBLE, awaiting.findViewById(R.id.tvViewPreQueriesReadLess).getVisibility());

        // The second row is an answered query, and its folded height is 140.
        View answered = queries.getChildAt(1);
        assertReadMoreToggles(answered, R.id.tvViewPreQueriesReadMore, R.id.tvViewPreQueriesReadLess,
                R.id.wvViewPreQueriesDescription, 140);
    }

    @Test
    public void trainingCalendarOpens() {
        Activity screen = Robolectric.buildActivity(TrainingCalendarActivity.class).setup().get();
        // The only check is that the content view has children, which shows the calendar layout
        // inflated without error.
        assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
    }

    @Test
    public void weHearYouChecksTypeAndTextThenThanksAndGoesHome() {
        Activity screen = Robolectric.buildActivity(WeHearYouActivity.class).setup().get();
        View submit = screen.findViewById(R.id.btnWHUSubmit);
        // Validation runs in order: feedback type first, then text. Each failed submit shows its
        // own toast and sends nothing.
        submit.performClick();
        assertEquals("Please select feedback type", toast());
        ((RadioButton) screen.findViewById(R.id.rbWHUComplaint)).setChecked(true);
        submit.performClick();
        assertEquals("Please enter feedback", toast());
        type(screen, R.id.etWHUFeedback, "The app is slow on mornings");
        submit.performClick();

        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Complaint is submitted successfully", shadowOf(thanks).getMessage().toString());
        // The dialog's positive button posts its work. Idling the main looper runs it before
        // checking that the home screen was started.
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        started(screen, HomeLeadingPageActivity.class);
    }

    private static View firstRow(ListView list) {
        // A ListView creates its child views only during layout, so getChildAt returns null until
        // layOut has run.
        layOut();
        assertTrue(list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** Read more opens the text to its full height, read less folds it back to the given height. */
    private static void assertReadMoreToggles(View row, int more, int less, int web, int foldedHeight) {
        // Before any click, the web view holds the fixed folded height given by the caller.
        assertEquals(foldedHeight, row.findViewById(web).getLayoutParams().height);
        row.findViewById(more).performClick();
        assertEquals(View.INVISIBLE, row.findViewById(more).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(less).getVisibility());
        // After read more, the height becomes WRAP_CONTENT so the full text shows, and the toggles
        // swap visibility.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.findViewById(web).getLayoutParams().height);
        row.findViewById(less).performClick();
        assertEquals(View.VISIBLE, row.findViewById(more).getVisibility());
        assertEquals(foldedHeight, row.findViewById(web).getLayoutParams().height);
    }
}
