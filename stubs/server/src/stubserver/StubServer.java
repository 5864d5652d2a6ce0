/*
 * A stand-in of the app's server, for local runs and tests (stubs/server). It binds 127.0.0.1 only
 * and serves what the app reaches through its server_url setting:
 *   /<path>          the endpoints of Api/*.java (GET, query parameters, JSON {status, msg, data};
 *                    register, clogin and center/edit carry a password and take POST form fields
 *                    only), with state kept while it runs (see Backend) and the catalogue from /seed.json;
 *   /h5/*.html       the web pages under RetrofitFactory.Web_Url (kaojing, xieyi, wenti, qiandao);
 *   /doc/*.html      the pages under Web_Url2 (sysms);
 *   /img/<name>.png  the pictures that pic fields point to;
 *   POST /           the Qiniu SDK's form upload (fields token, key, file), kept in memory;
 *   /files/<key>     the uploaded files served back.
 * The SMS gateway is a plain stand-in too: each code is printed on stdout (and lastCode gives it).
 * Start alone with: java -cp <gson jar>:<classes>:<resources> stubserver.StubServer [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {

    public static final int DEFAULT_PORT = 8866;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final int port;
    /** The endpoints that carry a password: it comes in a form body, never in the URL. */
    private static final Set<String> PASSWORD_PATHS = new HashSet<String>(Arrays.asList("/register", "/clogin", "/center/edit"));

    private final Map<String, Upload> uploads = new ConcurrentHashMap<String, Upload>();

    private static class Upload {
        final byte[] bytes;
        final String contentType;

        Upload(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private StubServer(HttpServer http, ExecutorService pool, int port) {
        this.http = http;
        this.pool = pool;
        this.port = port;
        this.backend = new Backend(Seed.load(), port);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with a fresh state from the seed. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "stub-server");
                    thread.setDaemon(true);
                    return thread;
                }
            });
            http.setExecutor(pool);
            final StubServer server = new StubServer(http, pool, http.getAddress().getPort());
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    server.serve(exchange);
                }
            });
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("the stub server could not listen on 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The port it listens on. */
    public int getPort() {
        return port;
    }

    /** The SMS code not yet used for this phone, or null. */
    public String lastCode(String mobile) {
        return backend.lastCode(mobile);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("Stub server of the app listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if ("/".equals(path) && "POST".equals(method)) {
                upload(exchange);
            } else if (path.startsWith("/h5/") || path.startsWith("/doc/")) {
                webPage(exchange, path, query);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                String name = decode(path.substring("/img/".length(), path.length() - ".png".length()));
                send(exchange, 200, "image/png", Png.forName(name));
            } else if (path.startsWith("/files/")) {
                Upload file = uploads.get(decode(path.substring("/files/".length())));
                if (file == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "no such file");
                } else {
                    send(exchange, 200, file.contentType, file.bytes);
                }
            } else if (PASSWORD_PATHS.contains(path) && !"POST".equals(method)) {
                send(exchange, 405, "text/plain; charset=utf-8", "POST only");
            } else {
                if ("POST".equals(method)) {
                    query = parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                }
                Map<String, Object> reply = backend.handle(path.substring(1), query);
                if (reply == null) {
                    reply = new LinkedHashMap<String, Object>();
                    reply.put("status", "404");
                    reply.put("msg", "没有这个接口: " + path);
                    sendJson(exchange, 404, reply);
                } else {
                    sendJson(exchange, 200, reply);
                }
                System.out.println("[stub] " + method + " " + exchange.getRequestURI() + " -> " + reply.get("status")
                        + " " + reply.get("msg"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, Object> reply = new LinkedHashMap<String, Object>();
            reply.put("status", "500");
            reply.put("msg", "服务器内部错误");
            sendJson(exchange, 500, reply);
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- web pages

    private void webPage(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        String html = null;
        if ("/h5/kaojing.html".equals(path)) {
            String id = query.get("articleId");
            Seed.Article article = backend.readArticle(id);
            html = page(article.name, "<p>经验文章页 kaojing.html，articleId=" + esc(id) + "</p>"
                    + "<p>" + esc(article.content) + "</p>"
                    + "<p>阅读量：" + backend.reads(article.articleId) + "次</p>");
        } else if ("/h5/xieyi.html".equals(path)) {
            html = page("年费会员协议", "<p>年费会员协议页 xieyi.html</p>"
                    + "<p>一、年费会员自支付成功之日起一年内有效，可观看所选证书下的全部会员课程。</p>"
                    + "<p>二、在校生年费99元，非在校生年费199元。</p>"
                    + "<p>三、会员资格仅限本人使用，不得转让。</p>");
        } else if ("/h5/wenti.html".equals(path)) {
            String id = query.get("questionId");
            Seed.Question question = backend.question(id);
            html = page(question.title, "<p>常见问题页 wenti.html，questionId=" + esc(id) + "</p>"
                    + "<p>" + esc(question.answer) + "</p>");
        } else if ("/h5/qiandao.html".equals(path)) {
            String id = query.get("userId");
            String name = backend.userName(id);
            html = page("签到积分", "<p>签到积分页 qiandao.html，userId=" + esc(id) + "</p>"
                    + "<p>" + (name == null ? "未找到该用户" : esc(name) + "，每日签到可获得积分") + "</p>");
        } else if ("/doc/sysms.html".equals(path)) {
            html = page("使用说明书", "<p>使用说明书页 sysms.html</p>"
                    + "<p>首页选择考试查看课程；免费课程直接观看，优惠券课程消费一张优惠券，会员课程需开通年费会员。</p>"
                    + "<p>案例页阅读考经和面经；消息页寻找附近的学习伙伴和学习群；我的页面管理资料、优惠券、收藏和听课记录。</p>");
        }
        if (html == null) {
            send(exchange, 404, "text/html; charset=utf-8", page("页面不存在", "<p>" + esc(exchange.getRequestURI().toString()) + "</p>"));
        } else {
            send(exchange, 200, "text/html; charset=utf-8", html);
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- Qiniu form upload

    private void upload(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> partTypes = new HashMap<String, String>();
        Map<String, byte[]> parts = parseMultipart(readAll(exchange.getRequestBody()), boundary(contentType), partTypes);
        byte[] file = parts.get("file");
        // The token part is never read or checked, and a body with no key part ends in the 500
        // reply from serve; Qiniu's form upload rejects a bad upload token and, when no key is
        // sent, names the file by its hash.
        String key = new String(parts.get("key"), StandardCharsets.UTF_8);
        uploads.put(key, new Upload(file, fileType(key, partTypes.get("file"))));
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("key", key);
        // This hash is the plain hex SHA-1 of the file, not the etag string that Qiniu returns for
        // a stored file.
        reply.put("hash", sha1(file));
        exchange.getResponseHeaders().set("X-Reqid", "stub-" + System.nanoTime());
        sendJson(exchange, 200, reply);
        System.out.println("[stub] POST / upload key=" + key + " (" + file.length + " bytes)");
    }

    /** The boundary of the SDK's "multipart/form-data; boundary=..." content type. */
    private static String boundary(String contentType) {
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.startsWith("boundary=")) {
                return p.substring("boundary=".length());
            }
        }
        return null;
    }

    /** The parts of a multipart body by field name; the content type of each part goes in types. */
    static Map<String, byte[]> parseMultipart(byte[] body, String boundary, Map<String, String> types) {
        Map<String, byte[]> parts = new LinkedHashMap<String, byte[]>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + headerEnd.length;
            int next = indexOf(body, delimiter, contentStart);
            if (next < 0) {
                break;
            }
            int contentEnd = next - 2; // CRLF before the delimiter
            if (contentEnd < contentStart) {
                contentEnd = contentStart;
            }
            String name = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    int n = lower.indexOf(" name=\"");
                    if (n < 0) {
                        n = lower.indexOf(";name=\"");
                    }
                    if (n >= 0) {
                        int from = n + " name=\"".length();
                        name = line.substring(from, line.indexOf('"', from));
                    }
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null && !parts.containsKey(name)) {
                byte[] content = new byte[contentEnd - contentStart];
                System.arraycopy(body, contentStart, content, 0, content.length);
                parts.put(name, content);
                if (type != null) {
                    types.put(name, type);
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String fileType(String key, String partType) {
        String lower = key.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return partType != null ? partType : "application/octet-stream";
    }

    private static String sha1(byte[] data) {
        try {
            return Backend.hex(java.security.MessageDigest.getInstance("SHA-1").digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- plumbing

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!query.containsKey(key)) {
                query.put(key, value);
            }
        }
        return query;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int code, Object body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static void send(HttpExchange exchange, int code, String contentType, String body) throws IOException {
        send(exchange, code, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
