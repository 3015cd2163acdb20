/*
 * Shows a searchable list of account-opening entries. getOperatorList fills the shared operator
 * list from the first source that yields data: a JSON string from UtilMethods, then the
 * AccountList intent extra, then a server request keyed by the SERVICE_ID extra. The search box's
 * watcher builds a filtered copy from operator on every change and hands it to the adapter,
 * leaving operator itself whole. The retry button reruns the same lookup.
 */
package com.seldeto.rechMe.AccountOpening.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.seldeto.rechMe.AccountOpening.Adapter.AccountOpenListAdapter;
import com.seldeto.rechMe.AccountOpening.Api.AccountOpData;
import com.seldeto.rechMe.AccountOpening.Api.AccountOpenListResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.usefull.CustomLoader;

import java.util.ArrayList;

public class AccountOpenActivity extends AppCompatActivity {


    /**
     * Full unfiltered entry list, handed to the adapter at creation; getOperatorList clears and
     * refills it in place, and the search watcher reads it as the source it filters.
     */
    private ArrayList<AccountOpData> operator=new ArrayList<>();
    private AccountOpenListAdapter mAdapter;
    private EditText search_all;
    private RecyclerView recycler_view;
    private CustomLoader loader;

    private View noData, networkErrorView;
    private TextView errorMsgTv;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_open);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("SERVICE_NAME"));
        loader=new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        search_all = findViewById(R.id.search_all);
        // Emptying the box fires onTextChanged with an empty string, and since every string
        // contains "", each entry passes the filter and the full list is shown again.
        findViewById(R.id.clearIcon).setOnClickListener(v -> search_all.setText(""));

        recycler_view = findViewById(R.id.recycler_view);
        mAdapter = new AccountOpenListAdapter(operator, AccountOpenActivity.this);
        recycler_view.setLayoutManager(new LinearLayoutManager(AccountOpenActivity.this));
        recycler_view.setAdapter(mAdapter);

        noData = findViewById(R.id.data_not_found_view);
        networkErrorView = findViewById(R.id.network_error_layout_view);
        errorMsgTv = findViewById(R.id.errorMsg);

        getOperatorList();

        search_all.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both the query and the fields are lowercased, which makes the match
                // case-insensitive: typing "SAV" becomes "sav" and matches a name such as "Savings
                // Account".
                String text = s.toString().toLowerCase();
                ArrayList<AccountOpData> filter=new ArrayList<>();
                for(AccountOpData dtodata : operator) {
                    // Prefixing with "" turns a null name or content into the text "null" instead
                    // of throwing, so such an entry matches a query like "nul".
                    String name = ""+dtodata.getName();
                    String content = ""+dtodata.getContent();
                    if (name.toLowerCase().contains(text) || content.toLowerCase().contains(text)) {
                        filter.add(dtodata);
                    }
                }
                // Only the adapter receives the narrowed list; operator stays complete, so a
                // shorter query can widen the results again.
                mAdapter.filter(filter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.retryBtn).setOnClickListener(v -> getOperatorList());
    }

    /**
     * Called from onCreate and from the retry button; whichever source yields entries replaces
     * operator's contents instead of appending to them.
     */
    public void getOperatorList(){
        // Gson returns null for a null or empty string, so an absent JSON string fails the null
        // check and falls through to the intent extra.
        AccountOpenListResponse accountOpenListResponse=new Gson().fromJson(UtilMethods.INSTANCE.getAccountOpenList(this),AccountOpenListResponse.class);
        if (accountOpenListResponse!=null&&accountOpenListResponse.getAccountOpeningDeatils()!=null&&accountOpenListResponse.getAccountOpeningDeatils().size()>0){
            operator.clear();
            operator.addAll(accountOpenListResponse.getAccountOpeningDeatils());
            if(operator!=null && operator.size()>0) {
                noData.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }else {
                networkErrorView.setVisibility(View.GONE);
                recycler_view.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                errorMsgTv.setText("No Data found!!");
            }
        }else if (getIntent().hasExtra("AccountList")){
            // The extra can still come back null if it holds a different type, which the null
            // check below guards.
            ArrayList<AccountOpData> accountOpenList=getIntent().getParcelableArrayListExtra("AccountList");
            // Cleared before adding so a reload replaces entries instead of appending. An empty
            // extra leads to the no-data view.
            operator.clear();
            if (accountOpenList != null) {
                operator.addAll(accountOpenList);
            }
            if(operator!=null && operator.size()>0) {
                recycler_view.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }else {
                recycler_view.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                networkErrorView.setVisibility(View.GONE);
                errorMsgTv.setText("No Data found!!");
            }
        }else {
            // Last resort: a server fetch using SERVICE_ID, which defaults to 0 when the extra is
            // missing. Only onSucess is implemented here, and a reply with no entries changes no
            // views, so whatever was visible before stays.
            UtilMethods.INSTANCE.GetAccountOpenlist(this, getIntent().getIntExtra("SERVICE_ID",0),loader, new UtilMethods.ApiCallBack() {
                @Override
                public void onSucess(Object object) {
                    // The cast relies on GetAccountOpenlist passing an AccountOpenListResponse to
                    // this callback.
                    AccountOpenListResponse accountOpenListResponse=(AccountOpenListResponse)object;
                    if (accountOpenListResponse!=null&&accountOpenListResponse.getAccountOpeningDeatils()!=null&&accountOpenListResponse.getAccountOpeningDeatils().size()>0){
                        operator.clear();
                        operator.addAll(accountOpenListResponse.getAccountOpeningDeatils());
                        if(operator!=null && operator.size()>0) {
                            noData.setVisibility(View.GONE);
                            networkErrorView.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        }else {
                            recycler_view.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            networkErrorView.setVisibility(View.GONE);
                            errorMsgTv.setText("No Data found!!");
                        }
                    }

                }
            });
        }
    }


    }
