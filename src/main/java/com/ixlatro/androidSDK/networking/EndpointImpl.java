/*
 * Runs HTTP requests on the supplied ExecutorService and delivers each result to an
 * EndpointCallback through the supplied Handler. get and delete turn the string map into a
 * form-encoded string and append it to the URL, while post and put write that string as a UTF-8
 * body. Each method opens its connection through getUrlConnection, fills an ApiResponse through
 * readResponse, disconnects, then passes the response to notifyResult. Exceptions are printed and
 * swallowed, so the callback still runs with whatever the ApiResponse held when the failure
 * happened.
 */
package com.ixlatro.androidSDK.networking;

import android.os.Handler;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class EndpointImpl implements Endpoints {
    private final ExecutorService service;
    /**
     * notifyResult posts to this Handler, so callbacks run on its thread, not on the executor.
     */
    private final Handler mainThreadHadler;
    private static final String POST = "POST";
    private static final String PUT = "PUT";
    private static final String DELETE = "DELETE";
    private static final String GET = "GET";

    private static final String utf_8_encoding ="utf-8";

    public EndpointImpl(ExecutorService service, Handler mainThreadHadler) {
        this.service = service;
        this.mainThreadHadler = mainThreadHadler;
    }

    /**
     * Returns at once without blocking the caller; the work is queued on the executor and the
     * outcome arrives later through the callback.
     */
    @Override
    public void get(String curl, HashMap<String, String> headers, HashMap<String, String> requestBody, EndpointCallback callback) {
        service.execute(() -> {
            ApiResponse responsefromServer = new ApiResponse();
            HttpURLConnection conn = null;
            try {
                // The encoded string is appended to curl with no separator, so curl ending in
                // /user/ with {id=7} becomes /user/id=7&, while a null or empty map leaves curl
                // unchanged.
                String parameter = convertReqBodyToString(requestBody);
                if (parameter != null && parameter.length() > 0) {
                    conn = getUrlConnection(curl.concat(parameter), headers,GET);
                } else {
                    conn = getUrlConnection(curl.concat(""), headers,GET);
                }
                // getResponseCode sends the request and waits for the reply; storing the code and
                // message here keeps them even if readResponse later throws while reading the
                // body.
                responsefromServer.setResponseCode(conn.getResponseCode());
                responsefromServer.setResponseMessage(conn.getResponseMessage());
                readResponse(conn, responsefromServer, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Runs after disconnect on both the normal and the caught-exception path, so the
            // caller gets a callback either way.
            notifyResult(responsefromServer, callback);
        });
    }

    @Override
    public void post(String curl, HashMap<String, String> headers, HashMap<String, String> requestBody, EndpointCallback callback) {
        service.execute(() -> {
            ApiResponse responsefromServer = new ApiResponse();
            HttpURLConnection conn = null;
            try {
                conn = getUrlConnection(curl, headers,POST);
                String parameter = convertReqBodyToString(requestBody);
                // With a null or empty map, no output stream is opened and no body bytes are
                // written.
                if (parameter != null && parameter.length() > 0) {
                    OutputStream os = conn.getOutputStream();
                    byte[] input = parameter.getBytes(utf_8_encoding);
                    os.write(input, 0, input.length);
                    os.flush();
                    // Closing before getResponseCode finishes the chunked body, so the request is
                    // complete before the reply is awaited.
                    os.close();
                }
                responsefromServer.setResponseCode(conn.getResponseCode());
                responsefromServer.setResponseMessage(conn.getResponseMessage());
                    // Unlike get and delete, which read with the platform default charset, this
                    // reply is decoded as UTF-8.
                    readResponse(conn, responsefromServer, utf_8_encoding);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            notifyResult(responsefromServer, callback);
        });
    }

    /**
     * Identical to post apart from the PUT method.
     */
    @Override
    public void put(String curl, HashMap<String, String> headers, HashMap<String, String> requestBody, EndpointCallback callback) {
        service.execute(() -> {
            ApiResponse responsefromServer = new ApiResponse();
            HttpURLConnection conn = null;
            try {
                conn = getUrlConnection(curl, headers,PUT);
                String parameter = convertReqBodyToString(requestBody);
                if (parameter != null && parameter.length() > 0) {
                    OutputStream os = conn.getOutputStream();
                    byte[] input = parameter.getBytes(utf_8_encoding);
                    os.write(input, 0, input.length);
                    os.flush();
                    os.close();
                }
                responsefromServer.setResponseCode(conn.getResponseCode());
                responsefromServer.setResponseMessage(conn.getResponseMessage());
                readResponse(conn, responsefromServer, utf_8_encoding);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            notifyResult(responsefromServer, callback);
        });
    }


    /**
     * Follows get exactly, including appending the encoded map to the URL, but uses the DELETE
     * method.
     */
    @Override
    public void delete(String curl, HashMap<String, String> headers, HashMap<String, String> requestBody, EndpointCallback callback) {
        service.execute(() -> {
            ApiResponse responsefromServer = new ApiResponse();
            HttpURLConnection conn = null;
            try {
                String parameter = convertReqBodyToString(requestBody);
                if (parameter != null && parameter.length() > 0) {
                    conn = getUrlConnection(curl.concat(parameter), headers,DELETE);
                } else {
                    conn = getUrlConnection(curl.concat(""), headers,DELETE);
                }
                responsefromServer.setResponseCode(conn.getResponseCode());
                responsefromServer.setResponseMessage(conn.getResponseMessage());
                    readResponse(conn, responsefromServer, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            notifyResult(responsefromServer, callback);
        });
    }
    private HttpURLConnection getUrlConnection(String curl, HashMap<String, String> headers, String request_method) throws Exception {
        // openConnection does not contact the server yet; the Firebase wrapper returns a
        // connection that records network metrics, and the request goes out when output or the
        // response code is first requested.
        HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(curl).openConnection());
        conn.setRequestMethod(request_method);
        conn.setDoInput(true);
        conn.setRequestProperty("Accept", "application/json");
        // Both limits are 60000 ms, so a silent server can hold an executor thread up to a minute
        // to connect and a minute per read.
        conn.setConnectTimeout(60000);
        conn.setReadTimeout(60000);
        // A chunk length of 0 means the default size, so bodies are streamed without a
        // Content-Length header. Only POST and PUT send a body; a GET or DELETE set to stream one
        // fails on connections that then require output.
        if (POST.equals(request_method) || PUT.equals(request_method)) {
            conn.setDoOutput(true);
            conn.setChunkedStreamingMode(0);
        }
        // Caller headers are applied after Accept, and setRequestProperty replaces an existing
        // value, so a headers map can override the JSON Accept header.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return conn;
    }

    /**
     * Returns null for a null or empty map; otherwise it returns key=value pairs, each followed by
     * &, so {name=A B} gives name=A+B&. Keys go in as given and values are URL-encoded in UTF-8.
     * Pair order follows HashMap iteration, which is not guaranteed.
     */
    private String convertReqBodyToString(HashMap<String, String> requestBody) {
        String parameter = null;
        StringBuilder postData = new StringBuilder();
        if (requestBody != null && !requestBody.isEmpty()) {
            for (Map.Entry<String, String> entry : requestBody.entrySet()) {
                try {
                    postData.append(entry.getKey());
                    postData.append("=");
                    postData.append(URLEncoder.encode(entry.getValue(), utf_8_encoding));
                    postData.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            parameter = postData.toString();
        }
        return parameter;
    }

    /**
     * Fills in the body, code and message; a null encoding means the platform default charset.
     */
    private void readResponse(HttpURLConnection conn, ApiResponse responseFromServer, String encoding) throws Exception {
        int responeCode = conn.getResponseCode();
        BufferedReader br=null;
        // Codes above 299 carry their body in the error stream
        if (encoding == null) {
            if(responeCode> 299){
                br = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
            } else {
                br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            }
        } else {
            if(responeCode> 299){
                br = new BufferedReader(new InputStreamReader(conn.getErrorStream(), encoding));
            } else {
                br = new BufferedReader(new InputStreamReader(conn.getInputStream(), encoding));
            }
        }
        StringBuilder response = new StringBuilder();
        String responseLine = null;
        // Each line is trimmed and the lines are joined with no separator, so a reply of {, "ok":
        // true, } on three lines is stored as {"ok": true}.
        while ((responseLine = br.readLine()) != null) {
            response.append(responseLine.trim());
        }
        responseFromServer.setResponse(response.toString());
        responseFromServer.setResponseCode(responeCode);
        responseFromServer.setResponseMessage(conn.getResponseMessage());
    }

    /**
     * The check runs on the Handler's thread after the executor task has filled the response;
     * codes up to 299 go to onSuccess, and higher ones such as 404 or 500 go to onFailure.
     */
    private void notifyResult(ApiResponse responsefromServer, EndpointCallback callback) {
        mainThreadHadler.post(() -> {
            if (responsefromServer.getResponseCode() <= 299) {
                callback.onSuccess(responsefromServer);
            } else {
                callback.onFailure(responsefromServer);
            }
        });
    }
}
