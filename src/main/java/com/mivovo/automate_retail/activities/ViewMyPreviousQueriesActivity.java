/*
 * Lists previously posted product queries from five fixed, parallel string arrays, each query with
 * its answer rendered in a WebView. onCreate zips the arrays by index into ViewMyPrevQueriesPojo
 * items, and the inner BaseAdapter binds them to recycled rows through a ViewHolder kept in each
 * row's tag. Answered queries show a clipped description with Read more and Read less toggles that
 * resize the WebView. Unanswered ones, whose text starts with Awaiting, show the full text and no
 * toggle. The expanded state lives only in the row's views, so every bind starts collapsed again.
 */
package com.mivovo.automate_retail.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.pojo.ViewMyPrevQueriesPojo;

import java.util.ArrayList;
import java.util.List;

public class ViewMyPreviousQueriesActivity extends AppCompatActivity {

    ListView lvPreviousQueries;
    private List<ViewMyPrevQueriesPojo> viewMyPrevQueriesPojoList;
    private ViewMyPreviousQueriesAdapter viewMyPreviousQueriesAdapter;

    /**
     * Entries at the same index across the five arrays form one query, so every array needs at
     * least as many entries as dateArray, which sets the count.
     */
    private String[] dateArray = {
            "10-Aug-17", "20-Apr-17",
            "15-Jan-17", "20-Apr-17",
            "15-Jan-17"
    };

    private String[] postedByArray = {
            "Demo User", "Demo User",
            "Demo User", "Demo User",
            "Demo User"
    };

    private String[] productNamesArray = {
            "TopPerformersPojo", "TopPerformersPojo",
            "TopPerformersPojo", "TopPerformersPojo",
            "TopPerformersPojo"
    };

    private String[] queriesArray = {
            "How is Design and Build Quality?",
            "What is Flight mode in Samsung Galaxy Smartphones ?",
            "When the device heats up during use ?",
            "When the device heats up while charging the battery ?",
            "When the device heats up during use ?"
    };

