/*
 * Holds device and location strings, user, outlet and partner ids, PIN, SPKey, SDKType and an
 * amount for one request, all fixed by the single constructor.
 */
package com.seldeto.emoneylib.Object;

public class IMBReq
{
    String IMEI,Lattitude,Longitude,PIN,SPKey,SDKType,Amount;
    int UserID, OutletID, PartnerID;

    public IMBReq(String IMEI, String lattitude, String longitude, int userID, String PIN, int outletID, int partnerID, String SPKey, String SDKType, String amount) {
        this.IMEI = IMEI;
        Lattitude = lattitude;
        Longitude = longitude;
        UserID = userID;
        this.PIN = PIN;
        OutletID = outletID;
        PartnerID = partnerID;
        this.SPKey = SPKey;
        this.SDKType = SDKType;
        // Kept as the String passed in, with no parsing or range check.
        Amount = amount;
    }
}
