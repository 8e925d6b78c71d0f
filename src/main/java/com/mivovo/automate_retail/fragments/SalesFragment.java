/*
 * Collects one sales report from a form and sends it to a web service, either as a new sale or as
 * an edit of an existing one. onCreateView builds the views and requests the category list.
 * Picking a category requests its products, and the Volley callback caches each successful list's
 * JSON in shared preferences under the API name. The validator and the product-id lookup later
 * read that same cache. Images return through onActivityResult, are scaled and Base64-encoded on a
 * background task, and are kept in fields that the confirm handler reads. saleMode and saleId, set
 * by getExistingSaleData and the GetOneSaleData response, decide whether submit calls ReportSale
 * or UpdateSale.
 */
package com.mivovo.automate_retail.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivovo.automate_retail.activities.ReportSalesNumbersActivity;
import com.mivovo.automate_retail.other.ACTVitemClickListener;
import com.mivovo.automate_retail.pojo.gson.GetOneSaleData.GetOneSaleData;
import com.mivovo.automate_retail.pojo.gson.GetOneSaleData.GetOneSaleDataResponse;
import com.mivovo.automate_retail.pojo.gson.GetProductCategories.GetProductCategoriesData;
import com.mivovo.automate_retail.pojo.gson.GetProductCategories.GetProductCategoriesResponse;
import com.mivovo.automate_retail.pojo.gson.GetProducts.GetProductsData;
import com.mivovo.automate_retail.pojo.gson.GetProducts.GetProductsResponse;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.DateTimeUtils;
import com.mivovo.automate_retail.util.FileUtils;
import com.mivovo.automate_retail.util.IConvertToBase64;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Takes button clicks through onClick and list picks through onItemClick, and receives finished
 * Base64 images through getBase64Image with an event id of 1 for the customer photo and 2 for the
 * invoice.
 */
public class SalesFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, IConvertToBase64
{
    /**
     * Stays hidden until a product list arrives, and resetSaleForm hides it again.
     */
    RelativeLayout modelLayout;
    TextInputLayout tilSaleDate;

    /**
     * These wrappers show the validation messages; isSaleDataValidated sets an error on one of
     * them, and the shared text watcher clears it once the field is edited.
     */
    private TextInputLayout tilCategory,tilModel,tilQuantity,tilValue,tilInvoice, tilEmail;
    AutoCompleteTextView spinnerCategory,spinnerModel;
    private EditText etQuantityReportSales,etValueReportSales,etInvoiceReportSales,etCustNameReportSales,etEmailReportSales,etContactNoReportSales;
    private Button ivCaptureHappyCustomer,btnSubmitReportSales, btnInvoice, btnReportNoSales;

