package com.fenvoria.selfprotectapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The launcher and the host of every fragment. Each button opens the first screen of its flow in
 * the container, with the user's email, the flow's request_index and the stored district name.
 */
public class HomeActivity extends AppCompatActivity {

    public static final String MyPREFERENCES = "MyPrefs";
    Button help_me, help_other, complain;
    String user_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Every screen that returns here passes the email on as this extra.
        user_email = getIntent().getStringExtra("email");

        help_me = findViewById(R.id.help_me);
        help_other = findViewById(R.id.help_other);
        complain = findViewById(R.id.complain);

        help_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFragment(new SelectCrimeFragment(), "1", "113");
            }
        });

        help_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFragment(new SelectCrimeFragment_2(), "2", "113");
            }
        });

        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The organization is picked on the next screen, so no org_ref is passed.
                openFragment(new SelectDepartmentFragment(), "3", null);
            }
        });
    }

    private void openFragment(Fragment fragment, String request_index, String org_ref) {
        // SelectPoliceStationFragment stores the district name in these preferences.
        SharedPreferences sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        Bundle bundle = new Bundle();
        bundle.putString("email", user_email);
        bundle.putString("request_index", request_index);
        bundle.putString("district_name", sharedPreferences.getString("district_name", ""));
        if (org_ref != null) {
            bundle.putString("org_ref", org_ref);
        }
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
