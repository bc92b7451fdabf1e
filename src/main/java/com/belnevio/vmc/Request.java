package com.belnevio.vmc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP calls to the survey server. The system property vmc.server (for example
 * http://127.0.0.1:8099) replaces the scheme, host and port of every URL, keeping its path.
 */
public class Request {

    static URL target(String url) throws IOException {
        String server = System.getProperty("vmc.server");
        if (server == null || server.equals("")) {
            return new URL(url);
        }
        URL u = new URL(url);
        return new URL(server + u.getFile());
    }

    /**
     * POSTs a form-encoded body and returns the reply.
     */
    public static String post(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) target(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(60000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try {
            OutputStream os = conn.getOutputStream();
            try {
                os.write(body.getBytes("UTF-8"));
            } finally {
                os.close();
            }
        } catch (IOException e) {
            conn.disconnect();
            throw e;
        }
        return read(conn);
    }

    static String get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) target(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(60000);
        return read(conn);
    }

    private static String read(HttpURLConnection conn) throws IOException {
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