    AutoCompleteTextView tvReportSalesDate;
    /**
     * Registered in initializer on seven fields: date, quantity, value, category, model, email and
     * invoice. It has one branch for each of them.
     */
    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s)
        {
            // One watcher serves every field. It finds the changed field by comparing each
            // field's own Editable with the changed one, so fields with equal text stay apart.
            if(spinnerCategory.getText() == s){
                // Clearing the model text here fires this same watcher for the model field, and
                // that call removes any model error as well.
                category_afterTextChanged(s);
            }else if(spinnerModel.getText() == s){
                UserInterfaceUtils.removeError(tilModel);
            }else if(etQuantityReportSales.getText() == s){
                UserInterfaceUtils.removeError(tilQuantity);
            }else if(etValueReportSales.getText() == s){
                UserInterfaceUtils.removeError(tilValue);
            }else if(tvReportSalesDate.getText() == s){
                // Each change of the date text rebuilds the two-entry date dropdown.
                salesDate_afterTextChanged(s);
            }else if(etEmailReportSales.getText() == s){
                UserInterfaceUtils.removeError(tilEmail);
            }else if(etInvoiceReportSales.getText() == s){
                UserInterfaceUtils.removeError(tilInvoice);
            }
        }
    };

    /**
     * Chooses between ReportSale and UpdateSale on submit. getExistingSaleData sets UPDATE_SALE,
     * and a successful update or a failed load resets it.
     */
    SaleMode saleMode = SaleMode.PERFORM_SALE;
    /**
     * Stays -1 until a GetOneSaleData response fills it, and is sent only with UpdateSale
     * requests.
     */
    private Integer saleId = -1;
    /**
     * Built by initVolleyCallback and handed to WebServiceCaller in initializer, so it must be
     * assigned before the caller is constructed.
     */
    IVolleyResult mResultCallback = null;
    WebServiceCaller mWebService;
    /**
     * These names also serve as keys. The callback dispatches on them, the two list names key the
     * shared-preference cache that getCategoryId and getProductId read by the same literals, and
     * API_ReportSale is the folder for camera images.
     */
    private String API_GetProductCategories = "GetProductCategories";
    private String API_GetProducts = "GetProducts";
    private String API_ReportSale = "ReportSale";
    private String API_ReportZeroSale = "ReportZeroSale";
    private String API_GetOneSaleData = "GetOneSaleData";
    private String API_UpdateSale = "UpdateSale";
    private File invoice;
    /**
     * The four codes let onActivityResult tell image sources apart. Camera and gallery for the
     * customer photo both produce event 1, and both invoice sources produce event 2.
     */
    private final int CAMERA_HCUSTOMER_REQUEST = 1;
    private final int CAMERA_INVOICE_REQUEST = 2;
    private final int GALLERY_INVOICE_REQUEST = 3;
    private final int GALLERY_HCUSTOMER_REQUEST = 4;
    private File happyCustPhoto;
    /**
     * selectImage hands the camera this folder and name pair, and onActivityResult reads the
     * picture back from the same pair, so the two uses must stay matched.
     */
    private String HAPPY_CUST_FILENAME = "happy_customer.jpg";
    private String INVOICE_FILENAME = "invoice.jpg";
    /**
     * Null means no image is attached. Validation requires the invoice image, while a missing
     * customer photo is sent as an empty string on a new sale.
     */
    private String strHappyCustImage,strInvoiceImage;

    public SalesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The category request starts as soon as the view exists, so the list can be loaded before
        // the user opens the category field.
        View view =  inflater.inflate(R.layout.fragment_sales, container, false);
        initializer(view);
        mWebService.getCategoryListJsonRequest(API_GetProductCategories);
        return view;
    }

    @Override
    protected void reloadOnConnectionFailure() {
        // Only the category list is requested again, because every later request depends on a
        // category being chosen first.
        mWebService.getCategoryListJsonRequest(API_GetProductCategories);
    }

    private void initializer(View v)
    {
        // The callback has to exist first, because the next line passes it into the
        // WebServiceCaller constructor; reversing the two would pass null.
        initVolleyCallback();
        mWebService = new WebServiceCaller(mResultCallback, getActivity());
        tilCategory = v.findViewById(R.id.til_category);
        tilModel =  v.findViewById(R.id.til_model);
        tilQuantity =  v.findViewById(R.id.til_quantity);
        tilValue =  v.findViewById(R.id.til_value);
        tilInvoice =  v.findViewById(R.id.tilInvoice);
        tilEmail =  v.findViewById(R.id.til_email);
        spinnerCategory = v.findViewById(R.id.spinnerCategory);
        // The category field routes its picks through ACTVitemClickListener, built with the field
        // itself, while the model field reports to this fragment directly.
        spinnerCategory.setOnItemClickListener(new ACTVitemClickListener(spinnerCategory, this));
        spinnerModel = v.findViewById(R.id.spinnerModel);
        spinnerModel.setOnItemClickListener(this);
        modelLayout = v.findViewById(R.id.model_layout);
        etQuantityReportSales = v.findViewById(R.id.etQuantityReportSales);
        etValueReportSales = v.findViewById(R.id.etValueReportSales);
        etInvoiceReportSales = v.findViewById(R.id.etInvoiceReportSales);
        etCustNameReportSales = v.findViewById(R.id.etCustNameReportSales);
        etEmailReportSales = v.findViewById(R.id.etEmailReportSales);
        etContactNoReportSales = v.findViewById(R.id.etContactNoReportSales);
        ivCaptureHappyCustomer = v.findViewById(R.id.ivCaptureHappyCustomer);
        btnSubmitReportSales = v.findViewById(R.id.btnSubmitReportSales);
        btnReportNoSales  = v.findViewById(R.id.report_no_sales);
        ivCaptureHappyCustomer.setOnClickListener(this);
        btnSubmitReportSales.setOnClickListener(this);
        btnReportNoSales.setOnClickListener(this);
        tvReportSalesDate = v.findViewById(R.id.tvReportSalesDate);
        // With no key listener the date cannot be typed, so it can only come from the dropdown.
        tvReportSalesDate.setKeyListener(null);
        tvReportSalesDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // first hide keyboard
                UserInterfaceUtils.hideSoftKeyboard(getActivity());
                ((AutoCompleteTextView)v).showDropDown();
                // Returning false lets normal touch handling go on after the dropdown has been
                // opened.
                return false;
            }
        });

        // The watcher is attached before the initial setText, so setting today's date already runs
        // salesDate_afterTextChanged and installs the date adapter.
        tvReportSalesDate.addTextChangedListener(textWatcher);
        // Uses the same "dd MMM yyyy" pattern as the dropdown entries, and this text is sent
        // unchanged as SaleDate.
        tvReportSalesDate.setText(DateTimeUtils.getCurrentDateTime("dd MMM yyyy"));
        etQuantityReportSales.addTextChangedListener(textWatcher);
        etValueReportSales.addTextChangedListener(textWatcher);
        spinnerCategory.addTextChangedListener(textWatcher);
        spinnerModel.addTextChangedListener(textWatcher);
        etEmailReportSales.addTextChangedListener(textWatcher);
        etInvoiceReportSales.addTextChangedListener(textWatcher);
        tilSaleDate = v.findViewById(R.id.til_sale_date);
        btnInvoice = v.findViewById(R.id.btnInvoice);
        btnInvoice.setOnClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        UserInterfaceUtils.hideSoftKeyboard(getActivity());
        // Acts only when the view carries the category field's id. That view's text is sent as the
        // category name to GetProducts, and the reply fills the model list.
        switch (view.getId())
        {
            case R.id.spinnerCategory:
                AutoCompleteTextView actv = (AutoCompleteTextView)view;
                mWebService.getModelListJsonRequest(API_GetProducts,actv.getText().toString());
                break;
        }
    }

    /**
     * Lists exactly two choices, today and yesterday. Yesterday is found by setting DATE to
     * today's day minus one; on the first of a month that gives 0, which the lenient Calendar
     * turns into the last day of the previous month.
     */
    private void salesDate_afterTextChanged(Editable s) {
        List<String> saleDateRange = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE,Calendar.getInstance().get(Calendar.DATE) - 1);
        saleDateRange.add(DateTimeUtils.getCurrentDateTime("dd MMM yyyy"));
        saleDateRange.add(DateTimeUtils.getDateTime("dd MMM yyyy",cal.getTime()));
        ArrayAdapter<String> saleDateAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.support_simple_spinner_dropdown_item,saleDateRange);
        tvReportSalesDate.setAdapter(saleDateAdapter);
    }


    /**
     * Called from the callback with category names in response order. Each call replaces the
     * adapter and the touch listener, and the touch listener opens the full list without any
     * typing.
     */
    public void addCategoriesSpinnerView(List<String> categoriesList)
    {
        // Creating adapter for spinner
        ArrayAdapter<String> spinnerCategoryAdapter = new ArrayAdapter<>(
                getActivity(),
                R.layout.support_simple_spinner_dropdown_item,
                categoriesList);
        spinnerCategory.setAdapter(spinnerCategoryAdapter);

        spinnerCategory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                 // first hide keyboard
                UserInterfaceUtils.hideSoftKeyboard(getActivity());
                ((AutoCompleteTextView)v).showDropDown();
                return false;
            }
        });

    }

    /**
     * Runs whenever the category text changes, including when it is set in code, so a model chosen
     * for the old category never survives.
     */
    private void category_afterTextChanged(Editable s)
    {
        spinnerModel.setText("");
        spinnerModel.setAdapter(null);
        UserInterfaceUtils.removeError(tilCategory);
    }

    /**
     * Called with the product names of the last GetProducts reply. A touch hides the keyboard and
     * opens the whole list, as the category field does.
     */
    public void addModelsSpinnerView(List<String> modelList)
    {
        // Creating adapter for spinner
        ArrayAdapter<String> spinnerModelAdapter = new ArrayAdapter<>(
                getActivity(),
                R.layout.support_simple_spinner_dropdown_item,
                modelList);
        spinnerModel.setAdapter(spinnerModelAdapter);

        spinnerModel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // first hide keyboard
                UserInterfaceUtils.hideSoftKeyboard(getActivity());
                ((AutoCompleteTextView)v).showDropDown();
                return false;
            }
        });
    }

    /**
     * Camera results carry no image data, so the picture is read back from the file passed as
     * EXTRA_OUTPUT. Gallery results resolve the file path through the DATA column. Any failure
     * there, such as a null cursor, is caught, printed and shown as the error toast.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera capture enables the submit button again; a cancelled gallery pick
        // does nothing.
        if(requestCode==CAMERA_HCUSTOMER_REQUEST)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                // Reads the file the camera wrote through the FileProvider URI built in
                // selectImage, using the same folder and name.
                Bitmap bitmap = FileUtils.getScaledBitmapFromSdcard(API_ReportSale,HAPPY_CUST_FILENAME);
                new ConvertToBase64(bitmap, 1, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else {
                btnSubmitReportSales.setEnabled(true);
            }
        }else if(requestCode==CAMERA_INVOICE_REQUEST)
        {
            if(resultCode == Activity.RESULT_OK)
            {
            Bitmap bitmap = FileUtils.getScaledBitmapFromSdcard(API_ReportSale,INVOICE_FILENAME);
                new ConvertToBase64(bitmap, 2, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else {
                btnSubmitReportSales.setEnabled(true);
            }

        }else if(requestCode==GALLERY_INVOICE_REQUEST)
        {
            // The getActivity check skips results that arrive after the fragment has been
            // detached, since the content resolver comes from the activity.
            if(getActivity() != null && resultCode == Activity.RESULT_OK && data != null)
            {
                try
                {
                    Uri selectedImage = data.getData();
                    String[] filePath = { MediaStore.Images.Media.DATA };
                    Cursor c = getActivity().getContentResolver().query(selectedImage,filePath, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    String picturePath = c.getString(columnIndex);
                    c.close();
                    Bitmap bitmap = FileUtils.getScaledBitmapFromSdcard(picturePath);
                    // Gallery invoices use event 2, the same as camera invoices, so either source
                    // fills strInvoiceImage.
                    new ConvertToBase64(bitmap, 2, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }catch (Exception e)
                {
                    e.printStackTrace();
                    UserInterfaceUtils.showToast(getActivity(), getResources().getString(R.string.error_msg));
                }
            }

        }else if(requestCode==GALLERY_HCUSTOMER_REQUEST)
        {
            if(getActivity() != null && resultCode == Activity.RESULT_OK && data != null)
            {
                try
                {
                    Uri selectedImage = data.getData();
                    String[] filePath = { MediaStore.Images.Media.DATA };
                    Cursor c = getActivity().getContentResolver().query(selectedImage,filePath, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    String picturePath = c.getString(columnIndex);
                    c.close();
                    Bitmap bitmap = FileUtils.getScaledBitmapFromSdcard(picturePath);
                    // Gallery customer photos use event 1, so they fill the same field as camera
                    // captures.
                    new ConvertToBase64(bitmap, 1, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }catch (Exception e)
                {
                    e.printStackTrace();
                    UserInterfaceUtils.showToast(getActivity(), getResources().getString(R.string.error_msg));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ivCaptureHappyCustomer:
                selectImage(getActivity(),API_ReportSale,HAPPY_CUST_FILENAME,CAMERA_HCUSTOMER_REQUEST,GALLERY_HCUSTOMER_REQUEST);
                break;

            case R.id.btnInvoice:
                selectImage(getActivity(),API_ReportSale,INVOICE_FILENAME,CAMERA_INVOICE_REQUEST,GALLERY_INVOICE_REQUEST);
                break;

            case R.id.btnSubmitReportSales:
                // The confirmation dialog opens only once every check passes; choosing yes runs
                // reportSales.
                if(isSaleDataValidated()){
                    UserInterfaceUtils.showConfirmationDialog(getActivity(),
                            getResources().getString(R.string.title_confirm),
                            getResources().getString(R.string.msg_confirm),
                            getResources().getString(R.string.btn_yes),
                            getResources().getString(R.string.btn_no),
                            reportSales,null);
                }
                break;
            case R.id.report_no_sales:
                // A zero-sale report goes straight to confirmation, without form validation.
                UserInterfaceUtils.showConfirmationDialog(getActivity(),
                        getResources().getString(R.string.title_confirm),
                        getResources().getString(R.string.report_zero_sale),
                        getResources().getString(R.string.btn_yes),
                        getResources().getString(R.string.btn_no),
                        reportZeroSale,null);
                break;
            case R.id.tvReportSalesDate:
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), fromDate, calendarFromDate
                        .get(Calendar.YEAR), calendarFromDate.get(Calendar.MONTH),
                        calendarFromDate.get(Calendar.DAY_OF_MONTH));
                // Setting the maximum date to now keeps future days out of the picker.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
                break;
        }
    }

    /**
     * Holds the last date picked in the dialog and gives the dialog its starting date.
     */
    Calendar calendarFromDate = Calendar.getInstance();


    DatePickerDialog.OnDateSetListener fromDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendarFromDate.set(Calendar.YEAR, year);
            calendarFromDate.set(Calendar.MONTH, monthOfYear);
            calendarFromDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Locale.US keeps the month abbreviation in English whatever the device locale is.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "dd MMM yyyy", Locale.US);
            tvReportSalesDate.setText(sdf.format(calendarFromDate.getTime()));

        }

    };

    /**
     * Reads the stored login JSON from the "LogIn" preference and uses the employee id as both
     * ReportedBy and UserId. The sale date is always today, not the date in the form.
     */
    DialogInterface.OnClickListener reportZeroSale = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            Gson gson = new GsonBuilder().create();
            LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(getActivity(),
                    "LogIn"), LogInResponse.class);

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("ReportedBy", loginResponse.getResponse().getData().getEmpId());
            params.put("SaleDate", DateTimeUtils.getCurrentDateTime("dd MMM yyyy"));
            params.put("UserId", loginResponse.getResponse().getData().getEmpId());
            params.put("authToken", loginResponse.getResponse().getData().getAccessToken());

            mWebService.sendZeroSaleJsonRequest(API_ReportZeroSale,params);
        }
    };

    /**
     * Fields shared by both modes are filled first. A new sale then adds the customer photo and
     * CreatedDate, and an update adds SaleId but sends no customer photo.
     */
    DialogInterface.OnClickListener reportSales = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            Gson gson = new GsonBuilder().create();
            LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(getActivity(),
                    "LogIn"), LogInResponse.class);

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("Amount", etValueReportSales.getText().toString());
            params.put("CustomerEmail", etEmailReportSales.getText().toString());
            params.put("CustomerName", etCustNameReportSales.getText().toString());
            params.put("CustomerPhone", etContactNoReportSales.getText().toString());
            params.put("InvoiceNo", etInvoiceReportSales.getText().toString());
            params.put("InvoiceImageStr", strInvoiceImage);
            // The id comes from the cached product list by exact name; validation has just checked
            // that this name exists there.
            params.put("ProductId", getProductId(spinnerModel.getText().toString()));
            // Validation checks that quantity is non-empty and at most 2147483647, so
            // Integer.valueOf gets a valid int.
            params.put("Quantity", Integer.valueOf(etQuantityReportSales.getText().toString()));
            params.put("SaleDate", tvReportSalesDate.getText().toString());
            params.put("UserId", loginResponse.getResponse().getData().getEmpId());
            params.put("authToken", loginResponse.getResponse().getData().getAccessToken());

            if(saleMode.equals(SaleMode.PERFORM_SALE))
            {
                params.put("CustomerPhotoStr", strHappyCustImage == null ? "":strHappyCustImage);
                params.put("CreatedDate", DateTimeUtils.getCurrentDateTime("dd MMM yyyy"));
                mWebService.sendReportSalesJsonRequest(API_ReportSale,params);
            }else if(saleMode.equals(SaleMode.UPDATE_SALE))
            {
                params.put("SaleId", saleId);
                mWebService.sendUpdateSalesJsonRequest(API_UpdateSale, params);
            }


        }
    };

    @Override
    public void getBase64Image(String base64Image, int eventId)
    {
        // Each image puts a check mark on its button. The invoice case also clears the invoice
        // error, because validation blocks submit until this image exists.
        switch (eventId)
        {
            case 1:
                strHappyCustImage = base64Image;
                ivCaptureHappyCustomer.setText("Happy Customer"+ "\n" + "\u2713");
                break;
            case 2:
                strInvoiceImage = base64Image;
                UserInterfaceUtils.removeError(tilInvoice);
                btnInvoice.setText("Invoice"+ "\n" + "\u2713");
                break;
        }
    }

    /**
     * Parses the cached category JSON on every call and returns the id of the first exact,
     * case-sensitive name match. It returns -1 when nothing is cached or nothing matches, so
     * "phones" does not match a stored "Phones".
     */
    private Integer getCategoryId(String categoryName)
    {
        Gson gson = new GsonBuilder().create();
        GetProductCategoriesResponse categoriesResponse = gson.fromJson(SharedPreferencesHelper.getPref(getActivity(),"GetProductCategories"), GetProductCategoriesResponse.class);
        if (categoriesResponse == null) return -1;
        for(GetProductCategoriesData category:categoriesResponse.getResponse().getData())
        {
            if(categoryName.equals(category.getCategoryName())){
                return category.getCategoryId();
            }
        }
        return -1;
    }

    /**
     * Works the same way on the cached product JSON. That cache holds only the last category's
     * products, because each successful GetProducts reply overwrites the key.
     */
    private Integer getProductId(String productName)
    {
        Gson gson = new GsonBuilder().create();
        GetProductsResponse productsResponse = gson.fromJson(SharedPreferencesHelper.getPref(getActivity(),"GetProducts"), GetProductsResponse.class);
        if (productsResponse == null) return -1;
        for(GetProductsData product:productsResponse.getResponse().getData())
        {
            if(productName.equals(product.getProductName())){
                return product.getProductId();
            }
        }
        return -1;
    }

    /**
     * Checks the fields in form order and stops at the first failure, setting that field's error
     * and focus. It returns true only when all of them pass.
     */
    private boolean isSaleDataValidated(){
        boolean isValid = false;

        if (TextUtils.isEmpty(spinnerCategory.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilCategory, getResources().getString(R.string.msg_select_category));
        }else if(getCategoryId(spinnerCategory.getText().toString()) == -1){
            UserInterfaceUtils.setErrorAndFocus(tilCategory,getResources().getString(R.string.msg_select_category));
        }else if (TextUtils.isEmpty(spinnerModel.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilModel,getResources().getString(R.string.msg_select_model));
        }else if(getProductId(spinnerModel.getText().toString()) == -1){
            UserInterfaceUtils.setErrorAndFocus(tilModel,getResources().getString(R.string.msg_select_model));
        } else if (TextUtils.isEmpty(etQuantityReportSales.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilQuantity,getResources().getString(R.string.msg_enter_quantity));
        } else if (Double.parseDouble(etQuantityReportSales.getText().toString()) > Integer.MAX_VALUE) {
            UserInterfaceUtils.setErrorAndFocus(tilQuantity,getResources().getString(R.string.msg_enter_quantity));
        } else if (TextUtils.isEmpty(etValueReportSales.getText().toString())) {
            UserInterfaceUtils.setErrorAndFocus(tilValue,getResources().getString(R.string.msg_enter_amount));
        }else if(TextUtils.isEmpty(etInvoiceReportSales.getText().toString()) || strInvoiceImage == null){
            UserInterfaceUtils.setErrorAndFocus(tilInvoice,getResources().getString(R.string.msg_enter_invoice));
        }else if (!TextUtils.isEmpty(etEmailReportSales.getText().toString()) && !isValidEmail(etEmailReportSales.getText().toString())){
            UserInterfaceUtils.setErrorAndFocus(tilEmail,getResources().getString(R.string.msg_valid_email));
        } else
        {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Null or empty input returns false; otherwise the whole text must match Android's
     * EMAIL_ADDRESS pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target)
                .matches();
    }

    private enum SaleMode
    {
        PERFORM_SALE,
        UPDATE_SALE
    }

    /**
     * Switches to update mode before the request, so the later submit goes to UpdateSale. A load
     * that fails or finds no record switches back to new sale. Bundle.getInt returns 0 if
     * "sale_id" is absent.
     */
    public void getExistingSaleData(Bundle bundle)
    {
        saleMode = SaleMode.UPDATE_SALE;
        mWebService.getOneSaleJsonRequest(API_GetOneSaleData,bundle.getInt("sale_id"));
    }

    /**
     * After a successful report or update the form is cleared and the date is reset to today. The
     * stored images are dropped, so the next sale must attach a new invoice.
     */
    private void resetSaleForm()
    {
        modelLayout.setVisibility(View.GONE);
        // The layout is found through the host activity, so it resets the fields inside
        // report_sales_layout. The date is set again afterward.
        UserInterfaceUtils.resetLayout(getActivity().findViewById(R.id.report_sales_layout));
        tvReportSalesDate.setText(DateTimeUtils.getCurrentDateTime("dd MMM yyyy"));
        tvReportSalesDate.requestFocus();
        // Setting the date text fires the watcher, which installs a fresh adapter, and this call
        // keeps its dropdown closed.
        tvReportSalesDate.dismissDropDown();

        strHappyCustImage = null;
        strInvoiceImage = null;
        btnInvoice.setText("Invoice");
        ivCaptureHappyCustomer.setText("Happy Customer");
    }

    void initVolleyCallback()
    {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response)
            {
                // Replies can arrive after the fragment is detached, and the handlers need
                // getActivity and its resources, so those replies are dropped.
                if (!isAdded()) return;
                Gson gson = new GsonBuilder().create();
                if(apiName.equals(API_GetProductCategories))
                {
                    GetProductCategoriesResponse productCategoriesResponse = gson.fromJson(response, GetProductCategoriesResponse.class);
                    // Only a SUCCESS reply is cached and shown; any other type leaves the list as
                    // it was, without a message.
                    if(productCategoriesResponse.getResponse().getType().equals("SUCCESS"))
                    {
                        // Overwrites the previous category JSON, which getCategoryId reads during
                        // validation.
                        SharedPreferencesHelper.addPref(getActivity(),API_GetProductCategories,response);

                        List<String> categoriesList = new ArrayList<>();
                        for(GetProductCategoriesData categoryData : productCategoriesResponse.getResponse().getData())
                        {
                            categoriesList.add(categoryData.getCategoryName());
                        }
                        addCategoriesSpinnerView(categoriesList);
                    }
                }else if(apiName.equals(API_GetProducts))
                {
                    GetProductsResponse productsResponse = gson.fromJson(response, GetProductsResponse.class);
                    if(productsResponse.getResponse().getType().equals("SUCCESS"))
                    {
                        // Replaces the products of any earlier category, so getProductId then sees
                        // only this category's products.
                        SharedPreferencesHelper.addPref(getActivity(),API_GetProducts,response);

                        List<String> modelList = new ArrayList<>();
                        for(GetProductsData product : productsResponse.getResponse().getData())
                        {
                            modelList.add(product.getProductName());
                        }
                        addModelsSpinnerView(modelList);
                        // The model row appears only after its list is loaded.
                        modelLayout.setVisibility(View.VISIBLE);
                    }
                }else if(apiName.equals(API_ReportSale)){
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    // The server message is shown whatever the result, and the form is reset only
                    // on SUCCESS.
                    UserInterfaceUtils.showToast(getActivity(),gsonResponse.getResponse().getMessage());
                    if(gsonResponse.getResponse().getType().equals("SUCCESS"))
                    {
                        try
                        {
                            resetSaleForm();

                            if(happyCustPhoto != null)FileUtils.delete(happyCustPhoto);


                        }catch (IOException e)
                        {
                            e.printStackTrace();
                        }

                    }
                }else if(apiName.equals(API_GetOneSaleData))
                {
                    GetOneSaleDataResponse saleResponse = gson.fromJson(response, GetOneSaleDataResponse.class);
                    // Only the first record is used. No record leaves the form untouched and
                    // returns to new-sale mode.
                    if(saleResponse.getResponse().getData() != null && saleResponse.getResponse().getData().size()>0)
                    {
                        GetOneSaleData saleData = saleResponse.getResponse().getData().get(0);
                        // The category is set before the model because setting the category text
                        // clears the model through the watcher. Reversed, the loaded product name
                        // would be wiped.
                        tvReportSalesDate.setText(saleData.getSaleDate());
                        spinnerCategory.setText(saleData.getCategoryName());
                        spinnerModel.setText(saleData.getProductName());
                        // Loads the products of the stored category, so the model list and the
                        // product cache match the loaded sale before it is submitted.
                        mWebService.getModelListJsonRequest(API_GetProducts, saleData.getCategoryName());
                        etQuantityReportSales.setText(String.valueOf(saleData.getQuantity()));
                        etValueReportSales.setText(String.valueOf(saleData.getAmount()));
                        etInvoiceReportSales.setText(saleData.getInvoiceNo());
                        etCustNameReportSales.setText(saleData.getCustomerName());
                        etEmailReportSales.setText(saleData.getCustomerEmail());
                        etContactNoReportSales.setText(saleData.getCustomerPhone());
                        saleId = saleData.getSaleId();
                        // Categories are requested again so the category list and cache are
                        // present for validating the edited sale.
                        mWebService.getCategoryListJsonRequest(API_GetProductCategories);
                    }else
                    {
                        saleMode = SaleMode.PERFORM_SALE;
                    }
                }else if(apiName.equals(API_UpdateSale))
                {
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    UserInterfaceUtils.showToast(getActivity(),gsonResponse.getResponse().getMessage());
                    if(gsonResponse.getResponse().getType().equals("SUCCESS"))
                    {
                        // After a successful update the form is reset as after a new sale and
                        // the mode returns to new sale. The host activity is then cast to
                        // ReportSalesNumbersActivity, so this fragment must live in that activity.
                        resetSaleForm();
                        saleMode = SaleMode.PERFORM_SALE;
                        ((ReportSalesNumbersActivity)getContext()).editSaleSuccess();
                    }
                }else if(apiName.equals(API_ReportZeroSale))
                {
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    // A zero-sale reply only shows its message; the form is left unchanged.
                    UserInterfaceUtils.showToast(getActivity(),gsonResponse.getResponse().getMessage());
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error)
            {
                if (!isAdded()) return;
                // Every failed call shows the same toast. A failed sale load also returns to
                // new-sale mode; the other per-API branches add nothing further.
                UserInterfaceUtils.showToast(getActivity(), getResources().getString(R.string.error_msg));
                if(apiName.equals(API_GetProductCategories))
                {

                }else if(apiName.equals(API_GetProducts))
                {

                }else if(apiName.equals(API_ReportSale)){

                }else if(apiName.equals(API_GetOneSaleData))
                {
                    // A failed load clears edit mode, so the next submit is sent as a new sale.
                    saleMode = SaleMode.PERFORM_SALE;
                }
            }
        };

    }

    /**
     * Shows a three-item chooser. Camera creates the target file and passes its FileProvider URI
     * as EXTRA_OUTPUT, Gallery opens an image picker, and Cancel closes the dialog. Each result
     * returns with the request code given here.
     */
    private void selectImage(final Context ctx, final String folder, final String fileName,  final int cameraRequestCode,final int galleryRequestCode) {
        final CharSequence[] items = {"Camera", "Gallery", "Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Image");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The chosen item is matched by its label text, so changing a label means changing
                // its comparison too.
                if (items[item].equals("Camera")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photo  = FileUtils.createFile(folder, fileName);
                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(ctx, "com.mivovo.automate_retail.fileprovider",photo);
                    // The read grant lets the camera app access the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, cameraRequestCode);
                } else if (items[item].equals("Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), galleryRequestCode);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Encodes one bitmap off the main thread using the thread-pool executor. A progress dialog
     * stays up while it runs, and the result is passed on the main thread together with the event
     * id that says which field it fills.
     */
    private class ConvertToBase64 extends AsyncTask<Void, Void, String> {
        private Bitmap bitmap;
        private IConvertToBase64 iConvertToBase64;
        private int eventId;

        ConvertToBase64(Bitmap bitmap, int eventId, IConvertToBase64 iConvertToBase64) {
            this.bitmap = bitmap;
            this.eventId = eventId;
            this.iConvertToBase64 = iConvertToBase64;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            UserInterfaceUtils.getInstance().showProgress(getActivity(), R.string.loading_msg);
        }

        @Override
        protected String doInBackground(Void... params) {
            // The bitmap was already scaled down in onActivityResult before it reaches this task.
            return FileUtils.getBase64StringImage(bitmap);
        }

        @Override
        protected void onPostExecute(String base64Image) {
            UserInterfaceUtils.getInstance().dismissProgress();
            iConvertToBase64.getBase64Image(base64Image, eventId);
            // Submit is enabled again here, as it is after a cancelled camera capture.
            btnSubmitReportSales.setEnabled(true);
        }
    }
}
