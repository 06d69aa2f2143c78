/*
 * Shows a grid of crime types fetched from the backend for one organization, and moves the user on
 * to the police-station step or back. onCreateView reads the email, request_index, org_ref and
 * district_name arguments, binds a CrimeAdapter to the static crime_list, starts a fresh Volley
 * queue, posts the fetch, and sets the title from request_index. A reply replaces the list's
 * contents and refreshes the grid, and a failure shows a custom toast. Tapping a type forwards the
 * arguments plus its id as crime_ref to the police-station fragment, and onDestroyView cancels
 * pending requests and stops the queue.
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

public class SelectCrimeFragment extends Fragment {
    /**
     * Copied from the arguments in onCreateView and passed on unchanged in every bundle this
     * screen builds; crime_ref is set only when a grid item is tapped.
     */
    String crime_ref, org_ref, request_index, district_name;
    String user_email;
    /**
     * Built once in the constructor and reused, so each tap gives it a new bundle before it is
     * shown.
     */
    SelectPoliceStationFragment selectPoliceStationFragment;
    GridView crime_listView;
    Button back_button;
    CrimeList crimeType;
    CrimeAdapter adapter;
    /**
     * Prefix onto which each reply item's crime_type_icon value is appended to form the icon
     * address.
     */
    String photoUrl = "https://api.example/resources/crime_type/icon/";
    TextView toast_message, pageTitle, step_tv;
    ProgressBar progressBar;
    RequestQueue queue;
    /**
     * Static, so every instance of this fragment shares one list, which the adapter reads
     * directly; it is emptied at the start of each reply and when going back to the department
     * step.
     */
    public static ArrayList<CrimeList> crime_list = new ArrayList<CrimeList>();

    public SelectCrimeFragment() {
        // Required empty public constructor
        selectPoliceStationFragment = new SelectPoliceStationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_crime, container, false);
        Bundle bundle = getArguments();
        // Arguments must have been set with setArguments before the view is created, since the
        // bundle is read straight away.
        user_email = bundle.getString("email");
        request_index = bundle.getString("request_index");
        org_ref = bundle.getString("org_ref");
        district_name = bundle.getString("district_name");

        System.out.println("request_index = " + request_index);
        crime_listView = view.findViewById(R.id.crime_list);
        adapter = new CrimeAdapter(getContext(), crime_list);
        crime_listView.setAdapter(adapter);
        pageTitle = view.findViewById(R.id.frag_title);
        step_tv = view.findViewById(R.id.step_tv);
        progressBar = view.findViewById(R.id.crime_progress);
        progressBar.setVisibility(View.GONE);
        // Each view gets its own queue, which onDestroyView cancels and stops.
        queue = Volley.newRequestQueue(getContext());
        // The fetch is only queued here; its reply is delivered later on the main thread, after
        // the views below are wired.
        retrieveCrimeName();
        getPageTitle();

        back_button = view.findViewById(R.id.crime_frag_back);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For request_index "1" back opens HomeActivity with only the email; any other
                // value returns to the department grid with the same four arguments.
                if(request_index.equals("1")){
                    Intent originPriview = new Intent(getActivity(), HomeActivity.class);
                    originPriview.putExtra("email", user_email);
                    startActivity(originPriview);
                }
                else{
                    SelectDepartmentFragment selectDepartmentFragment = new SelectDepartmentFragment();
                    Bundle bundle_3 = new Bundle();
                    bundle_3.putString("email", user_email);
                    bundle_3.putString("request_index", request_index);
                    bundle_3.putString("district_name", district_name);
                    bundle_3.putString("org_ref", org_ref);

                    // Cleared so that the next time this screen opens, its grid does not first
                    // show the previous organization's crime types.
                    SelectCrimeFragment.crime_list.clear();
                    selectDepartmentFragment.setArguments(bundle_3);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, selectDepartmentFragment).commit();
                }


            }
        });

        crime_listView.setOnItemClickListener((adapterView, view1, i, l) -> {
            // Only the tapped item's id is added to what is passed on. The name is not forwarded.
            CrimeList crimeType = (CrimeList) adapterView.getItemAtPosition(i);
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

    private void getPageTitle(){
        // Only "1" and "3" set the texts; any other value leaves the layout's own title and step
        // text.
        switch (request_index){
            case "1":
                pageTitle.setText("HELP ME");
                step_tv.setText("STEP-1 :");
                break;
            case "3":
                pageTitle.setText("COMPLAIN BOX");
                step_tv.setText("STEP-2 :");
                break;
        }
    }

    private void retrieveCrimeName(){
        progressBar.setVisibility(View.VISIBLE);
        // MULTIPLY tints the spinner's drawable red.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        // org_ref goes in the query string even though the request is POST; a null org_ref is
        // appended as the text "null".
        final String crimeNameUrl = "https://api.example/backend/api/getCrimeName.php?org_ref=" + org_ref;
        StringRequest crimeNameRequest = new StringRequest(Request.Method.POST, crimeNameUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                crime_list.clear();
                // Hidden on any reply, whether it holds crime types, none, or text that is not a
                // list.
                progressBar.setVisibility(View.GONE);
                System.out.println("CRIME RESPONSE = " + response);
                try {
                    // A reply that is not a JSON array throws here and is only logged, leaving
                    // crime_list empty; for example, an object reply gives an empty list.
                    JSONArray crimeNameArray = new JSONArray(response);
                    for (int i=0; i<crimeNameArray.length(); i++){
                        JSONObject crimeNameObject = crimeNameArray.getJSONObject(i);
                        // getString throws when a key is missing, which ends the loop; if the
                        // third item lacks "name", the first two stay in the list.
                        String crime_id = crimeNameObject.getString("id");
                        String crime_name = crimeNameObject.getString("name");
                        String crime_icon_path = photoUrl+crimeNameObject.getString("crime_type_icon");
                        crimeType = new CrimeList(crime_name, crime_id, crime_icon_path);
                        crime_list.add(crimeType);
                        // Called once per added item, so the grid redraws for each type; with an
                        // empty array it is not called at all.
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
                // The custom_toast view is looked up in this fragment's view and used as the
                // inflate root.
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
