/*
 * Full-screen notice shown when there is no network. Retry closes it only once a connection is
 * available, returning to the screen underneath; otherwise Retry shows a no-connection toast.
 */
package com.mivovo.automate_retail.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.util.NetworkUtil;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;

public class NoConnectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        Button btnRetry = findViewById(R.id.btn_retry);

        // Stores true under "RCF" each time this screen is created.
        SharedPreferencesHelper.addPref(this, "RCF", true);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNetworkAvailable(NoConnectionActivity.this)) {
                    finish();
                } else
                    UserInterfaceUtils.showToast(NoConnectionActivity.this, getResources().getString(R.string.no_connection));
            }
        });
    }
}
