/*
 * Runs a form for reporting a competitor's sale: competitor, product category, model, quantity,
 * amount, remark and a read-only sale date. On start it requests the competitor and category
 * lists. Each successful list response is cached as raw JSON in shared preferences and its names
 * fill an autocomplete dropdown. Choosing a category requests that category's products, which fill
 * the model dropdown and reveal the model section. Submitting runs the checks in order, asks for
 * confirmation, then maps the chosen names back to ids through the cached lists and sends the
 * report with the cached login's employee id and token. A successful report resets the form.
 */
package com.mivovo.automate_retail.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.other.ACTVitemClickListener;
import com.mivovo.automate_retail.pojo.gson.GetCompetitors.GetCompetitorsData;
import com.mivovo.automate_retail.pojo.gson.GetCompetitors.GetCompetitorsResponse;
import com.mivovo.automate_retail.pojo.gson.GetProductCategories.GetProductCategoriesData;
import com.mivovo.automate_retail.pojo.gson.GetProductCategories.GetProductCategoriesResponse;
import com.mivovo.automate_retail.pojo.gson.GetProducts.GetProductsData;
import com.mivovo.automate_retail.pojo.gson.GetProducts.GetProductsResponse;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the submit button and as the item-click listener for the
 * competitor and model fields; only the submit button and the category id branch do anything.
 */
