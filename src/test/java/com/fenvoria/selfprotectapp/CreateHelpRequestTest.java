/*
 * Exercises the step after the priority dialog of SelectPoliceStationFragment. A request row is
 * inserted, the choices are written to MyPrefs, and the form for the crime opens with the new
 * row's id as insert_id. A failed reply, an unanswered one, or an unknown user leaves the police
 * screen in place with a toast.
 */
package com.fenvoria.selfprotectapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CreateHelpRequestTest extends AppSupport {

    @Test
    public void aPriorityStoresTheChoicesPostsTheRequestAndOpensItsForm() throws Exception {
        HomeActivity home = home(EMAIL);
        // Help me, Robbery, Gulshan Thana and the emergency button give the row checked below. It
        // holds user_id 1 for the seeded email, request_type_ref 1 from the button's request_index
        // and crime_ref 1. It also holds org_ref 113 from HomeActivity, police_station_ref 2,
        // victim_type_ref 1 and victim_priority_ref 1.
        fileRequest(home, R.id.help_me, "Robbery", "Gulshan Thana", R.id.priority_emergency);
        // The form opens only once the reply has arrived, so the looper is run until it shows.
        waitFor(() -> shown(home) instanceof HelpFormFragment_1);
        Fragment form = shown(home);
        // insert_id carries the new row's id, which the query below looks up.
        String id = form.getArguments().getString("insert_id");
        assertEquals("1", form.getArguments().getString("user_id"));
        assertArrayEquals(new String[] {"1", "1", "1", "113", "2", "1", "1"}, row("SELECT user_id, request_type_ref,"
                + " crime_ref, org_ref, police_station_ref, victim_type_ref, victim_priority_ref FROM requests WHERE id = ?", id));

        // These are the keys that later screens read; HelpFormFragment_1Test.openForm writes the
        // same ones.
        SharedPreferences prefs = app.getSharedPreferences("MyPrefs", 0);
        assertEquals(EMAIL, prefs.getString("email", null));
        assertEquals("1", prefs.getString("request_index", null));
        assertEquals("113", prefs.getString("org_ref", null));
        assertEquals("1", prefs.getString("crime_ref", null));
        assertEquals("2", prefs.getString("police_station_ref", null));
        assertEquals("Gulshan Thana", prefs.getString("police_station_name", null));
        // The emergency button is stored as "1".
        assertEquals("1", prefs.getString("complain_priority", null));
        // The district that AppSupport stored before the test is left as it was.
        assertEquals(DISTRICT, prefs.getString("district_name", null));
    }

    @Test
    public void aCyberCrimeRequestOpensTheCyberForm() throws Exception {
        HomeActivity home = home(EMAIL);
        // Cyber Crime opens HelpFormCyber, not HelpFormFragment_1. Its crime_ref is 46, and the
        // normal button gives victim_priority_ref 2.
        fileRequest(home, R.id.help_me, "Cyber Crime", "Ramna Thana", R.id.priority_normal);
        waitFor(() -> shown(home) instanceof HelpFormCyber);
        String id = shown(home).getArguments().getString("insert_id");
        assertArrayEquals(new String[] {"46", "2"}, row("SELECT crime_ref, victim_priority_ref FROM requests WHERE id = ?", id));
    }

    @Test
    public void aFailedReplyShowsTheToastAndStaysOnThePoliceScreen() throws Exception {
        // The nearest station is set to ref 99, and the toast shows that the reply for it is a
        // failure.
        app.getSharedPreferences("MyPrefs", 0).edit().putString("nearest_police_name", "Closed Thana")
                .putString("nearest_police_ref", "99").commit();
        HomeActivity home = home(EMAIL);
        SelectPoliceStationFragment police = pickCrime(home, R.id.help_me, "Robbery");
        waitFor(() -> police.user_id != null);
        police.getView().findViewById(R.id.nearest_police).performClick();
        // nearest_police is pressed first; the click on nearestPoliceName then opens the priority
        // dialog used below.
        police.getView().findViewById(R.id.nearestPoliceName).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.priority_emergency).performClick();
        waitFor(() -> toast() != null);
        assertEquals("Failed to Save data", toast());
        assertTrue(shown(home) instanceof SelectPoliceStationFragment);

        ShadowToast.reset();
        // The second attempt goes to a server that never answers. After idling there is still no
        // toast; closing the socket makes the request fail, which gives the same toast.
        ServerSocket server = unanswered();
        police.getView().findViewById(R.id.nearestPoliceName).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.priority_emergency).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(toast());
        assertTrue(shown(home) instanceof SelectPoliceStationFragment);
        server.close();
        waitFor(() -> toast() != null);
        assertEquals("Failed to Save data", toast());
        assertTrue(shown(home) instanceof SelectPoliceStationFragment);
    }

    /**
     * The email belongs to no user, so no user_id ever arrives and the test doesn't wait for one.
     */
    @Test
    public void isRefusedWhileTheUserIsUnknown() throws Exception {
        // The count is taken first so the test can show that the refused request adds no row.
        String[] before = row("SELECT count(*) FROM requests");
        HomeActivity home = home("nobody@mail.example");
        SelectPoliceStationFragment police = pickCrime(home, R.id.help_me, "Robbery");
        police.getView().findViewById(R.id.select_police).performClick();
        tap(police.getView().findViewById(R.id.police_station_list), R.id.station_name, "Ramna Thana");
        ShadowDialog.getLatestDialog().findViewById(R.id.priority_normal).performClick();
        // Runs the main looper so the toast is posted before it is read.
        shown(home);
        assertEquals("user_id missing", toast());
        assertArrayEquals(before, row("SELECT count(*) FROM requests"));
        assertTrue(shown(home) instanceof SelectPoliceStationFragment);
    }
}
