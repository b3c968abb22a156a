// Stand-in for the app's own server, which can't be had: a small working replacement for tests and
// the start. It answers the calls the app makes with the shapes of the app's beans (data/model,
// core/common/BaseResp), keeps its state in memory and reads its data from stubs/data/. Payments
// never happen over HTTP: orders stay unpaid until a test calls markPaid.
package appserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app server's stand-in. `new AppServer().start(0)` binds 127.0.0.1 on a free port and returns
 * it; `stop()` ends it. Every /api answer is the envelope {code, message, result, success, timestamp}.
 * The accessors (events, feedbacks, uploads, logUploads, orders, users) give copies of the state
 * for tests.
 */
public final class AppServer {
    /** The port the app's base URL names. */
    public static final int DEFAULT_PORT = 18080;

    private static final String DATA = "stubs/data/";
    private static final String PACKAGE_ID = "com.mirezo.wuhengplay";
    private static final int TOKEN_SECONDS = 30 * 24 * 3600;
    private static final int ORDER_MINUTES = 30;
    private static final List<String> AGREEMENTS =
            Arrays.asList("membership", "privacy", "terms", "third-party");

    private final JsonAdapter<Object> json =
            new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    private HttpServer server;
    private ExecutorService executor;
    private volatile boolean failing;
    private List<Object> products = new ArrayList<>();
    private List<Object> feedbackTypes = new ArrayList<>();
    private int sequence;

    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> userByDevice = new HashMap<>();
    private final Map<String, String> userByToken = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, String> orderUser = new HashMap<>();
    private final Map<String, String> orderByKey = new HashMap<>();
    private final Map<String, Map<String, Object>> uploads = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final Map<String, String> feedbackByRequest = new HashMap<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final List<String> logUploads = new ArrayList<>();

    /** Starts on 127.0.0.1:18080 and blocks; each request prints one line. */
    public static void main(String[] args) throws InterruptedException {
        int port = new AppServer().start(DEFAULT_PORT);
        System.out.println("[appserver] listening on http://127.0.0.1:" + port);
        new CountDownLatch(1).await();
    }

