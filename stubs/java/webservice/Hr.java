package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * HR self-service: leave requests and balance, the monthly attendance calendar, absconding reports,
 * the profile with bank and insurance details, password change, and resignation with its exit
 * interview and revocation.
 */
final class Hr {

    /** Days between a resignation and the last working day. */
    private static final int NOTICE_DAYS = 30;

    private Hr() {
    }

    static void register() {
        WebService.register("GetMyLeaveRequests", Hr::myLeaveRequests);
        WebService.register("LogLeaveRequest", Hr::logLeaveRequest);
        WebService.register("GetUserMonthlyInOutAttendance", Hr::monthlyAttendance);
        WebService.register("EmployeeAbsconding", Hr::employeeAbsconding);
        WebService.register("GetOneUserDetails", Hr::oneUserDetails);
        WebService.register("ChangePassword", Hr::changePassword);
        WebService.register("GetMyResignationDetails", Hr::myResignationDetails);
        WebService.register("GetReasonsForLeaving", call -> WebService.table("LeavingReasons"));
        WebService.register("EmployeeResignation", Hr::employeeResignation);
        WebService.register("GetExitInterviewQuestion", call -> WebService.table("ExitInterviewQuestions"));
        WebService.register("LogUserExitIntAnswer", Hr::logExitInterviewAnswers);
        WebService.register("RevokeResignation", Hr::revokeResignation);
    }

    /* Leave */

    /** The balance (accrued and carried less approved days) and the user's requests, oldest request first. */
    private static Object myLeaveRequests(WebService.Call call) {
        int userId = call.userId();
        JsonObject quota = WebService.row("LeaveQuota", "EmpId", userId);
        int accrued = quota == null ? 0 : quota.get("AccruedLeave").getAsInt();
        int carried = quota == null ? 0 : quota.get("CarriedLeave").getAsInt();
        int availed = 0;
        List<JsonObject> requests = leaveRequests(userId);
        requests.sort(Comparator.comparing(request -> WebService.date(request.get("RequestedDate").getAsString())));
        for (JsonObject request : requests) {
            if (request.get("Status").getAsString().equals("APPROVED")) {
                availed += request.get("Days").getAsInt();
            }
        }
        JsonObject metric = new JsonObject();
        metric.addProperty("BalanceLeave", accrued + carried - availed);
        metric.addProperty("CarriedLeave", carried);
        metric.addProperty("AvailedLeave", availed);
        metric.addProperty("AccruedLeave", accrued);
        JsonArray metrics = new JsonArray();
        metrics.add(metric);
        JsonObject data = new JsonObject();
        data.add("LeaveMetric", metrics);
        data.add("LastAppliedLeaves", WebService.GSON.toJsonTree(requests));
        return data;
    }

    private static Object logLeaveRequest(WebService.Call call) throws WebService.Failure {
        int userId = call.userId();
        LocalDate from = call.date("FromDate");
        LocalDate to = call.date("ToDate");
        if (to.isBefore(from)) {
            throw new WebService.Failure("Invalid date range");
        }
        for (JsonObject request : leaveRequests(userId)) {
            if (!request.get("Status").getAsString().equals("REJECTED")
                    && !from.isAfter(WebService.date(request.get("ToDate").getAsString())) && !to.isBefore(WebService.date(request.get("FromDate").getAsString()))) {
                throw new WebService.Failure("You have already applied for leave on these dates");
            }
        }
        JsonObject row = WebService.posted(call);
        row.addProperty("Days", ChronoUnit.DAYS.between(from, to) + 1);
        row.addProperty("UserId", userId);
        row.addProperty("RequestedDate", WebService.day(0));
        row.addProperty("Status", "OPEN");
        WebService.insert("LeaveRequests", "LeaveId", row);
        return new WebService.Answer("Leave request submitted", null);
    }

    private static List<JsonObject> leaveRequests(int userId) {
        return WebService.rows("LeaveRequests", request -> request.get("UserId").getAsInt() == userId);
    }

    /* Attendance calendar */

