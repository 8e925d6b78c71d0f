/*
 * Collects exit interview ratings. On creation it requests the question list, shows each question
 * in a recycler through SuperRecyclerAdapter, and keeps a parallel feedbackList with one answer
 * slot per question. Clicks on the five rating buttons of a row write that question's id and a
 * rating from 1 to 5 into the slot at the same position. Submitting is refused while any slot
 * still has question id -1. Otherwise the slots are serialized with Gson into a JSON array and
 * posted with the login token and employee id, and a SUCCESS reply closes the screen.
 */
package com.mivovo.automate_retail.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.mivovo.automate_retail.R;
import com.mivovo.automate_retail.VolleyHelper.IVolleyResult;
import com.mivovo.automate_retail.VolleyHelper.WebServiceCaller;
import com.mivovo.automate_retail.pojo.ExitQuestionPojo;
import com.mivovo.automate_retail.pojo.FeedbackPojo;
import com.mivovo.automate_retail.pojo.gson.GetExitInterviewQuestion.GetExitInterviewQuestionData;
import com.mivovo.automate_retail.pojo.gson.GetExitInterviewQuestion.GetExitInterviewQuestionResponse;
import com.mivovo.automate_retail.pojo.gson.GsonResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.LogInResponse;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.mivovo.automate_retail.util.UserInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnerel.superrecyclerview.SuperRecyclerAdapter;
import com.galnerel.superrecyclerview.listeners.ViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ExitFeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnSubmitFeedback;
    private RecyclerView recyclerExitFeedback;
    private ImageView ivNoRecord;
    /**
     * Holds the question rows; a position here matches the same position in feedbackList.
     */
    SuperRecyclerAdapter<ExitQuestionPojo> adapter;
    /**
     * Created only after the questions arrive. Each entry starts as (-1, -1, "") and a question id
     * of -1 marks an unanswered question.
     */
    List<FeedbackPojo> feedbackList;

    private WebServiceCaller mWebService;
    private IVolleyResult mResultCallback = null;

    private String API_GetExitInterviewQuestion = "GetExitInterviewQuestion";
    private String API_LogUserExitIntAnswer = "LogUserExitIntAnswer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_feedback);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initializer();
        // The request runs asynchronously, so the click listeners below are registered before any
        // rows exist.
        mWebService.getGetExitInterviewQuestionsListJsonRequest(API_GetExitInterviewQuestion);

        // Each of the five listeners writes the same three fields and differs only in the rating,
        // from 1 for the first button up to 5 for the fifth. Tapping another button in the same
        // row overwrites the earlier rating, and the reason is set to the fixed text Test.
        adapter.addClickOnViewListener(R.id.rbFeedbackFirst, new ViewClickListener<ExitQuestionPojo>() {
            @Override
            public void onViewClick(View view, int position, ExitQuestionPojo pojo) {
                feedbackList.get(position).setQuestionId(pojo.getQuestionId());
                feedbackList.get(position).setRating(1);
                feedbackList.get(position).setReason("Test");
            }
        });

        adapter.addClickOnViewListener(R.id.rbFeedbackSecond, new ViewClickListener<ExitQuestionPojo>() {
            @Override
            public void onViewClick(View view, int position, ExitQuestionPojo pojo) {
                feedbackList.get(position).setQuestionId(pojo.getQuestionId());
                feedbackList.get(position).setRating(2);
                feedbackList.get(position).setReason("Test");
            }
        });

        adapter.addClickOnViewListener(R.id.rbFeedbackThird, new ViewClickListener<ExitQuestionPojo>() {
            @Override
            public void onViewClick(View view, int position, ExitQuestionPojo pojo) {
                feedbackList.get(position).setQuestionId(pojo.getQuestionId());
                feedbackList.get(position).setRating(3);
                feedbackList.get(position).setReason("Test");
            }
        });

        adapter.addClickOnViewListener(R.id.rbFeedbackFourth, new ViewClickListener<ExitQuestionPojo>() {
            @Override
            public void onViewClick(View view, int position, ExitQuestionPojo pojo) {
                feedbackList.get(position).setQuestionId(pojo.getQuestionId());
                feedbackList.get(position).setRating(4);
                feedbackList.get(position).setReason("Test");
            }
        });

        adapter.addClickOnViewListener(R.id.rbFeedbackFifth, new ViewClickListener<ExitQuestionPojo>() {
            @Override
            public void onViewClick(View view, int position, ExitQuestionPojo pojo) {
                feedbackList.get(position).setQuestionId(pojo.getQuestionId());
                feedbackList.get(position).setRating(5);
                feedbackList.get(position).setReason("Test");
            }
        });
    }

    private void initializer() {

        initVolleyCallback();
        // The callback is built first because WebServiceCaller takes it at construction.
        mWebService = new WebServiceCaller(mResultCallback, this);

        recyclerExitFeedback = findViewById(R.id.recyclerExitFeedback);
        adapter = new SuperRecyclerAdapter<>(recyclerExitFeedback);

        btnSubmitFeedback = findViewById(R.id.btnSubmitFeedback);
        btnSubmitFeedback.setOnClickListener(this);

        ivNoRecord = findViewById(R.id.ivNoRecord);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmitFeedback:
                // A toast blocks submission until every question has a rating.
                if (isEmptyFeedback()) {
                    UserInterfaceUtils.showToast(this, "Please give all feedback");
                } else {

                    Gson gson = new GsonBuilder().create();
                    LogInResponse loginResponse = gson.fromJson(SharedPreferencesHelper.getPref(this, "LogIn"), LogInResponse.class);

                    // Gson turns the FeedbackPojo list into JSON text, and JSONArray parses that
                    // text so the answers go out as a nested array under UserAnswers rather than
                    // as a string.
                    JSONArray jsonArr = null;
                    try {
                        jsonArr = new JSONArray(gson.toJson(feedbackList));
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("UserAnswers", jsonArr);
                        params.put("authToken", loginResponse.getResponse().getData().getAccessToken());
                        params.put("userId", loginResponse.getResponse().getData().getEmpId());

                        mWebService.sendFeedbackJsonRequest(API_LogUserExitIntAnswer, params);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }


    /**
     * Scans the whole list, and a single slot with question id -1 makes the result true. For three
     * slots with question ids 7, -1 and 9 it returns true; for an empty list it returns false.
     */
    private boolean isEmptyFeedback() {
        boolean emptyFeedback = false;
        for (int i = 0; i < feedbackList.size(); i++) {
            if (feedbackList.get(i).getQuestionId() == -1) {
                emptyFeedback = true;
            }
        }
        return emptyFeedback;
    }

    void initVolleyCallback() {
        mResultCallback = new IVolleyResult() {
            @Override
            public void notifyResponse(String apiName, String response) {
                if (apiName.equals(API_GetExitInterviewQuestion)) {
                    Gson gson = new GsonBuilder().create();
                    GetExitInterviewQuestionResponse exitInterviewQuestionResponse = gson.fromJson(response, GetExitInterviewQuestionResponse.class);

                    // A reply whose type is not SUCCESS changes nothing on screen.
                    if (exitInterviewQuestionResponse.getResponse().getType().equals("SUCCESS")) {
                        // With at least one question, the submit button shows and the empty-state
                        // image hides. With none it is the reverse, so submit cannot be pressed
                        // without questions.
                        if (exitInterviewQuestionResponse.getResponse().getData().size() > 0) {
                            ivNoRecord.setVisibility(View.GONE);
                            btnSubmitFeedback.setVisibility(View.VISIBLE);

                            for (GetExitInterviewQuestionData exitQuestionsData : exitInterviewQuestionResponse.getResponse().getData()) {
                                ExitQuestionPojo exitQuestion = new ExitQuestionPojo(exitQuestionsData.getQuestion(), exitQuestionsData.getRating1Text()
                                        , exitQuestionsData.getRating2Text(), exitQuestionsData.getRating3Text(), exitQuestionsData.getRating4Text()
                                        , exitQuestionsData.getRating5Text(), exitQuestionsData.getQuestionId());
                                adapter.addElement(exitQuestion);
                                adapter.notifyDataSetChanged();
                            }
                            // Sized from adapter.getItemCount() to give one slot per row; four
                            // questions give four (-1, -1, "") slots.
                            feedbackList = new ArrayList<>(adapter.getItemCount());
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                feedbackList.add(new FeedbackPojo(-1, -1, ""));
                            }
                        } else {
                            btnSubmitFeedback.setVisibility(View.GONE);
                            ivNoRecord.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (apiName.equals(API_LogUserExitIntAnswer)) {
                    Gson gson = new GsonBuilder().create();
                    GsonResponse gsonResponse = gson.fromJson(response, GsonResponse.class);
                    // Only SUCCESS shows the server message and closes the screen; any other type
                    // leaves the user here with no message.
                    if (gsonResponse.getResponse().getType().equals("SUCCESS")) {
                        UserInterfaceUtils.showToast(ExitFeedbackActivity.this, gsonResponse.getResponse().getMessage());
                        finish();
                    }
                }
            }

            @Override
            public void notifyError(String apiName, VolleyError error) {
                // Shows the same generic toast for a failure of either request.
                UserInterfaceUtils.showToast(getApplicationContext(), getResources().getString(R.string.error_msg));
            }
        };
    }

    /**
     * Shows a reminder toast and records nothing; ratings are stored only through the adapter
     * click listeners.
     */
    public void radioGroupClicked(View view) {
        UserInterfaceUtils.showToast(this, "Please Submit feedback");
    }
}
