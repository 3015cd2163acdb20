/*
 * Shows each IncentiveDetails as a key/value row and forwards the tapped row's item to the
 * Callbacks the screen supplies. The list, activity and callbacks are fixed at construction.
 */
package com.seldeto.rechMe.RechargeBillPayment.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.Api.Object.IncentiveDetails;
import com.seldeto.rechMe.R;

import java.util.ArrayList;

/**
 * The cashback slabs: denomination and cashback; a tap hands the slab to the callbacks.
 */
public class IncentiveAdapter extends RecyclerView.Adapter<IncentiveAdapter.MyViewHolder> {
    private final ArrayList<IncentiveDetails> list;
    private final Activity activity;
    private final Callbacks callbacks;

    /**
     * Implemented by the owning screen; it receives the item of the row that was tapped.
     */
    public interface Callbacks {
        void handleUserData(IncentiveDetails incentiveDetails);
    }

    public IncentiveAdapter(ArrayList<IncentiveDetails> list, Activity activity, Callbacks callbacks) {
        this.list = list;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_key_value_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Captured for the click listener. Each bind sets a fresh listener, so a recycled row
        // always reports the item it now shows.
        final IncentiveDetails item = list.get(position);
        holder.key.setText(activity.getString(R.string.rupiya) + " " + item.getDenomination());
        // isAmtType picks a flat amount or a percent, e.g. comm 2 shows "2 ₹ Cash Back" when true
        // and "2 % Cash Back" when false.
        holder.value.setText(item.getComm() + (item.isAmtType() ? " ₹" : " %") + " Cash Back");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.handleUserData(item);
            }
        });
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
