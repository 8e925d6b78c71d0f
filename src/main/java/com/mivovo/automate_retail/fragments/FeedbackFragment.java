/*
 * Sends the text typed into the feedback box as an email through a chooser of email apps, with a
 * fixed subject and the feedback as the body.
 */
package com.mivovo.automate_retail.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.util.UserInterfaceUtils;

public class FeedbackFragment extends Fragment implements View.OnClickListener{
    private EditText etFeedbackText;
    private ImageButton btnSendFeedback;
    private String feedbackText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view=inflater.inflate(R.layout.fragment_feedback,container,false);
        etFeedbackText=view.findViewById(R.id.etFeedbackText);
        btnSendFeedback=view.findViewById(R.id.btnSendFeedback);
        btnSendFeedback.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means input made only of whitespace is treated as empty.
        feedbackText=etFeedbackText.getText().toString().trim();
        // Empty feedback only shows a toast; no email intent is built.
        if (feedbackText.equalsIgnoreCase("")){
            UserInterfaceUtils.showToast(getActivity(),"Please Enter Feedback");
        }else {

            String subject = "Feedback On Automate";

            // A mailto URI with ACTION_SENDTO lets only email apps handle the intent, addressed to
            // a fixed support mailbox.
            Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", "support@feedback.example", null));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, feedbackText);
            startActivity(Intent.createChooser(intent, "Please select Gmail"));
        }
    }
}
