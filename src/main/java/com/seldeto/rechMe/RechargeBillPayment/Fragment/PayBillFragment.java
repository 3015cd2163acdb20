/*
 * Runs the screen where a user enters an account or subscriber number, any extra fields the
 * operator needs, and an amount, then pays a bill or does a DTH recharge. onCreateView reads the
 * operator passed in the fragment arguments into plain fields. It then builds the form from those
 * fields. For BBPS operators it loads the operator's extra-field definitions and checks
 * onboarding. onClick sends each tap to a network call or a plans screen. A bill fetch stores
 * exactness, billAmount, fetchBillRefId and fetchBillId, which validateAmount and the payment
 * request read later. isFetchBill decides whether the main button fetches a bill or pays one.
 */
package com.seldeto.rechMe.RechargeBillPayment.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.seldeto.emoneylib.Utils.Utility;
import com.seldeto.rechMe.AEPS.dto.OnboardingResponse;
import com.seldeto.rechMe.Activities.DthCustomerInfo.UI.DthConsumerInfoScreen;
import com.seldeto.rechMe.Activities.DthCustomerInfo.dto.DTHInfoResponse;
import com.seldeto.rechMe.Activities.DthPlan.UI.DthPlanInfoActivity;
import com.seldeto.rechMe.Activities.DthPlan.UI.DthPlanInfoNewActivity;
import com.seldeto.rechMe.Activities.DthPlan.dto.DthPlanInfoResponse;
import com.seldeto.rechMe.Api.Object.IncentiveDetails;
import com.seldeto.rechMe.Api.Object.OperatorOptional;
import com.seldeto.rechMe.Api.Request.HeavyrefreshRequest;
import com.seldeto.rechMe.Api.Request.OptionalOperatorRequest;
import com.seldeto.rechMe.Api.Response.AppUserListResponse;
import com.seldeto.rechMe.Api.Response.CircleZoneListResponse;
import com.seldeto.rechMe.Api.Response.FetchBillResponse;
import com.seldeto.rechMe.Api.Response.NumberSeriesListResponse;
import com.seldeto.rechMe.Api.Response.OperatorListResponse;
import com.seldeto.rechMe.Api.Response.OperatorOptionalResponse;
import com.seldeto.rechMe.Fragments.dto.OperatorList;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.RechargeBillPayment.Activity.BillFetchInfoScreen;
import com.seldeto.rechMe.RechargeBillPayment.Adapter.BillFetchInfoAdapter;
import com.seldeto.rechMe.RechargeBillPayment.Adapter.IncentiveAdapter;
import com.seldeto.rechMe.RechargeBillPayment.dto.OpOptionalDic;
import com.seldeto.rechMe.RechargeBillPayment.dto.OperatorParams;
import com.seldeto.rechMe.Util.ApiClientRetrofit;
import com.seldeto.rechMe.Util.ApplicationConstant;
import com.seldeto.rechMe.Util.CustomAlertDialog;
import com.seldeto.rechMe.Util.EndPointInterface;
import com.seldeto.rechMe.Util.GetLocation;
import com.seldeto.rechMe.Util.ROfferRequest;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.usefull.CustomLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One fragment listens for clicks on the main button and the plan, offer, refresh, cashback and
 * PDF links, and onClick tells them apart by comparing the view it receives with each stored view.
 */