    /**
     * One entry per day of the month "month" months from this one (0 this month, -1 the last), up
     * to today (today only once marked): the day's check-in and check-out, "NA" for none; "HD" when
     * the day's work was shorter than half the user's shift.
     */
    private static Object monthlyAttendance(WebService.Call call) throws WebService.Failure {
        JsonObject user = call.ownOrTeam("UserId");
        int userId = user.get("EmpId").getAsInt();
        JsonObject shift = WebService.row("Shifts", "ShiftId", user.get("ShiftId").getAsInt());
        int halfShift = (WebService.minutes(shift.get("ToTime").getAsString()) - WebService.minutes(shift.get("FromTime").getAsString())) / 2;
        YearMonth month = call.month("month");
        LocalDate today = LocalDate.now();
        List<JsonObject> days = new ArrayList<>();
        for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()) && !day.isAfter(today); day = day.plusDays(1)) {
            String date = day.format(WebService.DAY);
            String in = Home.time(Home.mark(userId, date, "IN"));
            String out = Home.time(Home.mark(userId, date, "OUT"));
            if (!day.equals(today) || in != null || out != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("AttendanceDate", date);
                entry.addProperty("UserId", userId);
                entry.addProperty("InAttendanceTime", in == null ? "NA" : in);
                entry.addProperty("InReporterId", in == null ? null : userId);
                entry.add("InReportedBy", in == null ? null : user.get("EmployeeName"));
                entry.addProperty("OutAttendanceTime", out == null ? "NA" : out);
                entry.addProperty("OutReporterId", out == null ? null : userId);
                entry.add("OutReportedBy", out == null ? null : user.get("EmployeeName"));
                entry.addProperty("isHalfDay", in != null && out != null && WebService.minutes(out) - WebService.minutes(in) < halfShift ? "HD" : "");
                days.add(entry);
            }
        }
        return days;
    }

    /* Absconding */

    /** WildSearch with Source=UserProfile: the caller's team members whose name or code holds the keyword. */
    static List<JsonObject> wildSearchUserProfile(WebService.Call call) {
        String keyword = call.param("Keyword").trim().toLowerCase(Locale.ENGLISH);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject user : WebService.team(call.userId())) {
            String name = user.get("EmployeeName").getAsString();
            if (name.toLowerCase(Locale.ENGLISH).contains(keyword) || user.get("Empcode").getAsString().toLowerCase(Locale.ENGLISH).contains(keyword)) {
                int space = name.indexOf(' ');
                JsonObject match = new JsonObject();
                match.add("ID", user.get("EmpId"));
                match.addProperty("FName", space < 0 ? name : name.substring(0, space));
                match.addProperty("LName", space < 0 ? "" : name.substring(space + 1));
                match.add("EmpCode", user.get("Empcode"));
                match.add("Email", user.get("EmailId"));
                match.add("ContactNumber", user.get("Phone"));
                matches.add(match);
            }
        }
        return matches;
    }

    private static Object employeeAbsconding(WebService.Call call) throws WebService.Failure {
        int userId = call.intParam("UserId");
        JsonObject user = WebService.user(userId);
        if (user == null || !WebService.reportsTo(user, call.userId())) {
            throw new WebService.Failure("This employee is not in your team");
        }
        if (call.date("EffectiveDate").isAfter(LocalDate.now())) {
            throw new WebService.Failure("The date cannot be in the future");
        }
        if (WebService.row("Absconding", "UserId", userId) != null) {
            throw new WebService.Failure("This employee has already been reported");
        }
        JsonObject row = WebService.posted(call);
        row.addProperty("ReportedBy", call.userId());
        row.addProperty("ReportedDate", WebService.day(0));
        WebService.insert("Absconding", "AbscondingId", row);
        return new WebService.Answer("Absconding reported", null);
    }

    /* My account */

    /** The user's details, bank accounts (as UserSalary) and insurance policies. */
    private static Object oneUserDetails(WebService.Call call) throws WebService.Failure {
        JsonObject user = call.ownOrTeam("userId");
        int userId = user.get("EmpId").getAsInt();
        JsonObject details = new JsonObject();
        details.add("EmpId", user.get("EmpId"));
        details.add("EmpCode", user.get("Empcode"));
        details.add("EmployeeName", user.get("EmployeeName"));
        details.add("Email", user.get("EmailId"));
        details.add("ContactNumber", user.get("Phone"));
        details.add("DealerId", user.get("DealerId"));
        details.add("DealerName", WebService.row("Dealers", "DealerId", user.get("DealerId").getAsInt()).get("DealerName"));
        details.add("BranchAddress", WebService.row("Branches", "BranchId", user.get("BranchId").getAsInt()).get("BranchAddress"));
        JsonObject profile = WebService.row("UserProfiles", "EmpId", userId);
        for (String key : new String[]{"DateOfJoining", "AlternateContact", "CAddress1", "CAddress2", "PAddress1", "PAddress2"}) {
            details.add(key, profile == null ? null : profile.get(key));
        }
        JsonArray salary = new JsonArray();
        for (JsonObject account : WebService.rows("UserBankAccounts", account -> account.get("EmpId").getAsInt() == userId)) {
            JsonObject entry = account.deepCopy();
            entry.add("UserId", entry.remove("EmpId"));
            salary.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("UserDetails", details);
        data.add("UserSalary", salary);
        data.add("UserInsurance", WebService.GSON.toJsonTree(WebService.rows("UserInsurance", policy -> policy.get("EmpId").getAsInt() == userId)));
        return data;
    }

    /** Checks the old password and changes the user's password in place. */
    private static Object changePassword(WebService.Call call) throws WebService.Failure {
        String password = call.user.get("Password").getAsString();
        if (!password.equals(call.param("oldPwd"))) {
            throw new WebService.Failure("The old password is not correct");
        }
        String newPassword = call.param("newPwd");
        if (newPassword == null || newPassword.isEmpty() || newPassword.equals(password)) {
            throw new WebService.Failure("Please choose a new password");
        }
        call.user.addProperty("Password", newPassword);
        return new WebService.Answer("Password changed", null);
    }

    /* Resignation */

    /** The user's resignations that still stand (not revoked), newest first. */
    private static Object myResignationDetails(WebService.Call call) {
        List<JsonObject> details = new ArrayList<>();
        for (JsonObject resignation : WebService.rows("Resignations", row -> row.get("UserId").getAsInt() == call.userId()
                && !row.get("Status").getAsString().equals("REVOKED"))) {
            JsonObject entry = resignation.deepCopy();
            JsonObject reason = WebService.row("LeavingReasons", "ReasonId", resignation.get("ReasonId").getAsInt());
            entry.add("Reason", reason == null ? null : reason.get("Reason"));
            entry.add("UserName", call.user.get("EmployeeName"));
            entry.addProperty("isActive", true);
            details.add(0, entry);
        }
        return details;
    }

    private static Object employeeResignation(WebService.Call call) throws WebService.Failure {
        if (WebService.row("LeavingReasons", "ReasonId", call.intParam("ReasonId")) == null) {
            throw new WebService.Failure("Please select a reason for leaving");
        }
        if (openResignation(call.userId()) != null) {
            throw new WebService.Failure("You have already resigned");
        }
        LocalDate lastDay = call.date("ResignationDate").plusDays(NOTICE_DAYS);
        JsonObject row = WebService.posted(call);
        row.addProperty("UserId", call.userId());
        row.addProperty("Status", "OPEN");
        row.addProperty("LastWorkingDay", lastDay.format(WebService.DAY));
        WebService.insert("Resignations", "ResignationId", row);
        return new WebService.Answer("Resignation submitted", null);
    }

    /** The user's open or approved resignation, or null. */
    private static JsonObject openResignation(int userId) {
        for (JsonObject row : WebService.rows("Resignations", row -> row.get("UserId").getAsInt() == userId)) {
            String status = row.get("Status").getAsString();
            if (status.equals("OPEN") || status.equals("APPROVED")) {
                return row;
            }
        }
        return null;
    }

    /** Keeps one rating (1 to 5) for every exit interview question, against the user's resignation. */
    private static Object logExitInterviewAnswers(WebService.Call call) throws WebService.Failure {
        JsonObject resignation = openResignation(call.userId());
        if (resignation == null) {
            throw new WebService.Failure("There is no resignation to give feedback on");
        }
        if (WebService.row("ExitInterviewAnswers", "ResignationId", resignation.get("ResignationId").getAsInt()) != null) {
            throw new WebService.Failure("You have already given your feedback");
        }
        JsonElement answers = call.body.get("UserAnswers");
        Set<Integer> answered = new HashSet<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement each : answers == null || !answers.isJsonArray() ? new JsonArray() : answers.getAsJsonArray()) {
            JsonObject answer = each.getAsJsonObject();
            int questionId = answer.get("QuestionId").getAsInt();
            int rating = answer.get("Rating").getAsInt();
            if (WebService.row("ExitInterviewQuestions", "QuestionId", questionId) == null || rating < 1 || rating > 5 || !answered.add(questionId)) {
                throw new WebService.Failure("Invalid answer");
            }
            JsonObject row = answer.deepCopy();
            row.addProperty("UserId", call.userId());
            row.add("ResignationId", resignation.get("ResignationId"));
            rows.add(row);
        }
        if (answered.size() != WebService.table("ExitInterviewQuestions").size()) {
            throw new WebService.Failure("Please answer every question");
        }
        for (JsonObject row : rows) {
            WebService.insert("ExitInterviewAnswers", "AnswerId", row);
        }
        return new WebService.Answer("Thank you for your feedback", null);
    }

    private static Object revokeResignation(WebService.Call call) throws WebService.Failure {
        JsonObject resignation = WebService.row("Resignations", "ResignationId", call.intParam("ResignationId"));
        if (resignation == null || resignation.get("UserId").getAsInt() != call.userId()) {
            throw new WebService.Failure("Resignation not found");
        }
        if (!resignation.get("Status").getAsString().equals("OPEN")) {
            throw new WebService.Failure("This resignation has already been " + resignation.get("Status").getAsString().toLowerCase(Locale.ENGLISH));
        }
        String comments = call.param("Comments");
        if (comments == null || comments.trim().isEmpty()) {
            throw new WebService.Failure("Please enter your comments");
        }
        resignation.addProperty("Status", "REVOKED");
        resignation.addProperty("RevokeComment", comments.trim());
        resignation.addProperty("RevokeDate", WebService.day(0));
        return null;
    }
}
