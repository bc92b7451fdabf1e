package com.belnevio.vmc;

/**
 * GETs a URL and returns the reply body, or null when the request fails.
 */
public class JsonClass {

    public String getResult(String url) {
        try {
            return Request.get(url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
