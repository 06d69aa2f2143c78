/*
 * Shows a grid of organizations fetched from the backend and routes a tap either to the crime-type
 * step or to a "COMING SOON" dialog. onCreateView binds an OrgListAdapter to the static org_list,
 * reads email, request_index and district_name from the arguments, wires the tap and back
 * handlers, then starts a fresh Volley queue and posts the fetch. A reply replaces org_list and
 * refreshes the grid, and a failure shows a custom toast. Only an organization id of "113" opens
 * SelectCrimeFragment, carrying that id as org_ref; onDestroyView cancels pending requests and
 * stops the queue.
 */
package com.fenvoria.selfprotectapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class SelectDepartmentFragment extends Fragment {

    /**
     * Holds the most recent warning dialog, so the OK handler dismisses that one.
     */
    Dialog dialog;
    /**
     * url is fixed in the constructor; district_name comes from the arguments and is passed on.
     */
    String url, district_name;
    String police_station_ref, nearest_police_name, request_index, user_email;
    Button back_btn;
    GridView name_list;
    /**
     * Set to the last organization built by the reply loop.
     */
    OrganizationList list;
    OrgListAdapter adapter;
    TextView toast_message;
    ProgressBar progressBar;
    RequestQueue queue;
    /**
     * Prefix onto which each reply item's org_type_logo value is appended.
     */
    String photoUrl = "https://api.example/resources/organization_type/logo/";
    /**
     * Static, shared by every instance and read directly by the adapter; only a reply clears it.
     */
    public static ArrayList<OrganizationList> org_list = new ArrayList<>();
    public SelectDepartmentFragment() {
        // Required empty public constructor
        url = "https://api.example/backend/api/getOrganizationName.php";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_department, container, false);
        name_list = view.findViewById(R.id.org_name_list);
        adapter = new OrgListAdapter(getContext(), org_list);

        back_btn = view.findViewById(R.id.dept_frag_back);
        progressBar = view.findViewById(R.id.crime_progress);
        // INVISIBLE keeps the spinner's space; retriveOrgName shows it once the queue exists.
        progressBar.setVisibility(View.INVISIBLE);
        name_list.setAdapter(adapter);
        // Read before any handler can run, so taps and back see these values; org_ref is not read
        // here but taken from the tapped item.
        Bundle bundle = getArguments();
        user_email = bundle.getString("email");
        request_index = bundle.getString("request_index");
        district_name = bundle.getString("district_name");

        name_list.setOnItemClickListener((AdapterView<?> parent, View view1, int position, long id) -> {
            OrganizationList list =(OrganizationList) parent.getItemAtPosition(position);
            String org_name = list.getName();
            String org_ref = list.getId();
            System.out.println(org_name);
            System.out.println(org_ref);

            // Compared as a string; every other id shows the warning dialog instead of moving on.
            if (org_ref.equals("113")){
                Bundle bundle_3 = new Bundle();
                bundle_3.putString("email", user_email);
                bundle_3.putString("request_index", request_index);
                bundle_3.putString("org_ref", org_ref);
                bundle_3.putString("district_name", district_name);
                // A new fragment on each tap, so its arguments are always fresh.
                SelectCrimeFragment selectCrimeFragment = new SelectCrimeFragment();
                selectCrimeFragment.setArguments(bundle_3);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, selectCrimeFragment).commit();
            }
            else{
                // A new Dialog on each tap; the field is pointed at it so OK dismisses this one.
                dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.custom_warning_dialog_layout);
                // Makes the dialog span the screen width and fit its content height.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                TextView warning_tv = dialog.findViewById(R.id.custom_toast_tv);
                warning_tv.setText("COMING SOON");
                Button ok_btn = dialog.findViewById(R.id.ok_btn);
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the email is passed back to HomeActivity.
                Intent originPriview = new Intent(getActivity(), HomeActivity.class);
                originPriview.putExtra("email", user_email);
                startActivity(originPriview);
            }
        });
        // The queue is created after the handlers are wired and before the fetch that needs it.
        queue = Volley.newRequestQueue(getContext());
        retriveOrgName();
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
    private void retriveOrgName(){
        // MULTIPLY tints the spinner's drawable red.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            org_list.clear();
            // Hidden on any reply, whether it holds organizations, none, or text that is not a
            // list.
            progressBar.setVisibility(View.GONE);
            System.out.println(response);
            try {
                // A reply that is not a JSON array throws and is only logged, leaving org_list
                // empty.
                JSONArray nameArray = new JSONArray(response);
                for (int i=0; i<nameArray.length(); i++){
                    JSONObject object = nameArray.getJSONObject(i);
                    // getString throws when a key is missing, which ends the loop; organizations
                    // added before that item stay in the list.
                    String org_id = object.getString("id");
                    String org_name = object.getString("name");
                    String org_img_link = photoUrl+object.getString("org_type_logo");
                    list = new OrganizationList(org_name,org_id,org_img_link);
                    System.out.println(org_img_link);
                    org_list.add(list);
                    // Called once per added organization; with an empty array the grid is not told
                    // of the cleared list.
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg = "";
                // Other error kinds, such as a timeout, leave errorMsg empty, so the toast reads
                // ", Failed to get organization".
                if(error instanceof NetworkError)errorMsg="Network Error";
                else if(error instanceof ServerError)errorMsg="Server Connection error";
                Toast toast = new Toast(getContext());
                // The custom_toast view is looked up in this fragment's view and used as the
                // inflate root; the toast is pinned 110 pixels from the top.
                View toastView = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, getView().findViewById(R.id.custom_toast));
                toast_message = toastView.findViewById(R.id.custom_toast_tv);
                toast_message.setText(errorMsg + ", Failed to get organization");
                toast.setView(toastView);
                toast.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL, 0, 110);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
                progressBar.setVisibility(View.GONE);
            }
        });

        queue.add(request);
    }
}
