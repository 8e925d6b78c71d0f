/*
 * Collects feedback of a chosen type from a radio group and a text box. When both are given, it
 * confirms in a dialog whose OK button opens HomeLeadingPageActivity. Only the submit button has a
 * listener, and all checks run in onClick.
 */
package com.mivovo.automate_retail.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.util.UserInterfaceUtils;

public class WeHearYouActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnWHUSubmit;
    private EditText etWHUFeedback;
    private RadioGroup rgWHUMFeedback;
    private String enteredFeedback;
    /**
     * Set from the group on every click; -1 means no option is checked.
     */
    private int selectedOptionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_hear_you);

        //  Toolbar...
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //  Findviews
        rgWHUMFeedback = findViewById(R.id.rgWHUMFeedback);
        etWHUFeedback = findViewById(R.id.etWHUFeedback);
        btnWHUSubmit = findViewById(R.id.btnWHUSubmit);

        btnWHUSubmit.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        //  Get the checked radio button id from the radio group
        selectedOptionId = rgWHUMFeedback.getCheckedRadioButtonId();
        enteredFeedback = etWHUFeedback.getText().toString();

        //  Find the radio button by its id....
        RadioButton rb = rgWHUMFeedback.findViewById(selectedOptionId);

        // The option is checked first, so when both inputs are missing the user sees only the
        // feedback-type message.
        if (selectedOptionId == -1) {
            UserInterfaceUtils.showToast(this, "Please select feedback type");
        } else if (!enteredFeedback.equals("") && enteredFeedback.length() != 0) {
            // The dialog message names the checked option by its label text.
            feedbackSuccessMsg("Success", rb.getText() + " is submitted successfully");
        } else
            UserInterfaceUtils.showToast(this, "Please enter feedback");

    }

    /**
     * Builds and shows a framework AlertDialog with a single OK button, using the given title and
     * message as they are.
     */
    private void feedbackSuccessMsg(String title, String alertMessege) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(WeHearYouActivity.this);

        // Setting Dialog Title
        alertDialog.setTitle(title);
        alertDialog.setMessage(alertMessege);

        // On pressing OK, go back to the home page
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before HomeLeadingPageActivity is started.
                dialog.dismiss();
                Intent intent = new Intent(WeHearYouActivity.this, HomeLeadingPageActivity.class);
                startActivity(intent);
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
}
