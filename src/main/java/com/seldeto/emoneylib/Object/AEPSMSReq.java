/*
 * Carries BankName in place of an amount, together with the same device, location, id, PIN, SPKey,
 * SDKType, Aadhar and BankIIN values, plus a PD object holding resp, deviceInfo, skey, hmac and
 * data.
 */
package com.seldeto.emoneylib.Object;

public class AEPSMSReq
{
    String IMEI,Lattitude,Longitude,PIN,SPKey,SDKType,BankName,Aadhar,BankIIN;
    int UserID,OutletID, PartnerID;
    PD pidData;

    /**
     * The PD reference is stored as given, so later changes made through its setters show in this
     * request.
     */
    public AEPSMSReq(String IMEI, String lattitude, String longitude, int userID, String PIN, int outletID, int partnerID, String SPKey, String SDKType, String bankName, String aadhar, String bankIIN, PD pidData) {
        this.IMEI = IMEI;
        Lattitude = lattitude;
        Longitude = longitude;
        UserID = userID;
        this.PIN = PIN;
        OutletID = outletID;
        PartnerID = partnerID;
        this.SPKey = SPKey;
        this.SDKType = SDKType;
        BankName = bankName;
        Aadhar = aadhar;
        BankIIN = bankIIN;
        this.pidData = pidData;
    }
}
