/*
 * Lets the user pick a bank from a searchable list grouped under letter headers, and returns the
 * chosen bank to the calling activity as its result. The bank list comes from an intent extra if
 * one is present; otherwise from a cached JSON response parsed with Gson; otherwise from a network
 * request whose callback fills the list later. setBankList sorts the banks, puts one header entry
 * before each starting letter in mSectionList, and hands that list to the adapter. The search box
 * filters mSectionList on each keystroke, and a tap on a row, relayed by the adapter, ends the
 * activity through itemClick.
 */
package com.seldeto.rechMe.AccountSettlement.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.seldeto.rechMe.AccountSettlement.Adapter.BankAlphabetSectionAdapter;
import com.seldeto.rechMe.Api.Object.BankListObject;
import com.seldeto.rechMe.Api.Response.BankListResponse;
import com.seldeto.rechMe.R;
import com.seldeto.rechMe.Util.UtilMethods;
import com.seldeto.rechMe.usefull.CustomLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UserBankListActivity extends AppCompatActivity {
    private RecyclerView mListUsersBankRv;
    private CustomLoader loader;
    private BankAlphabetSectionAdapter banksAdapter;
    /**
     * Raw banks as received; getHeaderListLatter sorts this same list in place.
     */
    private ArrayList<BankListObject> bankList = new ArrayList<>();
    /**
     * Banks interleaved with header entries; the adapter is built on this list and every search
     * filters from it.
     */
    private ArrayList<BankListObject> mSectionList = new ArrayList<>();
    private BankListResponse bankListResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank_list);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Bank List");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mListUsersBankRv = findViewById(R.id.mListUsersBank);
        mListUsersBankRv.setLayoutManager(new LinearLayoutManager(this));
        mListUsersBankRv.setHasFixedSize(true);
        mSectionList = new ArrayList<>();
        // A null or empty parsed result leaves the choice of source to the branches below.
        bankListResponse = new Gson().fromJson(UtilMethods.INSTANCE.getBankList(this),BankListResponse.class);
        // Source order: an intent extra first, then a non-empty cached list, then a network fetch.
        if (getIntent().hasExtra("bankList")) {
            bankList = getIntent().getParcelableArrayListExtra("bankList");
        } else if (bankListResponse != null && bankListResponse.getBankMasters() != null && bankListResponse.getBankMasters().size() > 0) {
            bankList = bankListResponse.getBankMasters();
        }else {
            HitApi();
        }
        // If the network callback has not run yet, bankList is still the empty initial list and
        // setBankList does nothing; the callback calls setBankList itself once data arrives.
        setBankList();
    }

    private void HitApi() {
        if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
            loader.show();
            // The user cannot dismiss the loader while the request is running.
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            UtilMethods.INSTANCE.GetBanklist(this, loader, new UtilMethods.ApiCallBack() {
                @Override
                public void onSucess(Object o) {
                    // Any other response type is ignored, so the list stays empty.
                    if(o instanceof BankListResponse){
                        bankListResponse = (BankListResponse) o;
                        bankList = bankListResponse.getBankMasters();
                        setBankList();
                    }
                }
            });
        }else {
            // With no network, no request is made and the list stays empty.
            UtilMethods.INSTANCE.dialogOk(this, getResources().getString(R.string.network_error_title),
                    getResources().getString(R.string.network_error_message), 2);
        }
    }

    void setBankList() {
        // With a null or empty list no adapter is set, so the list view stays blank and search has
        // nothing to filter.
        if (bankList != null && bankList.size() > 0) {
            // Appends to mSectionList without clearing it, so each call adds another full set of
            // header and bank entries.
            getHeaderListLatter(bankList);
            banksAdapter = new BankAlphabetSectionAdapter(mSectionList, this);
            mListUsersBankRv.setAdapter(banksAdapter);
        }
    }

    // Sorts banks by first letter and inserts a section header entry before each new letter.
    private void getHeaderListLatter(ArrayList<BankListObject> mBankList) {
        // Only the uppercased first character is compared, and Collections.sort is stable, so
        // banks that share a letter keep their incoming order; an empty bank name would throw at
        // charAt(0).
        Collections.sort(mBankList, new Comparator<BankListObject>() {
            @Override
            public int compare(BankListObject o1, BankListObject o2) {
                return String.valueOf(o1.getBankName().charAt(0)).toUpperCase()
                        .compareTo(String.valueOf(o2.getBankName().charAt(0)).toUpperCase());
            }
        });

        String latter = "";
        // Example: sorted names "axis", "Andhra", "Bank X" give [header A, axis, Andhra, header B,
        // Bank X]; latter starts empty, so the first bank always opens a section.
        for (int i = 0; i < mBankList.size(); i++) {
            BankListObject bank = mBankList.get(i);
            String mLatter = String.valueOf(bank.getBankName().charAt(0)).toUpperCase();
            if (!TextUtils.equals(latter, mLatter)) {
                latter = mLatter;
                // The header entry is built from the letter plus this bank's id and IFSC, and is
                // added ahead of the bank itself.
                mSectionList.add(new BankListObject(latter, bank.getId(), bank.getIfsc(), true));
            }
            mSectionList.add(bank);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        if (searchMenuItem == null) {
            // Without the search item the menu is still shown, but no search is wired up.
            return true;
        }

        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint("Search");
        // Turns the action bar background white while the search field is open and back to the
        // primary colour when it closes; returning true lets the expand or collapse go ahead.
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                if (getSupportActionBar() != null)
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                if (getSupportActionBar() != null)
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
                return true;
            }
        });


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView default, since filtering already
                // happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching is a case-insensitive substring test on the name, so an empty query
                // matches every entry and restores the full list. Headers stay only when their own
                // name contains the query, so a filtered view can show banks without their letter
                // header.
                newText = newText.toLowerCase();
                ArrayList<BankListObject> newList = new ArrayList<>();
                for (BankListObject bankListObject : mSectionList) {
                    String name = bankListObject.getBankName().toLowerCase();
                    if (name.contains(newText))
                        newList.add(bankListObject);
                }
                // banksAdapter stays null until setBankList has run with data, so typing before
                // then changes nothing.
                if (banksAdapter != null) banksAdapter.filter(newList);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * The adapter calls this when a bank row is tapped; it returns the bank under the "Bank" extra
     * with RESULT_OK and closes this screen.
     */
    public void itemClick(BankListObject bank) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("Bank", bank);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
