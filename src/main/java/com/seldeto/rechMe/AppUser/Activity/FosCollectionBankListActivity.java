/*
 * Shows the banks the caller passes in as an alphabet-sectioned list and hands the chosen one
 * back. It reuses the user bank list layout and its list view, and gives the adapter this activity
 * as its context.
 */
package com.seldeto.rechMe.AppUser.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeto.rechMe.AccountSettlement.Adapter.BankAlphabetSectionAdapter;
import com.seldeto.rechMe.Api.Object.BankListObject;
import com.seldeto.rechMe.R;

import java.util.ArrayList;

/**
 * The FOS collection's bank picker: the banks of the "bankList" extra. A tap returns the bank under
 * "Bank" with RESULT_OK, as UserBankListActivity does.
 */
public class FosCollectionBankListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Bank List");
        setSupportActionBar(toolbar);
        // A missing extra yields null, which the adapter line replaces with an empty list, so the
        // adapter always receives a list and shows nothing rather than failing.
        ArrayList<BankListObject> banks = getIntent().getParcelableArrayListExtra("bankList");
        RecyclerView list = findViewById(R.id.mListUsersBank);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new BankAlphabetSectionAdapter(banks != null ? banks : new ArrayList<>(), this));
    }

    /**
     * setResult runs before finish, so the result is in place when the activity closes; without it
     * the caller would receive RESULT_CANCELED and no bank.
     */
    public void ItemClick(BankListObject bank) {
        setResult(RESULT_OK, new Intent().putExtra("Bank", bank));
        finish();
    }
}
