package webservice;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The web service replacement's endpoints of one area of the app. */
final class Hr {

    private Hr() {
    }

    static void register() {
    }

    /**
     * WildSearch with Source "UserProfile" (registered in Sales, which dispatches on Source).
     * PLACEHOLDER from the sales area so that the branch compiles: the HR area replaces this body.
     */
    static List<JsonObject> wildSearchUserProfile(WebService.Call call) throws WebService.Failure {
        return new ArrayList<>();
    }
}
