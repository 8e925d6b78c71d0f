/*
 * Shows a ranked list of top performers for the mode passed in the "MODE" argument, with one
 * closable chip naming the active filter. onCreateView reads the mode and runs initializer. That
 * method builds the callback and the WebServiceCaller, then loads the stored login before making
 * the first, unfiltered fetch. Every request carries the stored token, IsPriceWise true and Month
 * 0. updateFragment adds an id key chosen by mode, and closing a non-"All" chip requests again
 * without one and puts back the "All" chip. A successful response replaces the adapter contents
 * with rows built from rank, name, location and sale amount.
 */
package com.mivovo.automate_retail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.pojo.TopPerformerPojo;
import com.mivovo.automate_retail.pojo.gson.FetchTopPerformersReport.TopPerformersData;
import com.mivovo.automate_retail.pojo.gson.FetchTopPerformersReport.TopPerformersResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;
import com.robertlevonyan.views.chip.Chip;
import com.robertlevonyan.views.chip.OnCloseClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopPerformersFragment extends BaseFragment {

	/**
	 * Must be non-null after onCreateView, since fetchTopPerformersData calls equals on it.
	 */
	private String MODE = "";
	LogInResponse logInResponse;
	Gson gson;
	SuperRecyclerAdapter<TopPerformerPojo> adapter;
	LinearLayout chipsHolder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_top_performers,
				container, false);

		// getArguments must be set and contain "MODE"; both are read before any view setup.
		MODE = this.getArguments().getString("MODE");

		initializer(view);

		return view;
	}

	IVolleyResult mResultCallback = null;
	WebServiceCaller mWebService;
	private String API_FetchTopPerformersReport = "FetchTopPerformersReport";

	@Override
	protected void reloadOnConnectionFailure() {
		fetchTopPerformersData();
	}

	private void initializer(View view) {
		chipsHolder = view.findViewById(R.id.chips_holder);

		// Creates the callback first so the WebServiceCaller built next receives it rather than
		// null.
		initVolleyCallback();
		mWebService = new WebServiceCaller(mResultCallback, getActivity());
		adapter = new SuperRecyclerAdapter<>(view.findViewById(R.id.rv_top_performers));
		gson = new GsonBuilder().create();
		// The login is parsed once here and its token is reused by every later request in this
		// fragment.
		logInResponse = gson.fromJson(
				SharedPreferencesHelper.getPref(getActivity(), "LogIn"),
				LogInResponse.class);
		fetchTopPerformersData();
	}

	/**
	 * Shows the "All" chip and sends only the common parameters, with no filter id for any MODE
	 * value.
	 */
	private void fetchTopPerformersData() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("authToken", logInResponse.getResponse().getData().getAccessToken());
		params.put("IsPriceWise", true);
		params.put("Month", 0);

		setChipItem("All", MODE);

		if (MODE.equals("Dealer")) {

		} else if (MODE.equals("City")) {

		} else if (MODE.equals("State")) {

		} else if (MODE.equals("Zone")) {

		} else {
		}

		mWebService.fetchTopPerformersJsonRequest(API_FetchTopPerformersReport, params);
	}

	void initVolleyCallback(){
		mResultCallback = new IVolleyResult(){
			@Override
			public void notifyResponse(String apiName, String response) {
				if (apiName.equals(API_FetchTopPerformersReport)) {
					Gson gson = new GsonBuilder().create();
					TopPerformersResponse topPerformers = gson.fromJson(response,
							TopPerformersResponse.class);

					if(topPerformers.getResponse().getType().equals("SUCCESS")) {
						// The old rows are cleared only on "SUCCESS"; any other type keeps the
						// previous list on screen.
						adapter.clearData();

						List<TopPerformersData> data = topPerformers.getResponse().getData();
						List<TopPerformerPojo> list = new ArrayList<>();

						for(TopPerformersData d : data) {
							// Rank goes through UserInterfaceUtils.getOrdinal. Location joins zone
							// and branch with a comma, so zone "North" and branch "B1" give
							// "North, B1". The amount is shown with String.valueOf, without extra
							// formatting.
							TopPerformerPojo topPerformer = new TopPerformerPojo(UserInterfaceUtils.getOrdinal(d.getRankNo()),
									d.getName(), (d.getZoneName() + ", " + d.getBranchName()),
									String.valueOf(d.getTotalSaleAmount()));
							list.add(topPerformer);
						}

						adapter.addElements(list);
					}
				}
			}

			@Override
			public void notifyError(String apiName, VolleyError error) {
				if (!isAdded()) return;
				UserInterfaceUtils.showToast(getActivity(), getResources().getString(R.string.error_msg));
				if (apiName.equals(API_FetchTopPerformersReport)) {

				}
			}
		};
	}

	/**
	 * The mode picks the id key. Mode "City" with id 7 adds CityId=7, and a mode outside the four
	 * handled ones sends no id.
	 */
	public void updateFragment(Integer filterId, String filterName, String mode) {
		setChipItem(filterName, mode);
		HashMap<String, Object> params = new HashMap<>();
		params.put("authToken", logInResponse.getResponse().getData().getAccessToken());
		params.put("IsPriceWise", true);
		params.put("Month", 0);

		if (mode.equals("Dealer")) {
			params.put("DealerId", filterId);
		} else if (mode.equals("City")) {
			params.put("CityId", filterId);
		} else if (mode.equals("State")) {
			params.put("StateId", filterId);
		} else if (mode.equals("Zone")) {
			params.put("ZoneId", filterId);
		}

		mWebService.fetchTopPerformersJsonRequest(API_FetchTopPerformersReport, params);
	}

	/**
	 * Clears the holder before adding, so only one chip is ever shown. The close listener captures
	 * this mode for the refetch it makes.
	 */
	private void setChipItem(String filterName, final String mode) {
		final Chip chip = new Chip(getActivity());
		chip.setChipText(filterName);
		chip.setSelectable(true);
		chip.setClosable(true);
		chip.setOnCloseClickListener(new OnCloseClickListener() {
			@Override
			public void onCloseClick(View v) {
				// Closing the "All" chip does nothing, because there is no filter to remove.
				if (!chip.getChipText().equals("All")) {
					HashMap<String, Object> params = new HashMap<>();
					params.put("authToken", logInResponse.getResponse().getData().getAccessToken());
					params.put("IsPriceWise", true);
					params.put("Month", 0);

					if (mode.equals("Dealer")) {

					} else if (mode.equals("City")) {

					} else if (mode.equals("State")) {

					} else if (mode.equals("Zone")) {

					} else {
					}

					mWebService.fetchTopPerformersJsonRequest(API_FetchTopPerformersReport, params);
					// The closed chip is replaced by a fresh "All" chip whose close listener keeps
					// the same mode.
					chipsHolder.removeView(chip);
					setChipItem("All", mode);
				}
			}
		});
		chipsHolder.removeAllViews();
		chipsHolder.addView(chip);
	}
}