    private String[] queriesDescriptionArray = {
            "Awaiting response....",
            "While charging, the Device and the charger may become hot. During wireless charging or fast charging, the device may feel hotter to the touch. This does not affect the device lifespan or performance.",
            "When you use features or apps that require more power or use them for extended periods, your device may temporarily Heat up due to increased battery consumption. Close any running apps and do not use the device.",
            "Awaiting response....",
            "We tend to open Applications or other tasks and it runs in the background even after we close it. So, here we will know how to see the task that were opened recently with minimum fuss.Swipe from Right to left."
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_my_previous_queries);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewMyPrevQueriesPojoList = new ArrayList<>();
        // dateArray.length drives the loop; with five entries in each array, this yields five
        // items.
        for (int i = 0; i < dateArray.length; i++) {
            viewMyPrevQueriesPojoList.add(
                    new ViewMyPrevQueriesPojo(dateArray[i], postedByArray[i], productNamesArray[i], queriesArray[i], queriesDescriptionArray[i])
            );
        }
        // getCount reads the list built just above, so the adapter is attached only after that
        // list is filled.
        viewMyPreviousQueriesAdapter = new ViewMyPreviousQueriesAdapter();
        lvPreviousQueries = findViewById(R.id.lvPreviousQueries);
        lvPreviousQueries.setAdapter(viewMyPreviousQueriesAdapter);
    }

    /**
     * Caches a row's child views so that getView looks them up once per inflated row rather than
     * on every bind.
     */
    private static class ViewHolder {

        private View view;
        private TextView viewPreQueriesDates;
        private TextView viewPreQueriesPosted;
        private TextView viewPreQuerieeProdName;
        private TextView tvViewPreQueriesQueryName;
        private WebView wvViewPreQueriesDescription;
        private TextView tvViewPreQueriesReadMore;
        private TextView tvViewPreQueriesReadLess;

        /**
         * Each lookup expects the list_view_view_my_prev_queries layout; an id missing from it
         * leaves that field null.
         */
        private ViewHolder(View view) {
            this.view = view;

            viewPreQueriesDates = view.findViewById(R.id.viewPreQueriesDates);
            viewPreQueriesPosted = view.findViewById(R.id.viewPreQueriesPosted);
            viewPreQuerieeProdName = view.findViewById(R.id.viewPreQuerieeProdName);
            tvViewPreQueriesQueryName = view.findViewById(R.id.tvViewPreQueriesQueryName);
            wvViewPreQueriesDescription = view.findViewById(R.id.wvViewPreQueriesDescription);
            tvViewPreQueriesReadMore = view.findViewById(R.id.tvViewPreQueriesReadMore);
            tvViewPreQueriesReadLess=view.findViewById(R.id.tvViewPreQueriesReadLess);
        }
    }

    private class ViewMyPreviousQueriesAdapter extends BaseAdapter {

        public ViewMyPreviousQueriesAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return viewMyPrevQueriesPojoList.size();
        }

        @Override
        public ViewMyPrevQueriesPojo getItem(int position) {
            return viewMyPrevQueriesPojoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because the list is never changed after onCreate.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holderView;
            // A new row is inflated only when the ListView has no recycled one to offer; a
            // recycled row brings its ViewHolder back through the tag.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.list_view_view_my_prev_queries, null);
                holderView = new ViewHolder(convertView);
                convertView.setTag(holderView);
            } else {
                holderView = (ViewHolder) convertView.getTag();
            }
            ViewMyPrevQueriesPojo item = getItem(position);

            // Both branches set the toggles and the WebView height explicitly, since a recycled
            // row otherwise keeps the previous item's layout; unanswered text is recognized only
            // by the Awaiting prefix.
            if (item.getPojoPrevQueriesQueryDescription().startsWith("Awaiting")) {
                holderView.tvViewPreQueriesReadMore.setVisibility(View.INVISIBLE);
                // A recycled answered row may have been expanded: back to the layout's state.
                holderView.tvViewPreQueriesReadLess.setVisibility(View.INVISIBLE);
                holderView.wvViewPreQueriesDescription.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            } else {
                holderView.tvViewPreQueriesReadLess.setVisibility(View.INVISIBLE);
                holderView.tvViewPreQueriesReadMore.setVisibility(View.VISIBLE);
                // Collapsed answered rows clip the description at this height, so a longer answer
                // needs Read more to show in full.
                holderView.wvViewPreQueriesDescription.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 140));//In pixels
            }

            holderView.viewPreQueriesDates.setText(item.getPojoPrevQueriesDate());
            holderView.viewPreQueriesPosted.setText(item.getPojoPrevQueriesPostedBy());
            holderView.viewPreQuerieeProdName.setText(item.getPojoPrevQueriesProdName());
            holderView.tvViewPreQueriesQueryName.setText(item.getPojoPrevQueriesQueryName());
            // The description is wrapped in a justified paragraph and loaded as HTML, so its text
            // is interpreted as markup.
            holderView.wvViewPreQueriesDescription.loadData("<p style=\"text-align: justify\">" + item.getPojoPrevQueriesQueryDescription() + "</p>", "text/html", "utf-8");
            holderView.wvViewPreQueriesDescription.setVerticalScrollBarEnabled(false);
            // Listeners are replaced on every bind so that they act on this row's holder;
            // expanding swaps the toggles and lets the WebView wrap its content.
            holderView.tvViewPreQueriesReadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holderView.tvViewPreQueriesReadMore.setVisibility(View.INVISIBLE);
                    holderView.tvViewPreQueriesReadLess.setVisibility(View.VISIBLE);
                    holderView.wvViewPreQueriesDescription.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                }
            });
            // Collapsing reverses that: it shows Read more again and restores the 140-pixel height
            // used for answered rows.
            holderView.tvViewPreQueriesReadLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holderView.tvViewPreQueriesReadLess.setVisibility(View.INVISIBLE);
                    holderView.tvViewPreQueriesReadMore.setVisibility(View.VISIBLE);
                    holderView.wvViewPreQueriesDescription.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 140));//In pixels
                }
            });
            return convertView;
        }
    }
}
