/*
 * Shows the activity_phone_auth layout as a plain AppCompatActivity, with no shared toolbar base
 * and no behaviour of its own.
 */
package com.brinetia.gdceapp.vehicle;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinetia.gdceapp.R;

public class PhoneAuthActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_auth);
    }
}
