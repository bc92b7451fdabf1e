package com.belnevio.vmc;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs a map form-encoded (UTF-8, a null value sent as empty) and returns the reply body, or
 * null when the request fails.
 */
public class JsonClassPost {

    private HashMap<String, String> params;

    public JsonClassPost(HashMap<String, String> params) {
        this.params = params;
    }

    public String getResult(String url) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
            return Request.post(url, body.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
