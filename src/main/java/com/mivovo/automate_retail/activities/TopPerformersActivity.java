/*
 * Shows top-performer rankings in five swipeable tabs, FIS, Dealer, City, State and Zone, each a
 * TopPerformersFragment told its mode through a MODE argument. The filter button opens
 * FilterActivity for the selected tab and passes it that mode. The id and name that FilterActivity
 * returns go to the fragment of whichever tab is selected when the result arrives.
 */
package com.mivovo.automate_retail.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.adapter.FragmentAdapter;
import com.mivovo.automate_retail.fragments.TopPerformersFragment;

public class TopPerformersActivity extends AppCompatActivity implements View.OnClickListener {

    TabLayout tabLayout;
    FragmentAdapter fragmentAdapter;
    ImageButton btnFilter;
    private Integer RQST_CODE_FILTER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_performers);
        initializer();
    }

    private void initializer() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is the toolbar set on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager viewPager = findViewById(R.id.pager);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.addFragment(getTopPerformersFragment("FIS"), "FIS");
        fragmentAdapter.addFragment(getTopPerformersFragment("Dealer"), "Dealer");
        fragmentAdapter.addFragment(getTopPerformersFragment("City"), "City");
        fragmentAdapter.addFragment(getTopPerformersFragment("State"), "State");
        fragmentAdapter.addFragment(getTopPerformersFragment("Zone"), "Zone");
        viewPager.setAdapter(fragmentAdapter);
        // Keeping count - 1 pages offscreen holds every tab alive: with five fragments the limit
        // is 4, so switching tabs does not recreate them; a single fragment still gets the minimum
        // limit of 1.
        viewPager.setOffscreenPageLimit(fragmentAdapter.getCount() > 1 ? fragmentAdapter.getCount() - 1 : 1);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        btnFilter = findViewById(R.id.btn_filter);
        btnFilter.setOnClickListener(this);
    }

    /**
     * The mode travels in the fragment's arguments bundle, which is also where onClick and
     * onActivityResult read it back.
     */
    private Fragment getTopPerformersFragment(String mode) {
        Fragment frag = new TopPerformersFragment();
        Bundle args = new Bundle();
        args.putString("MODE", mode);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter:
                Fragment selectedFragment = fragmentAdapter.getFragment(tabLayout.getSelectedTabPosition());
                Intent intent = new Intent(this, FilterActivity.class);
                intent.putExtra("MODE",selectedFragment.getArguments().getString("MODE"));
                startActivityForResult(intent, RQST_CODE_FILTER);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RQST_CODE_FILTER && resultCode == RESULT_OK) {
            TopPerformersFragment selectedFragment = (TopPerformersFragment) fragmentAdapter.getFragment(tabLayout.getSelectedTabPosition());
            // A missing id extra comes back as -1.
            Integer filterId = data.getIntExtra("id", -1);
            String filterName = data.getStringExtra("name");
            String mode= selectedFragment.getArguments().getString("MODE");
            // The fragment reloads with the chosen filter id and name for its own mode.
            selectedFragment.updateFragment(filterId,filterName,mode);
        }
    }
}
