/*
 * Holds one previously posted query as five strings: date, poster, product name, query name and
 * description. It carries no layout or binding annotations, unlike the row classes beside it, so
 * whatever displays it must read the getters itself. The constructor and setters store values
 * unchanged and accept null or empty text.
 */
package com.mivovo.automate_retail.pojo;

public class ViewMyPrevQueriesPojo {

    /**
     * The fields are package-private, so code in the same package can read or change them without
     * going through the accessors.
     */
    String pojoPrevQueriesDate;
    String pojoPrevQueriesPostedBy;
    String pojoPrevQueriesProdName;
    String pojoPrevQueriesQueryName;
    String pojoPrevQueriesQueryDescription;

    /**
     * All five parameters are strings, so passing them in the wrong order still compiles. The
     * order is date, posted by, product name, query name, description.
     */
    public ViewMyPrevQueriesPojo(String pojoPrevQueriesDate, String pojoPrevQueriesPostedBy, String pojoPrevQueriesProdName, String pojoPrevQueriesQueryName, String pojoPrevQueriesQueryDescription) {
        this.pojoPrevQueriesDate = pojoPrevQueriesDate;
        this.pojoPrevQueriesPostedBy = pojoPrevQueriesPostedBy;
        this.pojoPrevQueriesProdName = pojoPrevQueriesProdName;
        this.pojoPrevQueriesQueryName = pojoPrevQueriesQueryName;
        this.pojoPrevQueriesQueryDescription = pojoPrevQueriesQueryDescription;
    }

    public String getPojoPrevQueriesDate() {
        return pojoPrevQueriesDate;
    }

    public void setPojoPrevQueriesDate(String pojoPrevQueriesDate) {
        this.pojoPrevQueriesDate = pojoPrevQueriesDate;
    }

    public String getPojoPrevQueriesPostedBy() {
        return pojoPrevQueriesPostedBy;
    }

    public void setPojoPrevQueriesPostedBy(String pojoPrevQueriesPostedBy) {
        this.pojoPrevQueriesPostedBy = pojoPrevQueriesPostedBy;
    }

    public String getPojoPrevQueriesProdName() {
        return pojoPrevQueriesProdName;
    }

    public void setPojoPrevQueriesProdName(String pojoPrevQueriesProdName) {
        this.pojoPrevQueriesProdName = pojoPrevQueriesProdName;
    }

    public String getPojoPrevQueriesQueryName() {
        return pojoPrevQueriesQueryName;
    }

    public void setPojoPrevQueriesQueryName(String pojoPrevQueriesQueryName) {
        this.pojoPrevQueriesQueryName = pojoPrevQueriesQueryName;
    }

    public String getPojoPrevQueriesQueryDescription() {
        return pojoPrevQueriesQueryDescription;
    }

    public void setPojoPrevQueriesQueryDescription(String pojoPrevQueriesQueryDescription) {
        this.pojoPrevQueriesQueryDescription = pojoPrevQueriesQueryDescription;
    }
}
