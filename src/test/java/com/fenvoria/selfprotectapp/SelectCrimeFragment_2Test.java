/*
 * Checks the crime picker opened by help_other. Its items keep a full icon URL, and a tap on
 * Robbery passes crime_ref "1" and request index "2" to the next screen. Its back button starts
 * HomeActivity.
 */
package com.fenvoria.selfprotectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import androidx.fragment.app.Fragment;

import org.junit.Test;

public class SelectCrimeFragment_2Test extends AppSupport {

    @Test
    public void showsTheCrimeTypesWithTheirIconPathAndBackGoesHome() throws Exception {
        HomeActivity home = home(EMAIL);
        home.findViewById(R.id.help_other).performClick();
        GridView grid = shown(home).getView().findViewById(R.id.crime_list);
        // Items arrive from a load, so the test waits for the last expected name. Position 2 below
        // is then Cyber Crime.
        waitFor(() -> texts(grid, R.id.crime_type_name).contains("Cyber Crime"));
        assertEquals("https://api.example/resources/crime_type/icon/cyber.png", ((CrimeList) grid.getItemAtPosition(2)).getIcon());

        tap(grid, R.id.crime_type_name, "Robbery");
        Fragment police = shown(home);
        assertEquals("1", police.getArguments().getString("crime_ref"));
        assertEquals("2", police.getArguments().getString("request_index"));

        home.findViewById(R.id.help_other).performClick();
        shown(home).getView().findViewById(R.id.crime_frag_back).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