public class PayBillFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code for plan screens. ViewPlan and ViewPlanRNDTH start them with this code, and
     * onActivityResult reads the chosen "Amount" and "desc" extras back.
     */
    private final int INTENT_SELECT_PLANS = 103;
    /**
     * Request code for the DTH consumer info screen that DTHinfo starts; on RESULT_OK its "Amount"
     * and "Desc" extras fill the amount field and its description.
     */
    private final int INTENT_SELECT_DTH_OFFER = 104;
    private RequestOptions requestOptions;
    private LoginResponse mLoginDataResponse;
    private TextInputLayout txtMobileNo, txtOption1, txtOption2, txtOption3, txtOption4, txtCustomerNo, txtAmount;
    private TextInputEditText etNumber, etAmount, etcustomerNo;
    private AutoCompleteTextView etOption1, etOption2, etOption3, etOption4;
    private AppCompatTextView tvOperator, tvBrowsePlan, tvBestOffer, tvViewBill, tvPlanPdf, tvCashBackOffers, tvHeavyRefresh, tvAmtDesc, tvRechargeNoDesc, billDetailTitle, dueDateTv, paybleAmtTv, billPeriodTv, bilDateTv, consumerNum, consumerName, errorMsgBilldetail;
    private AppCompatImageView ivIcon, iv_number, bill_logo, opImg, amountDetailArrowIv;
    private Button btRecharge, additionalInfoBtn;

    private Activity activity;
    private View billDetailView, consumerNameView, consumerNumView, paybleAmtView, dueDateView, bilDateView, billPeriodView, billDetailclickView, switchView, view, billDetailContent, amountCardView, plansView, OperatorView;
    private OperatorListResponse operatorListResponse;
    private SwitchCompat realApiSwitch;
    private GetLocation mGetLocation;
    private RecyclerView additionalInfoRecyclerView;


    private ArrayAdapter optionalParamsAdapter;
    /**
     * msgDisplay holds the message from the last failed check. validateOptionalParam writes it and
     * the caller then shows it on the matching field. startWith keeps the raw prefix text so the
     * error message can repeat it as the operator sent it.
     */
    private String from = "", msgDisplay = "", operatorSelected = "", operatorUrl = "", startWith = "", accountName = "", accountRemark = "", regularExpress;
    /**
     * isFetchBill decides what the main button does. It is true when a bill must be fetched before
     * paying and false when the button pays. setIntentValues, fetchBillApi and the payment success
     * path change it. isOnboardingSuccess gates the button for BBPS operators.
     */
    private boolean isBBPS, isTakeCustomerNum, isBilling, isFetchBill, isPlanUpdated, isAccountNumeric, isOnboardingSuccess;
    /**
     * exactness, fetchBillId and incentiveOperatorSelectedId come from server replies. exactness
     * is 2 when the bill amount is a floor and 3 when it is a ceiling. incentiveOperatorSelectedId
     * records which operator the cached incentiveList belongs to.
     */
    private int operatorSelectedId, minNumberLength = 0, maxNumberLength = 0, exactness, fromId, fetchBillId, incentiveOperatorSelectedId;
    /**
     * Amount limits are kept as text and parsed on every validateAmount call; "0" there means no
     * limit on that side.
     */
    private String maxAmount = "0", minAmount = "0";
    private NumberSeriesListResponse numberSeriesListResponse;
    private ArrayList<String> dropDownOption1Array, dropDownOption2Array, dropDownOption3Array, dropDownOption4Array;
    /**
     * Allowed leading characters for the account number, built in setIntentValues; an empty list
     * switches the prefix check off in both validators.
     */
    private ArrayList<String> startWithArray = new ArrayList<>();

    private Dialog incentiveDialog;
    private OnboardingResponse mOnboardingResponse;
    /**
     * Amount of the last fetched bill; 0 when nothing was fetched or the amount could not be
     * parsed, which disables the exactness checks in validateAmount.
     */
    private double billAmount;
    private String deviceId, deviceSerialNum, operatorDocName, fetchBillRefId;
    private RecyclerView billDetailRecyclerView;
    private CustomAlertDialog mCustomPassDialog;

    /**
     * Denomination incentives from the last incentive request, shown again without a new request
     * while the operator id still matches incentiveOperatorSelectedId.
     */
    private ArrayList<IncentiveDetails> incentiveList = new ArrayList<>();
    private OperatorList operator;
    private CircleZoneListResponse circleZoneListResponse;
    private CustomLoader loader;

    public PayBillFragment() {
    }

    /**
     * The setup calls must keep their order. Operator values are read before the views are found.
     * setIntentValues needs both, because it configures the views and may call BBPS_API, which
     * shows the loader created in getIds. checkOnBoarding reads isBBPS, so it runs after
     * getIntentValues.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bill_payment_layout, container, false);
        UtilMethods.INSTANCE.getlocation(getActivity());
        activity = getActivity();
        mCustomPassDialog = new CustomAlertDialog(activity,true);

        // The stored login is parsed once here and dereferenced without a null check in
        // setIntentValues and DTHinfo, so a saved login must exist before this screen opens.
        mLoginDataResponse = new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(getActivity()), LoginResponse.class);

        deviceId = UtilMethods.INSTANCE.getIMEI(getActivity());
        deviceSerialNum = UtilMethods.INSTANCE.getSerialNo(getActivity());
        // Picks the plan and heavy-refresh endpoints: when true, ViewPlanRNDTH and the newer
        // heavy-refresh call are used instead of ViewPlan and the older call.
        isPlanUpdated = mLoginDataResponse.isPlanServiceUpdated();

        setNumberSeriesAndOperator();
        getIntentValues();
        getIds();
        setIntentValues();
        setListeners();
        checkOnBoarding();
        mGetLocation = new GetLocation(getActivity());


        // Watches the number field so DTH subscribers can get their info without tapping the DTH
        // Info link.
        etNumber.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The character counter stays off until the first edit and is switched on from
                // then on.
                txtMobileNo.setCounterEnabled(true);
            }

            public void afterTextChanged(Editable s) {
                // Fires only on DTH screens with the auto-call preference on, at the moment the
                // text reaches the maximum length. With a limit of 11, typing the 11th character
                // calls DTHinfo; the length filter set in setIntentValues stops any 12th.
                if (from.equalsIgnoreCase("DTH") && s.length() == maxNumberLength && UtilMethods.INSTANCE.getIsDTHInfoAutoCall(getActivity())) {
                    DTHinfo();
                }
            }
        });
        return view;
    }

    /**
     * Loads the number series, operator list and circle list from their cached JSON. When a cache
     * is missing or has no entries, the matching UtilMethods request is made. Its callback is the
     * only place the field is replaced, so until that callback runs the field holds whatever the
     * cache produced, possibly null. The customer-number checks treat a null operator list as "no
     * customer number".
     */
    private void setNumberSeriesAndOperator() {
        numberSeriesListResponse = new Gson().fromJson(UtilMethods.INSTANCE.getNumberList(getActivity()), NumberSeriesListResponse.class);
        if (numberSeriesListResponse == null || numberSeriesListResponse.getNumSeries() == null) {
            UtilMethods.INSTANCE.NumberSeriesList(getActivity(), null, deviceId, deviceSerialNum, o -> {
                numberSeriesListResponse = (NumberSeriesListResponse) o;
            });


        }


        operatorListResponse = new Gson().fromJson(UtilMethods.INSTANCE.getOperatorList(getActivity()), OperatorListResponse.class);
        if (operatorListResponse == null || operatorListResponse.getOperators() == null) {
            UtilMethods.INSTANCE.OperatorList(getActivity(), deviceId, deviceSerialNum, mLoginDataResponse, o -> {
                operatorListResponse = (OperatorListResponse) o;
            });

        }

        circleZoneListResponse = new Gson().fromJson(UtilMethods.INSTANCE.getCirceZoneList(getActivity()), CircleZoneListResponse.class);
        if (circleZoneListResponse == null || circleZoneListResponse.getCirlces() == null) {
            UtilMethods.INSTANCE.CircleZoneList(getActivity(), deviceId, deviceSerialNum, o -> {
                circleZoneListResponse = (CircleZoneListResponse) o;


            });

        }
    }

    /**
     * Looks up every view from the inflated layout and creates the loader. It must run before
     * setIntentValues and BBPS_API, which use both.
     */
    private void getIds() {
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        tvOperator = view.findViewById(R.id.tv_operator);
        tvBrowsePlan = view.findViewById(R.id.tv_viewPlan);
        tvBestOffer = view.findViewById(R.id.tv_offer);
        tvViewBill = view.findViewById(R.id.tv_viewBill);
        tvPlanPdf = view.findViewById(R.id.tv_planPdf);
        tvCashBackOffers = view.findViewById(R.id.tv_cashBackOffers);
        tvHeavyRefresh = view.findViewById(R.id.heavyRefresh);
        tvAmtDesc = view.findViewById(R.id.tv_amtDesc);
        tvRechargeNoDesc = view.findViewById(R.id.tv_rechargeNoDesc);

        billDetailTitle = view.findViewById(R.id.billDetailTitle);
        dueDateTv = view.findViewById(R.id.dueDateTv);
        paybleAmtTv = view.findViewById(R.id.paybleAmtTv);
        billPeriodTv = view.findViewById(R.id.billPeriodTv);
        bilDateTv = view.findViewById(R.id.bilDateTv);
        consumerNum = view.findViewById(R.id.consumerNum);
        consumerName = view.findViewById(R.id.consumerName);
        errorMsgBilldetail = view.findViewById(R.id.errorMsgBilldetail);

        opImg = view.findViewById(R.id.iv_opImg);
        amountDetailArrowIv = view.findViewById(R.id.amountDetailArrowIv);
        ivIcon = view.findViewById(R.id.iv_icon);
        iv_number = view.findViewById(R.id.iv_number);
        bill_logo = view.findViewById(R.id.bill_logo);
        btRecharge = view.findViewById(R.id.bt_recharge);
        additionalInfoBtn = view.findViewById(R.id.additionalInfoBtn);

        etNumber = view.findViewById(R.id.et_number);
        etAmount = view.findViewById(R.id.et_amt);
        etcustomerNo = view.findViewById(R.id.et_customerNo);
        etOption1 = view.findViewById(R.id.et_option1);
        etOption2 = view.findViewById(R.id.et_option2);
        etOption3 = view.findViewById(R.id.et_option3);
        etOption4 = view.findViewById(R.id.et_option4);

        txtOption1 = view.findViewById(R.id.til_option1);
        txtOption2 = view.findViewById(R.id.til_option2);
        txtOption3 = view.findViewById(R.id.til_option3);
        txtOption4 = view.findViewById(R.id.til_option4);
        txtMobileNo = view.findViewById(R.id.txt_mobileNo);
        txtCustomerNo = view.findViewById(R.id.txt_customerNoView);
        txtAmount = view.findViewById(R.id.txt_amt);
        amountCardView = view.findViewById(R.id.amountCardView);
        billDetailView = view.findViewById(R.id.billDetailView);
        OperatorView = view.findViewById(R.id.OperatorView);
        plansView = view.findViewById(R.id.plansView);
        billDetailContent = view.findViewById(R.id.billDetailContent);
        consumerNameView = view.findViewById(R.id.consumerNameView);
        consumerNumView = view.findViewById(R.id.consumerNumView);
        paybleAmtView = view.findViewById(R.id.paybleAmtView);
        dueDateView = view.findViewById(R.id.dueDateView);
        bilDateView = view.findViewById(R.id.bilDateView);
        billPeriodView = view.findViewById(R.id.billPeriodView);
        billDetailclickView = view.findViewById(R.id.billDetailclickView);
        billDetailRecyclerView = view.findViewById(R.id.billDetailRecyclerView);
        // Both lists are vertical: the bill amount options and the extra bill information.
        billDetailRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        additionalInfoRecyclerView = view.findViewById(R.id.additionalInfoRecyclerView);
        additionalInfoRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        switchView = view.findViewById(R.id.switchView);
        realApiSwitch = view.findViewById(R.id.realApiSwitch);

        requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.drawable.app_placeholder);
        requestOptions.error(R.drawable.defaultlogo);
        // The view-bill link, operator picker and plans row start hidden; setIntentValues shows
        // the plans row again for DTH and recharge screens.
        tvViewBill.setVisibility(View.GONE);
        OperatorView.setVisibility(View.GONE);
        plansView.setVisibility(View.GONE);

    }

    /**
     * Reads the "from" label, the "fromId" number and the parcelled operator from the fragment
     * arguments, which must be present. "from" is compared with equalsIgnoreCase later without a
     * null check, so callers must supply it.
     */
    private void getIntentValues() {
        from = getArguments().getString("from");
        fromId = getArguments().getInt("fromId", 0);
        operator = getArguments().getParcelable("operatorList");
        // Without an operator every field keeps its default: empty strings, zero lengths, "0"
        // amount limits and false flags. The screen then takes any number length and any amount.
        if (operator != null) {
            operatorSelected = operator.getName();
            operatorSelectedId = operator.getOid();
            operatorDocName = operator.getPlanDocName();
            isAccountNumeric = operator.isAccountNumeric();
            minNumberLength = operator.getLength();
            maxNumberLength = operator.getLengthMax();
            minAmount = operator.getMin();
            maxAmount = operator.getMax();
            isBBPS = operator.getBBPS();
            isTakeCustomerNum = operator.getIsTakeCustomerNo();
            isBilling = operator.getIsBilling();
            accountName = operator.getAccountName();
            accountRemark = operator.getAccountRemak();
            startWith = operator.getStartWith();
            operatorUrl = operator.getImage();
            regularExpress = operator.getRegExAccount();

        }
    }

    /**
     * Turns the operator values into form behaviour: prefix list, keyboard type, length limit,
     * hint, icon, and which links and buttons are shown. It takes the bill-payment path or the
     * recharge path depending on the screen type.
     */
    private void setIntentValues() {
        iv_number.setImageResource(R.drawable.ic_number);
        tvOperator.setText(operatorSelected);

        // "5,6,7" becomes the prefixes 5, 6 and 7. Only the whole string is trimmed, so "5, 6"
        // yields "5" and " 6". Any other value becomes a single prefix; "0", an empty string or
        // no value means no prefix.
        if (startWith != null && startWith.length() > 0 && startWith.contains(",")) {
            startWithArray = new ArrayList<>(Arrays.asList(startWith.trim().split(",")));
        } else if (startWith != null && !startWith.isEmpty() && !startWith.equalsIgnoreCase("0")) {
            startWithArray.add(startWith);
        } else {
            startWithArray.clear();

        }

        // The account number's keyboard follows the operator's isAccountNumeric flag, and the
        // length error messages say "digits" or "characters" to match.
        if (isAccountNumeric) {
            etNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            etNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Only the upper bound is enforced while typing; a lower bound is checked later by
        // validateNumber. For example, a maximum of 12 stops input at 12 characters.
        if (maxNumberLength != 0 && maxNumberLength > 0) {

            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(maxNumberLength);
            etNumber.setFilters(fArray);
        }
        if (!accountName.isEmpty()) txtMobileNo.setHint("" + accountName);
        if (!accountRemark.isEmpty()) {
            tvRechargeNoDesc.setVisibility(View.VISIBLE);
            tvRechargeNoDesc.setText("" + accountRemark);
        }
        // Replaces the options built in getIds with a circular, fully cached version for the
        // operator icon; getIds' options are not used after this.
        requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.placeholder(R.drawable.app_placeholder);
        requestOptions.error(R.drawable.app_placeholder);
        requestOptions.circleCrop();
        Glide.with(getActivity())
                .load(ApplicationConstant.INSTANCE.baseIconUrl + operatorUrl).apply(requestOptions)
                .into(ivIcon);
        // Screens with fromId 3 or labelled "DTH" or "FRC DTH" take the recharge path with plan
        // links. Every other screen becomes a bill form, and all plan, offer and refresh links are
        // hidden.
        if (!(fromId == 3 || from.equalsIgnoreCase("DTH") || from.equalsIgnoreCase("FRC DTH"))) {
            plansView.setVisibility(View.GONE);
            tvPlanPdf.setVisibility(View.GONE);
            tvHeavyRefresh.setVisibility(View.GONE);
            tvCashBackOffers.setVisibility(View.GONE);
            tvBrowsePlan.setVisibility(View.GONE);
            tvBestOffer.setVisibility(View.GONE);
            switchView.setVisibility(View.GONE);
            btRecharge.setText("Bill Payment");
            // Billing operators start in fetch mode with the amount card hidden; the amount
            // appears only after fetchBillApi returns a bill. Other operators take an amount at
            // once.
            if (isBilling) {
                isFetchBill = true;
                btRecharge.setText("Fetch Bill");
                amountCardView.setVisibility(View.GONE);
            } else {
                isFetchBill = false;
                btRecharge.setText("Bill Payment");
                amountCardView.setVisibility(View.VISIBLE);
            }

            // For BBPS operators the BBPS logo is shown and the extra-field definitions are
            // requested. The reply may show more fields and may change whether the customer number
            // is asked for.
            if (isBBPS) {
                bill_logo.setVisibility(View.VISIBLE);
                BBPS_API();
            } else {
                bill_logo.setVisibility(View.GONE);
            }

            // The customer number field appears only when both the operator and the operator list
            // ask for it; a null operator list counts as no.
            if (isTakeCustomerNum) {
                if (operatorListResponse != null && operatorListResponse.isTakeCustomerNo()) {
                    txtCustomerNo.setVisibility(View.VISIBLE);
                } else {
                    txtCustomerNo.setVisibility(View.GONE);
                }
            } else {
                txtCustomerNo.setVisibility(View.GONE);
            }
        } else {
            bill_logo.setVisibility(View.GONE);
            tvCashBackOffers.setVisibility(View.GONE);
            tvBrowsePlan.setVisibility(View.VISIBLE);
            tvViewBill.setVisibility(View.GONE);
            btRecharge.setText("Recharge");
            plansView.setVisibility(View.VISIBLE);
            // The PDF plan link is shown if either the login or the stored preference allows it.
            if (mLoginDataResponse.isShowPDFPlan() || UtilMethods.INSTANCE.getIsShowPDFPlan(getActivity())) {
                tvPlanPdf.setVisibility(View.VISIBLE);
            } else {
                tvPlanPdf.setVisibility(View.GONE);
            }
            if (UtilMethods.INSTANCE.getHeavyRefreshPref(getActivity())) {
                tvHeavyRefresh.setVisibility(View.VISIBLE);
            } else {
                tvHeavyRefresh.setVisibility(View.GONE);
            }
            if (UtilMethods.INSTANCE.getDTHInfoPref(getActivity())) {
                tvBestOffer.setVisibility(View.VISIBLE);
                tvBestOffer.setText("DTH Info");
            } else {
                tvBestOffer.setVisibility(View.GONE);
            }

            // The real-API switch is shown only when the preference allows per-transaction choice;
            // its checked state is sent with each recharge.
            if (UtilMethods.INSTANCE.getIsRealAPIPerTransaction(getActivity())) {
                switchView.setVisibility(View.VISIBLE);
            } else {
                switchView.setVisibility(View.GONE);
            }
            if (mLoginDataResponse.isDenominationIncentive()) {
                tvCashBackOffers.setVisibility(View.VISIBLE);
            } else {
                tvCashBackOffers.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Sends taps on the main button and the links to onClick. The bill detail row gets its own
     * toggle.
     */
    private void setListeners() {

        btRecharge.setOnClickListener(this);
        tvBrowsePlan.setOnClickListener(this);
        tvHeavyRefresh.setOnClickListener(this);
        tvCashBackOffers.setOnClickListener(this);
        tvPlanPdf.setOnClickListener(this);
        tvBestOffer.setOnClickListener(this);
        // Expands the bill amount options only when fetchBillApi has shown the arrow, meaning
        // options exist. Each tap flips the list, and it stays hidden when there are no options.
        billDetailclickView.setOnClickListener(v -> billDetailRecyclerView.setVisibility(amountDetailArrowIv.getVisibility() == View.VISIBLE
                && billDetailRecyclerView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE));
    }


    /**
     * Requests the operator's extra-field definitions with the operator id, user id, login type
     * and session from the stored login. The reply configures the form in this order: parameter
     * list first, then the older optional list, then, if neither exists, the customer-number rule.
     */
    private void BBPS_API() {
        try {
            loader.show();
            EndPointInterface epi = ApiClientRetrofit.getInstance().getClient().create(EndPointInterface.class);

            LoginResponse loginResponse = new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(getActivity()), LoginResponse.class);
            Call<OperatorOptionalResponse> call = epi.GetOperatorOptionals(new OptionalOperatorRequest("" + operatorSelectedId,
                    loginResponse.getData().getUserID(), loginResponse.getData().getLoginTypeID(),
                    ApplicationConstant.INSTANCE.APP_ID, UtilMethods.INSTANCE.getIMEI(getActivity()), "", "1.6",
                    UtilMethods.INSTANCE.getSerialNo(getActivity()), loginResponse.getData().getSessionID(),
                    loginResponse.getData().getSession()));

            call.enqueue(new Callback<OperatorOptionalResponse>() {
                @Override
                public void onResponse(Call<OperatorOptionalResponse> call, Response<OperatorOptionalResponse> response) {
                    try {
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }

                        OperatorOptionalResponse operatorOptionalResponse = response.body();
                        if (operatorOptionalResponse != null && operatorOptionalResponse.getStatuscode() != null) {
                            // A status code other than 1 shows the server's message and leaves the
                            // extra fields hidden.
                            if (operatorOptionalResponse.getStatuscode() == 1) {
                                // When a parameter list exists the optional list is ignored, so
                                // hideShowOperatorParams alone decides the extra fields and the
                                // customer-number field.
                                if (operatorOptionalResponse.getData() != null && operatorOptionalResponse.getData().getOperatorParams() != null && operatorOptionalResponse.getData().getOperatorParams().size() > 0) {
                                    hideShowOperatorParams(operatorOptionalResponse.getData().getOperatorParams(), operatorOptionalResponse.getData().getOpOptionalDic());
                                } else if (operatorOptionalResponse.getData() != null && operatorOptionalResponse.getData().getOperatorOptionals() != null && operatorOptionalResponse.getData().getOperatorOptionals().size() > 0) {
                                    hideShowOperatorOptionals(operatorOptionalResponse.getData().getOperatorOptionals());
                                } else if (operatorListResponse != null && operatorListResponse.isTakeCustomerNo() && isTakeCustomerNum) {
                                    txtCustomerNo.setVisibility(View.VISIBLE);
                                } else {
                                    txtCustomerNo.setVisibility(View.GONE);
                                }
                            } else {
                                UtilMethods.INSTANCE.Error(getActivity(), "" + operatorOptionalResponse.getMsg());
                            }
                        } else {
                            UtilMethods.INSTANCE.Error(getActivity(), "Something went wrong, try after some time.");
                        }
                    } catch (Exception ex) {
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }
                        UtilMethods.INSTANCE.Error(getActivity(), ex.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<OperatorOptionalResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }
                    UtilMethods.INSTANCE.Error(getActivity(), UtilMethods.INSTANCE.getOnFailureMessage(getActivity(), t));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
        }
    }

    /**
     * Maps each entry to a slot by its optional type: types 1 to 4 show fields one to four with
     * the entry's name as hint and its remark as helper text. Other types are skipped. If two
     * entries share a type, the later one's text wins.
     */
    private void hideShowOperatorOptionals(List<OperatorOptional> operatorOptionals) {
        for (int i = 0; i < operatorOptionals.size(); i++) {
            if (operatorOptionals.get(i).getOptionalType() == 1) {
                txtOption1.setVisibility(View.VISIBLE);
                txtOption1.setHint("" + operatorOptionals.get(i).getDisplayName());
                txtOption1.setHelperText("" + operatorOptionals.get(i).getRemark());
            }
            if (operatorOptionals.get(i).getOptionalType() == 2) {
                txtOption2.setVisibility(View.VISIBLE);
                txtOption2.setHint("" + operatorOptionals.get(i).getDisplayName());
                txtOption2.setHelperText("" + operatorOptionals.get(i).getRemark());
            }
            if (operatorOptionals.get(i).getOptionalType() == 3) {
                txtOption3.setVisibility(View.VISIBLE);
                txtOption3.setHint("" + operatorOptionals.get(i).getDisplayName());
                txtOption3.setHelperText("" + operatorOptionals.get(i).getRemark());
            }
            if (operatorOptionals.get(i).getOptionalType() == 4) {
                txtOption4.setVisibility(View.VISIBLE);
                txtOption4.setHint("" + operatorOptionals.get(i).getDisplayName());
                txtOption4.setHelperText("" + operatorOptionals.get(i).getRemark());
            }
        }
    }

    /**
     * Maps parameters to option slots by position: the first goes to field one, the fourth to
     * field four, and any after the fourth are ignored. While looping it notes whether any
     * parameter is marked as the customer number, which forces the customer-number field on.
     */
    private void hideShowOperatorParams(List<OperatorParams> operatorParams, List<OpOptionalDic> opOptionalDic) {
        int i = 0;
        boolean isCusAvail = false;
        for (OperatorParams optionalParams : operatorParams) {
            if (!isCusAvail) {
                if (optionalParams.isCustomerNo())
                    isCusAvail = true;
            }
            if (i == 0) {
                // A dropdown parameter takes its choices from the dictionary entries whose
                // optional ID equals the parameter's id. With no dictionary, or no matching
                // entries, the slot falls back to a typed field.
                if (optionalParams.isDropDown() && opOptionalDic != null && opOptionalDic.size() > 0) {
                    dropDownOption1Array = new ArrayList<>();
                    for (OpOptionalDic item : opOptionalDic) {
                        if (item.getOptionalID() == optionalParams.getId()) {
                            dropDownOption1Array.add("" + item.getValue());
                        }
                    }
                    if (dropDownOption1Array != null && dropDownOption1Array.size() > 0) {
                        setOptionAdapter(dropDownOption1Array, etOption1, txtOption1, optionalParams);
                    } else {
                        setupOptionalView(optionalParams, etOption1, txtOption1);
                    }
                } else {
                    setupOptionalView(optionalParams, etOption1, txtOption1);
                }
            }
            if (i == 1) {
                if (optionalParams.isDropDown() && opOptionalDic != null && opOptionalDic.size() > 0) {
                    dropDownOption2Array = new ArrayList<>();
                    for (OpOptionalDic item : opOptionalDic) {
                        if (item.getOptionalID() == optionalParams.getId()) {
                            dropDownOption2Array.add("" + item.getValue());
                        }
                    }
                    if (dropDownOption2Array != null && dropDownOption2Array.size() > 0) {
                        setOptionAdapter(dropDownOption2Array, etOption2, txtOption2, optionalParams);
                    } else {
                        setupOptionalView(optionalParams, etOption2, txtOption2);
                    }
                } else {
                    setupOptionalView(optionalParams, etOption2, txtOption2);
                }
            }
            if (i == 2) {
                if (optionalParams.isDropDown() && opOptionalDic != null && opOptionalDic.size() > 0) {
                    dropDownOption3Array = new ArrayList<>();
                    for (OpOptionalDic item : opOptionalDic) {
                        if (item.getOptionalID() == optionalParams.getId()) {
                            dropDownOption3Array.add("" + item.getValue());
                        }
                    }
                    if (dropDownOption3Array != null && dropDownOption3Array.size() > 0) {
                        setOptionAdapter(dropDownOption3Array, etOption3, txtOption3, optionalParams);
                    } else {
                        setupOptionalView(optionalParams, etOption3, txtOption3);
                    }
                } else {
                    setupOptionalView(optionalParams, etOption3, txtOption3);
                }
            }
            if (i == 3) {
                if (optionalParams.isDropDown() && opOptionalDic != null && opOptionalDic.size() > 0) {
                    dropDownOption4Array = new ArrayList<>();
                    for (OpOptionalDic item : opOptionalDic) {
                        if (item.getOptionalID() == optionalParams.getId()) {
                            dropDownOption4Array.add("" + item.getValue());
                        }
                    }
                    if (dropDownOption4Array != null && dropDownOption4Array.size() > 0) {
                        setOptionAdapter(dropDownOption4Array, etOption4, txtOption4, optionalParams);
                    } else {
                        setupOptionalView(optionalParams, etOption4, txtOption4);
                    }
                } else {
                    setupOptionalView(optionalParams, etOption4, txtOption4);
                }
            }
            i++;
        }

        // When no parameter is the customer number, the field follows the same two-flag rule as
        // setIntentValues. When one is, the field is shown whatever the flags say.
        if (isCusAvail == false) {
            if (operatorListResponse != null && operatorListResponse.isTakeCustomerNo() && isTakeCustomerNum) {
                txtCustomerNo.setVisibility(View.VISIBLE);
            } else {
                txtCustomerNo.setVisibility(View.GONE);
            }
        } else {
            txtCustomerNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns a slot into a dropdown and preselects the first choice, so the field is never empty.
     * No tag is set here, so validateOptionalParam checks only that a dropdown slot is not empty;
     * it applies no length or pattern rules.
     */
    private void setOptionAdapter(ArrayList<String> dropDownOption, AutoCompleteTextView editText, TextInputLayout txtView, OperatorParams optionalParams) {
        txtView.setVisibility(View.VISIBLE);
        txtView.setEndIconMode(TextInputLayout.END_ICON_DROPDOWN_MENU);
        // getColor with a theme argument needs API 23 or later; on older devices the end icon
        // keeps its default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txtView.setEndIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary, null)));
        }
        // Passing false to setText fills the field without filtering, so the choice list does not
        // pop open when the form loads.
        editText.setText(dropDownOption.get(0), false);
        optionalParamsAdapter = new ArrayAdapter(getActivity(), R.layout.text_input_spinner_item, dropDownOption);
        editText.setAdapter(optionalParamsAdapter);
        txtView.setHint("Select " + optionalParams.getParamName());
        if (optionalParams.getRemark() != null && !optionalParams.getRemark().isEmpty()) {
            txtView.setHelperText("" + optionalParams.getRemark());
        }
    }

    /**
     * Sets up a typed option slot. The parameter object is stored as the layout's tag, and
     * validateOptionalParam later reads its length limits, data type and pattern from it.
     */
    private void setupOptionalView(OperatorParams optionalParams, AutoCompleteTextView editText, TextInputLayout txtView) {
        txtView.setVisibility(View.VISIBLE);
        txtView.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        txtView.setTag(optionalParams);
        // getDataType is dereferenced directly, so each parameter needs a data type; "NUMERIC" in
        // any case gives a number keyboard.
        if (optionalParams.getDataType().equalsIgnoreCase("NUMERIC")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // A maximum of 0 adds no length filter, so the limit is then checked only by
        // validateOptionalParam's other rules.
        if (optionalParams.getMaxLength() > 0) {
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(optionalParams.getMaxLength());
            editText.setFilters(fArray);
        }
        txtView.setHint("Enter " + optionalParams.getParamName());
        if (optionalParams.getCustomRemark() != null && !optionalParams.getCustomRemark().isEmpty()) {
            txtView.setHelperText("" + optionalParams.getCustomRemark());
        }
    }

    /**
     * Older plan lookup by operator id and the typed number. The reply can carry plans in three
     * shapes: records, an RP block or a PA block. The first shape present opens the plans screen
     * with its own extra key, and if none is present "Plan not found" is shown.
     */
    private void ViewPlan() {
        try {
            loader.show();
            ApiClientRetrofit.getInstance().getClient1()
                    .create(EndPointInterface.class)
                    .DTHSimplePlanInfo(new ROfferRequest("" + operatorSelectedId,
                            etNumber.getText().toString(), ApplicationConstant.INSTANCE.APP_ID,
                            UtilMethods.INSTANCE.getIMEI(getActivity()), "", "1.6", UtilMethods.INSTANCE.getSerialNo(getActivity())))
                    .enqueue(new Callback<DthPlanInfoResponse>() {
                        @Override
                        public void onResponse(Call<DthPlanInfoResponse> call, Response<DthPlanInfoResponse> response) {
                            try {
                                if (loader != null && loader.isShowing()) loader.dismiss();
                                if (response.body() != null && response.body().getStatuscode() != null) {
                                    // Every branch needs status code 1; with another code the
                                    // chain falls through to "Plan not found" instead of showing
                                    // the server message.
                                    if (response.body().getStatuscode() == 1 && response.body().getData() != null && response.body().getData().getRecords() != null) {
                                        Intent intent = new Intent(getActivity(), DthPlanInfoActivity.class);
                                        intent.putExtra("response", response.body().getData().getRecords());
                                        startActivityForResult(intent, INTENT_SELECT_PLANS);
                                    } else if (response.body().getStatuscode() == 1 && response.body().getDataRP() != null && response.body().getDataRP().getResponse() != null && response.body().getDataRP().getResponse().size() > 0) {
                                        Intent intent = new Intent(getActivity(), DthPlanInfoActivity.class);
                                        intent.putExtra("responseRP", response.body().getDataRP());
                                        startActivityForResult(intent, INTENT_SELECT_PLANS);
                                    } else if (response.body().getStatuscode() == 1 && response.body().getDataPA() != null && response.body().getDataPA().getRecords() != null) {
                                        Intent intent = new Intent(getActivity(), DthPlanInfoActivity.class);
                                        intent.putExtra("responsePA", response.body().getDataPA().getRecords());
                                        startActivityForResult(intent, INTENT_SELECT_PLANS);
                                    } else {
                                        UtilMethods.INSTANCE.Error(getActivity(), "Plan not found");
                                    }
                                } else {
                                    UtilMethods.INSTANCE.Error(getActivity(), "Something went wrong, try after some time.");
                                }
                            } catch (Exception e) {
                                if (loader != null && loader.isShowing()) loader.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<DthPlanInfoResponse> call, Throwable t) {
                            if (loader != null && loader.isShowing()) loader.dismiss();
                            UtilMethods.INSTANCE.Error(getActivity(), UtilMethods.INSTANCE.getOnFailureMessage(getActivity(), t));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the newer plans screen without a network call here; that screen receives the operator
     * id, the trimmed number and the plan-service flag, and returns the chosen amount under
     * INTENT_SELECT_PLANS.
     */
    private void ViewPlanRNDTH() {
        Intent intent = new Intent(getActivity(), DthPlanInfoNewActivity.class);
        intent.putExtra("OperatorSelectedId", "" + operatorSelectedId);
        intent.putExtra("Number", etNumber.getText().toString().trim());
        intent.putExtra("IsPlanServiceUpdated", isPlanUpdated);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, INTENT_SELECT_PLANS);
    }

    /**
     * Looks up DTH subscriber details for the typed number. It is used both by the DTH Info link
     * and by the auto-call in the text watcher. The first of three reply shapes that is present
     * opens the consumer info screen. That screen can send back an amount through
     * INTENT_SELECT_DTH_OFFER.
     */
    private void DTHinfo() {
        try {
            loader.show();

            EndPointInterface epi = ApiClientRetrofit.getInstance().getClient1().create(EndPointInterface.class);
            Call<DTHInfoResponse> call;
            // The login's plan-service flag picks the endpoint; both take the same request built
            // from operator id, trimmed number and device identifiers.
            if (mLoginDataResponse.isPlanServiceUpdated()) {
                call = epi.GetRNPDTHCustInfo(new ROfferRequest("" + operatorSelectedId, etNumber.getText().toString().trim(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.6", deviceSerialNum));
            } else {
                call = epi.DTHCustomerInfo(new ROfferRequest("" + operatorSelectedId, etNumber.getText().toString().trim(),
                        ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.6", deviceSerialNum));
            }
            call.enqueue(new Callback<DTHInfoResponse>() {
                @Override
                public void onResponse(Call<DTHInfoResponse> call, Response<DTHInfoResponse> response) {
                    try {
                        if (loader != null && loader.isShowing()) loader.dismiss();

                        if (response.body() != null && response.body().getStatuscode() != null) {
                            // This reply's status code is text, so it is compared as "1", unlike
                            // the numeric codes of the other replies.
                            if (response.body().getStatuscode().equalsIgnoreCase("1")) {

                                // Shapes are tried in order: records, then a PA block with status
                                // 0 and data, then an RN block with status code 1. The RN shape
                                // goes under "responseRN" and the others under "response".
                                if (response.body().getData() != null && response.body().getData().getRecords() != null && response.body().getData().getRecords().size() > 0) {
                                    startActivityForResult(new Intent(getActivity(), DthConsumerInfoScreen.class)
                                            .putExtra("response", response.body().getData())
                                            .putExtra("title", etNumber.getText().toString().trim())
                                            .putExtra("operatorSelected", operatorSelected)
                                            .putExtra("icon", ApplicationConstant.INSTANCE.baseIconUrl + operatorUrl), INTENT_SELECT_DTH_OFFER);
                                } else if (response.body().getDataPA() != null && response.body().getDataPA().getStatus() == 0 && response.body().getDataPA().getData() != null) {
                                    startActivityForResult(new Intent(getActivity(), DthConsumerInfoScreen.class)
                                            .putExtra("response", response.body().getDataPA())
                                            .putExtra("title", etNumber.getText().toString().trim())
                                            .putExtra("operatorSelected", operatorSelected)
                                            .putExtra("icon", ApplicationConstant.INSTANCE.baseIconUrl + operatorUrl), INTENT_SELECT_DTH_OFFER);
                                } else if (response.body().getDthciData() != null && response.body().getDthciData().getStatusCode() == 1) {
                                    startActivityForResult(new Intent(getActivity(), DthConsumerInfoScreen.class)
                                            .putExtra("responseRN", response.body().getDthciData())
                                            .putExtra("title", etNumber.getText().toString().trim())
                                            .putExtra("operatorSelected", operatorSelected)
                                            .putExtra("icon", ApplicationConstant.INSTANCE.baseIconUrl + operatorUrl), INTENT_SELECT_DTH_OFFER);
                                } else {
                                    UtilMethods.INSTANCE.Error(getActivity(), "DTH Info not found, Please try after some time.");
                                }
                            } else {
                                UtilMethods.INSTANCE.Error(getActivity(), "" + response.body().getMsg());
                            }
                        } else {
                            UtilMethods.INSTANCE.Error(getActivity(), "Something went wrong, try after some time.");
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing()) loader.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<DTHInfoResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing()) loader.dismiss();
                    UtilMethods.INSTANCE.Error(getActivity(), UtilMethods.INSTANCE.getOnFailureMessage(getActivity(), t));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the server to refresh the subscriber's DTH box, using the endpoint chosen by
     * isPlanUpdated. The reply is read from one of three shapes, and a success message shows the
     * server's description or reply text.
     */
    private void HeavyRefresh() {
        try {
            loader.show();

            EndPointInterface epi = ApiClientRetrofit.getInstance().getClient1().create(EndPointInterface.class);
            Call<DthPlanInfoResponse> call;

            if (isPlanUpdated) {
                call = epi.GetRNPDTHHeavyRefresh(new HeavyrefreshRequest("" + operatorSelectedId, etNumber.getText().toString(),
                        ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.6", deviceSerialNum));
            } else {
                call = epi.DTHHeavyRefresh(new HeavyrefreshRequest("" + operatorSelectedId, etNumber.getText().toString(),
                        ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.6", deviceSerialNum));
            }

            call.enqueue(new Callback<DthPlanInfoResponse>() {
                @Override
                public void onResponse(Call<DthPlanInfoResponse> call, Response<DthPlanInfoResponse> response) {
                    if (loader != null && loader.isShowing()) loader.dismiss();
                    // When the body is null, or the request fails, the loader closes and nothing
                    // else is shown.
                    if (response.body() != null) {
                        // With status 1, the RP block is checked first, then the plain data block,
                        // then the HR block. A description of null in the first two blocks ends
                        // quietly with no message.
                        if (response.body().getStatuscode() != null && response.body().getStatuscode() == 1) {
                            if (response.body().getDataRP() != null && response.body().getDataRP().getRecords() != null) {
                                if (response.body().getDataRP().getRecords().getDesc() != null) {
                                    UtilMethods.INSTANCE.Successful(activity, "" + response.body().getDataRP().getRecords().getDesc());
                                }
                            } else if (response.body().getData() != null && response.body().getData().getRecords() != null) {
                                if (response.body().getData().getRecords().getDesc() != null) {
                                    UtilMethods.INSTANCE.Successful(activity, "" + response.body().getData().getRecords().getDesc());
                                }
                            } else if (response.body().getDthhrData() != null) {
                                if (response.body().getDthhrData().getStatusCode() == 1) {
                                    if (response.body().getDthhrData().getResponse() != null) {
                                        UtilMethods.INSTANCE.Successful(activity, "" + response.body().getDthhrData().getResponse());
                                    } else {
                                        UtilMethods.INSTANCE.Successful(activity, "Dear Customer , HR request is captured , Please Ensure your STB is Switched on");
                                    }
                                } else {
                                    UtilMethods.INSTANCE.Error(activity, "No Record Found");
                                }
                            } else {
                                UtilMethods.INSTANCE.Error(getActivity(), "No Record Found");
                            }
                        } else {
                            UtilMethods.INSTANCE.Error(getActivity(), "No Record Found");
                        }
                    }

                }

                @Override
                public void onFailure(Call<DthPlanInfoResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing()) loader.dismiss();
                }
            });
        } catch (Exception ex) {
            if (loader != null && loader.isShowing()) loader.dismiss();
        }
    }


    /**
     * Checks the account number, the visible option fields and the customer number before a
     * recharge or heavy refresh. The checks run in a fixed order, and the first failure sets an
     * error on its field, moves focus there and returns false. Earlier error states are cleared
     * first so only the current failure shows.
     */
    private boolean validateNumber() {
        txtMobileNo.setErrorEnabled(false);
        txtOption1.setErrorEnabled(false);
        txtOption2.setErrorEnabled(false);
        txtOption3.setErrorEnabled(false);
        txtOption4.setErrorEnabled(false);
        txtCustomerNo.setErrorEnabled(false);
        if (etNumber.getText().toString().trim().isEmpty()) {
            msgDisplay = "Please enter valid " + accountName.trim();
            txtMobileNo.setError(msgDisplay);
            etNumber.requestFocus();
            return false;
        } else if (startWithArray != null && startWithArray.size() > 0 && !checkContains(startWithArray, etNumber.getText().toString().trim())) {
            msgDisplay = accountName.trim() + " must be start with " + startWith;
            txtMobileNo.setError(msgDisplay);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength != maxNumberLength
                && etNumber.getText().length() < minNumberLength) {
            msgDisplay = accountName.trim() + " must be length of " + minNumberLength + " to " + maxNumberLength
                    + ((!isAccountNumeric) ? " characters" : " digits");
            txtMobileNo.setError(msgDisplay);
            txtMobileNo.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength != maxNumberLength
                && etNumber.getText().length() > maxNumberLength) {
            msgDisplay = accountName.trim() + " must be length of " + minNumberLength + " to " + maxNumberLength
                    + ((!isAccountNumeric) ? " characters" : " digits");
            txtMobileNo.setError(msgDisplay);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength == maxNumberLength
                && etNumber.getText().length() != maxNumberLength) {
            msgDisplay = accountName.trim() + " must be length of " + minNumberLength + " to " + maxNumberLength
                    + ((!isAccountNumeric) ? " characters" : " digits");
            txtMobileNo.setError(msgDisplay);
            etNumber.requestFocus();
            return false;

        } else if (minNumberLength != 0 && maxNumberLength == 0
                && etNumber.getText().length() != minNumberLength) {
            msgDisplay = accountName.trim() + " must be length of " + minNumberLength + " to " + maxNumberLength
                    + ((!isAccountNumeric) ? " characters" : " digits");
            txtMobileNo.setError(msgDisplay);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength == 0 && maxNumberLength != 0
                && etNumber.getText().length() != maxNumberLength) {
            msgDisplay = accountName.trim() + " must be length of " + minNumberLength + " to " + maxNumberLength
                    + ((!isAccountNumeric) ? " characters" : " digits");
            txtMobileNo.setError(msgDisplay);
            etNumber.requestFocus();
            return false;

        } else if (regularExpress != null && !regularExpress.isEmpty() && !etNumber.getText().toString().matches(regularExpress)) {
            msgDisplay = "Please enter a valid " + accountName.trim();
            etNumber.setError(msgDisplay);
            etNumber.requestFocus();
            return false;
        } else if (txtOption1.getVisibility() == View.VISIBLE && !validateOptionalParam(txtOption1, etOption1)) {
            txtOption1.setError(msgDisplay);
            etOption1.requestFocus();
            return false;
        } else if (txtOption2.getVisibility() == View.VISIBLE && !validateOptionalParam(txtOption2, etOption2)) {
            txtOption2.setError(msgDisplay);
            etOption2.requestFocus();
            return false;
        } else if (txtOption3.getVisibility() == View.VISIBLE && !validateOptionalParam(txtOption3, etOption3)) {
            txtOption3.setError(msgDisplay);
            etOption3.requestFocus();
            return false;
        } else if (txtOption4.getVisibility() == View.VISIBLE && !validateOptionalParam(txtOption4, etOption4)) {
            txtOption4.setError(msgDisplay);
            etOption4.requestFocus();
            return false;
        } else if (txtCustomerNo.getVisibility() == View.VISIBLE && etcustomerNo.getText().toString().trim().isEmpty()) {
            txtCustomerNo.setError(getString(R.string.err_empty_field));
            etcustomerNo.requestFocus();
            return false;
        } else if (txtCustomerNo.getVisibility() == View.VISIBLE && etcustomerNo.getText().toString().length() != 10) {
            txtCustomerNo.setError(getString(R.string.valid_mobile));
            etcustomerNo.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Returns true when the number begins with any listed prefix. With ["6","9"], "98765" matches
     * on "9", and "58765" matches neither. An empty list gives false, which is why both callers
     * first check that the list has entries.
     */
    private boolean checkContains(ArrayList<String> startWithArray, String number) {
        boolean result = false;
        for (String numberSeries : startWithArray) {
            if (number.startsWith(numberSeries)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Same order of checks as validateNumber, used before a bill fetch. It differs in two ways:
     * the customer-number field's error state is not cleared first, and the customer-number errors
     * use written messages instead of string resources.
     */
    private boolean validateFetchBillNumber() {
        txtMobileNo.setErrorEnabled(false);
        txtOption1.setErrorEnabled(false);
        txtOption2.setErrorEnabled(false);
        txtOption3.setErrorEnabled(false);
        txtOption4.setErrorEnabled(false);
        if (etNumber.getText().toString().trim().isEmpty()) {
            msgDisplay = "Please enter valid " + accountName.trim();
            txtMobileNo.setError(msgDisplay);
            etNumber.requestFocus();
            return false;
        } else if (startWithArray != null && startWithArray.size() > 0 && !checkContains(startWithArray, etNumber.getText().toString().trim())) {
            msgDisplay = accountName.trim() + " must be start with " + startWith;
            txtMobileNo.setError(msgDisplay);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength != maxNumberLength
                && etNumber.getText().length() < minNumberLength) {
            msgDisplay = accountName.trim() + " must be length of " + minNumberLength + " to " + maxNumberLength
                    + ((!isAccountNumeric) ? " characters" : " digits");
            txtMobileNo.setError(msgDisplay);
            txtMobileNo.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength != maxNumberLength
                && etNumber.getText().length() > maxNumberLength) {
            msgDisplay = accountName.trim() + " must be length of " + minNumberLength + " to " + maxNumberLength
                    + ((!isAccountNumeric) ? " characters" : " digits");
            txtMobileNo.setError(msgDisplay);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength != 0 && maxNumberLength != 0 && minNumberLength == maxNumberLength
                && etNumber.getText().length() != maxNumberLength) {
            msgDisplay = accountName.trim() + " must be length of " + minNumberLength + " to " + maxNumberLength
                    + ((!isAccountNumeric) ? " characters" : " digits");
            txtMobileNo.setError(msgDisplay);
            etNumber.requestFocus();
            return false;

        } else if (minNumberLength != 0 && maxNumberLength == 0
                && etNumber.getText().length() != minNumberLength) {
            msgDisplay = accountName.trim() + " must be length of " + minNumberLength + " to " + maxNumberLength
                    + ((!isAccountNumeric) ? " characters" : " digits");
            txtMobileNo.setError(msgDisplay);
            etNumber.requestFocus();
            return false;
        } else if (minNumberLength == 0 && maxNumberLength != 0
                && etNumber.getText().length() != maxNumberLength) {
            msgDisplay = accountName.trim() + " must be length of " + minNumberLength + " to " + maxNumberLength
                    + ((!isAccountNumeric) ? " characters" : " digits");
            txtMobileNo.setError(msgDisplay);
            etNumber.requestFocus();
            return false;

        } else if (regularExpress != null && !regularExpress.isEmpty() && !etNumber.getText().toString().matches(regularExpress)) {
            msgDisplay = "Please enter a valid " + accountName.trim();
            etNumber.setError(msgDisplay);
            etNumber.requestFocus();
            return false;
        } else if (txtOption1.getVisibility() == View.VISIBLE && !validateOptionalParam(txtOption1, etOption1)) {
            txtOption1.setError(msgDisplay);
            etOption1.requestFocus();
            return false;
        } else if (txtOption2.getVisibility() == View.VISIBLE && !validateOptionalParam(txtOption2, etOption2)) {
            txtOption2.setError(msgDisplay);
            etOption2.requestFocus();
            return false;
        } else if (txtOption3.getVisibility() == View.VISIBLE && !validateOptionalParam(txtOption3, etOption3)) {
            txtOption3.setError(msgDisplay);
            etOption3.requestFocus();
            return false;
        } else if (txtOption4.getVisibility() == View.VISIBLE && !validateOptionalParam(txtOption4, etOption4)) {
            txtOption4.setError(msgDisplay);
            etOption4.requestFocus();
            return false;
        } else if (txtCustomerNo.getVisibility() == View.VISIBLE && etcustomerNo.getText().toString().trim().isEmpty()) {
            msgDisplay = "Customer Mobile Number field can't be empty";
            txtCustomerNo.setError(msgDisplay);
            etcustomerNo.requestFocus();
            return false;
        } else if (txtCustomerNo.getVisibility() == View.VISIBLE && etcustomerNo.getText().toString().length() != 10) {
            msgDisplay = "Enter a valid Customer Mobile Number.";
            txtCustomerNo.setError(msgDisplay);
            etcustomerNo.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Checks the amount against the fetched bill and the operator limits in a fixed order. The
     * first failure sets the error and focus. Exactness 2 needs at least the bill amount and
     * exactness 3 at most the bill amount, each also bounded by the operator limit on the other
     * side. Other exactness values skip to the plain min/max checks.
     */
    private boolean validateAmount() {
        double enterAmount = 0;
        if (!etAmount.getText().toString().trim().isEmpty()) {
            enterAmount = Double.parseDouble(etAmount.getText().toString().trim());
        }
        double max = Double.parseDouble(maxAmount);
        double min = Double.parseDouble(minAmount);
        if (etAmount.getText().toString().trim().isEmpty()) {
            msgDisplay = "Amount can't be empty";
            txtAmount.setError(msgDisplay);
            etAmount.requestFocus();
            return false;
        } else if (enterAmount == 0) {
            msgDisplay = "Amount can't be 0";
            txtAmount.setError(msgDisplay);
            etAmount.requestFocus();
            return false;
        } else if (exactness == 2 && billAmount != 0 && max != 0 && !(enterAmount >= billAmount && enterAmount <= max)) {
            msgDisplay = "Amount must be between " + Utility.INSTANCE.formatedAmountWithRupees("" + billAmount) + " to ₹ " + max;
            txtAmount.setError(msgDisplay);
            etAmount.requestFocus();
            return false;
        } else if (exactness == 2 && billAmount != 0 && max == 0 && !(enterAmount >= billAmount)) {
            msgDisplay = "Amount can't be less than " + Utility.INSTANCE.formatedAmountWithRupees("" + billAmount);
            txtAmount.setError(msgDisplay);
            etAmount.requestFocus();
            return false;
        } else if (exactness == 3 && billAmount != 0 && min != 0 && !(enterAmount >= min && enterAmount <= billAmount)) {
            msgDisplay = "Amount must be between ₹ " + min + " to " + Utility.INSTANCE.formatedAmountWithRupees("" + billAmount);
            txtAmount.setError(msgDisplay);
            etAmount.requestFocus();
            return false;
        } else if (exactness == 3 && billAmount != 0 && min == 0 && !(enterAmount <= billAmount)) {
            msgDisplay = "Amount can't be more than " + Utility.INSTANCE.formatedAmountWithRupees("" + billAmount);
            txtAmount.setError(msgDisplay);
            etAmount.requestFocus();
            return false;
        } else if (min != 0 && enterAmount < min) {
            msgDisplay = "Amount can't be less than ₹ " + min;
            txtAmount.setError(msgDisplay);
            etAmount.requestFocus();
            return false;
        } else if (max != 0 && enterAmount > max) {
            msgDisplay = "Amount can't be more than ₹ " + max;
            txtAmount.setError(msgDisplay);
            etAmount.requestFocus();
            return false;
        } else if (min != 0 && max != 0 && !(enterAmount >= min && enterAmount <= max)) {
            msgDisplay = "Amount must be between ₹ " + min + " to ₹ " + max;
            txtAmount.setError(msgDisplay);
            etAmount.requestFocus();
            return false;
        }
        // The error state is cleared only when every check passes, so a failed message stays until
        // a valid amount is submitted.
        txtAmount.setErrorEnabled(false);
        return true;
    }

    /**
     * Returns false and sets msgDisplay when a visible option slot holds bad input. Every slot
     * must be non-empty. Slots built by setupOptionalView carry their parameter as a tag and are
     * also checked for length and pattern. Dropdown slots have no tag from setOptionAdapter and
     * pass once filled.
     */
    private boolean validateOptionalParam(TextInputLayout textInputLayout, AutoCompleteTextView editText) {
        boolean flag = true;
        if (editText.getText().toString().trim().isEmpty()) {
            msgDisplay = textInputLayout.getHint() + ", field can't be empty";
            flag = false;
        } else if (textInputLayout.getTag() != null) {
            OperatorParams optionalParams = (OperatorParams) textInputLayout.getTag();
            if (optionalParams != null) {
                String message = "";
                if (optionalParams.getDataType().equalsIgnoreCase("NUMERIC")) {
                    message = " digits ";
                } else {
                    message = " characters ";
                }

                // Same length cases as validateNumber, with the message naming the parameter. For
                // example, with min 4 and max 6 and a NUMERIC type, "12" gives "please enter a
                // valid 4 to 6 digits" plus the parameter name.
                if (optionalParams.getMinLength() != 0 && optionalParams.getMaxLength() != 0 && optionalParams.getMinLength() != optionalParams.getMaxLength()
                        && editText.getText().length() < optionalParams.getMinLength()) {
                    flag = false;
                    msgDisplay = "Invalid length of " + optionalParams.getParamName().trim() + ", please enter a valid " + optionalParams.getMinLength()
                            + " to " + optionalParams.getMaxLength() + message + optionalParams.getParamName().trim();
                } else if (optionalParams.getMinLength() != 0 && optionalParams.getMaxLength() != 0 && optionalParams.getMinLength() != optionalParams.getMaxLength()
                        && editText.getText().length() > optionalParams.getMaxLength()) {
                    flag = false;
                    msgDisplay = "Invalid length of " + optionalParams.getParamName().trim() + ", please enter a valid " + optionalParams.getMinLength()
                            + " to " + optionalParams.getMaxLength() + message + optionalParams.getParamName().trim();
                } else if (optionalParams.getMinLength() != 0 && optionalParams.getMaxLength() != 0 && optionalParams.getMinLength() == optionalParams.getMaxLength()
                        && editText.getText().length() != optionalParams.getMaxLength()) {
                    flag = false;
                    msgDisplay = "Invalid length of " + optionalParams.getParamName().trim() + ", please enter a valid " + optionalParams.getMaxLength()
                            + message + optionalParams.getParamName().trim();
                } else if (optionalParams.getMinLength() != 0 && optionalParams.getMaxLength() == 0
                        && editText.getText().length() != optionalParams.getMinLength()) {
                    flag = false;
                    msgDisplay = "Invalid length of " + optionalParams.getParamName().trim() + ", please enter a valid " + optionalParams.getMinLength()
                            + message + optionalParams.getParamName().trim();
                } else if (optionalParams.getMinLength() == 0 && optionalParams.getMaxLength() != 0
                        && editText.getText().length() != optionalParams.getMaxLength()) {
                    flag = false;
                    msgDisplay = "Invalid length of " + optionalParams.getParamName().trim() + ", please enter a valid " + optionalParams.getMaxLength()
                            + message + optionalParams.getParamName().trim();
                } else if (optionalParams.getRegEx() != null && !optionalParams.getRegEx().isEmpty() && !editText.getText().toString().matches(optionalParams.getRegEx())) {
                    flag = false;
                    msgDisplay = "Please enter a valid " + optionalParams.getParamName().trim();
                }
            }
        }
        return flag;
    }


    /**
     * Sends each tap to its action. Most actions check input first: heavy refresh and payment run
     * full validation, while the DTH Info link only needs a non-empty number.
     */
    @Override
    public void onClick(View view) {
        // Only emptiness is checked here, so DTHinfo can be sent a number of any length. The hint
        // uses accountName when it is longer than one character.
        if (view == tvBestOffer) {
            etNumber.setError(null);
            if (etNumber.getText().length() == 0) {
                if (accountName != null && accountName.length() > 1) {
                    etNumber.setError("Please enter your " + accountName.trim());
                } else {
                    etNumber.setError("Please enter your number");
                }
                etNumber.requestFocus();
                return;
            }
            DTHinfo();
        } else if (view == tvBrowsePlan) {
            if (isPlanUpdated == false) {
                ViewPlan();
            } else {
                ViewPlanRNDTH();
            }
        } else if (view == tvHeavyRefresh) {
            if (!validateNumber()) {
                return;
            }
            if (operatorSelectedId == 0) {
                Toast.makeText(getActivity(), "Select Operator", Toast.LENGTH_LONG).show();
                return;
            }
            HeavyRefresh();
        } else if (view == tvCashBackOffers) {
            if (operatorSelectedId != 0) {
                if (incentiveList != null && incentiveList.size() > 0 && incentiveOperatorSelectedId == operatorSelectedId) {
                    showPopupIncentive();
                } else {
                    HitIncentiveApi();
                }
            } else {
                UtilMethods.INSTANCE.Error(activity, "Please Select Operator.");
            }
        } else if (view == tvPlanPdf) {
            if (operatorSelectedId == 0 || tvOperator.getText().toString().isEmpty()) {
                tvOperator.requestFocus();
                msgDisplay = "Please select operator first.";
                tvOperator.setError(msgDisplay);
            } else if (operatorDocName == null || operatorDocName.isEmpty()) {
                msgDisplay = "Document not available, please try after some time.";
                Toast.makeText(activity, msgDisplay, Toast.LENGTH_LONG).show();
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(ApplicationConstant.INSTANCE.baseUrl + "Image/planDoc/" + operatorDocName));
                    startActivity(intent);
                } catch (Exception ex) {
                    Toast.makeText(activity, "No app found to open the plan document.", Toast.LENGTH_LONG).show();
                }
            }
        } else if (view == btRecharge) {
            if (!isOnboardingSuccess && mOnboardingResponse != null) {
                mCustomPassDialog = new CustomAlertDialog(activity,true);
                UtilMethods.INSTANCE.showCallOnBoardingMsgs(activity, mOnboardingResponse, mCustomPassDialog,mLoginDataResponse);

                return;
            } else if (!isOnboardingSuccess && mOnboardingResponse == null) {
                loader.show();
                checkOnBoarding();
                return;
            }
            // In fetch mode the tap validates and fetches the bill. Otherwise it validates number
            // and amount and moves to payment, so a billing operator needs two taps: fetch, then
            // pay.
            if (isFetchBill) {
                if (!validateFetchBillNumber()) {
                    return;
                }

                // A GetLocation is created if none exists, and its latitude and longitude are sent
                // with the fetch as "lat,lng".
                if (mGetLocation != null) {
                    fetchBillApi(mGetLocation.getLatitude(), mGetLocation.getLongitude());
                } else {
                    mGetLocation = new GetLocation(activity);
                    fetchBillApi(mGetLocation.getLatitude(), mGetLocation.getLongitude());
                }

            } else {
                if (!validateNumber()) {
                    return;
                }
                if (!validateAmount()) {
                    return;
                }
                RechargeDialog();
            }
        }
    }

    /**
     * Fetches the bill for the typed number and options. The loader cannot be dismissed while the
     * request runs. On success it fills the bill card and stores exactness, reference id, fetch id
     * and billAmount for payment. On error it shows the message or hides the card, and it leaves
     * the button in fetch mode.
     */
    private void fetchBillApi(double lat, double lng) {
        loader.show();
        loader.setCancelable(false);
        loader.setCanceledOnTouchOutside(false);
        String op1 = "";
        String op2 = "";
        String op3 = "";
        String op4 = "";
        // Only visible option slots send their text; hidden slots send empty strings, so leftover
        // text in a hidden field is never sent.
        if (txtOption1.getVisibility() == View.VISIBLE) {
            op1 = etOption1.getText().toString();
        }
        if (txtOption2.getVisibility() == View.VISIBLE) {
            op2 = etOption2.getText().toString();
        }
        if (txtOption3.getVisibility() == View.VISIBLE) {
            op3 = etOption3.getText().toString();
        }
        if (txtOption4.getVisibility() == View.VISIBLE) {
            op4 = etOption4.getText().toString();
        }


        UtilMethods.INSTANCE.FetchBillApi(activity, etcustomerNo.getText().toString().trim(), "" + operatorSelectedId,
                etNumber.getText().toString().trim(), op1, op2, op3, op4, lat + "," + lng, "10",
                loader, new UtilMethods.ApiCallBackTwoMethod() {
                    @Override
                    public void onSucess(Object response) {
                        // Success switches the button to payment mode for now; the IsEnablePayment
                        // check further down can put it back into fetch mode.
                        FetchBillResponse fetchBillResponse = (FetchBillResponse) response;
                        billDetailView.setVisibility(View.VISIBLE);
                        billDetailContent.setVisibility(View.VISIBLE);
                        billDetailTitle.setVisibility(View.VISIBLE);
                        errorMsgBilldetail.setVisibility(View.GONE);
                        amountCardView.setVisibility(View.GONE);
                        isFetchBill = false;
                        // These values stay until a successful payment resets them.
                        // rechargeBillPay sends the reference and fetch ids, and validateAmount
                        // uses exactness with billAmount.
                        exactness = fetchBillResponse.getbBPSResponse().getExactness();
                        fetchBillRefId = fetchBillResponse.getbBPSResponse().getRefID();
                        fetchBillId = fetchBillResponse.getbBPSResponse().getFetchBillID();
                        etAmount.setText(fetchBillResponse.getbBPSResponse().getAmount());
                        // billAmount is the value validateAmount compares against. When the server
                        // amount is missing or not numeric, it is 0, which turns the exactness
                        // rules off.
                        try {
                            billAmount = Double.parseDouble(fetchBillResponse.getbBPSResponse().getAmount());
                        } catch (NumberFormatException | NullPointerException ex) {
                            billAmount = 0;
                        }
                        if (fetchBillResponse.getbBPSResponse().getCustomerName() != null && !fetchBillResponse.getbBPSResponse().getCustomerName().isEmpty()) {
                            consumerName.setText("" + fetchBillResponse.getbBPSResponse().getCustomerName());
                            consumerNameView.setVisibility(View.VISIBLE);
                        } else {
                            consumerNameView.setVisibility(View.GONE);
                        }

                        if (fetchBillResponse.getbBPSResponse().getBillNumber() != null && !fetchBillResponse.getbBPSResponse().getBillNumber().isEmpty()) {
                            consumerNum.setText("" + fetchBillResponse.getbBPSResponse().getBillNumber());
                            consumerNumView.setVisibility(View.VISIBLE);
                        } else {
                            consumerNumView.setVisibility(View.GONE);
                        }

                        // When the server amount is present it fills both the payable row,
                        // prefixed with the rupee sign, and the amount field, so a hidden amount
                        // card still submits the bill amount.
                        if (fetchBillResponse.getbBPSResponse().getAmount() != null && !fetchBillResponse.getbBPSResponse().getAmount().isEmpty()) {
                            paybleAmtTv.setText(getString(R.string.rupiya) + " " + fetchBillResponse.getbBPSResponse().getAmount());
                            etAmount.setText("" + fetchBillResponse.getbBPSResponse().getAmount());
                            paybleAmtView.setVisibility(View.VISIBLE);
                        } else {
                            paybleAmtView.setVisibility(View.GONE);
                        }

                        if (fetchBillResponse.getbBPSResponse().getBillDate() != null && !fetchBillResponse.getbBPSResponse().getBillDate().isEmpty()) {
                            bilDateTv.setText("" + fetchBillResponse.getbBPSResponse().getBillDate());
                            bilDateView.setVisibility(View.VISIBLE);
                        } else {
                            bilDateView.setVisibility(View.GONE);
                        }

                        if (fetchBillResponse.getbBPSResponse().getDueDate() != null && !fetchBillResponse.getbBPSResponse().getDueDate().isEmpty()) {
                            dueDateTv.setText("" + fetchBillResponse.getbBPSResponse().getDueDate());
                            dueDateView.setVisibility(View.VISIBLE);
                        } else {
                            dueDateView.setVisibility(View.GONE);
                        }

                        if (fetchBillResponse.getbBPSResponse().getBillPeriod() != null && !fetchBillResponse.getbBPSResponse().getBillPeriod().isEmpty()) {
                            billPeriodTv.setText("" + fetchBillResponse.getbBPSResponse().getBillPeriod());
                            billPeriodView.setVisibility(View.VISIBLE);
                        } else {
                            billPeriodView.setVisibility(View.GONE);
                        }

                        // The amount can be edited only when the server allows it and exactness is
                        // not 1. Otherwise the card stays hidden and the fetched amount is paid as
                        // is.
                        if (fetchBillResponse.getbBPSResponse().getIsEditable() && exactness != 1) {
                            amountCardView.setVisibility(View.VISIBLE);
                        } else {
                            amountCardView.setVisibility(View.GONE);
                        }

                        // If the server does not enable payment, the button stays in fetch mode
                        // and another tap fetches again instead of paying.
                        if (fetchBillResponse.getbBPSResponse().getIsEnablePayment()) {
                            isFetchBill = false;
                            btRecharge.setText("Bill Payment");
                        } else {
                            isFetchBill = true;
                            btRecharge.setText("Fetch Bill");
                        }

                        // The options adapter is attached; the list stays hidden until the payable
                        // row is tapped.
                        if (fetchBillResponse.getbBPSResponse().getBillAmountOptions() != null && fetchBillResponse.getbBPSResponse().getBillAmountOptions().size() > 0) {
                            amountDetailArrowIv.setVisibility(View.VISIBLE);
                            paybleAmtView.setBackgroundColor(0);
                            billDetailRecyclerView.setVisibility(View.GONE);
                            billDetailRecyclerView.setAdapter(new BillFetchInfoAdapter(fetchBillResponse.getbBPSResponse().getBillAmountOptions(), activity, false));
                        } else {
                            paybleAmtView.setBackgroundColor(0);
                            billDetailRecyclerView.setVisibility(View.GONE);
                            amountDetailArrowIv.setVisibility(View.GONE);
                        }

                        // The extra bill information opens in its own screen with the number and
                        // operator name; the listener is replaced on each successful fetch so it
                        // always holds the latest bill.
                        if (fetchBillResponse.getbBPSResponse().getBillAdditionalInfo() != null && fetchBillResponse.getbBPSResponse().getBillAdditionalInfo().size() > 0) {
                            additionalInfoBtn.setVisibility(View.VISIBLE);
                            additionalInfoBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(activity, BillFetchInfoScreen.class)
                                            .putExtra("AdditionalInfo", fetchBillResponse.getbBPSResponse().getBillAdditionalInfo())
                                            .putExtra("number", etNumber.getText().toString())
                                            .putExtra("operator", operatorSelected));
                                }
                            });
                        } else {
                            additionalInfoBtn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Object msg) {
                        // Any error leaves isFetchBill true, so the next tap of the button fetches
                        // the bill again.
                        isFetchBill = true;
                        if (msg instanceof String) {
                            billDetailView.setVisibility(View.VISIBLE);
                            billDetailContent.setVisibility(View.GONE);
                            billDetailTitle.setVisibility(View.VISIBLE);
                            additionalInfoBtn.setVisibility(View.GONE);
                            errorMsgBilldetail.setVisibility(View.VISIBLE);
                            errorMsgBilldetail.setText((String) msg);
                            amountCardView.setVisibility(View.GONE);
                        }
                        // A bill reply marked "show message only" shows its error text in the bill
                        // card; any other bill reply hides the whole card and amount area without
                        // a message.
                        if (msg instanceof FetchBillResponse) {
                            FetchBillResponse fetchBillResponse = (FetchBillResponse) msg;
                            if (fetchBillResponse != null && fetchBillResponse.getbBPSResponse() != null) {
                                if (fetchBillResponse.getbBPSResponse().getIsShowMsgOnly()) {
                                    billDetailView.setVisibility(View.VISIBLE);
                                    billDetailContent.setVisibility(View.GONE);
                                    billDetailTitle.setVisibility(View.VISIBLE);
                                    errorMsgBilldetail.setVisibility(View.VISIBLE);
                                    additionalInfoBtn.setVisibility(View.GONE);
                                    errorMsgBilldetail.setText(fetchBillResponse.getbBPSResponse().getErrorMsg());
                                    amountCardView.setVisibility(View.GONE);
                                } else {
                                    billDetailContent.setVisibility(View.GONE);
                                    billDetailView.setVisibility(View.GONE);
                                    billDetailTitle.setVisibility(View.GONE);
                                    errorMsgBilldetail.setVisibility(View.GONE);
                                    amountCardView.setVisibility(View.GONE);
                                    additionalInfoBtn.setVisibility(View.GONE);

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Payment is refused while a VPN is connected. Otherwise the current or a newly created
     * location is passed to rechargeBillPay.
     */
    private void RechargeDialog() {
        if (UtilMethods.INSTANCE.isVpnConnected(activity)) {
            UtilMethods.INSTANCE.ProcessingWithTitle(activity, "VPN Enable", "Please disable VPN before using activity service.");
            return;
        }
        if (mGetLocation != null) {
            rechargeBillPay(mGetLocation.getLatitude(), mGetLocation.getLongitude());

        } else {
            mGetLocation = new GetLocation(activity);
            rechargeBillPay(mGetLocation.getLatitude(), mGetLocation.getLongitude());
        }
    }

    /**
     * Shows the confirmation dialog with the icon, number, operator and amount; the real-API
     * switch and double-factor preference are passed too. The positive click supplies a password,
     * and the payment request sends it together with the options, customer number, location and
     * the stored bill reference and fetch id. Without a fetch those are null and 0.
     */
    private void rechargeBillPay(double lat, double lng) {
        UtilMethods.INSTANCE.rechargeConfirmDialog(activity, realApiSwitch.isChecked(),
                UtilMethods.INSTANCE.getDoubleFactorPref(activity),
                ApplicationConstant.INSTANCE.baseIconUrl + operatorUrl, etNumber.getText().toString(), operatorSelected,
                etAmount.getText().toString().trim(),
                new UtilMethods.DialogCallBack() {
                    @Override
                    public void onPositiveClick(String password, Dialog dialog) {
                        // The button is disabled for the duration of the request to block a second
                        // submission; both callbacks and the offline branch turn it back on.
                        btRecharge.setEnabled(false);
                        // Without a network the request is not made: the button is turned back on
                        // and a network error is shown.
                        if (UtilMethods.INSTANCE.isNetworkAvialable(activity)) {
                            loader.show();
                            loader.setCancelable(false);
                            loader.setCanceledOnTouchOutside(false);
                            String op1 = "";
                            String op2 = "";
                            String op3 = "";
                            String op4 = "";
                            if (txtOption1.getVisibility() == View.VISIBLE) {
                                op1 = etOption1.getText().toString();
                            }
                            if (txtOption2.getVisibility() == View.VISIBLE) {
                                op2 = etOption2.getText().toString();
                            }
                            if (txtOption3.getVisibility() == View.VISIBLE) {
                                op3 = etOption3.getText().toString();
                            }
                            if (txtOption4.getVisibility() == View.VISIBLE) {
                                op4 = etOption4.getText().toString();
                            }

                            UtilMethods.INSTANCE.Recharge(activity, realApiSwitch.isChecked(), operatorSelectedId, etNumber.getText().toString().trim(), etAmount.getText().toString().trim()
                                    , op1, op2, op3, op4, etcustomerNo.getText().toString().trim(),
                                    fetchBillRefId, lat + "," + lng, password, fetchBillId, loader,
                                    new UtilMethods.ApiCallBackTwoMethod() {
                                        @Override
                                        public void onSucess(Object response) {
                                            // On success every input is cleared, the bill card
                                            // hidden and the fetched bill forgotten, so the next
                                            // payment starts from a blank form.
                                            btRecharge.setEnabled(true);
                                            etNumber.setText("");
                                            etAmount.setText("");
                                            etOption1.setText("");
                                            etOption2.setText("");
                                            etOption3.setText("");
                                            etOption4.setText("");
                                            etcustomerNo.setText("");
                                            billDetailView.setVisibility(View.GONE);
                                            fetchBillRefId = null;
                                            fetchBillId = 0;
                                            billAmount = 0;
                                            exactness = 0;
                                            // Billing operators on a bill screen go back to fetch
                                            // mode, so the next payment must fetch a fresh bill
                                            // first.
                                            if (isBilling && !(fromId == 3 || from.equalsIgnoreCase("DTH") || from.equalsIgnoreCase("FRC DTH"))) {
                                                isFetchBill = true;
                                                btRecharge.setText("Fetch Bill");
                                                amountCardView.setVisibility(View.GONE);
                                            }
                                            // The recent list under the form shows the new payment.
                                            Fragment recent = getParentFragmentManager().findFragmentById(R.id.rechargeRecent);
                                            if (recent instanceof RecentRechargeFragment) ((RecentRechargeFragment) recent).HitApi();
                                        }

                                        @Override
                                        public void onError(Object msg) {
                                            btRecharge.setEnabled(true);
                                        }
                                    });
                        } else {
                            btRecharge.setEnabled(true);
                            UtilMethods.INSTANCE.NetworkError(activity, getResources().getString(R.string.err_msg_network_title), getResources().getString(R.string.err_msg_network));
                        }
                    }

                    // Cancelling does nothing; the button was not disabled yet, since that happens
                    // only in the positive click.
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onResetCallback(String pass, Dialog dialog) {
                    }
                });
    }

    /**
     * Checks whether the user is onboarded for BBPS operators and records the outcome in
     * isOnboardingSuccess and mOnboardingResponse for the payment button. Non-BBPS operators are
     * marked successful at once. For BBPS both values are reset before each attempt, so a stale
     * result is never used.
     */
    private void checkOnBoarding() {
        if (isBBPS) {
            isOnboardingSuccess = false;
            mOnboardingResponse = null;
            if (UtilMethods.INSTANCE.isNetworkAvialable(activity)) {
                UtilMethods.INSTANCE.CallOnBoarding(activity,
                        true, "" + operatorSelectedId, 0, "", "0", "", 0,
                        false, null, null, null,
                        null, loader, new UtilMethods.ApiCallBackOnBoardingMethod() {
                            // Success is recorded only when the reply really is an
                            // OnboardingResponse; any other value leaves the flag false and the
                            // response null, so the next payment tap retries.
                            @Override
                            public void onSucess(Object response) {
                                if (response != null && response instanceof OnboardingResponse) {
                                    mOnboardingResponse = (OnboardingResponse) response;
                                    if (mOnboardingResponse != null) {
                                        isOnboardingSuccess = true;
                                    }
                                }
                            }

                            // A failing reply is kept so the payment button can show its messages
                            // instead of retrying onboarding.
                            @Override
                            public void onError(Object response) {
                                isOnboardingSuccess = false;
                                if (response != null && response instanceof OnboardingResponse) {
                                    mOnboardingResponse = (OnboardingResponse) response;
                                }
                            }

                            // This outcome leaves no stored response, so the next payment tap
                            // starts onboarding again.
                            @Override
                            public void onOnBoarding(Object object) {
                                isOnboardingSuccess = false;
                            }
                        });
            } else {
                isOnboardingSuccess = false;
                UtilMethods.INSTANCE.hideLoader(loader);
                UtilMethods.INSTANCE.NetworkError(activity);
            }
        } else {
            isOnboardingSuccess = true;
        }
    }

    /**
     * Shows the incentives in a two-column grid. Picking one closes the dialog, puts its
     * denomination in the amount field and shows the cashback. For example, commission 2 with a
     * percentage type reads "You are eligible for 2 % Cash Back".
     */
    private void showPopupIncentive() {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mInflater.inflate(R.layout.dialog_incentive, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        View closeBtn = popupView.findViewById(R.id.closeBtn);
        recyclerView.setAdapter(new IncentiveAdapter(incentiveList, activity, new IncentiveAdapter.Callbacks() {
            @Override
            public void handleUserData(IncentiveDetails incentiveDetails) {
                if (incentiveDialog != null && incentiveDialog.isShowing()) {
                    incentiveDialog.dismiss();
                }
                etAmount.setText("" + incentiveDetails.getDenomination());
                tvAmtDesc.setVisibility(View.VISIBLE);
                tvAmtDesc.setText("You are eligible for " + incentiveDetails.getComm()
                        + (incentiveDetails.isAmtType() ? " ₹ Cash Back" : " % Cash Back"));
            }
        }));
        // The dialog ignores back presses and outside taps. It closes through the close button or
        // by picking an incentive.
        incentiveDialog = new Dialog(activity);
        incentiveDialog.setCancelable(false);
        incentiveDialog.setContentView(popupView);
        incentiveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incentiveDialog.dismiss();
            }
        });

        incentiveDialog.show();

    }

    /**
     * Loads incentives for the current operator and records that operator id with the list, so
     * onClick can reuse the list until the operator changes. Offline it shows a network error.
     */
    private void HitIncentiveApi() {
        if (UtilMethods.INSTANCE.isNetworkAvialable(activity)) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            UtilMethods.INSTANCE.IncentiveDetail(activity, "" + operatorSelectedId,
                    loader, mLoginDataResponse, deviceId, deviceSerialNum, new UtilMethods.ApiCallBackMethod() {
                        @Override
                        public void onSucess(Object response) {
                            AppUserListResponse appUserListResponse = (AppUserListResponse) response;
                            incentiveOperatorSelectedId = operatorSelectedId;
                            incentiveList = appUserListResponse.getIncentiveDetails();
                            showPopupIncentive();

                        }
                    });
        } else {
            UtilMethods.INSTANCE.NetworkError(activity);
        }
    }


    /**
     * Puts the amount chosen on a plans or DTH info screen into the amount field. Plan screens
     * return the description under "desc", and the DTH info screen returns it under "Desc".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_SELECT_PLANS) {
            if (resultCode == Activity.RESULT_OK) {
                etAmount.setText("" + data.getStringExtra("Amount"));
                tvAmtDesc.setText("" + data.getStringExtra("desc"));
            }
        } else if (requestCode == INTENT_SELECT_DTH_OFFER) {
            if (resultCode == Activity.RESULT_OK) {
                etAmount.setText(data.getStringExtra("Amount"));
                tvAmtDesc.setText(data.getStringExtra("Desc"));
                tvAmtDesc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks UtilMethods for the location each time the fragment starts, as onCreateView also does.
     */
    @Override
    public void onStart() {
        super.onStart();
        UtilMethods.INSTANCE.getlocation(getActivity());
    }
}
