/*
 * Covers network failures in two ways. With the server offline, each picker shows its own network
 * error toast. In the second test, screens are replaced one after another while unanswered holds a
 * ServerSocket open. The socket is closed only once a fresh organization picker is showing, and
 * exactly one toast must follow.
 */
package com.fenvoria.selfprotectapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ServerUnreachableTest extends AppSupport {

    @Test
    public void eachPickerShowsItsToastWhenTheServerCannotBeReached() throws Exception {
        offline();
        HomeActivity home = home(EMAIL);
        home.findViewById(R.id.complain).performClick();
        waitFor(() -> "Network Error, Failed to get organization".equals(toast()));
        for (int button : new int[] {R.id.help_me, R.id.help_other}) {
            // Clears earlier toasts so each loop pass waits on the crime list toast raised by its
            // own click.
            ShadowToast.reset();
            home.findViewById(button).performClick();
            waitFor(() -> "Network Error, Failed to get crime list".equals(toast()));
        }

        // Reconnecting lets pickCrime and the user load succeed. Going offline only afterwards
        // makes the station list request the one that fails.
        reconnect();
        SelectPoliceStationFragment police = pickCrime(home, R.id.help_me, "Robbery");
        waitFor(() -> police.user_id != null);
        offline();
        police.getView().findViewById(R.id.select_police).performClick();
        waitFor(() -> "Network Error, Failed to get police station list".equals(toast()));
    }

    @Test
    public void aScreenLeftBeforeItsRequestsFailShowsNothingOfThem() throws Exception {
        // The preferences and arguments give every screen the values it reads, so each one can
        // start its requests.
        app.getSharedPreferences("MyPrefs", 0).edit().putString("request_index", "1").putString("org_ref", "113")
                .putString("crime_ref", "1").commit();
        Bundle arguments = new Bundle();
        for (String[] argument : new String[][] {{"email", EMAIL}, {"request_index", "1"}, {"org_ref", "113"},
                {"crime_ref", "1"}, {"district_name", DISTRICT}, {"insert_id", "1"}, {"user_id", "1"}}) {
            arguments.putString(argument[0], argument[1]);
        }
        HomeActivity home = home(EMAIL);
        ServerSocket server = unanswered();
        // Each fragment replaces the previous one in the container, so all these screens are gone
        // before the socket closes.
        for (Fragment screen : new Fragment[] {new SelectDepartmentFragment(), new SelectCrimeFragment(),
                new SelectCrimeFragment_2(), new SelectPoliceStationFragment(), new HelpFormFragment_1()}) {
            screen.setArguments(arguments);
            home.getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commit();
            shown(home);
        }
        home.findViewById(R.id.complain).performClick();
        shown(home);
        server.close();
        waitFor(() -> "Network Error, Failed to get organization".equals(toast()));
        // The half second leaves room for late failures from the replaced screens. Exactly one
        // toast must be counted: the organization error from the picker still on screen.
        Thread.sleep(500);
        shown(home);
        assertEquals(1, shadowOf(app).getShownToasts().size());
    }
}
