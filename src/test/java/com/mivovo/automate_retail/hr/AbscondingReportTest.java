/*
 * Drives the team leader's absconding report, opened from the home's btnAbsconding tile. A team
 * member is picked through the name field's single suggestion, then a date and a remark are set.
 * The tests check the accepted report, the refusal of a repeat, and the form's field errors in the
 * order submit raises them.
 */
package com.mivovo.automate_retail.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mivovo.automate_retail.AppHarness;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.AbscondingReportActivity;
import com.mivovo.automate_retail.activities.HomeLeadingPageActivity;

import org.junit.Test;

public class AbscondingReportTest extends AppHarness {

    /** Types the first letters of a team member's name and picks the one suggestion, as a user would. */
    private static void pickEmployee(AbscondingReportActivity screen, String letters, String empCode) {
        AutoCompleteTextView name = screen.findViewById(R.id.autoCompleteTextView);
        name.setText(letters);
        awaitAnswer();
        ListAdapter suggestions = name.getAdapter();
        // Exactly one match is required, so the letters must narrow the team to a single member.
        assertEquals(1, suggestions.getCount());
        // The row is inflated into a throwaway FrameLayout parent so its code and name can be read
        // as the dropdown would show them.
        View row = suggestions.getView(0, null, new FrameLayout(screen));
        assertEquals(empCode, ((TextView) row.findViewById(R.id.txt_emp_id)).getText().toString());
        // Picking puts the name in the field (a new search) and hands the row to the listener.
        name.setText(((TextView) row.findViewById(R.id.tvCustomer)).getText());
        // Setting the text before calling the listener matters: typing drops a pick (see
        // abscondingReportChecks), so the reverse order would clear the selection just made. The
        // listener gets a null parent, so it may only use the row.
        name.getOnItemClickListener().onItemClick(null, row, 0, 0);
        // Waits for the search that the setText above started.
        awaitAnswer();
    }

    private static CharSequence error(AbscondingReportActivity screen, int layoutId) {
        return ((TextInputLayout) screen.findViewById(layoutId)).getError();
    }

    @Test
    public void reportAnAbscondingTeamMember() {
        logIn("TL101", "lead101");
        HomeLeadingPageActivity home = home().get();
        AbscondingReportActivity screen = open(home, R.id.btnAbsconding, AbscondingReportActivity.class);
        assertEquals("City Electronics", text(screen, R.id.tvDealerNameId));
        pickEmployee(screen, "Rav", "FIS201");
        // Two days back; the repeat below uses one day back, so the refusal is tied to the person,
        // not the date.
        pickDate(screen, R.id.tvAbscondingDate, -2);
        type(screen, R.id.etRemarkAbsconding, "Not seen at the store");
        screen.findViewById(R.id.btnSubmitAbscondReport).performClick();
        awaitAnswer();
        assertEquals("Absconding reported", toast());
        assertTrue(screen.isFinishing());

        // Kept: a second report of the same person is refused.
        AbscondingReportActivity again = open(home, R.id.btnAbsconding, AbscondingReportActivity.class);
        // Searching by the code instead of the name still yields the one suggestion for FIS201.
        pickEmployee(again, "FIS201", "FIS201");
        pickDate(again, R.id.tvAbscondingDate, -1);
        again.findViewById(R.id.btnSubmitAbscondReport).performClick();
        awaitAnswer();
        assertEquals("This employee has already been reported", toast());
        // A refused report leaves the screen open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void abscondingReportChecks() {
        logIn("TL101", "lead101");
        AbscondingReportActivity screen = open(home().get(), R.id.btnAbsconding, AbscondingReportActivity.class);
        // No wait follows these clicks, because the errors are set on the form before any request
        // is made.
        screen.findViewById(R.id.btnSubmitAbscondReport).performClick();
        assertEquals("Please select name of abscondee", error(screen, R.id.til_name_of_abscondee).toString());

        pickEmployee(screen, "Sun", "FIS203");
        screen.findViewById(R.id.btnSubmitAbscondReport).performClick();
        // The name now passes, so the next unmet check, the date, reports its error.
        assertEquals("Please select date", error(screen, R.id.til_absconded_on).toString());

        // Typing again drops the pick until a suggestion is chosen.
        ((AutoCompleteTextView) screen.findViewById(R.id.autoCompleteTextView)).setText("Sunil P");
        awaitAnswer();
        pickDate(screen, R.id.tvAbscondingDate, -1);
        screen.findViewById(R.id.btnSubmitAbscondReport).performClick();
        // The name error returns even with a date set, because retyping cleared the earlier pick.
        assertEquals("Please select name of abscondee", error(screen, R.id.til_name_of_abscondee).toString());
    }
}
