/*
 * Builds the app's dialogs on the given context: confirmations, a warning with both callbacks, a
 * call-back number prompt, and grid or list pickers. The pickers share listDialog, which shows the
 * dialog before the caller attaches an adapter. Each pick dismisses the dialog before handing its
 * result to the caller's callback interface. The isCancelable flag fixed at construction applies
 * to most dialogs; WarningWithCallBack takes its own flag and the voucher notice keeps the builder
 * default.
 */
package com.seldeto.rechMe.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.AccountOpening.Adapter.AccountOpListAdapter;
import com.seldeto.rechMe.Api.Response.BasicResponse;
import com.seldeto.rechMe.AppUser.API.dto.AreaMaster;
import com.seldeto.rechMe.AppUser.Activity.ChannelReportActivity;
import com.seldeto.rechMe.Fragments.Adapter.DashboardOptionListAdapter;
import com.seldeto.rechMe.Fragments.dto.OperatorList;
import com.seldeto.rechMe.Login.LoginActivity;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.usefull.CustomLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's dialogs.
 */
public class CustomAlertDialog {

    /** The screen the dialogs show on. */
    Context context;
    /** Whether Back or a tap outside closes the dialogs. */
    boolean isCancelable;

    public CustomAlertDialog(Context context, boolean isCancelable) {
        this.context = context;
        this.isCancelable = isCancelable;
    }

    /**
     * from tells the receiver which dialog answered: "UpgradePackage" from upgradePackageDialog,
     * or the report type as text from sendReportDialog.
     */
    public interface DialogSingleCallBack {
        void onPositiveClick(String data, String from);
    }

