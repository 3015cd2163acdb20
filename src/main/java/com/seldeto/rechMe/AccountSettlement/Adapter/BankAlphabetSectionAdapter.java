/*
 * Shows a mixed list of letter headers and bank rows, choosing each row's layout from the entry's
 * isSection flag. It keeps only a weak reference to the host context and forwards a tapped bank to
 * whichever of the two picker activities is hosting it. filter swaps in a new list and redraws
 * everything.
 */
package com.seldeto.rechMe.AccountSettlement.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.AccountSettlement.Activity.UserBankListActivity;
import com.seldeto.rechMe.Api.Object.BankListObject;
import com.seldeto.rechMe.AppUser.Activity.FosCollectionBankListActivity;
import com.seldeto.rechMe.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BankAlphabetSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int SECTION_VIEW = 0;
    public static final int CONTENT_VIEW = 1;
    /**
     * At first this is the same list object the caller passed, not a copy, until filter replaces
     * it.
     */
    ArrayList<BankListObject> mBankList;
    /**
     * Weak, so the adapter does not keep a finished activity alive; every use must allow for it
     * being cleared.
     */
    WeakReference<Context> mContextWeakReference;

    public BankAlphabetSectionAdapter(ArrayList<BankListObject> mBankList, Context mContext) {
        this.mBankList = mBankList;
        this.mContextWeakReference = new WeakReference<Context>(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        Context mContext = mContextWeakReference.get();
        // Any view type other than SECTION_VIEW falls through to a bank row.
        switch (viewType) {

            case SECTION_VIEW:
                vh = new BankAlphabetSectionAdapter.SectionHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_title, parent, false));
                break;

            default:
                vh = new BankAlphabetSectionAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name, parent, false), mContext);
                break;
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {

        if (mBankList.get(position).isSection) return SECTION_VIEW;
        else return CONTENT_VIEW;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Context mContext = mContextWeakReference.get();
        // If the context has been cleared, the holder is left unbound and keeps whatever it showed
        // before.
        if (mContext == null) return;
        if (getItemViewType(position) == SECTION_VIEW) {
            BankAlphabetSectionAdapter.SectionHeaderViewHolder viewHolder = (BankAlphabetSectionAdapter.SectionHeaderViewHolder) holder;
            final BankListObject bank = mBankList.get(position);
            viewHolder.headerTitleTextview.setText(bank.getBankName());
        } else {
            BankAlphabetSectionAdapter.ItemViewHolder viewHolder = (BankAlphabetSectionAdapter.ItemViewHolder) holder;
            final BankListObject bank = mBankList.get(position);
            // Concatenating with "" shows a null name as the text "null" instead of passing null
            // to setText.
            viewHolder.nameTextview.setText("" + bank.getBankName());

            // The listener is set again on each bind, so it always refers to the bank now bound at
            // this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each instanceof check is independent; in a context that is neither activity,
                    // a tap does nothing.
                    if (mContext instanceof UserBankListActivity) {
                        ((UserBankListActivity) mContext).itemClick(bank);
                    }
                    if (mContext instanceof FosCollectionBankListActivity) {
                        ((FosCollectionBankListActivity) mContext).ItemClick(bank);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mBankList.size();
    }


    public void filter(ArrayList<BankListObject> newList) {
        // Copies newList into a fresh list, so later changes to the passed list or to the
        // activity's full list do not change what is shown.
        mBankList = new ArrayList<>();
        mBankList.addAll(newList);
        // Full refresh: positions and view types are recomputed from the new list.
        notifyDataSetChanged();  // data set changed

    }

    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerTitleTextview;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            headerTitleTextview = itemView.findViewById(R.id.headerTitleTextview);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTextview;

        public ItemViewHolder(View view, Context context) {
            super(view);
            nameTextview = view.findViewById(R.id.nameTextview);

        }

    }
}
