/*
 * RecyclerView adapter over account-opening offers that renders name and content into reports_row.
 * A tap becomes an ACTION_VIEW intent for the offer's redirect URL, started from the host
 * activity. filter swaps in a whole new list rather than filtering in place, so the caller
 * computes the matching subset itself.
 */
package com.seldeto.rechMe.AccountOpening.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.AccountOpening.Api.AccountOpData;
import com.seldeto.rechMe.R;

import java.util.ArrayList;

/**
 * The account-opening offers; a tap opens the offer's link in the browser. filter(list) replaces
 * the rows shown.
 */
public class AccountOpenListAdapter extends RecyclerView.Adapter<AccountOpenListAdapter.MyViewHolder> {
    private ArrayList<AccountOpData> offers;
    private final Activity activity;

    public AccountOpenListAdapter(ArrayList<AccountOpData> offers, Activity activity) {
        this.offers = offers;
        this.activity = activity;
    }

    /**
     * notifyDataSetChanged redraws every row, and passing the original list back restores the full
     * view. The list must not be null, since getItemCount reads its size.
     */
    public void filter(ArrayList<AccountOpData> offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AccountOpData item = offers.get(position);
        holder.title.setText(item.getName());
        holder.detail.setText(item.getContent());
        // The URL is parsed as given. If no installed app handles the intent, startActivity throws
        // ActivityNotFoundException.
        holder.itemView.setOnClickListener(v ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getRedirectURL()))));
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, detail;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.rowTitle);
            detail = view.findViewById(R.id.rowDetail);
        }
    }
}
