/*
 * Shows a searchable AEPS bank list and returns the chosen bank to the caller. onCreate opens the
 * shared preferences and restores the recent-pick ids before getOperatorList runs, because setData
 * sorts with them. getOperatorList takes the list from the intent, then the cached JSON, then a
 * network fetch, and hands it to setData, which sorts the list and binds a fresh adapter. The
 * search watcher filters the full list into that adapter. ItemClick records the pick, persists it
 * and finishes with the bank as the result.
 */
package com.seldeto.emoneylib.AEPS;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldeto.emoneylib.AEPS.Adapter.BLSA;
import com.seldeto.emoneylib.Object.BLO;
import com.seldeto.emoneylib.Object.BLRes;
import com.seldeto.emoneylib.R;
import com.seldeto.emoneylib.Utils.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class AEPSBLS extends AppCompatActivity {
    /**
     * Full bank list; the search filter always starts from it, so a new query never narrows an
     * earlier filtered result.
     */
    ArrayList<BLO> operator = new ArrayList<>();
    BLRes mBankListResponse = new BLRes();
    EditText search_all;
    TextView title;
    RecyclerView recycler_view;
    TextView noData;
    BLSA mAdapter;
    /**
     * Bank ids in pick order, with the latest pick last.
     */
    ArrayList<Integer> recentBank = new ArrayList<>();
    SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private ProgressDialog loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b);



        prefs = getSharedPreferences("AEPS_Bank_Data_Pref", Context.MODE_PRIVATE);
        editor = prefs.edit();

        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        // Gson returns null for the empty default string, so recentBank is null on first use;
        // setData and ItemClick both check for that.
        recentBank = new Gson().fromJson(prefs.getString("Recent_AEPS_Bank_List_Pref", ""), type);

        search_all = findViewById(R.id.search_all);
        title = findViewById(R.id.title);
        loader = new ProgressDialog(this);
        loader.setMessage("Loading, Please wait...");
        loader.setCancelable(false);

        setTitle("Bank List");
        findViewById(R.id.searchViewLayout).setVisibility(View.VISIBLE);
        title.setText("Bank List");
        findViewById(R.id.backIcon).setOnClickListener(v -> finish());
        findViewById(R.id.clearIcon).setOnClickListener(v -> search_all.setText(""));

        recycler_view = findViewById(R.id.recycler_view);
        noData = findViewById(R.id.noData);

        getOperatorList();

        search_all.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match: typing "sta" keeps a bank named "State Bank",
                // and an empty query keeps every bank.
                String text = s.toString().toLowerCase();
                ArrayList<BLO> filterOprator = new ArrayList<>();
                for (BLO item : operator) {
                    if (item.getBankName().toLowerCase().contains(text)) {
                        filterOprator.add(item);
                    }
                }
                // mAdapter stays null until setData runs, which may wait for the network callback.
                if (mAdapter != null) mAdapter.filter(filterOprator);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void getOperatorList() {
        // Sources are tried in order: the "BankList" extra, the JSON cached under
        // AEPS_Bank_List_Pref, then a network fetch; a null or empty list at one step falls
        // through to the next.
        mBankListResponse = (BLRes) getIntent().getSerializableExtra("BankList");
        if (mBankListResponse == null || mBankListResponse.getBankMasters() == null || mBankListResponse.getBankMasters().size() <= 0) {
            mBankListResponse = new Gson().fromJson(prefs.getString("AEPS_Bank_List_Pref", ""), BLRes.class);
            if (mBankListResponse == null || mBankListResponse.getBankMasters() == null || mBankListResponse.getBankMasters().size() <= 0) {
                // The loader is shown before the request starts and is passed to the call.
                loader.show();
                Utility.INSTANCE.GetAEPSBanklist(this, loader, true, o -> {
                    mBankListResponse = (BLRes) o;
                    // A null or empty response leaves operator unchanged and skips setData, so
                    // neither the list nor the noData view is touched.
                    if (mBankListResponse != null && mBankListResponse.getBankMasters() != null && mBankListResponse.getBankMasters().size() > 0) {
                        operator = mBankListResponse.getBankMasters();
                        // Caching the response lets the next opening skip the network step; commit
                        // writes synchronously.
                        editor.putString("AEPS_Bank_List_Pref", new Gson().toJson(mBankListResponse));
                        editor.commit();
                        setData();
                    }
                });
            } else {
                operator = mBankListResponse.getBankMasters();
                setData();
            }
        } else {
            operator = mBankListResponse.getBankMasters();
            setData();
        }
    }

    void setData() {
        if (operator != null && operator.size() > 0) {
            if (recentBank != null && recentBank.size() > 0) {
                // most recently picked banks first
                Collections.sort(operator, (s1, s2) -> {
                    // indexOf gives -1 for ids never picked and the comparison is descending, so
                    // with recentBank [5, 9] bank 9 (index 1) comes first, bank 5 next, then the
                    // rest; the sort is stable, so unpicked banks keep their received order.
                    int s1Pos = recentBank.indexOf(s1.getId());
                    int s2Pos = recentBank.indexOf(s2.getId());
                    return Integer.compare(s2Pos, s1Pos);
                });
            }

            noData.setVisibility(View.GONE);
            // A new adapter is built on every call and gets the sorted list, recentBank and this
            // activity.
            mAdapter = new BLSA(operator, recentBank, AEPSBLS.this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recycler_view.setLayoutManager(mLayoutManager);
            recycler_view.setItemAnimator(new DefaultItemAnimator());
            recycler_view.setAdapter(mAdapter);
        } else {
            noData.setVisibility(View.VISIBLE);
        }
    }

    public void ItemClick(BLO operator) {
        if (recentBank != null) {
            // A repeat pick is moved to the end, so each id appears once and the last element is
            // the latest pick; indexOf yields an int, so remove deletes by position rather than by
            // value.
            if (!recentBank.contains(operator.getId())) {
                recentBank.add(operator.getId());
            } else {
                recentBank.remove(recentBank.indexOf(operator.getId()));
                recentBank.add(operator.getId());
            }
        } else {
            recentBank = new ArrayList<>();
            recentBank.add(operator.getId());
        }
        // Persisted before finishing, so the next opening sorts by the updated order.
        editor.putString("Recent_AEPS_Bank_List_Pref", new Gson().toJson(recentBank));
        editor.commit();

        // The caller receives the chosen bank under "Bank" with RESULT_OK.
        Intent in = new Intent();
        in.putExtra("Bank", operator);
        setResult(RESULT_OK, in);
        finish();
    }
}