    /** Reads the data files and listens on 127.0.0.1:[port] (0: any free port); returns the bound port. */
    public synchronized int start(int port) {
        if (server != null) throw new IllegalStateException("already started");
        try {
            products = readList("vip_products.json");
            feedbackTypes = readList("feedback_types.json");
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "appserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** Stops listening; the state stays readable. */
    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** While on, every /api call answers success:false with code 500. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** Marks the order paid (TRADE_SUCCESS) and extends its user's membership by the plan's period. */
    public synchronized void markPaid(String orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order == null) throw new IllegalArgumentException("no order " + orderId);
        if ("TRADE_SUCCESS".equals(order.get("state"))) return;
        order.put("state", "TRADE_SUCCESS");
        Map<String, Object> user = users.get(orderUser.get(orderId));
        if (user == null) return;
        Period period = Period.parse((String) product((String) order.get("productId")).get("billingPeriod"));
        long from = System.currentTimeMillis();
        Object current = user.get("membershipExpiresAt");
        if ("ACTIVE".equals(user.get("membershipState")) && current instanceof Long) {
            from = Math.max(from, (Long) current);
        }
        user.put("membershipState", "ACTIVE");
        user.put("membershipExpiresAt",
                Instant.ofEpochMilli(from).atOffset(ZoneOffset.UTC).plus(period).toInstant().toEpochMilli());
    }

    /** The event collect bodies, in order of arrival. */
    public synchronized List<Map<String, Object>> events() {
        return copies(events);
    }

    /** The event codes, in order of arrival. */
    public synchronized List<String> eventCodes() {
        List<String> codes = new ArrayList<>();
        for (Map<String, Object> event : events) codes.add((String) event.get("eventCode"));
        return codes;
    }

    /** The submitted feedbacks: the request's fields and the given "id". */
    public synchronized List<Map<String, Object>> feedbacks() {
        return copies(feedbacks);
    }

    /** The uploaded images: imageId, contentType, fileSize, fileName and bytes. */
    public synchronized List<Map<String, Object>> uploads() {
        return copies(uploads.values());
    }

    /** The bodies of the test tools' log uploads, one char a byte. */
    public synchronized List<String> logUploads() {
        return new ArrayList<>(logUploads);
    }

    /** The orders as the app receives them (CreateOrderBean), in order of creation. */
    public synchronized List<Map<String, Object>> orders() {
        return copies(orders.values());
    }

    /** The users (UserBean), in order of first login. */
    public synchronized List<Map<String, Object>> users() {
        return copies(users.values());
    }

    // ─── HTTP ────────────────────────────────────────────────────────────────────

    /** One answer: HTTP status, envelope code, content type, body, and a note for the log line. */
    private static final class Reply {
        int status = 200;
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        String note = "";
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/api/")) {
                if (failing) {
                    reply = fail(500, "server failing (test switch)");
                } else {
                    synchronized (this) {
                        reply = api(method, path, ex, body);
                    }
                }
            } else {
                reply = page(method, path, body);
            }
        } catch (Exception e) {
            reply = fail(400, "bad request: " + e.getMessage());
        }
        System.out.println("[appserver] " + method + " " + path + reply.note + " -> " + reply.code);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply api(String method, String path, HttpExchange ex, byte[] body) throws IOException {
        switch (method + " " + path) {
            case "POST /api/device/login":
                return login(map(body));
            case "GET /api/user/info": {
                Map<String, Object> user = users.get(userByToken.get(token(ex)));
                return user == null ? fail(401, "unauthorized") : ok(user);
            }
            case "GET /api/agreements":
                return ok(agreements(base(ex)));
            case "GET /api/vip/products":
                return ok(products);
            case "POST /api/order/create":
                return createOrder(map(body), userByToken.get(token(ex)), base(ex));
            case "POST /api/order/query": {
                Map<String, Object> order = orders.get(String.valueOf(map(body).get("orderId")));
                return order == null ? fail(404, "order not found") : ok(order);
            }
            case "GET /api/feedback/types":
                return ok(feedbackTypes);
            case "POST /api/feedback/upload":
                return upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            case "POST /api/feedback/submit":
                return submitFeedback(map(body));
            case "POST /api/event/collect": {
                Map<String, Object> event = map(body);
                events.add(event);
                Reply reply = ok(null);
                reply.note = " eventCode=" + event.get("eventCode");
                return reply;
            }
            default: {
                Reply reply = fail(404, "no such route");
                reply.status = 404;
                return reply;
            }
        }
    }

