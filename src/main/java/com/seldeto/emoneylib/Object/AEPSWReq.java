/*
 * Holds the same device, location, id, PIN, SPKey, SDKType, Aadhar and BankIIN values as the other
 * request types, plus a PD object, with Amount optional. Both constructors store the PD reference
 * itself, so later changes to that object show here.
 */
package com.seldeto.emoneylib.Object;

public class AEPSWReq
{
    String IMEI,Lattitude,Longitude,PIN,SPKey,SDKType,Amount,Aadhar,BankIIN;
    int UserID,OutletID, PartnerID;
    PD pidData;

    public AEPSWReq(String IMEI, String lattitude, String longitude, int userID, String PIN, int outletID, int partnerID, String SPKey, String SDKType, String amount, String aadhar, String bankIIN, PD pidData) {
        this.IMEI = IMEI;
        Lattitude = lattitude;
        Longitude = longitude;
        UserID = userID;
        this.PIN = PIN;
        OutletID = outletID;
        PartnerID = partnerID;
        this.SPKey = SPKey;
        this.SDKType = SDKType;
        Amount = amount;
        Aadhar = aadhar;
        BankIIN = bankIIN;
        this.pidData = pidData;
    }

    /**
     * Omits amount, so Amount stays null; every other field is set exactly as in the first
     * constructor.
     */
    public AEPSWReq(String IMEI, String lattitude, String longitude, int userID, String PIN, int outletID, int partnerID, String SPKey, String SDKType, String aadhar, String bankIIN, PD pidData) {
        this.IMEI = IMEI;
        Lattitude = lattitude;
        Longitude = longitude;
        UserID = userID;
        this.PIN = PIN;
        OutletID = outletID;
        PartnerID = partnerID;
        this.SPKey = SPKey;
        this.SDKType = SDKType;
        Aadhar = aadhar;
        BankIIN = bankIIN;
        this.pidData = pidData;
    }
}
