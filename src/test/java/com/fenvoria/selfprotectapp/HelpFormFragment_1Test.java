/*
 * Checks HelpFormFragment_1 for a filed request. The form loads names and subtypes, and the
 * subtype dialog filters its list and reloads the crime places for the choice. Next saves the
 * answers and opens page two. The answers already stored for a request are restored. A failed or
 * unanswered save keeps the form open. Cancel and home ask for confirmation, and back returns to
 * the police screen.
 */
package com.fenvoria.selfprotectapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HelpFormFragment_1Test extends AppSupport {

    @Test
    public void fillsTheFormWithASubtypeAndNextSavesItAndOpensPageTwo() throws Exception {
        HomeActivity home = home(EMAIL);
        // Robbery at Ramna Thana with emergency priority, from the help me button.
        fileRequest(home, R.id.help_me, "Robbery", "Ramna Thana", R.id.priority_emergency);
        waitFor(() -> shown(home) instanceof HelpFormFragment_1);
        HelpFormFragment_1 form = (HelpFormFragment_1) shown(home);
        View screen = form.getView();
        // The crime name, the organization name and the three subtypes load asynchronously.
        // org_ref 113 is shown as APBN 12.
        waitFor(() -> text(screen, R.id.crime_type).equals("Robbery") && text(screen, R.id.org_type).equals("APBN 12")
                && form.crime_subtype.size() == 3);
        // request_index 1 is shown as HELP ME.
        assertEquals("HELP ME", text(screen, R.id.request_type));

        screen.findViewById(R.id.select_incident_type).performClick();
        Dialog subtypes = ShadowDialog.getLatestDialog();
        ListView list = subtypes.findViewById(R.id.list_view);
        ((EditText) subtypes.findViewById(R.id.edit_text)).setText("House");
        // Typing "House" filters the dialog's list down to one of the three subtypes.
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Picking a row closes the dialog and puts the subtype's name on the button.
        assertFalse(subtypes.isShowing());
        assertEquals("House robbery", text(screen, R.id.select_incident_type));
        // Choosing a subtype reloads the crime places for it, here the single place Apartment.
        waitFor(() -> form.crime_place.equals(Arrays.asList("Apartment")));

        ((EditText) screen.findViewById(R.id.total_victim)).setText("1");
        ((EditText) screen.findViewById(R.id.subject)).setText("Door broken");
        ((EditText) screen.findViewById(R.id.details)).setText("They came at night.");
        // Next saves the answers first; page two opens only after the save succeeds, which is when
        // the "Data saved" toast appears.
        screen.findViewById(R.id.next_btn).performClick();
        waitFor(() -> shown(home) instanceof HelpFormFragment_2);
        assertEquals("Data saved", toast());
        assertEquals("Robbery", shown(home).getArguments().getString("crime_name"));
        // House robbery is subtype 2. No place was picked, so crime_place_ref is 0. The victim
        // count, subject and details are the typed texts.
        assertArrayEquals(new String[] {"2", "0", "1", "Door broken", "They came at night."}, row("SELECT crime_subtype_ref,"
                + " crime_place_ref, total_victim, subject, details FROM requests WHERE id = ?", form.insert_id));
    }

    @Test
    public void restoresTheSavedAnswersOfTheRequest() throws Exception {
        // Request 1 already holds answers, and the form loads them into its fields and refs.
        HelpFormFragment_1 form = openForm("1");
        View screen = form.getView();
        // The subject and the two places of the saved subtype load asynchronously, so the looper
        // runs until both are there.
        waitFor(() -> text(screen, R.id.subject).equals("Phone snatched") && form.crime_place.size() == 2);
        assertEquals("2", text(screen, R.id.total_victim));
        assertEquals("1", text(screen, R.id.total_injured));
        assertEquals("Two men took my phone at the bus stand.", text(screen, R.id.details));
        // A field with no saved answer stays empty.
        assertEquals("", text(screen, R.id.total_money));
        assertEquals(1, form.crime_subtype_ref);
        assertEquals(2, form.crime_place_ref);

        waitFor(() -> form.crime_subtype.size() == 3);
        screen.findViewById(R.id.select_incident_type).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 1, 1);
        // Picking list position 1 selects subtype 2. This resets crime_place_ref from 2 to 0 and
        // reloads the places to its single one.
        waitFor(() -> form.crime_place.equals(Arrays.asList("Apartment")));
        assertEquals(2, form.crime_subtype_ref);
        assertEquals(0, form.crime_place_ref);
    }

    @Test
    public void aReplyOtherThanSuccessShowsTheFailureAndStays() throws Exception {
        // Request 999 gets a reply other than success, so the form stays and shows the failure
        // toast.
        HelpFormFragment_1 form = openForm("999");
        form.getView().findViewById(R.id.next_btn).performClick();
        waitFor(() -> toast() != null);
        assertEquals("Failed to save data", toast());
        assertTrue(shown((HomeActivity) form.getActivity()) instanceof HelpFormFragment_1);

        ShadowToast.reset();
        // The second save goes to a server that never answers. There is no toast until the socket
        // closes, then the same failure toast appears.
        ServerSocket server = unanswered();
        form.getView().findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(toast());
        server.close();
        waitFor(() -> toast() != null);
        assertEquals("Failed to save data", toast());
        assertTrue(shown((HomeActivity) form.getActivity()) instanceof HelpFormFragment_1);
    }

    @Test
    public void cancelAndHomeAskFirstAndBackReturnsToThePoliceScreen() throws Exception {
        HomeActivity home = (HomeActivity) openForm("1").getActivity();
        View screen = shown(home).getView();
        // Cancel and home behave alike. No closes the dialog and starts nothing; yes starts
        // HomeActivity and passes the email on.
        for (int button : new int[] {R.id.cancel_btn, R.id.home_btn}) {
            screen.findViewById(button).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            ask.findViewById(R.id.no_btn).performClick();
            assertFalse(ask.isShowing());
            assertEquals(null, shadowOf(home).getNextStartedActivity());
            screen.findViewById(button).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(EMAIL, started.getStringExtra("email"));
        }
        // openForm's arguments hold only insert_id and user_id. So the crime_ref, org_ref,
        // request_index and email given to the police screen come from what openForm wrote to
        // MyPrefs.
        screen.findViewById(R.id.back_btn).performClick();
        Fragment police = shown(home);
        assertTrue(police instanceof SelectPoliceStationFragment);
        assertEquals("1", police.getArguments().getString("crime_ref"));
        assertEquals("113", police.getArguments().getString("org_ref"));
        assertEquals("1", police.getArguments().getString("request_index"));
        assertEquals(EMAIL, police.getArguments().getString("email"));
    }

    /** Opens the form of a request as the priority dialog leaves it: the choices stored in MyPrefs. */
    private HelpFormFragment_1 openForm(String requestId) {
        // The keys and values that CreateHelpRequestTest shows the priority dialog storing for
        // help me with Robbery.
        app.getSharedPreferences("MyPrefs", 0).edit().putString("email", EMAIL).putString("request_index", "1")
                .putString("org_ref", "113").putString("crime_ref", "1").commit();
        Bundle arguments = new Bundle();
        arguments.putString("insert_id", requestId);
        // user_id 1 is the seeded user's id, as the row in CreateHelpRequestTest shows.
        arguments.putString("user_id", "1");
        HelpFormFragment_1 form = new HelpFormFragment_1();
        host(form, arguments);
        return form;
    }
}
