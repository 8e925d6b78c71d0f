package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The team leader's screens: reports computed over the manager's reportees from what the field staff
 * have sent (attendance, stock issues, SKU checks, new SKU requests, opportunity losses, wrong
 * dealer/shift reports, leave, resignations, absconding), and the leave and resignation approvals.
 */
final class Team {

    private static final String DATE_FORMAT = "dd MMM yyyy";
    private static final String TIME_FORMAT = "hh:mm a";
    /** A check-in farther than this from the reportee's branch is a location deviation. */
    private static final double BRANCH_RADIUS_METRES = 500;
    /** How many decided leave requests the team's leave list shows besides the open ones. */
    private static final int RECENT_LEAVES = 10;

    private Team() {
    }

    static void register() {
        WebService.register("GetTeamAttendanceDeviationReport", Team::attendanceDeviation);
        WebService.register("GetPendingSKUDisplay", call -> {
            List<JsonObject> table = new ArrayList<>();
            for (JsonObject request : teamRows("NewSKURequests", "UserId", call.userId())) {
                JsonObject user = WebService.user(request.get("UserId").getAsInt());
                JsonObject product = lookup("Products", "ProductId", request);
                JsonObject out = new JsonObject();
                out.add("CreatedBy", user.get("EmployeeName"));
                out.add("CreatedDate", request.get("CreatedDate"));
                out.add("BranchName", field(lookup("Branches", "BranchId", request), "BranchName"));
                out.add("CategoryName", field(lookup("Categories", "CategoryId", request), "CategoryName"));
                out.add("ProductName", product != null ? product.get("ProductName") : request.get("OtherProductName"));
                out.add("FISRemark", request.get("Remark"));
                table.add(out);
            }
            JsonObject data = new JsonObject();
            data.add("Table", WebService.GSON.toJsonTree(table));
            return data;
        });
        WebService.register("GetOpportynityLossData", call -> {
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject loss : teamRows("OpportunityLosses", "ReportedBy", call.userId())) {
                JsonObject reporter = WebService.user(loss.get("ReportedBy").getAsInt());
                JsonObject product = lookup("Products", "ProductId", loss);
                JsonObject out = new JsonObject();
                out.add("ReportedBy", reporter.get("EmployeeName"));
                out.add("LostDate", loss.get("LostDate"));
                out.add("CategoryName", field(product == null ? null : lookup("Categories", "CategoryId", product), "CategoryName"));
                out.add("ProductName", field(product, "ProductName"));
                out.add("BranchAddress", field(lookup("Branches", "BranchId", reporter), "BranchAddress"));
                out.add("Remark", loss.get("Remark"));
                answer.add(out);
            }
            return answer;
        });
        WebService.register("GetOutOfStockReport", call -> {
            int branchId = call.intParam("BranchId");
            int dealerId = call.intParam("DealerId");
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject issue : teamRows("OutOfStock", "ReportedBy", call.intParam("ManagerId"))) {
                if ((branchId != 0 && intOf(issue, "BranchId") != branchId) || (dealerId != 0 && intOf(issue, "DealerId") != dealerId)) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.add("ReportedBy", WebService.user(issue.get("ReportedBy").getAsInt()).get("EmployeeName"));
                out.add("ReportedDate", issue.get("ReportedDate"));
                out.add("Issue", issue.get("Issue"));
                out.add("Remark", issue.get("Remark"));
                out.add("DealerName", field(lookup("Dealers", "DealerId", issue), "DealerName"));
                out.add("BranchName", field(lookup("Branches", "BranchId", issue), "BranchName"));
                out.add("CategoryName", field(lookup("Categories", "CategoryId", issue), "CategoryName"));
                out.add("ProductName", field(lookup("Products", "ProductId", issue), "ProductName"));
                answer.add(out);
            }
            return answer;
        });
        WebService.register("GetTeamSKUDeviationReport", call -> {
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject check : teamRows("SKUDeviations", "UserId", call.userId())) {
                JsonObject reporter = WebService.user(check.get("UserId").getAsInt());
                JsonObject branch = lookup("Branches", "BranchId", check);
                JsonArray deviations = check.has("Deviations") && check.get("Deviations").isJsonArray()
                        ? check.getAsJsonArray("Deviations") : new JsonArray();
                for (JsonElement each : deviations) {
                    JsonObject deviation = each.getAsJsonObject();
                    if (intOf(deviation, "Deviation") == 0) {
                        continue;
                    }
                    JsonObject product = lookup("Products", "ProductId", deviation);
                    JsonObject out = new JsonObject();
                    out.add("BranchId", check.get("BranchId"));
                    out.add("BranchName", field(branch, "BranchName"));
                    out.add("DealerId", field(branch, "DealerId"));
                    out.add("DealerName", field(branch == null ? null : lookup("Dealers", "DealerId", branch), "DealerName"));
                    out.add("ProductId", deviation.get("ProductId"));
                    out.add("ProductName", field(product, "ProductName"));
                    out.add("ProductCategoryId", field(product, "CategoryId"));
                    out.add("CategoryName", field(product == null ? null : lookup("Categories", "CategoryId", product), "CategoryName"));
                    out.add("Deviation", deviation.get("Deviation"));
                    out.add("ReportedDate", check.get("ReportedDate"));
                    out.add("ReporterId", reporter.get("EmpId"));
                    out.add("ReportedBy", reporter.get("EmployeeName"));
                    answer.add(out);
                }
            }
            return answer;
        });
        WebService.register("GetTeamLeaveRequests", call -> {
            List<JsonObject> open = new ArrayList<>();
            List<JsonObject> decided = new ArrayList<>();
            for (JsonObject leave : teamRows("LeaveRequests", "UserId", call.userId())) {
                JsonObject out = new JsonObject();
                out.add("LeaveId", leave.get("LeaveId"));
                out.add("RequesterName", WebService.user(leave.get("UserId").getAsInt()).get("EmployeeName"));
                out.add("Days", leave.get("Days"));
                out.add("FromDate", leave.get("FromDate"));
                out.add("ToDate", leave.get("ToDate"));
                out.add("Status", leave.get("Status"));
                ("OPEN".equalsIgnoreCase(leave.get("Status").getAsString()) ? open : decided).add(out);
            }
            open.addAll(decided.subList(0, Math.min(RECENT_LEAVES, decided.size())));
            return open;
        });
        WebService.register("ApproveLeaveRequest", call -> {
            String status = call.param("LeaveStatus");
            if (!"APPROVED".equals(status) && !"REJECTED".equals(status)) {
                throw new WebService.Failure("Invalid leave status");
            }
            JsonObject leave = openRequest("LeaveRequests", "LeaveId", call.intParam("RequestId"), call.userId(), "Leave request");
            leave.addProperty("Status", status);
            leave.addProperty("ApprovedBy", call.userId());
            leave.addProperty("ApprovedDate", today());
            return new WebService.Answer("APPROVED".equals(status) ? "Leave request approved" : "Leave request rejected", null);
        });
        WebService.register("GetWrongShiftReport", call -> {
            Date from = date(call.param("FromDate"));
            Date to = date(call.param("ToDate"));
            int branchId = call.intParam("BranchId");
            int dealerId = call.intParam("DealerId");
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject report : teamRows("BranchChanges", "UserId", call.userId())) {
                Date reported = dateOf(report, "ReportedDate");
                if (reported == null || reported.before(from) || reported.after(to)
                        || (branchId != 0 && intOf(report, "BranchId") != branchId) || (dealerId != 0 && intOf(report, "DealerId") != dealerId)) {
                    continue;
                }
                JsonObject reporter = WebService.user(report.get("UserId").getAsInt());
                JsonObject out = new JsonObject();
                out.add("UserName", reporter.get("EmployeeName"));
                out.add("ContactNumber", reporter.get("Phone"));
                out.add("DealerName", field(lookup("Dealers", "DealerId", report), "DealerName"));
                out.add("BranchName", field(lookup("Branches", "BranchId", report), "BranchName"));
                out.add("Remark", report.get("Remark"));
                out.add("ReportedDate", report.get("ReportedDate"));
                answer.add(out);
            }
            return answer;
        });
        WebService.register("GetResignedEmployees", call -> {
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject resignation : teamRows("Resignations", "UserId", call.userId())) {
                String status = resignation.get("Status").getAsString();
                if (!"OPEN".equals(status) && !"APPROVED".equals(status) && !"REJECTED".equals(status)) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.add("ResignationId", resignation.get("ResignationId"));
                out.add("UserName", WebService.user(resignation.get("UserId").getAsInt()).get("EmployeeName"));
                out.add("ResignationDate", resignation.get("ResignationDate"));
                out.add("LastWorkingDay", resignation.get("LastWorkingDay"));
                out.add("Status", resignation.get("Status"));
                answer.add(out);
            }
            return answer;
        });
        WebService.register("ApproveResignation", call -> {
            JsonObject resignation = openRequest("Resignations", "ResignationId", call.intParam("ResignationId"), call.userId(), "Resignation");
            boolean approved = Boolean.parseBoolean(call.param("isApproved"));
            resignation.addProperty("Status", approved ? "APPROVED" : "REJECTED");
            resignation.addProperty(approved ? "ApprovedBy" : "RejectedBy", call.userId());
            resignation.addProperty(approved ? "ApprovedDate" : "RejectedDate", today());
            resignation.addProperty("MgmtComments", call.param("Comments"));
            return new WebService.Answer(approved ? "Resignation approved" : "Resignation rejected", null);
        });
        WebService.register("GetUserAbscondingData", call -> {
            Date from = date(call.param("fromDate"));
            Date to = date(call.param("toDate"));
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject absconding : teamRows("Absconding", "UserId", call.userId())) {
                Date effective = dateOf(absconding, "EffectiveDate");
                if (effective == null || effective.before(from) || effective.after(to)) {
                    continue;
                }
                JsonObject user = WebService.user(absconding.get("UserId").getAsInt());
                JsonObject reporter = WebService.user(absconding.get("ReportedBy").getAsInt());
                JsonObject out = new JsonObject();
                out.add("AbscondingID", absconding.get("AbscondingId"));
                out.add("UserId", user.get("EmpId"));
                out.add("UserName", user.get("EmployeeName"));
                out.add("EffectiveDate", absconding.get("EffectiveDate"));
                out.add("ReportedById", absconding.get("ReportedBy"));
                out.add("ReportedByName", field(reporter, "EmployeeName"));
                out.add("ReportedDate", absconding.get("ReportedDate"));
                out.add("Remark", absconding.get("Remark"));
                out.add("Email", user.get("EmailId"));
                out.add("ContactNumber", user.get("Phone"));
                out.add("BranchId", user.get("BranchId"));
                out.add("BranchName", field(lookup("Branches", "BranchId", user), "BranchName"));
                answer.add(out);
            }
            return answer;
        });
    }

    /**
     * The day's report for the manager's team: who checked in (and when) or not, who checked in after
     * the start of their shift, and who checked in away from their branch.
     */
    private static Object attendanceDeviation(WebService.Call call) throws WebService.Failure {
        String day = call.param("AttendanceDate");
        date(day);
        List<JsonObject> reportees = new ArrayList<>();
        List<JsonObject> locations = new ArrayList<>();
        List<JsonObject> times = new ArrayList<>();
        for (JsonObject member : WebService.team(call.userId())) {
            int userId = member.get("EmpId").getAsInt();
            JsonObject in = null;
            for (JsonObject mark : WebService.rows("Attendance", row -> intOf(row, "UserId") == userId
                    && day.equalsIgnoreCase(row.get("AttendanceDate").getAsString()) && "IN".equals(row.get("AttendanceType").getAsString()))) {
                if (in == null || time(mark.get("AttendanceTime").getAsString()).before(time(in.get("AttendanceTime").getAsString()))) {
                    in = mark;
                }
            }
            JsonObject reportee = new JsonObject();
            reportee.add("UserId", member.get("EmpId"));
            reportee.add("Name", member.get("EmployeeName"));
            reportee.addProperty("ReportingStatus", in == null ? "Not Reported" : "Reported");
            reportee.add("InAttendanceTime", in == null ? null : in.get("AttendanceTime"));
            reportees.add(reportee);
            if (in == null) {
                continue;
            }
            JsonObject branch = lookup("Branches", "BranchId", member);
            JsonObject location = new JsonObject();
            location.add("UserId", member.get("EmpId"));
            location.add("Name", member.get("EmployeeName"));
            location.add("BranchName", field(branch, "BranchName"));
            location.add("UserLat", in.get("UserLat"));
            location.add("UserLong", in.get("UserLong"));
            location.addProperty("LocationDevition", branch == null || metres(in.get("UserLat").getAsDouble(), in.get("UserLong").getAsDouble(),
                    branch.get("Latitude").getAsDouble(), branch.get("Longitude").getAsDouble()) > BRANCH_RADIUS_METRES ? "Y" : "N");
            locations.add(location);
            JsonObject shift = lookup("Shifts", "ShiftId", member);
            JsonObject time = new JsonObject();
            time.add("UserId", member.get("EmpId"));
            time.add("Name", member.get("EmployeeName"));
            time.add("ContactNumber", member.get("Phone"));
            time.add("Email", member.get("EmailId"));
            time.add("BranchId", member.get("BranchId"));
            time.add("BranchName", field(branch, "BranchName"));
            time.add("DealerId", member.get("DealerId"));
            time.add("DealerName", field(lookup("Dealers", "DealerId", member), "DealerName"));
            time.add("ShiftFromTime", field(shift, "FromTime"));
            time.add("InAttendanceTime", in.get("AttendanceTime"));
            time.addProperty("LateReported", shift != null
                    && time(in.get("AttendanceTime").getAsString()).after(time(shift.get("FromTime").getAsString())) ? "Y" : "N");
            times.add(time);
        }
        JsonObject data = new JsonObject();
        data.add("ReporteeMatrix", WebService.GSON.toJsonTree(reportees));
        data.add("LocationMatrix", WebService.GSON.toJsonTree(locations));
        data.add("TimeMatrix", WebService.GSON.toJsonTree(times));
        return data;
    }

    /** The rows of a table that the manager's reportees sent (whose userKey is one of them), newest first. */
    private static List<JsonObject> teamRows(String table, String userKey, int managerId) {
        Set<Integer> team = new HashSet<>();
        for (JsonObject member : WebService.team(managerId)) {
            team.add(member.get("EmpId").getAsInt());
        }
        List<JsonObject> rows = WebService.rows(table, row -> team.contains(intOf(row, userKey)));
        Collections.reverse(rows);
        return rows;
    }

    /** An OPEN request (leave or resignation) of one of the manager's reportees, to be decided. */
    private static JsonObject openRequest(String table, String idKey, int id, int managerId, String what) throws WebService.Failure {
        JsonObject request = WebService.row(table, idKey, id);
        JsonObject requester = request == null ? null : WebService.user(intOf(request, "UserId"));
        if (requester == null || intOf(requester, "ManagerId") != managerId) {
            throw new WebService.Failure(what + " not found in your team");
        }
        String status = request.get("Status").getAsString();
        if (!"OPEN".equals(status)) {
            throw new WebService.Failure(what + " is already " + status.toLowerCase(Locale.ENGLISH));
        }
        return request;
    }

    /** The row of the table whose key holds the value that row of another table holds under the same key, or null. */
    private static JsonObject lookup(String table, String key, JsonObject from) {
        return from == null || !from.has(key) || from.get(key).isJsonNull() ? null : WebService.row(table, key, from.get(key).getAsInt());
    }

    private static JsonElement field(JsonObject row, String key) {
        return row == null ? null : row.get(key);
    }

    private static int intOf(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? -1 : value.getAsInt();
    }

    private static Date date(String text) throws WebService.Failure {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(text);
        } catch (ParseException | NullPointerException e) {
            throw new WebService.Failure("Invalid date: " + text);
        }
    }

    /** The row's date under the key, or null when it has none that reads as a date. */
    private static Date dateOf(JsonObject row, String key) {
        try {
            return row.has(key) && !row.get(key).isJsonNull() ? date(row.get(key).getAsString()) : null;
        } catch (WebService.Failure e) {
            return null;
        }
    }

    private static Date time(String text) throws WebService.Failure {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            throw new WebService.Failure("Invalid time: " + text);
        }
    }

    private static String today() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(new Date());
    }

    /** Distance on the earth's surface between two points, in metres. */
    private static double metres(double lat1, double long1, double lat2, double long2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLong = Math.toRadians(long2 - long1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLong / 2) * Math.sin(dLong / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
