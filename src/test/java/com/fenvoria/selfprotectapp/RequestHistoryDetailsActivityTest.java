/*
 * Drives RequestHistoryDetailsActivity through Robolectric with a request id and crime name in its
 * intent. It then waits for asynchronous loads to fill the header fields, the victim, suspect,
 * item and media lists, and the map marker. The default time zone and locale are pinned to UTC and
 * US around each test so the formatted date is stable. One test covers a general request, one a
 * cyber crime whose data lands in a separate card, and one an unreachable server together with the
 * up button. The controller kept by open lets a test destroy the activity and watch Volley's
 * threads stop.
 */
package com.fenvoria.selfprotectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RequestHistoryDetailsActivityTest extends AppSupport {
    /**
     * Captured when the test instance is built, before inUtc changes the defaults, so restoreTime
     * can put back what the JVM had. Otherwise later tests in the same JVM would run in UTC and
     * US.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();
    /**
     * Set by open. Destroy must go through the controller, so the test keeps it rather than only
     * the activity.
     */
    private ActivityController<RequestHistoryDetailsActivity> controller;

    @Before
    public void inUtc() {
        // The date is expected as "Tue, 05 Mar 2024 14:30:00 UTC", which carries the zone name and
        // English day and month names, so both defaults must be fixed before the activity formats
        // it.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void showsAGeneralRequestWithItsListsAndItsPlaceOnTheMapAndReleasesItsQueueAtTheEnd() throws Exception {
        // Counted before opening so the final check tolerates dispatcher threads left by earlier
        // tests. The test passes once the count falls back to this baseline or below.
        long dispatchers = volleyThreads();
        RequestHistoryDetailsActivity details = open("1", "Robbery");
        // The header is filled from a response, so an empty date means the load has not finished
        // yet.
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.date).length() > 0);
        View screen = details.getWindow().getDecorView();
        assertEquals("Rahima Khatun", text(screen, R.id.user_name));
        assertEquals("Help Me", text(screen, R.id.request_type));
        assertEquals("APBN 12", text(screen, R.id.org_type));
        assertEquals("Ramna Thana", text(screen, R.id.police_station_name));
        assertEquals("Robbery", text(screen, R.id.crime_type));
        assertEquals("Street robbery", text(screen, R.id.incident_type));
        assertEquals("Bus stand", text(screen, R.id.place_type));
        assertEquals("2", text(screen, R.id.total_victim));
        assertEquals("N/A", text(screen, R.id.total_money));
        assertEquals("N/A", text(screen, R.id.other_crime));
        assertEquals("Phone snatched", text(screen, R.id.subject));
        assertEquals("Tue, 05 Mar 2024 14:30:00 UTC", text(screen, R.id.date));
        // For this request the cyber card stays hidden, while the general fields above are filled.
        assertEquals(View.GONE, screen.findViewById(R.id.form_card_cyber).getVisibility());

        ListView victims = details.findViewById(R.id.victim_list_view);
        // The lists fill separately from the header, so the wait covers the victim count and,
        // through rowsShown, the suspect, item and media counts too.
        waitFor(() -> victims.getCount() == 2 && rowsShown(details));
        assertEquals(Arrays.asList("Female", "Male"), texts(victims, R.id.gender));
        assertEquals(Arrays.asList("01700000000", "N/A"), texts(victims, R.id.contact));
        assertEquals(Arrays.asList("Motorbike"), texts(details.findViewById(R.id.suspect_list_view), R.id.vehicle));
        assertEquals(Arrays.asList("Knife"), texts(details.findViewById(R.id.suspect_list_view), R.id.arms));
        assertEquals(Arrays.asList("25000"), texts(details.findViewById(R.id.item_list_view), R.id.price));
        assertEquals(Arrays.asList("Bus stand"), texts(details.findViewById(R.id.media_list_view), R.id.caption));

        List<GoogleMap> maps = new ArrayList<>();
        ((SupportMapFragment) details.getSupportFragmentManager().findFragmentById(R.id.mapView)).getMapAsync(maps::add);
        LatLng marker = maps.get(0).getMarkers().get(0).getPosition();
        assertEquals(23.7386, marker.latitude, 1e-9);
        assertEquals(90.3958, marker.longitude, 1e-9);
        // A camera target equal to the marker position shows the map is centred on the request's
        // place.
        assertEquals(marker, maps.get(0).getCamera().target);

        // Destroying the activity should release its request queue. The wait passes once the
        // dispatcher thread count is back at the baseline.
        controller.destroy();
        waitFor(() -> volleyThreads() <= dispatchers);
    }

    @Test
    public void showsACyberCrimeInTheCyberCardWithItsMediaOnly() throws Exception {
        RequestHistoryDetailsActivity details = open("2", "Cyber Crime");
        View screen = details.getWindow().getDecorView();
        ListView media = details.findViewById(R.id.media_list_view);
        // The social media field and the single media row arrive independently, so both are
        // awaited before any assertion.
        waitFor(() -> text(screen, R.id.social_media).length() > 0 && media.getCount() == 1);
        assertEquals("Facebook", text(screen, R.id.social_media));
        assertEquals("Rahima Khatun", text(screen, R.id.complainer_name));
        assertEquals("https://social.example/rahima", text(screen, R.id.hacked_link));
        assertEquals("N/A", text(screen, R.id.fake_link));
        assertEquals("Hacked account", text(screen, R.id.incident_type));
        assertEquals("2024-04-10 09:15:00", text(screen, R.id.incident_date));
        assertEquals(Arrays.asList("screenshot_1.png"), texts(media, R.id.name));
        assertEquals(Arrays.asList("N/A"), texts(media, R.id.caption));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.form_card_6).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.form_card_2).getVisibility());
        // Null adapters show that the victim, suspect and item lists are never filled for this
        // crime; only the media list gets rows.
        assertNull(((ListView) details.findViewById(R.id.victim_list_view)).getAdapter());
        assertNull(((ListView) details.findViewById(R.id.suspect_list_view)).getAdapter());
        assertNull(((ListView) details.findViewById(R.id.item_list_view)).getAdapter());
    }

    @Test
    public void upGoesHomeAndAnUnreachableServerShowsTheToast() throws Exception {
        // Going offline before open makes the first load fail, which should bring up the "Failed
        // to get data" toast.
        offline();
        RequestHistoryDetailsActivity details = open("1", "Robbery");
        waitFor(() -> toasts().contains("Failed to get data"));
        // clickMenuItem returns true only if the home item was handled. The next started activity
        // must then be HomeActivity.
        assertTrue(shadowOf(details).clickMenuItem(android.R.id.home));
        assertEquals(HomeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    private RequestHistoryDetailsActivity open(String requestId, String crimeName) {
        // Puts the two extras the activity reads into the intent. Robolectric's setup then runs it
        // through create, start and resume, and the controller is stored for a later destroy.
        Intent intent = new Intent(app, RequestHistoryDetailsActivity.class)
                .putExtra("request_id", requestId).putExtra("crime_name", crimeName);
        controller = Robolectric.buildActivity(RequestHistoryDetailsActivity.class, intent).setup();
        return controller.get();
    }

    /** The live threads of Volley's request queues. */
    private static long volleyThreads() {
        // Counts threads by type rather than by name. CacheDispatcher and NetworkDispatcher are
        // the Thread subclasses a Volley queue starts.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof CacheDispatcher || thread instanceof NetworkDispatcher).count();
    }

    /**
     * True only when the suspect, item and media lists each hold exactly one row, matching the
     * single suspect, item and media in this request.
     */
    private static boolean rowsShown(RequestHistoryDetailsActivity details) {
        return ((ListView) details.findViewById(R.id.suspect_list_view)).getCount() == 1
                && ((ListView) details.findViewById(R.id.item_list_view)).getCount() == 1
                && ((ListView) details.findViewById(R.id.media_list_view)).getCount() == 1;
    }

    /**
     * The shown toasts carry a custom view, so each text is read from that view's custom_toast_tv.
     */
    private List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            texts.add(text(toast.getView(), R.id.custom_toast_tv));
        }
        return texts;
    }
}
