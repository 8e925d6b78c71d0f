package webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Field reports: the lists the report screens pick from (competitors, lost-sale reasons, shifts,
 * branches, a branch's SKU displays) and the reports they send, each kept as a row of its table
 * (the keys as posted, an id, the signed-in user as UserId, and the report date where the post lacks
 * one) for the team leader's screens and the manager's home to read.
 */
final class Field {

    private Field() {
    }

    static void register() {
        WebService.register("GetCompetitors", call -> WebService.table("Competitors"));
        WebService.register("GetOpportunityLostReasons", call -> WebService.table("OpportunityLossReasons"));
        WebService.register("GetShifts", call -> WebService.table("Shifts"));
        WebService.register("GetBranches", call -> branches());
        WebService.register("GetSKUDisplayDetails", Field::skuDisplays);

        WebService.register("ReportOutOfStock", call -> {
            product(call);
            return report(call, "OutOfStock", "OutOfStockId", "ReportedDate", "Stock issue reported");
        });
        WebService.register("ReportSKUCheckDeviation", call -> {
            branch(call.param("BranchId"));
            if (!call.body.has("Deviations") || !call.body.get("Deviations").isJsonArray()) {
                throw new WebService.Failure("No SKU displays to report");
            }
            return report(call, "SKUDeviations", "SKUDeviationId", "ReportedDate", "SKU display check reported");
        });
        WebService.register("AddNewSKUDisplay", call -> {
            branch(call.param("BranchId"));
            if (call.intParam("ProductId") == -1) {
                String name = call.param("OtherProductName");
                if (name == null || name.trim().isEmpty()) {
                    throw new WebService.Failure("Please enter the model name");
                }
            } else {
                product(call);
            }
            return report(call, "NewSKURequests", "NewSKURequestId", "CreatedDate", "New SKU display request sent");
        });
        WebService.register("SaveOpportynityLoss", call -> {
            product(call);
            if (WebService.row("OpportunityLossReasons", "ReasonId", call.intParam("ReasonId")) == null) {
                throw new WebService.Failure("Please select a reason");
            }
            quantityAndAmount(call);
            return report(call, "OpportunityLosses", "OpportunityLossId", "ReportedDate", "Opportunity loss reported");
        });
        WebService.register("ReportCompetitionSale", call -> {
            product(call);
            if (WebService.row("Competitors", "CompetitorId", call.intParam("CompetitorId")) == null) {
                throw new WebService.Failure("Please select a competitor");
            }
            quantityAndAmount(call);
            return report(call, "CompetitionSales", "CompetitionSaleId", "ReportedDate", "Competition sale reported");
        });
        WebService.register("ReportBranchChange", call -> {
            JsonObject branch = branch(call.param("BranchId"));
            if (branch.get("DealerId").getAsInt() != call.intParam("DealerId")) {
                throw new WebService.Failure("Please select a branch of the dealer");
            }
            if (WebService.row("Shifts", "ShiftId", call.intParam("ShiftId")) == null) {
                throw new WebService.Failure("Please select a shift");
            }
            String weekOff = call.param("WeekOffDay");
            if (weekOff == null || weekOff.isEmpty()) {
                throw new WebService.Failure("Please select a week off");
            }
            return report(call, "BranchChanges", "BranchChangeId", "ReportedDate", "Your request has been sent to your reporting manager");
        });
    }

    /** Every branch with its dealer's name. */
    private static List<JsonObject> branches() {
        List<JsonObject> branches = new ArrayList<>();
        for (JsonElement each : WebService.table("Branches")) {
            JsonObject branch = each.getAsJsonObject().deepCopy();
            JsonObject dealer = WebService.row("Dealers", "DealerId", branch.get("DealerId").getAsInt());
            branch.add("DealerName", dealer == null ? null : dealer.get("DealerName"));
            branches.add(branch);
        }
        return branches;
    }

    /** The SKUs a branch is to display, with their product and category names. */
    private static List<JsonObject> skuDisplays(WebService.Call call) throws WebService.Failure {
        int branchId = branch(call.param("branchId")).get("BranchId").getAsInt();
        List<JsonObject> skus = new ArrayList<>();
        for (JsonObject display : WebService.rows("SKUDisplays", row -> row.get("BranchId").getAsInt() == branchId)) {
            JsonObject product = WebService.row("Products", "ProductId", display.get("ProductId").getAsInt());
            JsonObject category = WebService.row("Categories", "CategoryId", product.get("CategoryId").getAsInt());
            JsonObject sku = display.deepCopy();
            sku.add("ProductName", product.get("ProductName"));
            sku.add("CategoryName", category.get("CategoryName"));
            skus.add(sku);
        }
        return skus;
    }

    /** Keeps the post as a new row of the table, with the signed-in user as UserId and today's date where the post has none. */
    private static WebService.Answer report(WebService.Call call, String table, String idKey, String dateKey, String message) {
        JsonObject row = WebService.posted(call);
        row.addProperty("UserId", call.userId());
        if (!row.has(dateKey)) {
            row.addProperty(dateKey, WebService.day(0));
        }
        WebService.insert(table, idKey, row);
        return new WebService.Answer(message, null);
    }

    private static JsonObject branch(String branchId) throws WebService.Failure {
        JsonObject branch = null;
        if (branchId != null && branchId.matches("\\d+")) {
            branch = WebService.row("Branches", "BranchId", Integer.parseInt(branchId));
        }
        if (branch == null) {
            throw new WebService.Failure("Please select a branch");
        }
        return branch;
    }

    private static void product(WebService.Call call) throws WebService.Failure {
        if (WebService.row("Products", "ProductId", call.intParam("ProductId")) == null) {
            throw new WebService.Failure("Please select a model");
        }
    }

    private static void quantityAndAmount(WebService.Call call) throws WebService.Failure {
        if (call.intParam("Quantity") <= 0) {
            throw new WebService.Failure("Quantity must be more than zero");
        }
        String amount = call.param("Amount");
        if (amount == null || !amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) <= 0) {
            throw new WebService.Failure("Amount must be more than zero");
        }
    }
}
