/*
 * Reads the signed-in user's profile fields (branch, dealer, shift times, week-off day, branch
 * coordinates) from home-page JSON that was cached in shared preferences, and picks which role's
 * data to use. Each field getter takes a role id, rebuilds a Gson parser, parses the cached
 * response that belongs to that role, and reads the first user-details entry. The FIS role reads
 * the "GetFISHomePageDetails" entry and the reporting-manager role reads "GetMgrHomePageDetails",
 * so the matching home-page response must be stored before any getter is called. getUserRole
 * reduces a login role list to the single role id that the getters expect.
 */
package com.mivovo.automate_retail.other;

import android.content.Context;

import com.mivovo.automate_retail.Constants;
import com.mivovo.automate_retail.pojo.gson.GetFISHomePageDetails.GetFISHomePageResponse;
import com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails.GetMgrHomePageDetailsResponse;
import com.mivovo.automate_retail.pojo.gson.LogIn.UserRole;
import com.mivovo.automate_retail.util.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * Stateless: every call parses the cached JSON again, so values always reflect what is stored at
 * call time, and repeated calls repeat the parse.
 */
public class RoleHelper {
    /**
     * Returns null for any role other than FIS or reporting manager, and when the stored
     * user-details list is null or empty.
     */
    public static Integer getBranchId(Integer roleId, Context context){
        Gson gson = new GsonBuilder().create();
        // roleId is compared with equals on the argument, so a null roleId throws
        // NullPointerException before any preference is read.
        if(roleId.equals(Constants.ROLE_FIS)){
            // If the stored string is null, Gson's fromJson returns null and the chained getters
            // on the next line throw; a response with a null response or data object throws the
            // same way.
            GetFISHomePageResponse getFISHomePageResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetFISHomePageDetails"),GetFISHomePageResponse.class);
            // Only the null and empty checks on the details list guard the lookup; when several
            // entries are present, only index 0 is ever used.
            if(getFISHomePageResponse.getResponse().getData().getUserDetails()!=null && getFISHomePageResponse.getResponse().getData().getUserDetails().size()>0){
                return getFISHomePageResponse.getResponse().getData().getUserDetails().get(0).getBranchId();
            }
        }else if(roleId.equals(Constants.ROLE_REPORTING_MANAGER)){
            // Same shape as the FIS branch, but parsed into the manager response type from its own
            // preference key.
            GetMgrHomePageDetailsResponse getMgrHomePageDetailsResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetMgrHomePageDetails"),GetMgrHomePageDetailsResponse.class);
            if(getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails()!=null && getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().size()>0){
                return getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().get(0).getBranchId();
            }
        }
        // Reached when the role matched neither constant or when the details list was null or
        // empty.
        return null;
    }

    /**
     * Same lookup path as getBranchId; it yields the dealer id of the first user-details entry, or
     * null.
     */
    public static Integer getDealerId(Integer roleId, Context context){
        Gson gson = new GsonBuilder().create();
        // The role id picks both the preference key and the class Gson parses into, so the two
        // must stay paired.
        if(roleId.equals(Constants.ROLE_FIS)){
            GetFISHomePageResponse getFISHomePageResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetFISHomePageDetails"),GetFISHomePageResponse.class);
            if(getFISHomePageResponse.getResponse().getData().getUserDetails()!=null && getFISHomePageResponse.getResponse().getData().getUserDetails().size()>0){
                return getFISHomePageResponse.getResponse().getData().getUserDetails().get(0).getDealerId();
            }
        }else if(roleId.equals(Constants.ROLE_REPORTING_MANAGER)){
            GetMgrHomePageDetailsResponse getMgrHomePageDetailsResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetMgrHomePageDetails"),GetMgrHomePageDetailsResponse.class);
            if(getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails()!=null && getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().size()>0){
                return getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().get(0).getDealerId();
            }
        }
        // Null fallback, as in the other id and text getters.
        return null;
    }

    /**
     * Returns the first entry's dealer name; a null from the model passes through unchanged, so
     * callers must handle null either way.
     */
    public static String getDealerName(Integer roleId, Context context){
        Gson gson = new GsonBuilder().create();
        if(roleId.equals(Constants.ROLE_FIS)){
            GetFISHomePageResponse getFISHomePageResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetFISHomePageDetails"),GetFISHomePageResponse.class);
            if(getFISHomePageResponse.getResponse().getData().getUserDetails()!=null && getFISHomePageResponse.getResponse().getData().getUserDetails().size()>0){
                return getFISHomePageResponse.getResponse().getData().getUserDetails().get(0).getDealerName();
            }
        }else if(roleId.equals(Constants.ROLE_REPORTING_MANAGER)){
            GetMgrHomePageDetailsResponse getMgrHomePageDetailsResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetMgrHomePageDetails"),GetMgrHomePageDetailsResponse.class);
            if(getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails()!=null && getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().size()>0){
                return getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().get(0).getDealerName();
            }
        }
        return null;
    }

