package webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Sales: the catalogue, reporting, editing and deleting sales (table "Sales", one row per sale with the keys the
 * app posts plus SaleId and CategoryId), the month report against the targets (tables "Targets" and
 * "CategoryTargets": a target stands from its month until a later one), trends, ranks and top performers among the
 * field staff, and the places the top performers are filtered by (tables "States", "Zones", "Cities").
 */
final class Sales {

    /** A target row's Month: the first month it stands in. */
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter MONTH_NAME = DateTimeFormatter.ofPattern("MMMM", Locale.ENGLISH);
    private static final int FIS = 3;
    private static final int TREND_MONTHS = 6;
    private static final int TOP_PERFORMERS = 10;

    private Sales() {
    }

    static void register() {
        WebService.register("GetProductCategories", call -> WebService.table("Categories"));
        WebService.register("GetProducts", call -> WebService.rows("Products", product -> product.get("CategoryId").getAsInt() == call.intParam("categoryId")));
        WebService.register("GetDealers", call -> {
            List<JsonObject> dealers = new ArrayList<>();
            for (JsonObject row : WebService.rows("Dealers", row -> true)) {
                JsonObject dealer = new JsonObject();
                dealer.add("ID", row.get("DealerId"));
                dealer.add("DealerName", row.get("DealerName"));
                dealers.add(dealer);
            }
            return dealers;
        });
        WebService.register("GetStates", call -> WebService.table("States"));
        WebService.register("GetZones", call -> WebService.table("Zones"));
        WebService.register("WildSearch", call -> {
            String source = call.param("Source");
            if ("City".equals(source)) {
                String keyword = call.param("Keyword") == null ? "" : call.param("Keyword").toLowerCase(Locale.ENGLISH);
                return WebService.rows("Cities", city -> city.get("CityName").getAsString().toLowerCase(Locale.ENGLISH).contains(keyword));
            } else if ("UserProfile".equals(source)) {
                return Hr.wildSearchUserProfile(call);
            }
            throw new WebService.Failure("Unknown search source");
        });
        WebService.register("ReportSale", call -> {
            JsonObject sale = WebService.posted(call);
            fill(sale, call);
            WebService.insert("Sales", "SaleId", sale);
            return new WebService.Answer("Sale reported successfully", null);
        });
        WebService.register("UpdateSale", call -> {
            JsonObject sale = ownSale(call);
            JsonObject changes = WebService.posted(call);
            changes.remove("SaleId");
            fill(changes, call);
            for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
                sale.add(change.getKey(), change.getValue());
            }
            return new WebService.Answer("Sale updated successfully", null);
        });
        WebService.register("DeleteSale", call -> {
            JsonObject sale = ownSale(call);
            if (!YearMonth.from(saleDate(sale)).equals(YearMonth.now())) {
                throw new WebService.Failure("Only this month's sales can be deleted");
            }
            WebService.table("Sales").remove(sale);
            return new WebService.Answer("Sale deleted successfully", null);
        });
        WebService.register("GetOneSaleData", call -> {
            List<JsonObject> found = new ArrayList<>();
            JsonObject sale = WebService.row("Sales", "SaleId", call.intParam("SaleId"));
            if (sale != null && sale.get("UserId").getAsInt() == call.userId()) {
                JsonObject data = describe(sale);
                for (String key : new String[]{"CustomerName", "CustomerEmail", "CustomerPhone"}) {
                    data.add(key, sale.get(key));
                }
                found.add(data);
            }
            return found;
        });
        WebService.register("GetUserMonthlySalesReport", call -> monthlyReport(call.ownOrTeam("UserId").get("EmpId").getAsInt(), call.month("month")));
        WebService.register("GetTrendingSalesReport", call -> {
            List<JsonObject> trend = new ArrayList<>();
            for (int back = TREND_MONTHS - 1; back >= 0; back--) {
                YearMonth month = YearMonth.now().minusMonths(back);
                List<JsonObject> sales = sales(call.userId(), month);
                JsonObject point = new JsonObject();
                point.addProperty("MonthName", month.format(MONTH_NAME));
                point.addProperty("YearName", String.valueOf(month.getYear()));
                point.addProperty("TotalSaleAmount", amount(sales));
                point.addProperty("TotalQuantity", quantity(sales));
                trend.add(point);
            }
            return trend;
        });
        WebService.register("GetUserRankDetails", call -> rankDetails(call.user));
        WebService.register("FetchTopPerformersReport", call -> topPerformers(call));
    }

    /* Reporting */

    /** Checks a posted sale and completes it: the signed-in user's, numbers as numbers, the product's category. */
    private static void fill(JsonObject sale, WebService.Call call) throws WebService.Failure {
        JsonObject product = WebService.row("Products", "ProductId", call.intParam("ProductId"));
        if (product == null) {
            throw new WebService.Failure("Please select a valid model");
        }
        double amount;
        int quantity;
        try {
            amount = Double.parseDouble(call.param("Amount"));
            quantity = Integer.parseInt(call.param("Quantity"));
        } catch (NullPointerException | NumberFormatException e) {
            throw new WebService.Failure("Please enter the quantity and amount");
        }
        if (amount <= 0 || quantity <= 0) {
            throw new WebService.Failure("Quantity and amount must be more than zero");
        }
        if (WebService.date(call.param("SaleDate")) == null) {
            throw new WebService.Failure("Invalid sale date");
        }
        sale.addProperty("UserId", call.userId());
        sale.addProperty("Amount", amount);
        sale.addProperty("Quantity", quantity);
        sale.add("CategoryId", product.get("CategoryId"));
    }

    /** The sale named by SaleId, if the signed-in user reported it. */
    private static JsonObject ownSale(WebService.Call call) throws WebService.Failure {
        JsonObject sale = WebService.row("Sales", "SaleId", call.intParam("SaleId"));
        if (sale == null || sale.get("UserId").getAsInt() != call.userId()) {
            throw new WebService.Failure("Sale not found");
        }
        return sale;
    }

    private static LocalDate saleDate(JsonObject sale) {
        return WebService.date(sale.get("SaleDate").getAsString());
    }

    /** A user's sales of one month, the latest date first. */
    static List<JsonObject> sales(int userId, YearMonth month) {
        List<JsonObject> sales = WebService.rows("Sales", sale -> sale.get("UserId").getAsInt() == userId && YearMonth.from(saleDate(sale)).equals(month));
        sales.sort(Comparator.comparing(Sales::saleDate).reversed().thenComparing(sale -> sale.get("SaleId").getAsInt()));
        return sales;
    }

    static double amount(List<JsonObject> sales) {
        double total = 0;
        for (JsonObject sale : sales) {
            total += sale.get("Amount").getAsDouble();
        }
        return total;
    }

    static int quantity(List<JsonObject> sales) {
        int total = 0;
        for (JsonObject sale : sales) {
            total += sale.get("Quantity").getAsInt();
        }
        return total;
    }

    /** A sale as the timeline and the form show it. */
    private static JsonObject describe(JsonObject sale) {
        JsonObject product = WebService.row("Products", "ProductId", sale.get("ProductId").getAsInt());
        JsonObject data = new JsonObject();
        data.add("SaleId", sale.get("SaleId"));
        data.add("SaleDate", sale.get("SaleDate"));
        data.add("CategoryName", WebService.row("Categories", "CategoryId", product.get("CategoryId").getAsInt()).get("CategoryName"));
        data.add("ProductName", product.get("ProductName"));
        data.add("Quantity", sale.get("Quantity"));
        data.add("Amount", sale.get("Amount"));
        data.add("InvoiceNo", sale.get("InvoiceNo"));
        return data;
    }

    /* The month against the targets */

    /** The target row that stands in the month: the user's latest one from that month or before, or null. */
    static JsonObject target(String table, int empId, YearMonth month, Predicate<JsonObject> which) {
        JsonObject standing = null;
        for (JsonObject row : WebService.rows(table, row -> row.get("EmpId").getAsInt() == empId && which.test(row))) {
            YearMonth from = YearMonth.parse(row.get("Month").getAsString(), MONTH);
            if (!from.isAfter(month) && (standing == null || from.isAfter(YearMonth.parse(standing.get("Month").getAsString(), MONTH)))) {
                standing = row;
            }
        }
        return standing;
    }

    static double targetAmount(JsonObject target) {
        return target == null ? 0 : target.get("TargetAmount").getAsDouble();
    }

    static int targetQuantity(JsonObject target) {
        return target == null ? 0 : target.get("TargetQuantity").getAsInt();
    }

    private static Map<String, Object> monthlyReport(int userId, YearMonth month) {
        List<JsonObject> sales = sales(userId, month);
        JsonObject target = target("Targets", userId, month, row -> true);
        JsonObject total = new JsonObject();
        total.addProperty("UserId", userId);
        total.addProperty("TotalAmount", amount(sales));
        total.addProperty("TotalQuantity", quantity(sales));
        total.addProperty("TargetQty", targetQuantity(target));
        total.addProperty("TargetAmount", targetAmount(target));

        List<JsonObject> categories = new ArrayList<>();
        for (JsonObject category : WebService.rows("Categories", row -> true)) {
            int categoryId = category.get("CategoryId").getAsInt();
            List<JsonObject> sold = new ArrayList<>(sales);
            sold.removeIf(sale -> sale.get("CategoryId").getAsInt() != categoryId);
            JsonObject categoryTarget = target("CategoryTargets", userId, month, row -> row.get("CategoryId").getAsInt() == categoryId);
            JsonObject metrix = new JsonObject();
            metrix.addProperty("ProductCategoryId", categoryId);
            metrix.add("CategoryName", category.get("CategoryName"));
            metrix.addProperty("TotalSaleQty", quantity(sold));
            metrix.addProperty("TotalSaleAmt", amount(sold));
            metrix.addProperty("TargetQty", targetQuantity(categoryTarget));
            metrix.addProperty("TargetAmount", targetAmount(categoryTarget));
            categories.add(metrix);
        }

        Map<Integer, List<JsonObject>> byProduct = new LinkedHashMap<>();
        for (JsonObject sale : sales) {
            byProduct.computeIfAbsent(sale.get("ProductId").getAsInt(), id -> new ArrayList<>()).add(sale);
        }
        List<JsonObject> products = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> entry : byProduct.entrySet()) {
            JsonObject described = describe(entry.getValue().get(0));
            JsonObject metrix = new JsonObject();
            metrix.add("ProductCategoryId", entry.getValue().get(0).get("CategoryId"));
            metrix.add("CategoryName", described.get("CategoryName"));
            metrix.addProperty("ProductId", entry.getKey());
            metrix.add("ProductName", described.get("ProductName"));
            metrix.addProperty("TotalSaleQty", quantity(entry.getValue()));
            metrix.addProperty("TotalSaleAmt", amount(entry.getValue()));
            metrix.addProperty("TargetQty", 0);
            metrix.addProperty("TargetAmount", 0);
            products.add(metrix);
        }

        List<JsonObject> allSales = new ArrayList<>();
        for (JsonObject sale : sales) {
            allSales.add(describe(sale));
        }

        Map<String, Object> report = new LinkedHashMap<>();
        report.put("TotalMetrix", List.of(total));
        report.put("CategoryMetrix", categories);
        report.put("ProductMetrix", products);
        report.put("AllSales", allSales);
        return report;
    }

    /* Ranks among the field staff */

    /** Where a user works: the row of the user's city in "Cities" (with StateID and ZoneId), or null. */
    private static JsonObject city(JsonObject user) {
        List<JsonObject> found = WebService.rows("Cities", city -> city.get("CityName").getAsString().equalsIgnoreCase(user.get("City").getAsString()));
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean sameId(JsonObject a, JsonObject b, String key) {
        return a != null && b != null && a.get(key).getAsInt() == b.get(key).getAsInt();
    }

    /** The field staff in the scope, each with the month's sales, in rank order (amount or units, then id). */
    private static List<JsonObject> ranked(YearMonth month, Predicate<JsonObject> scope, boolean byAmount) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject user : WebService.rows("Users", user -> user.get("RoleId").getAsInt() == FIS && scope.test(user))) {
            List<JsonObject> sales = sales(user.get("EmpId").getAsInt(), month);
            JsonObject entry = new JsonObject();
            entry.add("UserId", user.get("EmpId"));
            entry.addProperty("TotalSaleAmount", amount(sales));
            entry.addProperty("TotalQuantity", quantity(sales));
            ranked.add(entry);
        }
        String key = byAmount ? "TotalSaleAmount" : "TotalQuantity";
        ranked.sort(Comparator.comparingDouble((JsonObject entry) -> -entry.get(key).getAsDouble())
                .thenComparingInt(entry -> entry.get("UserId").getAsInt()));
        // Equal figures share a rank; the next one skips the shared places (1, 1, 3).
        for (int i = 0; i < ranked.size(); i++) {
            boolean tie = i > 0 && ranked.get(i).get(key).getAsDouble() == ranked.get(i - 1).get(key).getAsDouble();
            ranked.get(i).addProperty("Ranks", tie ? ranked.get(i - 1).get("Ranks").getAsInt() : i + 1);
        }
        return ranked;
    }

    /** The user's entry among the field staff in the scope ranked by the month's sales amount, or null. */
    private static JsonObject entry(int userId, YearMonth month, Predicate<JsonObject> scope) {
        for (JsonObject entry : ranked(month, scope, true)) {
            if (entry.get("UserId").getAsInt() == userId) {
                return entry;
            }
        }
        return null;
    }

    /** The user's rank among all the field staff by this month's sales amount (0 for a user who is none of them). */
    static int rank(int userId) {
        JsonObject entry = entry(userId, YearMonth.now(), user -> true);
        return entry == null ? 0 : entry.get("Ranks").getAsInt();
    }

    /** The user's entry among the ranked, as a one-element list (empty when the user has no such scope). */
    private static List<JsonObject> rankOf(JsonObject user, YearMonth month, String keyWord, Predicate<JsonObject> scope) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject entry = scope == null ? null : entry(user.get("EmpId").getAsInt(), month, scope);
        if (entry != null) {
            entry.addProperty("MonthName", month.format(MONTH_NAME));
            if (keyWord != null) {
                entry.addProperty("KeyWord", keyWord);
            }
            found.add(entry);
        }
        return found;
    }

    private static Map<String, Object> rankDetails(JsonObject user) {
        YearMonth now = YearMonth.now();
        JsonObject city = city(user);
        JsonObject state = city == null ? null : WebService.row("States", "StateId", city.get("StateID").getAsInt());
        JsonObject zone = city == null ? null : WebService.row("Zones", "ZoneId", city.get("ZoneId").getAsInt());
        JsonObject dealer = WebService.row("Dealers", "DealerId", user.get("DealerId").getAsInt());
        Map<String, Object> ranks = new LinkedHashMap<>();
        ranks.put("CurrentPAN", rankOf(user, now, "PAN India", other -> true));
        ranks.put("CurrentZone", rankOf(user, now, zone == null ? null : zone.get("ZoneName").getAsString(),
                zone == null ? null : other -> sameId(city(other), city, "ZoneId")));
        ranks.put("CurrentDealer", rankOf(user, now, dealer.get("DealerName").getAsString(), other -> sameId(other, user, "DealerId")));
        ranks.put("CurrentState", rankOf(user, now, state == null ? null : state.get("StateName").getAsString(),
                state == null ? null : other -> sameId(city(other), city, "StateID")));
        ranks.put("CurrentCity", rankOf(user, now, city == null ? null : city.get("CityName").getAsString(),
                city == null ? null : other -> sameId(city(other), city, "ID")));
        ranks.put("LastMonth", rankOf(user, now.minusMonths(1), null, other -> true));
        ranks.put("LastSecondMonth", rankOf(user, now.minusMonths(2), null, other -> true));
        ranks.put("LastThirdMonth", rankOf(user, now.minusMonths(3), null, other -> true));
        return ranks;
    }

    /** The month's best field staff with sales, in the dealer, city, state or zone the filter names (or all). */
    private static List<JsonObject> topPerformers(WebService.Call call) {
        Predicate<JsonObject> scope = user -> true;
        if (call.param("DealerId") != null) {
            int dealerId = call.intParam("DealerId");
            scope = user -> user.get("DealerId").getAsInt() == dealerId;
        } else if (call.param("CityId") != null) {
            int cityId = call.intParam("CityId");
            scope = user -> city(user) != null && city(user).get("ID").getAsInt() == cityId;
        } else if (call.param("StateId") != null) {
            int stateId = call.intParam("StateId");
            scope = user -> city(user) != null && city(user).get("StateID").getAsInt() == stateId;
        } else if (call.param("ZoneId") != null) {
            int zoneId = call.intParam("ZoneId");
            scope = user -> city(user) != null && city(user).get("ZoneId").getAsInt() == zoneId;
        }
        boolean byAmount = !"false".equals(call.param("IsPriceWise"));
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject entry : ranked(call.month("Month"), scope, byAmount)) {
            if (top.size() == TOP_PERFORMERS || entry.get("TotalQuantity").getAsInt() == 0) {
                break;
            }
            JsonObject user = WebService.user(entry.get("UserId").getAsInt());
            JsonObject city = city(user);
            JsonObject zone = city == null ? null : WebService.row("Zones", "ZoneId", city.get("ZoneId").getAsInt());
            JsonObject performer = new JsonObject();
            performer.add("RankNo", entry.get("Ranks"));
            performer.add("Name", user.get("EmployeeName"));
            performer.add("ZoneName", zone == null ? user.get("City") : zone.get("ZoneName"));
            performer.add("BranchName", WebService.row("Branches", "BranchId", user.get("BranchId").getAsInt()).get("BranchName"));
            performer.add("TotalSaleAmount", entry.get("TotalSaleAmount"));
            top.add(performer);
        }
        return top;
    }
}
