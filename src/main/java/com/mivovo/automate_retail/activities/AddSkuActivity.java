/*
 * Runs a form that adds a SKU display entry by walking the user through category, then model, then
 * confirmation, with each step fed by a web request. onCreate asks for the categories, and the
 * shared Volley callback stores each successful category or product response as raw JSON in
 * SharedPreferences and fills the matching dropdown. Picking a category requests that category's
 * products, picking the "other" model shows a free-text model-name field, and the button runs
 * validation and then a confirmation dialog. The confirmed request reads the stored login,
 * category and product JSON back to build its parameters, and its reply shows a toast and closes
 * the activity.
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

public class AddSkuActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    // Volley Variables
    private WebServiceCaller mWebService;
    /**
     * Stays null until initVolleyCallback assigns it, so initializer must build the callback
     * before it constructs WebServiceCaller, or the caller would hold null.
     */
    private IVolleyResult mResultCallback = null;

    /**
     * These values are the request types the callback branches on, and they match the
     * SharedPreferences keys the responses are stored under, though those keys are written as
     * separate literals.
     */
    private String API_GetProductCategories = "GetProductCategories";
    private String API_GetProducts = "GetProducts";
    private String API_AddNewSKUDisplay = "AddNewSKUDisplay";

    private AutoCompleteTextView actvCategory, actvModel;
    private EditText etModelName, etRemark;
    private TextInputLayout tilCategory, tilModel, tilModelName;
    private Button btnAddDisplaySku;

    /**
     * One watcher serves the category, model and model-name fields and works out which one changed
     * in afterTextChanged.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Get the hashcode of text data
            int sHashCode = s.hashCode();

            // The changed field is found by comparing hash codes of each field's current text with
            // the changed Editable, checked in the order category, model, model name. The first
            // match wins, so if two texts hash alike only the earlier field's branch runs.
            if (actvCategory.getText().hashCode() == sHashCode) {
                category_afterTextChanged(s);
            } else if (actvModel.getText().hashCode() == sHashCode) {
                UserInterfaceUtils.removeError(tilModel);
            } else if (etModelName.getText().hashCode() == sHashCode) {
                UserInterfaceUtils.removeError(tilModelName);
            }
        }
    };

    /**
     * Runs only from the confirmation dialog, which onClick opens after isDataValidated has
     * passed.
     */
    private DialogInterface.OnClickListener confirmAddSku = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            HashMap<String, Object> params = new HashMap<>();
            Gson gson = new GsonBuilder().create();
            //get LogIn response
            LogInResponse logInResponse = gson.fromJson(SharedPreferencesHelper.getPref(AddSkuActivity.this, "LogIn"), LogInResponse.class);
            //get UserRole
            Integer userRole = RoleHelper.getUserRole(logInResponse.getResponse().getData().getUserRoles());

            params.put("BranchId", RoleHelper.getBranchId(userRole, AddSkuActivity.this));
            // Validation has already rejected a category that resolves to -1, so a real id is sent
            // here.
            params.put("CategoryId", getCategoryId(actvCategory.getText().toString()));
            // Sent every time, even while the model-name field is hidden, so it may carry text
            // typed earlier.
            params.put("OtherProductName", etModelName.getText().toString());
            // Is -1 when the "other" entry was chosen, since that entry has no product id, and the
            // typed model name then identifies the product.
            params.put("ProductId", getProductId(actvModel.getText().toString()));
            params.put("Remark", etRemark.getText().toString());
            params.put("UserId", logInResponse.getResponse().getData().getEmpId());
            params.put("authToken", logInResponse.getResponse().getData().getAccessToken());

            // The reply reaches the API_AddNewSKUDisplay branch of the callback.
            mWebService.addNewSkuJsonRequest(API_AddNewSKUDisplay, params);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting View
        setContentView(R.layout.activity_add_sku);

        initializer();

        // The category dropdown gets an adapter only once this request returns a SUCCESS response.
        mWebService.getCategoryListJsonRequest(API_GetProductCategories);
    }

    @Override
    public void reloadOnConnectionFailure() {
        // Only the category list is requested again. Products are fetched again only when a
        // category is picked.
        mWebService.getCategoryListJsonRequest(API_GetProductCategories);
    }

    private void initializer() {
        initVolleyCallback();

        mWebService = new WebServiceCaller(mResultCallback, AddSkuActivity.this);

        tilCategory = findViewById(R.id.til_category);
        tilModel = findViewById(R.id.til_model);
        tilModelName = findViewById(R.id.til_model_name);

        actvCategory = findViewById(R.id.actvCategory);
        actvCategory.addTextChangedListener(textWatcher);
        // work when selecting complete categories
        actvCategory.setOnItemClickListener(new ACTVitemClickListener(actvCategory, this));

        actvModel = findViewById(R.id.actvModel);
        actvModel.addTextChangedListener(textWatcher);
        // work when selecting complete models
        actvModel.setOnItemClickListener(new ACTVitemClickListener(actvModel, AddSkuActivity.this));

        etModelName = findViewById(R.id.etModelName);
        etModelName.addTextChangedListener(textWatcher);
        etRemark = findViewById(R.id.remark);

        btnAddDisplaySku = findViewById(R.id.btnAddDisplaySku);
        btnAddDisplaySku.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddDisplaySku:
                // Nothing is sent until the user confirms. The "no" button gets a null listener,
                // so it only closes the dialog.
                if (isDataValidated()) {
                    UserInterfaceUtils.showConfirmationDialog(this,
                            getString(R.string.title_confirm),
                            getString(R.string.msg_confirm),
                            getString(R.string.btn_yes),
                            getString(R.string.btn_no),
                            confirmAddSku,
                            null);
                }
                break;
        }
    }

    /**
     * Called from the callback after a successful category fetch, and each call replaces the
     * adapter and touch listener.
     */
    public void addCategoriesDropDown(List<String> categoriesList) {
        //creating the adapter by passing the list
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(AddSkuActivity.this, R.layout.support_simple_spinner_dropdown_item, categoriesList);
        //assigning the adapter to AutoComplete object
        actvCategory.setAdapter(categoryAdapter);
        //setting onTouch listener to get all types of categories on touch
        actvCategory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                UserInterfaceUtils.hideSoftKeyboard(AddSkuActivity.this);
                AutoCompleteTextView tv = (AutoCompleteTextView) v;

                // Opens the full list on every touch event the field receives, without typing, so
                // users can browse every category.
                tv.showDropDown();
                // Returning false lets the field go on handling the touch as usual, such as taking
                // focus and placing the cursor.
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserInterfaceUtils.hideSoftKeyboard(AddSkuActivity.this);

        // The switch on the field ids means the view passed in is the field itself and not the
        // dropdown row.
        AutoCompleteTextView actv = (AutoCompleteTextView) view;
        switch (view.getId()) {
            case R.id.actvCategory:
                // The category name, not its id, is sent to fetch that category's products.
                mWebService.getModelListJsonRequest(API_GetProducts, actv.getText().toString());
                break;
            case R.id.actvModel:
                // The visibility of the model-name field changes only when an item is picked. If
                // the user types a model instead, the field keeps its earlier visibility.
                if (!actv.getText().toString().equalsIgnoreCase(getString(R.string.other))) {
                    tilModelName.setVisibility(View.GONE);
                } else {
                    tilModelName.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * A new category clears the model text, its list and the cached products so a model from the
     * earlier category can't stay selected. Clearing the text also fires the watcher for the model
     * field, which removes its error.
     */
    private void category_afterTextChanged(Editable s) {
        actvModel.setText("");
        actvModel.setAdapter(null);
        // With the products cache gone, getProductId returns -1 until the new category's products
        // arrive, so a model from the earlier category fails validation.
        SharedPreferencesHelper.removePref(AddSkuActivity.this, "GetProducts");
        UserInterfaceUtils.removeError(tilCategory);
    }

    /**
     * Looks up the id in the categories response cached by a successful GetProductCategories call.
     * Names must match exactly, including case, and -1 means no match, as it does until a
     * successful fetch stores the cache.
     */
    private Integer getCategoryId(String categoryName) {
        Gson gson = new GsonBuilder().create();

        GetProductCategoriesResponse getProductCategoriesResponse = gson.fromJson(SharedPreferencesHelper.getPref(AddSkuActivity.this, "GetProductCategories"), GetProductCategoriesResponse.class);
        if (getProductCategoriesResponse == null) return -1;

        // Returns the first entry with an equal name, so if two categories share a name the
        // earlier one's id is used.
        for (GetProductCategoriesData categoriesData : getProductCategoriesResponse.getResponse().getData()) {
            if (categoryName.equals(categoriesData.getCategoryName())) {
                return categoriesData.getCategoryId();
            }
        }
        return -1;
    }

    /**
     * Looks up the id in the products response cached by the last successful GetProducts call for
     * the current category. Names must match exactly, and -1 means no match or no such cache. This
     * includes the appended "other" entry, which has no product id.
     */
    private Integer getProductId(String productName) {
        Gson gson = new GsonBuilder().create();

        GetProductsResponse getProductsResponse = gson.fromJson(SharedPreferencesHelper.getPref(AddSkuActivity.this, "GetProducts"), GetProductsResponse.class);
        if (getProductsResponse == null) return -1;

        for (GetProductsData productsData : getProductsResponse.getResponse().getData()) {
            if (productName.equals(productsData.getProductName())) {
                return productsData.getProductId();
            }
        }
        return -1;
    }

    /**
     * Called from the callback after a successful product fetch. The list it gets already ends
     * with the "other" entry.
     */
    public void addModelsDropDown(List<String> modelList) {
        ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(AddSkuActivity.this, R.layout.support_simple_spinner_dropdown_item, modelList);
        //assigning the adapter to AutoComplete object
        actvModel.setAdapter(modelAdapter);
        //setting onTouch listener to get all models on touch
        actvModel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                UserInterfaceUtils.hideSoftKeyboard(AddSkuActivity.this);
                AutoCompleteTextView tv = (AutoCompleteTextView) v;

                tv.showDropDown();
                return false;
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, which alone gets an error and focus. For
     * example, a typed category missing from the cache fails the second check, and the model
     * fields are never looked at.
     */
    private boolean isDataValidated() {

        if (TextUtils.isEmpty(actvCategory.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilCategory,
                    getResources().getString(R.string.msg_select_category));
        } else if (getCategoryId(actvCategory.getText().toString()) == -1) {
            UserInterfaceUtils.setErrorAndFocus(tilCategory,
                    getResources().getString(R.string.msg_select_category));
        } else if (TextUtils.isEmpty(actvModel.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilModel,
                    getResources().getString(R.string.msg_select_model));
        } else if (getProductId(actvModel.getText().toString()) == -1
                && !TextUtils.equals(actvModel.getText().toString(), getString(R.string.other))) {
            UserInterfaceUtils.setErrorAndFocus(tilModel,
                    getResources().getString(R.string.msg_select_model));
        } else if (tilModelName.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(etModelName.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilModelName,
                    getResources().getString(R.string.msg_enter_model_name));
        } else {
            return true;
        }
        return false;
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String requestType, String response) {
                Gson gson = new GsonBuilder().create();

                if (requestType.equals(API_GetProductCategories)) {

                    GetProductCategoriesResponse getProductCategoriesResponse = gson.fromJson(response, GetProductCategoriesResponse.class);

                    // When the type is not SUCCESS nothing is stored and no dropdown is set, so
                    // the field keeps its earlier state.
                    if (getProductCategoriesResponse.getResponse().getType().equals("SUCCESS")) {
                        // The raw JSON is stored so getCategoryId can parse it again later to map
                        // a name to an id.
                        SharedPreferencesHelper.addPref(AddSkuActivity.this,
                                "GetProductCategories", response);

                        List<String> categoriesList = new ArrayList<>();

                        for (GetProductCategoriesData categoriesData : getProductCategoriesResponse.getResponse().getData()) {
                            categoriesList.add(categoriesData.getCategoryName());
                        }

                        addCategoriesDropDown(categoriesList);
                    }
                } else if (requestType.equals(API_GetProducts)) {
                    GetProductsResponse getProductsResponse = gson.fromJson(response, GetProductsResponse.class);

                    if (getProductsResponse.getResponse().getType()
                            .equals("SUCCESS")) {
                        // This replaces any stored products, so lookups always use the last
                        // category fetched.
                        SharedPreferencesHelper.addPref(AddSkuActivity.this,
                                "GetProducts", response);

                        List<String> modelList = new ArrayList<>();

                        for (GetProductsData productsData : getProductsResponse.getResponse().getData()) {
                            modelList.add(productsData.getProductName());
                        }

                        // Added after the stored JSON was saved, so the entry appears last in the
                        // dropdown but is absent from the cache, and getProductId returns -1 for
                        // it.
                        modelList.add(getString(R.string.other));

                        addModelsDropDown(modelList);
                    }
                } else if (requestType.equals(API_AddNewSKUDisplay)) {
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    // The server's message is shown and the activity closes whatever the response
                    // type, so the user sees failures only as that message.
                    UserInterfaceUtils.showToast(AddSkuActivity.this, gsonResponse.getResponse().getMessage());
                    finish();
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // Any failed request, whatever its type, only shows this generic toast. Nothing is
                // retried here, and no stored data or field is cleared.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
            }
        };
    }
}
