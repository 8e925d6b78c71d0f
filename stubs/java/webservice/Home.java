package webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Home: the FIS and manager home pages, computed from the sales, attendance, targets and reports the
 * service holds; daily attendance, zero sales and the app feedback.
 */
final class Home {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    /*
     * This area keeps "Attendance" (one row per SaveDailyAttendance POST, as posted), "ZeroSales", "WeekOffs",
     * "FeedbackReasons" and "UserFeedback"; it reads the sales and targets as Sales does, and the manager's counters
     * count the team's rows of the other areas' tables as the team screens list them.
     */
    static final String ATTENDANCE = "Attendance", ZERO_SALES = "ZeroSales";

    private Home() {
    }

    static void register() {
        WebService.register("GetFISHomePageDetails", call -> {
            JsonObject user = call.user;
            int userId = call.userId();
            Map<String, Object> data = new HashMap<>();
            data.put("UserDetails", List.of(userDetail(user)));
            data.put("Rank", List.of(Map.of("Ranks", rank(userId))));
            data.put("Target", List.of(target(Set.of(userId))));
            data.put("LastTwoDaySale", lastTwoDaySale(Set.of(userId)));
            return data;
        });
        WebService.register("GetMgrHomePageDetails", call -> {
            JsonObject manager = call.user;
            Set<Integer> team = new HashSet<>();
            for (JsonObject member : WebService.team(call.userId())) {
                team.add(member.get("EmpId").getAsInt());
            }
            Map<String, Object> data = new HashMap<>();
            data.put("UserDetails", List.of(userDetail(manager)));
            data.put("Roles", List.of(Map.of("RoleId", manager.get("RoleId").getAsInt())));
            data.put("Metrix", List.of(metrix(team)));
            data.put("LastTwoDaySale", lastTwoDaySale(team));
            data.put("Target", List.of(target(team)));
            data.put("Attendance", List.of(attendance(team, day(0))));
            List<Map<String, Object>> attendanceGraph = new ArrayList<>();
            List<Map<String, Object>> stockGraph = new ArrayList<>();
            for (int offset = -6; offset <= 0; offset++) {
                String date = day(offset);
                Map<String, Object> point = attendance(team, date);
                point.put("AttendanceDate", date);
                attendanceGraph.add(point);
                stockGraph.add(Map.of("AttendanceDate", date, "StockIssue",
                        count("OutOfStock", "ReportedBy", team, row -> date.equals(text(row, "ReportedDate")))));
            }
            data.put("AttendanceGraphData", attendanceGraph);
            data.put("StockIssueGraphData", stockGraph);
            return data;
        });
        WebService.register("SaveDailyAttendance", call -> {
            JsonObject row = WebService.posted(call);
            int userId = row.get("UserId").getAsInt();
            String date = text(row, "AttendanceDate");
            String type = text(row, "AttendanceType");
            if (!"IN".equals(type) && !"OUT".equals(type)) {
                throw new WebService.Failure("Unknown attendance type");
            }
            if (attendanceTime(userId, date, type) != null) {
                // The app keys on this message for a repeated check-in.
                String message = type + " attendance already marked for today!";
                if ("IN".equals(type)) {
                    return new WebService.Answer(message, null);
                }
                throw new WebService.Failure(message);
            }
            if ("OUT".equals(type) && attendanceTime(userId, date, "IN") == null) {
                throw new WebService.Failure("Please check in first");
            }
            WebService.table(ATTENDANCE).add(row);
            return new WebService.Answer("IN".equals(type) ? "Checked in successfully" : "Checked out successfully", null);
        });
        WebService.register("ReportZeroSale", call -> {
            JsonObject row = WebService.posted(call);
            int userId = row.get("UserId").getAsInt();
            String date = text(row, "SaleDate");
            if (!WebService.rows("Sales", sale -> sale.get("UserId").getAsInt() == userId && date.equals(text(sale, "SaleDate"))).isEmpty()) {
                throw new WebService.Failure("Sales are already reported for " + date);
            }
            if (!WebService.rows(ZERO_SALES, zero -> zero.get("UserId").getAsInt() == userId && date.equals(text(zero, "SaleDate"))).isEmpty()) {
                throw new WebService.Failure("Zero sale already reported for " + date);
            }
            WebService.insert(ZERO_SALES, "ZeroSaleId", row);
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
            row.addProperty("FeedbackDate", day(0));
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
        detail.put("DealerName", text(dealer, "DealerName"));
        detail.put("BranchId", branch.get("BranchId").getAsInt());
        detail.put("BranchName", text(branch, "BranchName"));
        detail.put("BranchAddress", text(branch, "BranchAddress"));
        detail.put("BranchLat", branch.get("Latitude").getAsDouble());
        detail.put("BranchLong", branch.get("Longitude").getAsDouble());
        detail.put("ShiftFromTime", text(shift, "FromTime"));
        detail.put("ShiftToTime", text(shift, "ToTime"));
        detail.put("WeekOffDay", weekOff == null ? null : text(weekOff, "WeekOffDay"));
        // No attendance of that type today: null, which the app reads as not yet marked.
        detail.put("InAttendanceTime", attendanceTime(userId, day(0), "IN"));
        detail.put("OutAttendanceTime", attendanceTime(userId, day(0), "OUT"));
        return detail;
    }

    /** The time of the user's attendance of that type on that day, or null. */
    private static String attendanceTime(int userId, String date, String type) {
        for (JsonObject row : WebService.rows(ATTENDANCE, row -> row.get("UserId").getAsInt() == userId
                && date.equals(text(row, "AttendanceDate")) && type.equals(text(row, "AttendanceType")))) {
            return text(row, "AttendanceTime");
        }
        return null;
    }

    /** 1 + the number of field staff who sold more this month (equal amounts share a rank, as in Sales). */
    private static int rank(int userId) {
        YearMonth month = YearMonth.now();
        double mine = Sales.amount(Sales.sales(userId, month));
        int rank = 1;
        for (JsonObject user : WebService.rows("Users", user -> user.get("RoleId").getAsInt() == 3)) {
            if (Sales.amount(Sales.sales(user.get("EmpId").getAsInt(), month)) > mine) {
                rank++;
            }
        }
        return rank;
    }

    /** The users' targets standing this month against their sales this month. */
    private static Map<String, Object> target(Set<Integer> users) {
        YearMonth month = YearMonth.now();
        double targetAmount = 0, saleAmount = 0;
        int targetQuantity = 0, saleQuantity = 0;
        for (int user : users) {
            JsonObject target = Sales.target("Targets", user, month, row -> true);
            if (target != null) {
                targetAmount += target.get("TargetAmount").getAsDouble();
                targetQuantity += target.get("TargetQuantity").getAsInt();
            }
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
            String date = day(offset);
            List<JsonObject> sales = WebService.rows("Sales", sale -> users.contains(sale.get("UserId").getAsInt()) && date.equals(text(sale, "SaleDate")));
            days.add(Map.of("SaleDate", date, "TotalAmount", Sales.amount(sales), "TotalQuantity", Sales.quantity(sales)));
        }
        return days;
    }

    /** The team's size and how many of it checked in on that day. */
    private static Map<String, Object> attendance(Set<Integer> team, String date) {
        int reported = 0;
        for (int member : team) {
            if (attendanceTime(member, date, "IN") != null) {
                reported++;
            }
        }
        Map<String, Object> attendance = new HashMap<>();
        attendance.put("TotalFIS", team.size());
        attendance.put("ReportedFIS", reported);
        return attendance;
    }

    /** The team's open requests and its reports, counted as the team screens list them. */
    private static Map<String, Object> metrix(Set<Integer> team) {
        Predicate<JsonObject> all = row -> true;
        Predicate<JsonObject> open = row -> "OPEN".equals(text(row, "Status"));
        LocalDate twoMonthsBack = LocalDate.now().minusMonths(2);
        int deviations = 0;
        for (JsonObject check : WebService.rows("SKUDeviations", row -> team.contains(id(row, "UserId")))) {
            for (JsonElement deviation : check.getAsJsonArray("Deviations")) {
                deviations += deviation.getAsJsonObject().get("Deviation").getAsInt() != 0 ? 1 : 0;
            }
        }
        Map<String, Object> metrix = new HashMap<>();
        metrix.put("PendingLeves", count("LeaveRequests", "UserId", team, open));
        metrix.put("PendingResignation", count("Resignations", "UserId", team, open));
        metrix.put("Abscondings", count("Absconding", "UserId", team, all));
        metrix.put("ShiftChangeRequests", count("BranchChanges", "UserId", team, row -> {
            LocalDate reported = date(text(row, "ReportedDate"));
            return reported != null && !reported.isBefore(twoMonthsBack);
        }));
        metrix.put("DisplayDeviations", deviations);
        metrix.put("OppertunityLoss", count("OpportunityLosses", "ReportedBy", team, all));
        metrix.put("CompetitionSales", count("CompetitionSales", "UserId", team, all));
        metrix.put("DisplayDefect", count("OutOfStock", "ReportedBy", team, all));
        metrix.put("NewDisplaySKU", count("NewSKURequests", "UserId", team, all));
        return metrix;
    }

    /** The rows of the table whose user key names a team member and that pass the test. */
    private static int count(String table, String userKey, Set<Integer> team, Predicate<JsonObject> test) {
        return WebService.rows(table, row -> team.contains(id(row, userKey)) && test.test(row)).size();
    }

    private static int id(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? -1 : value.getAsInt();
    }

    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).format(DAY);
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text, DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
