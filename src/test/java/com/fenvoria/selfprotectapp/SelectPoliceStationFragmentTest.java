/*
 * Tests the police station picker reached through pickCrime. It shows organization, crime, title
 * and step, loads the user's id and name, lists the district's stations after select_police, and
 * asks for a priority in a dialog after a pick. The nearest police choice shows the station stored
 * in "MyPrefs" and hides the list. A normal priority on that station stores its ref as
 * police_station_ref. Back returns to the crime picker of whichever flow opened the screen, with
 * request index 1, 2 or 3.
 */
package com.fenvoria.selfprotectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SelectPoliceStationFragmentTest extends AppSupport {

    @Test
    public void showsTheChoicesLoadsTheDistrictsStationsAndAPickAsksThePriority() throws Exception {
        HomeActivity home = home(EMAIL);
        SelectPoliceStationFragment police = pickCrime(home, R.id.help_me, "Robbery");
        View screen = police.getView();
        assertEquals("APBN 12", text(screen, R.id.dept_type));
        assertEquals("Robbery", text(screen, R.id.crime_type));
        assertEquals("HELP ME", text(screen, R.id.fragment_title));
        assertEquals("STEP-2 :", text(screen, R.id.step_tv));
        // user_id and user_name are fields filled by a load, so the test waits until user_id is
        // set before reading both.
        waitFor(() -> police.user_id != null);
        assertEquals("1", police.user_id);
        assertEquals("Rahima Khatun", police.user_name);

        // The station list is fetched only after select_police is clicked; the wait below covers
        // that load.
        screen.findViewById(R.id.select_police).performClick();
        ListView stations = screen.findViewById(R.id.police_station_list);
        waitFor(() -> stations.getCount() == 2);
        assertEquals(Arrays.asList("Ramna Thana", "Gulshan Thana"), texts(stations, R.id.station_name));
        tap(stations, R.id.station_name, "Gulshan Thana");
        // The priority_emergency view identifies the latest dialog as the priority dialog raised
        // by the pick.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.priority_emergency));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nearestPoliceShowsTheStoredStationEvenAfterAPickAndATapAsksThePriority() throws Exception {
        // commit writes synchronously, so the stored station is in place before the fragment is
        // created below.
        app.getSharedPreferences("MyPrefs", 0).edit().putString("nearest_police_name", "Ramna Thana")
                .putString("nearest_police_ref", "1").commit();
        View screen = pickCrime(home(EMAIL), R.id.help_me, "Robbery").getView();
        screen.findViewById(R.id.select_police).performClick();
        // A pick from the list happens first, and its dialog is dismissed. This checks that the
        // nearest choice still shows the stored name afterwards, not the picked one.
        tap(screen.findViewById(R.id.police_station_list), R.id.station_name, "Gulshan Thana");
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.nearest_police).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nearestPoliceName).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.police_station_list).getVisibility());
        assertEquals("Ramna Thana", text(screen, R.id.nearestPoliceName));
        screen.findViewById(R.id.nearestPoliceName).performClick();
        // Normal priority on the nearest station must save its stored ref "1" as
        // police_station_ref.
        ShadowDialog.getLatestDialog().findViewById(R.id.priority_normal).performClick();
        assertEquals("1", app.getSharedPreferences("MyPrefs", 0).getString("police_station_ref", null));
    }

    @Test
    public void backReturnsToTheCrimePickerOfTheFlow() throws Exception {
        // One home activity serves all three flows; each pickCrime call starts again from its own
        // home button.
        HomeActivity home = home(EMAIL);
        assertBackOpens(home, pickCrime(home, R.id.help_me, "Robbery"), SelectCrimeFragment.class, "1");
        assertBackOpens(home, pickCrime(home, R.id.help_other, "Robbery"), SelectCrimeFragment_2.class, "2");
        home.findViewById(R.id.complain).performClick();
        tap(shown(home).getView().findViewById(R.id.org_name_list), R.id.org_name, "APBN 12");
        tap(shown(home).getView().findViewById(R.id.crime_list), R.id.crime_type_name, "Robbery");
        SelectPoliceStationFragment police = (SelectPoliceStationFragment) shown(home);
        assertEquals("COMPLAIN BOX", text(police.getView(), R.id.fragment_title));
        assertEquals("STEP-3 :", text(police.getView(), R.id.step_tv));
        assertBackOpens(home, police, SelectCrimeFragment.class, "3");
    }

    /**
     * Presses the station screen's back button. Checks the crime picker class and request index,
     * and that org_ref "113" and the email come back in its arguments.
     */
    private void assertBackOpens(HomeActivity home, Fragment police, Class<?> screen, String requestIndex) {
        police.getView().findViewById(R.id.police_station_back).performClick();
        Fragment crimes = shown(home);
        assertTrue(screen.isInstance(crimes));
        assertEquals(requestIndex, crimes.getArguments().getString("request_index"));
        assertEquals("113", crimes.getArguments().getString("org_ref"));
        assertEquals(EMAIL, crimes.getArguments().getString("email"));
    }
}
