/*
 * RecyclerView adapter for DTH subscriber details, shown as DthCustomerInfoData rows of a key and
 * a value. Rows flagged isAmount get the rupee sign and a click listener that calls itemAmtClick
 * on the host. The host activity must therefore be a DthConsumerInfoScreen, or the cast fails on
 * tap.
 */
package com.seldeto.rechMe.Activities.DthCustomerInfo.UI;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.Activities.DthCustomerInfo.dto.DthCustomerInfoData;
import com.seldeto.rechMe.R;

import java.util.List;

/**
 * The DTH subscriber's key/value rows. A tap on the amount row returns its amount to the caller.
 */
public class DthInfoRNAdapter extends RecyclerView.Adapter<DthInfoRNAdapter.MyViewHolder> {
    private final Activity activity;
    private final List<DthCustomerInfoData> list;

    public DthInfoRNAdapter(Activity activity, List<DthCustomerInfoData> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_key_value_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DthCustomerInfoData item = list.get(position);
        holder.key.setText(item.getKey());
        // The rupee sign is only added for display; itemAmtClick receives the raw value without
        // it.
        holder.value.setText(item.isAmount() ? activity.getString(R.string.rupiya) + " " + item.getValue() : item.getValue());
        // Non-amount rows get a null listener, so a recycled holder that was once an amount row
        // loses its old click action.
        holder.itemView.setOnClickListener(item.isAmount() ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DthConsumerInfoScreen) activity).itemAmtClick(item.getValue(), item.getKey());
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView key, value;

        MyViewHolder(View view) {
            super(view);
            key = view.findViewById(R.id.rowKey);
            value = view.findViewById(R.id.rowValue);
        }
    }
}
