/*
 * Callback contract that routes a web response or a Volley error by request-type tag.
 */
package com.mivovo.automate_retail.VolleyHelper;

import com.android.volley.VolleyError;

public interface IVolleyResult {
    void notifyResponse(String type, String response);
    void notifyError(String type, VolleyError error);
}
