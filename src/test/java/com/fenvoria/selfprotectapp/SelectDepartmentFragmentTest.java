/*
 * Tests the organization picker opened by complain. It lists nine organizations with full logo
 * URLs, and APBN 12 (ref "113") leads to the crime picker with request index "3". Fire Service
 * instead opens a COMING SOON dialog and the picker stays shown. Its back button starts
 * HomeActivity with the user's email as an extra.
 */
package com.fenvoria.selfprotectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SelectDepartmentFragmentTest extends AppSupport {

    @Test
    public void listsTheOrganizationsAndOrganization113OpensTheCrimePicker() throws Exception {
        HomeActivity home = home(EMAIL);
        home.findViewById(R.id.complain).performClick();
        GridView grid = shown(home).getView().findViewById(R.id.org_name_list);
        // The grid fills after the load, so the test waits for all nine entries before comparing
        // names in order.
        waitFor(() -> grid.getCount() == 9);
        assertEquals(Arrays.asList("Police", "RAB", "Narcotics Control", "Consumer Rights", "Anti Corruption",
                "Human Rights", "Fire Service", "Forest Department", "APBN 12"), texts(grid, R.id.org_name));
        // Position 8 is APBN 12, the last name in the expected list. Its logo is expected as a
        // full URL.
        assertEquals("https://api.example/resources/organization_type/logo/apbn.png",
                ((OrganizationList) grid.getItemAtPosition(8)).getLogo());

        // The crime picker must receive org_ref "113" together with the email and district that
        // home passed to this picker.
        tap(grid, R.id.org_name, "APBN 12");
        Fragment crimes = shown(home);
        assertTrue(crimes instanceof SelectCrimeFragment);
        assertEquals("113", crimes.getArguments().getString("org_ref"));
        assertEquals("3", crimes.getArguments().getString("request_index"));
        assertEquals(EMAIL, crimes.getArguments().getString("email"));
        assertEquals(DISTRICT, crimes.getArguments().getString("district_name"));
    }

    @Test
    public void otherOrganizationsAreComingSoonAndBackGoesHome() throws Exception {
        HomeActivity home = home(EMAIL);
        home.findViewById(R.id.complain).performClick();
        Fragment organizations = shown(home);
        // Fire Service is tapped as an organization other than APBN 12, so a dialog appears
        // instead of a new screen.
        tap(organizations.getView().findViewById(R.id.org_name_list), R.id.org_name, "Fire Service");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("COMING SOON", text(dialog.getWindow().getDecorView(), R.id.custom_toast_tv));
        // After ok, the dialog must be closed and the organization picker still shown, so the user
        // can choose again.
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shown(home) instanceof SelectDepartmentFragment);

        organizations.getView().findViewById(R.id.dept_frag_back).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        // The email extra carries the user's identity back to HomeActivity.
        assertEquals(EMAIL, started.getStringExtra("email"));
    }
}
