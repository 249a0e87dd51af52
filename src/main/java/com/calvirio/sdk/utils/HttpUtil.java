/*
 * Sends form-encoded POSTs to the cloud and returns the response body as text. postMethod copies
 * the caller's k=v params, appends appid from YkanSDKManager and the mac when one is given,
 * URL-encodes each name and value on its own, and writes them joined by "&". Connecting and
 * reading each time out after 10 s. Any IOException, including the one getInputStream throws for
 * an error HTTP status, is logged and turned into an empty string.
 */
package com.calvirio.sdk.utils;

import android.content.Context;

import com.calvirio.sdk.api.YkanSDKManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 红外云网络请求
 */
public class HttpUtil {

    private static final String TAG = HttpUtil.class.getSimpleName();

    private static final int TIMEOUT = 10 * 1000;

    private Context ctx;

    public HttpUtil(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * 以表单方式 POST，除 params（k=v）外附带应用的 appid 及设备 mac
     *
     * @return 服务器返回的内容，请求失败时为空字符串
     */
    public String postMethod(String url, List<String> params, String mac) {
        // Works on a copy, so the caller's list is never changed, and a null params list just
        // means no extra fields.
        List<String> form = new ArrayList<String>();
        if (params != null) {
            form.addAll(params);
        }
        form.add("appid=" + YkanSDKManager.getYKAppID(ctx));
        if (!Utility.isEmpty(mac)) {
            form.add("mac=" + mac);
        }
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (String param : form) {
                // Splits at the first "=", so "k=x=y" sends k with the value "x%3Dy", and "a=b c"
                // becomes "a=b+c". Each param must contain "="; without one, substring(0, -1)
                // throws an exception that is not caught here.
                int split = param.indexOf('=');
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.substring(0, split), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.substring(split + 1), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads until end of stream, 4 KB at a time, and decodes the whole body only at the
            // end, so a multi-byte UTF-8 character split across reads still decodes.
            while ((len = in.read(buffer)) != -1) {
                result.write(buffer, 0, len);
            }
            in.close();
            return result.toString("UTF-8");
        } catch (IOException e) {
            Logger.e(TAG, "postMethod: e is " + e);
            return "";
        } finally {
            // Runs on success and on failure alike, so the connection is released even when an
            // empty string is returned.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
