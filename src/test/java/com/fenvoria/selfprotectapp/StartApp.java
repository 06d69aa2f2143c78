package com.fenvoria.selfprotectapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app here as a user would: the stand-in backend running, HomeActivity launched from its
 * launcher intent with the seeded user's email, and the texts its screen shows printed. Not part of
 * the test suite; run it with: mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppSupport {

    @Test
    public void start() {
        HomeActivity home = home(EMAIL);
        System.out.println("HomeActivity started for " + EMAIL + "; the screen shows:");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
