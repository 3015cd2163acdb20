/*
 * Gson model that reads only the "data" object of the number-series JSON. It parses that object as
 * an OperatorListResponse, so its operators come out as typed OperatorList objects.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The number-series reply read for its operators ("data": {"operators": [...]}).
 */
public class NumberListResponse {
    @SerializedName("data")
    @Expose
    private OperatorListResponse data;

    public OperatorListResponse getData() {
        return data;
    }
}
