package com.ixnemex.storeserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's store server, for tests and local runs: an in-memory shop answering the app's
 * ASMX-style calls on 127.0.0.1.
 * <ul>
 * <li>POST /appversion.asmx/GetServicePath_New: where the app service is.</li>
 * <li>POST /appservice.asmx/&lt;Method&gt; with form-urlencoded UTF-8 params: the remote methods,
 * answered by the public methods of the handler classes (see {@link Api}).</li>
 * <li>GET /download/&lt;file&gt; (app update), /img/&lt;name&gt;.png, /avatar/&lt;name&gt;
 * and /page/&lt;key&gt; (promotion web pages).</li>
 * </ul>
 */
public final class StoreServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Map<String, Object[]> methods = new HashMap<String, Object[]>();
    private final CatalogApi catalog;
    /**
     * The update download is served from this field: a small zip holding only a plain-text
     * manifest entry, built once per server, so unlike a real app update package it cannot be
     * installed.
     */
    final byte[] apk = fakeApk();

    private StoreServer(int port) throws IOException {
        catalog = new CatalogApi(store, this);
        for (Api api : new Api[] {catalog, new UserApi(store, this), new CartApi(store, this),
                new OrderApi(store, this)}) {
            for (Method m : api.getClass().getDeclaredMethods()) {
                if (Modifier.isPublic(m.getModifiers()) && m.getReturnType() == Reply.class
                        && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == Map.class) {
                    methods.put(m.getName(), new Object[] {api, m});
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "store-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    route(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        http.start();
    }

    public static StoreServer start() {
        return start(0);
    }

    public static StoreServer start(int port) {
        try {
            return new StoreServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String versionServiceUrl() {
        return baseUrl() + "/appversion.asmx";
    }

    public String appServiceUrl() {
        return baseUrl() + "/appservice.asmx";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("version service: " + server.versionServiceUrl());
        System.out.println("app service:     " + server.appServiceUrl());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- routing
    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        if (path.startsWith("/appversion.asmx/") || path.startsWith("/appservice.asmx/")) {
            String name = path.substring(path.indexOf('/', 1) + 1);
            Map<String, String> params = params(ex);
            params.putAll(query);
            Reply reply;
            synchronized (store) {
                reply = path.startsWith("/appversion") ? version(name) : call(name, params);
            }
            if (reply == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no method " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = escape(reply.toJson());
            String xml = "UserAvatarSave".equals(name)
                    ? "<UserAvatarSaveResponse xmlns=\"http://tempuri.org/\"><UserAvatarSaveResult>" + json
                            + "</UserAvatarSaveResult><string>" + json + "</string></UserAvatarSaveResponse>"
                    : "<string xmlns=\"http://tempuri.org/\">" + json + "</string>";
            send(ex, 200, "text/xml; charset=utf-8",
                    ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/download/")
                && path.substring(10).equals(store.config.getJSONObject("appVersion").getString("file"))) {
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", Png.picture(path.substring(5)));
        } else if (path.startsWith("/avatar/") && store.avatars.containsKey(path.substring(8))) {
            send(ex, 200, "image/jpeg", store.avatars.get(path.substring(8)));
        } else if (path.startsWith("/page/")) {
            String html;
            synchronized (store) {
                html = catalog.page(path.substring(6), query);
            }
            if (html == null) {
                send(ex, 404, "text/plain; charset=utf-8", new byte[0]);
            } else {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } else {
            send(ex, 404, "text/plain; charset=utf-8", new byte[0]);
        }
    }

    private Reply version(String name) {
        if (!"GetServicePath_New".equals(name)) {
            return null;
        }
        return Reply.ok(Api.o("AppService", appServiceUrl(), "AppServiceSSL", appServiceUrl()));
    }

    /** Runs the remote method, or answers null if there is none of that name. */
    Reply call(String name, Map<String, String> params) {
        Object[] target = methods.get(name);
        if (target == null) {
            return null;
        }
        try {
            return (Reply) ((Method) target[1]).invoke(target[0], params);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    // ---------------------------------------------------------------- request and reply encoding
    /** The body's params (form-urlencoded, or a SOAP/XML body's elements) plus the "json" object's top-level keys. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        Map<String, String> p;
        if (body.startsWith("<")) {
            p = new LinkedHashMap<String, String>();
            Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(body);
            while (m.find()) {
                p.put(m.group(1).toLowerCase(Locale.ROOT), m.group(2).replace("&lt;", "<").replace("&gt;", ">")
                        .replace("&quot;", "\"").replace("&amp;", "&"));
            }
        } else {
            p = form(body);
        }
        Object json = Api.parse(p.containsKey("json") ? p.get("json") : "");
        if (json instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
                Object v = e.getValue();
                if (v != null && !p.containsKey(e.getKey())) {
                    p.put(e.getKey(), v instanceof String || v instanceof Number || v instanceof Boolean
                            ? v.toString() : JSON.toJSONString(v));
                }
            }
        }
        return p;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> p = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return p;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                    URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small zip standing in for the update's apk (fixed entry times, so its MD5 is stable). */
    private static byte[] fakeApk() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            ZipEntry entry = new ZipEntry("AndroidManifest.xml");
            entry.setTime(1500000000000L);
            zip.putNextEntry(entry);
            String manifest = "<manifest package=\"com.ixnemex.storeapp\" android:versionCode=\"2\"/>";
            zip.write(manifest.getBytes(StandardCharsets.UTF_8));
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
