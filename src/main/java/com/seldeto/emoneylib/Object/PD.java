/*
 * Groups resp, deviceInfo, skey, hmac and data into one object that AEPSMSReq and AEPSWReq carry.
 * Every field is public and also has a getter and setter, so direct writes and setter calls change
 * the same state. Nothing is validated, and all fields start null.
 */
package com.seldeto.emoneylib.Object;

public class PD
{
    public PDRes resp;
    public PDDI deviceInfo;
    public PDSK skey;
    public String hmac;
    public PDD data;

    public PDRes getResp() {
        return resp;
    }

    public void setResp(PDRes resp) {
        this.resp = resp;
    }

    public PDDI getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(PDDI deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public PDSK getSkey() {
        return skey;
    }

    public void setSkey(PDSK skey) {
        this.skey = skey;
    }

    public String getHmac() {
        return hmac;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public PDD getData() {
        return data;
    }

    public void setData(PDD data) {
        this.data = data;
    }

}
