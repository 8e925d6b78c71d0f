/*
 * App-wide constants: the service base address, preference keys, role ids, resignation and
 * attendance status codes, and date format patterns. Most are static finals, but ASK_FOR_CHECKIN,
 * SP_FEEDBACK_REPORTED and isTimerRunning are plain statics. Any class can change them, and the
 * change is seen process-wide until the process restarts. SYS_DIR_NAME is read from Environment
 * once, when the class is first loaded. The preference keys that begin with SP_KEY_ reuse the
 * web-service operation names as their values.
 */
package com.mivovo.automate_retail;

import android.os.Environment;

public class Constants {
    /** Server Stuff **/
    public static final String BASE_URL = "http://ws.retailapp.example/MService.svc/";

    public static final String SP_KEY_FCMID = "FcmId";

    /**
     * The preference key for the stored login response JSON. Screens read it back and parse it
     * with Gson into LogInResponse to get the employee id, access token and user roles.
     */
    public static final String SP_KEY_LOGIN =  "LogIn";
    public static final String SP_KEY_CHECKIN =  "SaveDailyAttendance_Checkin";
    public static final String SP_KEY_CHECKOUT =  "SaveDailyAttendance_Checkout";

    public static final String SP_KEY_BRANCHES = "GetBranches";
    public static final String SP_KEY_CATEGORIES = "GetProductCategories";
    public static final String SP_KEY_SHIFTS = "GetShifts";
    public static final String SP_KEY_DEALERS = "GetDealers";

    public static final String SP_PRODUCTS = "GetProducts";
    public static final String SP_COMPETITORS = "GetCompetitors";
    public static final String SP_OLREASONS = "GetOpportunityLostReasons";
    public static final String SP_SKU_DISPLAY_DETAILS = "GetSKUDisplayDetails";
    public static final String SP_GET_LEAVING_REASONS = "GetReasonsForLeaving";

    //HomePage
    public static final String SP_HOMEPAGE_DETAILS_MGR = "GetMgrHomePageDetails";
    public static final String SP_HOMEPAGE_DETAILS_FIS = "GetFISHomePageDetails";

    //Resignation
    public static final String SP_MY_RESIGNATION_DETAILS = "GetMyResignationDetails";
    public static final String SP_RESIGNATION_REVOKED = "RevokeResignationStatus";


    // PostCount
    public static final String SP_POST_COUNT = "PostCount";

    //Recent Connection Failure
    public static final String SP_RECENT_CONNECTION_FAILURE = "RCF";

    /**
     * These are boxed Integer constants, so compare them with equals. Reference equality only
     * works by chance, through the cache of small Integer values.
     */
    public static final Integer ROLE_FIS = 3;
    public static final Integer ROLE_REPORTING_MANAGER = 4;
    public static final Integer ROLE_CLIENT = 8;

    /**
     * This is evaluated once, in the static initializer. If the external storage path changes
     * later, this field does not follow it.
     */
    public static final String SYS_DIR_NAME = Environment.getExternalStorageDirectory().toString();
    /**
     * A mutable process-wide flag. It returns to true whenever the process is recreated.
     */
    public static boolean ASK_FOR_CHECKIN = true;
    public static final String PROJECT_DIR_NAME = "Automate";
    public static final String SHARED_PREF_NAME = "AutomatePrefs";
    public static final String SHARED_PREF_NAME_FCMID = "AutomatePrefsFcmId";
    public static final String TAG = "AUTOMATE_LOG";

    /**
     * This is not final, despite its constant-style name, so any class may reassign the key.
     */
    public static String SP_FEEDBACK_REPORTED = "SP_FEEDBACK_REPORTED";

    // Fragment levels
    public static final String FRAG_FIS = "FIS";
    public static final String FRAG_STATE = "State";
    public static final String FRAG_ZONE = "Zone";
    public static final String FRAG_CITY = "City";
    public static final String FRAG_DEALER = "Dealer";

    /**
     * On Android 8 and later, a notification channel keeps its user-visible settings once it is
     * created under this id. Changing the id creates a new channel rather than updating the old
     * one.
     */
    public static final String CHANNEL_ID = "my_channel_01";
    public static final String CHANNEL_NAME = "Simplified Coding Notification";
    public static final String CHANNEL_DESCRIPTION = "www.simplifiedcoding.net";

    // URL of Terms of Service
    public static final String TERMS_OF_SERVICE_URL = "http://retailapp.example/policy.html";

    public static final Integer MAX_POST_COUNT = 10;

    //Resignation Status
    public static final String APPROVED = "APPROVED";
    public static final String REJECTED = "REJECTED";
    public static final String OPEN = "OPEN";
    public static final String REVOKED = "REVOKED";

    // Status for Daily Attendance
    public static final String STATUS_PRESENT = "P";
    public static final String STATUS_ABSENT = "A";
    public static final String STATUS_HALF_DAY = "H";

    // Date Formats
    public static final String TIME_FORMAT = "hh:mm a";
    public static final String EMPTY_TIME = "NA";
    /**
     * The absconding report uses this pattern to format the picked date. The formatted text is
     * sent to the server as EffectiveDate, so the server receives text in this layout.
     */
    public static final String DATE_FORMAT = "dd MMM yyyy";
    public static final String MONTH_FORMAT = "MMM yyyy";
    public static final String DAY_OF_WEEK_FORMAT = "EEE";
    public static final String DAY_OF_MONTH_FORMAT = "dd";
    /**
     * A shared mutable static. Its value is lost whenever the process dies.
     */
    public static boolean isTimerRunning = false;
}
