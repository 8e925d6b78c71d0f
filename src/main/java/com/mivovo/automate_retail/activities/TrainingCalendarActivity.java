/*
 * Only inflates the training calendar layout; beyond what AppCompatActivity provides, it has no
 * behavior of its own.
 */
package com.mivovo.automate_retail.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivovo.automate_retail.R;

public class TrainingCalendarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_calendar);
    }
}
