// Stand-in for the app's backend server: HTTP core, request parsing, dispatch by path, static files.
package com.dranerix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class ApiServer {

    /** One backend call: reads the request, returns the reply object (sent as JSON). */
    interface Api {
        Object call(Req q) throws Exception;
    }

    /** A failure reply: {status, message, data} with data "" unless given. */
    static class Fail extends RuntimeException {
        final int status;
        final Object data;

        Fail(String message) {
            this(0, message, "");
        }

        Fail(int status, String message, Object data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final Map<String, Api> apis = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public static ApiServer start() {
        ApiServer s = new ApiServer();
        try {
            s.store.files = Files.createTempDirectory("apiserver");
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new UserApi(s.store).register(s.apis);
        new PacketApi(s.store).register(s.apis);
        new MoneyApi(s.store).register(s.apis);
        new SiteApi(s.store).register(s.apis);
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Rewrites scheme, host and port of every request to this server, keeping path and query. */
    public Interceptor interceptor() {
        final int port = port();
        return chain -> {
            okhttp3.Request r = chain.request();
            HttpUrl url = r.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(r.newBuilder().url(url).build());
        };
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req q = Req.parse(ex, store);
            if (path.startsWith("/api/v1/") && apis.containsKey(path.substring(8))) {
                Object reply;
                synchronized (store) {
                    try {
                        reply = apis.get(path.substring(8)).call(q);
                    } catch (Fail f) {
                        reply = reply(f.status, f.getMessage(), f.data);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/ws/geocoder/v1")) {
                send(ex, 200, "application/json; charset=utf-8",
                        GSON.toJson(SiteApi.geocode(q.str("address"))).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/index/message/systemList")) {
                String html;
                synchronized (store) {
                    html = SiteApi.systemList(store);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/pay/alipay/notify")) {
                boolean paid;
                synchronized (store) {
                    String st = q.str("trade_status");
                    paid = (st.isEmpty() || st.equals("TRADE_SUCCESS")) && store.markOrderPaid(q.str("out_trade_no"));
                }
                send(ex, 200, "text/plain; charset=utf-8", (paid ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = store.files.resolve(path.substring(1)).normalize();
                if (path.length() > 1 && file.startsWith(store.files) && Files.isRegularFile(file)) {
                    String type = Files.probeContentType(file);
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- reply helpers used by the handler classes ----

    static Map<String, Object> reply(int status, String message, Object data) {
        return map("status", status, "message", message, "data", data);
    }

    static Map<String, Object> ok(String message, Object data) {
        return reply(1, message, data);
    }

    static Map<String, Object> ok(Object data) {
        return reply(1, "ok", data);
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? all.subList(0, 0) : all.subList(from, Math.min(all.size(), from + size));
    }

    /** A parsed request: params from the query and a urlencoded or multipart body, files, token. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        String token = "";
        String method = "";
        Store store;

        static class Upload {
            String filename;
            byte[] bytes;
        }

        static Req parse(HttpExchange ex, Store store) throws IOException {
            Req q = new Req();
            q.store = store;
            String t = ex.getRequestHeaders().getFirst("accessusertoken");
            q.token = t == null ? "" : t;
            q.method = ex.getRequestMethod();
            q.form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
                String b = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
                q.multipart(body, ("--" + b).getBytes(StandardCharsets.ISO_8859_1));
            } else if (body.length > 0) {
                q.form(new String(body, StandardCharsets.UTF_8));
            }
            return q;
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, byte[] boundary) {
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                int start = pos + boundary.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the boundary
                int next = indexOf(body, boundary, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (name != null) {
                    if (filename != null) {
                        Upload u = new Upload();
                        u.filename = filename;
                        u.bytes = data;
                        files.put(name, u);
                    } else {
                        params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            for (String line : head.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) {
                    continue;
                }
                for (String part : line.split(";")) {
                    part = part.trim();
                    if (part.startsWith(key + "=")) {
                        return part.substring(key.length() + 1).replace("\"", "");
                    }
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        /** The param, trimmed; "" when missing or "null". */
        String str(String name) {
            String v = params.get(name);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        boolean has(String name) {
            return params.containsKey(name);
        }

        int i(String name, int def) {
            try {
                return (int) Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String name, double def) {
            try {
                return Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        int size(int def) {
            int s = i("size", def);
            return s > 0 ? s : def;
        }

        /** The caller named by the accessusertoken header, or a -1 "login expired" failure. */
        Store.User user() {
            Store.User u = store.byToken(token);
            if (u == null) {
                throw new Fail(-1, "登录过期", "");
            }
            return u;
        }
    }
}
