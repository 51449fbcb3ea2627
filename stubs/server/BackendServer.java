// Stand-in for the app's backend: a small HTTP server on this machine (JDK httpserver + Gson).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The app's server: every endpoint at /api/&lt;name&gt; (answers {"code","msg","data"} with HTTP 200),
 * the pages the app opens, uploaded files and generated placeholder images.
 */
public class BackendServer {

    private final HttpServer http;
    private final Store store;
    private final Api api;
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        this.api = new Api(store, this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on port (0 = a free port) with the seed of -Dbaoduhui.seed. */
    public static BackendServer start(int port) {
        String seed = System.getProperty("baoduhui.seed", "stubs/server/seed.json");
        try {
            BackendServer s = new BackendServer(port, Store.load(seed));
            s.http.start();
            s.log("server started at " + s.baseUrl() + " (seed " + seed + ")");
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            // "//upload/..." would parse as an authority: take the path from the raw request line
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + getPort() : host) + "/";
            if (path.startsWith("/api/")) {
                Request r = new Request(path.substring(5));
                r.base = base;
                readParams(ex, r);
                Map<String, Object> reply;
                synchronized (store) {
                    try {
                        reply = api.call(r);
                    } catch (RuntimeException e) {
                        reply = Api.err(500, "服务器错误：" + e);
                        log("error in " + r.name + ": " + e);
                    }
                }
                Map<String, String> shown = new java.util.TreeMap<>(r.params);
                for (String k : new String[]{"password", "new_password"}) if (shown.containsKey(k)) shown.put(k, "***");
                log(ex.getRequestMethod() + " /api/" + r.name + " " + shown + (r.file == null ? "" : " +file " + r.file.name)
                        + " -> " + reply.get("code")
                        + " " + reply.get("msg"));
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                serveStatic(ex, path, base);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- request parsing ----

    private static void readParams(HttpExchange ex, Request r) throws IOException {
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        // 头部名不区分大小写：token 头按小写保存
        String target = ex.getRequestURI().toString();
        if (target.contains("?")) parseUrlEncoded(target.substring(target.indexOf('?') + 1), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Text parts go to params; the (first) part with a file name becomes the file. */
    private static void parseMultipart(byte[] body, String type, Request r) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).trim();
        if (boundary.contains(";")) boundary = boundary.substring(0, boundary.indexOf(';'));
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the delimiter
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (filename != null) {
                if (r.file == null) {
                    Request.FilePart f = new Request.FilePart();
                    f.field = name;
                    f.name = filename;
                    f.bytes = content;
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) f.contentType = line.substring(13).trim();
                    }
                    r.file = f;
                }
            } else if (name != null) {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        String lower = head.toLowerCase();
        int i = 0;
        while ((i = lower.indexOf(key + "=", i)) >= 0) {
            // "name=" 也出现在 "filename=" 里：只认前面是分隔符的
            if (i == 0 || lower.charAt(i - 1) == ' ' || lower.charAt(i - 1) == ';') {
                int s = i + key.length() + 1;
                if (s < head.length() && head.charAt(s) == '"') {
                    int e = head.indexOf('"', s + 1);
                    return head.substring(s + 1, e < 0 ? head.length() : e);
                }
                int e = s;
                while (e < head.length() && head.charAt(e) != ';' && head.charAt(e) != '\r') e++;
                return head.substring(s, e).trim();
            }
            i++;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- pages and files ----

    private void serveStatic(HttpExchange ex, String path, String base) throws IOException {
        String html = null;
        switch (path) {
            case "/":
                html = page("宝都汇", "<p>宝都汇服务端（本机替身）。接口地址：" + base + "api/&lt;接口名&gt;</p>");
                break;
            case "/privacy.html":
                html = page("隐私政策", "<p>宝都汇尊重并保护您的隐私。我们仅为提供预约、购物、会员与配送服务收集您的手机号、昵称、收货地址和位置信息，"
                        + "不会向第三方出售您的个人信息。</p><p>您可以在“个人资料”中查看和修改您的信息，也可以联系门店注销账号。</p>");
                break;
            case "/terms_of_use.html":
                html = page("用户协议", "<p>欢迎使用宝都汇。注册即表示您同意遵守本协议：请妥善保管账号和密码，预约后请按时到店，"
                        + "商品售出后如有质量问题可在七日内联系门店处理。</p>");
                break;
            case "/vip_agreement.html":
                html = page("会员协议", "<p>会员卡自支付成功之日起生效，在有效期内享受会员价。亲子卡可登记多名家庭成员，"
                        + "单次卡仅限使用一次。会员卡一经售出不予退换。</p>");
                break;
            case "/Invitation_register.html":
                String target = ex.getRequestURI().toString();
                html = invitationPage(target.contains("?") ? target.substring(target.indexOf('?') + 1) : "");
                break;
            default:
                if (path.startsWith("/activity/") && path.endsWith(".html")) {
                    html = activityPage(path.substring(10, path.length() - 5));
                }
        }
        if (html != null) {
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("/upload/")) {
            byte[] data;
            synchronized (store) {
                data = store.files.get(path.substring(8));
            }
            if (data != null) {
                send(ex, 200, contentType(path), data);
                return;
            }
        }
        if ((path.startsWith("/upload/") || path.startsWith("/static/")) && isImage(path)) {
            send(ex, 200, "image/png", placeholderPng(path));
            return;
        }
        send(ex, 404, "text/plain; charset=utf-8", "404 未找到".getBytes(StandardCharsets.UTF_8));
    }

    private String invitationPage(String rawQuery) {
        java.util.HashMap<String, String> q = new java.util.HashMap<>();
        parseUrlEncoded(rawQuery, q);
        String num = q.get("num") == null ? "" : q.get("num");
        Store.Employee inviter = null;
        synchronized (store) {
            for (Store.Employee e : store.employees) {
                if (e.employee_no.equals(num)) inviter = e;
            }
        }
        String who = inviter == null ? "<p>邀请码：" + esc(num) + "</p>"
                : "<p>" + esc(inviter.employee_name) + "（工号 " + esc(num) + "）邀请您注册宝都汇。</p>"
                + "<p>注册时请在“推荐人”一栏填写手机号：" + esc(inviter.phone) + "</p>";
        return page("邀请注册", who + "<p>下载宝都汇 App，使用手机号注册即可享受新人优惠。</p>");
    }

    private String activityPage(String id) {
        synchronized (store) {
            for (Store.Activity a : store.activities) {
                if (String.valueOf(a.id).equals(id)) {
                    return page(a.activity_name, "<p>" + esc(a.activity_desc) + "</p><p>" + esc(a.content) + "</p>"
                            + "<p>活动时间：" + esc(a.start_time) + " 至 " + esc(a.end_time) + "</p>");
                }
            }
        }
        return null;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static boolean isImage(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif") || p.endsWith(".webp");
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** A 96×96 PNG of one colour picked from the path, so different pictures look different. */
    static byte[] placeholderPng(String path) {
        int w = 96, h = 96;
        int hash = path.hashCode();
        int r = 64 + (hash & 0x7f), g = 64 + ((hash >> 8) & 0x7f), b = 64 + ((hash >> 16) & 0x7f);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
