/*
 * First screen of a help-request form. It reads the request's context from its arguments and from
 * shared preferences. It then queues Volley GET requests for the organization name, crime name,
 * crime subtypes and any data already saved for this request id. It also lets the user pick a
 * subtype from a filterable dialog. The responses arrive asynchronously and share
 * crime_sub_result, crime_subtype_ref and crime_place_ref, so a restored subtype is labelled by
 * whichever of two responses can match it. Next posts the refs and the eight text fields from a
 * worker thread and, on "success", replaces this fragment with HelpFormFragment_2; back, cancel
 * and home leave the form without posting.
 */
package com.fenvoria.selfprotectapp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vishnusivadas.advanced_httpurlconnection.PutData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpFormFragment_1 extends Fragment {

    /**
     * Holds the subtype objects, each with an id and a name, from getCrimeSubTYpe's reply. The
     * picker shows only names, so a picked name is mapped back to its id by scanning this array.
     * It stays empty until that reply arrives, so a pick or a restore before then matches nothing.
     */
    private JSONArray crime_sub_result = new JSONArray();
    private JSONArray crime_place_result = new JSONArray();
    TextView organization_name, crime_type, request_type, toast_message;
    Button select_incident_type, back_btn, next_btn, cancel_btn, home_btn;
    /**
     * Backs the picker's adapter and is only ever appended to, by getCrimeSubTYpe's reply. If the
     * picker opens before that reply, the list has no entries.
     */
    ArrayList<String> crime_subtype = new ArrayList<>();
    /**
     * Filled with place names by getCrimePlace and cleared by the subtype picker before it asks
     * for the new subtype's places.
     */
    ArrayList<String> crime_place = new ArrayList<>();
    /**
     * Both refs stay 0 until a subtype or place is picked or restored, and picking a subtype sets
     * the place back to 0. createHelpRequest then posts them as "0". For example,
     * String.valueOf(0) gives "0".
     */
    int crime_subtype_ref, crime_place_ref;
    /**
     * user_id and insert_id come from the fragment arguments. insert_id keys the saved-data fetch
     * and is posted as request_id, so every read and write on this screen is tied to that one
     * request. crime_name is set only by getCrimeName's reply and is handed on to the second form
     * screen.
     */
    String user_id, insert_id, user_email, user_photo, request_index, org_ref, crime_ref,
            police_station_ref, police_station_name, user_name, complain_priority, district_name, crime_name;
    /**
     * One field serves the subtype picker and both warning dialogs, and each click overwrites it.
     * A no button's dismiss therefore closes whichever dialog was created last.
     */
    Dialog dialog;
    RequestQueue requestQueue;
    /**
     * These caches are filled both ways: getPreviousData writes the server's values into them, and
     * createHelpRequest overwrites them with the trimmed field text just before posting.
     */
    String total_victim = "", total_injured = "", total_death = "", total_suspect = "",
            total_item = "", total_money = "", crime_subject = "", crime_details = "";
    EditText victim_total, injured_total, death_total, suspect_total, item_lost, money_lost,
             subject, details;

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_help_form_1, container, false);

        // The arguments bundle is used directly, so this fragment must be created with a bundle
        // carrying user_id and insert_id. Without arguments, the next line throws.
        Bundle bundle = getArguments();
        user_id = bundle.getString("user_id");
        insert_id = bundle.getString("insert_id");
        System.out.println("insert_id = "+ insert_id);

        //Retrieving Data from Shared Preferences
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // All of these keys are read from MyPrefs, and any missing key reads as "". crime_ref and
        // org_ref are appended unchanged to request URLs, so an empty value sends an empty query
        // parameter.
        user_email = sharedPreferences.getString("email", "");
        // A missing request_index falls back to "", which matches no label in the switch below.
        request_index = sharedPreferences.getString("request_index", "");
        org_ref = sharedPreferences.getString("org_ref", "");
        crime_ref = sharedPreferences.getString("crime_ref", "");
        police_station_ref = sharedPreferences.getString("police_station_ref", "");
        police_station_name = sharedPreferences.getString("police_station_name", "");
        System.out.println("police_station_name = "+ police_station_name);
        complain_priority = sharedPreferences.getString("complain_priority", "");
        district_name = sharedPreferences.getString("district_name", "");

        // Assigning IDs from xml to this class
        organization_name = view.findViewById(R.id.org_type);
        // Every view is looked up before any request is queued, because the response callbacks
        // write into these views.
        crime_type = view.findViewById(R.id.crime_type);
        request_type = view.findViewById(R.id.request_type);
        select_incident_type = view.findViewById(R.id.select_incident_type);
        back_btn = view.findViewById(R.id.back_btn);
        next_btn = view.findViewById(R.id.next_btn);
        victim_total = view.findViewById(R.id.total_victim);
        injured_total = view.findViewById(R.id.total_injured);
        death_total = view.findViewById(R.id.total_death);
        suspect_total = view.findViewById(R.id.total_suspect);
        item_lost = view.findViewById(R.id.total_item);
        money_lost = view.findViewById(R.id.total_money);
        subject = view.findViewById(R.id.subject);
        details = view.findViewById(R.id.details);
        cancel_btn = view.findViewById(R.id.cancel_btn);
        home_btn = view.findViewById(R.id.home_btn);

        // Each of these adds its request to this screen's queue and returns at once. Their
        // responses come back on the main thread in whatever order the server answers, not in call
        // order.
        requestQueue = Volley.newRequestQueue(getContext());
        getCrimeSubTYpe();
        getOrganizationName();
        getCrimeName();
        // When the saved row carries both refs, getPreviousData's reply queues one more request
        // through getCrimePlace, on the same queue.
        getPreviousData();

        // The stored request_index "1".."3" picks the label; for example, "2" shows "HELP OTHER".
        // An empty or unknown value matches no case, so request_type keeps its layout text.
        switch (request_index){
            case "1":
                request_type.setText("HELP ME");
                break;
            case "2":
                request_type.setText("HELP OTHER");
                break;
            case "3":
                request_type.setText("COMPLAIN");
                break;
        }

        select_incident_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog and adapter are built on every click, so the list reflects whatever
                // crime_subtype holds at the moment of the click.
                dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.custom_spinner_layout);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();

                // Assigning Id for list view
                ListView listView = dialog.findViewById(R.id.list_view);
                EditText editText = dialog.findViewById(R.id.edit_text);
                // The adapter is built over crime_subtype, so its contents depend on
                // getCrimeSubTYpe's reply having arrived.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_list_item_1, crime_subtype);
                listView.setAdapter(adapter);

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        // ArrayAdapter's default filter keeps the items whose text, or a
                        // space-separated word in it, starts with the typed prefix, ignoring case.
                        // For example, typing "the" keeps "Theft" and "Bike theft". Filtering
                        // changes positions, which is why the click handler reads the item from
                        // the adapter rather than from crime_subtype.
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                listView.setOnItemClickListener((adapterView, view1, i, l) -> {
                    // The picked name is matched against every entry in crime_sub_result. If two
                    // entries share a name, the body runs for each match: the ref ends as the
                    // later id and one place request is queued per match.
                    String item = adapter.getItem(i);
                    for (int j=0; j<crime_sub_result.length(); j++){
                        try {
                            JSONObject jsonObject = crime_sub_result.getJSONObject(j);
                            if(jsonObject.getString("name").equals(item)){
                                // A non-numeric id makes parseInt throw NumberFormatException. The
                                // catch below takes any Exception, so that entry is skipped and
                                // the scan goes on.
                                crime_subtype_ref = Integer.parseInt(jsonObject.getString("id"));
                                select_incident_type.setText(jsonObject.getString("name"));
                                // getCrimePlace only appends names, so the previous subtype's
                                // places are cleared first. Without this, the lists would
                                // accumulate across picks. A place restored for another subtype
                                // no longer applies, so its ref goes back to 0.
                                crime_place.clear();
                                crime_place_ref = 0;
                                // Passing "X" tells getCrimePlace to load names without selecting
                                // a place.
                                getCrimePlace(crime_subtype_ref, "X");
                                // The dismiss sits inside the match branch, so the dialog stays
                                // open when no entry in crime_sub_result carries the picked name.
                                dialog.dismiss();
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // Back rebuilds the station screen's arguments from the values read in onCreateView.
        // Anything typed on this form is not posted.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("email", user_email);
                bundle.putString("crime_ref", crime_ref);
                bundle.putString("org_ref", org_ref);
                bundle.putString("request_index", request_index);
                bundle.putString("district_name", district_name);
                SelectPoliceStationFragment selectPoliceStationFragment = new SelectPoliceStationFragment();
                selectPoliceStationFragment.setArguments(bundle);
                // The transaction replaces the fragment in R.id.container without adding to the
                // back stack.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, selectPoliceStationFragment).commit();
            }
        });

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are posted as typed, after trimming. An empty field is sent as an
                // empty string, and an unpicked subtype or place is sent as "0".
                createHelpRequest();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes opens HomeActivity without posting the form; no only closes the warning.
                dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.cancel_warning_dialog_layout);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();

                // Assigning IDs from XML
                Button yes_btn = dialog.findViewById(R.id.yes_btn);
                Button no_btn = dialog.findViewById(R.id.no_btn);

                yes_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the email goes with the intent to HomeActivity.
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        intent.putExtra("email", user_email);
                        startActivity(intent);
                    }
                });

                no_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // The home button shows the same warning layout as cancel, with the same yes and no
        // actions.
        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.cancel_warning_dialog_layout);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();

                // Assigning IDs from XML
                Button yes_btn = dialog.findViewById(R.id.yes_btn);
                Button no_btn = dialog.findViewById(R.id.no_btn);

                yes_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        intent.putExtra("email", user_email);
                        startActivity(intent);
                    }
                });

                no_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Requests still pending when the screen goes are cancelled, so no reply reaches its
        // views, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        // The queue is created anew in each onCreateView, so a view that is rebuilt after this
        // gets a fresh, running queue.
        requestQueue.stop();
        super.onDestroyView();
    }

    private void getPreviousData() {
        // getPreviousData fetches any saved row for insert_id and copies its values into the refs,
        // the caches and the fields. When the row carries both refs, it also queues getCrimePlace
        // for the saved subtype.
        String url = "https://portal.example/backend/api/getFormFragment_1Data.php?request_id="+insert_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    System.out.println("previous_data = "+response);
                    // A reply that is exactly the text "null" means nothing is saved for this
                    // request, and the form keeps its layout defaults.
                    if(!response.equals("null")){
                        try{
                            JSONArray jsonArray = new JSONArray(response);
                            // The saved-data array is put in crime_place_result. getCrimePlace's
                            // reply overwrites that same field, so it holds whichever array
                            // arrived last.
                            crime_place_result = jsonArray;
                            for(int i=0; i< jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Android's JSONObject.getString returns a JSON null as the text
                                // "null". Both refs must be present for either to be restored: for
                                // example, subtype 5 with a null place leaves both refs at 0 and
                                // queues no place request.
                                if(!jsonObject.getString("crime_subtype_ref").equals("null")
                                        && !jsonObject.getString("crime_place_ref").equals("null")){
                                    crime_subtype_ref = Integer.parseInt(jsonObject.getString("crime_subtype_ref"));
                                    crime_place_ref = Integer.parseInt(jsonObject.getString("crime_place_ref"));
                                    // The place ref goes to getCrimePlace as text so it can be
                                    // compared with the ids in that reply; for example, 7 is sent
                                    // as "7".
                                    getCrimePlace(crime_subtype_ref, String.valueOf(crime_place_ref));
                                }
                                // getString throws JSONException for a missing key. That exits the
                                // outer try, so the rest of this row and any later rows are
                                // skipped, while fields set before stay set.
                                total_victim = jsonObject.getString("total_victim");
                                total_injured = jsonObject.getString("total_injured");
                                total_death = jsonObject.getString("total_death");
                                total_suspect = jsonObject.getString("total_suspect");
                                total_item = jsonObject.getString("item_lost");
                                total_money = jsonObject.getString("money_lost");
                                crime_subject = jsonObject.getString("subject");
                                crime_details = jsonObject.getString("details");

                                // Each field is set only when its value is not the text "null", so
                                // a JSON null leaves that field as the layout defined it. With
                                // several rows, the last row's values stay on screen.
                                if(!total_victim.equals("null")){
                                    victim_total.setText(total_victim);
                                }
                                if(!total_injured.equals("null")){
                                    injured_total.setText(total_injured);
                                }
                                if(!total_death.equals("null")){
                                    death_total.setText(total_death);
                                }
                                if(!total_suspect.equals("null")){
                                    suspect_total.setText(total_suspect);
                                }
                                if(!total_item.equals("null")){
                                    item_lost.setText(total_item);
                                }
                                if(!total_money.equals("null")){
                                    money_lost.setText(total_money);
                                }
                                if(!crime_subject.equals("null")){
                                    subject.setText(crime_subject);
                                }
                                if(!crime_details.equals("null")){
                                    details.setText(crime_details);
                                }


                                // The subtype label is restored by id here if getCrimeSubTYpe's
                                // response has already filled crime_sub_result. If it has not,
                                // this loop runs zero times and that response sets the label.
                                for(int j=0; j<crime_sub_result.length(); j++){
                                    try {
                                        JSONObject object = crime_sub_result.getJSONObject(j);
                                        // Ids are compared as text, so the reply's id must match
                                        // String.valueOf's plain decimal form; for example, "5"
                                        // matches ref 5.
                                        if(object.getString("id").equals(String.valueOf(crime_subtype_ref))){
                                            crime_subtype_ref = Integer.parseInt(object.getString("id"));
                                            select_incident_type.setText(object.getString("name"));
                                        }
                                    } catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast toast = new Toast(getContext());
                // The custom toast layout is inflated with the fragment's root view looked up as
                // its parent, then set as the toast's view.
                View custom_layout = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, getView().findViewById(R.id.custom_toast));
                toast_message = custom_layout.findViewById(R.id.custom_toast_tv);
                toast_message.setText("Failed to get Crime Sub Type Name");
                toast.setView(custom_layout);
                // TOP with FILL_HORIZONTAL stretches the toast across the top of the screen,
                // offset 110 pixels down.
                toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        //Get volley and add string request
        requestQueue.add(stringRequest);
    }

    private void createHelpRequest() {
        // The views are read here, on the main thread. The worker thread below uses only these
        // cached strings and the int refs, never the views.
        total_victim = victim_total.getText().toString().trim();
        total_injured = injured_total.getText().toString().trim();
        total_death = death_total.getText().toString().trim();
        total_suspect = suspect_total.getText().toString().trim();
        total_item = item_lost.getText().toString().trim();
        total_money = money_lost.getText().toString().trim();
        crime_subject = subject.getText().toString().trim();
        crime_details = details.getText().toString().trim();

        // The update is posted from its own thread, so the main thread stays free while it waits,
        // and the reply is handled back on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // Call PHP script
                String[] field = {"request_id", "crime_subtype_ref", "place_ref",
                                    "total_victim", "total_injured", "total_death",
                                    "total_suspect", "item_lost", "money_lost",
                        "subject", "details"};
                // The values pair with the field names by index, eleven of each, so an entry added
                // to one array needs the same position in the other. A ref still at 0 is sent as
                // "0".
                String[] data = {insert_id, String.valueOf(crime_subtype_ref),
                        String.valueOf(crime_place_ref), total_victim, total_injured,
                        total_death, total_suspect, total_item,
                        total_money, crime_subject, crime_details};
                PutData putData = new PutData("https://portal.example/backend/api/updateComplainReport.php", "POST", field, data);
                // The result is examined only when both startPut and onComplete return true.
                // Otherwise the thread ends silently, showing no toast and staying on this page.
                if (putData.startPut()) {
                    if (putData.onComplete()) {
                        // The reply is trimmed, so "success" followed by a line break still counts
                        // as success.
                        String result = putData.getResult().trim();
                        // Toasts and fragment transactions must run on the main thread, so the
                        // outcome is posted to the handler built on the main looper.
                        handler.post(() -> {
                            // The user may have left this page while the update ran.
                            if (getView() == null) return;
                            if (result.equals("success")) {
                                Log.i("PutData", result);
                                Toast toast = new Toast(getContext());
                                View custom_layout = getLayoutInflater().inflate(R.layout.custom_toast_layout, getView().findViewById(R.id.custom_toast));
                                toast_message = custom_layout.findViewById(R.id.custom_toast_tv);
                                toast_message.setText("Data saved");
                                toast.setView(custom_layout);
                                toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.show();

                                Bundle bundle = new Bundle();
                                bundle.putString("insert_id", insert_id);
                                bundle.putString("user_id", user_id);
                                // crime_name is still null here if getCrimeName's reply has not
                                // arrived or was empty.
                                bundle.putString("crime_name", crime_name);
                                HelpFormFragment_2 helpFormFragment_2 = new HelpFormFragment_2();
                                helpFormFragment_2.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.container, helpFormFragment_2).commit();
                            } else {
                                // Any other reply, including server error text, is printed and a
                                // failure toast is shown. The user stays on the form with the
                                // input intact.
                                System.out.println("result = "+ result);
                                Toast toast = new Toast(getContext());
                                View custom_layout = getLayoutInflater().inflate(R.layout.custom_toast_layout, getView().findViewById(R.id.custom_toast));
                                toast_message = custom_layout.findViewById(R.id.custom_toast_tv);
                                toast_message.setText("Failed to save data");
                                toast.setView(custom_layout);
                                toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * The int field crime_place_ref is shadowed by this String parameter of the same name, so
     * this.crime_place_ref is the field and the bare name is the argument. Names from the reply
     * are appended to crime_place, and the field is set only when the argument is not "X" and
     * matches an id.
     */
    private void getCrimePlace(int crime_sub_ref, final String crime_place_ref){
        String url = "https://portal.example/backend/api/getCrimePlace.php?crime_subtype_ref="+crime_sub_ref;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    System.out.println("place_response = "+response);
                    try{
                        JSONArray jsonArray = new JSONArray(response);
                        // crime_place_result takes this reply, replacing whatever getPreviousData
                        // or an earlier place reply put there.
                        crime_place_result = jsonArray;
                        for (int i=0; i<jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String name = jsonObject.getString("name");
                            // Names are appended, not replaced. On the restore path crime_place is
                            // not cleared first, while a picker choice clears it before calling
                            // this method.
                            this.crime_place.add(name);
                        }
                        for(int i=0; i<jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // For example, called with "7" and a reply with ids "3" and "7", the
                            // field becomes 7. When no id matches, the field keeps its current
                            // value.
                            if(!crime_place_ref.equals("X")){
                                if(jsonObject.getString("id").equals(crime_place_ref)){
                                    this.crime_place_ref = Integer.parseInt(jsonObject.getString("id"));
                                }
                            }
                        }
                    } catch (JSONException exception){
                        exception.printStackTrace();
                    }
                },
                error -> {
                    Toast toast = new Toast(getContext());
                    View custom_layout = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, getView().findViewById(R.id.custom_toast));
                    toast_message = custom_layout.findViewById(R.id.custom_toast_tv);
                    toast_message.setText("Failed to get Crime Sub Type Name");
                    toast.setView(custom_layout);
                    toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                });
        //Get volley and add string request
        requestQueue.add(stringRequest);
    }

    private void getCrimeSubTYpe() {
        // The subtypes are requested for the crime_ref read from preferences.
        String url = "https://portal.example/backend/api/getCrimeSubType.php?crime_ref="+crime_ref;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    System.out.println("type_response = "+response);
                    try{
                        JSONArray jsonArray = new JSONArray(response);
                        // This replaces the lookup array used to map names back to ids. Names are
                        // appended to crime_subtype, which works because this method is called
                        // only once, from onCreateView. A subtype that getPreviousData restored
                        // before this response arrived gets its label here.
                        crime_sub_result = jsonArray;
                        for (int i=0; i<jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String name = jsonObject.getString("name");
                            this.crime_subtype.add(name);
                            // This check labels a subtype that getPreviousData restored before
                            // this reply arrived. While the ref is still 0, an entry matches only
                            // if its id is "0".
                            if(jsonObject.getString("id").equals(String.valueOf(crime_subtype_ref))){
                                select_incident_type.setText(name);
                            }
                        }
                    } catch (JSONException exception){
                        exception.printStackTrace();
                    }
                },
                error -> {
            Toast toast = new Toast(getContext());
            View custom_layout = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, getView().findViewById(R.id.custom_toast));
            toast_message = custom_layout.findViewById(R.id.custom_toast_tv);
            toast_message.setText("Failed to get Crime Sub Type Name");
            toast.setView(custom_layout);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
        //Get volley and add string request
        requestQueue.add(stringRequest);
    }

    private void getCrimeName() {
        // getCrimeName fetches the name for crime_ref and shows it in crime_type.
        String url = "https://portal.example/backend/api/getCrimeName_2.php?crime_id="+crime_ref;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Each row overwrites the label and crime_name, so with several rows the
                        // last one wins. An empty array leaves the layout text unchanged and
                        // crime_name null.
                        for(int i=0; i<jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            crime_type.setText(jsonObject.getString("name"));
                            crime_name = jsonObject.getString("name");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
            Toast toast = new Toast(getContext());
            View custom_layout = getLayoutInflater().inflate(R.layout.custom_toast_layout_2,
                    getView().findViewById(R.id.custom_toast));
            toast_message = custom_layout.findViewById(R.id.custom_toast_tv);
            toast_message.setText("Failed to get Crime Name");
            toast.setView(custom_layout);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });

        //Get volley and add string request
        requestQueue.add(stringRequest);
    }

    private void getOrganizationName() {
        // getOrganizationName fetches the organization name for org_ref.
        String url = "https://portal.example/backend/api/getOrganization_name_2.php?org_ref="+org_ref;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // As in getCrimeName, each row overwrites the label, so the last row's
                        // name is shown, and an empty array leaves the layout text unchanged.
                        for(int i=0; i<jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            organization_name.setText(jsonObject.getString("name"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    // A failed request shows the red-variant toast layout, the same one used by
                    // the other lookups' error handlers.
                    Toast toast = new Toast(getContext());
                    View custom_layout = getLayoutInflater().inflate(R.layout.custom_toast_layout_2,
                            getView().findViewById(R.id.custom_toast));
                    toast_message = custom_layout.findViewById(R.id.custom_toast_tv);
                    toast_message.setText("Failed to get Organization Name");
                    toast.setView(custom_layout);
                    toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                });

        //Get volley and add string request
        requestQueue.add(stringRequest);
    }
}
