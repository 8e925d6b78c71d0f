/*
 * Collects an opportunity-loss report and submits it: a date, a product category and model,
 * quantity, amount, reason and remark. On start it requests the category and reason lists through
 * WebServiceCaller. Each reply comes back to the IVolleyResult callback, which routes it by API
 * name; when the reply's type is SUCCESS it saves the raw JSON in shared preferences and fills a
 * dropdown. Picking a category requests that category's products, which fill the model dropdown
 * and show its layout. Submitting validates the fields and asks for confirmation, then maps the
 * chosen names back to ids from the stored replies and sends the report; a successful save resets
 * the form.
 */
package com.mivovo.automate_retail.activities;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.other.ACTVitemClickListener;
import com.mivovo.automate_retail.pojo.gson.GetOpportunityLossReasons.GetOLReasonsResponse;
import com.mivovo.automate_retail.pojo.gson.GetOpportunityLossReasons.GetOpportunityLossReasonsData;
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
 * Handles clicks for the submit button and the date field, and item clicks for the category and
 * model fields.
 */
public class OpportunityLossActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
    private Button btnReportOpportunityLossEmp;
    private TextInputLayout tilCategory, tilModel, tilQuantity, tilAmount, tilReason;
    private AutoCompleteTextView tvCategoryOL, tvModelOL, tvReasonOL;
    private EditText etOLDate, etQuantityOL, etAmountOL, etRemarkOL;
    /**
     * Hidden model section; it is shown once a product list for the chosen category arrives, and
     * hidden again after a successful save.
     */
    private RelativeLayout model_layout_ol;

    private WebServiceCaller mWebService;
    /**
     * Stays null until initVolleyCallback assigns it, which must happen before WebServiceCaller is
     * built.
     */
    private IVolleyResult mResultCallback = null;
    /**
     * These names serve both as request names and as keys for routing replies in notifyResponse,
     * so a request and its handler must use the same string.
     */
    private String API_GetProductCategories = "GetProductCategories";
    private String API_GetProducts = "GetProducts";
    private String API_GetOLReasons = "GetOpportunityLostReasons";
    private String API_SaveOpportynityLoss = "SaveOpportynityLoss";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opportunity_loss);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initializer();
        // The two requests run independently, and their replies may arrive in either order because
        // each is handled by its API name.
        mWebService.getCategoryListJsonRequest(API_GetProductCategories);
        mWebService.getOLReasonsListJsonRequest(API_GetOLReasons);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void reloadOnConnectionFailure() {
        // Repeats only the two startup requests; the product request is not repeated here because
        // it needs a category choice first.
        mWebService.getCategoryListJsonRequest(API_GetProductCategories);
        mWebService.getOLReasonsListJsonRequest(API_GetOLReasons);
    }

    private void initializer() {
        initVolleyCallback();
        // The callback object is passed at construction, so initVolleyCallback has to run first or
        // the caller would receive null.
        mWebService = new WebServiceCaller(mResultCallback, this);
        etOLDate = findViewById(R.id.etOLDate);
        // With no key listener the date can't be typed; it changes only through the picker opened
        // in onClick.
        etOLDate.setKeyListener(null);
        etOLDate.setOnClickListener(this);
        // The form starts with today's date in the same format the picker writes back.
        etOLDate.setText(DateTimeUtils.getCurrentDateTime("dd MMM yyyy"));
        tvCategoryOL = findViewById(R.id.tvCategoryOL);
        // Category item clicks go through ACTVitemClickListener, built with the field itself and
        // this activity.
        tvCategoryOL.setOnItemClickListener(new ACTVitemClickListener(tvCategoryOL, this));
        model_layout_ol = findViewById(R.id.model_layout_ol);
        tvModelOL = findViewById(R.id.tvModelOL);
        tvModelOL.setOnItemClickListener(this);
        etQuantityOL = findViewById(R.id.etQuantityOL);
        etAmountOL = findViewById(R.id.etAmountOL);
        tvReasonOL = findViewById(R.id.tvReasonOL);
        // The reason can only be chosen from its dropdown, never typed.
        tvReasonOL.setKeyListener(null);
        etRemarkOL = findViewById(R.id.etRemarkOL);
        btnReportOpportunityLossEmp = findViewById(R.id.btnReportOpportunityLossEmp);
        btnReportOpportunityLossEmp.setOnClickListener(this);
        tilCategory = findViewById(R.id.til_category);
        tilModel = findViewById(R.id.til_model);
        tilQuantity = findViewById(R.id.til_quantity);
        tilAmount = findViewById(R.id.til_amount);
        tilReason = findViewById(R.id.til_reason);

        // A single shared watcher serves all five inputs; afterTextChanged works out which field
        // changed.
        tvCategoryOL.addTextChangedListener(textWatcher);
        tvModelOL.addTextChangedListener(textWatcher);
        etQuantityOL.addTextChangedListener(textWatcher);
        etAmountOL.addTextChangedListener(textWatcher);
        tvReasonOL.addTextChangedListener(textWatcher);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void addCategoriesDropDown(List<String> categoriesList) {
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, categoriesList);
        tvCategoryOL.setAdapter(categoryAdapter);
        // The touch listener hides the keyboard and forces the full list open. It returns false so
        // the view's own touch handling still runs.
        tvCategoryOL.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(OpportunityLossActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    /**
     * Runs on every change to the category text. It clears the model text, list and cached
     * products so a model from the previous category can't stay selected.
     */
    private void category_afterTextChanged(Editable s) {
        tvModelOL.setText("");
        tvModelOL.setAdapter(null);
        // With the stored product reply gone, getProductId returns -1 until the new category's
        // products arrive, so validation rejects any model.
        SharedPreferencesHelper.removePref(this, "GetProducts");
        UserInterfaceUtils.removeError(tilCategory);
    }

    public void addModelsDropDown(List<String> modelList) {
        ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, modelList);
        // Each new product reply replaces the previous adapter, so the list shows only the current
        // category's models.
        tvModelOL.setAdapter(modelAdapter);
        tvModelOL.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(OpportunityLossActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    public void addReasonDropDown(List<String> reasonList) {
        ArrayAdapter<String> reasonAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, reasonList);
        tvReasonOL.setAdapter(reasonAdapter);
        tvReasonOL.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInterfaceUtils.hideSoftKeyboard(OpportunityLossActivity.this);
                ((AutoCompleteTextView) v).showDropDown();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReportOpportunityLossEmp:
                // The confirmation dialog appears only when every check passes; the report is sent
                // from confirmationPositive on Yes, and No does nothing.
                if (isDataValidated()) {
                    UserInterfaceUtils.showConfirmationDialog(this, getResources().getString(R.string.title_confirm), getResources().getString(R.string.msg_confirm),
                            getResources().getString(R.string.btn_yes), getResources().getString(R.string.btn_no), confirmationPositive, null);
                }
                break;

            case R.id.etOLDate:
                // The picker opens on the date last chosen, or today on first use, because it
                // reads calendarFromDate.
                DatePickerDialog dialog = new DatePickerDialog(this, fromDate, calendarFromDate
                        .get(Calendar.YEAR), calendarFromDate.get(Calendar.MONTH),
                        calendarFromDate.get(Calendar.DAY_OF_MONTH));
                // Limits the picker to today or earlier, so a loss can't be dated in the future.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
                break;
        }
    }

    // One watcher for all inputs; the changed field is identified by its Editable's hash code
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // The first matching field wins. Category changes also clear the model, which fires
            // this watcher again for the model field.
            if(tvCategoryOL.getText().hashCode() == s.hashCode()) {
                category_afterTextChanged(s);
            }
            else if(tvModelOL.getText().hashCode() == s.hashCode()) {
                UserInterfaceUtils.removeError(tilModel);
            }
            else if(etQuantityOL.getText().hashCode() == s.hashCode()) {
                UserInterfaceUtils.removeError(tilQuantity);
            }
            else if(etAmountOL.getText().hashCode() == s.hashCode()) {
                UserInterfaceUtils.removeError(tilAmount);
            }
            else if(tvReasonOL.getText().hashCode() == s.hashCode()) {
                UserInterfaceUtils.removeError(tilReason);
            }
        }
    };

    private boolean isDataValidated() {
        // Checks run in a fixed order and stop at the first failure; only that field gets an error
        // and focus. For example, a valid category with an empty model reports only
        // msg_select_model.
        boolean isValid = false;
        if (TextUtils.isEmpty(tvCategoryOL.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilCategory, getResources().getString(R.string.msg_select_category));
        }
        else if (getCategoryId(tvCategoryOL.getText().toString()) == -1) {
            UserInterfaceUtils.setErrorAndFocus(tilCategory, getResources().getString(R.string.msg_select_category));
        }
        else if (TextUtils.isEmpty(tvModelOL.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilModel, getResources().getString(R.string.msg_select_model));
        }
        else if (getProductId(tvModelOL.getText().toString()) == -1) {
            UserInterfaceUtils.setErrorAndFocus(tilModel, getResources().getString(R.string.msg_select_model));
        }
        else if (TextUtils.isEmpty(etQuantityOL.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilQuantity, getResources().getString(R.string.msg_enter_quantity));
        }
        else if (Integer.valueOf(etQuantityOL.getText().toString()) == 0) {
            UserInterfaceUtils.setErrorAndFocus(tilQuantity, getResources().getString(R.string.msg_non_zero_quantity));
        }
        else if (TextUtils.isEmpty(etAmountOL.getText().toString()) || etAmountOL.getText().toString().equals(".")) {
            UserInterfaceUtils.setErrorAndFocus(tilAmount, getResources().getString(R.string.msg_enter_amount));
        }
        else if (Float.parseFloat(etAmountOL.getText().toString()) == 0) {
            UserInterfaceUtils.setErrorAndFocus(tilAmount, getResources().getString(R.string.msg_non_zero_amount));
        }
        else if (TextUtils.isEmpty(tvReasonOL.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilReason, getResources().getString(R.string.msg_select_reason));
        }
        else
            isValid = true;
        return isValid;
    }

    /**
     * Looks the name up in the last successful GetProductCategories reply stored in preferences.
     * Matching is exact and the first match wins. Returns -1 if no name matches or no reply is
     * stored.
     */
    private Integer getCategoryId(String categoryName) {
        Gson gson = new GsonBuilder().create();
        GetProductCategoriesResponse categoriesResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "GetProductCategories"), GetProductCategoriesResponse.class);
        if (categoriesResponse == null) return -1;
        for (GetProductCategoriesData category : categoriesResponse.getResponse().getData()) {
            if (categoryName.equals(category.getCategoryName())) {
                return category.getCategoryId();
            }
        }
        return -1;
    }

    /**
     * Same lookup against the stored GetProducts reply, which holds only the models of the most
     * recently loaded category and is dropped when the category changes.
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
        UserInterfaceUtils.hideSoftKeyboard(this);
        // Only the category field's id triggers a request; the product list for that category is
        // fetched using the selected text.
        switch (view.getId()) {
            case R.id.tvCategoryOL:
                AutoCompleteTextView actv = (AutoCompleteTextView) view;
                mWebService.getModelListJsonRequest(API_GetProducts, actv.getText().toString());
                break;
        }
    }

    /**
     * Keeps the last picked date across picker openings; onDateSet updates it before writing the
     * field.
     */
    Calendar calendarFromDate = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener fromDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendarFromDate.set(Calendar.YEAR, year);
            calendarFromDate.set(Calendar.MONTH, monthOfYear);
            calendarFromDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The field shows the chosen day in "dd MMM yyyy", and that string is sent unchanged
            // as LostDate.
            etOLDate.setText(DateTimeUtils.getDateTime("dd MMM yyyy", calendarFromDate.getTime()));
        }
    };

    DialogInterface.OnClickListener confirmationPositive = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            UserInterfaceUtils.hideSoftKeyboard(OpportunityLossActivity.this);
            etRemarkOL.clearFocus();
            Gson gson = new GsonBuilder().create();
            LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(OpportunityLossActivity.this, "LogIn"), LogInResponse.class);
            // Sent as 0 when no stored reason name matches the field's text.
            Integer reasonId = 0;
            GetOLReasonsResponse reasonsResponse = gson.fromJson(SharedPreferencesHelper.getPref(OpportunityLossActivity.this, "GetOpportunityLostReasons"), GetOLReasonsResponse.class);
            // There is no break, so if two reasons share a name, the last one in the stored list
            // wins.
            for (GetOpportunityLossReasonsData reasons : reasonsResponse.getResponse().getData()) {
                if (tvReasonOL.getText().toString().equals(reasons.getReasonName())) {
                    reasonId = reasons.getReasonId();
                }
            }
            HashMap<String, Object> params = new HashMap<>();
            // Trimmed before parsing; validation has already rejected empty, "." and zero amounts.
            params.put("Amount", Float.parseFloat(etAmountOL.getText().toString().trim()));
            params.put("LostDate", etOLDate.getText().toString());
            // Resolved from the stored GetProducts reply, the same lookup that validation used.
            params.put("ProductId", getProductId(tvModelOL.getText().toString()));
            params.put("Quantity", Integer.parseInt(etQuantityOL.getText().toString().trim()));
            params.put("ReasonId", reasonId);
            params.put("Remark", etRemarkOL.getText().toString().trim());
            // The employee id and access token come from the stored LogIn reply; both are read
            // here, at submit time.
            params.put("ReportedBy", loginResponse.getResponse().getData().getEmpId());
            // The day the report is made; the picked loss date goes as LostDate.
            params.put("ReportedDate", DateTimeUtils.getCurrentDateTime("dd MMM yyyy"));
            // The token travels inside the request body next to the report fields.
            params.put("authToken", loginResponse.getResponse().getData().getAccessToken());
            mWebService.sendOpportunityLossJsonRequest(API_SaveOpportynityLoss, params);
        }
    };

    void initVolleyCallback(){
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                // Each branch parses the reply into its own response type and acts only when its
                // type is SUCCESS. A non-SUCCESS reply leaves the previously stored data in place.
                if (apiName.equals(API_GetProductCategories)) {
                    final Gson gson = new GsonBuilder().create();
                    GetProductCategoriesResponse productCategoriesResponse = gson.fromJson(response, GetProductCategoriesResponse.class);
                    if (productCategoriesResponse.getResponse().getType().equals("SUCCESS")) {
                        // The raw JSON is kept so that getCategoryId can turn a category name back
                        // into an id later.
                        SharedPreferencesHelper.addPref(OpportunityLossActivity.this, "GetProductCategories", response);
                        List<String> categoriesList = new ArrayList<>();
                        for (GetProductCategoriesData categoryData : productCategoriesResponse.getResponse().getData()) {
                            categoriesList.add(categoryData.getCategoryName());
                        }
                        addCategoriesDropDown(categoriesList);
                    }
                }
                else if (apiName.equals(API_GetProducts)) {
                    final Gson gson = new GsonBuilder().create();
                    GetProductsResponse productsResponse = gson.fromJson(response, GetProductsResponse.class);
                    if (productsResponse.getResponse().getType().equals("SUCCESS")) {
                        // Stored under the key that a category change removes, so it always
                        // belongs to the category chosen last.
                        SharedPreferencesHelper.addPref(OpportunityLossActivity.this, "GetProducts", response);
                        List<String> modelList = new ArrayList<>();
                        for (GetProductsData product : productsResponse.getResponse().getData()) {
                            modelList.add(product.getProductName());
                        }
                        addModelsDropDown(modelList);
                        // The model section appears only after the first successful product reply.
                        model_layout_ol.setVisibility(View.VISIBLE);
                    }
                }
                else if (apiName.equals(API_GetOLReasons)) {
                    final Gson gson = new GsonBuilder().create();
                    GetOLReasonsResponse reasonsResponse = gson.fromJson(response, GetOLReasonsResponse.class);
                    if (reasonsResponse.getResponse().getType().equals("SUCCESS")) {
                        // The reason lookup in confirmationPositive reads this stored copy to find
                        // the reason id.
                        SharedPreferencesHelper.addPref(OpportunityLossActivity.this, "GetOpportunityLostReasons", response);
                        List<String> reasonsList = new ArrayList<>();
                        for (GetOpportunityLossReasonsData reasonsData : reasonsResponse.getResponse().getData()) {
                            reasonsList.add(reasonsData.getReasonName());
                        }
                        addReasonDropDown(reasonsList);
                    }
                }
                else if (apiName.equals(API_SaveOpportynityLoss)) {
                    final Gson gson = new GsonBuilder().create();
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        // On a successful save the form is reset: model section hidden, layoutOL
                        // cleared, and the date set back to today.
                        model_layout_ol.setVisibility(View.GONE);
                        UserInterfaceUtils.resetLayout(findViewById(R.id.layoutOL));
                        etOLDate.setText(DateTimeUtils.getCurrentDateTime("dd MMM yyyy"));
                    }
                    // The server's message is shown whether the save succeeded or not.
                    UserInterfaceUtils.showToast(OpportunityLossActivity.this, gsonResponse.getResponse().getMessage());
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // Every failed call, whichever API it came from, shows the same generic error
                // toast.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
                if (apiName.equals(API_GetProductCategories)) {
                }
                else if (apiName.equals(API_GetProducts)) {
                }
                else if (apiName.equals(API_GetOLReasons)) {
                }
                else if (apiName.equals(API_SaveOpportynityLoss)) {
                }
            }
        };
    }
}
