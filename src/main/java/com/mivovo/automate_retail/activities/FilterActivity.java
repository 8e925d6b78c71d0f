/*
 * Shows a list of dealers, states, zones or cities, chosen by the "MODE" intent extra, and lets
 * the user narrow it by typing. When the user taps an item, the activity returns that item's id
 * and name to its caller. onCreate runs initializer, which builds the Volley callback before the
 * WebServiceCaller, creates only the adapter for the current mode and starts that mode's request.
 * On a SUCCESS response the callback keeps the full list in a field and fills the adapter, and the
 * search watcher filters that kept list. A tap calls setFilterElement, which ends the activity
 * with RESULT_OK.
 */
package com.mivovo.automate_retail.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.pojo.gson.GetDealers.DealersData;
import com.mivovo.automate_retail.pojo.gson.GetDealers.GetDealersResponse;
import com.mivovo.automate_retail.pojo.gson.GetStates.GetStatesResponse;
import com.mivovo.automate_retail.pojo.gson.GetStates.StatesData;
import com.mivovo.automate_retail.pojo.gson.GetZones.GetZonesResponse;
import com.mivovo.automate_retail.pojo.gson.GetZones.ZonesData;
import com.mivovo.automate_retail.pojo.gson.WildSearchCity.WSCityData;
import com.mivovo.automate_retail.pojo.gson.WildSearchCity.WSCityResponse;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;
import com.galnerel.superrecyclerview.listeners.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends AppCompatActivity {
    RecyclerView rvFilter;
    private EditText etSearch;
    /**
     * Null until initVolleyCallback runs. WebServiceCaller receives this field's value when it is
     * constructed, so the callback must be assigned first or the caller would hold null.
     */
    IVolleyResult mResultCallback = null;
    WebServiceCaller mWebService;

    /**
     * These names are passed with each request and compared against apiName in notifyResponse,
     * which routes each response to the matching Gson class.
     */
    private String API_GetDealers="GetDealers";
    private String API_GetStates="GetStates";
    private String API_GetZones="GetZones";
    private String API_WildSearchCity="WildSearchCity";

    /**
     * Full lists from the last successful response. They stay null until one arrives, and search
     * always filters these lists rather than what the adapter currently shows.
     */
    List<DealersData> dealersData;
    List<StatesData> statesData;
    List<ZonesData> zonesData;
    List<WSCityData> cityData;

    /**
     * Only the adapter matching MODE is created in initializer, and the other three stay null, so
     * every use is guarded by the same MODE check.
     */
    SuperRecyclerAdapter<DealersData> adapterDealers;
    SuperRecyclerAdapter<StatesData> adapterStates;
    SuperRecyclerAdapter<ZonesData> adapterZones;
    SuperRecyclerAdapter<WSCityData> adapterCity;

    /**
     * Selects one of four branches: "Dealer", "State", "Zone" or "City". Any other value creates
     * no adapter and sends no request.
     */
    private String MODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // Must run before the watcher is attached, because it assigns etSearch and MODE, which the
        // listener uses.
        initializer();

        //Search function
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Case-sensitive substring match against the full list from the last successful
                // response. Empty text matches every item and so restores the whole list. Before
                // a successful response there is no list, and the text changes nothing.
                if(MODE.equals("Dealer") && dealersData != null){
                    List<DealersData> updatedData=new ArrayList<>();
                    for(DealersData d:dealersData){
                        if(d.getDealerName().contains(charSequence)){
                            updatedData.add(d);
                        }
                    }
                    // When nothing matches, the adapter keeps its previous rows instead of going
                    // empty. For example, if the list shows "AB" and "ABC" and the text becomes
                    // "ABZ", those two rows stay visible.
                    if(updatedData.size()>0){
                        adapterDealers.clearData();
                        adapterDealers.addElements(updatedData);
                    }
                }else if(MODE.equals("State") && statesData != null){
                    List<StatesData> updatedData=new ArrayList<>();
                    for(StatesData d:statesData){
                        if(d.getStateName().contains(charSequence)){
                            updatedData.add(d);
                        }
                    }
                    if(updatedData.size()>0){
                        adapterStates.clearData();
                        adapterStates.addElements(updatedData);
                    }
                }else if(MODE.equals("Zone") && zonesData != null){
                    List<ZonesData> updatedData=new ArrayList<>();
                    for(ZonesData d:zonesData){
                        if(d.getZoneName().contains(charSequence)){
                            updatedData.add(d);
                        }
                    }
                    if(updatedData.size()>0){
                        adapterZones.clearData();
                        adapterZones.addElements(updatedData);
                    }
                }else if(MODE.equals("City") && cityData != null){
                    List<WSCityData> updatedData=new ArrayList<>();
                    for(WSCityData d:cityData){
                        if(d.getCityName().contains(charSequence)){
                            updatedData.add(d);
                        }
                    }
                    if(updatedData.size()>0){
                        adapterCity.clearData();
                        adapterCity.addElements(updatedData);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void initializer() {
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);

        rvFilter=findViewById(R.id.rv_filter);
        etSearch=findViewById(R.id.et_search);
        // String.valueOf turns a missing "MODE" extra into the text "null", which matches no
        // branch. getExtras() itself must return a bundle, or this line throws.
        MODE=String.valueOf(getIntent().getExtras().get("MODE"));
        if(MODE.equals("Dealer")){
            // The adapter is created before its request is issued, so it exists by the time
            // notifyResponse fills it.
            adapterDealers=new SuperRecyclerAdapter<>(rvFilter);
            //Call get dealers API
            mWebService.getDealersJsonRequest(API_GetDealers);
            // Tapping an item's filter_item view sends that item's id and display name back
            // through setFilterElement.
            adapterDealers.addClickOnViewListener(R.id.filter_item, new ViewClickListener<DealersData>() {
                @Override
                public void onViewClick(View view, int position, DealersData dealer) {
                    setFilterElement(dealer.getID(),dealer.getDealerName());
                }
            });
        }else if(MODE.equals("State")){
            adapterStates=new SuperRecyclerAdapter<>(rvFilter);
            //Call get States API
            mWebService.getStatesJsonRequest(API_GetStates);
            adapterStates.addClickOnViewListener(R.id.filter_item, new ViewClickListener<StatesData>() {
                @Override
                public void onViewClick(View view, int position, StatesData state) {
                    setFilterElement(state.getStateId(),state.getStateName());
                }
            });
        }else if(MODE.equals("Zone")){
            adapterZones=new SuperRecyclerAdapter<>(rvFilter);
            //Call get Zone API
            mWebService.getZonesJsonRequest(API_GetZones);
            adapterZones.addClickOnViewListener(R.id.filter_item, new ViewClickListener<ZonesData>() {
                @Override
                public void onViewClick(View view, int position, ZonesData zone) {
                    setFilterElement(zone.getZoneId(),zone.getZoneName());
                }
            });
        }else if(MODE.equals("City")){
            // Unlike the other modes, cities come from the wild search endpoint, which is passed
            // the type "City" as its second argument.
            adapterCity=new SuperRecyclerAdapter<>(rvFilter);
            //Call wild search API for cities
            mWebService.getWildSearchJsonRequest(API_WildSearchCity,"City","");
            adapterCity.addClickOnViewListener(R.id.filter_item, new ViewClickListener<WSCityData>() {
                @Override
                public void onViewClick(View view, int position, WSCityData city) {
                    setFilterElement(city.getID(),city.getCityName());
                }
            });
        }
    }

    /**
     * Puts the choice in the extras "id" and "name" with RESULT_OK and closes the activity, so the
     * caller receives both in its activity result.
     */
    private void setFilterElement(Integer Id,String Name){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("id",Id);
        returnIntent.putExtra("name",Name);
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    void initVolleyCallback(){
        mResultCallback = new IVolleyResult(){
            @Override
            public void notifyResponse(String apiName,String response) {
                // A new Gson instance is built for each response; it parses the raw JSON string
                // into the response class for that API.
                Gson gson = new GsonBuilder().create();

                if(apiName.equals(API_GetDealers)){
                    GetDealersResponse responseDealers = gson.fromJson(response, GetDealersResponse.class);
                    // Only a response whose type is "SUCCESS" replaces the stored list and the
                    // shown rows. Any other type leaves both unchanged and shows no message.
                    if(responseDealers.getResponse().getType().equals("SUCCESS")){
                        dealersData=responseDealers.getResponse().getData();
                        // Clearing before adding means a repeated response replaces the rows
                        // instead of appending a second copy.
                        adapterDealers.clearData();
                        adapterDealers.addElements(dealersData);
                    }
                }else if(apiName.equals(API_GetStates)){
                    GetStatesResponse responseStates = gson.fromJson(response, GetStatesResponse.class);
                    if(responseStates.getResponse().getType().equals("SUCCESS")){
                        statesData=responseStates.getResponse().getData();
                        adapterStates.clearData();
                        adapterStates.addElements(statesData);
                    }
                }else if(apiName.equals(API_GetZones)){
                    GetZonesResponse responseZones = gson.fromJson(response, GetZonesResponse.class);
                    if(responseZones.getResponse().getType().equals("SUCCESS")){
                        zonesData=responseZones.getResponse().getData();
                        adapterZones.clearData();
                        adapterZones.addElements(zonesData);
                    }
                }else if(apiName.equals(API_WildSearchCity)){
                    WSCityResponse responseCity = gson.fromJson(response, WSCityResponse.class);
                    if(responseCity.getResponse().getType().equals("SUCCESS")){
                        cityData=responseCity.getResponse().getData();
                        adapterCity.clearData();
                        adapterCity.addElements(cityData);
                    }
                }
            }

            @Override
            public void notifyError(String apiName,VolleyError error) {
                // Every failed request shows the same toast, whichever API failed, and the stored
                // list and adapter keep their earlier contents.
                UserInterfaceUtils.showToast(FilterActivity.this,getResources().getString(R.string.error_msg));
                if(apiName.equals(API_GetDealers)){

                }
            }
        };
    }
}