    /**
     * Returns the first entry's branch address text by the same role-keyed lookup.
     */
    public static String getBranchAddress(Integer roleId, Context context){
        Gson gson = new GsonBuilder().create();
        if(roleId.equals(Constants.ROLE_FIS)){
            GetFISHomePageResponse getFISHomePageResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetFISHomePageDetails"),GetFISHomePageResponse.class);
            if(getFISHomePageResponse.getResponse().getData().getUserDetails()!=null && getFISHomePageResponse.getResponse().getData().getUserDetails().size()>0){
                return getFISHomePageResponse.getResponse().getData().getUserDetails().get(0).getBranchAddress();
            }
        }else if(roleId.equals(Constants.ROLE_REPORTING_MANAGER)){
            GetMgrHomePageDetailsResponse getMgrHomePageDetailsResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetMgrHomePageDetails"),GetMgrHomePageDetailsResponse.class);
            if(getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails()!=null && getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().size()>0){
                return getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().get(0).getBranchAddress();
            }
        }
        return null;
    }

    /**
     * Returns the shift start exactly as the cached string holds it; no time parsing or formatting
     * happens here.
     */
    public static String getShiftFromTime(Integer roleId, Context context){
        Gson gson = new GsonBuilder().create();
        if(roleId.equals(Constants.ROLE_FIS)){
            GetFISHomePageResponse getFISHomePageResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetFISHomePageDetails"),GetFISHomePageResponse.class);
            if(getFISHomePageResponse.getResponse().getData().getUserDetails()!=null && getFISHomePageResponse.getResponse().getData().getUserDetails().size()>0){
                return getFISHomePageResponse.getResponse().getData().getUserDetails().get(0).getShiftFromTime();
            }
        }else if(roleId.equals(Constants.ROLE_REPORTING_MANAGER)){
            GetMgrHomePageDetailsResponse getMgrHomePageDetailsResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetMgrHomePageDetails"),GetMgrHomePageDetailsResponse.class);
            if(getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails()!=null && getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().size()>0){
                return getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().get(0).getShiftFromTime();
            }
        }
        return null;
    }

    /**
     * Counterpart of getShiftFromTime for the shift end, with no check that it falls after the
     * start.
     */
    public static String getShiftToTime(Integer roleId, Context context){
        Gson gson = new GsonBuilder().create();
        if(roleId.equals(Constants.ROLE_FIS)){
            GetFISHomePageResponse getFISHomePageResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetFISHomePageDetails"),GetFISHomePageResponse.class);
            if(getFISHomePageResponse.getResponse().getData().getUserDetails()!=null && getFISHomePageResponse.getResponse().getData().getUserDetails().size()>0){
                return getFISHomePageResponse.getResponse().getData().getUserDetails().get(0).getShiftToTime();
            }
        }else if(roleId.equals(Constants.ROLE_REPORTING_MANAGER)){
            GetMgrHomePageDetailsResponse getMgrHomePageDetailsResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetMgrHomePageDetails"),GetMgrHomePageDetailsResponse.class);
            if(getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails()!=null && getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().size()>0){
                return getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().get(0).getShiftToTime();
            }
        }
        return null;
    }

    /**
     * Returns the branch name from the first user-details entry of the role's cached response.
     */
    public static String getBranchName(Integer roleId, Context context){
        Gson gson = new GsonBuilder().create();
        if(roleId.equals(Constants.ROLE_FIS)){
            GetFISHomePageResponse getFISHomePageResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetFISHomePageDetails"),GetFISHomePageResponse.class);
            if(getFISHomePageResponse.getResponse().getData().getUserDetails()!=null && getFISHomePageResponse.getResponse().getData().getUserDetails().size()>0){
                return getFISHomePageResponse.getResponse().getData().getUserDetails().get(0).getBranchName();
            }
        }else if(roleId.equals(Constants.ROLE_REPORTING_MANAGER)){
            GetMgrHomePageDetailsResponse getMgrHomePageDetailsResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetMgrHomePageDetails"),GetMgrHomePageDetailsResponse.class);
            if(getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails()!=null && getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().size()>0){
                return getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().get(0).getBranchName();
            }
        }
        return null;
    }

