/*
 * Shows a partner web page in a WebView with a loading dialog. onCreateView finds the WebView and
 * attaches a client. onStart creates and shows a fresh dialog and loads the page with JavaScript
 * enabled. The dialog is dismissed by whichever comes first: the client's onPageFinished or
 * onStop.
 */
package com.mivovo.automate_retail.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivovo.automate_retail.R;

public class MitraFragment extends Fragment {

    private WebView wvMitra;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mitra, container, false);

        wvMitra = view.findViewById(R.id.wvMitra);
        // Setting a WebViewClient keeps the page and its links inside this WebView instead of
        // handing them to a browser app.
        wvMitra.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The isShowing check avoids dismissing a dialog that onStop has already closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        wvMitra.getSettings().setJavaScriptEnabled(true);

        // Runs on every onStart, so returning to the screen reloads the page.
        wvMitra.loadUrl("https://www.retail-portal.example/partner.php");

    }

    @Override
    public void onStop() {
        super.onStop();

        // The dialog shown in onStart is closed when the screen stops; the next onStart shows a
        // new one.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
