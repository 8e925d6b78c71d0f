package com.mivovo.automate_retail.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.adapter.FragmentAdapter;
import com.mivovo.automate_retail.fragments.ReportedSalesFragment;
import com.mivovo.automate_retail.fragments.SalesFragment;

/**
 * Two tabs: the sales form (SalesFragment) and the month's reported sales (ReportedSalesFragment).
 * The timeline's edit and delete buttons come here, which hands the sale to the right tab.
 */
public class ReportSalesNumbersActivity extends AppCompatActivity {

    private static final int TAB_SALES = 0;
    private static final int TAB_REPORTED = 1;

    ViewPager viewPager;
    FragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_sales_numbers);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.pager);
        adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new SalesFragment(), getString(R.string.sales_tab_report));
        adapter.addFragment(new ReportedSalesFragment(), getString(R.string.sales_tab_reported));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The reported tab was made with the pager, so it reloads to show a sale just reported.
                if (position == TAB_REPORTED) {
                    ((ReportedSalesFragment) adapter.getFragment(TAB_REPORTED)).update();
                }
            }
        });

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private Bundle saleBundle(Integer saleId) {
        Bundle bundle = new Bundle();
        bundle.putInt("sale_id", saleId);
        return bundle;
    }

    /** Asks to delete the sale, on the reported tab. */
    public void deleteSale(Integer saleId) {
        ((ReportedSalesFragment) adapter.getFragment(TAB_REPORTED)).deleteSaleData(saleBundle(saleId));
    }

    /** Opens the sale in the sales form, which loads it for an update. */
    public void editSale(Integer saleId) {
        viewPager.setCurrentItem(TAB_SALES);
        ((SalesFragment) adapter.getFragment(TAB_SALES)).getExistingSaleData(saleBundle(saleId));
    }

    /** After an update: back to the reported tab, reloaded. */
    public void editSaleSuccess() {
        viewPager.setCurrentItem(TAB_REPORTED);
        ((ReportedSalesFragment) adapter.getFragment(TAB_REPORTED)).update();
    }
}
