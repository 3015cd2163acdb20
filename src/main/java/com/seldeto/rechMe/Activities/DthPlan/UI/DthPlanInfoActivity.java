/*
 * Plan picker that sets up the list screen; loadPlans then supplies a plan list, and showPlans
 * binds it and returns the tapped plan as RESULT_OK. loadPlans is the override point: this class
 * takes plans from intent extras, while DthPlanInfoNewActivity fetches them and calls showPlans
 * later.
 */
package com.seldeto.rechMe.Activities.DthPlan.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.rechMe.Activities.DthPlan.dto.DthPlanInfoResponse;
import com.seldeto.rechMe.Activities.DthPlan.dto.DthPlanInfoResponse.Plan;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.RechargeBillPayment.Activity.RechargeProviderActivity;

import java.util.ArrayList;

/**
 * Lists the DTH plans it is handed ("response", "responseRP" or "responsePA"). A tap returns the
 * plan's "Amount" and "desc".
 */
public class DthPlanInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_list_screen);
        RechargeProviderActivity.setUpToolbar(this, "DTH Plans");
        loadPlans();
    }

    protected void loadPlans() {
        // Extras are tried in the order response, responseRP, responsePA, and the first present
        // wins. If both response and responseRP are given, only response's plans show.
        DthPlanInfoResponse.Records records = (DthPlanInfoResponse.Records) getIntent().getSerializableExtra("response");
        DthPlanInfoResponse.DataRP dataRP = (DthPlanInfoResponse.DataRP) getIntent().getSerializableExtra("responseRP");
        showPlans(records != null ? records.getPlans() : dataRP != null ? dataRP.getResponse()
                : (ArrayList<Plan>) getIntent().getSerializableExtra("responsePA"));
    }

    protected void showPlans(final ArrayList<Plan> plans) {
        ArrayList<String> rows = new ArrayList<>();
        // The list passed in must be non-null, since it is iterated directly.
        for (Plan plan : plans) rows.add(getString(R.string.rupiya) + " " + plan.getAmount() + "  " + plan.getDesc());
        ListView list = findViewById(R.id.rechargeList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The click reads from the same plans list the rows were built from, so a row's position
        // maps to the same plan.
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra("Amount", plans.get(position).getAmount())
                    .putExtra("desc", plans.get(position).getDesc()));
            finish();
        });
    }
}
