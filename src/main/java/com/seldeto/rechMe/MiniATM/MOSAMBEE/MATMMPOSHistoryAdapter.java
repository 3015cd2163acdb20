/*
 * A RecyclerView adapter that shows payment-terminal transaction history, where each row is a list
 * of strings read by column index. The rows shown are the caller's own list object, and filter
 * changes that list in place. The constructor keeps a separate snapshot of the rows, and filter
 * rebuilds the shown rows from it. Binding turns the type and status codes into labels and
 * colours. The share icon calls back into the host activity when it is one.
 */
package com.seldeto.rechMe.MiniATM.MOSAMBEE;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MATMMPOSHistoryAdapter extends RecyclerView.Adapter<MATMMPOSHistoryAdapter.MyViewHolder> {

    /**
     * The caller's list, not a copy: getItemCount and binding read it, and filter clears and
     * refills it, so the caller sees those changes too.
     */
    private List<List<String>> mList;
    /**
     * A snapshot taken at construction. Rows added to the caller's list later are missing from it,
     * so the next filter call drops them.
     */
    private List<List<String>> filterListItem;
    private Context mContext;
    /**
     * Holds the lowercased query from the last filter call. Only filter reads it.
     */
    String charText = "";

    public MATMMPOSHistoryAdapter(List<List<String>> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        this.filterListItem = new ArrayList<>();
        // addAll copies the row references into a new outer list. Edits inside a row are therefore
        // seen through both lists, while clearing mList leaves the snapshot intact.
        filterListItem.addAll(mList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent lets the XML layout params apply. attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_mini_atm_history, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each row must hold at least 13 strings, since index 12 is read. A short row or a null
        // code throws at that point. The views are cleared first, so those not yet set then stay
        // empty instead of keeping text left over from the row this holder showed before.
        for (AppCompatTextView textView : new AppCompatTextView[]{holder.txnStatusTv, holder.TxnAmtTv, holder.transactionIdTv, holder.transactionDateTv, holder.transactionTypeTv,
                holder.transactionTimeTv, holder.bankRrnTv, holder.cardHolderNameTv, holder.cardNoTv, holder.cardNameTv, holder.invoiceNoTv, holder.billNumberTv})
            textView.setText("");
        holder.txnStatusTv.setBackgroundTintList(null);
        try {
            // Column 0 is the transaction id. Concatenating with "" shows a null value as the text
            // "null".
            holder.transactionIdTv.setText("" + mList.get(position).get(0));
            // Column 2 is the amount, prefixed by a label and the rupee string resource.
            holder.TxnAmtTv.setText("Transaction Amount : " + mContext.getResources().getString(R.string.rupiya) + mList.get(position).get(2));
            holder.transactionDateTv.setText("" + mList.get(position).get(3));
            holder.transactionTimeTv.setText("" + mList.get(position).get(4));
            holder.bankRrnTv.setText("" + mList.get(position).get(5));
            holder.cardNoTv.setText("" + mList.get(position).get(7));
            holder.cardNameTv.setText("" + mList.get(position).get(8));
            // Column 9 is shown with every "/" removed. Like the other fields, it is prefixed with
            // "", so a card without a holder name does not throw.
            holder.cardHolderNameTv.setText(("" + mList.get(position).get(9)).replaceAll("/",""));
            holder.invoiceNoTv.setText("" + mList.get(position).get(11));
            holder.billNumberTv.setText("" + mList.get(position).get(12));

            // Column 1 is a type code. A code not listed leaves the type empty.
            if (mList.get(position).get(1).equalsIgnoreCase("1")) {
                holder.transactionTypeTv.setText("SALE");
            } else if (mList.get(position).get(1).equalsIgnoreCase("2")) {
                holder.transactionTypeTv.setText("VOID");
            } else if (mList.get(position).get(1).equalsIgnoreCase("3")) {
                holder.transactionTypeTv.setText("SETTLEMENT");
            } else if (mList.get(position).get(1).equalsIgnoreCase("7")) {
                holder.transactionTypeTv.setText("TIP");
            } else if (mList.get(position).get(1).equalsIgnoreCase("8")) {
                holder.transactionTypeTv.setText("PREAUTH");
            } else if (mList.get(position).get(1).equalsIgnoreCase("10")) {
                holder.transactionTypeTv.setText("CASH");
            } else if (mList.get(position).get(1).equalsIgnoreCase("11")) {
                holder.transactionTypeTv.setText("CHEQUE");
            } else if (mList.get(position).get(1).equalsIgnoreCase("13")) {
                holder.transactionTypeTv.setText("PWCB (Purchase Without Cash Back)");
            } else if (mList.get(position).get(1).equalsIgnoreCase("14")) {
                holder.transactionTypeTv.setText("CBWP(Cash Back Without Purchase)");
            }

            // Column 6 is a status code. Both 5 and 8 show "Reversed". A code not listed leaves the
            // status empty and untinted.
            if (mList.get(position).get(6).equalsIgnoreCase("1")) {
                holder.txnStatusTv.setText("In Process");
                holder.txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.yellow)));
            } else if (mList.get(position).get(6).equalsIgnoreCase("2")) {
                holder.txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.green)));
                holder.txnStatusTv.setText("Approved");
            } else if (mList.get(position).get(6).equalsIgnoreCase("3")) {
                holder.txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.red)));
                holder.txnStatusTv.setText("Declined");
            } else if (mList.get(position).get(6).equalsIgnoreCase("4")) {
                holder.txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorPrimary)));
                holder.txnStatusTv.setText("Settled");
            } else if (mList.get(position).get(6).equalsIgnoreCase("5")) {
                holder.txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorPrimaryDark)));
                holder.txnStatusTv.setText("Reversed");
            } else if (mList.get(position).get(6).equalsIgnoreCase("6")) {
                holder.txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.red)));
                holder.txnStatusTv.setText("Settlement Failed");
            } else if (mList.get(position).get(6).equalsIgnoreCase("7")) {
                holder.txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.grey)));
                holder.txnStatusTv.setText("Signature Pending/transaction successful");
            } else if (mList.get(position).get(6).equalsIgnoreCase("8")) {
                holder.txnStatusTv.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorPrimaryDark)));
                holder.txnStatusTv.setText("Reversed");
            }

        } catch (Exception e) {
            // A failed row, such as one shorter than 13 columns, is only logged. Binding then
            // continues, so the share listener below is still set.
            Log.v("History Error :", e.getMessage());
        }
        // The listener is replaced on every bind. shareIt takes no row data, so every row's icon
        // triggers the same call. It does nothing if the context is not that activity.
        holder.txnShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext instanceof MATMMPOSHistoryActivity)
                    ((MATMMPOSHistoryActivity) mContext).shareIt();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so after filtering only the matching rows are laid out.
        return mList.size();
    }

    /**
     * An inner class that looks up each row view once per inflated layout. Rebinding a recycled
     * holder then just sets text, without searching the view tree.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txnStatusTv, TxnAmtTv, transactionIdTv, transactionDateTv, transactionTypeTv, transactionTimeTv, bankRrnTv, cardHolderNameTv, cardNoTv, cardNameTv, invoiceNoTv, billNumberTv;
        AppCompatImageView txnShareIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            txnStatusTv = itemView.findViewById(R.id.txnStatusTv);
            TxnAmtTv = itemView.findViewById(R.id.TxnAmtTv);
            transactionIdTv = itemView.findViewById(R.id.transactionIdTv);
            transactionDateTv = itemView.findViewById(R.id.transactionDateTv);
            transactionTypeTv = itemView.findViewById(R.id.transactionTypeTv);
            transactionTimeTv = itemView.findViewById(R.id.transactionTimeTv);
            bankRrnTv = itemView.findViewById(R.id.bankRrnTv);
            cardHolderNameTv = itemView.findViewById(R.id.cardHolderNameTv);
            cardNoTv = itemView.findViewById(R.id.cardNoTv);
            cardNameTv = itemView.findViewById(R.id.cardNameTv);
            invoiceNoTv = itemView.findViewById(R.id.invoiceNoTv);
            billNumberTv = itemView.findViewById(R.id.billNumberTv);
            txnShareIv = itemView.findViewById(R.id.txnShareIv);
        }
    }

    /**
     * Narrows the shown rows in place by clearing and refilling the same list the caller passed
     * in. Matching is a case-insensitive substring test on column 0 or column 9; for example, "ab"
     * matches "XAB12"; a row with no value in a column does not match on it. A null query throws.
     */
    public void filter(String s) {
        // The default locale is used here and again for the column values, so both sides are
        // lowercased the same way.
        charText = s.toLowerCase(Locale.getDefault());
        mList.clear();
        // An empty query restores every snapshot row in its original order.
        if (charText.length() == 0) {
            mList.addAll(filterListItem);
        } else {
            for (int i = 0; i < filterListItem.size(); i++) {
                // && binds tighter than ||, so each null check guards only its own contains test.
                // Example: the query "Ab" becomes "ab". A row with column 0 "TX1" fails on that
                // column, but column 9 "SMITH/AB" lowercases to "smith/ab", which contains "ab",
                // so the row is kept. Column 9 is read whenever column 0 fails, so such rows need
                // at least 10 entries.
                if (filterListItem.get(i).get(0) != null && filterListItem.get(i).get(0).toLowerCase(Locale.getDefault()).contains(charText)
                        || filterListItem.get(i).get(9) != null && filterListItem.get(i).get(9).toLowerCase(Locale.getDefault()).contains(charText)) {
                    mList.add(filterListItem.get(i));
                }
            }
        }
        // Rebinds every visible row with no per-item change events, since the list was replaced
        // wholesale.
        notifyDataSetChanged();
    }
}
