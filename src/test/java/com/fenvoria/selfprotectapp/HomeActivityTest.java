/*
 * Checks that each of the three home buttons replaces the screen with its own picker fragment.
 * Each picker receives the user's email, the district and a request index of 1, 2 or 3. The two
 * help buttons also pass organization ref "113", and complain passes none.
 */
package com.fenvoria.selfprotectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.junit.Test;

public class HomeActivityTest extends AppSupport {

    @Test
    public void eachButtonOpensItsFlowWithTheUsersArguments() {
        HomeActivity home = home(EMAIL);
        assertOpens(home, R.id.help_me, SelectCrimeFragment.class, "1", "113");
        assertOpens(home, R.id.help_other, SelectCrimeFragment_2.class, "2", "113");
        assertOpens(home, R.id.complain, SelectDepartmentFragment.class, "3", null);
    }

    /**
     * Clicks go to the same activity one after another, so each call checks the fragment that
     * shown reports right after its own click. A null orgRef expects no value under that key.
     */
    private void assertOpens(HomeActivity home, int button, Class<?> screen, String requestIndex, String orgRef) {
        home.findViewById(button).performClick();
        Fragment fragment = shown(home);
        assertTrue(screen.isInstance(fragment));
        Bundle arguments = fragment.getArguments();
        assertEquals(EMAIL, arguments.getString("email"));
        assertEquals(requestIndex, arguments.getString("request_index"));
        assertEquals(DISTRICT, arguments.getString("district_name"));
        assertEquals(orgRef, arguments.getString("org_ref"));
    }
}
