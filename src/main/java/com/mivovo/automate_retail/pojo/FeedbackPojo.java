/*
 * Carries one question's rating and reason as plain data, with no layout binding; all three are
 * object types, so the id or the rating may be null.
 */
package com.mivovo.automate_retail.pojo;

public class FeedbackPojo
{
/**
 * The fields start with capitals, so the constructor and setters assign them without this.
 */
private Integer QuestionId;
private Integer Rating;
private String Reason;

    public FeedbackPojo(Integer questionId, Integer rating, String reason)
    {
        QuestionId = questionId;
        Rating = rating;
        Reason = reason;
    }

    public Integer getQuestionId()
    {
        return QuestionId;
    }

    public void setQuestionId(Integer questionId)
    {
        QuestionId = questionId;
    }

    public Integer getRating()
    {
        return Rating;
    }

    public void setRating(Integer rating)
    {
        Rating = rating;
    }

    public String getReason()
    {
        return Reason;
    }

    public void setReason(String reason)
    {
        Reason = reason;
    }
}
