/*
 * Sends each field paired with its data entry as a UTF-8 URL-encoded form on a thread that
 * startPut starts; onComplete joins that thread, so only then does getResult hold the reply body,
 * the error body, or the IOException's text.
 */
package com.vishnusivadas.advanced_httpurlconnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for PutData of the advanced_httpurlconnection library, which is published on JitPack
 * only. It sends the fields as a URL-encoded form over HttpURLConnection on its own thread and
 * keeps the reply body, or the error's text.
 */
public class PutData {
    private final String url, method;
    private final String[] field, data;
    private final Thread thread = new Thread(this::send);
    private String result = "";

    public PutData(String url, String method, String[] field, String[] data) {
        this.url = url;
        this.method = method;
        this.field = field;
        this.data = data;
    }

    public boolean startPut() {
        thread.start();
        return true;
    }

    public boolean onComplete() {
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    public String getResult() {
        return result;
    }

    private void send() {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < field.length; i++) {
                if (i > 0) form.append('&');
                form.append(URLEncoder.encode(field[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(data[i] == null ? "" : data[i], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(body);
                in.close();
            }
            result = body.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            result = e.toString();
        }
    }
}
