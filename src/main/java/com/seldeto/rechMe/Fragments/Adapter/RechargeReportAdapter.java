/*
 * Adapter that never copies the report rows. It holds the caller's list and derives the visible
 * rows from that list and the current query on every count and bind, so refilled rows appear after
 * a notify call without a new list being passed in. filter stores a normalized query and redraws
 * every row.
 */
package com.seldeto.rechMe.Fragments.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.Api.Object.RechargeStatus;
import com.seldeto.rechMe.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Recharge report rows. It shows the caller's list as the caller refills it; filter(text) keeps
 * the rows whose operator, number, transaction id or status contain the text ("" shows all).
 */
public class RechargeReportAdapter extends RecyclerView.Adapter<RechargeReportAdapter.MyViewHolder> {
    private final ArrayList<RechargeStatus> list;
    private final Activity activity;
    /**
     * Always stored trimmed and lower-cased; an empty query means no filtering.
     */
    private String query = "";

    public RechargeReportAdapter(ArrayList<RechargeStatus> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void filter(String text) {
        // filter("  Jio ") stores "jio", while filter("   ") stores "", which shows every row
        // again.
        query = text.trim().toLowerCase(Locale.US);
        notifyDataSetChanged();
    }

    private ArrayList<RechargeStatus> rows() {
        // The unfiltered case returns the caller's list itself, not a copy.
        if (query.isEmpty()) return list;
        ArrayList<RechargeStatus> rows = new ArrayList<>();
        for (RechargeStatus r : list) {
            // The fields are joined with spaces into one lower-cased string, so a query can span
            // two fields: "jio 98" matches operator "Jio" with account "9876543210".
            if ((r.getOperator() + " " + r.getAccount() + " " + r.getTransactionID() + " " + r.getStatusText())
                    .toLowerCase(Locale.US).contains(query)) rows.add(r);
        }
        return rows;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_report_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes the filtered rows, the same list getItemCount counted, so the query
        // and the list must not change between the two calls without a notify.
        RechargeStatus r = rows().get(position);
        holder.title.setText(r.getOperator() + "  " + r.getAccount());
        holder.amount.setText(activity.getString(R.string.rupiya) + " " + r.getAmount());
        holder.status.setText(r.getStatusText());
        holder.detail.setText(r.getTransactionID() + "  " + r.getEntryDate());
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, amount, status, detail;

        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.rptTitle);
            amount = view.findViewById(R.id.rptAmount);
            status = view.findViewById(R.id.rptStatus);
            detail = view.findViewById(R.id.rptDetail);
        }
    }
}
