package webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Home: the FIS and manager home pages, computed from the sales, attendance, targets and reports the
 * service holds; daily attendance, zero sales and the app feedback.
 */
final class Home {

    /*
     * This area keeps "Attendance" (one row per SaveDailyAttendance POST, as posted, under AttendanceId), "ZeroSales",
     * "WeekOffs", "FeedbackReasons" and "UserFeedback"; it reads the sales, ranks and targets as Sales does, and the
     * manager's counters count the team's rows of the other areas' tables as the team screens list them.
     */

    private Home() {
    }

    static void register() {
        WebService.register("GetFISHomePageDetails", call -> {
            JsonObject user = call.user;
            int userId = call.userId();
            Map<String, Object> data = new HashMap<>();
            data.put("UserDetails", List.of(userDetail(user)));
            data.put("Rank", List.of(Map.of("Ranks", Sales.rank(userId))));
            data.put("Target", List.of(target(Set.of(userId))));
            data.put("LastTwoDaySale", lastTwoDaySale(Set.of(userId)));
            return data;
        });
        WebService.register("GetMgrHomePageDetails", call -> {
            JsonObject manager = call.user;
            int managerId = call.userId();
            Set<Integer> team = WebService.teamIds(managerId);
            Map<String, Object> data = new HashMap<>();
            data.put("UserDetails", List.of(userDetail(manager)));
            data.put("Roles", List.of(Map.of("RoleId", manager.get("RoleId").getAsInt())));
            data.put("Metrix", List.of(metrix(managerId)));
            data.put("LastTwoDaySale", lastTwoDaySale(team));
            data.put("Target", List.of(target(team)));
            data.put("Attendance", List.of(turnout(team, WebService.day(0))));
            List<Map<String, Object>> attendanceGraph = new ArrayList<>();
            List<Map<String, Object>> stockGraph = new ArrayList<>();
            for (int offset = -6; offset <= 0; offset++) {
                String date = WebService.day(offset);
                Map<String, Object> point = turnout(team, date);
                point.put("AttendanceDate", date);
                attendanceGraph.add(point);
                stockGraph.add(Map.of("AttendanceDate", date, "StockIssue",
                        count("OutOfStock", managerId, row -> date.equals(WebService.text(row, "ReportedDate")))));
            }
            data.put("AttendanceGraphData", attendanceGraph);
            data.put("StockIssueGraphData", stockGraph);
            return data;
        });
        WebService.register("SaveDailyAttendance", call -> {
            JsonObject row = WebService.posted(call);
            int userId = call.userId();
            row.addProperty("UserId", userId);
            String date = WebService.text(row, "AttendanceDate");
            String type = WebService.text(row, "AttendanceType");
            if (!"IN".equals(type) && !"OUT".equals(type)) {
                throw new WebService.Failure("Unknown attendance type");
            }
            if (mark(userId, date, type) != null) {
                // The app keys on this message for a repeated check-in.
                String message = type + " attendance already marked for today!";
                if ("IN".equals(type)) {
                    return new WebService.Answer(message, null);
                }
                throw new WebService.Failure(message);
            }
            if ("OUT".equals(type) && mark(userId, date, "IN") == null) {
                throw new WebService.Failure("Please check in first");
            }
            WebService.insert("Attendance", "AttendanceId", row);
            return new WebService.Answer("IN".equals(type) ? "Checked in successfully" : "Checked out successfully", null);
        });
        WebService.register("ReportZeroSale", call -> {
            JsonObject row = WebService.posted(call);
            int userId = call.userId();
            row.addProperty("UserId", userId);
            String date = WebService.text(row, "SaleDate");
            Predicate<JsonObject> sameDay = sale -> sale.get("UserId").getAsInt() == userId && date.equals(WebService.text(sale, "SaleDate"));
            if (!WebService.rows("Sales", sameDay).isEmpty()) {
                throw new WebService.Failure("Sales are already reported for " + date);
            }
            if (!WebService.rows("ZeroSales", sameDay).isEmpty()) {
                throw new WebService.Failure("Zero sale already reported for " + date);
            }
            WebService.insert("ZeroSales", "ZeroSaleId", row);
            return new WebService.Answer("Zero sale reported", null);
        });
        WebService.register("GetFeedbackReason", call -> WebService.table("FeedbackReasons"));
        WebService.register("LogUserFeedback", call -> {
            JsonObject row = WebService.posted(call);
            int ranking = call.intParam("Ranking");
            if (ranking < 1 || ranking > 5) {
                throw new WebService.Failure("Please select a rating");
            }
            row.addProperty("UserId", call.userId());
            row.addProperty("FeedbackDate", WebService.day(0));
            WebService.insert("UserFeedback", "UserFeedbackId", row);
            return new WebService.Answer("Thank you for your feedback", null);
        });
    }

