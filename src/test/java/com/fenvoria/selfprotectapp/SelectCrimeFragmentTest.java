/*
 * Tests the crime picker reached from the home buttons. It loads three crime types, titles itself
 * by flow (HELP ME at step 1, COMPLAIN BOX at step 2), and a tap passes the crime's ref to the
 * police station picker with the other arguments. Back starts HomeActivity in the help flow. In
 * the complaint flow, back returns to the organization picker and empties the static crime_list.
 */
package com.fenvoria.selfprotectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import org.junit.Test;

public class SelectCrimeFragmentTest extends AppSupport {

    @Test
    public void showsTheOrganizationsCrimeTypesAndATapOpensThePoliceScreen() throws Exception {
        HomeActivity home = home(EMAIL);
        home.findViewById(R.id.help_me).performClick();
        View screen = shown(home).getView();
        GridView grid = screen.findViewById(R.id.crime_list);
        // The grid fills asynchronously, so the test waits for all three items before reading
        // their names.
        waitFor(() -> grid.getCount() == 3);
        assertEquals(Arrays.asList("Robbery", "Domestic Abuse", "Cyber Crime"), texts(grid, R.id.crime_type_name));
        assertEquals("HELP ME", text(screen, R.id.frag_title));
        assertEquals("STEP-1 :", text(screen, R.id.step_tv));

        // Domestic Abuse is the second item but its crime_ref is "4", so the ref comes from the
        // item's data, not its position.
        tap(grid, R.id.crime_type_name, "Domestic Abuse");
        Fragment police = shown(home);
        assertTrue(police instanceof SelectPoliceStationFragment);
        Bundle arguments = police.getArguments();
        assertEquals("4", arguments.getString("crime_ref"));
        assertEquals("113", arguments.getString("org_ref"));
        assertEquals("1", arguments.getString("request_index"));
        assertEquals(EMAIL, arguments.getString("email"));
        assertEquals(DISTRICT, arguments.getString("district_name"));
    }

    @Test
    public void backGoesHomeForHelpMeAndToTheOrganizationsForAComplaint() throws Exception {
        HomeActivity home = home(EMAIL);
        home.findViewById(R.id.help_me).performClick();
        shown(home).getView().findViewById(R.id.crime_frag_back).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.complain).performClick();
        tap(shown(home).getView().findViewById(R.id.org_name_list), R.id.org_name, "APBN 12");
        View screen = shown(home).getView();
        assertEquals("COMPLAIN BOX", text(screen, R.id.frag_title));
        assertEquals("STEP-2 :", text(screen, R.id.step_tv));
        // Waiting until the static list holds all three crimes makes the emptiness check after
        // back meaningful: the list was full before back was pressed.
        waitFor(() -> SelectCrimeFragment.crime_list.size() == 3);
        screen.findViewById(R.id.crime_frag_back).performClick();
        Fragment organizations = shown(home);
        assertTrue(organizations instanceof SelectDepartmentFragment);
        assertEquals("3", organizations.getArguments().getString("request_index"));
        assertTrue(SelectCrimeFragment.crime_list.isEmpty());
        // The HomeActivity intent from the first back was already taken by the earlier
        // getNextStartedActivity. So null here shows that back in the complaint flow only swaps
        // fragments.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
