/*
 * Subclass that replaces only loadPlans. It shows a full-screen loader, posts an ROfferRequest for
 * the selected operator and number, and on a good reply hands data.records.plans to the inherited
 * showPlans. Because the call is asynchronous, the list stays empty until the reply arrives. Both
 * callbacks dismiss the loader before anything else.
 */
package com.seldeto.rechMe.Activities.DthPlan.UI;

import com.seldeto.rechMe.Activities.DthPlan.dto.DthPlanInfoResponse;
import com.seldeto.rechMe.Util.ApiClientRetrofit;
import com.seldeto.rechMe.Util.ApplicationConstant;
import com.seldeto.rechMe.Util.EndPointInterface;
import com.seldeto.rechMe.Util.ROfferRequest;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.usefull.CustomLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * DthPlanInfoActivity for the updated plan service: it loads the plans of "OperatorSelectedId"
 * for "Number" from the server itself.
 */
public class DthPlanInfoNewActivity extends DthPlanInfoActivity {

    @Override
    protected void loadPlans() {
        final CustomLoader loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        loader.show();
        // Besides the operator and number, the request carries the app id and the device IMEI and
        // serial number read through UtilMethods, plus fixed arguments passed as given.
        ApiClientRetrofit.getInstance().getClient1().create(EndPointInterface.class)
                .DTHSimplePlanInfo(new ROfferRequest(getIntent().getStringExtra("OperatorSelectedId"), getIntent().getStringExtra("Number"),
                        ApplicationConstant.INSTANCE.APP_ID, UtilMethods.INSTANCE.getIMEI(this), "", "1.6", UtilMethods.INSTANCE.getSerialNo(this)))
                .enqueue(new Callback<DthPlanInfoResponse>() {
                    @Override
                    public void onResponse(Call<DthPlanInfoResponse> call, Response<DthPlanInfoResponse> response) {
                        loader.dismiss();
                        DthPlanInfoResponse body = response.body();
                        // Success needs statuscode 1 and a non-null data.records. Each link is
                        // checked for null first, because Gson leaves absent keys null and a null
                        // Integer statuscode would fail to unbox.
                        if (body != null && body.getStatuscode() != null && body.getStatuscode() == 1 && body.getData() != null
                                && body.getData().getRecords() != null) {
                            showPlans(body.getData().getRecords().getPlans());
                        } else {
                            // A parsed body reports its own msg; only a missing body falls back to
                            // the fixed text.
                            UtilMethods.INSTANCE.Error(DthPlanInfoNewActivity.this, body != null ? "" + body.getMsg() : "Plan not found");
                        }
                    }

                    @Override
                    public void onFailure(Call<DthPlanInfoResponse> call, Throwable t) {
                        loader.dismiss();
                        UtilMethods.INSTANCE.Error(DthPlanInfoNewActivity.this, UtilMethods.INSTANCE.getOnFailureMessage(DthPlanInfoNewActivity.this, t));
                    }
                });
    }
}
