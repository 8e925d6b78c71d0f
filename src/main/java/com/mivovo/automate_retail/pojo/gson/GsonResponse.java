package com.mivovo.automate_retail.pojo.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every answer of the web service: {"Response": {"Type", "Message", "Data"}}. Each API's response
 * class extends this with the type of its Data.
 */
public class GsonResponse<T> {

    @SerializedName("Response")
    @Expose
    private Body<T> response;

    public Body<T> getResponse() {
        return response;
    }

    public static class Body<T> {
        @SerializedName("Type")
        @Expose
        private String type;
        @SerializedName("Message")
        @Expose
        private String message;
        @SerializedName("Data")
        @Expose
        private T data;

        public String getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public T getData() {
            return data;
        }
    }
}
