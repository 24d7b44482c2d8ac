// Stand-in for the app's backend (banks and payment processors included): the HTTP side.
// Run it with `java cato.server.StubServer [port]` (default 8090, bound to 127.0.0.1), or from a
// test with StubServer.start(0). Requests are routed by the tail of their path, so
// "/http://admin.backend.example/api/share" reaches /api/share. It sends no SMS: each code is
// printed as "SMS <phone>: <code>" and kept for lastCode(phone).
package cato.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    private static final byte[] AES_KEY = "1234567812345678".getBytes(StandardCharsets.US_ASCII);
    private static final String PLACEHOLDER_TOKEN = "YOUR_DEFAULT_TOKEN";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Backend backend = new Backend();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("cato backend stand-in on 127.0.0.1:" + s.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- state for tests ----

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return backend.sent.get(phone);
    }

    /** Creates an account directly (as /user/checkin does); payPassword is kept only if it has 6 digits. */
    public synchronized void addUser(String phone, String password, String payPassword) {
        backend.register(phone, password, payPassword);
    }

    /** The profile as /user/index serves it, plus Payment and Certify; null for an unknown phone. */
    public synchronized Map<String, Object> user(String phone) {
        backend.advance();
        Backend.User u = backend.users.get(phone);
        return u == null ? null : backend.person(u, base(null));
    }

    public synchronized String balance(String phone) {
        backend.advance();
        return Backend.fmt(backend.users.get(phone).balance);
    }

    public synchronized String commission(String phone) {
        backend.advance();
        return Backend.fmt(backend.users.get(phone).commission);
    }

    /** Marks the user paid (activated, no inviter): a test's own call; the payment page never does. */
    public synchronized void markPaid(String phone) {
        backend.users.get(phone).payment = 1;
    }

    /** The user's invite code (the code /user/useinvcode takes once the user is activated). */
    public synchronized String inviteCode(String phone) {
        return backend.users.get(phone).inviteCode;
    }

    /** How many tokens of this user the server accepts. */
    public synchronized int sessions(String phone) {
        int id = backend.users.get(phone).id;
        return (int) backend.tokens.values().stream().filter(v -> v == id).count();
    }

    /** Bound cards as MineBankCardBean maps; Type 1 savings, 2 credit, 3 settlement. */
    public synchronized List<Map<String, Object>> cards(String phone) {
        Backend.User u = backend.users.get(phone);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Backend.Card c : backend.cards) {
            if (c.userId == u.id) l.add(backend.cardMap(c));
        }
        return l;
    }

    /** Bills as BillListBean maps, newest first. */
    public synchronized List<Map<String, Object>> bills(String phone) {
        backend.advance();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Backend.Bill b : backend.bills(backend.users.get(phone))) l.add(backend.billMap(b));
        return l;
    }

    /** Plans (drafts included, status 0) as RepaymentPlanBean maps, newest first. */
    public synchronized List<Map<String, Object>> plans(String phone) {
        backend.advance();
        Backend.User u = backend.users.get(phone);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Backend.Plan p : backend.plans) {
            if (p.userId == u.id) l.add(0, backend.planMap(p));
        }
        return l;
    }

    /** The fee table /fee/fee serves (PayFee, ApiFee, PlanPayFee, PlanRepayFee, ...). */
    public synchronized String fee(String name) {
        return String.valueOf(backend.fees.get(name));
    }

    /** Crash reports posted to /crash, each as its form fields. */
    public synchronized List<Map<String, String>> crashReports() {
        return new ArrayList<>(backend.crashes);
    }

    /** Sets the app version /banner/bannerlist announces. */
    public synchronized void publishVersion(String version) {
        backend.version = version;
    }

    /** Moves the server's clock forward, so that plan steps fall due. */
    public synchronized void advanceClock(long millis) {
        backend.clockShift += millis;
    }

    // ---- HTTP ----

    private String base(String host) {
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        boolean aes = "AES".equals(ex.getRequestHeaders().getFirst("content-encode"));
        try {
            String path = ex.getRequestURI().getRawPath();
            path = path == null ? "/" : URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
            while (path.length() > 1 && (path.endsWith("/") || path.endsWith("?"))) path = path.substring(0, path.length() - 1);
            Req r = parse(ex, aes);
            Function<Req, Map<String, Object>> route = backend.route(path);
            if (route != null && !(path.endsWith("/api/news/newslist") && accepts(ex))) {
                Map<String, Object> env;
                synchronized (this) {
                    env = backend.handle(route, r);
                }
                String json = Json.write(env);
                out = (aes ? encrypt(json) : json).getBytes(StandardCharsets.UTF_8);
                if (aes) type = "text/plain;charset=utf-8";
            } else {
                Object[] media = media(path, r);
                if (media == null) {
                    status = 404;
                    out = Json.write(new Backend.Env(404, "接口不存在: " + path)).getBytes(StandardCharsets.UTF_8);
                } else {
                    type = (String) media[0];
                    out = (byte[]) media[1];
                }
            }
        } catch (Exception e) {
            status = 500;
            out = Json.write(new Backend.Env(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static boolean accepts(HttpExchange ex) {
        String accept = ex.getRequestHeaders().getFirst("Accept");
        return "GET".equals(ex.getRequestMethod()) && accept != null && accept.contains("text/html");
    }

    /** Web pages and images: {content type, bytes}, or null. */
    private Object[] media(String path, Req r) throws Exception {
        String html = "text/html;charset=utf-8";
        int at = path.lastIndexOf('/');
        String last = path.substring(at + 1);
        if (path.contains("/img/") || path.contains("/back/register/qrcode/")) {
            return new Object[]{"image/png", Content.png(last)};
        }
        if (path.contains("/avatar/")) {
            synchronized (this) {
                for (Backend.User u : backend.users.values()) {
                    if (String.valueOf(u.id).equals(last) && u.avatar != null) return new Object[]{u.avatarType, u.avatar};
                }
            }
            return null;
        }
        String page = null;
        if (path.contains("/page/")) page = Content.page(last);
        if (path.endsWith("/pay/vip")) {
            page = Content.html("升级VIP", "<p>升级VIP：￥" + Content.VIP_PRICE + "</p><p>在线支付暂未开通，请向推荐人索取邀请码，在App内激活。</p>");
        }
        if (path.endsWith("/back/register/xiazai")) {
            page = Content.html("下载cato", "<p>最新版本：" + backend.version + "</p>");
        }
        if (path.endsWith("/api/news/newslist")) {
            StringBuilder sb = new StringBuilder("<ul>");
            for (Object o : Content.news(r.base, System.currentTimeMillis() / 1000)) {
                Map<?, ?> n = (Map<?, ?>) o;
                sb.append("<li><a href=\"").append(n.get("LinkUrl")).append("\">").append(n.get("Title")).append("</a></li>");
            }
            page = Content.html("资讯", sb.append("</ul>").toString());
        }
        return page == null ? null : new Object[]{html, page.getBytes(StandardCharsets.UTF_8)};
    }

    // ---- request parsing ----

    /** A request's parameters: form fields, query fields and the fields of the `data` JSON. */
    static final class Req {
        final Map<String, Object> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();
        String token, base;

        String s(String k) {
            Object v = p.get(k);
            if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !((Double) v).isInfinite()) {
                return new java.math.BigDecimal((Double) v).toPlainString();
            }
            return v == null ? "" : String.valueOf(v).trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }
    }

    @SuppressWarnings("unchecked")
    private Req parse(HttpExchange ex, boolean aes) throws Exception {
        Req r = new Req();
        r.base = base(ex.getRequestHeaders().getFirst("Host"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r, aes);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (m.find()) multipart(body, m.group(1), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r, aes);
        }
        Object data = r.p.get("data");
        if (data instanceof String && ((String) data).trim().startsWith("{")) {
            try {
                r.p.putAll((Map<String, Object>) Json.parse((String) data));
            } catch (RuntimeException e) {
                // not JSON: keep it as a plain field
            }
        }
        String token = r.s("token");
        if (token.isEmpty() || token.equals(PLACEHOLDER_TOKEN)) token = ex.getRequestHeaders().getFirst("token");
        r.token = token == null || token.isEmpty() || token.equals(PLACEHOLDER_TOKEN) ? null : token;
        return r;
    }

    private static void form(String text, Req r, boolean aes) throws Exception {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (aes) {
                // the client writes the Base64 text as it is, so '+' stays '+'; it encrypts the URL-encoded value
                v = URLDecoder.decode(decrypt(v.contains("%") ? URLDecoder.decode(v.replace("+", "%2B"), "UTF-8") : v), "UTF-8");
            } else {
                v = URLDecoder.decode(v, "UTF-8");
            }
            r.p.put(k, v);
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), content);
                    r.fileTypes.put(name.group(1), type.find() ? type.group(1).trim() : "application/octet-stream");
                } else {
                    r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(AES_KEY));
        return c;
    }

    /** AES/CBC/PKCS5Padding, key and IV "1234567812345678", Base64; undecodable text stays as it is. */
    static String decrypt(String b64) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(b64.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return b64;
        }
    }

    static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
