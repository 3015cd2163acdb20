/*
 * Lists EMI options in a dropdown, each row showing the bank name and a minimum amount formatted
 * in rupees, with the selected row's text in the primary color. Tapping a row makes it the
 * selection, redraws every row and then reports the position, bank name and EMI object to the
 * listener. It shares the a_d_d_l row layout with DDLA but shows the amount and hides the radio
 * button.
 */
package com.seldeto.emoneylib.DropdownDialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pnsol.sdk.vo.request.EMI;
import com.seldeto.emoneylib.Paynear.Utils;
import com.seldeto.emoneylib.R;

import java.util.List;

public class DDELA extends RecyclerView.Adapter<DDELA.MyViewHolder> {

    private List<EMI> mList;
    Context context;
    /**
     * -1 means no row is selected; the starting value comes from the constructor and each tap
     * updates it.
     */
    int selectdPosition;
    private DDELA.ClickListner mClickListner;

    public DDELA(Context context, List<EMI> mList, int selectdPosition, DDELA.ClickListner clickListener) {
        this.mList = mList;
        this.context = context;
        mClickListner = clickListener;
        this.selectdPosition = selectdPosition;
    }

    @Override
    public DDELA.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.a_d_d_l, parent, false);
        return new DDELA.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DDELA.MyViewHolder holder, int position) {
        EMI data = mList.get(position);
        holder.text.setText(Utils.chckStringNull(data.getBankName()));
        holder.amount.setText("Min " + Utils.getRupeeAmount(data.getMinBankAmount()));
        // Both branches set a color because recycled holders would otherwise keep the previous
        // row's highlight.
        if (selectdPosition != -1 && position == selectdPosition) {
            holder.text.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.text.setTextColor(Color.BLACK);
        }
        holder.itemView.setOnClickListener(view -> {
            // With no listener a tap changes nothing, not even the highlight.
            if (mClickListner != null) {
                selectdPosition = position;
                // The full redraw clears the old highlight and colors the new row before the
                // listener runs.
                notifyDataSetChanged();
                mClickListner.onItemClick(position, "" + data.getBankName(), data);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text,amount;
        View itemView;
        RadioButton radioBtn;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            text = itemView.findViewById(R.id.text);
            amount = itemView.findViewById(R.id.amount);
            radioBtn = itemView.findViewById(R.id.radioBtn);
            // The radio button stays hidden in this adapter; only the text color marks the
            // selection.
            amount.setVisibility(View.VISIBLE);
            radioBtn.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface ClickListner {
        void onItemClick(int position, String title, Object dataObject);
    }
}
