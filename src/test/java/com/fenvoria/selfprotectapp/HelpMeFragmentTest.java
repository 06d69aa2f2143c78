/*
 * Drives HelpMeFragment with a saved draft and the arguments the police screen hands over, while
 * the test controls location and geocoding. It checks the stored help_me_requests row and the two
 * ways on from the success dialog. It checks the toasts for a missing address, a failed reply, a
 * denied permission and an oversized image. Cancel clears the draft, while a failure keeps it.
 * Images go through Dexter's permission activity and then the system chooser, and both are
 * answered by hand.
 */
package com.fenvoria.selfprotectapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.karumi.dexter.DexterActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test of the class runs with DeviceGeocoder in place of Geocoder, so the address never
 * depends on a real geocoding service.
 */
@Config(shadows = HelpMeFragmentTest.DeviceGeocoder.class)
public class HelpMeFragmentTest extends AppSupport {
    /**
     * Both fields are set by open(), and the helpers below use them, so open() must run first in
     * each test.
     */
    private HomeActivity home;
    private HelpMeFragment helpMe;

    /** The device's geocoder: it resolves every location to the address the test gives. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static so a test can set it before the fragment asks. An empty list resolves every
         * location to no address, which the failure test relies on.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    /**
     * The labels come from the arguments: crime_ref 1 shows as Robbery, org_ref 101 as Police, and
     * priority 1 as EMERGENCY. The subject and body come from the draft in MyPrefs.
     */
    @Test
    public void submitsTheRequestAtTheDevicesAddressAndOffersAnotherOrHistory() throws Exception {
        View screen = open();
        assertEquals("Robbery", text(screen, R.id.crime_type));
        assertEquals("Police", text(screen, R.id.organization_type));
        assertEquals("Ramna Thana", text(screen, R.id.police_station));
        assertEquals("EMERGENCY", text(screen, R.id.complain_priority));
        assertEquals("Bag snatched", text(screen, R.id.complain_subject));
        assertEquals("Near the market gate.", text(screen, R.id.complain_body));

        // A 40 by 30 image passes the size check, so its encoding is sent with the request.
        attach(writeImage(40, 30));
        atTheDevicesAddress();
        screen.findViewById(R.id.hm_comp_submit).performClick();
        // The success dialog appears only after the reply, so the looper runs until it exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // spot_lat and spot_long are 23.7509 and 90.3935. These are the geocoded address's
        // coordinates, not the location's 23.751 and 90.393. area_name, locality and feature come
        // from that address as well. The image column equals the fragment's encodedImage.
        assertArrayEquals(new String[] {"1", "101", "Bag snatched", "Near the market gate.", "23.7509", "90.3935",
                EMAIL, "Karwan Bazar, Dhaka", "1", "1", helpMe.encodedImage, DISTRICT, "Dhaka", "Karwan Bazar"},
                row("SELECT crime_type_ref, org_type_ref, subject, complain_body, spot_lat, spot_long, email, area_name,"
                        + " police_station_ref, complain_priority, image, districtName, locality, feature"
                        + " FROM help_me_requests ORDER BY id DESC LIMIT 1"));
        SharedPreferences prefs = app.getSharedPreferences("MyPrefs", 0);
        // A stored request removes both draft keys from MyPrefs.
        assertFalse(prefs.contains("complainSubject") || prefs.contains("complainBody"));

        Dialog success = ShadowDialog.getLatestDialog();
        // Resend opens the crime picker again, with the same org_ref and request_index.
        success.findViewById(R.id.resend_btn).performClick();
        Fragment crimes = shown(home);
        assertTrue(crimes instanceof SelectCrimeFragment);
        assertEquals("101", crimes.getArguments().getString("org_ref"));
        assertEquals("1", crimes.getArguments().getString("request_index"));
    }

    @Test
    public void homeOnTheSuccessDialogOpensTheHistory() throws Exception {
        View screen = open();
        atTheDevicesAddress();
        screen.findViewById(R.id.hm_comp_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // home_btn on the success dialog starts HistoryActivity and passes the email on.
        ShadowDialog.getLatestDialog().findViewById(R.id.home_btn).performClick();
        Intent history = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(EMAIL, history.getStringExtra("email"));
    }

    @Test
    public void anUnknownAddressOrAFailedReplyShowsItsToastAndKeepsTheDraft() throws Exception {
        View screen = open();
        atTheDevicesAddress();
        // The count is taken here so the test can show that neither failure below adds a row.
        String[] before = row("SELECT count(*) FROM help_me_requests");
        // Location stays allowed and known, but the geocoder now gives no address, and that alone
        // brings the address toast.
        DeviceGeocoder.addresses = Collections.emptyList();
        screen.findViewById(R.id.hm_comp_submit).performClick();
        waitFor(() -> toast() != null);
        assertEquals("Failed to get your address, try again", toast());

        atTheDevicesAddress();
        ShadowToast.reset();
        // The server holds the request. So right after the tap the progress view shows, and no
        // toast has appeared yet.
        ServerSocket server = unanswered();
        screen.findViewById(R.id.hm_comp_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hm_progress).getVisibility());
        assertNull(toast());
        // Closing the socket ends the request with an error, which brings the save failure toast.
        server.close();
        waitFor(() -> toast() != null);
        assertEquals("Failed to save complain, check internet connection and try again", toast());
        // The draft survives the failure, and no success dialog has been shown.
        assertEquals("Bag snatched", app.getSharedPreferences("MyPrefs", 0).getString("complainSubject", null));
        assertNull(ShadowDialog.getLatestDialog());
        reconnect();
        assertArrayEquals(before, row("SELECT count(*) FROM help_me_requests"));
    }

