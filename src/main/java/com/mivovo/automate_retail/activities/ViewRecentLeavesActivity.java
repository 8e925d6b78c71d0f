/*
 * Shows a fixed set of leave records in a ListView, one row per record. onCreate combines five
 * parallel string arrays, entry by entry, into LeaveFragmentPojo objects. LeaveFragmentAdapter
 * reads that list by position and binds each pojo's five fields into a row whose TextViews are
 * cached in a ViewHolder. Rows alternate between white and pale yellow.
 */
package com.mivovo.automate_retail.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.pojo.LeaveFragmentPojo;

import java.util.ArrayList;
import java.util.List;

public class ViewRecentLeavesActivity extends AppCompatActivity {

    //  ListView for viewing the data..
    private ListView lvLeaveReport;
    //  Adapter
    private LeaveFragmentAdapter leaveFragmentAdapter;
    //  List of Pojo class...
    private List<LeaveFragmentPojo> leaveFragmentPojoList;
    //  String Array holds the data that need to be bind in the list view..
    private String fromDateArray[] = {"05-Oct-17", "20-Apr-17", "15-Dec-17", "05-Oct-17", "20-Apr-17", "15-Dec-17", "15-Dec-17", "05-Oct-17", "20-Apr-17"};
    /**
     * Each array is read at the same index as fromDateArray, and all five hold nine entries. The
     * loop's bound is fromDateArray's length, so an array shorter than it would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String toDateArray[] = {"08-Oct-17", "22-Apr-17", "17-Dec-17", "08-Oct-17", "22-Apr-17", "17-Dec-17", "08-Oct-17", "22-Apr-17", "17-Dec-17"};
    private String appliedOnArray[] = {"30-Sep-17", "15-Apr-17", "10-Dec-17", "30-Sep-17", "15-Apr-17", "10-Dec-17", "30-Sep-17", "15-Apr-17", "10-Dec-17"};
    private String statusArray[] = {"Pending", "Approved", "Approved", "Pending", "Approved", "Approved", "Pending", "Approved", "Approved"};
    private String approverArray[] = {"XXX YYY", "XXX YYY", "XXX YYY", "XXX YYY", "XXX YYY", "XXX YYY", "XXX YYY", "XXX YYY", "XXX YYY"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_recent_leaves);
        //  Toolbar...
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //  Back Button...
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //findById
        lvLeaveReport = findViewById(R.id.lvLeaveReport);

        //  For showing the data in list...
        leaveFragmentPojoList = new ArrayList<>();

        //  For loops to add the dummy data into the list...
        for (int i = 0; i < fromDateArray.length; i++)
            leaveFragmentPojoList.add(new LeaveFragmentPojo(fromDateArray[i], toDateArray[i], appliedOnArray[i], statusArray[i], approverArray[i]));

        //  Show data in list view..
        leaveFragmentAdapter = new LeaveFragmentAdapter();
        // The list is filled before the adapter is set. The adapter reads leaveFragmentPojoList
        // directly, so a later change to the list would need notifyDataSetChanged before it shows.
        lvLeaveReport.setAdapter(leaveFragmentAdapter);

    }

    //  ViewHolder Class..
    private static class ViewHolder {
        private View view;
        private TextView tvFromDate, tvToDate, tvAppliedOn, tvStatus, tvApprover;

        /**
         * Looks up the five row TextViews once for each inflated row. getView stores the holder as
         * the row's tag, so recycled rows skip these lookups.
         */
        private ViewHolder(View view) {
            this.view = view;
            tvFromDate = view.findViewById(R.id.tvFromDate);
            tvToDate = view.findViewById(R.id.tvToDate);
            tvAppliedOn = view.findViewById(R.id.tvAppliedOn);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvApprover = view.findViewById(R.id.tvApprover);
        }
    }
    //  End Of ViewHolder Class..

    //  Adapter For ListView Data..
    private class LeaveFragmentAdapter extends BaseAdapter {

        //  Constructor
        public LeaveFragmentAdapter() {
        }

        @Override
        public int getCount() {
            // Count and items come straight from leaveFragmentPojoList, so each position matches
            // the same index in the arrays.
            return leaveFragmentPojoList.size();
        }

        @Override
        public LeaveFragmentPojo getItem(int position) {
            return leaveFragmentPojoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because the rows carry no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //  Holder
            ViewHolder viewHolder;
            //  Reuse the row view when possible
            if (convertView == null) {
                // A new row is inflated only when the ListView has none to recycle, using the
                // application context and no parent.
                convertView = View.inflate(getApplicationContext(), R.layout.list_view_leave_fragment, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder)convertView.getTag();

            //  set data into ViewHolder
            LeaveFragmentPojo lfp = getItem(position);

            // Every field and the background are set on each call, because a recycled row still
            // carries the text and colour of its previous record. Odd positions such as 1 and 3
            // get rgb(255, 255, 190) and even ones such as 0 and 2 get white, so both colour
            // branches are needed.
            viewHolder.tvFromDate.setText(lfp.getPojoFromDate());
            viewHolder.tvToDate.setText(lfp.getPojoTodate());
            viewHolder.tvAppliedOn.setText(lfp.getPojoAppliedOn());
            viewHolder.tvStatus.setText(lfp.getPojoStatus());
            viewHolder.tvApprover.setText(lfp.getPojoApprover());

            //  Alternate Row Colour...
            if (position % 2 == 1)
                convertView.setBackgroundColor(Color.rgb(255, 255, 190));
            else
                convertView.setBackgroundColor(Color.WHITE);

            return convertView;
        }
    }
    //  End Of Adapter...
}
