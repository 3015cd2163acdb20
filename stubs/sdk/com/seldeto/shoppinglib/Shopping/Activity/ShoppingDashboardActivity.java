package com.seldeto.shoppinglib.Shopping.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.shoppinglib.Util.KeyContants;

/**
 * Stand-in for the shopping module's dashboard (com.seldeto.shoppinglib, a separate module that is
 * not part of this code): a plain screen naming the user whose session it was handed.
 */
public class ShoppingDashboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("Shopping\nUser " + getIntent().getStringExtra(KeyContants.USER_ID) + ", mobile "
                + getIntent().getStringExtra(KeyContants.MOBILE_NUM));
        setContentView(text);
    }
}
