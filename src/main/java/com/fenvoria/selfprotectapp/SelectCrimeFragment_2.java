/*
 * Shows the same kind of crime-type grid as SelectCrimeFragment, but with its own layout, no title
 * handling, and a back button that always opens HomeActivity. onCreateView reads the arguments,
 * binds a CrimeAdapter to this class's own static crime_list, and posts the fetch on a fresh
 * Volley queue. Each reply item's icon address is built from two of its own fields rather than a
 * fixed prefix. A tap forwards the arguments plus the item's id as crime_ref to the police-station
 * fragment, and onDestroyView cancels and stops the queue.
 */
package com.fenvoria.selfprotectapp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCrimeFragment_2 extends Fragment {
    /**
     * Read from the arguments and passed on unchanged; crime_ref is set only on a tap.
     */
    String crime_ref, org_ref, request_index, district_name;
    String user_email;
    /**
     * Built once in the constructor and reused, with a fresh bundle on each tap.
     */
    SelectPoliceStationFragment selectPoliceStationFragment;
    GridView crime_listView;
    Button back_button;
    CrimeList crimeType;
    CrimeAdapter adapter;
    TextView toast_message;
    ProgressBar progressBar;
    RequestQueue queue;
    /**
     * Static and separate from SelectCrimeFragment.crime_list; only a reply clears it, so a new
     * view shows the previous fetch's items until its own reply arrives.
     */
    public static ArrayList<CrimeList> crime_list = new ArrayList<CrimeList>();

    public SelectCrimeFragment_2() {
        // Required empty public constructor
        selectPoliceStationFragment = new SelectPoliceStationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_crime_2, container, false);
        Bundle bundle = getArguments();
        // Arguments must have been set before the view is created, since the bundle is read
        // straight away.
        user_email = bundle.getString("email");
        request_index = bundle.getString("request_index");
        org_ref = bundle.getString("org_ref");
        district_name = bundle.getString("district_name");

        System.out.println("request_index = " + request_index);
        crime_listView = view.findViewById(R.id.crime_list);
        adapter = new CrimeAdapter(getContext(), crime_list);
        crime_listView.setAdapter(adapter);
        back_button = view.findViewById(R.id.crime_frag_back);

        progressBar = view.findViewById(R.id.crime_progress);
        // INVISIBLE keeps the spinner's space in the layout; retrieveCrimeName shows it right
        // after.
        progressBar.setVisibility(View.INVISIBLE);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the email is passed; the other arguments are dropped on the way back.
                Intent originPriview = new Intent(getActivity(), HomeActivity.class);
                originPriview.putExtra("email", user_email);
                startActivity(originPriview);
            }
        });

        queue = Volley.newRequestQueue(getContext());
        retrieveCrimeName();

        crime_listView.setOnItemClickListener((adapterView, view1, i, l) -> {
            CrimeList crimeType = (CrimeList) adapterView.getItemAtPosition(i);
            // Only the id is forwarded, as crime_ref; the name is not passed on.
            crime_ref = crimeType.getId();

            Bundle bundle_2 = new Bundle();
            bundle_2.putString("email", user_email);
            bundle_2.putString("crime_ref", crime_ref);
            bundle_2.putString("org_ref", org_ref);
            bundle_2.putString("request_index", request_index);
            bundle_2.putString("district_name", district_name);
            selectPoliceStationFragment.setArguments(bundle_2);
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // replace removes this fragment, which runs onDestroyView and cancels a fetch still
            // pending.
            fragmentTransaction.replace(R.id.container, selectPoliceStationFragment).commit();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Requests still pending when the screen goes are cancelled, so no reply reaches its
        // views, and the queue's threads end.
        queue.cancelAll(request -> true);
        queue.stop();
        super.onDestroyView();
    }

    private void retrieveCrimeName(){
        progressBar.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        // org_ref goes in the query string of a POST; a null org_ref is appended as the text
        // "null".
        final String crimeNameUrl = "https://api.example/backend/api/getCrimeName.php?org_ref=" + org_ref;
        StringRequest crimeNameRequest = new StringRequest(Request.Method.POST, crimeNameUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                crime_list.clear();
                // Hidden on any reply, whether it holds crime types, none, or text that is not a
                // list.
                progressBar.setVisibility(View.GONE);
                System.out.println(response);
                try {
                    // A reply that is not a JSON array throws and is only logged, leaving
                    // crime_list empty.
                    JSONArray crimeNameArray = new JSONArray(response);
                    for (int i=0; i<crimeNameArray.length(); i++){
                        JSONObject crimeNameObject = crimeNameArray.getJSONObject(i);
                        // getString throws when a key is missing, which ends the loop; items added
                        // before that one stay in the list.
                        String crime_id = crimeNameObject.getString("id");
                        String crime_name = crimeNameObject.getString("name");
                        // Both parts come from the reply; icon_path "a/" and crime_type_icon
                        // "b.png" give "a/b.png", with no separator added between them.
                        String crime_icon_path = crimeNameObject.getString("icon_path") + crimeNameObject.getString("crime_type_icon");
                        crimeType = new CrimeList(crime_name, crime_id, crime_icon_path);
                        crime_list.add(crimeType);
                        // Called once per added item; with an empty array the grid is not told of
                        // the cleared list.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg = "";
                // Other error kinds, such as a timeout, leave errorMsg empty, so the toast reads
                // ", Failed to get crime list".
                if(error instanceof NetworkError)errorMsg="Network Error";
                else if(error instanceof ServerError)errorMsg="Server Connection error";
                Toast toast = new Toast(getContext());
                View toastView = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, getView().findViewById(R.id.custom_toast));
                toast_message = toastView.findViewById(R.id.custom_toast_tv);
                toast_message.setText(errorMsg + ", Failed to get crime list");
                toast.setView(toastView);
                // Pinned to the top and stretched to full width, 110 pixels down.
                toast.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL, 0, 110);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
                progressBar.setVisibility(View.GONE);

            }
        });

        queue.add(crimeNameRequest);
    }
}