    private Reply page(String method, String path, byte[] body) throws IOException {
        if (method.equals("POST") && path.equals("/alog/upload")) {
            synchronized (this) {
                logUploads.add(new String(body, StandardCharsets.ISO_8859_1));
            }
            return jsonReply(Map.of("code", 0));
        }
        if (method.equals("GET") && path.startsWith("/agreements/") && path.endsWith(".html")) {
            String name = path.substring("/agreements/".length(), path.length() - ".html".length());
            if (AGREEMENTS.contains(name)) {
                return html(Files.readAllBytes(Paths.get(DATA + "agreements/" + name + ".html")));
            }
        }
        if (method.equals("GET") && path.startsWith("/pay/")) {
            String orderNo = path.substring("/pay/".length());
            synchronized (this) {
                for (Map<String, Object> order : orders.values()) {
                    if (orderNo.equals(order.get("orderNo"))) return html(payPage(order));
                }
            }
        }
        Reply reply = new Reply();
        reply.status = 404;
        reply.code = 404;
        reply.type = "text/plain; charset=utf-8";
        reply.body = "not found".getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    // ─── Routes ──────────────────────────────────────────────────────────────────

    private Reply login(Map<String, Object> req) {
        Object deviceNo = req.get("deviceNo");
        if (deviceNo == null || deviceNo.toString().isEmpty()) return fail(400, "deviceNo is required");
        String userId = userByDevice.get(deviceNo.toString());
        if (userId == null) {
            userId = String.valueOf(10000 + ++sequence);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", userId);
            user.put("packageId", PACKAGE_ID);
            user.put("platform", "android");
            user.put("membershipState", "NONE");
            user.put("membershipExpiresAt", null);
            users.put(userId, user);
            userByDevice.put(deviceNo.toString(), userId);
        }
        String token = hex();
        userByToken.put(token, userId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("accessToken", token);
        result.put("expiresIn", TOKEN_SECONDS);
        result.put("tokenType", "Bearer");
        result.put("user", users.get(userId));
        return ok(result);
    }

    private static Map<String, Object> agreements(String base) {
        Map<String, Object> result = new LinkedHashMap<>();
        String[] keys = {"membership", "privacy", "terms", "thirdParty"};
        for (int i = 0; i < keys.length; i++) {
            result.put(keys[i] + "Url", base + "/agreements/" + AGREEMENTS.get(i) + ".html");
            result.put(keys[i] + "Configured", true);
        }
        return result;
    }

    private Reply createOrder(Map<String, Object> req, String userId, String base) {
        Object requestKey = req.get("requestKey");
        if (requestKey != null && orderByKey.containsKey(requestKey.toString())) {
            return ok(orders.get(orderByKey.get(requestKey.toString())));
        }
        Map<String, Object> product = product(String.valueOf(req.get("productId")));
        if (product == null) return fail(400, "unknown productId");
        int n = ++sequence;
        String orderId = String.valueOf(n);
        String orderNo = "WH" + OffsetDateTime.now(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", n);
        Map<String, Object> payParams = new LinkedHashMap<>();
        payParams.put("payUrl", base + "/pay/" + orderNo);
        payParams.put("qrCodeUrl", null);
        payParams.put("type", "URL");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", orderId);
        order.put("orderNo", orderNo);
        order.put("amount", new BigDecimal((String) product.get("price")).movePointRight(2).intValueExact());
        order.put("currency", product.get("currency"));
        order.put("productId", product.get("id"));
        order.put("productName", product.get("productName"));
        order.put("payType", "ALIPAY_H5");
        order.put("state", "TRADE_AWAIT");
        order.put("requestState", "SUCCESS");
        order.put("expiresAt", OffsetDateTime.now(ZoneOffset.UTC).plusMinutes(ORDER_MINUTES).withNano(0)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        order.put("payParams", payParams);
        orders.put(orderId, order);
        orderUser.put(orderId, userId);
        if (requestKey != null) orderByKey.put(requestKey.toString(), orderId);
        return ok(order);
    }

    private Reply upload(String contentType, byte[] body) {
        Map<String, Object> part = filePart(contentType, body);
        if (part == null) return fail(400, "no file part");
        String imageId = hex();
        part.put("imageId", imageId);
        uploads.put(imageId, part);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("imageId", imageId);
        result.put("contentType", part.get("contentType"));
        result.put("fileSize", part.get("fileSize"));
        return ok(result);
    }

    private Reply submitFeedback(Map<String, Object> req) {
        Object requestId = req.get("requestId");
        Map<String, Object> result = new LinkedHashMap<>();
        if (requestId != null && feedbackByRequest.containsKey(requestId.toString())) {
            result.put("duplicate", true);
            result.put("id", feedbackByRequest.get(requestId.toString()));
            return ok(result);
        }
        Object imageIds = req.get("imageIds");
        if (imageIds instanceof List) {
            for (Object imageId : (List<?>) imageIds) {
                if (!uploads.containsKey(String.valueOf(imageId))) return fail(400, "unknown imageId " + imageId);
            }
        }
        String id = "fb" + ++sequence;
        Map<String, Object> feedback = new LinkedHashMap<>(req);
        feedback.put("id", id);
        feedbacks.add(feedback);
        if (requestId != null) feedbackByRequest.put(requestId.toString(), id);
        result.put("duplicate", false);
        result.put("id", id);
        return ok(result);
    }

    private static byte[] payPage(Map<String, Object> order) {
        String amount = BigDecimal.valueOf((Integer) order.get("amount"), 2).toPlainString();
        String text = "<!DOCTYPE html>\n<html lang=\"zh-CN\">\n<head>\n<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n"
                + "<title>订单支付</title>\n</head>\n<body>\n<h1>订单支付</h1>\n"
                + "<p>订单号：" + order.get("orderNo") + "</p>\n"
                + "<p>商品：" + order.get("productName") + "</p>\n"
                + "<p>金额：" + amount + " " + order.get("currency") + "</p>\n"
                + "<p>状态：" + order.get("state") + "</p>\n"
                + "<p>本页由本地替代服务器提供，无法付款。</p>\n</body>\n</html>\n";
        return text.getBytes(StandardCharsets.UTF_8);
    }

    // ─── Helpers ─────────────────────────────────────────────────────────────────

    private Map<String, Object> product(String id) {
        for (Object p : products) {
            @SuppressWarnings("unchecked") Map<String, Object> product = (Map<String, Object>) p;
            if (id.equals(product.get("id"))) return product;
        }
        return null;
    }

    private Reply ok(Object result) {
        return envelope(true, 200, "ok", result);
    }

    private Reply fail(int code, String message) {
        return envelope(false, code, message, null);
    }

    /** The app's BaseResp; sent with HTTP 200 so the client reads the body. */
    private Reply envelope(boolean success, int code, String message, Object result) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("message", message);
        env.put("result", result);
        env.put("success", success);
        env.put("timestamp", System.currentTimeMillis());
        Reply reply = jsonReply(env);
        reply.code = code;
        return reply;
    }

    private Reply jsonReply(Object value) {
        Reply reply = new Reply();
        reply.body = json.toJson(value).getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private static Reply html(byte[] body) {
        Reply reply = new Reply();
        reply.type = "text/html; charset=utf-8";
        reply.body = body;
        return reply;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map(byte[] body) throws IOException {
        Object value = json.fromJson(new String(body, StandardCharsets.UTF_8));
        if (!(value instanceof Map)) throw new IOException("expected a JSON object");
        return new LinkedHashMap<>((Map<String, Object>) value);
    }

    @SuppressWarnings("unchecked")
    private List<Object> readList(String name) throws IOException {
        Path path = Paths.get(DATA + name);
        return (List<Object>) json.fromJson(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
    }

    private static String token(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null) return null;
        return header.startsWith("Bearer ") ? header.substring("Bearer ".length()).trim() : header.trim();
    }

    /** This server's address as the client named it, for the absolute URLs it hands out. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
    }

    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static List<Map<String, Object>> copies(Iterable<Map<String, Object>> maps) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : maps) list.add(new LinkedHashMap<>(m));
        return list;
    }

    /** The multipart part named "file": contentType, fileName, fileSize and bytes; null if none. */
    private static Map<String, Object> filePart(String contentType, byte[] body) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) return null;
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it when the body starts with it.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        if (pos < 0) return null;
        pos -= 2;
        while (true) {
            int start = pos + delimiter.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) return null;
            start += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) return null;
            int end = indexOf(body, delimiter, headersEnd + 4);
            if (end < 0) return null;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"").matcher(headers);
            if (name.find() && name.group(1).equals("file")) {
                Matcher type = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                byte[] bytes = Arrays.copyOfRange(body, headersEnd + 4, end);
                Map<String, Object> part = new LinkedHashMap<>();
                part.put("contentType", type.find() ? type.group(1) : "application/octet-stream");
                part.put("fileName", fileName.find() ? fileName.group(1) : null);
                part.put("fileSize", bytes.length);
                part.put("bytes", bytes);
                return part;
            }
            pos = end;
        }
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
