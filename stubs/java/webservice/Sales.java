package webservice;

/** The web service replacement's endpoints of one area of the app. */
final class Sales {

    private Sales() {
    }

    static void register() {
        WebService.register("GetProductCategories", call -> WebService.table("Categories"));
        WebService.register("GetProducts", call -> WebService.rows("Products", product -> product.get("CategoryId").getAsInt() == call.intParam("categoryId")));
    }
}
