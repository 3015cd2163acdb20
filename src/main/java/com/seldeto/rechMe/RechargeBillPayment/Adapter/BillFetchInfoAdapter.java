/*
 * Binds each BillAmountOption to a key/value row: the amount name on the left and the rupee text
 * with the amount value on the right.
 */
package com.seldeto.rechMe.RechargeBillPayment.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.Api.Response.FetchBillResponse.BillAmountOption;
import com.seldeto.rechMe.R;

import java.util.List;

/**
 * The other amounts a fetched bill accepts, by name. The caller's flag (always false) is unused.
 */
public class BillFetchInfoAdapter extends RecyclerView.Adapter<BillFetchInfoAdapter.MyViewHolder> {
    private final List<BillAmountOption> list;
    private final Activity activity;

    /**
     * Keeps the caller's list by reference, so later changes to that list appear after a notify
     * call.
     */
    public BillFetchInfoAdapter(List<BillAmountOption> list, Activity activity, boolean flag) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_key_value_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.key.setText(list.get(position).getAmountName());
        // Prefixes the value with the rupiya string resource and a space, e.g. value 499 shows as
        // that sign, a space, then 499.
        holder.value.setText(activity.getString(R.string.rupiya) + " " + list.get(position).getAmountValue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two TextViews once per row, so binding skips findViewById.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView key, value;

        MyViewHolder(View view) {
            super(view);
            key = view.findViewById(R.id.rowKey);
            value = view.findViewById(R.id.rowValue);
        }
    }
}
