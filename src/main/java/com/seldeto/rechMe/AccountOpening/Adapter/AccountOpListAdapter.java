/*
 * RecyclerView adapter that shows each OperatorList as a single text row and reports taps through
 * AccountListCallBack, passing the position and the operator's redirect address. The host decides
 * what to do with the tap. The list is held by reference, so the host must call the notify methods
 * after changing it.
 */
package com.seldeto.rechMe.AccountOpening.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.Fragments.dto.OperatorList;
import com.seldeto.rechMe.R;

import java.util.ArrayList;

/**
 * A list of operators by name; a tap hands back the row and the operator's page address.
 */
public class AccountOpListAdapter extends RecyclerView.Adapter<AccountOpListAdapter.Holder> {
    private final ArrayList<OperatorList> operators;
    private final AccountListCallBack callBack;

    public AccountOpListAdapter(ArrayList<OperatorList> operators, AccountListCallBack callBack) {
        this.operators = operators;
        this.callBack = callBack;
    }

    public interface AccountListCallBack {
        void onIconClick(int position, String url);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // home_list_row must have a TextView as its root, because onBindViewHolder casts itemView
        // directly.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OperatorList op = operators.get(position);
        ((TextView) holder.itemView).setText(op.getName());
        // The position passed is the one at bind time; each rebind replaces the listener with a
        // fresh one.
        holder.itemView.setOnClickListener(v -> callBack.onIconClick(position, op.getRedirectURL()));
    }

    @Override
    public int getItemCount() {
        return operators.size();
    }
}
