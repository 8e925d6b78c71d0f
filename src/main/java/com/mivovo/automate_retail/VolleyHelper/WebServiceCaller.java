package com.mivovo.automate_retail.VolleyHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.activities.NoConnectionActivity;
import com.mivovo.automate_retail.other.AppController;
import com.mivovo.automate_retail.other.RoleHelper;
import com.mivovo.automate_retail.pojo.gson.GetProductCategories.GetProductCategoriesData;
import com.mivovo.automate_retail.pojo.gson.GetProductCategories.GetProductCategoriesResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.NetworkUtil;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import org.json.JSONObject;

public class WebServiceCaller {
    private static final String WEB_SERVICE_URL = "https://ws.webservice.example/MService.svc/";

    IVolleyResult mResultCallback = null;
    Context mContext;

    public WebServiceCaller(IVolleyResult resultCallback, Context context) {
        mResultCallback = resultCallback;
        mContext = context;
    }

    /**
     * Function to execute volleyGet
     * @param apiName : Name of API called
     * @param url : Concatenated URL to web service
     */
    private void volleyGet(final String apiName,  String url) {

        url = url.replaceAll(" ", "%20");

        if (NetworkUtil.isNetworkAvailable(mContext)) {

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            UserInterfaceUtils.getInstance().dismissProgress();
                            mResultCallback.notifyResponse(apiName, response.toString());
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            UserInterfaceUtils.getInstance().dismissProgress();
                            mResultCallback.notifyError(apiName, error);
                        }
                    });
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    15000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Show progress bar
            UserInterfaceUtils.getInstance().showProgress(mContext, R.string.loading_msg);
            // Execute request
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        }
        else{
            Intent intent = new Intent(mContext, NoConnectionActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Function to execute volleyGet without progress bar
     * @param apiName : Name of API called
     * @param url : Concatenated URL to web service
     */
    private void volleyGetNoProgress(final String apiName,  String url) {

        url = url.replaceAll(" ", "%20");

        if (NetworkUtil.isNetworkAvailable(mContext)) {

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            mResultCallback.notifyResponse(apiName, response.toString());
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            mResultCallback.notifyError(apiName, error);
                        }
                    });
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    15000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Execute request
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        }
        else{
            Intent intent = new Intent(mContext, NoConnectionActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Function to execute volleyPost
     * @param apiName : Name of API called
     * @param url : Concatenated URL to web service
     * @param params : Parameters associated with the web service
     */
    private void volleyPost(final String apiName, String url, final HashMap<String, Object> params) {

        url = url.replaceAll(" ", "%20");

        if (NetworkUtil.isNetworkAvailable(mContext)) {

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, new JSONObject(params),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            UserInterfaceUtils.getInstance().dismissProgress();

                            // Increase post count and add to shared preference
                            Integer postCount = SharedPreferencesHelper.getPrefInt(mContext, "PostCount");
                            if (postCount < Constants.MAX_POST_COUNT && !TextUtils.isEmpty(SharedPreferencesHelper.getPref(mContext, "LogIn"))){
                                postCount++;
                                SharedPreferencesHelper.addPref(mContext, "PostCount", postCount);
                            }

                            mResultCallback.notifyResponse(apiName, response.toString());
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            UserInterfaceUtils.getInstance().dismissProgress();
                            mResultCallback.notifyError(apiName, error);
                        }
                    });
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    15000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Show progress bar and execute request
            UserInterfaceUtils.getInstance().showProgress(mContext, R.string.loading_msg);
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        }
        else{
            Intent intent = new Intent(mContext, NoConnectionActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Functions to call their respective web services
     * @param apiName : Name of API called
     */

    public void getCategoryListJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetProductCategories?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getModelListJsonRequest(String apiName, String selectedCategory) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);

        // Get category id at selected index of category names
        GetProductCategoriesResponse getProductCategoriesResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "GetProductCategories"), GetProductCategoriesResponse.class);
        Integer selectedCategoryId = 0;
        for (GetProductCategoriesData categoryData: getProductCategoriesResponse.getResponse().getData()){
            if (categoryData.getCategoryName().equals(selectedCategory)){
                selectedCategoryId = categoryData.getCategoryId();
            }
        }

        // Set url and execute
        String url = WEB_SERVICE_URL + "GetProducts?authToken="+ loginResponse.getResponse().getData().getAccessToken() + "&categoryId=" + selectedCategoryId;
        volleyGet(apiName, url);
    }

    public void getCompetitorsListJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetCompetitors?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getGetReasonsLeavingListJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetReasonsForLeaving?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getOLReasonsListJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetOpportunityLostReasons?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getSkuDetailsJsonRequest(String apiName) {

        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Get role Id of the logged in user
        int selectedRoleId  = RoleHelper.getUserRole(loginResponse.getResponse().getData().getUserRoles());

        // Set url and execute
        String url = WEB_SERVICE_URL + "GetSKUDisplayDetails?authToken=" + loginResponse.getResponse().getData().getAccessToken() + "&branchId=" + RoleHelper.getBranchId(selectedRoleId, mContext);
        volleyGet(apiName, url);
    }

    public void getMyLeaveRequestsJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);

        // Set url and execute
        String url = WEB_SERVICE_URL + "GetMyLeaveRequests?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getUserRankDetailsJsonRequest(String apiName) {

        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);

        // Set url and execute
        String url = WEB_SERVICE_URL + "GetUserRankDetails?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getTrendingSalesJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetTrendingSalesReport?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getMyResignationDetailsJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetMyResignationDetails?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getGetExitInterviewQuestionsListJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetExitInterviewQuestion?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getWildSearchJsonRequest(String apiName, String source, String keyword) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "WildSearch?authToken=" + loginResponse.getResponse().getData().getAccessToken() + "&Source=" + source + "&Keyword=" + Uri.encode(keyword);
        volleyGet(apiName, url);
    }

    public void getGetTeamLeaveRequestsJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetTeamLeaveRequests?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getGetUserMonthlyInOutAttendanceJsonRequest(String apiName, int currentMonth) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetUserMonthlyInOutAttendance?authToken=" + loginResponse.getResponse().getData().getAccessToken() + "&UserId=" + loginResponse.getResponse().getData().getEmpId() + "&month=" + currentMonth;
        volleyGet(apiName, url);
    }

    public void getResignedEmployeesJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetResignedEmployees?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getMonthlySalesJsonRequest(String apiName, Integer month) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetUserMonthlySalesReport?authToken=" + loginResponse.getResponse().getData().getAccessToken() + "&UserId=" + loginResponse.getResponse().getData().getEmpId() + "&month=" + month;
        volleyGet(apiName, url);
    }

    public void getUserAbscondingJsonRequest(String apiName, String fromMonth, String toMonth, Integer presentDay) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetUserAbscondingData?authToken=" + loginResponse.getResponse().getData().getAccessToken() + "&fromDate=01 " + fromMonth + "&toDate=" + presentDay + " " + toMonth;
        volleyGet(apiName, url);
    }

    public void getOutOfStockReportJsonRequest(String apiName, HashMap<String, Object> params) {
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetOutOfStockReport";
        volleyPost(apiName, url, params);
    }

    public void getAttendanceDeviationJsonRequest(String apiName, String currentDate) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetTeamAttendanceDeviationReport?authToken=" + loginResponse.getResponse().getData().getAccessToken() + "&AttendanceDate=" + currentDate;
        volleyGet(apiName, url);
    }

    public void getShiftsJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetShifts?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getDealersJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetDealers?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getAllBranchesJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);

        // Set url and execute
        String url = WEB_SERVICE_URL + "GetBranches?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getWrongShiftReportJsonRequest(String apiName, String fromDate, String toDate) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetWrongShiftReport?authToken=" + loginResponse.getResponse().getData().getAccessToken() + "&UserId=" + loginResponse.getResponse().getData().getEmpId() + "&FromDate=" + fromDate + "&ToDate=" + toDate + "&BranchId=0&DealerId=0";
        volleyGet(apiName, url);
    }

    public void getTeamSKUDeviationJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetTeamSKUDeviationReport?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getStatesJsonRequest(String apiName) {

        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);

        // Set url and execute
        String url = WEB_SERVICE_URL + "GetStates?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getZonesJsonRequest(String apiName) {

        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);

        // Set url and execute
        String url = WEB_SERVICE_URL + "GetZones?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getOneUserDetailsJsonRequest(String apiName) {

        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);

        // Set url and execute
        String url = WEB_SERVICE_URL + "GetOneUserDetails?authToken=" + loginResponse.getResponse().getData().getAccessToken() + "&userId=" + loginResponse.getResponse().getData().getEmpId();
        volleyGet(apiName, url);
    }

    public void getOneSaleJsonRequest(String apiName, Integer saleId) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetOneSaleData?authToken=" + loginResponse.getResponse().getData().getAccessToken() + "&SaleId=" + saleId;
        volleyGet(apiName, url);
    }

    /**
     * Methods to get home page details and feedback reasons
     * @param apiName : Name of API called
     */

    public void getFISHomePageDetailsJsonRequest(String apiName) {

        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);

        // Set url and execute
        String url = WEB_SERVICE_URL + "GetFISHomePageDetails?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGetNoProgress(apiName, url);
    }


    public void getFeedbackReasonJsonRequest(String apiName) {

        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);

        // Set url and execute
        String url = WEB_SERVICE_URL + "GetFeedbackReason?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getMgrHomePageDetailsJsonRequest(String apiName) {

        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);

        // Set url and execute
        String url = WEB_SERVICE_URL + "GetMgrHomePageDetails?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGetNoProgress(apiName, url);
    }

    public void getPendingSKUDisplayJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetPendingSKUDisplay?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    public void getOpportynityLossDataJsonRequest(String apiName) {
        // Get access token from shared preference
        Gson gson = new GsonBuilder().create();
        LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(mContext, "LogIn"), LogInResponse.class);
        // Set url and execute
        String url = WEB_SERVICE_URL + "GetOpportynityLossData?authToken=" + loginResponse.getResponse().getData().getAccessToken();
        volleyGet(apiName, url);
    }

    /**
     * Methods to post data to server
     * @param apiName : Name of API called
     * @param postParameters : Parameters associated with the web service
     */

    public void sendReportSalesJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to save report sales data
        String url = WEB_SERVICE_URL + "ReportSale";
        volleyPost(apiName, url, postParameters);
    }

    public void sendUpdateSalesJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to update sales data
        String url = WEB_SERVICE_URL + "UpdateSale";
        volleyPost(apiName, url, postParameters);
    }

    public void sendCompetitionSalesJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to save competition sales data
        String url = WEB_SERVICE_URL + "ReportCompetitionSale";
        volleyPost(apiName, url, postParameters);
    }

    public void sendOpportunityLossJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to save opportunity loss data
        String url = WEB_SERVICE_URL + "SaveOpportynityLoss";
        volleyPost(apiName, url, postParameters);
    }

    public void sendLoginJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to log in
        String url = WEB_SERVICE_URL + "LogIn";
        volleyPost(apiName, url, postParameters);
    }

    public void sendCheckoutJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to save user checkout data
        String url = WEB_SERVICE_URL + "SaveDailyAttendance";
        volleyPost(apiName, url, postParameters);
    }

    public void sendAttendanceJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to save user attendance data
        String url = WEB_SERVICE_URL + "SaveDailyAttendance";
        volleyPost(apiName, url, postParameters);
    }

    public void sendChangePwdJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to change password
        String url = WEB_SERVICE_URL + "ChangePassword";
        volleyPost(apiName, url, postParameters);
    }

    public void sendForgotPasswordJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to request a forgotten password
        String url = WEB_SERVICE_URL + "ForgotPassword";
        volleyPost(apiName, url, postParameters);
    }

    public void sendSkuDeviationJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to save sku deviation data
        String url = WEB_SERVICE_URL + "ReportSKUCheckDeviation";
        volleyPost(apiName, url, postParameters);
    }

    public void sendReportOutOfStockJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to send report of out of stock
        String url = WEB_SERVICE_URL + "ReportOutOfStock";
        volleyPost(apiName, url, postParameters);
    }

    public void sendReportBranchChangeJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to send report branch change
        String url = WEB_SERVICE_URL + "ReportBranchChange";
        volleyPost(apiName, url, postParameters);
    }

    public void sendLeaveJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to send leave
        String url = WEB_SERVICE_URL + "LogLeaveRequest";
        volleyPost(apiName, url, postParameters);
    }

    public void sendEmployeeResignationJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to send employee resignation
        String url = WEB_SERVICE_URL + "EmployeeResignation";
        volleyPost(apiName, url, postParameters);
    }

    public void sendRevokeResignationJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to send revoke resignation
        String url = WEB_SERVICE_URL + "RevokeResignation";
        volleyPost(apiName, url, postParameters);
    }

    public void sendFeedbackJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to send feedback
        String url = WEB_SERVICE_URL + "LogUserExitIntAnswer";
        volleyPost(apiName, url, postParameters);
    }

    public void sendZeroSaleJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to report a zero sale
        String url = WEB_SERVICE_URL + "ReportZeroSale";
        volleyPost(apiName, url, postParameters);
    }

    public void sendEmployeeAbscondingJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to report an absconding employee
        String url = WEB_SERVICE_URL + "EmployeeAbsconding";
        volleyPost(apiName, url, postParameters);
    }

    public void sendApproveLeaveJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to send manager action on a leave request
        String url = WEB_SERVICE_URL + "ApproveLeaveRequest";
        volleyPost(apiName, url, postParameters);
    }

    public void sendApproveResignationJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to send manager action on a resignation request
        String url = WEB_SERVICE_URL + "ApproveResignation";
        volleyPost(apiName, url, postParameters);
    }

    public void sendRatingJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to report rating
        String url = WEB_SERVICE_URL + "LogUserFeedback";
        volleyPost(apiName, url, postParameters);
    }

    public void fetchTopPerformersJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to fetch top performer
        String url = WEB_SERVICE_URL + "FetchTopPerformersReport";
        volleyPost(apiName, url, postParameters);
    }

    public void addNewSkuJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to add new SKU
        String url = WEB_SERVICE_URL + "AddNewSKUDisplay";
        volleyPost(apiName, url, postParameters);
    }

    public void deleteSaleJsonRequest(String apiName, HashMap<String, Object> postParameters) {
        // Set url and execute to delete sale
        String url = WEB_SERVICE_URL + "DeleteSale";
        volleyPost(apiName, url, postParameters);
    }
}
