/*
 * Holds device and location strings, account number, bank name, TID, VendorID, an integer
 * APIStatus, OutletID and an SDKMsg, all set once by the constructor.
 */
package com.seldeto.emoneylib.Object;

public class UMBSReq {

    String IMEI,Lattitude,Longitude,AccountNo,BankName, TID,VendorID,SDKMsg;
    int APIStatus,OutletID;

    /**
     * The parameters come in a different order from the field declarations: vendorID precedes
     * APIStatus and OutletID, and SDKMsg comes last.
     */
    public UMBSReq(String IMEI, String lattitude, String longitude, String accountNo, String bankName, String TID, String vendorID, int APIStatus, int OutletID, String SDKMsg) {
        this.IMEI = IMEI;
        Lattitude = lattitude;
        Longitude = longitude;
        AccountNo = accountNo;
        BankName = bankName;
        this.TID = TID;
        this.APIStatus = APIStatus;
        VendorID = vendorID;
        this.OutletID = OutletID;
        this.SDKMsg = SDKMsg;
    }
}
