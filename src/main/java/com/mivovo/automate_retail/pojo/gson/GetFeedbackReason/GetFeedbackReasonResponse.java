/*
 * Fixes GsonResponse's type argument to a list of feedback reason entries.
 */
package com.mivovo.automate_retail.pojo.gson.GetFeedbackReason;

import com.mivovo.automate_retail.pojo.gson.GsonResponse;

import java.util.List;

public class GetFeedbackReasonResponse extends GsonResponse<List<GetFeedbackReasonData>> {
}
