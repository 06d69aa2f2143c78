/*
 * Shows the full record of one earlier help request, fetched from the backend by the request_id
 * passed in the launching intent. onCreate binds every view, then picks a layout by crime_name:
 * "Cyber Crime" keeps the cyber card and fetches the cyber summary and media, and any other value
 * hides that card and fetches the request summary, victims, suspects, items and media. Each loader
 * queues a Volley GET on the shared queue and parses the reply as a JSON array. It turns the text
 * "null" into "N/A", then either writes straight into TextViews or appends rows to an
 * activity-owned list whose adapter is then notified. The request summary also places a marker on
 * an embedded map, and onDestroy cancels whatever is still pending.
 */
package com.fenvoria.selfprotectapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are package-private and written from onCreate and from the Volley callbacks, which all
 * run on the main thread, so they need no locking.
 */
public class RequestHistoryDetailsActivity extends AppCompatActivity {
    /**
     * Opened once in onCreate, only to read user_id.
     */
    SharedPreferences sharedPreferences;
    /**
     * request_id is appended to every endpoint URL as the request_id query value; crime_name
     * decides which cards and loaders onCreate uses, and the launching intent must supply both
     * extras.
     */
    String user_id,request_id,crime_name;
    Toolbar toolbar;
    VictimListAdapter victimListAdapter;
    SuspectListAdapter suspectListAdapter;
    ItemListAdapter itemListAdapter;
    MediaListAdapter mediaListAdapter;
    /**
     * Bound once in onCreate and filled later by getRequestData or getCyberCrimeData;
     * toast_message is instead reassigned from each freshly inflated error toast.
     */
    TextView user_name,request_type,crime_type,org_type,police_name
            ,subject,incident_type,place_type,total_victim,total_injured,total_death,complainer_name
            ,total_suspect,total_item,total_money,details,social_media_type,complain_details,suspect_details
            ,hacked_link,fake_link,current_link,complainer_contact,sub_type,complainer_address,cyber_date
            ,address,date,other_crime,toast_message;
    /**
     * Each holds only the most recent row object built by its loader; the lists below keep every
     * row.
     */
    VictimList victim_list_class;
    SuspectList suspect_list_class;
    ItemList item_list_class;
    MediaList media_list_class;
    /**
     * Each list is handed by reference to its adapter, so the loaders' clear and add calls change
     * exactly what the ListView draws once notifyDataSetChanged runs.
     */
    ArrayList<VictimList> victimLists=new ArrayList<>();
    ArrayList<SuspectList> suspectLists=new ArrayList<>();
    ArrayList<ItemList> itemLists=new ArrayList<>();
    ArrayList<MediaList> mediaLists=new ArrayList<>();
    ListView victim_list_view,suspect_list_view,item_list_view,media_list_view;
    /**
     * onCreate toggles these by crime name: the cyber branch shows only formCard_6 among the
     * numbered cards, while the other branch leaves the numbered cards as the layout declares them
     * and hides formCardCyber.
     */
    CardView formCard_2,formCard_3,formCard_4,formCard_5,formCard_6,formCard_7,formCardCyber;
    /**
     * Boxed and null until getRequestData assigns them; the map callback unboxes them, which is
     * why it is only registered after at least one row was read.
     */
    Double latitude,longitude;
    RequestQueue queue;
    /**
     * Base URL for uploaded files: victim, suspect and item photos get it prefixed while parsing,
     * media names only when a row is drawn.
     */
    private final String photoUrl= "https://app-backend.example/resources/help_request/complain/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_history_details);

        // A missing user_id comes back as the empty string, not null.
        sharedPreferences=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        user_id=sharedPreferences.getString("user_id","");
        Intent intent=getIntent();
        // Both extras come from the screen that opened this one; crime_name is compared with
        // equals below, so it must not be null.
        request_id=intent.getStringExtra("request_id");
        crime_name=intent.getStringExtra("crime_name");
        System.out.println("user_id = "+user_id+", request_id = "+request_id);

