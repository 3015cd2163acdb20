/*
 * Gson model of an operator's extra-field reply, with status and message at the top and the
 * payload under "data", parsed into the nested Data class that holds three independent lists.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Api.Object.OperatorOptional;
import com.seldeto.rechMe.RechargeBillPayment.dto.OpOptionalDic;
import com.seldeto.rechMe.RechargeBillPayment.dto.OperatorParams;

import java.util.List;

/**
 * An operator's extra input fields: operatorParams (with dropdown values in opOptionalDic) or
 * the older operatorOptionals.
 */
public class OperatorOptionalResponse {
    /**
     * Boxed Integer, so a reply without statuscode leaves it null rather than 0, and unboxing it
     * needs a null check first.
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

    public Integer getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Each list is null, not empty, when its key is missing, so readers must check every one
     * before choosing which set of fields to build.
     */
    public static class Data {
        @SerializedName("operatorParams")
        @Expose
        private List<OperatorParams> operatorParams;
        @SerializedName("opOptionalDic")
        @Expose
        private List<OpOptionalDic> opOptionalDic;
        @SerializedName("operatorOptionals")
        @Expose
        private List<OperatorOptional> operatorOptionals;

        public List<OperatorParams> getOperatorParams() {
            return operatorParams;
        }

        public List<OpOptionalDic> getOpOptionalDic() {
            return opOptionalDic;
        }

        public List<OperatorOptional> getOperatorOptionals() {
            return operatorOptionals;
        }
    }
}
