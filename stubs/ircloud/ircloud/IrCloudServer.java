// A small working replacement for the remote-code cloud (https://<host>/yrc/m2.php?c=...), which
// can't be had here. It answers every c= the SDK posts from its own data file, stubs/ircloud/data.json.
package ircloud;

import com.calvirio.sdk.wifi.CryptUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves /yrc/m2.php over HTTPS on the loopback address, using JSON that start loads once and that
 * must be loaded before any request is answered. The TLS key comes from the JVM's own trust store,
 * so that store must also hold the server's private key under the trust-store password. handle
 * takes c from the query and the form fields from the body, and answer checks appid against
 * app_info before it looks at c, so a missing or unknown appid always gives the error object.
 * Every answer, error or not, is sent with status 200 as JSON, and no lookup changes the loaded
 * data.
 */
public class IrCloudServer implements HttpHandler {

    private static HttpsServer server;

    private final JsonObject data;

    private IrCloudServer(JsonObject data) {
        this.data = data;
    }

    /**
     * Starts the replacement once per JVM on 127.0.0.1:443. Its key is the PKCS12 store that the
     * JVM trusts (javax.net.ssl.trustStore), made for both cloud host names at build time.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        JsonObject data;
        try (InputStreamReader reader = new InputStreamReader(
                new FileInputStream("stubs/ircloud/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/yrc/m2.php", new IrCloudServer(data));
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String c = parse(exchange.getRequestURI().getRawQuery()).get("c");
        Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        Map<String, String> form = parse(body.hasNext() ? body.next() : "");
        byte[] answer = answer(c, form).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JsonElement answer(String c, Map<String, String> form) {
        if (appInfo(form.get("appid")).size() == 0) {
            return error(c, "unknown appid");
        }
        if (c == null) {
            return error(null, "no c");
        }
        switch (c) {
            case "i":
                return appInfo(form.get("appid"));
            case "t":
                return rs(data.getAsJsonArray("types"));
            case "f": {
                JsonArray brands = new JsonArray();
                for (JsonElement brand : data.getAsJsonArray("brands")) {
                    if (brand.getAsJsonObject().getAsJsonArray("types").contains(number(form.get("t")))) {
                        brands.add(brand);
                    }
                }
                return brands.size() == 0 ? error(c, "no brand of type " + form.get("t")) : rs(brands);
            }
            case "l":
            case "fk": {
                JsonArray remotes = remotes(form.get("bid"), "l".equals(c) ? form.get("t") : form.get("rc_type"));
                return remotes.size() == 0 ? error(c, "no remote") : rs(remotes);
            }
            case "d":
            case "d2":
                for (JsonElement remote : data.getAsJsonArray("remotes")) {
                    if (remote.getAsJsonObject().get("rid").getAsString().equals(form.get("r"))) {
                        JsonArray list = new JsonArray();
                        list.add(remote);
                        return list;
                    }
                }
                return error(c, "no remote " + form.get("r"));
            case "o":
                return oneKey(form.get("r"), form.get("cmp_key"), remotes(form.get("bid"), form.get("t")));
            default:
                return error(c, "unknown c");
        }
    }

    /**
     * Of the remotes, those whose cmp_key code is the sent one: one gives that remote, several the
     * next key that tells them apart, none an error.
     */
    private JsonElement oneKey(String code, String cmpKey, JsonArray remotes) {
        List<JsonObject> same = new ArrayList<>();
        for (JsonElement remote : remotes) {
            if (code != null && code.equals(plainCode(remote.getAsJsonObject(), cmpKey))) {
                same.add(remote.getAsJsonObject());
            }
        }
        if (same.isEmpty()) {
            return error("o", "no remote has this code");
        }
        if (same.size() > 1) {
            for (String key : same.get(0).getAsJsonObject("rc_command").keySet()) {
                String first = plainCode(same.get(0), key);
                for (JsonObject other : same) {
                    if (first == null || !first.equals(plainCode(other, key))) {
                        JsonObject next = new JsonObject();
                        next.addProperty("next_cmp_key", key);
                        return next;
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        list.add(same.get(0));
        return list;
    }

    /** A remote's code for the key, as CryptUtils.d gives it from the form the SDK receives. */
    private static String plainCode(JsonObject remote, String key) {
        JsonObject keyCode = remote.getAsJsonObject("rc_command").getAsJsonObject(key);
        if (keyCode == null) {
            return null;
        }
        return CryptUtils.d("0" + remote.get("zip").getAsInt() + keyCode.get("src").getAsString());
    }

    private JsonArray remotes(String bid, String type) {
        JsonArray remotes = new JsonArray();
        for (JsonElement remote : data.getAsJsonArray("remotes")) {
            JsonObject r = remote.getAsJsonObject();
            if (r.get("bid").getAsString().equals(bid) && r.get("t_id").getAsString().equals(type)) {
                remotes.add(r);
            }
        }
        return remotes;
    }

    private JsonArray appInfo(String appId) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray("app_info")) {
            if (row.getAsJsonObject().get("appid").getAsString().equals(appId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject rs(JsonArray list) {
        JsonObject result = new JsonObject();
        result.add("rs", list);
        return result;
    }

    private static JsonObject error(String c, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        error.addProperty("code", "10001");
        error.addProperty("request", "/yrc/m2.php?c=" + c);
        return error;
    }

    private static JsonElement number(String value) {
        try {
            return new JsonPrimitive(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return values;
        }
        for (String pair : form.split("&")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                values.put(URLDecoder.decode(pair.substring(0, split), "UTF-8"),
                        URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
            }
        }
        return values;
    }
}
