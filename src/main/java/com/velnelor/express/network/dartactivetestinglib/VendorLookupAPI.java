/*
 * Looks up the vendor for a MAC address by asking lookup services in turn. The constructor makes
 * the requests synchronously and keeps the first HTTP 200 reply with a non-empty body, keyed by
 * that service's index in baseUrls. getVendor uses that key to choose plain-text or JSON parsing,
 * so reordering baseUrls changes how results are read.
 */
package com.velnelor.express.network.dartactivetestinglib;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VendorLookupAPI {
//    The API URLs to use, one by one
    public static String[] baseUrls = {
       "http://api.macvendors.com/",
       "http://www.macvendorlookup.com/api/"
    };

    public String sourceUrl;

    public Map vendorResults = new HashMap();

//    CTOR, do request
    public VendorLookupAPI(String macAddress) {
      // Each attempt waits at most 2 s to connect, with no read timeout set. Timeouts and socket
      // errors move silently to the next service, and other exceptions are logged first.
      for (int w = 0; w < baseUrls.length; ++w) {
         HttpURLConnection conn = null;
         try {
            URL url = new URL(baseUrls[w] + macAddress);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(2000);
            BufferedReader in;
            StringBuffer responseMessage;
            String userInput;

            responseMessage = new StringBuffer();

            if (conn.getResponseCode() == 200) {
                in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                try {
                    while ((userInput = in.readLine()) != null) {
                        responseMessage.append(userInput);
                    }
                } finally {
                    in.close();
                }
                // An empty 200 body does not count, and the loop goes on to the next service.
                if (!responseMessage.toString().isEmpty()) {
                    vendorResults.put(w, responseMessage.toString());
                    sourceUrl = baseUrls[w];
                    break;
                }
            }
        } catch (SocketTimeoutException e) {
            // Try the next service
        } catch (SocketException e) {
            // Try the next service
        } catch (Exception e) {
            Log.d("DART_ACTIVE_TESTING_LIB", "Exception in VendorLookupAPI", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
      }
    }

   /**
    * Grab the vendor that was found from the JSON data to be displayed
    * @return the vendor name, or null if none was found
    */
    public String getVendor() {
        String result = null;
        Map.Entry entry;

        // The constructor stops at its first stored result, so the map holds at most one entry; an
        // empty map means every service failed.
        if (vendorResults.size() == 1) {
            entry = (Map.Entry<Integer, String>) vendorResults.entrySet().iterator().next();
            if ((int)entry.getKey() == 0) {
//                Data is in plain text
                result = (String)entry.getValue();
            } else if ((int)entry.getKey() == 1) {
                try {
//                    Data is in JSON format
                    JSONObject jsonObject = (JSONObject) new JSONTokener(((String) entry.getValue()).replace("[", "").replace("]", "")).nextValue();
                    result = jsonObject.getString("company");
                } catch (JSONException e) {
                    Log.d("DART_ACTIVE_TESTING_LIB", "Exception in VendorLookupAPI getVendor", e);
                }
            }
        }

        return result;
   }
}