        // All views are looked up before any request is queued, because response callbacks write
        // into these fields.
        toolbar=findViewById(R.id.custom_toolbar);
        user_name=findViewById(R.id.user_name);
        request_type=findViewById(R.id.request_type);
        crime_type=findViewById(R.id.crime_type);
        org_type=findViewById(R.id.org_type);
        police_name=findViewById(R.id.police_station_name);
        subject=findViewById(R.id.subject);
        incident_type=findViewById(R.id.incident_type);
        place_type=findViewById(R.id.place_type);
        total_victim=findViewById(R.id.total_victim);
        total_injured=findViewById(R.id.total_injured);
        total_death=findViewById(R.id.total_death);
        total_suspect=findViewById(R.id.total_suspect);
        total_item=findViewById(R.id.total_item);
        total_money=findViewById(R.id.total_money);
        details=findViewById(R.id.details);
        address=findViewById(R.id.incident_address);
        date=findViewById(R.id.date);
        other_crime=findViewById(R.id.other_crime);
        victim_list_view=findViewById(R.id.victim_list_view);
        suspect_list_view=findViewById(R.id.suspect_list_view);
        item_list_view=findViewById(R.id.item_list_view);
        media_list_view=findViewById(R.id.media_list_view);
        formCard_2=findViewById(R.id.form_card_2);
        formCard_3=findViewById(R.id.form_card_3);
        formCard_4=findViewById(R.id.form_card_4);
        formCard_5=findViewById(R.id.form_card_5);
        formCard_6=findViewById(R.id.form_card_6);
        formCard_7=findViewById(R.id.form_card_7);
        formCardCyber=findViewById(R.id.form_card_cyber);
        social_media_type=findViewById(R.id.social_media);
        complainer_name=findViewById(R.id.complainer_name);
        complainer_contact=findViewById(R.id.complainer_contact);
        complainer_address=findViewById(R.id.complainer_address);
        complain_details=findViewById(R.id.complain_details);
        hacked_link=findViewById(R.id.hacked_link);
        fake_link=findViewById(R.id.fake_link);
        current_link=findViewById(R.id.current_profile_link);
        suspect_details=findViewById(R.id.sus_details);
        sub_type=findViewById(R.id.subtype);
        cyber_date=findViewById(R.id.incident_date);

        // Every request of this screen goes through this one queue, which onDestroy releases.
        queue= Volley.newRequestQueue(getApplicationContext());

        // Exact, case-sensitive match; any other crime name, including an empty one, takes the
        // general branch.
        if (crime_name.equals("Cyber Crime")){
            // Cyber requests have no victim, suspect, item or location data to show, so those
            // cards are hidden and only formCard_6 is forced visible.
            formCard_2.setVisibility(View.GONE);
            formCard_3.setVisibility(View.GONE);
            formCard_4.setVisibility(View.GONE);
            formCard_5.setVisibility(View.GONE);
            formCard_6.setVisibility(View.VISIBLE);
            formCard_7.setVisibility(View.GONE);
            // The request is only queued here; Volley delivers its reply on the main thread after
            // onCreate returns, so the field binding above must already be done.
            getCyberCrimeData();
            getMediaData();
            // Setting the adapter after queuing is enough: the response cannot be delivered while
            // onCreate still holds the main thread, so mediaListAdapter exists before the callback
            // calls notifyDataSetChanged on it.
            mediaListAdapter=new MediaListAdapter(getApplicationContext(),mediaLists);
            media_list_view.setAdapter(mediaListAdapter);
        }
        else {
            // The general branch loads five datasets; each list loader is paired with its adapter
            // so the callback's notifyDataSetChanged always has a non-null target.
            formCardCyber.setVisibility(View.GONE);
            // Fills the summary TextViews and the map; it does not touch the lists, so it can
            // complete in any order relative to the others.
            getRequestData();
            getVictimData();
            victimListAdapter=new VictimListAdapter(getApplicationContext(),victimLists);
            victim_list_view.setAdapter(victimListAdapter);
            getSuspectData();
            suspectListAdapter=new SuspectListAdapter(getApplicationContext(),suspectLists);
            suspect_list_view.setAdapter(suspectListAdapter);
            getItemData();
            itemListAdapter=new ItemListAdapter(getApplicationContext(),itemLists);
            item_list_view.setAdapter(itemListAdapter);
            getMediaData();
            mediaListAdapter=new MediaListAdapter(getApplicationContext(),mediaLists);
            media_list_view.setAdapter(mediaListAdapter);
        }

