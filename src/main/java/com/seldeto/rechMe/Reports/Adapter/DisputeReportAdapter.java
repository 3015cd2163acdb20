/*
 * Holds a reference to the screen's list and a lowercased query. Every count and bind recomputes
 * the visible rows from them through rows(), so no filtered copy is stored. A row shows name and
 * account, tid with date and remark, the rupee amount, and a status label from
 * CustomFilterDialog.DISPUTE_STATUS.
 */
package com.seldeto.rechMe.Reports.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.Api.Object.RefundLog;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.CustomFilterDialogUtils.CustomFilterDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The dispute or W2R requests of the screen's own list, which it refills in place. filter(text)
 * keeps the rows whose transaction id, number or operator contains the text, of the list as it is
 * at each refresh.
 */
public class DisputeReportAdapter extends RecyclerView.Adapter<DisputeReportAdapter.MyViewHolder> {
    private final List<RefundLog> requests;
    private final Activity activity;
    /**
     * Empty means no filter, and rows() then returns the backing list itself.
     */
    private String query = "";

    public DisputeReportAdapter(List<RefundLog> requests, Activity activity) {
        this.requests = requests;
        this.activity = activity;
    }

    public void filter(String text) {
        // Lowercased once here; rows() lowercases each row's text too, so matching ignores case.
        query = text.toLowerCase();
        // A full refresh is needed because row positions shift with any change of the filter.
        notifyDataSetChanged();
    }

    private List<RefundLog> rows() {
        if (query.isEmpty()) return requests;
        List<RefundLog> rows = new ArrayList<>();
        for (RefundLog item : requests) {
            // The fields are joined with spaces, so a query can span them, e.g. tid 123 and
            // account 456 give "123 456 …", which the query "3 4" matches.
            if ((item.getTid() + " " + item.getAccountNo() + " " + item.getName()).toLowerCase().contains(query)) {
                rows.add(item);
            }
        }
        return rows;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RefundLog item = rows().get(position);
        holder.title.setText(item.getName() + " · " + item.getAccountNo());
        holder.detail.setText(item.getTid() + " · " + item.getEntryDate() + "\n" + item.getRemark());
        holder.amount.setText(activity.getString(R.string.rupiya) + " " + item.getAmount());
        // A status past the end of the label table shows blank, e.g. status 7 against six labels.
        holder.status.setText(item.getStatus() < CustomFilterDialog.DISPUTE_STATUS.length
                ? CustomFilterDialog.DISPUTE_STATUS[item.getStatus()] : "");
    }

    @Override
    public int getItemCount() {
        // Recomputes the filter on each call, so the count always agrees with the rows
        // onBindViewHolder reads.
        return rows().size();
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
