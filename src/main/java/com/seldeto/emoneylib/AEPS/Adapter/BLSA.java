/*
 * Shows a list of banks, one row per BLO, with the bank name, a logo loaded by Glide from a URL
 * built from the bank's id, and a "recent" marker shown when that id is in recentBank. Taps are
 * passed to ItemClick only when the adapter's context is an AEPSBLS. filter swaps in a new list
 * and redraws every row.
 */
package com.seldeto.emoneylib.AEPS.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.seldeto.emoneylib.AEPS.AEPSBLS;
import com.seldeto.emoneylib.Object.BLO;
import com.seldeto.emoneylib.R;
import com.seldeto.emoneylib.Utils.Utility;

import java.util.ArrayList;

public class BLSA extends RecyclerView.Adapter<BLSA.MyViewHolder> {
    /**
     * Read by onBindViewHolder and getItemCount; filter replaces it with a new list.
     */
    private ArrayList<BLO> operatorList;
    /**
     * May be null, which is treated as no recent banks.
     */
    ArrayList<Integer> recentBank;
    private Context mContext;
    private final RequestOptions requestOptions;

    public BLSA(ArrayList<BLO> operatorList,ArrayList<Integer> recentBank, Context mContext) {
        this.operatorList = operatorList;
        this.recentBank = recentBank;
        this.mContext = mContext;
        // Built once and applied to every logo load, so all rows share the same placeholder, error
        // image and disk caching.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.a_l);
        requestOptions.error(R.drawable.a_l);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public BLSA.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.b_l_a, parent, false);
        return new BLSA.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BLSA.MyViewHolder holder, int position) {
        BLO operator = operatorList.get(position);
        holder.title.setText(operator.getBankName());
        // Visibility is set in both branches because a recycled holder keeps the marker state of
        // the row it showed before.
        if(recentBank != null && recentBank.contains(operator.getId())) {
            holder.recent.setVisibility(View.VISIBLE);
        } else {
            holder.recent.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the context is not an AEPSBLS, the tap does nothing.
                if (mContext instanceof AEPSBLS) {
                    ((AEPSBLS) mContext).ItemClick(operator);
                }
            }
        });
        // For a bank with id 12 the URL is basebankLogoUrl followed by "12.png"; a failed load
        // shows the a_l drawable.
        Glide.with(mContext).load(Utility.INSTANCE.basebankLogoUrl + operator.getId()+".png")
                .apply(requestOptions)
                .into(holder.banklogo);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,recent;
        public ImageView opImage,banklogo;
        View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = itemView.findViewById(R.id.title);
            banklogo = itemView.findViewById(R.id.banklogo);
            recent = itemView.findViewById(R.id.recent);
        }
    }

    @Override
    public int getItemCount() {
        return operatorList.size();
    }

    public void filter(ArrayList<BLO> models) {
        // A fresh list is filled rather than keeping models, so later changes to the caller's list
        // do not alter the rows shown.
        operatorList = new ArrayList<>();
        operatorList.addAll(models);
        notifyDataSetChanged();
    }
}