    /**
     * A denied storage permission gives a toast and starts no chooser. With the permission
     * granted, a 3000 by 3000 image of random pixels is refused as too large and encodedImage
     * stays empty.
     */
    @Test
    public void anImageNeedsThePermissionAndMustBeSmallEnough() throws Exception {
        View screen = open();
        screen.findViewById(R.id.hm_add_image).performClick();
        answerPermission(false);
        assertEquals("Permission Denied!!", toast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The permission was denied above, so attach grants it this time.
        attach(writeImage(3000, 3000));
        assertEquals("File Too Large...select a smaller one", toast());
        assertEquals("", helpMe.encodedImage);
    }

    @Test
    public void cancelAsksThenClearsTheDraftAndGoesHomeAndBackReturnsToThePoliceScreen() throws Exception {
        View screen = open();
        screen.findViewById(R.id.hm_comp_cancel).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.no_btn).performClick();
        assertFalse(ask.isShowing());
        // Answering no leaves the draft in MyPrefs.
        assertTrue(app.getSharedPreferences("MyPrefs", 0).contains("complainSubject"));

        screen.findViewById(R.id.hm_comp_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        // Runs pending main-thread work before the draft and the started activity are checked.
        shown(home);
        assertFalse(app.getSharedPreferences("MyPrefs", 0).contains("complainSubject"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(EMAIL, started.getStringExtra("email"));

        // Back opens the police screen with the crime, organization and flow arguments that this
        // screen got.
        screen.findViewById(R.id.hm_back).performClick();
        Fragment police = shown(home);
        assertTrue(police instanceof SelectPoliceStationFragment);
        assertEquals("1", police.getArguments().getString("crime_ref"));
        assertEquals("101", police.getArguments().getString("org_ref"));
        assertEquals("1", police.getArguments().getString("request_index"));
    }

    /** Opens the screen with a saved draft and the arguments SelectPoliceStationFragment.gotoNext gives. */
    private View open() {
        // These draft keys are what the screen shows as its subject and body.
        app.getSharedPreferences("MyPrefs", 0).edit().putString("complainSubject", "Bag snatched")
                .putString("complainBody", "Near the market gate.").commit();
        Bundle arguments = new Bundle();
        arguments.putString("email", EMAIL);
        arguments.putString("request_index", "1");
        arguments.putString("org_ref", "101");
        arguments.putString("crime_ref", "1");
        arguments.putString("police_station_ref", "1");
        arguments.putString("police_station_name", "Ramna Thana");
        // "1" is shown on the screen as EMERGENCY.
        arguments.putString("complain_priority", "1");
        arguments.putString("district_name", DISTRICT);
        helpMe = new HelpMeFragment();
        home = host(helpMe, arguments);
        return helpMe.getView();
    }

    /** The device part: location allowed, a last known fix, and the geocoder's address for it. */
    private void atTheDevicesAddress() {
        // Grants fine location, then gives LocationManager a current GPS location that it keeps as
        // its last known one.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.751);
        fix.setLongitude(90.393);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The address's coordinates differ slightly from the location's, so the stored row shows
        // which of the two was saved.
        Address address = new Address(Locale.getDefault());
        address.setLatitude(23.7509);
        address.setLongitude(90.3935);
        address.setAddressLine(0, "Karwan Bazar, Dhaka");
        address.setLocality("Dhaka");
        address.setFeatureName("Karwan Bazar");
        DeviceGeocoder.addresses = Collections.singletonList(address);
    }

    /** Answers the permission request that Dexter's activity makes. */
    private void answerPermission(boolean grant) {
        // Dexter asks through its own activity. The test builds that activity from the intent home
        // started and reads the permission it requested.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Pops one more started intent off home's queue, so later checks of started activities see
        // only what follows the answer.
        shadowOf(home).getNextStartedActivity();
        // The grant is recorded in the app as well as passed to the callback, so later
        // checkSelfPermission calls, like the one in attach, see it.
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Runs Dexter's callbacks and the fragment's reaction on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds an image as the user would: the permission, then the file picked in the chooser. */
    private void attach(File image) {
        helpMe.getView().findViewById(R.id.hm_add_image).performClick();
        // A grant lasts for the rest of the test, so a second attach skips the permission step.
        if (app.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            answerPermission(true);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment starts the chooser for a result. The test answers it with the file's URI as
        // the picked data.
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Even an image that is too large is shown; only its encoding is refused, as the size test
        // checks.
        assertNotNull(((ImageView) helpMe.getView().findViewById(R.id.hm_display_image)).getDrawable());
    }

    /** Writes a PNG of random pixels, which JPEG compresses poorly. */
    private static File writeImage(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // The fixed seed gives the same pixels, and so the same file size, on every run.
        Random random = new Random(7);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, random.nextInt());
        }
        File file = File.createTempFile("picked", ".png");
        // The temporary file is removed when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
