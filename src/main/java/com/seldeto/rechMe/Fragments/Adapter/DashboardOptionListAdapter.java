/*
 * Binds a list of AssignedOpType entries into items inflated from a layout the caller picks. An
 * entry that has sub-types shows its service name and parent icon, and any other entry shows its
 * own name and service icon. A tap goes through three checks in order: a service that is not
 * active shows a short toast, and an entry that is not active opens an upgrade dialog built from
 * upline and customer-care contacts. Any other entry passes its ids, names and sub-types to the
 * ClickView. The layout id also decides how spaces and line breaks in names are rewritten.
 */
package com.seldeto.rechMe.Fragments.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.DashBoard.ServiceIcon;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.AssignedOpType;
import com.seldeto.rechMe.Util.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class DashboardOptionListAdapter extends RecyclerView.Adapter<DashboardOptionListAdapter.MyViewHolder> {
    /**
     * May be null, and each use is guarded, so with no listener a tap only shows the toast or the
     * dialog.
     */
    ClickView mClickView;
    /**
     * Created once in the constructor and shared by the click handlers of all rows.
     */
    CustomAlertDialog mCustomAlertDialog;
    /**
     * Inflated for every item, and compared with R.layout ids during binding to choose how names
     * are formatted.
     */
    int layout;

    /**
     * Read by position on each bind and sized by getItemCount, so it must not be null.
     */
    private List<AssignedOpType> assignedOpTypes;
    private Context mContext;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView serviceName;
        public ImageView icon;
        RelativeLayout imageContainer;
        View itemView;

        /**
         * Looks up the item's views once, when it is inflated, so binding does not search the view
         * tree again.
         */
        public MyViewHolder(View view) {
            super(view);
            serviceName = view.findViewById(R.id.name);
            icon = view.findViewById(R.id.icon);
            imageContainer = view.findViewById(R.id.imageContainer);
            itemView = view;

        }
    }


    public DashboardOptionListAdapter(List<AssignedOpType> assignedOpTypes, Context mContext, ClickView mClickView, int layout) {

        this.assignedOpTypes = assignedOpTypes;
        this.mContext = mContext;
        this.mClickView = mClickView;
        this.layout = layout;
        mCustomAlertDialog = new CustomAlertDialog(mContext, true);

    }

    public DashboardOptionListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the view to RecyclerView, and every
        // viewType gets the same layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);

        return new DashboardOptionListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DashboardOptionListAdapter.MyViewHolder holder, int position) {
        final AssignedOpType OpType = assignedOpTypes.get(position);
        // A non-empty sub-type list marks a parent entry, which is labelled by its service and
        // drawn with the parent icon.
        if (OpType.getSubOpTypeList() != null && OpType.getSubOpTypeList().size() > 0) {

            String name = OpType.getService();
            if (layout == R.layout.adapter_dashboard_option_grid) {
                // In grid tiles each word goes on its own line, so "Mobile Recharge" becomes
                // "Mobile" over "Recharge".
                name = name.replaceAll(" ", "\n");
            }
            holder.serviceName.setText(name);
            ServiceIcon.INSTANCE.parentIcon(OpType.getParentID(), holder.icon);
        } else {
            String name = OpType.getName();
            // The report layout turns line breaks into spaces so each name fits on one line, and
            // every other layout splits words onto separate lines.
            if (layout == R.layout.report_adapter)
                name = name.replaceAll("\n", " ");
            else
                name = name.replaceAll(" ", "\n");
            holder.serviceName.setText(name);
            ServiceIcon.INSTANCE.serviceIcon(OpType.getServiceID(), holder.icon);
        }
        // The listener captures this row's OpType, and each rebind replaces it for the new
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service-level flag is checked first, so an entry whose service is not active
                // shows the toast even when its own flag is also false.
                if (!OpType.getIsServiceActive()) {
                    Toast.makeText(mContext, "Coming Soon", Toast.LENGTH_SHORT).show();
                } else if (!OpType.getIsActive()) {

                    String message = "";
                    // Upline and mobile are used only as a pair, giving "upline : mobile". With
                    // only a customer-care contact, the message begins with a line break, and with
                    // neither it stays empty.
                    if (OpType.getUpline() != null && !OpType.getUpline().isEmpty()
                            && OpType.getUplineMobile() != null && !OpType.getUplineMobile().isEmpty()) {
                        message = OpType.getUpline() + " : " + OpType.getUplineMobile();
                    }
                    if (OpType.getCcContact() != null && !OpType.getCcContact().isEmpty()) {
                        message = message + "\nCustomer Care : " + OpType.getCcContact();
                    }
                    mCustomAlertDialog.upgradePackageDialog(message, new CustomAlertDialog.DialogSingleCallBack() {
                        @Override
                        public void onPositiveClick(String data, String from) {
                            if (mClickView != null) {
                                mClickView.onPackageUpgradeClick();
                            }
                        }
                    });
                } else {
                    if (mClickView != null) {
                        // For an entry without sub-types this list may be null or empty.
                        mClickView.onClick(OpType.getServiceID(), OpType.getName(), OpType.getParentID(), OpType.getService(), OpType.getSubOpTypeList());
                    }
                }

            }
        });
    }

    public int getItemCount() {
        return assignedOpTypes.size();
    }


    /**
     * Callbacks for a tap on an active entry and for confirming the upgrade dialog.
     */
    public interface ClickView {
        void onClick(int serviceId, String name, int parentId, String service, ArrayList<AssignedOpType> subOpTypes);

        void onPackageUpgradeClick();
    }

}
