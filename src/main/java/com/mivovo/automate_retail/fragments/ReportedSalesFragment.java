/*
 * Shows a month-by-month sales report that a user can step through and delete sales from. A month
 * offset (counter: 0 for the month the screen opened in, negative for earlier months) and a
 * Calendar move together. The counter goes to the server and the Calendar drives the month label.
 * One Volley callback handles both the monthly report, which fills the header totals and a
 * date-grouped timeline, and the delete reply, which shows the server message and refetches the
 * same month. initializer must run before any request, because it builds the callback and the
 * WebServiceCaller that uses it.
 */
package com.mivovo.automate_retail.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.adapter.TimelineAdapter;
import com.mivovo.automate_retail.pojo.TimelineSalesPojo;
import com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport.AllSale;
import com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport.GetUserMonthlySalesResponse;
import com.mivovo.automate_retail.pojo.gson.GetUserMonthlySalesReport.TotalMetrix;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ReportedSalesFragment extends BaseFragment implements
		View.OnClickListener {

	ImageButton btnBack, btnNext;
	NestedScrollView svReportedSales;
	/**
	 * Moved one month at a time in step with counter; used only to render the month label.
	 */
	Calendar c;
	int month, year;
	SimpleDateFormat month_date;
	TextView currentMonth, headerAmount, headerUnits, txtEarned;
	/**
	 * Month offset sent with every report request; back presses lower it without limit, while next
	 * never raises it above 0.
	 */
	Integer counter;
	/**
	 * Holds one timeline entry per distinct sale date; the same list is handed to the adapter.
	 */
	List<TimelineSalesPojo> timelineSales;
	TimelineAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reported_sales, container, false);
		return view;
	}

	/**
	 * Runs from onViewCreated because it looks up views in the inflated layout.
	 */
	private void initializer(View view) {
		counter = 0;
		c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);

		// Must come before the WebServiceCaller is built, or the caller would receive a null
		// callback.
		initVolleyCallback();
		mWebService = new WebServiceCaller(mResultCallback, getActivity());

		btnBack = view.findViewById(R.id.back);
		btnNext = view.findViewById(R.id.next);
		btnBack.setOnClickListener(this);
		btnNext.setOnClickListener(this);

		RecyclerView rv = view.findViewById(R.id.rv_achvd_details);
		// Lets the list scroll with the enclosing NestedScrollView rather than scrolling on its
		// own.
		rv.setNestedScrollingEnabled(false);
		timelineSales = new ArrayList<>();
		adapter = new TimelineAdapter(getActivity(), timelineSales);
		rv.setAdapter(adapter);

		currentMonth = view.findViewById(R.id.month);
		headerAmount = view.findViewById(R.id.achieved_amt);
		headerUnits = view.findViewById(R.id.achieved_units);
		txtEarned = view.findViewById(R.id.txt_earned);

		// The earned label starts at the rupee symbol and "0"; no other code in this class writes
		// to it.
		txtEarned.setText(String.format("%s %s", getResources().getText(R.string.rupee_symbol), "0"));

		// Renders the label as a short month name followed by the four-digit year.
		month_date = new SimpleDateFormat("MMM yyyy");
		currentMonth.setText(month_date.format(c.getTime()));

		svReportedSales = view.findViewById(R.id.sv_reported_sales);
	}

	/**
	 * Writes a bare "0" without the rupee symbol or units text; a later successful response with
	 * metrics restores the full format.
	 */
	private void resetTextviews(List<TextView> views) {
		for (TextView view : views) {
			view.setText("0");
		}
	}

	/**
	 * Requests the report again for whatever month counter currently points at.
	 */
	public void update() {
		mWebService.getMonthlySalesJsonRequest(API_GetUserMonthlySalesReport, counter);
	}

	//Callback methods are passed with the Dialog
	public void deleteSaleData(Bundle bundle) {
		// Bundle.getInt returns 0 when "sale_id" is absent. Passing null for the second listener
		// means "no" only dismisses the dialog.
		UserInterfaceUtils.showConfirmationDialog(getActivity(),
				getString(R.string.title_confirm),
				"Are you sure you want to delete sale?",
				getString(R.string.btn_yes),
				getString(R.string.btn_no),
				getDeleteListener(bundle.getInt("sale_id")), null);
	}

	private DialogInterface.OnClickListener getDeleteListener(Integer saleId) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				HashMap<String, Object> params = new HashMap<>();
				Gson gson = new GsonBuilder().create();
				// The stored login JSON is parsed at confirm time and supplies both the reporting
				// employee id and the access token for the delete call.
				LogInResponse logInResponse = gson.fromJson(
						SharedPreferencesHelper.getPref(getActivity(),
								"LogIn"),
						LogInResponse.class);

				params.put("ReportedBy", logInResponse.getResponse().getData().getEmpId());
				params.put("SaleId", saleId);
				params.put("authToken", logInResponse.getResponse().getData().getAccessToken());
				mWebService.deleteSaleJsonRequest(API_DeleteSale, params);
			}
		};
	}

	IVolleyResult mResultCallback = null;
	WebServiceCaller mWebService;
	private String API_GetUserMonthlySalesReport = "GetUserMonthlySalesReport";
	private String API_DeleteSale = "DeleteSale";

	void initVolleyCallback(){
		mResultCallback = new IVolleyResult(){
			@Override
			public void notifyResponse(String apiName, String response) {
				// A reply can arrive after the fragment is detached, when getResources and
				// getActivity can no longer be used, so it is dropped.
				if (!isAdded()) return;
				Gson gson = new GsonBuilder().create();
				if (apiName.equals(API_GetUserMonthlySalesReport)) {
					GetUserMonthlySalesResponse monthlySales = gson.fromJson(response,
							GetUserMonthlySalesResponse.class);

					// Any type other than "SUCCESS" leaves the current timeline and headers as
					// they were.
					if(monthlySales.getResponse().getType().equals("SUCCESS")) {
						adapter.clearData();

						List<AllSale> allSales = monthlySales.getResponse().getData().getAllSales();
						List<TotalMetrix> achievedDetails = monthlySales.getResponse().getData().getTotalMetrix();

						// Totals are written only when the response has metrics. Otherwise the
						// headers keep the "0" set when the month was changed or a sale deleted.
						if(achievedDetails.size() > 0) {
							// Only the first metrics entry is shown; any further entries are
							// ignored.
							String amount = UserInterfaceUtils.formatLacs(achievedDetails.get(0).getTotalAmount());
							String units = UserInterfaceUtils.formatLacs(achievedDetails.get(0).getTotalQuantity().intValue());

							headerAmount.setText(String.format("%s %s", getResources().getString(R.string.rupee_symbol), amount));
							headerUnits.setText(String.format("%s %s", units, getActivity().getResources().getString(R.string.units)));
						}

						// Grouping takes two passes: collect the distinct dates in first-seen
						// order, then gather every sale for each date. Sales dated A, B, A give
						// two entries: A with two sales, then B with one.
						List<String> saleDates = new ArrayList<>();

						for (AllSale allSale : allSales) {
							if (!saleDates.contains(allSale.getSaleDate()))
								saleDates.add(allSale.getSaleDate());
						}

						for (String date : saleDates) {
							List<AllSale> dateWiseSales = new ArrayList<>();

							for (AllSale allSale : allSales) {
								if (allSale.getSaleDate().equals(date)) {
									dateWiseSales.add(allSale);
								}
							}

							// Every entry gets the same two fixed values after its date and sales.
							TimelineSalesPojo timelineSale = new TimelineSalesPojo(date, dateWiseSales, "none", "50%");
							timelineSales.add(timelineSale);
						}

						adapter.updateAdapter(timelineSales);

					}
				} else if (apiName.equals(API_DeleteSale)) {
					GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
					UserInterfaceUtils.showToast(getActivity(), gsonResponse.getResponse().getMessage());
					// Fetches again with the current counter, so the user stays on the same month
					// and sees the list without the deleted sale. The headers are reset to "0"
					// first, as a month change does, since a response without metrics keeps them.
					resetTextviews(Arrays.asList(headerAmount, headerUnits));
					update();
				}
			}

			@Override
			public void notifyError(String apiName, VolleyError error) {
				if (!isAdded()) return;
				// The same generic error toast is shown whichever API failed.
				UserInterfaceUtils.showToast(getActivity(), getResources().getString(R.string.error_msg));
				if (apiName.equals(API_GetUserMonthlySalesReport)) {

				}
			}
		};
	}

	@Override
	protected void reloadOnConnectionFailure() {
		// Retries the report for the current counter, so the user stays on the month already
		// shown.
		mWebService.getMonthlySalesJsonRequest(API_GetUserMonthlySalesReport, counter);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initializer(view);
		// The first request always uses counter 0, the current month.
		mWebService.getMonthlySalesJsonRequest(API_GetUserMonthlySalesReport, counter);
	}

	@Override
	public void onClick(View v) {
		List<TextView> tvs = new ArrayList<>();
		tvs.add(headerAmount);
		tvs.add(headerUnits);
		switch (v.getId()) {
			case R.id.back:
				// Two back presses leave counter at -2 and the label two months before the
				// starting month.
				counter--;
				c.add(Calendar.MONTH, -1);
				currentMonth.setText(month_date.format(c.getTime()));
				resetTextviews(tvs);
				mWebService.getMonthlySalesJsonRequest(API_GetUserMonthlySalesReport, counter);
				// A fully transparent filter clears the grey tint that next applies when it cannot
				// advance.
				btnNext.setColorFilter(Color.argb(0, 0, 0, 0));
				break;

			case R.id.next:
				// From -1, next moves to 0 and fetches. A further press finds counter at 0 and
				// only greys the button.
				if (counter < 0) {
					counter++;
					c.add(Calendar.MONTH, 1);
					currentMonth.setText(month_date.format(c.getTime()));
					resetTextviews(tvs);
					mWebService.getMonthlySalesJsonRequest(API_GetUserMonthlySalesReport, counter);
				} else {
					btnNext.setColorFilter(Color.argb(255, 192, 192, 192));
				}
				break;
		}
	}
}
