/*
 * Shows a complaint form for one chosen crime, department and police station, lets the user attach
 * a photo, and posts the complaint with the device's location to a web endpoint. onCreateView
 * reads the selection codes from the fragment arguments and a saved subject and body from shared
 * preferences, fills the labels, and wires the back, cancel, submit and image buttons. Submitting
 * fetches the last known location and reverse-geocodes it; only then does saveHelpMeData send
 * fourteen fields on a worker thread and handle the reply on the main thread. The photo path runs
 * through onActivityResult and encodeBitmapImage into encodedImage, which the upload reads later.
 * Both a confirmed cancel and a successful upload clear the saved draft.
 */
package com.fenvoria.selfprotectapp;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.vishnusivadas.advanced_httpurlconnection.PutData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import static android.app.Activity.RESULT_OK;

public class HelpMeFragment extends Fragment {
    TextView select_image,toast_message;
    ImageView display_image;
    Bitmap bitmap;
    /**
     * Starts empty, so a complaint sent with no photo, or after a rejected photo, carries this
     * initial value in its image field.
     */
    String encodedImage="";
    Button submitComplain,cancel_button,back_btn;
    /**
     * Name of the preferences file that holds the draft; the same name is used to read the draft
     * here and to clear it on cancel or success.
     */
    public static final String MyPREFERENCES="MyPrefs";

    TextView crime_type,organization,complainSubject,complainBody;
    TextView police_station,priority;
    String subject,complain_body;

    /**
     * Codes received as strings; crime_ref and dept_ref are turned into labels by displayReference
     * but are sent to the server unchanged.
     */
    String crime_ref,dept_ref,police_station_ref,police_station_name,request_index,complain_priority,district_name;

    FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Set by the geocoding step in the submit handler just before saveHelpMeData runs, and read
     * from its worker thread.
     */
    String latitude,longitude,locality,feature;
    public String areaName,userEmail;
    public String type;

    ProgressBar progressBar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The location client is created with each new view and used only by the submit button.
        fusedLocationProviderClient= LocationServices.getFusedLocationProviderClient(getActivity());

        /////////////inflate layout from xml/////////////////////////
        final View view=inflater.inflate(R.layout.fragment_help_me, container, false);


        /////////////////receive arguments from calling fragment/////////////////////////////////
        Bundle mBundle = this.getArguments();
        // The back and resend buttons rebuild their own bundles from these values, so a new
        // argument must be added there too if the next screen needs it.
        userEmail = mBundle.getString("email");
        crime_ref = mBundle.getString("crime_ref");
        dept_ref = mBundle.getString("org_ref");
        complain_priority=mBundle.getString("complain_priority");
        police_station_ref=mBundle.getString("police_station_ref");
        police_station_name=mBundle.getString("police_station_name");
        request_index=mBundle.getString("request_index");
        district_name=mBundle.getString("district_name");

        submitComplain=view.findViewById(R.id.hm_comp_submit);
        display_image=view.findViewById(R.id.hm_display_image);
        select_image=view.findViewById(R.id.hm_add_image);
        progressBar=view.findViewById(R.id.hm_progress);
        crime_type=view.findViewById(R.id.crime_type);
        organization=view.findViewById(R.id.organization_type);
        police_station=view.findViewById(R.id.police_station);
        priority=view.findViewById(R.id.complain_priority);
        cancel_button=view.findViewById(R.id.hm_comp_cancel);
        back_btn=view.findViewById(R.id.hm_back);
        complainBody=view.findViewById(R.id.complain_body);
        complainSubject=view.findViewById(R.id.complain_subject);

        ///////////////// Shared preference holding the saved complain/////////////////
        SharedPreferences sp=getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // These copies, not what the two text views show when submit is pressed, are what the
        // upload sends.
        subject=sp.getString("complainSubject","");
        complain_body=sp.getString("complainBody","");

        complainBody.setText(sp.getString("complainBody",""));
        complainSubject.setText(sp.getString("complainSubject",""));
        police_station.setText(police_station_name);

        // The bar stays hidden until saveHelpMeData shows it for an upload.
        progressBar.setVisibility(View.INVISIBLE);


        // Codes other than "1" and "2" leave the priority label with whatever text the layout
        // gives it.
        switch (complain_priority){
            case "1":priority.setText("EMERGENCY");
                break;
            case "2":priority.setText("NORMAL");
                break;
        }

