/*
 * Holds the operator types assigned to a user, filled by Gson from the assignedOpTypes key, and
 * turns them into titled sections of dashboard tiles. getDashBoardRetailerDataList sorts the
 * assigned entries into recharge, banking and other sections, and also sets the shared
 * move-to-wallet flag on ApplicationConstant. The other builders create mostly fixed report and
 * quick-link lists, adding some entries only when the assigned list contains certain service or
 * parent IDs. Every builder except getFosDashBoardList reads assignedOpTypes, so that list must be
 * set first or they throw NullPointerException.
 */
package com.seldeto.rechMe.DashBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Util.ApplicationConstant;
import com.seldeto.rechMe.Util.AssignedOpType;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeData {

    @SerializedName("assignedOpTypes")
    @Expose
    private List<AssignedOpType> assignedOpTypes = null;
    /**
     * No builder method here reads this list; it moves only through its getter and setter.
     */
    private List<AssignedOpType> reportOpTypes = null;

    /**
     * Walks the assigned list once and routes each entry by the first rule that matches. Parent 2
     * or 38, or service 62, goes to banking. Parent 17 or 34 also goes to banking and switches on
     * the move-to-wallet flag. Parent 1 or 11 goes to recharge, and everything else goes to other
     * services. Sections come back in the order recharge, banking, other, and an empty section is
     * left out, so an empty assigned list yields an empty result.
     */
    public List<CustomServiceTypeData> getDashBoardRetailerDataList() {
        List<CustomServiceTypeData> customServiceTypeData = new ArrayList<>();

        List<AssignedOpType> subTypesOthers = new ArrayList<>();
        List<AssignedOpType> subTypesRech = new ArrayList<>();
        List<AssignedOpType> bankingList = new ArrayList<>();

        // Raw list of service IDs already placed in a recharge group; it stops a displayed service
        // from being added again after an earlier entry pulled it into its group.
        ArrayList adddedServiceList = new ArrayList();


        for (AssignedOpType opTypes : getAssignedOpTypes()) {

            if (opTypes.getParentID() == 2|| opTypes.getParentID() == 38 || opTypes.getServiceID() == 62) {
                bankingList.add(opTypes);
            }
            else
            if (opTypes.getParentID() == 17 || opTypes.getParentID() == 34) {
                bankingList.add(opTypes);
                // The flag is only ever set to true here and never cleared, so it stays on for
                // later callers once any list with parent 17 or 34 has been processed.
                ApplicationConstant.INSTANCE.isMoveToWalletEnable = true;
            }else
                if (opTypes.getParentID() == 1 || opTypes.getParentID() == 11) {


                    // Example with parent 11 entries A (service 5, displayed), B (service 6,
                    // displayed) and C (service 7, not displayed), in that order. A collects A and
                    // B as children and records 5 and 6. B then skips this branch because 6 is
                    // recorded, and the fallback check rejects it for the same reason. C is not
                    // displayed, so the else branch adds it with an empty child list.
                    if(opTypes.getIsDisplayService() && !adddedServiceList.contains(opTypes.getServiceID())) {

                        // Groups all displayed services of the same parent under the first one found
                        List<AssignedOpType> list = new ArrayList<>();
                        // Rescans the whole assigned list for each group head and matches by
                        // parent ID only, so parents 1 and 11 form separate groups and the head
                        // itself is counted among its own children.
                        for (AssignedOpType op : getAssignedOpTypes()) {

                            if(op.getParentID() == opTypes.getParentID() && op.getIsDisplayService()) {
                                list.add(op);
                                adddedServiceList.add(op.getServiceID());
                            }
                        }

                        subTypesRech.add(new AssignedOpType(opTypes.getServiceID(),opTypes.getParentID(),opTypes.getIsServiceActive(),opTypes.getName(),opTypes.getService()
                                ,opTypes.getIsActive(),opTypes.getIsDisplayService(),list));
                    }

                    else
                    if(!adddedServiceList.contains(opTypes.getServiceID()))
                        subTypesRech.add(new AssignedOpType(opTypes.getServiceID(),opTypes.getParentID(),opTypes.getIsServiceActive(),opTypes.getName(),opTypes.getService()
                                ,opTypes.getIsActive(),opTypes.getIsDisplayService(),new ArrayList<AssignedOpType>()));

                }

                else
            {
                // Entries whose parent is none of 1, 2, 11, 17, 34 or 38, and whose service is not
                // 62, land here unchanged.
                subTypesOthers.add(opTypes);
            }

        }



        if (subTypesRech.size() > 0)
            customServiceTypeData.add(new CustomServiceTypeData("Recharge & Bill Payments", subTypesRech));


        if (bankingList.size() > 0)
            customServiceTypeData.add(new CustomServiceTypeData("Banking Services", bankingList));

        if (subTypesOthers.size() > 0)
            customServiceTypeData.add(new CustomServiceTypeData("Other Services", subTypesOthers));


        return customServiceTypeData;
    }

    /**
     * Builds one fixed FOS Services section without reading assignedOpTypes: ledger report (102)
     * and FOS users (128), plus channel outstanding (127) only when isChannelOutstanding is true.
     */
    public List<CustomServiceTypeData> getFosDashBoardList(boolean isChannelOutstanding) {

            List<AssignedOpType> opTypeList = new ArrayList<>();
            List<CustomServiceTypeData> listCustomServiceTypeData = new ArrayList<>();

            opTypeList.add(new AssignedOpType(102,"Ledger Report",true,true,1,"Services"));
            opTypeList.add(new AssignedOpType(128,"Fos Users",true,true,1,"Services"));
            if(isChannelOutstanding)
            opTypeList.add(new AssignedOpType(127,"Channel Outstanding Report",true,true,1,"Services"));


            listCustomServiceTypeData.add(new CustomServiceTypeData("FOS Services", opTypeList));

            return listCustomServiceTypeData;

    }

    /**
     * Scans the assigned list for services that unlock extra reports, then builds a Reports
     * section of fixed and conditional entries and a Quick Links section whose last four entries
     * are added only when isFos is true. Both sections always get entries, so both are returned,
     * in that order.
     */
    public List<CustomServiceTypeData> getDashBoardOtherService(boolean isFos) {


        boolean isDMT = false, isUPI = false, isAEPS = false, isMoveToBank = false, isDTHSubscription = false;

        for (int i = 0; i < assignedOpTypes.size(); i++) {

            // Service 14 or 51 enables the DMT report; 22 enables both AEPS and move-to-bank;
            // parent 34 also enables move-to-bank; 35 or 36 enable the DTH subscription report; 62
            // enables UPI. Flags only ever turn on, so one matching entry is enough.
            if (assignedOpTypes.get(i).getServiceID() == 14 || assignedOpTypes.get(i).getServiceID() == 51) {

                isDMT = true;
            }

            if (assignedOpTypes.get(i).getServiceID() == 22) {

                isAEPS = true;
                isMoveToBank = true;
            }

            if (assignedOpTypes.get(i).getParentID() == 34) {

                isMoveToBank = true;
            }


            if (assignedOpTypes.get(i).getServiceID() == 35 || assignedOpTypes.get(i).getServiceID() == 36) {

                isDTHSubscription = true;
            }

            if (assignedOpTypes.get(i).getServiceID() == 62) {

                isUPI = true;
            }

        }



        List<CustomServiceTypeData> listCustomServiceTypeData = new ArrayList<>();
        List<AssignedOpType> opTypeList = new ArrayList<>();
        List<AssignedOpType> bankingList = new ArrayList<>();


        List<AssignedOpType> listQuickLinks = new ArrayList<>();

        // Entries keep this insertion order in the returned list, with the conditional reports 105
        // to 109 placed between the fixed 104 and 111 entries. Every report ID used here has a
        // branch in ServiceIcon.serviceIcon.
        opTypeList.add(new AssignedOpType(101,"Recharge Report",true,true,1011,"Reports"));
        opTypeList.add(new AssignedOpType(102,"Ledger Report",true,true,1011,"Reports"));
        opTypeList.add(new AssignedOpType(103,"FundOrder Report",true,true,1011,"Reports"));
        opTypeList.add(new AssignedOpType(104,"Dispute Report",true,true,1011,"Reports"));

        if (isDMT)
            opTypeList.add(new AssignedOpType(105, "DMT Report", true, true, 1011, "Reports"));

        if (isUPI)
            opTypeList.add(new AssignedOpType(106, "UPI Pay Report", true, true, 1011, "Reports"));

        if (isAEPS)
            opTypeList.add(new AssignedOpType(107, "AEPS Report", true, true, 1011, "Reports"));

        if (isDTHSubscription)
            opTypeList.add(new AssignedOpType(108, "DTH Subscription Report", true, true, 1011, "Reports"));

        if (isMoveToBank)
            opTypeList.add(new AssignedOpType(109, "MoveTo Bank Report", true, true, 1011, "Reports"));


        opTypeList.add(new AssignedOpType(111,"Commission Slab",true,true,1011,"Reports"));
        opTypeList.add(new AssignedOpType(112,"Fund Debit Credit",true,true,1011,"Reports"));
        opTypeList.add(new AssignedOpType(113,"Fund Order Pending",true,true,1011,"Reports"));
        opTypeList.add(new AssignedOpType(114,"User Daybook",true,true,1011,"Reports"));
        opTypeList.add(new AssignedOpType(115,"DMT Day Book",true,true,1011,"Reports"));
        opTypeList.add(new AssignedOpType(116,"W2R Report",true,true,1011,"Reports"));


        listQuickLinks.add(new AssignedOpType(100,"Fund Request",true,true,2,"Quick Links"));



        listQuickLinks.add(new AssignedOpType(121,"Create User",true,true,2,"Quick Links"));
        listQuickLinks.add(new AssignedOpType(122,"Create FOS",true,true,2,"Quick Links"));
        listQuickLinks.add(new AssignedOpType(123,"App Users",true,true,2,"Quick Links"));

        if(isFos) {
            listQuickLinks.add(new AssignedOpType(110, "Account Statement", true, true, 2, "Quick Links"));
            listQuickLinks.add(new AssignedOpType(125, "Voucher Entry", true, true, 2, "Quick Links"));
            listQuickLinks.add(new AssignedOpType(126, "FOS Outstanding Report", true, true, 2, "Quick Links"));
            listQuickLinks.add(new AssignedOpType(127, "Channel Outstanding Report", true, true, 2, "Quick Links"));
        }


        if (opTypeList.size() > 0)
            listCustomServiceTypeData.add(new CustomServiceTypeData("Reports", opTypeList));

        if (listQuickLinks.size() > 0)
            listCustomServiceTypeData.add(new CustomServiceTypeData("Quick Links", listQuickLinks));

        if (bankingList.size() > 0)
            listCustomServiceTypeData.add(new CustomServiceTypeData("Banking Services", bankingList));


        return listCustomServiceTypeData;
    }

    /**
     * Returns a flat report list using the same flag scan as getDashBoardOtherService. It leaves
     * out 111 and 113 and adds 110 only when isBankStatement is true. For example, if the only
     * matching assigned entry has service 22, the IDs come out as 101, 102, 103, 104, 107, 109,
     * then 112, 114, 115 and 116, with 110 before 112 when isBankStatement is set.
     */
    public List<AssignedOpType> getRetailerReportService(boolean isBankStatement) {



        List<AssignedOpType> reportList = new ArrayList<>();

        boolean isDMT = false, isUPI = false, isAEPS = false, isMoveToBank = false, isDTHSubscription = false;

        // Same loop as in getDashBoardOtherService, so a change to which IDs enable a report has
        // to be made in both.
        for (int i = 0; i < assignedOpTypes.size(); i++) {

            if (assignedOpTypes.get(i).getServiceID() == 14 || assignedOpTypes.get(i).getServiceID() == 51) {

                isDMT = true;
            }

            if (assignedOpTypes.get(i).getServiceID() == 22) {

                isAEPS = true;
                isMoveToBank = true;
            }

            if (assignedOpTypes.get(i).getParentID() == 34) {

                isMoveToBank = true;
            }


            if (assignedOpTypes.get(i).getServiceID() == 35 || assignedOpTypes.get(i).getServiceID() == 36) {

                isDTHSubscription = true;
            }

            if (assignedOpTypes.get(i).getServiceID() == 62) {

                isUPI = true;
            }

        }

        reportList.add(new AssignedOpType(101,"Recharge Report",true,true,1011,"Reports"));
        reportList.add(new AssignedOpType(102,"Ledger Report",true,true,1011,"Reports"));
        reportList.add(new AssignedOpType(103,"Fund Order Report",true,true,1011,"Reports"));
        reportList.add(new AssignedOpType(104,"Dispute Report",true,true,1011,"Reports"));

        if (isDMT)
            reportList.add(new AssignedOpType(105, "DMT Report", true, true, 1011, "Reports"));

        if (isUPI)
            reportList.add(new AssignedOpType(106, "UPI Pay Report", true, true, 1011, "Reports"));

        if (isAEPS)
            reportList.add(new AssignedOpType(107, "AEPS Report", true, true, 1011, "Reports"));

        if (isDTHSubscription)
            reportList.add(new AssignedOpType(108, "DTH Subscription Report", true, true, 1011, "Reports"));

        if (isMoveToBank)
            reportList.add(new AssignedOpType(109, "Move To Bank Report", true, true, 1011, "Reports"));

        if (isBankStatement)
            reportList.add(new AssignedOpType(110, "Account Statement Report", true, true, 1011, "Reports"));

        reportList.add(new AssignedOpType(112,"Fund Debit Credit",true,true,1011,"Reports"));
        reportList.add(new AssignedOpType(114,"User Daybook",true,true,1011,"Reports"));
        reportList.add(new AssignedOpType(115,"DMT Day Book",true,true,1011,"Reports"));
        reportList.add(new AssignedOpType(116,"W2R Report",true,true,1011,"Reports"));




        return reportList;

    }


    /**
     * Returns the stored list itself, so changes made by a caller show up in later builder calls;
     * it is null unless Gson or the setter has set it.
     */
    public List<AssignedOpType> getAssignedOpTypes() {
        return assignedOpTypes;
    }

    public void setAssignedOpTypes(List<AssignedOpType> assignedOpTypes) {
        this.assignedOpTypes = assignedOpTypes;
    }

    public List<AssignedOpType> getReportOpTypes() {
        return reportOpTypes;
    }

    public void setReportOpTypes(List<AssignedOpType> reportOpTypes) {
        this.reportOpTypes = reportOpTypes;
    }

}
