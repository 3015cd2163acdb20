/*
 * Passes every argument straight to ROfferRequest, so a heavy refresh is sent with the same keys
 * and values as the plan and DTH info lookup.
 */
package com.seldeto.rechMe.Api.Request;

import com.seldeto.rechMe.Util.ROfferRequest;

/**
 * The heavy refresh request: the same fields as the plan and DTH info request.
 */
public class HeavyrefreshRequest extends ROfferRequest {
    public HeavyrefreshRequest(String oid, String accountNo, String appid, String imei, String regKey, String version, String serialNo) {
        super(oid, accountNo, appid, imei, regKey, version, serialNo);
    }
}