        ////////////////////////take user back to Select Police Station fragment //////////////////////
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to station selection with the email, request index, department, crime
                // and district, but without the station and priority chosen for this form.
                Bundle mBundle=new Bundle();
                mBundle.putString("email",userEmail);
                mBundle.putString("request_index", request_index);
                mBundle.putString("org_ref",dept_ref);
                mBundle.putString("crime_ref",crime_ref);
                mBundle.putString("district_name",district_name);
                SelectPoliceStationFragment selectPoliceStationFragment=new SelectPoliceStationFragment();
                selectPoliceStationFragment.setArguments(mBundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, selectPoliceStationFragment)
                        .commit();
            }
        });

        ///////////////// cancel request after confirmation/////////////////////
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ////////cancellation warning dialog layout//////////////
                final Dialog dialog=new Dialog(getContext());
                dialog.setContentView(R.layout.cancel_warning_dialog_layout);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(true);
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

                Button yes=dialog.findViewById(R.id.yes_btn);
                Button no=dialog.findViewById(R.id.no_btn);
                //////go to home page if user agree to cancel request/////
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the two draft keys means the next form opens empty;
                        // HomeActivity then starts with the email, and the dialog is not dismissed
                        // first.
                        SharedPreferences sp=getActivity().getSharedPreferences(MyPREFERENCES,Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=sp.edit();
                        editor.remove("complainSubject");
                        editor.remove("complainBody");
                        editor.apply();
                        Intent mIntent= new Intent(getActivity(), HomeActivity.class);
                        mIntent.putExtra("email",userEmail);
                        startActivity(mIntent);
                    }
                });
                ////dismiss dialog if user choose not to cancel request/////
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        ///////////////// for fetching longitude and latitude/////////////////////
        submitComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either fine or coarse permission is enough; if neither is granted, the click
                // does nothing and no permission request or message follows.
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    //when permission granted
                    fusedLocationProviderClient.getLastLocation().addOnCompleteListener(
                            new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(Task<Location> task) {
                                    // getLastLocation can yield null when the device has no cached
                                    // position; in that case nothing is sent and no message is
                                    // shown.
                                    Location location = task.getResult();
                                    if (location != null) {
                                        Geocoder geocoder = new Geocoder(getActivity(),
                                                Locale.getDefault());
                                        try {
                                            // Only one address is requested, and every value below
                                            // comes from that first result.
                                            List<Address> addresses = geocoder.getFromLocation(
                                                    location.getLatitude(), location.getLongitude()
                                                    , 1);
                                            // No address for the fix is a failed lookup too.
                                            if (addresses == null || addresses.isEmpty())
                                                throw new IOException("No address for this location");
                                            // Latitude and longitude are taken from the geocoded
                                            // address rather than from the Location itself.
                                            latitude=String.valueOf(addresses.get(0).getLatitude());
                                            longitude=String.valueOf(addresses.get(0).getLongitude());
                                            areaName=addresses.get(0).getAddressLine(0);
                                            locality=addresses.get(0).getLocality();
                                            feature=addresses.get(0).getFeatureName();
                                            // Submission happens only once a last location and its
                                            // address are available. A null location sends nothing;
                                            // a failed address lookup sends nothing and says so.
                                            saveHelpMeData();
                                            // These prints run right after saveHelpMeData returns,
                                            // which is before the upload finishes, because the
                                            // request runs on its own thread.
                                            System.out.println(latitude);
                                            System.out.println(longitude);
                                            System.out.println(areaName);

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Toast.makeText(getActivity(),"Failed to get your address, try again",Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                    );
                }
            }
        });
        /////////////////selecting image code starts from here//////////////////////////////////////
        select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //////////////checking permission before starting image picking intent/////////////////
                Dexter.withActivity(getActivity())
                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                // The chooser's request code 1 is the code that onActivityResult
                                // checks for.
                                Intent mIntent= new Intent(Intent.ACTION_PICK);
                                mIntent.setType("image/*");
                                startActivityForResult(Intent.createChooser(mIntent,"Select Image")
                                        ,1);
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                Toast.makeText(getActivity(),"Permission Denied!!",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Continuing the request lets the system permission prompt appear
                                // without showing any rationale first.
                                token.continuePermissionRequest();
                            }
                        }).check();


            }
        });
        // Runs after the listeners are wired, and needs crime_ref and dept_ref from the arguments
        // read above.
        displayReference();
        return view;
    }
    private void displayReference(){
        // An unmatched code, "8" for one, leaves the label as the layout sets it; some labels
        // appear under two codes, such as "1" and "13" for Robbery and "3" and "11" for Terrorism.
        switch (crime_ref){
            case "1":crime_type.setText("Robbery");
                break;
            case "2":crime_type.setText("Hijacking");
                break;
            case "3":crime_type.setText("Terrorism");
                break;
            case "4":crime_type.setText("Domestic Abuse");
                break;
            case "5":crime_type.setText("Sexual Harassment");
                break;
            case "6":crime_type.setText("Cyber Crime");
                break;
            case "7":crime_type.setText("Eve teasing");
                break;
            case "9":crime_type.setText("Child Abuse");
                break;
            case "10":crime_type.setText("Arms & Explosives");
                break;
            case "11":crime_type.setText("Terrorism");
                break;
            case "12":crime_type.setText("Homicides");
                break;
            case "13":crime_type.setText("Robbery");
                break;
            case "14":crime_type.setText("Smuggling");
                break;
            case "15":crime_type.setText("Kidnapping");
                break;
            case "16":crime_type.setText("Militancy");
                break;
            case "17":crime_type.setText("Terror Gang");
                break;
            case "18":crime_type.setText("Drug Smuggling");
                break;
            case "19":crime_type.setText("Drug Transport");
                break;
            case "20":crime_type.setText("Drug Dealer");
                break;
            case "21":crime_type.setText("Drug Spot");
                break;
            case "22":crime_type.setText("Drug Gang");
                break;
            case "23":crime_type.setText("Drug User");
                break;
            case "24":crime_type.setText("Drug Terrorism");
                break;
            case "25":crime_type.setText("Fire at Home");
                break;
            case "26":crime_type.setText("Fire at Industry");
                break;
            case "27":crime_type.setText("Accident");
                break;
            case "28":crime_type.setText("Disaster Rescue");
                break;

        }
        // Department codes run from "101" to "108"; any other code leaves the organization label
        // untouched.
        switch (dept_ref){
            case "101": organization.setText("Police");
                break;
            case "102": organization.setText("RAB");
                break;
            case "103": organization.setText("Narcotics Control");
                break;
            case "104": organization.setText("Consumer Rights");
                break;
            case "105": organization.setText("Anti Corruption");
                break;
            case "106": organization.setText("Human Rights");
                break;
            case "107": organization.setText("Fire Service");
                break;
            case "108": organization.setText("Forest Department");
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the picker's result is handled here; the chosen image is read through the content
        // resolver, shown in the preview, and then encoded for upload.
        if(requestCode==1 && resultCode==RESULT_OK){
            Uri filepath=data.getData();
            try {
                InputStream inputStream=getActivity().getApplicationContext().getContentResolver().openInputStream(filepath);
                bitmap= BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                display_image.setImageBitmap(bitmap);
                encodeBitmapImage();
            }catch (Exception ex){
                // If reading or decoding throws, encodedImage keeps its earlier value, which is
                // empty or a previously accepted photo.
                ex.printStackTrace();
                Toast.makeText(getActivity(),"Failed to load the image",Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void encodeBitmapImage(){
        ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
        // JPEG quality 50 shrinks the photo before the size check, so the limit applies to the
        // compressed bytes, not to the original file.
        bitmap.compress(Bitmap.CompressFormat.JPEG,50,byteArrayOutputStream);
        byte[] bytesOfImage=byteArrayOutputStream.toByteArray();
        // Integer division truncates to whole mebibytes: 2,900,000 bytes gives 2832 then 2, which
        // passes, and the first size rejected is 3,145,728 bytes, which gives 3072 then 3.
        long lengthbmp = bytesOfImage.length/1024/1024;
        System.out.println(lengthbmp);
        // A rejected photo still stays in the preview, but encodedImage is not replaced, so the
        // upload sends the earlier value.
        if(lengthbmp>2){
            Toast.makeText(getActivity(),
                    "File Too Large...select a smaller one",Toast.LENGTH_SHORT).show();
        }
        else{
            // Base64.DEFAULT inserts line breaks into the output, and that text goes into the
            // image field as is.
            encodedImage= Base64.encodeToString(bytesOfImage,Base64.DEFAULT);
        }
    }

    private void saveHelpMeData(){
        // The bar is hidden only when a reply is handled; if startPut or onComplete returns false,
        // nothing is posted back and the bar stays visible.
        progressBar.setVisibility(View.VISIBLE);
        // The MULTIPLY filter tints the spinning indicator red for this upload.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        // run() executes on its own thread, so the main thread stays free while the request waits.
        // The reply is handled back on the main thread, which alone may change the progress bar,
        // toast and dialog below.
        Handler handler=new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // field and data are parallel arrays, where name i is paired with value i; adding
                // or moving an entry means changing both at the same index.
                String[] field=new String[14];
                field[0]="crime_type_ref";        field[1]="org_type_ref";
                field[2]="subject";            field[3]="complain_body";      field[4]="spot_lat";         field[5]="spot_long";
                field[6]="email";              field[7]="area_name";          field[8]="police_station_ref";field[9]="complain_priority";
                field[10]="image";             field[11]="districtName";      field[12]="locality";         field[13]="feature";


                // These values are read when the thread runs, after the geocoding step and any
                // photo pick have already set them on the main thread.
                String[] data=new String[14];
                data[0]=crime_ref;      data[1]=dept_ref;
                data[2]=subject;               data[3]=complain_body;    data[4]=latitude;        data[5]=longitude;
                data[6]=userEmail;             data[7]=areaName;         data[8]=police_station_ref;    data[9]=complain_priority;
                data[10]=encodedImage;         data[11]=district_name;   data[12]=locality;       data[13]=feature;


                // The reply is handled only when both startPut and onComplete return true.
                PutData putData=new PutData("https://api.example/backend/api/postHelpMeData.php",
                        "POST",field,data);
                if(putData.startPut()){
                    if(putData.onComplete()){
                        // The reply is trimmed so that surrounding whitespace does not break the
                        // exact match against the success text below.
                        String result=putData.getResult().trim();
                        handler.post(() -> {
                            // The user may have left this screen while the request ran.
                            if (getView() == null) return;
                            // Only this exact text counts as success; it hides the bar, removes
                            // the draft keys so the next form starts empty, and shows the success
                            // dialog.
                            if(result.equals("Data inserted successfully....")){
                                progressBar.setVisibility(View.GONE);
                                SharedPreferences sp=getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=sp.edit();
                                editor.remove("complainSubject");
                                editor.remove("complainBody");
                                editor.apply();
                                showSuccessDialog();
                            }
                            else{
                                // Any other reply, including a server error message, is logged
                                // under the tag PutData and shown to the user as a connection
                                // failure.
                                Log.i("PutData",result);
                                Toast toast = new Toast(getContext());
                                // The fragment's view is still attached at this point, checked by
                                // the getView test above, so the toast layout can be inflated
                                // against it.
                                View toast_view=getLayoutInflater().inflate(R.layout.custom_toast_layout_2,
                                        getView().findViewById(R.id.custom_toast));
                                toast_message=toast_view.findViewById(R.id.custom_toast_tv);
                                toast_message.setText("Failed to save complain, check internet connection and try again");
                                toast.setView(toast_view);
                                // The toast is placed at the top, stretched across the width, with
                                // a vertical offset of 110.
                                toast.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL,0,110);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.show();
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private void showSuccessDialog() {
        // The dialog cannot be dismissed by tapping outside, so the user must choose one of its
        // two buttons.
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.submit_success_dialog_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        Button resend = dialog.findViewById(R.id.resend_btn);
        Button home = dialog.findViewById(R.id.home_btn);

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting again goes back to crime selection with the same email, request index,
                // department and district, and without the crime just reported.
                Bundle mBundle=new Bundle();
                mBundle.putString("email",userEmail);
                mBundle.putString("request_index", request_index);
                mBundle.putString("org_ref",dept_ref);
                mBundle.putString("district_name",district_name);
                SelectCrimeFragment selectCrimeFragment=new SelectCrimeFragment();
                selectCrimeFragment.setArguments(mBundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, selectCrimeFragment).commit();
                dialog.dismiss();
            }
        });

        //////go to history page after successful submission/////
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The history screen is opened with the user's email, and then the dialog is
                // closed.
                Intent mIntent= new Intent(getActivity(), HistoryActivity.class);
                mIntent.putExtra("email",userEmail);
                startActivity(mIntent);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
