/*
 * Holds one exit feedback question and five answer labels for the exit_feedback_each_row layout.
 * The question and each option getter are bound to the view of the matching id, and the
 * constructor stores every value as given. The question id travels with the row object but is not
 * bound to any view.
 */
package com.mivovo.automate_retail.pojo;

import android.widget.RadioGroup;

import com.mivovo.automate_retail.R;
import com.galnerel.superrecyclerview.annotations.BindField;
import com.galnerel.superrecyclerview.annotations.LayoutResource;

@LayoutResource(R.layout.exit_feedback_each_row)
public class ExitQuestionPojo
{
    /**
     * The five option fields map one to one onto the optionFirst through optionFifth views, so
     * adding a sixth answer needs a field, a constructor parameter and a bound getter together.
     */
    String question, optionFirst, optionSecond, optionThird, optionFourth, optionFifth;
    Integer questionId;
    RadioGroup rgFeedbackQuestions;

    public ExitQuestionPojo(String question, String optionFirst, String optionSecond, String optionThird, String optionFourth, String optionFifth, Integer questionId)
    {
        this.question = question;
        this.optionFirst = optionFirst;
        this.optionSecond = optionSecond;
        this.optionThird = optionThird;
        this.optionFourth = optionFourth;
        this.optionFifth = optionFifth;
        this.questionId = questionId;
    }


    @BindField(id = R.id.question)
    public String getQuestion()
    {
        return question;
    }

    public void setQuestion(String question)
    {
        this.question = question;
    }

    @BindField(id = R.id.optionFirst)
    public String getOptionFirst()
    {
        return optionFirst;
    }

    public void setOptionFirst(String optionFirst)
    {
        this.optionFirst = optionFirst;
    }


    @BindField(id = R.id.optionSecond)
    public String getOptionSecond()
    {
        return optionSecond;
    }

    public void setOptionSecond(String optionSecond)
    {
        this.optionSecond = optionSecond;
    }

    @BindField(id = R.id.optionThird)
    public String getOptionThird()
    {
        return optionThird;
    }

    public void setOptionThird(String optionThird)
    {
        this.optionThird = optionThird;
    }

    @BindField(id = R.id.optionFourth)
    public String getOptionFourth()
    {
        return optionFourth;
    }

    public void setOptionFourth(String optionFourth)
    {
        this.optionFourth = optionFourth;
    }

    @BindField(id = R.id.optionFifth)
    public String getOptionFifth()
    {
        return optionFifth;
    }

    public void setOptionFifth(String optionFifth)
    {
        this.optionFifth = optionFifth;
    }

    /**
     * Not annotated, so the id never reaches the row layout and is read only by code that holds
     * the object.
     */
    public Integer getQuestionId()
    {
        return questionId;
    }

    public void setQuestionId(Integer questionId)
    {
        this.questionId = questionId;
    }
}
