/*
 * Lets the user pick a police station for a help request or complaint, stores the request's
 * priority on the server, and then opens the matching form screen. onCreateView reads the
 * arguments (email, request_index, org_ref, crime_ref, district_name), labels the screen from
 * them, and starts an asynchronous lookup that fills user_id and user_name. The station is either
 * the nearest one stored in the MyPrefs preferences or one chosen from a district list fetched
 * into the static police_list. Picking a station opens the priority dialog, which saves the
 * selection to preferences and calls createHelpRequest; that method posts from a background thread
 * and replaces this fragment with a help form once the server returns a numeric id. A separate
 * chain of dialogs (complaint, victim, suspect) saves typed text to preferences and routes by
 * request_index to the help or complaint fragments.
 */
package com.fenvoria.selfprotectapp;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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
import com.vishnusivadas.advanced_httpurlconnection.PutData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPoliceStationFragment extends Fragment {

    TextView nearestPolice_name,toast_message, dept_type, crime_type, step_tv, page_title;
    ListView policeList;
    /**
     * Static, so one list is shared by every instance of this fragment and by the adapter built on
     * it. Each police-list reply clears it before refilling, so a second fetch replaces the first
     * instead of appending to it.
     */
    public static ArrayList<PoliceStationList> police_list = new ArrayList<>();
    PoliceListAdapter policeListAdapter;
    /**
     * Holds the last station built while a reply is parsed. The item click handler uses its own
     * local of the same name and does not read this field.
     */
    PoliceStationList policeStationList;
    Button nearestPolice, selectedPolice,back_button;

    ProgressBar progressBar;
    /**
     * Created in onCreateView before getUserInfo adds to it, and stopped in onDestroyView. Both
     * network lookups on this screen share this queue.
     */
    RequestQueue requestQueue;

    /**
     * Preferences file opened by every getSharedPreferences call here. It holds the nearest
     * station that is read on entry and the selection and dialog text that are written on the way
     * out.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedPreferences;

    /**
     * Selection state for the whole flow. It is filled from the arguments, the preferences, list
     * clicks, the user-info reply and the dialogs. createHelpRequest and the navigation bundles
     * read it, so each value must be set before the step that sends it.
     */
    String request_index, police_station_ref, crime_ref, org_ref, user_email, user_id, user_name, police_station_name, victim_type_ref, request_priority, complain_body, subject, victimName, victimContact, suspectName, suspectContact, district_name;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_police_station, container, false);


        // The stored nearest station is the default choice, so tapping its name can submit without
        // loading the list. A missing key yields an empty string rather than null.
        sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        police_station_name = sharedPreferences.getString("nearest_police_name", "");
        police_station_ref = sharedPreferences.getString("nearest_police_ref", "");


        nearestPolice = view.findViewById(R.id.nearest_police);
        selectedPolice = view.findViewById(R.id.select_police);
        nearestPolice_name = view.findViewById(R.id.nearestPoliceName);
        policeList = view.findViewById(R.id.police_station_list);
        back_button = view.findViewById(R.id.police_station_back);

        step_tv = view.findViewById(R.id.step_tv);
        page_title = view.findViewById(R.id.fragment_title);
        progressBar = view.findViewById(R.id.progressbar);
        // The spinner and the list stay hidden until one of the two station buttons is pressed.
        progressBar.setVisibility(View.INVISIBLE);
        policeList.setVisibility(View.INVISIBLE);

        dept_type = view.findViewById(R.id.dept_type);
        crime_type = view.findViewById(R.id.crime_type);


        // The adapter wraps the static list itself, so clearing it, adding to it and calling
        // notifyDataSetChanged is how the list view updates.
        policeListAdapter = new PoliceListAdapter(getContext(), police_list);
        policeList.setAdapter(policeListAdapter);



        Bundle bundle = getArguments();

        // Without arguments every one of these fields stays null.
        if(bundle != null){

            user_email = bundle.getString("email");
            request_index = bundle.getString("request_index");
            org_ref = bundle.getString("org_ref");
            crime_ref = bundle.getString("crime_ref");
            district_name = bundle.getString("district_name");

            System.out.println("Org ref = " + org_ref +" , REQUEST_INDEX = " + request_index);
        }



        // A switch on a null String throws NullPointerException, so a request_index argument is
        // required here. Values "1" to "3" are copied to victim_type_ref, and any other value
        // leaves it null, which is how it is later sent.
        switch (request_index){
            case "1":
                victim_type_ref = "1";
                break;

            case "2":
                victim_type_ref = "2";
                break;

            case "3":
                victim_type_ref = "3";
                break;
        }

        // Example: request_index "3" gives "STEP-3 :" and "COMPLAIN BOX", while "1" and "2" are
        // both step 2. Any other value keeps the layout's own text.
        if(request_index.equals("1")){

            step_tv.setText("STEP-2 :");
            page_title.setText("HELP ME");

        } else if(request_index.equals("2")){

            step_tv.setText("STEP-2 :");
            page_title.setText("HELP OTHER");

        } else if(request_index.equals("3")){

            step_tv.setText("STEP-3 :");
            page_title.setText("COMPLAIN BOX");
        }


        // Both label lookups switch on arguments read above, so a missing org_ref or crime_ref
        // throws here just as request_index does.
        getDeptTitle();
        getCrimeTitle();
        requestQueue = Volley.newRequestQueue(getContext());
        // The reply arrives later on the main thread. Until it does, user_id is null and
        // createHelpRequest refuses to send.
        getUserInfo();


        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Indexes "1" and "3" return to SelectCrimeFragment and every other index returns
                // to SelectCrimeFragment_2. Both receive the current station under the nearest_
                // prefixed keys, together with the other arguments this screen received.
                if(request_index.equals("1") || request_index.equals("3")){

                    SelectCrimeFragment selectCrimeFragment = new SelectCrimeFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("email", user_email);
                    bundle.putString("request_index", request_index);
                    bundle.putString("org_ref", org_ref);
                    bundle.putString("nearest_police_station_ref", police_station_ref);
                    bundle.putString("nearest_policeStation_name", police_station_name);
                    bundle.putString("district_name", district_name);

                    // replace is used without addToBackStack, so this button is what leads back to
                    // the previous step.
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    selectCrimeFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.container, selectCrimeFragment).commit();

                } else {

                    SelectCrimeFragment_2 selectCrimeFragment_2 = new SelectCrimeFragment_2();

                    Bundle bundle = new Bundle();
                    bundle.putString("email", user_email);
                    bundle.putString("request_index", request_index);
                    bundle.putString("org_ref", org_ref);
                    bundle.putString("nearest_police_station_ref", police_station_ref);
                    bundle.putString("nearest_policeStation_name", police_station_name);
                    bundle.putString("district_name", district_name);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    selectCrimeFragment_2.setArguments(bundle);
                    fragmentTransaction.replace(R.id.container, selectCrimeFragment_2).commit();

                }

            }
        });


        System.out.println("district name = " + district_name);


        // The name text, which is also the submit target for the nearest station, appears only
        // after the nearest button is pressed.
        nearestPolice_name.setVisibility(View.GONE);

        nearestPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Showing the name hides the list, so only one way of choosing a station is
                // visible at a time.
                nearestPolice_name.setVisibility(View.VISIBLE);
                policeList.setVisibility(View.GONE);
                // The stored nearest station is shown again, not one picked from the list since.
                police_station_name = sharedPreferences.getString("nearest_police_name", "");
                police_station_ref = sharedPreferences.getString("nearest_police_ref", "");
                nearestPolice_name.setText(police_station_name);

            }
        });

        selectedPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The reverse of the nearest button: the name hides and the list shows, empty
                // until the fetch below answers.
                nearestPolice_name.setVisibility(View.GONE);
                policeList.setVisibility(View.VISIBLE);


                // Each press fetches again. Because the reply clears the static list first,
                // repeated presses do not duplicate entries.
                retrievePoliceList();

            }
        });


        policeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // The item comes from the adapter at the tapped position, which is an element of
                // police_list.
                PoliceStationList policeStationList = (PoliceStationList) adapterView.getItemAtPosition(i);

                // The chosen station overwrites the name and ref fields before the dialog opens.
                // If the dialog is dismissed, the choice stays in place for the next submit.
                police_station_name = policeStationList.getName();
                police_station_ref = policeStationList.getId();
                System.out.println("police station Name = " + police_station_name);
                System.out.println("police station id = " + police_station_ref);

                // The same dialog is used for both sources of a station, so the submit path after
                // it does not depend on how the station was picked.
                showPriorityDialog();

            }
        });


        nearestPolice_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text is visible only after the nearest button has re-read the stored
                // station. Tapping it therefore submits that stored station.
                showPriorityDialog();
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        // Requests still pending when the screen goes are cancelled, so no reply reaches its
        // views, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        super.onDestroyView();
    }





    /**
     * Sets the crime label from crime_ref. A code without a case keeps the layout's text. Several
     * codes share a label: "6" and "46" both read "Cyber Crime", and "46" also routes to
     * HelpFormCyber after a successful submit.
     */
    private void getCrimeTitle() {

        switch (crime_ref) {
            case "1":
                crime_type.setText("Robbery");

                break;

            case "2":
                crime_type.setText("Hijacking");
                break;

            case "3":
                crime_type.setText("Terrorism");
                break;

            case "4":
                crime_type.setText("Domestic Abuse");
                break;

            case "5":
                crime_type.setText("Sexual Harassment");
                break;

            case "6":
                crime_type.setText("Cyber Crime");
                break;

            case "7":
                crime_type.setText("Eve teasing");
                break;

            case "9":
                crime_type.setText("Child Abuse");
                break;

            case "10":
                crime_type.setText("Arms & Explosives");
                break;


            case "11":
                crime_type.setText("Terrorism");
                break;

            case "12":
                crime_type.setText("Homicides");
                break;

            case "13":
                crime_type.setText("Robbery");
                break;

            case "14":
                crime_type.setText("Smuggling");
                break;

            case "15":
                crime_type.setText("Kidnapping");
                break;

            case "16":
                crime_type.setText("Militancy");
                break;

            case "17":
                crime_type.setText("Terror Gang");
                break;

            case "18":
                crime_type.setText("Drug Smuggling");
                break;

            case "19":
                crime_type.setText("Drug Transport");
                break;

            case "20":
                crime_type.setText("Drug Dealer");
                break;

            case "21":
                crime_type.setText("Drug Spot");
                break;

            case "22":
                crime_type.setText("Drug Gang");
                break;

            case "23":
                crime_type.setText("Drug User");
                break;

            case "24":
                crime_type.setText("Drug Terrorism");
                break;

            case "25":
                crime_type.setText("Fire at Home");
                break;

            case "26":
                crime_type.setText("Fire at Industry");
                break;

            case "27":
                crime_type.setText("Accident");
                break;

            case "28":
                crime_type.setText("Disaster Rescue");
                break;

            case "46":
                crime_type.setText("Cyber Crime");
                break;

        }
    }

    /**
     * Sets the department label from org_ref. A code without a case keeps the layout's text.
     */
    private void getDeptTitle() {

        switch (org_ref) {
            case "101":
                dept_type.setText("Police");
                break;

            case "102":
                dept_type.setText("RAB");
                break;

            case "103":
                dept_type.setText("Narcotics Control");
                break;

            case "104":
                dept_type.setText("Consumer Rights");
                break;

            case "105":
                dept_type.setText("Anti Corruption");
                break;

            case "106":
                dept_type.setText("Human Rights");
                break;

            case "107":
                dept_type.setText("Fire Service");
                break;

            case "108":
                dept_type.setText("Forest Department");
                break;

            case "113":
                dept_type.setText("APBN 12");
                break;
        }
    }



    /**
     * Shows the spinner, then asks the server for the stations of district_name. The reply refills
     * police_list, and any failure shows a toast. Both outcomes hide the spinner.
     */
    private void retrievePoliceList() {

        progressBar.setVisibility(View.VISIBLE);
        // MULTIPLY blends red into the spinner's existing colours rather than replacing them
        // outright.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        // The district name is percent-encoded into the query string. For example, "North Hill" is
        // sent as "North%20Hill", so spaces and other reserved characters do not split the
        // parameter.
        String url = "https://selfprotectapp.example/backend/api/getPoliceName.php?districtName="+Uri.encode(district_name);

        // The request is a POST with its only parameter in the URL, because no getParams override
        // supplies a body.
        StringRequest policeListRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The list is cleared before parsing. If the body fails to parse as an array at
                // all, the list is left empty.
                police_list.clear();
                progressBar.setVisibility(View.GONE);

                System.out.println("response = " + response);

                try {

                    // The reply is expected to be a top-level array of objects that each have
                    // string id and name. For example, [{"id":"7","name":"Central"}] yields one
                    // entry, shown as Central, whose ref is "7".
                    JSONArray jsonArray = new JSONArray(response);


                    for (int i = 0; i < jsonArray.length(); i++){

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String name = jsonObject.getString("name");


                        policeStationList = new PoliceStationList(name, id);
                        police_list.add(policeStationList);

                        // The adapter is told to refresh after every added station, so the visible
                        // list grows as parsing proceeds.
                        policeListAdapter.notifyDataSetChanged();

                    }

                } catch (JSONException e) {
                    // If an object lacks id or name, parsing stops at that point and the stations
                    // added before it remain shown.
                    e.printStackTrace();
                }




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only two error types get a label. Any other VolleyError subtype leaves errorInfo
                // empty, so the toast then reads ", Failed to get police station list".
                String errorInfo = "";
                if(error instanceof NetworkError){
                    errorInfo ="Network Error";

                } else if (error instanceof ServerError) {
                    errorInfo = "Server Connection error";
                }


                Toast toast = new Toast(getContext());
                View toastView = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, getView().findViewById(R.id.custom_toast));
                toast_message = toastView.findViewById(R.id.custom_toast_tv);
                toast_message.setText(errorInfo + ", Failed to get police station list");

                toast.setView(toastView);
                // The toast sits at the top and stretches across the full width, 110 pixels below
                // the top edge.
                toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();

                progressBar.setVisibility(View.GONE);
            }
        });


        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread.
        requestQueue.add(policeListRequest);
    }








    /**
     * Builds the priority dialog. It is cancelable, so back or an outside tap closes it without
     * sending anything. Each button records its priority, saves the selection to preferences and
     * then starts the upload.
     */
    public void showPriorityDialog() {

        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.priority_dialog_layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        Button emergency = dialog.findViewById(R.id.priority_emergency);
        Button normal = dialog.findViewById(R.id.priority_normal);


        emergency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Emergency is sent as victim_priority_ref "1", and the normal button sends "2".
                request_priority = "1";

                // The whole selection goes into MyPrefs before the upload, so it is stored even if
                // the upload later fails. apply updates the in-memory values at once and writes
                // them to disk in the background.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("email", user_email);
                editor.putString("request_index", request_index);
                editor.putString("org_ref", org_ref);
                editor.putString("crime_ref", crime_ref);
                editor.putString("police_station_ref", police_station_ref);
                editor.putString("complain_priority", request_priority);
                editor.putString("district_name", district_name);
                editor.putString("police_station_name", police_station_name);
                editor.apply();


                // createHelpRequest returns right away, either after a validation toast or after
                // starting its thread, so the dialog is dismissed without waiting for the server.
                createHelpRequest();


                dialog.dismiss();
            }
        });

        normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request_priority = "2";

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("email", user_email);
                editor.putString("request_index", request_index);
                editor.putString("org_ref", org_ref);
                editor.putString("crime_ref", crime_ref);
                editor.putString("police_station_ref", police_station_ref);
                editor.putString("complain_priority", request_priority);
                editor.putString("district_name", district_name);
                editor.putString("police_station_name", police_station_name);
                editor.apply();


                createHelpRequest();


                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Validates the selection and then posts it as a help request from a worker thread. A numeric
     * reply is treated as the new record's id and passed on to the form screen.
     */
    private void createHelpRequest() {
        // The checks run in this order and only the first missing value is reported. For example,
        // if both user_id and crime_ref are null, only "user_id missing" is shown.
        if (user_id == null) {
            Toast.makeText(getContext(), "user_id missing", Toast.LENGTH_LONG).show();
            return;

        } else if (request_index == null) {
            Toast.makeText(getContext(), "request index missing", Toast.LENGTH_LONG).show();
            return;

        } else if (crime_ref == null) {
            Toast.makeText(getContext(), "crime ref missing", Toast.LENGTH_LONG).show();
            return;

        } else if (org_ref == null) {
            Toast.makeText(getContext(), "org ref missing", Toast.LENGTH_LONG).show();
            return;

        } else if (police_station_ref == null) {
            Toast.makeText(getContext(), "police_station_missing missing", Toast.LENGTH_LONG).show();
            return;

        } else {

            // The upload runs on its own thread, so the main thread stays free while it waits; the
            // reply is handled back on the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {


                    //Start Cloud Upload
                    System.out.println("victim_type_ref = " + victim_type_ref +
                            " , victim_priority_ref = " + request_priority + " , request_index = " + request_index);

                    // field and data are parallel arrays: field[i] is the name under which data[i]
                    // is sent, so both must keep the same order and length.
                    String[] field = new String[7];
                    field[0] = "user_id";
                    field[1] = "request_type_ref";
                    field[2] = "crime_ref";
                    field[3] = "org_ref";
                    field[4] = "police_station_ref";
                    field[5] = "victim_type_ref";
                    field[6] = "victim_priority_ref";

                    String[] data = new String[7];
                    data[0] = user_id;
                    // request_index is sent as request_type_ref. For example, a Help Other request
                    // sends request_type_ref "2" and also victim_type_ref "2", because the switch
                    // in onCreateView copied it.
                    data[1] = request_index;
                    data[2] = crime_ref;
                    data[3] = org_ref;
                    data[4] = police_station_ref;
                    data[5] = victim_type_ref;
                    data[6] = request_priority;


                    PutData putData = new PutData("https://selfprotectapp.example/backend/api/saveComplainReport_1.php", "POST", field, data);

                    // When either call returns false, nothing is posted back to the main thread,
                    // so the user sees no message for that failure.
                    if (putData.startPut()) {
                        if (putData.onComplete()) {
                            // The reply is trimmed before the digit check, so a body such as
                            // "57\n" still counts as the id 57.
                            String result = putData.getResult().trim();
                            handler.post(() -> {
                                // The user may have left this screen while the upload ran.
                                if (getView() == null) return;

                                // Only an insert id is success: "failed" and any other text,
                                // such as that of a network error, are failures.
                                if (!result.matches("\\d+")) {
                                    Log.i("PutData", result);

                                    Toast toast = new Toast(getContext());
                                    View toastView = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, getView().findViewById(R.id.custom_toast));
                                    toast_message = toastView.findViewById(R.id.custom_toast_tv);
                                    toast_message.setText("Failed to Save data");

                                    toast.setView(toastView);
                                    toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
                                    toast.setDuration(Toast.LENGTH_SHORT);
                                    toast.show();

                                } else {

                                    System.out.println("result = " + result);

                                    // The new record's id and the looked-up user go to whichever
                                    // form screen is chosen next.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("insert_id", result);
                                    bundle.putString("user_id", user_id);
                                    bundle.putString("user_name", user_name);

                                    // crime_ref is non-null here because the validation above
                                    // returned early when it was null.
                                    if (crime_ref.equals("46")) {

                                        HelpFormCyber helpFormCyber = new HelpFormCyber();
                                        helpFormCyber.setArguments(bundle);
                                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.replace(R.id.container, helpFormCyber).commit();


                                    }else {
                                        HelpFormFragment_1 helpFormFragment_1 = new HelpFormFragment_1();
                                        helpFormFragment_1.setArguments(bundle);
                                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.replace(R.id.container, helpFormFragment_1).commit();
                                    }




                                }
                            });
                        }
                    }
                }
            }).start();
        }
    }




    /**
     * Routes by request_index after the complaint dialog. "1" opens HelpMeFragment with the full
     * selection, while "2" and "3" first ask for victim details. Any other value does nothing.
     */
    private void gotoNext(){

        switch (request_index){
            case "1":

                Bundle bundle = new Bundle();
                bundle.putString("email", user_email);
                bundle.putString("request_index", request_index);
                bundle.putString("org_ref", org_ref);
                bundle.putString("crime_ref", crime_ref);
                bundle.putString("police_station_ref", police_station_ref);
                bundle.putString("police_station_name", police_station_name);
                bundle.putString("complain_priority", request_priority);
                bundle.putString("district_name", district_name);

                HelpMeFragment helpMeFragment = new HelpMeFragment();
                helpMeFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, helpMeFragment).commit();

                break;


            case "2":

                showVictimInfoDialog();
                break;

            case "3":

                showVictimInfoDialog();
                break;
        }

    }



    /**
     * Asks for a victim name and contact. It cannot be dismissed except by its buttons, because
     * setCancelable is false.
     */
    private void showVictimInfoDialog(){

        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.victiminfo_dialog_layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        Button ok_btn = dialog.findViewById(R.id.ok_btn);
        Button cancel_btn = dialog.findViewById(R.id.cancel_btn);
        EditText victim_name = dialog.findViewById(R.id.dialog_victim_name);
        EditText victim_contact = dialog.findViewById(R.id.dialog_victim_contact);


        //retrieve previous victim data if present
        SharedPreferences myPreference = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String victimName_data = myPreference.getString("victimName", "");
        String victimContact_data = myPreference.getString("victimContact", "");
        // Saved text is shown again only when both values are stored. A lone saved name is not
        // prefilled.
        if (!victimName_data.equals("") && !victimContact_data.equals("")) {

            //set extracted data as text
            victim_name.setText(victimName_data);
            victim_contact.setText(victimContact_data);
        }



        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                victimName = victim_name.getText().toString().trim();
                victimContact = victim_contact.getText().toString().trim();

                // The input is trimmed first, so a field holding only spaces counts as empty and
                // the dialog stays open.
                if (victimName.equals("") || victimContact.equals("")){

                    Toast toast = new Toast(getContext());
                    View toastView = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, getView().findViewById(R.id.custom_toast));
                    toast_message = toastView.findViewById(R.id.custom_toast_tv);
                    toast_message.setText("All fields are required");
                    toast.setView(toastView);
                    toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                }  else {


                    // The victim details are stored for later screens before the flow moves on.
                    SharedPreferences myPreference = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPreference.edit();
                    editor.putString("victimName", victimName);
                    editor.putString("victimContact", victimContact);
                    editor.apply();

                    // The next step runs before dismiss. The fragment replace is committed
                    // asynchronously, so dismissing here does not interrupt it.
                    selectForm();


                    dialog.dismiss();
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancel deletes the saved victim details, so the next time the dialog opens it is
                // blank. The flow does not move on.
                SharedPreferences myPreference = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = myPreference.edit();
                editor.remove("victimName");
                editor.remove("victimContact");
                editor.apply();

                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /**
     * Second routing step after the victim dialog. "2" opens HelpOtherFragment with the selection,
     * "3" asks for suspect details, and any other value does nothing.
     */
    private void selectForm() {

        switch (request_index){

            case "2":

                Bundle bundle = new Bundle();
                bundle.putString("email", user_email);
                bundle.putString("request_index", request_index);
                bundle.putString("org_ref", org_ref);
                bundle.putString("crime_ref", crime_ref);
                bundle.putString("police_station_ref", police_station_ref);
                bundle.putString("police_station_name", police_station_name);
                bundle.putString("complain_priority", request_priority);
                bundle.putString("district_name", district_name);

                HelpOtherFragment helpOtherFragment = new HelpOtherFragment();
                helpOtherFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, helpOtherFragment).commit();

                break;

                case "3":

                    showSuspectInfoDialog();

                    break;
        }




    }

    /**
     * Same pattern as the victim dialog, but for the suspect. It prefills only when both values
     * are stored, refuses empty input, saves on OK and clears on Cancel.
     */
    private void showSuspectInfoDialog(){


        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.suspectinfo_dialog_layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        Button ok_btn = dialog.findViewById(R.id.ok_btn);
        Button cancel_btn = dialog.findViewById(R.id.cancel_btn);
        EditText suspect_name = dialog.findViewById(R.id.dialog_suspect_name);
        EditText suspect_contact = dialog.findViewById(R.id.dialog_suspect_contact);


        //retrieve previous suspect data if present
        SharedPreferences myPreference = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String suspectName_data = myPreference.getString("suspectName", "");
        String suspectContact_data = myPreference.getString("suspectContact", "");
        if (!suspectName_data.equals("") && !suspectContact_data.equals("")) {

            //set extracted data as text
            suspect_name.setText(suspectName_data);
            suspect_contact.setText(suspectContact_data);
        }



        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                suspectName = suspect_name.getText().toString().trim();
                suspectContact = suspect_contact.getText().toString().trim();

                if (suspectName.equals("") || suspectContact.equals("")){

                    Toast toast = new Toast(getContext());
                    View toastView = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, getView().findViewById(R.id.custom_toast));
                    toast_message = toastView.findViewById(R.id.custom_toast_tv);
                    toast_message.setText("All fields are required");
                    toast.setView(toastView);
                    toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                }  else {


                    SharedPreferences myPreference = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPreference.edit();
                    editor.putString("suspectName", suspectName);
                    editor.putString("suspectContact", suspectContact);
                    editor.apply();

                    // OK leads straight to the complaint screen, which ends the chain of dialogs
                    // for index "3".
                    gotoComplainBox();


                    dialog.dismiss();
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences myPreference = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = myPreference.edit();
                editor.remove("suspectName");
                editor.remove("suspectContact");
                editor.apply();

                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Collects a complaint subject and body, then calls gotoNext. For index "3" the full chain is
     * complaint, then victim, then suspect dialog, then ComplainFragment. For "2" it ends at
     * HelpOtherFragment after the victim dialog, and for "1" it goes straight to HelpMeFragment.
     */
    private void showComplainDialog(){


        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.complain_dialog_layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        Button ok_btn = dialog.findViewById(R.id.ok_btn);
        Button cancel_btn = dialog.findViewById(R.id.cancel_btn);
        EditText complain_subject = dialog.findViewById(R.id.dialog_subject);
        EditText complain_body_edit = dialog.findViewById(R.id.dialog_complain_body);


        //retrieve previous complain data if present
        SharedPreferences myPreference = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        String subjectData = myPreference.getString("complainSubject", "");
        String complainData = myPreference.getString("complainBody", "");
        if (!subjectData.equals("") && !complainData.equals("")) {

            //set extracted data as text
            complain_subject.setText(subjectData);
            complain_body_edit.setText(complainData);
        }



        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                subject = complain_subject.getText().toString().trim();
                complain_body = complain_body_edit.getText().toString().trim();

                // Both fields are trimmed before the check, so whitespace-only input is rejected
                // and nothing is saved.
                if (subject.equals("") || complain_body.equals("")){

                    Toast toast = new Toast(getContext());
                    View toastView = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, getView().findViewById(R.id.custom_toast));
                    toast_message = toastView.findViewById(R.id.custom_toast_tv);
                    toast_message.setText("All fields are required");
                    toast.setView(toastView);
                    toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                }  else {


                    SharedPreferences myPreference = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPreference.edit();
                    editor.putString("complainSubject", subject);
                    editor.putString("complainBody", complain_body);
                    editor.apply();

                    gotoNext();


                    dialog.dismiss();
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences myPreference = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = myPreference.edit();
                // Cancel removes the saved subject and body and does not advance the flow.
                editor.remove("complainSubject");
                editor.remove("complainBody");
                editor.apply();

                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /**
     * Opens ComplainFragment with the full selection, including the priority and station chosen
     * earlier on this screen.
     */
    private void gotoComplainBox(){

        Bundle bundle = new Bundle();
        bundle.putString("email", user_email);
        bundle.putString("org_ref", org_ref);
        bundle.putString("crime_ref", crime_ref);
        bundle.putString("complain_priority", request_priority);
        bundle.putString("police_station_ref", police_station_ref);
        bundle.putString("police_station_name", police_station_name);
        bundle.putString("request_index", request_index);
        bundle.putString("district_name", district_name);

        ComplainFragment complainFragment = new ComplainFragment();
        complainFragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, complainFragment).commit();

    }


    /**
     * Looks up the user's id and full name by email. It runs once from onCreateView, and the reply
     * fills the fields that createHelpRequest checks and forwards.
     */
    private void getUserInfo(){

        // The email is percent-encoded, so a '+' in it is sent as %2B and is not read as a space
        // by the server.
        String url = "https://selfprotectapp.example/backend/api/getUserInfo_2.php?user_email="+Uri.encode(user_email);

        StringRequest userInfoRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {

                    JSONArray jsonArray = new JSONArray(response);

                    for (int i=0; i<jsonArray.length(); i++){

                        JSONObject jo = jsonArray.getJSONObject(i);

                        // Every element overwrites the same two fields, so the last object in the
                        // array wins. An empty array leaves user_id null, which blocks submission.
                        user_id = jo.getString("id");
                        user_name = jo.getString("full_name");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // This toast reuses the custom layout and placement of the other error toasts on
                // this screen.
                Toast toast = new Toast(getContext());
                View toastView = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, getView().findViewById(R.id.custom_toast));
                toast_message = toastView.findViewById(R.id.custom_toast_tv);
                toast_message.setText("Failed to get chat List");
                toast.setView(toastView);
                toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 110);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });

        requestQueue.add(userInfoRequest);
    }








}
