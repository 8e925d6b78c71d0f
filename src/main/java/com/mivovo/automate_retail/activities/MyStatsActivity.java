/*
 * Fetches the user's rank figures when the screen is created, and again on
 * reloadOnConnectionFailure, then writes them into eleven text views. The IVolleyResult callback
 * is built first and handed to WebServiceCaller, which later calls it with the request tag. Only a
 * reply tagged GetUserRankDetails whose type is "SUCCESS" changes the screen. Each rank category
 * arrives as a list, of which only the first entry is shown, turned into an ordinal by
 * UserInterfaceUtils. An empty list leaves its views as they were.
 */
package com.mivovo.automate_retail.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.pojo.gson.GetUserRankDetails.GetUserRankDetailsResponse;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MyStatsActivity extends BaseActivity {

    /**
     * Five views hold the current ranks, one per current category. The other six pair a rank with
     * a month name for each of the three past months.
     */
    private TextView tvPanIndiaRank, tvZoneRank, tvDealerRank, tvStateRank, tvCityRank, tvFirstMonthRank,
            tvFirstMonth, tvSecondMonthRank, tvSecondMonth, tvThirdMonthRank, tvThirdMonth;
    WebServiceCaller mWebService;
    IVolleyResult mResultCallback = null;
    /**
     * Request tag sent with the call and compared in both callback methods to route the reply.
     */
    private String API_GetUserRankDetails = "GetUserRankDetails";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stats);
        initializer();
        // Runs after initializer, so the callback and views exist when the reply arrives.
        mWebService.getUserRankDetailsJsonRequest(API_GetUserRankDetails);
    }

    @Override
    public void reloadOnConnectionFailure() {
        // Repeats the request from onCreate; views are overwritten only where the new reply has
        // entries, so older values stay elsewhere.
        mWebService.getUserRankDetailsJsonRequest(API_GetUserRankDetails);
    }

    private void initializer() {
        initVolleyCallback();
        // The callback must be assigned by initVolleyCallback before this line, since the caller
        // keeps the reference it is given here.
        mWebService = new WebServiceCaller(mResultCallback, this);
        tvPanIndiaRank = findViewById(R.id.tvPanIndiaRank);
        tvZoneRank = findViewById(R.id.tvZoneRank);
        tvDealerRank = findViewById(R.id.tvDealerRank);
        tvStateRank = findViewById(R.id.tvStateRank);
        tvCityRank = findViewById(R.id.tvCityRank);
        tvFirstMonthRank = findViewById(R.id.tvFirstMonthRank);
        tvFirstMonth = findViewById(R.id.tvFirstMonth);
        tvSecondMonthRank = findViewById(R.id.tvSecondMonthRank);
        tvSecondMonth = findViewById(R.id.tvSecondMonth);
        tvThirdMonthRank = findViewById(R.id.tvThirdMonthRank);
        tvThirdMonth = findViewById(R.id.tvThirdMonth);
    }

    // Listener invoked from WebServiceCaller Class
    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {

            @Override
            public void notifyResponse(String requestType, String response) {
                if (requestType.equals(API_GetUserRankDetails)) {

                    // A new Gson is created for each reply rather than shared.
                    Gson gson = new GsonBuilder().create();
                    GetUserRankDetailsResponse userRankDetailsResponse = gson.fromJson(response, GetUserRankDetailsResponse.class);
                    // Any type other than "SUCCESS" leaves every view unchanged, with no message.
                    if (userRankDetailsResponse.getResponse().getType().equals("SUCCESS")) {

                        // Each category is checked on its own, so an empty list in one does not
                        // stop the others; only element 0 is read.
                        if (userRankDetailsResponse.getResponse().getData().getCurrentPAN().size() > 0) {
                            tvPanIndiaRank.setText(UserInterfaceUtils.getOrdinal(userRankDetailsResponse.getResponse().getData().getCurrentPAN().get(0).getRanks()));
                        }
                        if (userRankDetailsResponse.getResponse().getData().getCurrentZone().size() > 0) {
                            tvZoneRank.setText(UserInterfaceUtils.getOrdinal(userRankDetailsResponse.getResponse().getData().getCurrentZone().get(0).getRanks()));
                        }
                        if (userRankDetailsResponse.getResponse().getData().getCurrentDealer().size() > 0) {
                            tvDealerRank.setText(UserInterfaceUtils.getOrdinal(userRankDetailsResponse.getResponse().getData().getCurrentDealer().get(0).getRanks()));
                        }
                        if (userRankDetailsResponse.getResponse().getData().getCurrentState().size() > 0) {
                            tvStateRank.setText(UserInterfaceUtils.getOrdinal(userRankDetailsResponse.getResponse().getData().getCurrentState().get(0).getRanks()));
                        }
                        if (userRankDetailsResponse.getResponse().getData().getCurrentCity().size() > 0) {
                            tvCityRank.setText(UserInterfaceUtils.getOrdinal(userRankDetailsResponse.getResponse().getData().getCurrentCity().get(0).getRanks()));
                        }
                        // Month rows set both the ordinal rank and the month name from the same
                        // first entry; an empty list leaves both views untouched.
                        if (userRankDetailsResponse.getResponse().getData().getLastMonth().size() > 0) {
                            tvFirstMonthRank.setText(UserInterfaceUtils.getOrdinal(userRankDetailsResponse.getResponse().getData().getLastMonth().get(0).getRanks()));
                            tvFirstMonth.setText(userRankDetailsResponse.getResponse().getData().getLastMonth().get(0).getMonthName());
                        }
                        // The mapping is LastMonth to the first row, LastSecondMonth to the
                        // second, and LastThirdMonth to the third.
                        if (userRankDetailsResponse.getResponse().getData().getLastSecondMonth().size() > 0) {
                            tvSecondMonthRank.setText(UserInterfaceUtils.getOrdinal(userRankDetailsResponse.getResponse().getData().getLastSecondMonth().get(0).getRanks()));
                            tvSecondMonth.setText(userRankDetailsResponse.getResponse().getData().getLastSecondMonth().get(0).getMonthName());
                        }
                        if (userRankDetailsResponse.getResponse().getData().getLastThirdMonth().size() > 0) {
                            tvThirdMonthRank.setText(UserInterfaceUtils.getOrdinal(userRankDetailsResponse.getResponse().getData().getLastThirdMonth().get(0).getRanks()));
                            tvThirdMonth.setText(userRankDetailsResponse.getResponse().getData().getLastThirdMonth().get(0).getMonthName());
                        }
                    }
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // Every failed request shows the same generic error toast, using the application
                // context.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
                if (requestType.equals(API_GetUserRankDetails)) {

                }
            }
        };
    }
}