        // The Up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Loads the cyber summary for request_id and writes it into the cyber card's TextViews;
     * nothing is kept in fields.
     */
    private void getCyberCrimeData() {
        String url = "https://app-backend.example/backend/api/getCyberCrimeData.php?request_id="+request_id;
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("Cyber_Crime_DATA = "+response);
                try {
                    // The body must be a JSON array; a JSON object or malformed text raises
                    // JSONException, which is only printed, leaving the views at their layout
                    // defaults.
                    JSONArray jsonArray=new JSONArray(response);
                    // Every row writes the same TextViews, so with two rows the second row's
                    // values are the ones left on screen.
                    for (int j=0;j<jsonArray.length();j++){
                        JSONObject jsonObject=jsonArray.getJSONObject(j);
                        // getString throws JSONException when a key is absent, which abandons this
                        // row and all later ones; a present JSON null comes back as the text
                        // "null".
                        String uName=jsonObject.getString("user_name");
                        String org_name =jsonObject.getString("org_name");
                        String police_station =jsonObject.getString("police_name");
                        String crime_name =jsonObject.getString("crime_name");
                        String crime_subType =jsonObject.getString("crime_subType");
                        String social_media =jsonObject.getString("social_media");
                        String comp_name =jsonObject.getString("comp_name");
                        String comp_contact =jsonObject.getString("comp_contact");
                        String comp_address =jsonObject.getString("comp_address");
                        String crime_details =jsonObject.getString("comp_details");
                        String link_hacked =jsonObject.getString("hacked_link");
                        String link_fake =jsonObject.getString("fake_link");
                        String link_current =jsonObject.getString("current_link");
                        String details_sus =jsonObject.getString("sus_details");
                        // Unlike getRequestData, create_date is shown as received, without
                        // reformatting.
                        String date =jsonObject.getString("create_date");

                        // Android's org.json returns a JSON null from getString as the four
                        // letters "null", so each field is checked against that text and shown as
                        // "N/A".
                        if (uName.equals("null") ) uName="N/A";
                        if (org_name.equals("null") ) org_name="N/A";
                        if (police_station.equals("null") ) police_station="N/A";
                        if (crime_name.equals("null") ) crime_name="N/A";
                        if (crime_subType.equals("null") ) crime_subType="N/A";
                        if (social_media.equals("null") ) social_media="N/A";
                        if (comp_name.equals("null") ) comp_name="N/A";
                        if (comp_contact.equals("null") ) comp_contact="N/A";
                        if (comp_address.equals("null") ) comp_address="N/A";
                        if (crime_details.equals("null") ) crime_details="N/A";
                        if (link_hacked.equals("null") ) link_hacked="N/A";
                        if (link_fake.equals("null") ) link_fake="N/A";
                        if (link_current.equals("null") ) link_current="N/A";
                        if (details_sus.equals("null") ) details_sus="N/A";
                        if (date.equals("null") ) date="N/A";

                        user_name.setText(uName);
                        org_type.setText(org_name);
                        police_name.setText(police_station);
                        crime_type.setText(crime_name);
                        incident_type.setText(crime_subType);
                        complainer_name.setText(comp_name);
                        complainer_contact.setText(comp_contact);
                        complainer_address.setText(comp_address);
                        social_media_type.setText(social_media);
                        complain_details.setText(crime_details);
                        hacked_link.setText(link_hacked);
                        fake_link.setText(link_fake);
                        current_link.setText(link_current);
                        suspect_details.setText(details_sus);
                        cyber_date.setText(date);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Builds a custom-layout toast rather than using makeText, so the message must be
                // set on custom_toast_tv in the inflated view.
                Toast toast = new Toast(getApplicationContext());
                // Passing the result of findViewById(R.id.custom_toast) as the parent only
                // supplies layout params; if no such view is in this screen it is null and the
                // toast view is inflated without a parent.
                View toast_view = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, findViewById(R.id.custom_toast));
                toast_message = toast_view.findViewById(R.id.custom_toast_tv);
                toast_message.setText("Failed to get data");
                toast.setView(toast_view);
                // Stretched across the screen width and pinned to the top, 110 pixels down.
                toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 110);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        // The requests on this screen share one queue and may finish in any order.
        queue.add(stringRequest);
    }

