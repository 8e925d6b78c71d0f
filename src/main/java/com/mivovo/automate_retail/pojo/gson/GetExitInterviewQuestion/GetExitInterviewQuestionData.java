/*
 * Holds one exit interview question as Gson reads it from or writes it to JSON. Each
 * @SerializedName key maps a capitalised JSON name onto a camel-case field, and the getters and
 * setters only store and return those fields, with no checks. The five rating text fields give one
 * label per rating slot, numbered one to five. Every field carries @Expose, so each one still
 * takes part when Gson is built with excludeFieldsWithoutExposeAnnotation.
 */
package com.mivovo.automate_retail.pojo.gson.GetExitInterviewQuestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetExitInterviewQuestionData {

    /**
     * The type is a boxed Integer, so a missing or null "QuestionId" key leaves the field null
     * rather than 0, and unboxing that null into an int throws NullPointerException.
     */
    @SerializedName("QuestionId")
    @Expose
    private Integer questionId;
    /**
     * The serial is stored exactly as received; this class neither sorts questions by it nor
     * checks it for gaps or duplicates.
     */
    @SerializedName("Serial")
    @Expose
    private Integer serial;
    @SerializedName("Question")
    @Expose
    private String question;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Each rating label is independent, so any of the five can be null while the others are set.
     */
    @SerializedName("Rating1Text")
    @Expose
    private String rating1Text;
    @SerializedName("Rating2Text")
    @Expose
    private String rating2Text;
    @SerializedName("Rating3Text")
    @Expose
    private String rating3Text;
    @SerializedName("Rating4Text")
    @Expose
    private String rating4Text;
    @SerializedName("Rating5Text")
    @Expose
    private String rating5Text;

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getSerial() {
        return serial;
    }

    public void setSerial(Integer serial) {
        this.serial = serial;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRating1Text() {
        return rating1Text;
    }

    public void setRating1Text(String rating1Text) {
        this.rating1Text = rating1Text;
    }

    public String getRating2Text() {
        return rating2Text;
    }

    public void setRating2Text(String rating2Text) {
        this.rating2Text = rating2Text;
    }

    public String getRating3Text() {
        return rating3Text;
    }

    public void setRating3Text(String rating3Text) {
        this.rating3Text = rating3Text;
    }

    public String getRating4Text() {
        return rating4Text;
    }

    public void setRating4Text(String rating4Text) {
        this.rating4Text = rating4Text;
    }

    public String getRating5Text() {
        return rating5Text;
    }

    public void setRating5Text(String rating5Text) {
        this.rating5Text = rating5Text;
    }

}
