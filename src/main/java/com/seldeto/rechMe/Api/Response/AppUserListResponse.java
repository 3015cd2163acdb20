/*
 * Gson target for several list replies. Each call fills only the lists it returns, and the others
 * stay null rather than empty, so a caller should check for null before iterating. statuscode and
 * msg come with every such reply.
 */
package com.seldeto.rechMe.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldeto.rechMe.Api.Object.Banners;
import com.seldeto.rechMe.Api.Object.IncentiveDetails;
import com.seldeto.rechMe.Api.Object.RefundLog;
import com.seldeto.rechMe.Api.Object.TargetAchieved;
import com.seldeto.rechMe.Api.Object.UserDaybookReport;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply shared by several list calls; each fills its own list: banners and the logo, the
 * target, the day book, the cashback slabs, the refund (dispute) and W2R logs.
 */
public class AppUserListResponse {
    @SerializedName("statuscode")
    @Expose
    private int statuscode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("appLogoUrl")
    @Expose
    private String appLogoUrl;
    /**
     * banners and incentiveDetails are declared as ArrayList and the rest as List. Gson builds an
     * ArrayList in either case, so the difference only matters to callers that need the concrete
     * type.
     */
    @SerializedName("banners")
    @Expose
    private ArrayList<Banners> banners;
    @SerializedName("targetAchieveds")
    @Expose
    private List<TargetAchieved> targetAchieveds;
    @SerializedName("userDaybookReport")
    @Expose
    private List<UserDaybookReport> userDaybookReport;
    @SerializedName("incentiveDetails")
    @Expose
    private ArrayList<IncentiveDetails> incentiveDetails;
    /**
     * One list serves both the dispute log and the W2R log. The reply itself does not say which
     * request produced it, so the caller must know which call it made.
     */
    @SerializedName("refundLog")
    @Expose
    private List<RefundLog> refundLog;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public ArrayList<Banners> getBanners() {
        return banners;
    }

    public List<TargetAchieved> getTargetAchieveds() {
        return targetAchieveds;
    }

    public List<UserDaybookReport> getUserDaybookReport() {
        return userDaybookReport;
    }

    public ArrayList<IncentiveDetails> getIncentiveDetails() {
        return incentiveDetails;
    }

    public List<RefundLog> getRefundLog() {
        return refundLog;
    }
}