    /**
     * Replaces mediaLists with the media rows for request_id; called from both branches of
     * onCreate.
     */
    private void getMediaData() {
        String url = "https://app-backend.example/backend/api/getMediaPreviousData.php?request_id="+request_id;
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("Media data = "+response);
                // Clearing first means a repeated delivery replaces the rows instead of appending
                // duplicates.
                mediaLists.clear();
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    for (int m=0;m<jsonArray.length();m++){
                        JSONObject jsonObject=jsonArray.getJSONObject(m);
                        String id=jsonObject.getString("id");
                        String name=jsonObject.getString("name");
                        String type=jsonObject.getString("type");
                        // The id is kept in the row object but never drawn; type is stored too and
                        // the adapter shows only name, caption and the image.
                        String caption=jsonObject.getString("caption");

                        if (name.equals("null"))name="N/A";
                        if (type.equals("null"))type="N/A";
                        if (caption.equals("null"))caption="N/A";

                        // Positional String arguments: order is id, name, caption, type, matching
                        // the constructor; swapping two would silently show the wrong text.
                        media_list_class=new MediaList(id,name,caption,type);
                        mediaLists.add(media_list_class);
                        // Called once per row, so the list is redrawn as rows arrive; an empty
                        // array leaves the list empty after the clear.
                        mediaListAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast toast = new Toast(getApplicationContext());
                View toast_view = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, findViewById(R.id.custom_toast));
                toast_message = toast_view.findViewById(R.id.custom_toast_tv);
                toast_message.setText("Failed to get Crime Sub Type Name");
                toast.setView(toast_view);
                toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 110);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Replaces itemLists with the lost items recorded for request_id.
     */
    private void getItemData() {
        String url = "https://app-backend.example/backend/api/getItemPreviousData.php?request_id="+request_id;
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("ITEM DATA = "+response);
                itemLists.clear();
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    for (int l=0;l<jsonArray.length();l++){
                        JSONObject jsonObject=jsonArray.getJSONObject(l);
                        String type=jsonObject.getString("item_type");
                        String condition=jsonObject.getString("item_condition");
                        String quantity=jsonObject.getString("quantity");
                        String price=jsonObject.getString("price");
                        // The full image URL is built here, so ItemListAdapter loads getPhoto() as
                        // is.
                        String photo=photoUrl+jsonObject.getString("photo");

                        if (type.equals("null"))type="N/A";
                        if (condition.equals("null"))condition="N/A";
                        if (quantity.equals("null"))quantity="N/A";
                        if (price.equals("null"))price="N/A";

                        // The constructor takes price before quantity, the reverse of the order
                        // they are read above; the arguments here already follow the constructor.
                        item_list_class=new ItemList(type,condition,price,quantity,photo);
                        itemLists.add(item_list_class);
                        itemListAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast toast = new Toast(getApplicationContext());
                View toast_view = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, findViewById(R.id.custom_toast));
                toast_message = toast_view.findViewById(R.id.custom_toast_tv);
                toast_message.setText("Failed to get Data");
                toast.setView(toast_view);
                toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 110);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Replaces suspectLists with the suspect rows for request_id, each with a photo URL.
     */
    private void getSuspectData() {
        String url = "https://app-backend.example/backend/api/getSuspectPreviousData.php?request_id="+request_id;
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("SUSPECT DATA = "+response);
                suspectLists.clear();
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    for (int k=0;k<jsonArray.length();k++){
                        JSONObject jsonObject=jsonArray.getJSONObject(k);
                        String arm=jsonObject.getString("arm_details");
                        String vehicle=jsonObject.getString("vehicle_details");
                        String location=jsonObject.getString("last_location");
                        String details=jsonObject.getString("suspect_details");
                        String photo=photoUrl+jsonObject.getString("photo");

                        if (arm.equals("null"))arm="N/A";
                        if (vehicle.equals("null"))vehicle="N/A";
                        if (location.equals("null"))location="N/A";
                        if (details.equals("null"))details="N/A";

                        // Vehicle comes before arms in the constructor although arm_details is
                        // read first; the call follows the constructor's order.
                        suspect_list_class=new SuspectList(vehicle,arm,location,details,photo);
                        suspectLists.add(suspect_list_class);
                        suspectListAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast toast = new Toast(getApplicationContext());
                View toast_view = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, findViewById(R.id.custom_toast));
                toast_message = toast_view.findViewById(R.id.custom_toast_tv);
                toast_message.setText("Failed to get Data");
                toast.setView(toast_view);
                toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 110);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Replaces victimLists with the victims for request_id, translating the gender code into a
     * word.
     */
    private void getVictimData() {
        String url = "https://app-backend.example/backend/api/getVictimPreviousData.php?request_id="+request_id;
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("VICTIM DATA = "+response);
                victimLists.clear();
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        String name=jsonObject.getString("full_name");
                        String contact=jsonObject.getString("contact");
                        String address=jsonObject.getString("address");
                        String age=jsonObject.getString("age");
                        String gender_ref=jsonObject.getString("gender_ref");
                        String condition=jsonObject.getString("victim_condition");
                        String photo=photoUrl+jsonObject.getString("photo");
                        // Starts empty, not "N/A": a gender_ref of "3" or a JSON null (text
                        // "null") matches neither branch and shows a blank gender.
                        String gender="";

                        // "1" becomes "Male" and "2" becomes "Female"; comparison is on the
                        // string, so a numeric JSON 1 also arrives as "1" through getString.
                        if (gender_ref.equals("1"))gender="Male";
                        else if (gender_ref.equals("2"))gender="Female";

                        if (name.equals("null"))name="N/A";
                        if (contact.equals("null"))contact="N/A";
                        if (address.equals("null"))address="N/A";
                        if (age.equals("null"))age="N/A";
                        if (condition.equals("null"))condition="N/A";

                        // Argument order is name, contact, address, age, gender, condition, photo,
                        // matching the constructor.
                        victim_list_class=new VictimList(name,contact,address,age,gender,condition,photo);
                        victimLists.add(victim_list_class);
                        victimListAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast toast = new Toast(getApplicationContext());
                View toast_view = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, findViewById(R.id.custom_toast));
                toast_message = toast_view.findViewById(R.id.custom_toast_tv);
                toast_message.setText("Failed to get Crime Sub Type Name");
                toast.setView(toast_view);
                toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 110);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Loads the general request summary: fills the summary TextViews, formats the creation date,
     * maps the request type code to a label, and places the incident on the map.
     */
    private void getRequestData() {
        String url = "https://app-backend.example/backend/api/getFormFragment_1Data.php?request_id="+request_id;
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("REQUEST_DATA = "+response);
                try {
                    // As in the other loaders, a non-array body raises JSONException and the whole
                    // summary, map included, is skipped.
                    JSONArray jsonArray=new JSONArray(response);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        String uName=jsonObject.getString("user_name");
                        String request_type_ref =jsonObject.getString("request_type_ref");
                        String org_name =jsonObject.getString("org_name");
                        String police_station =jsonObject.getString("police_name");
                        String crime_name =jsonObject.getString("crime_name");
                        String crime_subType =jsonObject.getString("crime_subType");
                        String crime_place =jsonObject.getString("crime_place");
                        String victim =jsonObject.getString("total_victim");
                        String injured =jsonObject.getString("total_injured");
                        String death =jsonObject.getString("total_death");
                        String suspect =jsonObject.getString("total_suspect");
                        String item =jsonObject.getString("item_lost");
                        String money =jsonObject.getString("money_lost");
                        String crime_subject =jsonObject.getString("subject");
                        String crime_details =jsonObject.getString("details");
                        String crime_date;
                        String create_date =jsonObject.getString("create_date");
                        String otherCrime=jsonObject.getString("other_crime");

                        // isNull is true for both a missing key and a JSON null, so either yields
                        // 0.0; a present value must be numeric text for Double.valueOf.
                        if (!jsonObject.isNull("crime_latitude"))
                            latitude = Double.valueOf(jsonObject.getString("crime_latitude"));
                        else
                            latitude=0.0;

                        if (!jsonObject.isNull("crime_longitude"))
                            longitude=Double.valueOf(jsonObject.getString("crime_longitude"));
                        else
                            longitude=0.0;

                        // The same "null"-to-"N/A" swap as elsewhere; create_date turned into
                        // "N/A" here then reaches the date parser below.
                        if (uName.equals("null") ) uName="N/A";
                        if (org_name.equals("null") ) org_name="N/A";
                        if (police_station.equals("null") ) police_station="N/A";
                        if (crime_name.equals("null") ) crime_name="N/A";
                        if (crime_subType.equals("null") ) crime_subType="N/A";
                        if (crime_place.equals("null") ) crime_place="N/A";
                        if (victim.equals("null") ) victim="N/A";
                        if (injured.equals("null") ) injured="N/A";
                        if (death.equals("null") ) death="N/A";
                        if (suspect.equals("null") ) suspect="N/A";
                        if (item.equals("null") ) item="N/A";
                        if (money.equals("null") ) money="N/A";
                        if (crime_subject.equals("null") ) crime_subject="N/A";
                        if (crime_details.equals("null") ) crime_details="N/A";
                        if (create_date.equals("null") ) create_date="N/A";
                        if (otherCrime.equals("null") ) otherCrime="N/A";


                        // Each row overwrites the same views, so with several rows the last one is
                        // shown.
                        user_name.setText(uName);
                        org_type.setText(org_name);
                        police_name.setText(police_station);
                        crime_type.setText(crime_name);
                        incident_type.setText(crime_subType);
                        place_type.setText(crime_place);
                        total_victim.setText(victim);
                        total_injured.setText(injured);
                        total_suspect.setText(suspect);
                        total_death.setText(death);
                        total_item.setText(item);
                        total_money.setText(money);
                        subject.setText(crime_subject);
                        details.setText(crime_details);
                        other_crime.setText(otherCrime);

                        // create_date must match "yyyy-MM-dd HH:mm:ss". Text that does not,
                        // including "N/A", throws ParseException. That skips the rest of this
                        // row, any later rows and the map setup below, because all of them share
                        // one try block.
                        Date date_ = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(create_date);
                        // Formats with the device's default locale and time zone; the parse above
                        // also used the default zone, so a stored time is shown unchanged with the
                        // local zone name appended.
                        String pattern="E, dd MMM yyyy HH:mm:ss z";
                        SimpleDateFormat sdf=new SimpleDateFormat(pattern);
                        crime_date= sdf.format(date_);
                        date.setText(crime_date);

                        // Codes "1" to "5" map to the five labels; any other code, or "N/A",
                        // leaves request_type with whatever text the layout gave it.
                        switch (request_type_ref) {
                            case "1":
                                request_type.setText("Help Me");
                                break;
                            case "2":
                                request_type.setText("Help Other");
                                break;
                            case "3":
                                request_type.setText("SOS");
                                break;
                            case "4":
                                request_type.setText("Complain");
                                break;
                            case "5":
                                request_type.setText("SHAKe");
                                break;
                        }
                    }
                    // The map is set up once, after the loop, and the callback reads the latitude
                    // and longitude fields, so the marker uses the last row's coordinates. With no
                    // row, neither field is assigned, so there is no place to show.
                    if (jsonArray.length()==0) return;
                    // The map lives in a fragment declared in the layout, found by id and cast to
                    // SupportMapFragment.
                    SupportMapFragment supportMapFragment=(SupportMapFragment)getSupportFragmentManager()
                            .findFragmentById(R.id.mapView);

                    // The callback runs once the map is ready, later on the main thread, and reads
                    // the fields at that moment, not when it was registered.
                    supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            //Initialize latlng
                            LatLng latLng=new LatLng(latitude,longitude);
                            //Create marker options
                            MarkerOptions options=new MarkerOptions();
                            // With both coordinates missing the marker sits at 0.0, 0.0.
                            options.position(latLng);
                            googleMap.isBuildingsEnabled();

                            // Every marker gets the same literal title text.
                            options.title("areaName");
                            // Asks only when neither fine nor coarse location has been granted;
                            // the request code is 1, and the map is set up the same way whatever
                            // the answer.
                            if (ActivityCompat.checkSelfPermission(RequestHistoryDetailsActivity.this.getApplicationContext(),
                                    Manifest.permission.ACCESS_FINE_LOCATION)!=PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(RequestHistoryDetailsActivity.this.getApplicationContext(),
                                    Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED){
                                ActivityCompat.requestPermissions(RequestHistoryDetailsActivity.this, new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION
                                }, 1);
                            }
                            // The blue my-location layer stays off, so the map shows only this
                            // request's marker.
                            googleMap.setMyLocationEnabled(false);
                            //Animating camera
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                            //Add marker
                            googleMap.addMarker(options);
                        }
                    });

                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast toast = new Toast(getApplicationContext());
                View toast_view = getLayoutInflater().inflate(R.layout.custom_toast_layout_2, findViewById(R.id.custom_toast));
                toast_message = toast_view.findViewById(R.id.custom_toast_tv);
                toast_message.setText("Failed to get data");
                toast.setView(toast_view);
                toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 110);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
        queue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled and the queue's threads end with the screen.
        queue.cancelAll(request -> true);
        // The queue was created in onCreate for this screen only, so stopping it here ends its
        // dispatch threads; super.onDestroy runs after.
        queue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the Up arrow is handled here; any other item falls through to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                // Opens HomeActivity through a new intent instead of calling finish().
                Intent intent=new Intent(getApplicationContext(),HomeActivity.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Feeds the media ListView from the activity's mediaLists, which it receives by reference.
     */
    private class MediaListAdapter extends BaseAdapter {
        Context context;
        ArrayList<MediaList> mediaLists;
        public MediaListAdapter(Context context, ArrayList<MediaList> mediaLists) {
            this.context=context;
            this.mediaLists=mediaLists;
        }

        @Override
        public int getCount() {
            // Read live from the shared list, so the count follows each clear and add in
            // getMediaData.
            return mediaLists.size();
        }

        @Override
        public Object getItem(int i) {
            return mediaLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id, so ids change when rows are cleared and
            // reloaded.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and the passed-in view is ignored; with a null
            // root the attach flag has no effect.
            view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_list_layout,null,true);
            TextView name,caption;
            ImageView photo;

            name=view.findViewById(R.id.name);
            caption=view.findViewById(R.id.caption);
            photo=view.findViewById(R.id.media_image_view);

            caption.setText(mediaLists.get(i).getCaption());
            name.setText(mediaLists.get(i).getName());

            // Unlike the other lists, the URL is assembled here, from the stored name joined to
            // photoUrl.
            String url=photoUrl+mediaLists.get(i).getName();
            // Picasso loads asynchronously and sets the image into this row's ImageView when it
            // arrives.
            Picasso.get().load(url).into(photo);

            return view;
        }
    }

    /**
     * Holder for one media row as parsed in getMediaData; all four values are display strings,
     * with "N/A" standing for a JSON null.
     */
    private class MediaList {
        String id,name,caption,type;

        public MediaList(String id, String name, String caption, String type) {
            this.id = id;
            this.name = name;
            this.caption = caption;
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Feeds the lost-items ListView from the activity's itemLists.
     */
    private class ItemListAdapter extends BaseAdapter {
        Context context;
        ArrayList<ItemList> itemLists;
        public ItemListAdapter(Context context, ArrayList<ItemList> itemLists) {
            this.context=context;
            this.itemLists=itemLists;
        }

        @Override
        public int getCount() {
            return itemLists.size();
        }

        @Override
        public Object getItem(int i) {
            return itemLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new item_detail_list_layout row on each call.
            view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_list_layout,null,true);
            TextView type,condition,price,quantity;
            ImageView photo;

            type=view.findViewById(R.id.type);
            condition=view.findViewById(R.id.condition);
            price=view.findViewById(R.id.price);
            quantity=view.findViewById(R.id.quantity);
            photo=view.findViewById(R.id.item_photo);

            type.setText(itemLists.get(i).getType());
            condition.setText(itemLists.get(i).getCondition());
            price.setText(itemLists.get(i).getPrice());
            quantity.setText(itemLists.get(i).getQuantity());

            // The stored photo is already a full URL, built in getItemData.
            Picasso.get().load(itemLists.get(i).getPhoto()).into(photo);

            return view;
        }
    }

    /**
     * One lost item; price and quantity stay strings, so "N/A" can be shown without any number
     * parsing.
     */
    private class ItemList {
        String type,condition,price,quantity,photo;

        public ItemList(String type, String condition, String price, String quantity, String photo) {
            this.type = type;
            this.condition = condition;
            this.price = price;
            this.quantity = quantity;
            this.photo = photo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    /**
     * Feeds the suspect ListView from the activity's suspectLists.
     */
    private class SuspectListAdapter extends BaseAdapter {
        Context context;
        ArrayList<SuspectList> suspectLists;

        public SuspectListAdapter(Context context, ArrayList<SuspectList> suspectLists) {
            this.context=context;
            this.suspectLists=suspectLists;
        }

        @Override
        public int getCount() {
            return suspectLists.size();
        }

        @Override
        public Object getItem(int i) {
            return suspectLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new suspect_details_list_layout row on each call.
            view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.suspect_details_list_layout,null,true);
            TextView vehicle,arms,location,details;
            ImageView photo;

            vehicle=view.findViewById(R.id.vehicle);
            arms=view.findViewById(R.id.arms);
            location=view.findViewById(R.id.location);
            details=view.findViewById(R.id.details);
            photo=view.findViewById(R.id.sus_photo);

            vehicle.setText(suspectLists.get(i).getVehicle());
            arms.setText(suspectLists.get(i).getArms());
            location.setText(suspectLists.get(i).getLocation());
            details.setText(suspectLists.get(i).getDetails());

            // The photo is a complete URL built in getSuspectData.
            Picasso.get().load(suspectLists.get(i).getPhoto()).into(photo);

            return view;
        }
    }

    /**
     * One suspect row; the photo field already contains the full URL.
     */
    private class SuspectList {
        String vehicle,arms,location,details,photo;

        public SuspectList(String vehicle, String arms, String location, String details, String photo) {
            this.vehicle = vehicle;
            this.arms = arms;
            this.location = location;
            this.details = details;
            this.photo = photo;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }

        public String getArms() {
            return arms;
        }

        public void setArms(String arms) {
            this.arms = arms;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    /**
     * Feeds the victim ListView from the activity's victimLists.
     */
    private class VictimListAdapter extends BaseAdapter {
        Context context;
        ArrayList<VictimList> victimLists;
        public VictimListAdapter(Context context, ArrayList<VictimList> victimLists) {
            this.context=context;
            this.victimLists=victimLists;
        }

        @Override
        public int getCount() {
            return victimLists.size();
        }

        @Override
        public Object getItem(int i) {
            return victimLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new victim_detail_list_layout row on each call.
            view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.victim_detail_list_layout,null,true);
            TextView name,contact,address,age,gender,condition;
            ImageView photo;

            name=view.findViewById(R.id.name);
            contact=view.findViewById(R.id.contact);
            address=view.findViewById(R.id.address);
            age=view.findViewById(R.id.age);
            gender=view.findViewById(R.id.gender);
            condition=view.findViewById(R.id.condition);
            photo=view.findViewById(R.id.victim_photo);

            name.setText(victimLists.get(i).getName());
            contact.setText(victimLists.get(i).getContact());
            address.setText(victimLists.get(i).getAddress());
            age.setText(victimLists.get(i).getAge());
            // Shows the word chosen in getVictimData, which can be empty for an unknown code.
            gender.setText(victimLists.get(i).getGender());
            condition.setText(victimLists.get(i).getCondition());

            Picasso.get().load(victimLists.get(i).getPhoto()).into(photo);

            return view;
        }
    }

    /**
     * One victim row; gender is already translated from its code, and every value is ready-to-show
     * text.
     */
    private class VictimList {
        String name,contact,address,age,gender,condition,photo;

        public VictimList(String name, String contact, String address, String age, String gender, String condition, String photo) {
            this.name = name;
            this.contact = contact;
            this.address = address;
            this.age = age;
            this.gender = gender;
            this.condition = condition;
            this.photo = photo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