    /** Yes ends the session on the server, clears the stored login and opens the login screen. */
    public void Successfullogout(String msg, final Activity activity) {
        // Uses the passed activity, not the stored context, for the builder, the request and the
        // next screen.
        new AlertDialog.Builder(activity).setTitle("Logout").setMessage(msg).setCancelable(isCancelable)
                .setNegativeButton("No", null)
                .setPositiveButton("Yes", (dialog, which) ->
                        UtilMethods.INSTANCE.endPoint().Logout(UtilMethods.INSTANCE.sessionRequest(activity)).enqueue(new Callback<BasicResponse>() {
                            @Override
                            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                                // Any server reply, success or not, clears the login prefs and
                                // restarts at the login screen. Only a transport failure keeps the
                                // user signed in.
                                UtilMethods.INSTANCE.loginPrefs(activity).edit().clear().apply();
                                // NEW_TASK with CLEAR_TASK drops every activity in the task, so
                                // Back cannot return to a signed-in screen.
                                activity.startActivity(new Intent(activity, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                activity.finish();
                            }

                            @Override
                            public void onFailure(Call<BasicResponse> call, Throwable t) {
                                UtilMethods.INSTANCE.NetworkError(activity);
                            }
                        }))
                .show();
    }

    /** Yes closes the activity. */
    public void SuccessfulWithCallBack(String msg, final Activity activity) {
        new AlertDialog.Builder(activity).setMessage(msg).setCancelable(isCancelable)
                .setNegativeButton("No", null)
                .setPositiveButton("Yes", (dialog, which) -> activity.finish())
                .show();
    }

    /** The service is not in the user's package: who to ask (msg); Upgrade calls back. */
    public void upgradePackageDialog(String msg, final DialogSingleCallBack callBack) {
        new AlertDialog.Builder(context).setTitle("Upgrade your package").setMessage(msg).setCancelable(isCancelable)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Upgrade", (dialog, which) -> callBack.onPositiveClick(msg, "UpgradePackage"))
                .show();
    }

    public interface DialogCallBack {
        void onPositiveClick();

        void onNegativeClick();
    }

    public interface DialogServiceListCallBack {
        void onIconClick(int opTypeId);
    }

    public interface DmtListCallBack {
        void onSelect(OperatorList operator);
    }

    /** Shows home_dialog_list with the title and a grid of that many columns; the caller sets its adapter. */
    private Dialog listDialog(String title, int columns) {
        // The dialog is already on screen when the caller sets the adapter; RecyclerView lays out
        // its items once the adapter arrives.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.home_dialog_list);
        dialog.setCancelable(isCancelable);
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((RecyclerView) dialog.findViewById(R.id.dialogList)).setLayoutManager(new GridLayoutManager(context, columns));
        dialog.show();
        return dialog;
    }

    /** The services of a grouped tile; a pick closes the dialog and hands back its service id. */
    public void serviceListDialog(int parentId, String title, ArrayList<AssignedOpType> subTypes, final DialogServiceListCallBack callBack) {
        // Three columns for icon tiles; the DMT and account lists below use one.
        final Dialog dialog = listDialog(title, 3);
        ((RecyclerView) dialog.findViewById(R.id.dialogList)).setAdapter(new DashboardOptionListAdapter(subTypes, context, new DashboardOptionListAdapter.ClickView() {
            @Override
            public void onClick(int serviceId, String name, int parent, String service, ArrayList<AssignedOpType> children) {
                dialog.dismiss();
                // Dismiss comes before the callback, so anything the callback opens is not left
                // under this dialog.
                callBack.onIconClick(serviceId);
            }

            @Override
            public void onPackageUpgradeClick() {
                // An upgrade tap here only closes the list; no upgrade prompt is shown from this
                // dialog.
                dialog.dismiss();
            }
        }, R.layout.adapter_dashboard_option_grid));
    }

    public void dmtListDialog(String title, final ArrayList<OperatorList> operators, final DmtListCallBack callBack) {
        final Dialog dialog = listDialog(title, 1);
        ((RecyclerView) dialog.findViewById(R.id.dialogList)).setAdapter(new AccountOpListAdapter(operators, (position, url) -> {
            dialog.dismiss();
            // The adapter reports a position, which is looked up in the same list the adapter was
            // built from; url is not used here.
            callBack.onSelect(operators.get(position));
        }));
    }

    public void accountOpListDialog(ArrayList<OperatorList> operators, final AccountOpListAdapter.AccountListCallBack callBack) {
        final Dialog dialog = listDialog("Open an Account", 1);
        ((RecyclerView) dialog.findViewById(R.id.dialogList)).setAdapter(new AccountOpListAdapter(operators, (position, url) -> {
            dialog.dismiss();
            // Position and url pass to the caller unchanged.
            callBack.onIconClick(position, url);
        }));
    }

    /** Voucher entry belongs to the channel module, which this app does not have: says so. */
    public void channelFosListDialog(Activity activity, CustomLoader loader, LoginResponse login) {
        new AlertDialog.Builder(activity).setTitle("Voucher Entry").setMessage("Voucher entry is not available in this app.")
                .setPositiveButton("OK", null).show();
    }

    /** The user's areas; a pick opens the channel outstanding report of that area. */
    public void channelAreaListDialog(final Activity activity, final List<AreaMaster> areas) {
        String[] names = new String[areas.size()];
        // names[i] lines up with areas.get(i), so the tapped index picks the matching AreaMaster.
        for (int i = 0; i < names.length; i++) names[i] = areas.get(i).getArea();
        new AlertDialog.Builder(activity).setTitle("Select Area").setCancelable(isCancelable)
                .setItems(names, (dialog, which) -> activity.startActivity(new Intent(activity, ChannelReportActivity.class)
                        .putExtra("UTypeId", "2").putExtra("AreaID", areas.get(which).getAreaID())
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)))
                .show();
    }

    public void WarningWithCallBack(String msg, String title, String positiveText, boolean cancelable, final DialogCallBack callBack) {
        // Cancel calls onNegativeClick. Closing with Back or an outside tap, when cancelable,
        // calls neither callback.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(positiveText, (dialog, which) -> callBack.onPositiveClick())
                .setNegativeButton("Cancel", (dialog, which) -> callBack.onNegativeClick())
                .show();
    }

    /** The mobile number to be called back on (prefilled); Submit hands it back with the type. */
    public void sendReportDialog(int type, String mobile, final DialogSingleCallBack callBack) {
        final EditText number = new EditText(context);
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        number.setText(mobile);
        new AlertDialog.Builder(context).setTitle("Request a Call Back").setView(number).setCancelable(isCancelable)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Submit", (dialog, which) -> callBack.onPositiveClick(number.getText().toString().trim(), "" + type))
                .show();
    }

}
