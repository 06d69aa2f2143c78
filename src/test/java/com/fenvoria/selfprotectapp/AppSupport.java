package com.fenvoria.selfprotectapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the stand-in backend once per run and routes the app's https://*.example URLs to it,
 * refusing every other host. Each test starts with the seeded user's district stored in MyPrefs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppSupport {
    static final String EMAIL = "rahima@mail.example";
    static final String DISTRICT = "Dhaka";
    Application app;

    @Before
    public void startBackend() throws Exception {
        if (System.getProperty("backend.port") == null) {
            File db = new File("target/backend.db");
            Process server = new ProcessBuilder("python3", "stubs/backend/server.py", "0", db.getPath())
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            System.setProperty("backend.port", port);
            System.setProperty("backend.live", port);
            System.setProperty("backend.db", db.getAbsolutePath());
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Router() : null);
        }
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyPrefs", 0).edit().putString("district_name", DISTRICT).commit();
        SelectDepartmentFragment.org_list.clear();
        SelectCrimeFragment.crime_list.clear();
        SelectCrimeFragment_2.crime_list.clear();
        SelectPoliceStationFragment.police_list.clear();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(route(chain.request().url())).build())).build();
        Picasso.setSingletonInstance(new Picasso.Builder(app).downloader(new OkHttp3Downloader(client)).build());
    }

    @After
    public void reconnect() {
        System.setProperty("backend.port", System.getProperty("backend.live"));
    }

    /** Makes the backend unreachable until the test ends. */
    static void offline() {
        System.setProperty("backend.port", "1");
    }

    /** Points the backend at a server that holds each request unanswered until it is closed, or for five seconds. */
    static ServerSocket unanswered() throws IOException {
        ServerSocket server = new ServerSocket(0);
        System.setProperty("backend.port", String.valueOf(server.getLocalPort()));
        Executors.newSingleThreadScheduledExecutor().schedule(() -> { server.close(); return null; }, 5, TimeUnit.SECONDS);
        return server;
    }

    static int port() {
        return Integer.parseInt(System.getProperty("backend.port"));
    }

    static void refuseOutside(String host) throws IOException {
        if (!host.endsWith(".example")) throw new IOException("no network in tests: " + host);
    }

    static HttpUrl route(HttpUrl url) throws IOException {
        refuseOutside(url.host());
        return url.newBuilder().scheme("http").host("127.0.0.1").port(port()).build();
    }

    static class Router extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            refuseOutside(url.getHost());
            return new URL("http", "127.0.0.1", port(), url.getFile()).openConnection();
        }
    }

    HomeActivity home(String email) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(HomeActivity.class, launch.putExtra("email", email)).setup().get();
    }

    /** Opens a fragment in HomeActivity's container, as the screen before it would. */
    HomeActivity host(Fragment fragment, Bundle arguments) {
        HomeActivity home = home(EMAIL);
        fragment.setArguments(arguments);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        shown(home);
        return home;
    }

    /** Presses a home button, then taps the named crime type in the crime picker it opens. */
    static SelectPoliceStationFragment pickCrime(HomeActivity home, int button, String crime) throws InterruptedException {
        home.findViewById(button).performClick();
        tap(shown(home).getView().findViewById(R.id.crime_list), R.id.crime_type_name, crime);
        return (SelectPoliceStationFragment) shown(home);
    }

    /** Goes from the home button to the police station, then presses a button of the priority dialog. */
    static void fileRequest(HomeActivity home, int button, String crime, String station, int priority) throws InterruptedException {
        SelectPoliceStationFragment police = pickCrime(home, button, crime);
        waitFor(() -> police.user_id != null);
        police.getView().findViewById(R.id.select_police).performClick();
        tap(police.getView().findViewById(R.id.police_station_list), R.id.station_name, station);
        ShadowDialog.getLatestDialog().findViewById(priority).performClick();
    }

    /** The texts that the list's rows show in the given view. */
    static List<String> texts(AdapterView<?> list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Waits for a row showing the text, then taps it. */
    static void tap(AdapterView<?> list, int textId, String text) throws InterruptedException {
        waitFor(() -> texts(list, textId).contains(text));
        int position = texts(list, textId).indexOf(text);
        list.performItemClick(null, position, position);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Fragment shown(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The text of the latest toast, whether plain or with the app's toast layout. */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        TextView custom = ShadowToast.getLatestToast().getView() == null ? null
                : ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_tv);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The first row of a query on the backend's tables, one string per column, or null. */
    static String[] row(String sql, String... args) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(System.getProperty("backend.db"), null,
                SQLiteDatabase.OPEN_READONLY); Cursor cursor = db.rawQuery(sql, args)) {
            if (!cursor.moveToFirst()) return null;
            String[] values = new String[cursor.getColumnCount()];
            for (int i = 0; i < values.length; i++) values[i] = cursor.getString(i);
            return values;
        }
    }
}
