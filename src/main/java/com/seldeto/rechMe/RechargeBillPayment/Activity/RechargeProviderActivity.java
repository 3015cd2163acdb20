/*
 * Parses the cached operator list JSON with Gson and shows it at once. If nothing usable is
 * cached, it asks UtilMethods.OperatorList for it with the device ids and stored login reply, and
 * shows the result in the callback. A tap sends "from", "fromId" and the chosen operator to
 * RechargeActivity.
 */
package com.seldeto.rechMe.RechargeBillPayment.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.seldeto.rechMe.Api.Response.OperatorListResponse;
import com.seldeto.rechMe.Fragments.dto.OperatorList;
import com.seldeto.rechMe.Login.dto.LoginResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.ApplicationConstant;
import com.seldeto.rechMe.Util.UtilMethods;

import java.util.ArrayList;

/**
 * The operator chooser: the active operators whose op type is "fromId", from the cached operator
 * list (fetched when nothing is cached). A tap opens RechargeActivity for that operator.
 */
public class RechargeProviderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_list_screen);
        setUpToolbar(this, getIntent().getStringExtra("from"));
        // Gson returns null for a null or empty string, so a missing cache falls through to the
        // fetch.
        OperatorListResponse cached = new Gson().fromJson(UtilMethods.INSTANCE.getOperatorList(this), OperatorListResponse.class);
        if (cached != null && cached.getOperators() != null) {
            showOperators(cached);
        } else {
            UtilMethods.INSTANCE.OperatorList(this, UtilMethods.INSTANCE.getIMEI(this), UtilMethods.INSTANCE.getSerialNo(this),
                    new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(this), LoginResponse.class), o -> {
                        // A null result leaves the list without an adapter.
                        if (o != null) showOperators((OperatorListResponse) o);
                    });
        }
    }

    /** The toolbar of the recharge screens: a title and a back arrow. */
    public static void setUpToolbar(final AppCompatActivity activity, String title) {
        // The layout must hold a Toolbar with id toolbar. setSupportActionBar has to run before
        // getSupportActionBar returns it.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    private void showOperators(OperatorListResponse response) {
        // Defaults to 0 when no "fromId" was passed, so then only operators of op type 0 match.
        final int fromId = getIntent().getIntExtra("fromId", 0);
        final ArrayList<OperatorList> operators = new ArrayList<>();
        for (OperatorList op : response.getOperators()) {
            if (op.isActive() && op.getOpType() == fromId) operators.add(op);
        }
        // With no match the header explains the empty list, and the adapter below is still set
        // with zero rows.
        if (operators.isEmpty()) {
            TextView header = findViewById(R.id.rechargeListHeader);
            header.setText("No operator available");
            header.setVisibility(View.VISIBLE);
        }
        ListView list = findViewById(R.id.rechargeList);
        list.setAdapter(new ArrayAdapter<OperatorList>(this, R.layout.recharge_operator_row, operators) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // Inflates only when no recycled row is given, otherwise rebinding the recycled
                // one.
                if (row == null) row = getLayoutInflater().inflate(R.layout.recharge_operator_row, parent, false);
                ((TextView) row.findViewById(R.id.operatorRowName)).setText(operators.get(position).getName());
                // The URL is the base icon URL joined directly with the operator's image value.
                // The placeholder shows while loading and on error.
                Glide.with(RechargeProviderActivity.this).load(ApplicationConstant.INSTANCE.baseIconUrl + operators.get(position).getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.app_placeholder).error(R.drawable.app_placeholder))
                        .into((ImageView) row.findViewById(R.id.operatorRowIcon));
                return row;
            }
        });
        // Indexes the filtered list, so the operator sent matches the tapped row. It travels as a
        // Parcelable that RechargeActivity reads back.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, RechargeActivity.class)
                .putExtra("from", getIntent().getStringExtra("from"))
                .putExtra("fromId", fromId)
                .putExtra("operatorList", operators.get(position))));
    }
}