public class MarketIntelligenceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText etCompetitionSalesDate, etQuantityMarket, etAmountMarket, etRemarkMarket;
    private AutoCompleteTextView tvCompetitorMarket, tvCategoryMarket, tvModelMarket;
    private Button btnCompetitionSalesSubmit;
    /**
     * Must be built before mWebService, because the caller receives it in its constructor;
     * initializer keeps that order.
     */
    IVolleyResult mResultCallback = null;
    WebServiceCaller mWebService;
    /**
     * These API names also route responses in notifyResponse; the shared-preference cache keys are
     * the same strings written as literals, so renaming one side alone breaks the id lookups.
     */
    private String API_GetProductCategories = "GetProductCategories";
    private String API_GetProducts = "GetProducts";
    private String API_GetCompetitors = "GetCompetitors";
    private String API_ReportCompetitionSale = "ReportCompetitionSale";
    /**
     * Hidden until a product list arrives and hidden again after a successful report.
     */
    private RelativeLayout model_layout_market;

    private TextInputLayout tilCompetitor, tilCategory, tilModel, tilQuantity, tilAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_intelligence);
        initializer();
        // Both requests go out at once and may answer in either order; each response is handled on
        // its own by its API name.
        mWebService.getCompetitorsListJsonRequest(API_GetCompetitors);
        mWebService.getCategoryListJsonRequest(API_GetProductCategories);
    }

    @Override
    public void reloadOnConnectionFailure() {
        // Re-issues the same two list requests as onCreate; products are fetched only when a
        // category is picked, so they are not requested here.
        mWebService.getCompetitorsListJsonRequest(API_GetCompetitors);
        mWebService.getCategoryListJsonRequest(API_GetProductCategories);
    }

    private void initializer() {
        // The callback has to exist before WebServiceCaller is created on the next line, or the
        // caller would hold null.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);

        etCompetitionSalesDate = findViewById(R.id.etCompetitionSalesDate);
        // With no key listener, typing cannot change the date; only code sets its text.
        etCompetitionSalesDate.setKeyListener(null);
        // Sale date defaults to yesterday
        Calendar cal = Calendar.getInstance();
        // Calendar is lenient, so on the 1st of a month DATE becomes 0, which rolls back to the
        // last day of the previous month.
        cal.set(Calendar.DATE, Calendar.getInstance().get(Calendar.DATE) - 1);
        etCompetitionSalesDate.setText(DateTimeUtils.getDateTime("dd MMM yyyy", cal.getTime()));

        tvCompetitorMarket = findViewById(R.id.tvCompetitorMarket);
        tvCompetitorMarket.setOnItemClickListener(this);
        tvCategoryMarket = findViewById(R.id.tvCategoryMarket);
        // Unlike the competitor and model fields, the category field's clicks go through
        // ACTVitemClickListener, which is given the field and this activity.
        tvCategoryMarket.setOnItemClickListener(new ACTVitemClickListener(tvCategoryMarket, this));
        model_layout_market = findViewById(R.id.model_layout_market);
        tvModelMarket = findViewById(R.id.tvModelMarket);
        tvModelMarket.setOnItemClickListener(this);
        etQuantityMarket = findViewById(R.id.etQuantityMarket);
        etAmountMarket = findViewById(R.id.etAmountMarket);
        etRemarkMarket = findViewById(R.id.etRemarkMarket);

        btnCompetitionSalesSubmit = findViewById(R.id.btnCompetitionSalesSubmit);
        btnCompetitionSalesSubmit.setOnClickListener(this);

        tilCompetitor = findViewById(R.id.til_competitor);
        tilCategory = findViewById(R.id.til_category);
        tilModel = findViewById(R.id.til_model);
        tilQuantity = findViewById(R.id.til_quantity);
        tilAmount = findViewById(R.id.til_amount);

        // One shared watcher serves five fields; the date and remark fields are not registered, so
        // they never clear an error.
        tvCompetitorMarket.addTextChangedListener(textWatcher);
        tvCategoryMarket.addTextChangedListener(textWatcher);
        tvModelMarket.addTextChangedListener(textWatcher);
        etQuantityMarket.addTextChangedListener(textWatcher);
        etAmountMarket.addTextChangedListener(textWatcher);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void addCompetitorDropDown(final List<String> competitorList) {
        // Each call installs a new adapter, replacing any earlier list of names.
        ArrayAdapter<String> competitorAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, competitorList);
        tvCompetitorMarket.setAdapter(competitorAdapter);

        tvCompetitorMarket.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event, so each tap hides the keyboard and opens the full
                // list; returning false leaves normal touch handling such as focus to the view.
                UserInterfaceUtils.hideSoftKeyboard(MarketIntelligenceActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    public void addCategoriesDropDown(final List<String> categoriesList) {
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, categoriesList);
        tvCategoryMarket.setAdapter(categoryAdapter);

        tvCategoryMarket.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(MarketIntelligenceActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    /**
     * Changing the category clears the model text, its suggestions and the cached products, so a
     * model from the previous category cannot stay selected. Clearing the text also fires the
     * watcher for the model field, which removes its error.
     */
    private void category_afterTextChanged(Editable s) {
        tvModelMarket.setText("");
        tvModelMarket.setAdapter(null);
        // Picking a category from the list also changes its text, so this cache is dropped before
        // products for the new category are requested; until they arrive, getProductId returns -1
        // and validation rejects any model.
        SharedPreferencesHelper.removePref(this, "GetProducts");
        UserInterfaceUtils.removeError(tilCategory);
    }

    public void addModelsDropDown(final List<String> modelList) {
        ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, modelList);
        tvModelMarket.setAdapter(modelAdapter);

        tvModelMarket.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(MarketIntelligenceActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserInterfaceUtils.hideSoftKeyboard(this);
        // The id is read from the view passed in, and only the category field's id triggers a
        // request; competitor and model picks fall to the default branch and only hide the
        // keyboard.
        switch (view.getId()) {
            case R.id.tvCategoryMarket:
                AutoCompleteTextView actv = (AutoCompleteTextView) view;
                // The category's displayed name, not an id, is passed as the argument for the
                // product request.
                mWebService.getModelListJsonRequest(API_GetProducts, actv.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCompetitionSalesSubmit:
                // The dialog appears only when every check passes; the report is sent from its
                // positive button, and the negative button has no listener.
                if (isDataValidated()) {
                    UserInterfaceUtils.showConfirmationDialog(this, getResources().getString(R.string.title_confirm),
                            getResources().getString(R.string.msg_confirm), getResources().getString(R.string.btn_yes),
                            getResources().getString(R.string.btn_no), confirmationPositive, null);
                }
                break;
            default:
                break;
        }
    }

    DialogInterface.OnClickListener confirmationPositive = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            UserInterfaceUtils.hideSoftKeyboard(MarketIntelligenceActivity.this);
            etRemarkMarket.clearFocus();
            Gson gson = new GsonBuilder().create();
            // Requires login data to have been cached as JSON under "LogIn"; the employee id and
            // access token below come from it.
            LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(MarketIntelligenceActivity.this,
                    "LogIn"), LogInResponse.class);

            HashMap<String, Object> params = new HashMap<>();
            params.put("Amount", etAmountMarket.getText().toString().trim());
            // Names are resolved to ids again from the cached lists at the moment of sending, by
            // the same exact-match lookups that validation used.
            params.put("CompetitorId", getCompetitorId(tvCompetitorMarket.getText().toString()));
            params.put("ProductId", getProductId(tvModelMarket.getText().toString()));
            // Quantity is sent as an integer, while amount, remark and date are sent as the text
            // in the fields; validation has already rejected an empty or zero quantity.
            params.put("Quantity", Integer.valueOf(etQuantityMarket.getText().toString().trim()));
            params.put("Remark", etRemarkMarket.getText().toString().trim());
            params.put("ReportedBy", loginResponse.getResponse().getData().getEmpId());
            // The date goes out in the same "dd MMM yyyy" form in which it is displayed.
            params.put("SaleDate", etCompetitionSalesDate.getText().toString());
            // The same employee id fills both ReportedBy and UserId.
            params.put("UserId", loginResponse.getResponse().getData().getEmpId());
            params.put("authToken", loginResponse.getResponse().getData().getAccessToken());

            mWebService.sendCompetitionSalesJsonRequest(API_ReportCompetitionSale, params);
        }
    };

    /**
     * Returns the id of the first cached category whose name matches exactly, case-sensitive, or
     * -1 if none matches or nothing is cached. The cache is parsed again on every call.
     */
    private Integer getCategoryId(String categoryName) {
        Gson gson = new GsonBuilder().create();
        GetProductCategoriesResponse categoriesResponse = gson.fromJson(SharedPreferencesHelper.getPref(this,
                "GetProductCategories"), GetProductCategoriesResponse.class);
        if (categoriesResponse == null) return -1;
        for (GetProductCategoriesData category : categoriesResponse.getResponse().getData()) {
            if (categoryName.equals(category.getCategoryName())) {
                return category.getCategoryId();
            }
        }
        return -1;
    }

    /**
     * Searches only the products cached by the last successful GetProducts call, which covers only
     * the last category fetched and is dropped when the category changes; -1 if nothing matches.
     */
    private Integer getProductId(String productName) {
        Gson gson = new GsonBuilder().create();
        GetProductsResponse productsResponse = gson.fromJson(SharedPreferencesHelper.getPref(this,
                "GetProducts"), GetProductsResponse.class);
        if (productsResponse == null) return -1;
        for (GetProductsData product : productsResponse.getResponse().getData()) {
            if (productName.equals(product.getProductName())) {
                return product.getProductId();
            }
        }
        return -1;
    }

    /**
     * Same exact, case-sensitive match as the other lookups, against the cached competitor list,
     * so "ABC" typed where the list holds "abc" gives -1.
     */
    private Integer getCompetitorId(String competitorName) {
        Gson gson = new GsonBuilder().create();
        GetCompetitorsResponse competitorsResponse = gson.fromJson(SharedPreferencesHelper.getPref(this,
                "GetCompetitors"), GetCompetitorsResponse.class);
        if (competitorsResponse == null) return -1;
        for (GetCompetitorsData competitor : competitorsResponse.getResponse().getData()) {
            if (competitorName.equals(competitor.getCompetitorName())) {
                return competitor.getCompetitorId();
            }
        }
        return -1;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets an error and focus on
     * its field, so only one error shows at a time. An empty field and a name that is not in the
     * cached list give the same message.
     */
    private boolean isDataValidated() {
        if (TextUtils.isEmpty(tvCompetitorMarket.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilCompetitor, getResources().getString(R.string.msg_select_competitor));
            return false;
        } else if (getCompetitorId(tvCompetitorMarket.getText().toString()) == -1) {
            UserInterfaceUtils.setErrorAndFocus(tilCompetitor, getResources().getString(R.string.msg_select_competitor));
            return false;
        } else if (TextUtils.isEmpty(tvCategoryMarket.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilCategory, getResources().getString(R.string.msg_select_category));
            return false;
        } else if (getCategoryId(tvCategoryMarket.getText().toString()) == -1) {
            UserInterfaceUtils.setErrorAndFocus(tilCategory, getResources().getString(R.string.msg_select_category));
            return false;
        } else if (TextUtils.isEmpty(tvModelMarket.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilModel, getResources().getString(R.string.msg_select_model));
            return false;
        } else if (getProductId(tvModelMarket.getText().toString()) == -1) {
            UserInterfaceUtils.setErrorAndFocus(tilModel, getResources().getString(R.string.msg_select_model));
            return false;
        } else if (TextUtils.isEmpty(etQuantityMarket.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilQuantity, getResources().getString(R.string.msg_enter_quantity));
            return false;
        } else if (Integer.valueOf(etQuantityMarket.getText().toString()) == 0) {
            UserInterfaceUtils.setErrorAndFocus(tilQuantity, getResources().getString(R.string.msg_non_zero_quantity));
            return false;
        } else if (TextUtils.isEmpty(etAmountMarket.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilAmount, getResources().getString(R.string.msg_enter_amount));
            return false;
        } else if (Integer.valueOf(etAmountMarket.getText().toString()) == 0) {
            UserInterfaceUtils.setErrorAndFocus(tilAmount, getResources().getString(R.string.msg_non_zero_amount));
            return false;
        }

        return true;
    }

    /**
     * One callback serves all four requests and dispatches on the API name that WebServiceCaller
     * passes back.
     */
    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {

            @Override
            public void notifyResponse(String apiName, String response) {
                if (apiName.equals(API_GetCompetitors)) {
                    Gson gson = new GsonBuilder().create();
                    GetCompetitorsResponse competitorsResponse = gson.fromJson(response, GetCompetitorsResponse.class);
                    // Only a response whose type is "SUCCESS" is cached and shown; any other reply
                    // to a list request is ignored without a message.
                    if (competitorsResponse.getResponse().getType().equals("SUCCESS")) {

                        // The raw JSON is stored rather than the parsed object; getCompetitorId
                        // parses it again on each lookup.
                        SharedPreferencesHelper.addPref(MarketIntelligenceActivity.this, "GetCompetitors", response);

                        List<String> competitorList = new ArrayList<>();
                        for (GetCompetitorsData competitorData : competitorsResponse.getResponse().getData()) {
                            competitorList.add(competitorData.getCompetitorName());
                        }
                        addCompetitorDropDown(competitorList);
                    }
                } else if (apiName.equals(API_GetProductCategories)) {
                    Gson gson = new GsonBuilder().create();
                    GetProductCategoriesResponse productCategoriesResponse = gson.fromJson(response, GetProductCategoriesResponse.class);
                    if (productCategoriesResponse.getResponse().getType().equals("SUCCESS")) {

                        SharedPreferencesHelper.addPref(MarketIntelligenceActivity.this, "GetProductCategories", response);

                        List<String> categoriesList = new ArrayList<>();
                        for (GetProductCategoriesData categoryData : productCategoriesResponse.getResponse().getData()) {
                            categoriesList.add(categoryData.getCategoryName());
                        }
                        addCategoriesDropDown(categoriesList);
                    }
                } else if (apiName.equals(API_GetProducts)) {
                    Gson gson = new GsonBuilder().create();
                    GetProductsResponse productsResponse = gson.fromJson(response, GetProductsResponse.class);
                    if (productsResponse.getResponse().getType().equals("SUCCESS")) {

                        // Replaces any earlier product cache, so lookups cover only the last
                        // category whose products arrived.
                        SharedPreferencesHelper.addPref(MarketIntelligenceActivity.this, "GetProducts", response);

                        List<String> modelList = new ArrayList<>();
                        for (GetProductsData product : productsResponse.getResponse().getData()) {
                            modelList.add(product.getProductName());
                        }
                        addModelsDropDown(modelList);
                        // The model section becomes visible only after a successful product list,
                        // even an empty one.
                        model_layout_market.setVisibility(View.VISIBLE);
                    }
                } else if (apiName.equals(API_ReportCompetitionSale)) {
                    Gson gson = new GsonBuilder().create();
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        model_layout_market.setVisibility(View.GONE);
                        // Clears the form's fields through the shared helper. Clearing the
                        // category field also makes the watcher drop the product cache and the
                        // model suggestions.
                        UserInterfaceUtils.resetLayout(findViewById(R.id.layoutCompetitionSales));
                        // After a reset the date is set back to the previous day, as the screen
                        // first opens with it.
                        Calendar cal = Calendar.getInstance();
                        // Adding -1 day moves correctly across a month boundary, matching the
                        // lenient set used when the screen opens.
                        cal.add(Calendar.DATE, -1);
                        etCompetitionSalesDate.setText(DateTimeUtils.getDateTime("dd MMM yyyy", cal.getTime()));
                    }
                    // The server's message is shown whether or not the report succeeded; on
                    // failure the form keeps its values.
                    UserInterfaceUtils.showToast(MarketIntelligenceActivity.this, gsonResponse.getResponse().getMessage());
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // Every failed request shows the same generic message; the per-API branches below
                // do nothing, so lists stay empty until reloadOnConnectionFailure or a new
                // category pick.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
                if (apiName.equals(API_GetProductCategories)) {
                } else if (apiName.equals(API_GetProducts)) {
                } else if (apiName.equals(API_GetCompetitors)) {
                } else if (apiName.equals(API_ReportCompetitionSale)) {
                }
            }
        };
    }

    /**
     * Used only for afterTextChanged; the other two callbacks are deliberately empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        // The changed field is identified by comparing its Editable with each field's text
        @Override
        public void afterTextChanged(Editable s) {
            // The branches are tested in order and the first match wins; an Editable matching none
            // of them, such as the remark's, is ignored.
            if (tvCompetitorMarket.getText().hashCode() == s.hashCode()) {
                UserInterfaceUtils.removeError(tilCompetitor);
            } else if (tvCategoryMarket.getText().hashCode() == s.hashCode()) {
                // A category change does more than clear an error: it clears the model field, its
                // suggestions and the product cache.
                category_afterTextChanged(s);
            } else if (tvModelMarket.getText().hashCode() == s.hashCode()) {
                UserInterfaceUtils.removeError(tilModel);
            } else if (etQuantityMarket.getText().hashCode() == s.hashCode()) {
                UserInterfaceUtils.removeError(tilQuantity);
            } else if (etAmountMarket.getText().hashCode() == s.hashCode()) {
                // Typing in the amount field clears only its own error; other fields keep any
                // error they already show.
                UserInterfaceUtils.removeError(tilAmount);
            }
        }
    };

}
