/*
 * RecyclerView adapter for the DMT report, where each DmtReportObject becomes one reports_row. The
 * title holds beneficiary and account, and the detail holds bank, sender mobile, transaction id
 * and entry date. The row also shows the amount with the rupee sign and a status label. The
 * adapter holds the screen's list by reference, so the screen refills that list and notifies the
 * adapter rather than handing over a new one.
 */
package com.seldeto.rechMe.Activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.Api.Response.DmtReportObject;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.CustomFilterDialogUtils.CustomFilterDialog;

import java.util.ArrayList;

/**
 * The money transfers of DMRReport, from the screen's own list, which it refills in place.
 */
public class DMRReportAdapter extends RecyclerView.Adapter<DMRReportAdapter.MyViewHolder> {
    /**
     * This list is final and shared with the owning screen; replacing the list there would leave
     * this adapter showing the old one.
     */
    private final ArrayList<DmtReportObject> transactions;
    private final Activity activity;

    public DMRReportAdapter(ArrayList<DmtReportObject> transactions, Activity activity) {
        this.transactions = transactions;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DmtReportObject item = transactions.get(position);
        holder.title.setText(item.getName() + " · " + item.getAccountNo());
        holder.detail.setText(item.getBankName() + "\nSender " + item.getMobileNo() + "\n" + item.getTid() + " · "
                + item.getEntryDate());
        holder.amount.setText(activity.getString(R.string.rupiya) + " " + item.getAmount());
        // The status code indexes CustomFilterDialog.STATUS, and a code at or beyond its length
        // shows an empty label. For example, code 5 with a five-entry array gives a blank status.
        holder.status.setText(item.getStatus() < CustomFilterDialog.STATUS.length ? CustomFilterDialog.STATUS[item.getStatus()] : "");
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, detail, amount, status;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.rowTitle);
            detail = view.findViewById(R.id.rowDetail);
            amount = view.findViewById(R.id.rowAmount);
            status = view.findViewById(R.id.rowStatus);
        }
    }
}