    /** The user's posting from Users, Branches, Dealers, Shifts and WeekOffs, and today's attendance. */
    private static Map<String, Object> userDetail(JsonObject user) {
        int userId = user.get("EmpId").getAsInt();
        JsonObject branch = WebService.row("Branches", "BranchId", user.get("BranchId").getAsInt());
        JsonObject dealer = WebService.row("Dealers", "DealerId", user.get("DealerId").getAsInt());
        JsonObject shift = WebService.row("Shifts", "ShiftId", user.get("ShiftId").getAsInt());
        JsonObject weekOff = WebService.row("WeekOffs", "EmpId", userId);
        Map<String, Object> detail = new HashMap<>();
        detail.put("DealerId", dealer.get("DealerId").getAsInt());
        detail.put("DealerName", WebService.text(dealer, "DealerName"));
        detail.put("BranchId", branch.get("BranchId").getAsInt());
        detail.put("BranchName", WebService.text(branch, "BranchName"));
        detail.put("BranchAddress", WebService.text(branch, "BranchAddress"));
        detail.put("BranchLat", branch.get("Latitude").getAsDouble());
        detail.put("BranchLong", branch.get("Longitude").getAsDouble());
        detail.put("ShiftFromTime", WebService.text(shift, "FromTime"));
        detail.put("ShiftToTime", WebService.text(shift, "ToTime"));
        detail.put("WeekOffDay", weekOff == null ? null : WebService.text(weekOff, "WeekOffDay"));
        // No attendance of that type today: null, which the app reads as not yet marked.
        detail.put("InAttendanceTime", time(mark(userId, WebService.day(0), "IN")));
        detail.put("OutAttendanceTime", time(mark(userId, WebService.day(0), "OUT")));
        return detail;
    }

    /** The user's attendance of that type ("IN" or "OUT") on that day, or null: there is one at most. */
    static JsonObject mark(int userId, String date, String type) {
        for (JsonObject row : WebService.rows("Attendance", row -> row.get("UserId").getAsInt() == userId
                && date.equals(WebService.text(row, "AttendanceDate")) && type.equals(WebService.text(row, "AttendanceType")))) {
            return row;
        }
        return null;
    }

    /** The time of an attendance mark, or null for none. */
    static String time(JsonObject mark) {
        return mark == null ? null : WebService.text(mark, "AttendanceTime");
    }

    /** The users' targets standing this month against their sales this month. */
    private static Map<String, Object> target(Set<Integer> users) {
        YearMonth month = YearMonth.now();
        double targetAmount = 0, saleAmount = 0;
        int targetQuantity = 0, saleQuantity = 0;
        for (int user : users) {
            JsonObject target = Sales.target("Targets", user, month, row -> true);
            targetAmount += Sales.targetAmount(target);
            targetQuantity += Sales.targetQuantity(target);
            List<JsonObject> sales = Sales.sales(user, month);
            saleAmount += Sales.amount(sales);
            saleQuantity += Sales.quantity(sales);
        }
        Map<String, Object> totals = new HashMap<>();
        totals.put("TargetAmount", targetAmount);
        totals.put("TargetQty", targetQuantity);
        totals.put("TotalSaleAmt", saleAmount);
        totals.put("TotalSaleQty", saleQuantity);
        return totals;
    }

    /** Today's and yesterday's sales of the users. */
    private static List<Map<String, Object>> lastTwoDaySale(Set<Integer> users) {
        List<Map<String, Object>> days = new ArrayList<>();
        for (int offset = 0; offset >= -1; offset--) {
            String date = WebService.day(offset);
            List<JsonObject> sales = WebService.rows("Sales", sale -> users.contains(sale.get("UserId").getAsInt()) && date.equals(WebService.text(sale, "SaleDate")));
            days.add(Map.of("SaleDate", date, "TotalAmount", Sales.amount(sales), "TotalQuantity", Sales.quantity(sales)));
        }
        return days;
    }

    /** The team's size and how many of it checked in on that day. */
    private static Map<String, Object> turnout(Set<Integer> team, String date) {
        int reported = 0;
        for (int member : team) {
            if (mark(member, date, "IN") != null) {
                reported++;
            }
        }
        Map<String, Object> attendance = new HashMap<>();
        attendance.put("TotalFIS", team.size());
        attendance.put("ReportedFIS", reported);
        return attendance;
    }

    /** The team's open requests and its reports, counted as the team screens list them. */
    private static Map<String, Object> metrix(int managerId) {
        Predicate<JsonObject> all = row -> true;
        Predicate<JsonObject> open = row -> "OPEN".equals(WebService.text(row, "Status"));
        LocalDate today = LocalDate.now();
        int deviations = 0;
        for (JsonObject check : WebService.teamRows("SKUDeviations", managerId)) {
            for (JsonElement deviation : check.getAsJsonArray("Deviations")) {
                deviations += deviation.getAsJsonObject().get("Deviation").getAsInt() != 0 ? 1 : 0;
            }
        }
        Map<String, Object> metrix = new HashMap<>();
        metrix.put("PendingLeves", count("LeaveRequests", managerId, open));
        metrix.put("PendingResignation", count("Resignations", managerId, open));
        metrix.put("Abscondings", count("Absconding", managerId, all));
        // The wrong shift screen's window: from the same day two months back to today.
        metrix.put("ShiftChangeRequests", count("BranchChanges", managerId,
                row -> WebService.within(WebService.date(WebService.text(row, "ReportedDate")), today.minusMonths(2), today)));
        metrix.put("DisplayDeviations", deviations);
        metrix.put("OppertunityLoss", count("OpportunityLosses", managerId, all));
        metrix.put("CompetitionSales", count("CompetitionSales", managerId, all));
        metrix.put("DisplayDefect", count("OutOfStock", managerId, all));
        metrix.put("NewDisplaySKU", count("NewSKURequests", managerId, all));
        return metrix;
    }

    /** How many of the team's rows of the table (see {@link WebService#teamRows}) pass the test. */
    private static int count(String table, int managerId, Predicate<JsonObject> test) {
        return (int) WebService.teamRows(table, managerId).stream().filter(test).count();
    }
}
