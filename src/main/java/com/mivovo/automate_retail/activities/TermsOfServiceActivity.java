/*
 * Shows the terms of service page in a WebView with JavaScript and DOM storage enabled, behind a
 * modal progress dialog. The WebViewClient dismisses that dialog once the page finishes loading.
 */
package com.mivovo.automate_retail.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivovo.automate_retail.R;

public class TermsOfServiceActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    WebView wvTermsService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_service);

        wvTermsService = findViewById(R.id.wvTermsService);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Touches outside the dialog do not dismiss it, so it stays up until onPageFinished.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        wvTermsService.getSettings().setJavaScriptEnabled(true);
        wvTermsService.setFocusable(true);
        wvTermsService.setFocusableInTouchMode(true);
        wvTermsService.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes each opening fetch the page from the network rather than from the
        // cache.
        wvTermsService.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvTermsService.getSettings().setDomStorageEnabled(true);
        wvTermsService.getSettings().setDatabaseEnabled(true);
        wvTermsService.getSettings().setAppCacheEnabled(true);

        wvTermsService.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvTermsService.loadUrl("https://retail-app.example/policy.html");
        wvTermsService.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire more than once for one load, for example after a
                // redirect, so the dialog is only dismissed while it is still showing.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
