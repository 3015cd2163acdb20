/*
 * Gson model shared by the DTH plan and heavy refresh replies. The top level carries statuscode
 * and msg plus one container per reply shape, each null when absent. Records, DataRP and Plan are
 * Serializable because DthPlanInfoActivity receives them as intent extras. Data, DataPA and
 * DthhrData are only read after parsing.
 */
package com.seldeto.rechMe.Activities.DthPlan.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The reply of the DTH plan and heavy refresh calls, in one of its shapes: data.records,
 * dataRP, dataPA (plans) or dthhrData (heavy refresh).
 */
public class DthPlanInfoResponse {
    /**
     * Integer rather than int, so a missing statuscode is null; readers such as
     * DthPlanInfoNewActivity check for null before comparing it to 1.
     */
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("dataRP")
    @Expose
    private DataRP dataRP;
    @SerializedName("dataPA")
    @Expose
    private DataPA dataPA;
    @SerializedName("dthhrData")
    @Expose
    private DthhrData dthhrData;

    public Integer getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public DataRP getDataRP() {
        return dataRP;
    }

    public DataPA getDataPA() {
        return dataPA;
    }

    public DthhrData getDthhrData() {
        return dthhrData;
    }

    /**
     * The wrapper of the data shape; the plans sit one level deeper, in records.plans.
     */
    public static class Data {
        @SerializedName("records")
        @Expose
        private Records records;

        public Records getRecords() {
            return records;
        }
    }

    /** The operator's plans with a description (or the heavy refresh text in desc). */
    public static class Records implements Serializable {
        @SerializedName("desc")
        @Expose
        private String desc;
        @SerializedName("plans")
        @Expose
        private ArrayList<Plan> plans;

        public String getDesc() {
            return desc;
        }

        public ArrayList<Plan> getPlans() {
            return plans;
        }
    }

    /**
     * Holds plans in response, which DthPlanInfoActivity reads, and may also carry a Records with
     * its own description.
     */
    public static class DataRP implements Serializable {
        @SerializedName("response")
        @Expose
        private ArrayList<Plan> response;
        @SerializedName("records")
        @Expose
        private Records records;

        public ArrayList<Plan> getResponse() {
            return response;
        }

        public Records getRecords() {
            return records;
        }
    }

    /**
     * Here records is the plan list itself, not a Records object as in Data and DataRP.
     */
    public static class DataPA {
        @SerializedName("records")
        @Expose
        private ArrayList<Plan> records;

        public ArrayList<Plan> getRecords() {
            return records;
        }
    }

    /**
     * amount is a String and is returned unchanged in the Amount extra, e.g. "350".
     */
    public static class Plan implements Serializable {
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("desc")
        @Expose
        private String desc;

        public String getAmount() {
            return amount;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Heavy refresh result: an int status code, 0 when absent, and the response text.
     */
    public static class DthhrData {
        @SerializedName("statusCode")
        @Expose
        private int statusCode;
        @SerializedName("response")
        @Expose
        private String response;

        public int getStatusCode() {
            return statusCode;
        }

        public String getResponse() {
            return response;
        }
    }
}
