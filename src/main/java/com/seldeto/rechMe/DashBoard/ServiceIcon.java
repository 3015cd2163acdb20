/*
 * Maps a numeric service or parent ID to a drawable and sets it on the given ImageView for
 * dashboard tiles. The singleton holds no state, so callers pass the ID and the view on every
 * call, and the methods only call setImageResource. serviceIcon tests the ID against fixed
 * constants, partly in independent if statements and partly in else-if chains. parentIcon covers
 * four parent IDs. An ID with no matching branch leaves the view showing whatever image it already
 * had.
 */
package com.seldeto.rechMe.DashBoard;

import android.widget.ImageView;

import com.seldeto.rechMe.R;

public enum ServiceIcon {

    /**
     * Single enum constant that gives one shared instance; it has no fields, so every call depends
     * only on its arguments.
     */
    INSTANCE;

    /**
     * Sets at most one drawable per call. IDs that match nothing, such as 0, 19, 21 or any
     * negative value, make no call on icon, so a null icon throws only when the ID matches a
     * branch.
     */
    public void serviceIcon(int serviceId, ImageView icon){

        // Each test from here through ID 50 is a separate if and is evaluated even after an
        // earlier one matched. Because the constants all differ, only one of them can fire.
        if (serviceId == 1) {
            icon.setImageResource(R.drawable.svg_prepaid_icon);
        }

        if (serviceId == 2) {
            icon.setImageResource(R.drawable.svg_postpaid_icon);
        }

        if (serviceId == 3) {
            icon.setImageResource(R.drawable.svg_dth_icon);
        }

        if (serviceId == 4) {
            icon.setImageResource(R.drawable.svg_landline_icon);
        }

        if (serviceId == 5) {
            icon.setImageResource(R.drawable.svg_electricity_icon);
        }

        if (serviceId == 6) {
            icon.setImageResource(R.drawable.svg_piped_gas_icon);
        }

        if (serviceId == 7) {
            // IDs 7 through 12, and 15 below, all get the same red_circle drawable instead of a
            // service-specific one.
            icon.setImageResource(R.drawable.red_circle);
        }
        if (serviceId == 8) {
            icon.setImageResource(R.drawable.red_circle);
        }
        if (serviceId == 9) {
            icon.setImageResource(R.drawable.red_circle);
        }
        if (serviceId == 10) {
            icon.setImageResource(R.drawable.red_circle);
        }
        if (serviceId == 11) {
            icon.setImageResource(R.drawable.red_circle);
        }
        if (serviceId == 12) {
            icon.setImageResource(R.drawable.red_circle);
        }

        if (serviceId == 13) {
            icon.setImageResource(R.drawable.svg_mpos_icon);
        }

        if (serviceId == 14) {
            icon.setImageResource(R.drawable.svg_dmt_icon);
        }
        if (serviceId == 15) {
            icon.setImageResource(R.drawable.red_circle);
        }
        if (serviceId == 16) {
            icon.setImageResource(R.drawable.svg_broadband_icon);
        }

        if (serviceId == 17) {
            icon.setImageResource(R.drawable.svg_water_icon);
        }
        if (serviceId == 18) {
            icon.setImageResource(R.drawable.svg_train_icon);
        }

        // IDs 19, 21 and 23 have no branch, so those services keep the view's previous image.
        if (serviceId == 20) {
            icon.setImageResource(R.drawable.ic_customer_service);
        }

        if (serviceId == 22) {
            icon.setImageResource(R.drawable.svg_aeps_icon);
        }

        if (serviceId == 24) {
            icon.setImageResource(R.drawable.svg_psa_icon);
        }

        if (serviceId == 25) {
            icon.setImageResource(R.drawable.svg_loan_repayment_icon);
        }

        if (serviceId == 26) {
            icon.setImageResource(R.drawable.svg_gas_icon);
        }

        if (serviceId == 27) {
            icon.setImageResource(R.drawable.svg_life_insurance_icon);
        }

        if (serviceId == 28) {
            icon.setImageResource(R.drawable.svg_bike_icon);
        }

        if (serviceId == 29) {
            icon.setImageResource(R.drawable.svg_car_icon);
        }

        if (serviceId == 35) {
            icon.setImageResource(R.drawable.svg_hd_box_icon);
        }

        if (serviceId == 36) {
            icon.setImageResource(R.drawable.svg_sd_box_icon);
        }

        if (serviceId == 37) {
            icon.setImageResource(R.drawable.svg_add_money_icon);
        }

        if (serviceId == 38) {
            icon.setImageResource(R.drawable.svg_fast_tag_icon);
        }

        if (serviceId == 39) {
            icon.setImageResource(R.drawable.svg_cable_tv_icon);
        }

        if (serviceId == 40) {
            icon.setImageResource(R.drawable.svg_flight_icon);
        }

        if (serviceId == 41) {
            icon.setImageResource(R.drawable.svg_hotel_icon);
        }


        if (serviceId == 44) {
            icon.setImageResource(R.drawable.svg_mini_atm_icon);
        }

        if (serviceId == 45) {
            icon.setImageResource(R.drawable.svg_shopping_icon);
        }

        if (serviceId == 46) {
            icon.setImageResource(R.drawable.svg_muncipal_tax_icon);
        }

        if (serviceId == 47) {
            icon.setImageResource(R.drawable.svg_education_fees_icon);
        }

        if (serviceId == 48) {
            icon.setImageResource(R.drawable.svg_hosing_icon);
        }

        if (serviceId == 49) {
            icon.setImageResource(R.drawable.svg_health_insurance_icon);
        }

        if (serviceId == 50) {
            icon.setImageResource(R.drawable.svg_scan_qr_icon);
        }


        // From 52 to 84 the tests form one else-if chain, so the remaining tests are skipped once
        // one matches. An ID that misses the whole chain, such as 53, falls through with no
        // change.
        if (serviceId == 52) {
            icon.setImageResource(R.drawable.svg_hospital_icon);
        }
        else
            if (serviceId == 54) {
                icon.setImageResource(R.drawable.svg_subscription);
            }
         else
            if (serviceId == 62) {
                icon.setImageResource(R.drawable.svg_upi_pay_icon);
            }

        else
        if (serviceId == 64) {
            icon.setImageResource(R.drawable.svg_club_association);
        }
        else
            if (serviceId == 69) {
                icon.setImageResource(R.drawable.svg_bar_association);
            }
        else
        if (serviceId == 74) {
            icon.setImageResource(R.drawable.svg_account_open);
        }
        else
        if (serviceId == 84) {
            icon.setImageResource(R.drawable.svg_play_voucher);
        }

        // IDs 100 to 104 go back to separate ifs. They match the fixed Fund Request quick link and
        // the first four report entries built in ServiceTypeData.
        if (serviceId == 100) {
            icon.setImageResource(R.drawable.svg_fund_request_icon);
        }

        if (serviceId == 101) {
            icon.setImageResource(R.drawable.svg_recharge_report_icon);
        }

        if (serviceId == 102) {
            icon.setImageResource(R.drawable.svg_ledger_report_icon);
        }

        if (serviceId == 103) {
            icon.setImageResource(R.drawable.svg_fund_order_report_icon);
        }

        if (serviceId == 104) {
            icon.setImageResource(R.drawable.svg_disput_report_icon);
        }

        // IDs 105 to 127 form one else-if chain, so only the first test that equals serviceId
        // runs. For example, 121 fails the tests for 105 through 116, sets the add-user drawable
        // and skips the rest.
        if (serviceId == 105) {
            icon.setImageResource(R.drawable.svg_dmt_report_icon);
        }else
        if (serviceId == 106) {
            icon.setImageResource(R.drawable.svg_upi_payment_report_icon);
        }else
        if (serviceId == 107) {
            icon.setImageResource(R.drawable.svg_aeps_report_icon);
        }else
        if (serviceId == 108) {
            icon.setImageResource(R.drawable.svg_dth_subs_report_icon);
        }else
        if (serviceId == 109) {
            icon.setImageResource(R.drawable.svg_move_to_bank_report_icon);
        }else
        if (serviceId == 110) {
            icon.setImageResource(R.drawable.svg_account_statement_report_icon);
        }else
        if (serviceId == 111) {
            icon.setImageResource(R.drawable.svg_commission_slab_icon);
        }else
        if (serviceId == 112) {
            icon.setImageResource(R.drawable.svg_fund_debit_credit_report_icon);
        }else
            if (serviceId == 113) {
                icon.setImageResource(R.drawable.svg_fund_order_pending_icon);
            }else
                if (serviceId == 114) {
                    icon.setImageResource(R.drawable.svg_user_day_book_icon);
                }else
                    if (serviceId == 115) {
                        icon.setImageResource(R.drawable.svg_dmt_daybook_report_icon);
                    }else
                        if (serviceId == 116) {
                            icon.setImageResource(R.drawable.svg_w2r_report_icon);
                        }else
        if (serviceId == 121) {
            icon.setImageResource(R.drawable.svg_add_user_icon);
        }else
        if (serviceId == 122) {
            icon.setImageResource(R.drawable.svg_add_fos_icon);
        }else
        if (serviceId == 123) {
            icon.setImageResource(R.drawable.svg_user_list_icon);
        }else
        if (serviceId == 110) {
            icon.setImageResource(R.drawable.svg_account_statement_icon);
        }else
        if (serviceId == 125) {
            icon.setImageResource(R.drawable.svg_voucher_entry_icon);
        }else
        if (serviceId == 126) {
            icon.setImageResource(R.drawable.svg_fos_outstanding_icon);
        }else
        if (serviceId == 127) {
            icon.setImageResource(R.drawable.svg_channel_outstanding_icon);
        }else
        if (serviceId == 126) {
            icon.setImageResource(R.drawable.svg_upgrade_package_icon);
        }




    }

    /**
     * Picks a group icon by parent ID with one else-if chain over 11, 19, 30 and 34; any other
     * parent ID leaves the view unchanged.
     */
    public void parentIcon(int parentId, ImageView icon){

        if (parentId == 11) {
            icon.setImageResource(R.drawable.svg_bill_payment_icon);
        }else
        if (parentId == 19) {
            icon.setImageResource(R.drawable.svg_insurance_icon);
        }else
        if (parentId == 30) {
            icon.setImageResource(R.drawable.svg_dth_subscription_icon);
        }else
        if (parentId == 34) {
            icon.setImageResource(R.drawable.svg_mini_bank_icon);
        }
    }
}
