/*
 * Holds a product name, a news date and a news text as three Strings, set together by the
 * constructor and replaced one at a time through the setters. It carries no layout annotations,
 * unlike the bound row classes in this package.
 */
package com.mivovo.automate_retail.pojo;

public class KnowNuggNewsFragmentPojo
{
    /**
     * The date is kept as a String, so no parsing or ordering is done here, and whatever format
     * the caller supplies is returned unchanged.
     */
    String newsKnowNuggPojoProdName, newsKnowNuggPojoProNewsDate, newsKnowNuggPojoProdNews;

    public KnowNuggNewsFragmentPojo(String newsKnowNuggPojoProdName, String newsKnowNuggPojoProNewsDate, String newsKnowNuggPojoProdNews)
    {
        this.newsKnowNuggPojoProdName = newsKnowNuggPojoProdName;
        this.newsKnowNuggPojoProNewsDate = newsKnowNuggPojoProNewsDate;
        this.newsKnowNuggPojoProdNews = newsKnowNuggPojoProdNews;
    }

    public String getNewsKnowNuggPojoProdName()
    {
        return newsKnowNuggPojoProdName;
    }

    public void setNewsKnowNuggPojoProdName(String newsKnowNuggPojoProdName)
    {
        this.newsKnowNuggPojoProdName = newsKnowNuggPojoProdName ;
    }

    public String getNewsKnowNuggPojoProNewsDate()
    {
        return newsKnowNuggPojoProNewsDate;
    }

    public void setNewsKnowNuggPojoProNewsDate(String newsKnowNuggPojoProNewsDate)
    {
        this.newsKnowNuggPojoProNewsDate = newsKnowNuggPojoProNewsDate;
    }

    public String getNewsKnowNuggPojoProdNews()
    {
        return newsKnowNuggPojoProdNews;
    }

    public void setNewsKnowNuggPojoProdNews(String newsKnowNuggPojoProdNews)
    {
        this.newsKnowNuggPojoProdNews = newsKnowNuggPojoProdNews;
    }
}
