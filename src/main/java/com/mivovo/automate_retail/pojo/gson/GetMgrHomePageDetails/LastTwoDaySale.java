package com.mivovo.automate_retail.pojo.gson.GetMgrHomePageDetails;

/** The manager's home answer carries the same LastTwoDaySale as the field staff's. */
public class LastTwoDaySale extends com.mivovo.automate_retail.pojo.gson.GetFISHomePageDetails.LastTwoDaySale {
}
