/*
 * Sends one POST per call and reads the whole reply as UTF-8 text; the connection is disconnected
 * on success and on failure alike.
 */
package com.branelia.charge;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** POSTs a JSON body to the recharge server and returns the reply text. */
final class ChargeHttpClient {
    static String post(String url, JSONObject request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading get twenty seconds each; a timeout reaches the caller as an
        // exception.
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try {
            OutputStream out = conn.getOutputStream();
            out.write(request.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws for an HTTP error status, so the caller sees a refused request
            // as an exception, not as a reply body.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0;)
                buf.write(b, 0, n);
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
