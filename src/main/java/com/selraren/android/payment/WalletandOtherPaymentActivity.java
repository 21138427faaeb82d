/*
 * Parses the "json" extra and shows the web payment fragment across the whole content area.
 */
package com.selraren.android.payment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.payment.WebPaymentFragment;

/**
 * Web payment screen opened by JuspayPaymentHandler: hosts WebPaymentFragment with the payment
 * data passed as the "json" extra.
 */
public class WalletandOtherPaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on first creation.
        if (savedInstanceState == null) {
            JSONObject data;
            try {
                data = new JSONObject(getIntent().getStringExtra("json"));
            } catch (JSONException | NullPointerException e) {
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, WebPaymentFragment.newInstance(data))
                    .commit();
        }
    }
}
