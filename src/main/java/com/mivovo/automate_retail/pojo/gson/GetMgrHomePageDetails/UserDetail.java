package com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails;

/** The manager's home answer carries the same UserDetail as the field staff's. */
public class UserDetail extends com.mivovo.automate_retail.pojo.gson.GetFISHomePageDetails.UserDetail {
}
