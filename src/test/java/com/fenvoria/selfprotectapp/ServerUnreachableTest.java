package com.fenvoria.selfprotectapp;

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
            ShadowToast.reset();
            home.findViewById(button).performClick();
            waitFor(() -> "Network Error, Failed to get crime list".equals(toast()));
        }

        reconnect();
        SelectPoliceStationFragment police = pickCrime(home, R.id.help_me, "Robbery");
        waitFor(() -> police.user_id != null);
        offline();
        police.getView().findViewById(R.id.select_police).performClick();
        waitFor(() -> "Network Error, Failed to get police station list".equals(toast()));
    }
}
