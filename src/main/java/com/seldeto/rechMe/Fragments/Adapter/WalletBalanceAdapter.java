/*
 * Adapter that binds one row per BalanceType from the caller's list, unfiltered and not copied.
 * Each row shows the wallet name and the balance, formatted by UtilMethods.formatedAmount and
 * preceded by the R.string.rupiya text.
 */
package com.seldeto.rechMe.Fragments.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.Api.Object.BalanceType;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.UtilMethods;

import java.util.ArrayList;

/**
 * The home balance strip: each wallet's name and balance.
 */
public class WalletBalanceAdapter extends RecyclerView.Adapter<WalletBalanceAdapter.Holder> {
    private final Context context;
    private final ArrayList<BalanceType> balances;

    public WalletBalanceAdapter(Context context, ArrayList<BalanceType> balances) {
        this.context = context;
        this.balances = balances;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, balance;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.walletName);
            balance = view.findViewById(R.id.walletBalance);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params resolve.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_wallet_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(balances.get(position).getName());
        // Concatenating with "" turns the balance into its default text form, whatever its numeric
        // type, before formatedAmount receives it.
        holder.balance.setText(context.getString(R.string.rupiya) + " " + UtilMethods.INSTANCE.formatedAmount("" + balances.get(position).getBalance()));
    }

    @Override
    public int getItemCount() {
        return balances.size();
    }
}
