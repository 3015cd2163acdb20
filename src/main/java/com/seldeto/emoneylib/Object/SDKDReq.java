/*
 * Holds only the device and location strings, user, outlet and partner ids, PIN and SPKey, with no
 * SDKType, amount or bank values. The constructor sets all of them once.
 */
package com.seldeto.emoneylib.Object;

public class SDKDReq
{
    String IMEI,Lattitude,Longitude,PIN,SPKey;
    int UserID, OutletID, PartnerID;

    public SDKDReq(String IMEI, String lattitude, String longitude, int userID, String PIN, int outletID, int partnerID, String SPKey) {
        this.IMEI = IMEI;
        Lattitude = lattitude;
        Longitude = longitude;
        UserID = userID;
        this.PIN = PIN;
        OutletID = outletID;
        PartnerID = partnerID;
        this.SPKey = SPKey;
    }
}
