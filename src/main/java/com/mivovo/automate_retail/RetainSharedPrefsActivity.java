/*
 * An activity that calls finish() straight after super.onCreate, so it shows no screen.
 */
package com.mivovo.automate_retail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RetainSharedPrefsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finish();

    }
}
