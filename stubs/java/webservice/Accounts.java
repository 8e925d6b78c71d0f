package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Set;

/** Sign-in: LogIn and ForgotPassword, the two endpoints that need no token. */
final class Accounts {

    static final Set<String> OPEN = Set.of("LogIn", "ForgotPassword");

    private Accounts() {
    }

    static void register() {
        WebService.register("LogIn", call -> {
            String userId = call.param("userId");
            for (JsonObject user : WebService.rows("Users", user -> user.get("Empcode").getAsString().equalsIgnoreCase(userId))) {
                if (user.get("Password").getAsString().equals(call.param("password"))) {
                    return new WebService.Answer("Login successful", logIn(user, call));
                }
            }
            throw new WebService.Failure("Invalid user id or password");
        });
        WebService.register("ForgotPassword", call -> {
            String email = call.param("EmailId");
            if (WebService.rows("Users", user -> user.get("EmailId").getAsString().equalsIgnoreCase(email)).isEmpty()) {
                throw new WebService.Failure("Email id not registered");
            }
            return null;
        });
    }

    /** The signed-in user as LogInData reads it. */
    private static JsonObject logIn(JsonObject user, WebService.Call call) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"EmpId", "Empcode", "EmployeeName", "Designation", "City", "ProfilePic", "bitGender", "ManagerId", "BranchId"}) {
            data.add(key, user.get(key));
        }
        data.addProperty("accessToken", WebService.newToken(user));
        data.addProperty("iMEINo", call.param("iMEI"));
        data.addProperty("FCMDeviceId", call.param("FCMId"));
        JsonObject manager = user.get("ManagerId").isJsonNull() ? null : WebService.user(user.get("ManagerId").getAsInt());
        if (manager != null) {
            data.add("ManagerName", manager.get("EmployeeName"));
            data.add("ManagerPhone", manager.get("Phone"));
            data.add("ManagerEmail", manager.get("EmailId"));
        }
        JsonObject branch = WebService.row("Branches", "BranchId", user.get("BranchId").getAsInt());
        data.add("BranchName", branch.get("BranchName"));
        data.add("BranchAddress", branch.get("BranchAddress"));
        // A user has one role.
        JsonObject role = new JsonObject();
        role.add("RoleId", user.get("RoleId"));
        JsonArray roles = new JsonArray();
        roles.add(role);
        data.add("userRoles", roles);
        return data;
    }
}
