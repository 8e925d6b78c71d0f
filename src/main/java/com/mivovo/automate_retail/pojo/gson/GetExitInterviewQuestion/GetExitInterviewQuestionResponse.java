/*
 * Fixes GsonResponse's type argument to a list of exit interview question entries.
 */
package com.mivovo.automate_retail.pojo.gson.GetExitInterviewQuestion;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetExitInterviewQuestionResponse extends GsonResponse<List<GetExitInterviewQuestionData>> {
}
