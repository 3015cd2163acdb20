/*
 * Shows the report filter dialog filled with the current filter values and returns every field
 * through one callback on Submit. Each field is shown or hidden by mode. A hidden field keeps its
 * filled-in value and is still read back, so hidden filters pass through unchanged. Date fields
 * open a picker on their own date, spinners select by label or else by index, and Submit dismisses
 * before calling back.
 */
package com.seldeto.rechMe.Util.CustomFilterDialogUtils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.seldeto.rechMe.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The reports' filter dialog. Mode "Recharge", "DMT" or "Dispute" shows the fields that its report
 * reads; the others keep the values they were opened with. Dates are "dd MMM yyyy"; in each spinner
 * the position is the id, and 0 means all.
 */
public class CustomFilterDialog {
    /**
     * Spinner positions are the ids handed to the callback, so the order of these arrays must not
     * change, with index 0 as the all choice.
     */
    public static final String[] STATUS = {"All Status", "Pending", "Success", "Failed", "Refund"};
    public static final String[] DISPUTE_STATUS = {"All Status", "Pending", "Accepted", "Rejected"};
    private static final String[] DATE_TYPES = {"Request Date", "Update Date"};
    private static final String[] CRITERIA = {"All Criteria", "Transaction ID", "Account No"};

    private final Activity activity;
    /**
     * Locale.US keeps month abbreviations the same on every device language, so text written by
     * format parses back.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);

    public CustomFilterDialog(Activity activity) {
        this.activity = activity;
    }

    public interface LedgerFilterCallBack {
        void onSubmitClick(String fromDate, String toDate, String mobileNo, String transactionId, String childMobileNo,
                           String accountNo, int topValue, int statusId, String status, int dateTypeId, String dateType,
                           int typeId, String type, int chooseCriteriaId, String chooseCriteria, String enterCriteria,
                           int walletTypeId, String walletType);
    }

    /** type and walletType are not shown by any mode: the callback gives 0 and "" for them. */
    public void openDisputeFilter(String mode, String fromDate, String toDate, String mobileNo, String transactionId,
                                  String childMobileNo, String accountNo, final int topValue, String status,
                                  String dateType, String type, int chooseCriteriaId, String chooseCriteria,
                                  String enterCriteria, String walletType, final LedgerFilterCallBack callBack) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_report_filter);
        // Any other mode, such as Recharge, gets both flags false. Recharge shows dates, child
        // mobile, account, top rows and status. DMT adds mobile, transaction id and criteria.
        // Dispute shows mobile, top rows, criteria with its value, date type and the dispute
        // statuses.
        boolean dmt = mode.equals("DMT"), dispute = mode.equals("Dispute");
        final TextView from = date(dialog, R.id.filterFromDate, fromDate);
        final TextView to = date(dialog, R.id.filterToDate, toDate);
        final EditText mobile = field(dialog, R.id.filterMobileNo, mobileNo, dmt || dispute);
        final EditText transaction = field(dialog, R.id.filterTransactionId, transactionId, dmt);
        final EditText child = field(dialog, R.id.filterChildMobile, childMobileNo, !dispute);
        final EditText account = field(dialog, R.id.filterAccountNo, accountNo, !dispute);
        final EditText top = field(dialog, R.id.filterTopRows, "" + topValue, true);
        final EditText criteriaValue = field(dialog, R.id.filterEnterCriteria, enterCriteria, dispute);
        // In Dispute mode the spinner holds DISPUTE_STATUS, so the same id means a different
        // status than in STATUS. A label from the other list matches nothing and falls back to
        // position 0.
        final Spinner statusSpinner = spinner(dialog, R.id.filterStatus, dispute ? DISPUTE_STATUS : STATUS, status, 0, true);
        final Spinner dateTypeSpinner = spinner(dialog, R.id.filterDateType, DATE_TYPES, dateType, 0, dispute);
        final Spinner criteriaSpinner = spinner(dialog, R.id.filterCriteria, CRITERIA, chooseCriteria, chooseCriteriaId,
                dmt || dispute);
        dialog.findViewById(R.id.filterSubmit).setOnClickListener(v -> {
            dialog.dismiss();
            String rows = top.getText().toString();
            callBack.onSubmitClick(from.getText().toString(), to.getText().toString(), mobile.getText().toString(),
                    transaction.getText().toString(), child.getText().toString(), account.getText().toString(),
                    rows.isEmpty() ? topValue : Integer.parseInt(rows),
                    statusSpinner.getSelectedItemPosition(), statusSpinner.getSelectedItem().toString(),
                    dateTypeSpinner.getSelectedItemPosition(), dateTypeSpinner.getSelectedItem().toString(), 0, "",
                    criteriaSpinner.getSelectedItemPosition(), criteriaSpinner.getSelectedItem().toString(),
                    criteriaValue.getText().toString(), 0, "");
        });
        dialog.show();
    }

    /** A date field: a tap opens a date picker on its date. */
    private TextView date(Dialog dialog, int id, String value) {
        final TextView view = dialog.findViewById(id);
        view.setText(value);
        view.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            try {
                // The picker starts on the field's own date, so reopening continues from the last
                // pick.
                calendar.setTime(dateFormat.parse(view.getText().toString()));
            } catch (ParseException e) {
                // an empty or odd date opens on today
            }
            new DatePickerDialog(activity, (picker, year, month, day) -> {
                // The picker's month is 0-based like Calendar's, so it is set directly. The time
                // of day is dropped by the format.
                calendar.set(year, month, day);
                view.setText(dateFormat.format(calendar.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        return view;
    }

    private EditText field(Dialog dialog, int id, String value, boolean shown) {
        EditText view = dialog.findViewById(id);
        view.setText(value);
        // GONE removes the field from the layout but keeps its text, which Submit still reads.
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        return view;
    }

    /** Selects the item named text, else the position id. */
    private Spinner spinner(Dialog dialog, int id, String[] items, String text, int position, boolean shown) {
        Spinner view = dialog.findViewById(id);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        view.setAdapter(adapter);
        // Matching by label first lets callers pass back the text they received last time. For
        // example, status "Failed" selects index 3 whatever position was given.
        int named = Arrays.asList(items).indexOf(text);
        // When the label is absent, position is used if it is inside the list, else 0. For
        // example, position 5 with three criteria selects 0.
        view.setSelection(named >= 0 ? named : position < items.length ? position : 0);
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        return view;
    }
}
