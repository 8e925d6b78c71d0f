/*
 * Holds one stock issue entry for a row of the tl_each_row_stock_issue layout. The class
 * annotation names the layout, and each BindField getter names the view id its string goes to.
 * Name, remark, dealer branch name and product name are bound this way, and all values are kept
 * exactly as passed in, with no validation.
 */
package com.mivovo.automate_retail.pojo;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.tl_each_row_stock_issue)
public class TLStockIssuePojo {

    private String name;
    private String remark;
    private String dealerBranchName;
    /**
     * Typed as Object and not bound to any view, so whatever the caller stores here is only
     * carried along and must be cast back by whoever reads it.
     */
    private Object viewCBStockIssue;
    private String productName;

    public TLStockIssuePojo(String name, String remark, String dealerBranchName, Object viewCBStockIssue, String productName) {
        this.name = name;
        this.remark = remark;
        this.dealerBranchName = dealerBranchName;
        this.viewCBStockIssue = viewCBStockIssue;
        this.productName = productName;
    }

    @BindField(id = R.id.name)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @BindField(id = R.id.remark)
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @BindField(id = R.id.dealerBranchName)
    public String getDealerBranchName() {
        return dealerBranchName;
    }

    public void setDealerBranchName(String dealerBranchName) {
        this.dealerBranchName = dealerBranchName;
    }

    public Object getViewCBStockIssue() {
        return viewCBStockIssue;
    }

    public void setViewCBStockIssue(Object viewCBStockIssue) {
        this.viewCBStockIssue = viewCBStockIssue;
    }

    @BindField(id = R.id.productName)
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
