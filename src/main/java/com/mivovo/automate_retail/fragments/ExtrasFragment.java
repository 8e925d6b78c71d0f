/*
 * Shows four tappable rows of extra features: two show a "coming soon" toast, one opens navigation
 * to work, and one opens a contact dialog. The contact dialog is built by
 * UserInterfaceUtils.createCustomDialog with this fragment as its IUserInterface and EVENT_MITRA
 * as the event id. The fragment then receives onDialogShown, where it attaches email and phone
 * click handlers to views inside the dialog. Both handlers launch an external app and then dismiss
 * the dialog.
 */
package com.mivovo.automate_retail.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.NavigateToWorkActivity;
import com.mivovo.automate_retail.util.IUserInterface;
import com.mivovo.automate_retail.util.UserInterfaceUtils;

public class ExtrasFragment extends Fragment implements View.OnClickListener, IUserInterface {

    RelativeLayout rlKnwNuggets, rlNews, rlMitra, rlNavigate;
    /**
     * Event id passed when opening the contact dialog and checked again in onDialogShown, so the
     * handlers attach only to that dialog.
     */
    private Integer EVENT_MITRA = 1;
    IUserInterface iUserInterface;

    public ExtrasFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extras, container, false);

        initializer(view);

        return view;
    }

    private void initializer(View view) {

        // The fragment passes itself as the dialog callback, which is how onDialogShown gets
        // called for dialogs opened from here.
        iUserInterface = this;

        rlKnwNuggets = view.findViewById(R.id.rl_knw_nuggets);
        rlNews = view.findViewById(R.id.rl_news);
        rlMitra = view.findViewById(R.id.rl_mitra);
        rlNavigate = view.findViewById(R.id.rl_navigate_to_work);

        rlKnwNuggets.setOnClickListener(this);
        rlNews.setOnClickListener(this);
        rlMitra.setOnClickListener(this);
        rlNavigate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_knw_nuggets: {
                UserInterfaceUtils.showToast(getActivity(), getString(R.string.msg_coming_soon));
                break;
            }

            case R.id.rl_news: {
                UserInterfaceUtils.showToast(getActivity(), getString(R.string.msg_coming_soon));
                break;
            }

            case R.id.rl_mitra: {
                // The inflated mitra layout becomes the dialog's content; its help_number and
                // help_email views are the ones wired up in onDialogShown.
                UserInterfaceUtils.createCustomDialog(getActivity(), getLayoutInflater().inflate(R.layout.mitra, null), true, "Reach Mitra Team at", iUserInterface, EVENT_MITRA);
                break;
            }

            case R.id.rl_navigate_to_work: {
                startActivity(new Intent(getActivity(), NavigateToWorkActivity.class));
                break;
            }
        }
    }

    @Override
    public void onDialogShown(final AlertDialog dialog, View view, int eventId) {
        if (eventId == EVENT_MITRA) {
            final TextView tvHelpNumber = view.findViewById(R.id.help_number);
            TextView tvHelpEmail = view.findViewById(R.id.help_email);

            tvHelpEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_SENDTO with a mailto URI limits the choice to email apps; the
                    // recipient comes from the helpdesk_mail string resource.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", getString(R.string.helpdesk_mail), null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                    dialog.dismiss();
                }
            });

            tvHelpNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String number = tvHelpNumber.getText().toString();
                    // Hyphens are stripped before building the tel URI. For example,
                    // "1800-123-456" becomes "1800123456".
                    number = number.replace("-", "");

                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call, so the user still confirms it.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(String.format("%s:%s", "tel", number)));
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
    }
}
