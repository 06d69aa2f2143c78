package com.fenvoria.selfprotectapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The request history screen. Its contents are not part of this program: it only shows its layout.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
    }
}
