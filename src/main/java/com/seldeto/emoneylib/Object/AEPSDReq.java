/*
 * Holds the values for one request, all set in a single constructor call: device and location
 * strings, user, outlet and partner ids, PIN, SPKey, SDKType, amount, Aadhar number and BankIIN,
 * plus an optional OTP and three Reff values. The fields are package-private and there are no
 * accessors, so after construction they change only through code in the same package. Amount is
 * kept as the String passed in, with no parsing.
 */
package com.seldeto.emoneylib.Object;

public class AEPSDReq
{
    String IMEI,Lattitude,Longitude,PIN,SPKey,SDKType,Amount,Aadhar,BankIIN,OTP,Reff1,Reff2,Reff3;
    int UserID,OutletID, PartnerID;

    /**
     * Leaves OTP, Reff1, Reff2 and Reff3 null; use the longer constructor when those values are
     * needed.
     */
    public AEPSDReq(String IMEI, String lattitude, String longitude, int userID, String PIN, int outletID, int partnerID, String SPKey, String SDKType, String amount, String aadhar, String bankIIN) {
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
    }

    public AEPSDReq(String IMEI, String lattitude, String longitude, int userID, String PIN, int outletID, int partnerID, String SPKey, String SDKType, String amount, String aadhar, String bankIIN, String OTP, String reff1, String reff2, String reff3)
    {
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
        this.OTP = OTP;
        this.Reff1 = reff1;
        this.Reff2 = reff2;
        this.Reff3 = reff3;
    }
}
