/*
 * Reports a display defect for a product. Product categories load when the screen is created, the
 * models of a category load when one is picked, and a confirmed submit sends branch, dealer,
 * category, product, reason and remark to the ReportOutOfStock service. Every server reply comes
 * through one IVolleyResult callback that branches on the API name. Successful category and
 * product replies fill the drop-downs and are also cached as raw JSON in shared preferences, and
 * those caches are what later turn the chosen names back into ids. Editing the category drops the
 * cached products and clears the model, so a stale model cannot be submitted. A successful report
 * hides the model row and resets the form.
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
import com.mivovo.automate_retail.other.RoleHelper;
import com.mivovo.automate_retail.pojo.gson.GetProductCategories.GetProductCategoriesData;
import com.mivovo.automate_retail.pojo.gson.GetProductCategories.GetProductCategoriesResponse;
import com.mivovo.automate_retail.pojo.gson.GetProducts.GetProductsData;
import com.mivovo.automate_retail.pojo.gson.GetProducts.GetProductsResponse;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DisplayDefectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Button btnReportDefect;
    private EditText etRemarkDefect;
    WebServiceCaller mWebService;
    private RelativeLayout model_layout_defect;
    private AutoCompleteTextView tvCategoryDefect, tvModelDefect, tvReasonReport;
    private TextInputLayout tilCategory, tilModel, tilReason;

    IVolleyResult mResultCallback = null;
    private String API_GetProductCategories = "GetProductCategories";
    private String API_GetProducts = "GetProducts";
    private String API_ReportOutOfStock = "ReportOutOfStock";

    /**
     * Runs when the user accepts the confirmation dialog, which opens only after validation
     * passes. It rereads the login reply, derives the role from its user roles, and lets
     * RoleHelper choose the branch and dealer ids for that role. The category and product ids come
     * from the cached lists through the lookups below.
     */
    DialogInterface.OnClickListener confirmationPositive = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            UserInterfaceUtils.hideSoftKeyboard(DisplayDefectActivity.this);
            etRemarkDefect.clearFocus();
            Gson gson = new GsonBuilder().create();
            final LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(DisplayDefectActivity.this, "LogIn"),
                    LogInResponse.class);
            Integer roleId = RoleHelper.getUserRole(loginResponse.getResponse().getData().getUserRoles());

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("BranchId", RoleHelper.getBranchId(roleId, DisplayDefectActivity.this));
            params.put("CategoryId", getCategoryId(tvCategoryDefect.getText().toString()));
            params.put("DealerId", RoleHelper.getDealerId(roleId, DisplayDefectActivity.this));
            // The reason is trimmed, but the remark is sent as typed.
            params.put("Issue", tvReasonReport.getText().toString().trim());
            params.put("ProductId", getProductId(tvModelDefect.getText().toString()));
            params.put("Remark", etRemarkDefect.getText().toString());
            params.put("ReportedBy", loginResponse.getResponse().getData().getEmpId());
            params.put("authToken", loginResponse.getResponse().getData().getAccessToken());

            mWebService.sendReportOutOfStockJsonRequest(API_ReportOutOfStock, params);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_defect);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // initializer builds the web caller, so it must run before the category request below.
        initializer();
        addReasonsDropDown();
        // Categories are fetched on each creation; the reply fills the category drop-down.
        mWebService.getCategoryListJsonRequest(API_GetProductCategories);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation only closes this screen.
        finish();
        return true;
    }

    @Override
    public void reloadOnConnectionFailure() {
        mWebService.getCategoryListJsonRequest(API_GetProductCategories);
    }

    public void initializer() {
        // The callback has to exist before WebServiceCaller is built with it.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, this);
        tvCategoryDefect = findViewById(R.id.tvCategoryDefect);
        // Category picks are routed through ACTVitemClickListener, given this field and this
        // activity, rather than registering the activity directly.
        tvCategoryDefect.setOnItemClickListener(new ACTVitemClickListener(tvCategoryDefect, this));
        model_layout_defect = findViewById(R.id.model_layout_defect);
        tvModelDefect = findViewById(R.id.tvModelDefect);
        tvModelDefect.setOnItemClickListener(this);
        tvReasonReport = findViewById(R.id.tvReasonReport);
        // A null key listener stops keyboard input, so the reason can only be filled by picking
        // from its drop-down.
        tvReasonReport.setKeyListener(null);
        etRemarkDefect = findViewById(R.id.etRemarkDefect);
        btnReportDefect = findViewById(R.id.btnReportDefect);
        btnReportDefect.setOnClickListener(this);

        tilCategory = findViewById(R.id.til_category);
        tilModel = findViewById(R.id.til_model);
        tilReason = findViewById(R.id.til_reason);

        // One watcher serves all three fields; afterTextChanged works out which field was edited
        // and clears that field's error.
        tvCategoryDefect.addTextChangedListener(textWatcher);
        tvModelDefect.addTextChangedListener(textWatcher);
        tvReasonReport.addTextChangedListener(textWatcher);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Replaces the category adapter with the given names. Touching the field hides the keyboard
     * and opens the whole list; returning false does not consume the touch.
     */
    public void addCategoriesDropDown(List<String> categoriesList) {
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, categoriesList);
        tvCategoryDefect.setAdapter(categoryAdapter);
        tvCategoryDefect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(DisplayDefectActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shared watcher: tell the edited field apart by its text's hash code
            if (tvCategoryDefect.getText().hashCode() == editable.hashCode()) {
                category_afterTextChanged(editable);
            } else if (tvModelDefect.getText().hashCode() == editable.hashCode()) {
                UserInterfaceUtils.removeError(tilModel);
            } else if (tvReasonReport.getText().hashCode() == editable.hashCode()) {
                UserInterfaceUtils.removeError(tilReason);
            }
        }
    };

    /**
     * Any edit to the category empties the model field and drops its adapter and the cached
     * products, so a model from an earlier category cannot stay selected. Clearing the model text
     * also fires the shared watcher, which removes the model error.
     */
    private void category_afterTextChanged(Editable editable) {
        tvModelDefect.setText("");
        tvModelDefect.setAdapter(null);
        // With this cache gone, getProductId returns -1 for any name until a new GetProducts reply
        // is stored, so validation rejects the model until a category is picked again.
        SharedPreferencesHelper.removePref(this, "GetProducts");
        UserInterfaceUtils.removeError(tilCategory);
    }

    /**
     * Called after each successful GetProducts reply; the new adapter replaces the models of any
     * earlier category.
     */
    public void addModelsDropDown(List<String> modelList) {
        ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, modelList);
        tvModelDefect.setAdapter(modelAdapter);
        tvModelDefect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(DisplayDefectActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    public void addReasonsDropDown() {
        List<String> reasonList = new ArrayList<>();
        // The list has a single fixed entry, and that text is what is sent as the Issue.
        reasonList.add("Display Defect");
        ArrayAdapter<String> reasonAdapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, reasonList);
        tvReasonReport.setAdapter(reasonAdapter);
        tvReasonReport.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(DisplayDefectActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    /**
     * Looks up the id in the categories cached by the last successful GetProductCategories reply.
     * The match is exact and case-sensitive; -1 tells validation that typed text matches no listed
     * category, or that no list was cached.
     */
    private Integer getCategoryId(String categoryName) {
        Gson gson = new GsonBuilder().create();
        GetProductCategoriesResponse categoriesResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "GetProductCategories"),
                GetProductCategoriesResponse.class);
        if (categoriesResponse == null) return -1;
        // An empty cached list falls through to -1, just like a name with no match.
        for (GetProductCategoriesData category : categoriesResponse.getResponse().getData()) {
            if (categoryName.equals(category.getCategoryName())) {
                return category.getCategoryId();
            }
        }
        return -1;
    }

    /**
     * Looks up the id in the products cached by the last successful GetProducts reply, which each
     * category change drops and each new category load overwrites. The match is exact and
     * case-sensitive; -1 means the name is not in the list, or no list is cached.
     */
    private Integer getProductId(String productName) {
        Gson gson = new GsonBuilder().create();
        GetProductsResponse productsResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "GetProducts"), GetProductsResponse.class);
        if (productsResponse == null) return -1;
        for (GetProductsData product : productsResponse.getResponse().getData()) {
            if (productName.equals(product.getProductName())) {
                return product.getProductId();
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The hidden keyboard lets the model drop-down that follows be seen in full.
        UserInterfaceUtils.hideSoftKeyboard(this);
        switch (view.getId()) {
            case R.id.tvCategoryDefect:
                AutoCompleteTextView actv = (AutoCompleteTextView) view;
                // The models are requested by the category's display text, not by its id.
                mWebService.getModelListJsonRequest(API_GetProducts, actv.getText().toString());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReportDefect:
                // Nothing is sent here; the request goes out only from the dialog's positive
                // button, and no listener is passed for the negative one.
                if (isDataValidated()) {
                    UserInterfaceUtils.showConfirmationDialog(this, getResources().getString(R.string.title_confirm),
                            getResources().getString(R.string.msg_confirm), getResources().getString(R.string.btn_yes),
                            getResources().getString(R.string.btn_no), confirmationPositive, null);
                }
                break;
        }
    }

    /**
     * Fields are checked top to bottom, and the check stops at the first problem, setting the
     * error on the matching TextInputLayout and focusing it. Non-empty text that is not in the
     * cached lists fails the same way as empty text. For example, typing "phone" when the cached
     * category is "Phone" makes getCategoryId return -1, which gives the select-category error.
     * The same holds for a model typed by hand instead of picked.
     */
    private boolean isDataValidated() {
        boolean isValid = false;
        if (TextUtils.isEmpty(tvCategoryDefect.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilCategory, getResources().getString(R.string.msg_select_category));
        } else if (getCategoryId(tvCategoryDefect.getText().toString()) == -1) {
            UserInterfaceUtils.setErrorAndFocus(tilCategory, getResources().getString(R.string.msg_select_category));
        } else if (TextUtils.isEmpty(tvModelDefect.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilModel, getResources().getString(R.string.msg_select_model));
        } else if (getProductId(tvModelDefect.getText().toString()) == -1) {
            UserInterfaceUtils.setErrorAndFocus(tilModel, getResources().getString(R.string.msg_select_model));
        } else if (TextUtils.isEmpty(tvReasonReport.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilReason, getResources().getString(R.string.msg_select_reason));
        } else {
            isValid = true;
        }
        return isValid;
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                if (apiName.equals(API_GetProductCategories)) {
                    Gson gson = new GsonBuilder().create();
                    GetProductCategoriesResponse productCategoriesResponse = gson.fromJson(response, GetProductCategoriesResponse.class);
                    // Only a SUCCESS reply is cached and shown; any other type leaves the earlier
                    // cache and drop-down in place.
                    if (productCategoriesResponse.getResponse().getType().equals("SUCCESS")) {
                        // The raw JSON is stored so that getCategoryId can parse it again at
                        // validation and submit time.
                        SharedPreferencesHelper.addPref(DisplayDefectActivity.this, "GetProductCategories", response);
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
                        // Overwrites the products cache with the models of the newly picked
                        // category; getProductId reads them back.
                        SharedPreferencesHelper.addPref(DisplayDefectActivity.this, "GetProducts", response);
                        List<String> modelList = new ArrayList<>();
                        for (GetProductsData product : productsResponse.getResponse().getData()) {
                            modelList.add(product.getProductName());
                        }
                        // The model row is made visible only once a category's products have
                        // loaded.
                        model_layout_defect.setVisibility(View.VISIBLE);
                        addModelsDropDown(modelList);
                    }
                } else if (apiName.equals(API_ReportOutOfStock)) {
                    Gson gson = new GsonBuilder().create();
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        // After a successful report the model row is hidden again until the next
                        // category's models load.
                        model_layout_defect.setVisibility(View.GONE);
                        UserInterfaceUtils.resetLayout(findViewById(R.id.layoutDisplayDefect));
                    }
                    // The server's message is shown whether or not the report succeeded.
                    UserInterfaceUtils.showToast(DisplayDefectActivity.this, gsonResponse.getResponse().getMessage());
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // The generic toast is shown for every failed request, using the application
                // context, before the API name is checked.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
                if (apiName.equals(API_GetProductCategories)) {

                } else if (apiName.equals(API_GetProducts)) {

                } else if (apiName.equals(API_ReportOutOfStock)) {

                }
            }
        };
    }
}
