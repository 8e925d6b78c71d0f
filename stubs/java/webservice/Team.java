package webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The team leader's screens: reports computed over the manager's reportees from what the field staff
 * have sent (attendance, stock issues, SKU checks, new SKU requests, opportunity losses, wrong
 * dealer/shift reports, leave, resignations, absconding), and the leave and resignation approvals.
 */
final class Team {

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
            for (JsonObject request : WebService.teamRows("NewSKURequests", call.userId())) {
                JsonObject product = lookup("Products", "ProductId", request);
                JsonObject out = new JsonObject();
                out.add("CreatedBy", WebService.name(request.get("UserId").getAsInt()));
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
            for (JsonObject loss : WebService.teamRows("OpportunityLosses", call.userId())) {
                JsonObject reporter = WebService.user(loss.get("UserId").getAsInt());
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
            for (JsonObject issue : WebService.teamRows("OutOfStock", call.userId())) {
                if ((branchId != 0 && WebService.id(issue, "BranchId") != branchId) || (dealerId != 0 && WebService.id(issue, "DealerId") != dealerId)) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.add("ReportedBy", WebService.name(issue.get("UserId").getAsInt()));
                out.add("ReportedDate", issue.get("ReportedDate"));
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
            for (JsonObject check : WebService.teamRows("SKUDeviations", call.userId())) {
                JsonObject branch = lookup("Branches", "BranchId", check);
                for (JsonElement each : check.getAsJsonArray("Deviations")) {
                    JsonObject deviation = each.getAsJsonObject();
                    if (WebService.id(deviation, "Deviation") == 0) {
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
                    out.add("ReporterId", check.get("UserId"));
                    out.add("ReportedBy", WebService.name(check.get("UserId").getAsInt()));
                    answer.add(out);
                }
            }
            return answer;
        });
        WebService.register("GetTeamLeaveRequests", call -> {
            List<JsonObject> open = new ArrayList<>();
            List<JsonObject> decided = new ArrayList<>();
            for (JsonObject leave : WebService.teamRows("LeaveRequests", call.userId())) {
                JsonObject out = new JsonObject();
                out.add("LeaveId", leave.get("LeaveId"));
                out.add("RequesterName", WebService.name(leave.get("UserId").getAsInt()));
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
            leave.addProperty("ApprovedDate", WebService.day(0));
            return new WebService.Answer("APPROVED".equals(status) ? "Leave request approved" : "Leave request rejected", null);
        });
        WebService.register("GetWrongShiftReport", call -> {
            LocalDate from = call.date("FromDate");
            LocalDate to = call.date("ToDate");
            int branchId = call.intParam("BranchId");
            int dealerId = call.intParam("DealerId");
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject report : WebService.teamRows("BranchChanges", call.userId())) {
                if (!WebService.within(WebService.date(WebService.text(report, "ReportedDate")), from, to)
                        || (branchId != 0 && WebService.id(report, "BranchId") != branchId) || (dealerId != 0 && WebService.id(report, "DealerId") != dealerId)) {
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
            for (JsonObject resignation : WebService.teamRows("Resignations", call.userId())) {
                String status = resignation.get("Status").getAsString();
                if (!"OPEN".equals(status) && !"APPROVED".equals(status) && !"REJECTED".equals(status)) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.add("ResignationId", resignation.get("ResignationId"));
                out.add("UserName", WebService.name(resignation.get("UserId").getAsInt()));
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
            resignation.addProperty(approved ? "ApprovedDate" : "RejectedDate", WebService.day(0));
            resignation.addProperty("MgmtComments", call.param("Comments"));
            return new WebService.Answer(approved ? "Resignation approved" : "Resignation rejected", null);
        });
        WebService.register("GetUserAbscondingData", call -> {
            LocalDate from = call.date("fromDate");
            LocalDate to = call.date("toDate");
            List<JsonObject> answer = new ArrayList<>();
            for (JsonObject absconding : WebService.teamRows("Absconding", call.userId())) {
                if (!WebService.within(WebService.date(WebService.text(absconding, "EffectiveDate")), from, to)) {
                    continue;
                }
                JsonObject user = WebService.user(absconding.get("UserId").getAsInt());
                JsonObject out = new JsonObject();
                out.add("AbscondingID", absconding.get("AbscondingId"));
                out.add("UserId", user.get("EmpId"));
                out.add("UserName", user.get("EmployeeName"));
                out.add("EffectiveDate", absconding.get("EffectiveDate"));
                out.add("ReportedById", absconding.get("ReportedBy"));
                out.add("ReportedByName", WebService.name(absconding.get("ReportedBy").getAsInt()));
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
        String day = call.date("AttendanceDate").format(WebService.DAY);
        List<JsonObject> reportees = new ArrayList<>();
        List<JsonObject> locations = new ArrayList<>();
        List<JsonObject> times = new ArrayList<>();
        for (JsonObject member : WebService.team(call.userId())) {
            JsonObject in = Home.mark(member.get("EmpId").getAsInt(), day, "IN");
            JsonObject reportee = new JsonObject();
            reportee.add("Name", member.get("EmployeeName"));
            reportee.addProperty("ReportingStatus", in == null ? "Not Reported" : "Reported");
            reportee.add("InAttendanceTime", in == null ? null : in.get("AttendanceTime"));
            reportees.add(reportee);
            if (in == null) {
                continue;
            }
            JsonObject branch = lookup("Branches", "BranchId", member);
            JsonObject location = new JsonObject();
            location.add("Name", member.get("EmployeeName"));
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
                    && WebService.minutes(Home.time(in)) > WebService.minutes(shift.get("FromTime").getAsString()) ? "Y" : "N");
            times.add(time);
        }
        JsonObject data = new JsonObject();
        data.add("ReporteeMatrix", WebService.GSON.toJsonTree(reportees));
        data.add("LocationMatrix", WebService.GSON.toJsonTree(locations));
        data.add("TimeMatrix", WebService.GSON.toJsonTree(times));
        return data;
    }

    /** An OPEN request (leave or resignation) of one of the manager's reportees, to be decided. */
    private static JsonObject openRequest(String table, String idKey, int id, int managerId, String what) throws WebService.Failure {
        JsonObject request = WebService.row(table, idKey, id);
        JsonObject requester = request == null ? null : WebService.user(request.get("UserId").getAsInt());
        if (requester == null || !WebService.reportsTo(requester, managerId)) {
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
        return from == null ? null : WebService.row(table, key, WebService.id(from, key));
    }

    private static JsonElement field(JsonObject row, String key) {
        return row == null ? null : row.get(key);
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
