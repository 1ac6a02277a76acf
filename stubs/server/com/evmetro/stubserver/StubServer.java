/*
 * Stand-in for the app's own HTTP server, which is not to be had here: a small server of ours on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the endpoints the app's jobs call, in the
 * envelope the app reads: {"code":200,"msg":"...","data":...,"serverTime":...}. Its state lives in
 * memory, seeded from the JSON files in stubs/server/seed; every answer is computed from that state and
 * the request. Each area registers its endpoints in its own *Endpoints class. Web pages the app opens are
 * served as HTML at pages/NAME (seed/common.json "pages"), uploaded files at files/ID.
 */
package com.evmetro.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {

    /** The port, from the setting znj.port (8866 unless set). */
    public static final int DEFAULT_PORT = Integer.getInteger("znj.port", 8866);

    /** One endpoint: returns the envelope's data (any object Gson can write, or null), or throws ApiError. */
    public interface Endpoint {
        Object handle(Request request) throws ApiError;
    }

    /** An error answer: the app shows msg. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A page answered as HTML instead of the envelope (the pages the app opens in a web view). */
    public static final class Html {
        final String body;

        public Html(String body) {
            this.body = body;
        }
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> cookies;
        public final byte[] body;
        /** The file parts of a multipart body, by part name. */
        public final Map<String, Upload> files = new HashMap<>();
        final Map<String, String> setCookies = new LinkedHashMap<>();
        /** The envelope's serverTime: milliseconds, unless the endpoint gives the unit its reader takes. */
        public long serverTime = System.currentTimeMillis();

        Request(String path, Map<String, String> params, Map<String, String> cookies, byte[] body) {
            this.path = path;
            this.params = params;
            this.cookies = cookies;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String require(String name) throws ApiError {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new ApiError(400, "缺少参数 " + name);
            return v;
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String cookie(String name) {
            return cookies.get(name);
        }

        public void setCookie(String name, String value) {
            setCookies.put(name, value);
        }
    }

    /** A file part of a multipart body. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, JsonObject> seeds = new HashMap<>();
    /** Uploaded files by id, served at files/ID. */
    final Map<Integer, byte[]> files = new HashMap<>();
    private final HttpServer http;
    private static StubServer running;

    private StubServer(int port, Path seedDir) throws IOException {
        if (Files.isDirectory(seedDir)) {
            try (java.util.stream.Stream<Path> files = Files.list(seedDir)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    String name = f.getFileName().toString();
                    if (name.endsWith(".json")) {
                        // the seeds' links name the default port; this server serves them at its own
                        seeds.put(name.substring(0, name.length() - 5), JsonParser.parseString(new String(Files.readAllBytes(f),
                                StandardCharsets.UTF_8).replace("127.0.0.1:8866/", "127.0.0.1:" + port + "/")).getAsJsonObject());
                    }
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts the server on loopback (once per JVM; later calls return the running one). */
    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            StubServer s = new StubServer(port, Paths.get(System.getProperty("znj.seed", "stubs/server/seed")));
            UserEndpoints.register(s);
            LocalLifeEndpoints.register(s);
            FmEndpoints.register(s);
            NewsEndpoints.register(s);
            ForumEndpoints.register(s);
            CoreEndpoints.register(s);
            // registered later, so a route here replaces the same route above
            CommonEndpoints.register(s);
            ShoppingEndpoints.register(s);
            OrderEndpoints.register(s);
            WalletEndpoints.register(s);
            ServicesEndpoints.register(s);
            ForumEndpoints.registerMedalOrders(s);
            s.http.start();
            running = s;
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stub server on http://127.0.0.1:" + running.http.getAddress().getPort() + "/");
    }

    /** The seeded state of one area (stubs/server/seed/AREA.json), mutable in memory. */
    public JsonObject state(String area) {
        return seeds.computeIfAbsent(area, k -> new JsonObject());
    }

    /** The seeded state of every area. */
    public Iterable<JsonObject> seeds() {
        return seeds.values();
    }

    /** This server's address for a path. */
    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
    }

    /** Routes a path, e.g. "gdmmArticleCat/list". */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Routes a gateway call: the path with its service_name and method_name parameters, e.g. "gdmm/invoke". */
    public void route(String path, String serviceName, String methodName, Endpoint endpoint) {
        routes.put(path + "#" + serviceName + "#" + methodName, endpoint);
    }

    /** The endpoint routed so far for a gateway call (null if none), so a later route can hand on what it does not serve. */
    public Endpoint routed(String path, String serviceName, String methodName) {
        return routes.get(path + "#" + serviceName + "#" + methodName);
    }

    private void serve(HttpExchange ex) throws IOException {
        if (WebSocketPush.isUpgrade(ex)) {
            WebSocketPush.open(ex);
            return;
        }
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, Upload> files = new HashMap<>();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            }
            if (path.startsWith("files/") && files.isEmpty()) {
                byte[] file;
                synchronized (this) {
                    file = this.files.get(Integer.parseInt(path.substring(6)));
                }
                ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                if (file != null) {
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(file);
                    }
                }
                return;
            }
            Map<String, String> cookies = new HashMap<>();
            String cookieHeader = ex.getRequestHeaders().getFirst("Cookie");
            if (cookieHeader != null) {
                for (String c : cookieHeader.split(";")) {
                    int i = c.indexOf('=');
                    if (i > 0) cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim());
                }
            }
            Request request = new Request(path, params, cookies, body);
            request.files.putAll(files);
            Endpoint e = routes.get(path + "#" + params.get("service_name") + "#" + params.get("method_name"));
            if (e == null) e = routes.get(path);
            JsonObject envelope = new JsonObject();
            String page = null;
            if (e == null) {
                envelope.addProperty("code", 404);
                envelope.addProperty("msg", "no such endpoint: " + path);
            } else {
                try {
                    Object data;
                    synchronized (this) {
                        data = e.handle(request);
                    }
                    envelope.addProperty("code", 200);
                    envelope.addProperty("msg", "success");
                    page = data instanceof Html ? ((Html) data).body : null;
                    envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
                } catch (ApiError error) {
                    envelope.addProperty("code", error.code);
                    envelope.addProperty("msg", error.getMessage());
                }
            }
            envelope.addProperty("serverTime", request.serverTime);
            for (Map.Entry<String, String> c : request.setCookies.entrySet()) {
                ex.getResponseHeaders().add("Set-Cookie", c.getKey() + "=" + c.getValue() + "; Path=/");
            }
            byte[] out = (page != null ? page : gson.toJson(envelope)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", page != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** A multipart body: text parts into params, file parts into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, Upload> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName.find()) {
                files.put(name.group(1), new Upload(fileName.group(1), bytes));
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
