package com.fenvoria.selfprotectapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    static int port() throws IOException {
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
