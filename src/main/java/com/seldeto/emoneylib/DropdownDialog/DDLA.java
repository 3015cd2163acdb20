/*
 * Shows a single-choice list of DDM items, each row with the item's name and a radio button that
 * is checked only on the selected row. Tapping a row makes it the selection, redraws every row and
 * passes the position, name and the item's data object to the listener. It uses the same a_d_d_l
 * row layout as DDELA but hides the amount and shows the radio button.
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

import com.seldeto.emoneylib.R;

import java.util.List;

public class DDLA extends RecyclerView.Adapter<DDLA.MyViewHolder> {

    private List<DDM> mList;
    Context context;
    /**
     * -1 means no row is selected; the starting value comes from the constructor and each tap
     * updates it.
     */
    int selectdPosition;
    private DDLA.ClickListner mClickListner;

    public DDLA(Context context, List<DDM> mList, int selectdPosition, DDLA.ClickListner clickListener) {
        this.mList = mList;
        this.context = context;
        mClickListner = clickListener;
        this.selectdPosition = selectdPosition;
    }

    @Override
    public DDLA.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.a_d_d_l, parent, false);
        return new DDLA.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DDLA.MyViewHolder holder, int position) {
        DDM data = mList.get(position);
        // The empty-string concatenation turns a null name into the text "null".
        holder.text.setText("" + data.getName());

        // Color and radio state are both reset on every bind, because a recycled holder would
        // otherwise keep its old check.
        if (selectdPosition != -1 && position == selectdPosition) {
            holder.text.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.radioBtn.setChecked(true);
        } else {
            holder.text.setTextColor(Color.BLACK);
            holder.radioBtn.setChecked(false);
        }
        holder.itemView.setOnClickListener(view -> {
            // With no listener a tap changes nothing, not even the checked radio button.
            if (mClickListner != null) {
                selectdPosition = position;
                notifyDataSetChanged();
                // Unlike DDELA, this passes the item's data object instead of the DDM itself.
                mClickListner.onItemClick(position, data.getName(), data.getDataObject());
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
            // The amount view stays hidden here, so a row shows only its name and radio button.
            amount.setVisibility(View.GONE);
            radioBtn.setVisibility(View.VISIBLE);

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