    /**
     * Returns the week-off day string as stored, so its format is whatever the cached response
     * held.
     */
    public static String getWeekOffDay(Integer roleId, Context context){
        Gson gson = new GsonBuilder().create();
        if(roleId.equals(Constants.ROLE_FIS)){
            GetFISHomePageResponse getFISHomePageResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetFISHomePageDetails"),GetFISHomePageResponse.class);
            if(getFISHomePageResponse.getResponse().getData().getUserDetails()!=null && getFISHomePageResponse.getResponse().getData().getUserDetails().size()>0){
                return getFISHomePageResponse.getResponse().getData().getUserDetails().get(0).getWeekOffDay();
            }
        }else if(roleId.equals(Constants.ROLE_REPORTING_MANAGER)){
            GetMgrHomePageDetailsResponse getMgrHomePageDetailsResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetMgrHomePageDetails"),GetMgrHomePageDetailsResponse.class);
            if(getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails()!=null && getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().size()>0){
                return getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().get(0).getWeekOffDay();
            }
        }
        return null;
    }

    /**
     * Unlike the text getters, this one falls back to 0.0 instead of null when the role is unknown
     * or the list is empty.
     */
    public static Double getBranchLat(Integer roleId, Context context){
        Gson gson = new GsonBuilder().create();
        if(roleId.equals(Constants.ROLE_FIS)){
            GetFISHomePageResponse getFISHomePageResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetFISHomePageDetails"),GetFISHomePageResponse.class);
            if(getFISHomePageResponse.getResponse().getData().getUserDetails()!=null && getFISHomePageResponse.getResponse().getData().getUserDetails().size()>0){
                // The getter's value passes through as a Double, so a missing latitude in the
                // stored JSON can still come back as null even though the fallback is 0.0.
                return getFISHomePageResponse.getResponse().getData().getUserDetails().get(0).getBranchLat();
            }
        }else if(roleId.equals(Constants.ROLE_REPORTING_MANAGER)){
            GetMgrHomePageDetailsResponse getMgrHomePageDetailsResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetMgrHomePageDetails"),GetMgrHomePageDetailsResponse.class);
            if(getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails()!=null && getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().size()>0){
                return getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().get(0).getBranchLat();
            }
        }
        // Example: roleId neither FIS nor manager, so both branches are skipped and 0.0 comes
        // back; callers cannot tell this from a branch that really sits at 0.0.
        return 0.0;
    }

    /**
     * Mirror of getBranchLat for longitude, with the same 0.0 fallback and the same null
     * pass-through.
     */
    public static Double getBranchLong(Integer roleId, Context context){
        Gson gson = new GsonBuilder().create();
        if(roleId.equals(Constants.ROLE_FIS)){
            GetFISHomePageResponse getFISHomePageResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetFISHomePageDetails"),GetFISHomePageResponse.class);
            if(getFISHomePageResponse.getResponse().getData().getUserDetails()!=null && getFISHomePageResponse.getResponse().getData().getUserDetails().size()>0){
                return getFISHomePageResponse.getResponse().getData().getUserDetails().get(0).getBranchLong();
            }
        }else if(roleId.equals(Constants.ROLE_REPORTING_MANAGER)){
            GetMgrHomePageDetailsResponse getMgrHomePageDetailsResponse = gson.fromJson(SharedPreferencesHelper.getPref(context,"GetMgrHomePageDetails"),GetMgrHomePageDetailsResponse.class);
            if(getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails()!=null && getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().size()>0){
                return getMgrHomePageDetailsResponse.getResponse().getData().getUserDetails().get(0).getBranchLong();
            }
        }
        // Same 0.0 default as the latitude getter.
        return 0.0;
    }

    // The reporting manager role takes precedence over the FIS role
    public static Integer getUserRole(List<UserRole> userRoles) {
        // A null or empty list skips both scans and returns null.
        if (userRoles != null && userRoles.size() > 0) {
            // The first pass covers the whole list before FIS is looked at, so order in the list
            // does not matter: for roles [FIS, reporting manager] the result is the reporting
            // manager.
            for (UserRole userRole : userRoles) {
                // equals is called on each entry's role id, so an entry with a null role id throws
                // NullPointerException.
                if (userRole.getRoleId().equals(Constants.ROLE_REPORTING_MANAGER))
                    return Constants.ROLE_REPORTING_MANAGER;
            }
            // The second pass runs only when no reporting-manager entry exists; it returns FIS for
            // the first match.
            for (UserRole userRole : userRoles) {
                if (userRole.getRoleId().equals(Constants.ROLE_FIS))
                    return Constants.ROLE_FIS;
            }
        }
        // Also returned when the list holds only roles other than these two, which makes the field
        // getters above return their fallbacks.
        return null;
    }
}
