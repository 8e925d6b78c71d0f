/*
 * Holds one zero-sales record for an employee as seven strings: date, employee name, zone, state,
 * branch, dealer and category. It has no layout or binding annotations, so display code must read
 * each getter itself. Values, including the date, are kept as raw text with no parsing or checks,
 * so null and empty strings come back exactly as given.
 */
package com.mivovo.automate_retail.pojo;

public class ZeroSalesEmpPojo {

    /**
     * Package-private fields let code in the same package bypass the setters.
     */
    String pojoZeroSalesDate;
    String pojoZeroSalesEmpName;
    String pojoZeroSalesZone;
    String pojoZeroSalesState;
    String pojoZeroSalesBranch;
    String pojoZeroSalesDealer;
    String pojoZeroSalesCategory;

    /**
     * Seven string parameters in a row mean a swapped argument still compiles. The order runs
     * date, employee name, zone, state, branch, dealer, category, matching the field order.
     */
    public ZeroSalesEmpPojo(String pojoZeroSalesDate, String pojoZeroSalesEmpName, String pojoZeroSalesZone, String pojoZeroSalesState, String pojoZeroSalesBranch, String pojoZeroSalesDealer, String pojoZeroSalesCategory) {
        this.pojoZeroSalesDate = pojoZeroSalesDate;
        this.pojoZeroSalesEmpName = pojoZeroSalesEmpName;
        this.pojoZeroSalesZone = pojoZeroSalesZone;
        this.pojoZeroSalesState = pojoZeroSalesState;
        this.pojoZeroSalesBranch = pojoZeroSalesBranch;
        this.pojoZeroSalesDealer = pojoZeroSalesDealer;
        this.pojoZeroSalesCategory = pojoZeroSalesCategory;
    }

    /**
     * The date is a plain string, so sorting or comparing records by it compares text rather than
     * calendar order unless callers parse it first.
     */
    public String getPojoZeroSalesDate() {
        return pojoZeroSalesDate;
    }

    public void setPojoZeroSalesDate(String pojoZeroSalesDate) {
        this.pojoZeroSalesDate = pojoZeroSalesDate;
    }

    public String getPojoZeroSalesEmpName() {
        return pojoZeroSalesEmpName;
    }

    public void setPojoZeroSalesEmpName(String pojoZeroSalesEmpName) {
        this.pojoZeroSalesEmpName = pojoZeroSalesEmpName;
    }

    public String getPojoZeroSalesZone() {
        return pojoZeroSalesZone;
    }

    public void setPojoZeroSalesZone(String pojoZeroSalesZone) {
        this.pojoZeroSalesZone = pojoZeroSalesZone;
    }

    public String getPojoZeroSalesState() {
        return pojoZeroSalesState;
    }

    public void setPojoZeroSalesState(String pojoZeroSalesState) {
        this.pojoZeroSalesState = pojoZeroSalesState;
    }

    public String getPojoZeroSalesBranch() {
        return pojoZeroSalesBranch;
    }

    public void setPojoZeroSalesBranch(String pojoZeroSalesBranch) {
        this.pojoZeroSalesBranch = pojoZeroSalesBranch;
    }

    public String getPojoZeroSalesDealer() {
        return pojoZeroSalesDealer;
    }

    public void setPojoZeroSalesDealer(String pojoZeroSalesDealer) {
        this.pojoZeroSalesDealer = pojoZeroSalesDealer;
    }

    public String getPojoZeroSalesCategory() {
        return pojoZeroSalesCategory;
    }

    public void setPojoZeroSalesCategory(String pojoZeroSalesCategory) {
        this.pojoZeroSalesCategory = pojoZeroSalesCategory;
    }
}
