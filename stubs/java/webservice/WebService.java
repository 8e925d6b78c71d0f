/*
 * Replacement for the app's web service (MService.svc), which cannot be reached from here: a small working
 * HTTPS service on 127.0.0.1, built on the JDK's com.sun.net.httpserver and Gson. It checks passwords and
 * tokens, keeps what the app posts and computes every answer from what it holds; its starting data is the
 * plain data file stubs/data.json. The app reaches it through the JVM's https proxy setting
 * (https.proxyHost/https.proxyPort), a small CONNECT tunnel here, so WebServiceCaller's URL stays as
 * written; its certificate, for the app's host, is made once with the JDK's keytool and is the one the JVM
 * trusts. The endpoints are grouped by area in the classes beside this one; this class holds what they share.
 */
package webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class WebService {

    /** One endpoint: returns the answer's Data (or an {@link Answer}), or throws {@link Failure}. */
    public interface Endpoint {
        Object answer(Call call) throws Failure;
    }

    /** A FAILURE answer with its message. */
    public static class Failure extends Exception {
        public Failure(String message) {
            super(message);
        }
    }

    /** A SUCCESS answer with a message of its own. */
    public static class Answer {
        final String message;
        final Object data;

        public Answer(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** One request: the signed-in user (null on the open endpoints), the query and the JSON body. */
    public static class Call {
        public final JsonObject user;
        public final Map<String, String> query;
        public final JsonObject body;

        Call(JsonObject user, Map<String, String> query, JsonObject body) {
            this.user = user;
            this.query = query;
            this.body = body;
        }

        /** A value from the query or the body, or null. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        public int intParam(String name) {
            String value = param(name);
            return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        }

        public int userId() {
            return user.get("EmpId").getAsInt();
        }

        /** A date in the app's form "dd MMM yyyy" from the query or the body; FAILURE when there is none. */
        public LocalDate date(String name) throws Failure {
            LocalDate date = WebService.date(param(name));
            if (date == null) {
                throw new Failure("Invalid date");
            }
            return date;
        }

        /** The month that the parameter counts from this one (0 this month, -1 the last). */
        public YearMonth month(String name) {
            return YearMonth.now().plusMonths(intParam(name));
        }

        /** The user that the parameter names (none: the caller), if it is the caller or one of the caller's team. */
        public JsonObject ownOrTeam(String name) throws Failure {
            int userId = intParam(name);
            JsonObject found = userId == 0 || userId == userId() ? user : user(userId);
            if (found == null || (found != user && !reportsTo(found, userId()))) {
                throw new Failure("User not found");
            }
            return found;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Dates and times in the app's form. */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    private static final Map<String, Integer> TOKENS = new HashMap<>();
    private static final String DATA_FILE = System.getProperty("webservice.data", "stubs/data.json");
    /** The host the app calls, which the certificate names, and where that certificate is kept. */
    private static final String HOST = System.getProperty("webservice.host", "ws.webservice.example");
    private static final String KEY_STORE = System.getProperty("webservice.keystore", "target/webservice.p12");
    private static final char[] KEY_STORE_PASSWORD = "webservice".toCharArray();
    private static HttpsServer server;
    private static ServerSocket tunnel;
    private static JsonObject data;

    static {
        Accounts.register();
        Home.register();
        Sales.register();
        Hr.register();
        Field.register();
        Team.register();
    }

    private WebService() {
    }

    /**
     * Starts the service once, on 127.0.0.1 behind its tunnel on the given port (0: any free one), points
     * the JVM's https proxy at the tunnel and has the JVM's https connections trust the service's certificate.
     */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            reset();
            SSLContext tls = tls();
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.createContext("/", WebService::handle);
            server.start();
            tunnel = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            daemon(WebService::tunnel);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        }
        int bound = tunnel.getLocalPort();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(bound));
        return bound;
    }

    /** The service's key and certificate for HOST, made with keytool when the key store is not there yet. */
    private static SSLContext tls() throws IOException {
        File file = new File(KEY_STORE);
        try {
            if (!file.exists()) {
                String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
                Process made = new ProcessBuilder(keytool, "-genkeypair", "-keystore", KEY_STORE, "-storetype", "PKCS12",
                        "-storepass", new String(KEY_STORE_PASSWORD), "-alias", "webservice", "-keyalg", "RSA",
                        "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST)
                        .inheritIO().start();
                if (made.waitFor() != 0) {
                    throw new IOException("keytool could not make " + KEY_STORE);
                }
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, KEY_STORE_PASSWORD);
            }
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("webservice", keys.getCertificate("webservice"));
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEY_STORE_PASSWORD);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return tls;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** As an https proxy does: each CONNECT is answered, then its bytes pass both ways to and from the service. */
    private static void tunnel() {
        while (true) {
            final Socket client;
            try {
                client = tunnel.accept();
            } catch (IOException closed) {
                return;
            }
            daemon(() -> {
                try (Socket app = client; Socket service = new Socket("127.0.0.1", server.getAddress().getPort())) {
                    InputStream in = app.getInputStream();
                    String end = "\r\n\r\n";
                    for (int matched = 0, b; matched < end.length(); matched = b == end.charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0) {
                        if ((b = in.read()) < 0) {
                            return;
                        }
                    }
                    app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    Thread back = daemon(() -> pass(service, app));
                    pass(app, service);
                    back.join();
                } catch (IOException | InterruptedException ignored) {
                    // The app or the service closed the connection.
                }
            });
        }
    }

    private static void pass(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // The other side closed first.
        }
    }

    private static Thread daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /** Puts the data back as the data file has it and forgets every token. */
    public static synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        TOKENS.clear();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Web service on 127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    static void register(String name, Endpoint endpoint) {
        ENDPOINTS.put(name, endpoint);
    }

    /** Signs a user in: a new token for the user. */
    static String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, user.get("EmpId").getAsInt());
        return token;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        int status = 200;
        String answer;
        synchronized (WebService.class) {
            Endpoint endpoint = ENDPOINTS.get(name);
            if (endpoint == null) {
                status = 404;
                answer = "{}";
            } else {
                Call call = new Call(null, query, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
                answer = respond(name, endpoint, call);
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String respond(String name, Endpoint endpoint, Call call) {
        JsonObject response = new JsonObject();
        try {
            if (!Accounts.OPEN.contains(name)) {
                Integer userId = TOKENS.get(call.param("authToken"));
                if (userId == null) {
                    throw new Failure("Invalid token");
                }
                call = new Call(user(userId), call.query, call.body);
            }
            Object result = endpoint.answer(call);
            Answer answer = result instanceof Answer ? (Answer) result : new Answer("Success", result);
            response.addProperty("Type", "SUCCESS");
            response.addProperty("Message", answer.message);
            response.add("Data", GSON.toJsonTree(answer.data));
        } catch (Failure failure) {
            response.addProperty("Type", "FAILURE");
            response.addProperty("Message", failure.getMessage());
            response.add("Data", null);
        }
        JsonObject envelope = new JsonObject();
        envelope.add("Response", response);
        return GSON.toJson(envelope);
    }

    /* What the service holds */

    /** A table of the data, created empty when the data file has none. */
    static JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    static List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (test.test(row.getAsJsonObject())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The row whose key holds the value, or null. */
    static JsonObject row(String table, String key, int value) {
        List<JsonObject> found = rows(table, row -> row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsInt() == value);
        return found.isEmpty() ? null : found.get(0);
    }

    static JsonObject user(int empId) {
        return row("Users", "EmpId", empId);
    }

    static JsonElement name(int empId) {
        return user(empId).get("EmployeeName");
    }

    static boolean reportsTo(JsonObject user, int managerId) {
        return id(user, "ManagerId") == managerId;
    }

    /** The users who report to the manager. */
    static List<JsonObject> team(int managerId) {
        return rows("Users", user -> reportsTo(user, managerId));
    }

    static Set<Integer> teamIds(int managerId) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject member : team(managerId)) {
            ids.add(member.get("EmpId").getAsInt());
        }
        return ids;
    }

    /** The rows of a table that the manager's reportees sent (whose UserId names one of them), newest first. */
    static List<JsonObject> teamRows(String table, int managerId) {
        Set<Integer> team = teamIds(managerId);
        List<JsonObject> rows = rows(table, row -> team.contains(id(row, "UserId")));
        Collections.reverse(rows);
        return rows;
    }

    /** Adds a row to the table under the next free id. */
    static JsonObject insert(String table, String idKey, JsonObject row) {
        int next = 1;
        for (JsonElement each : table(table)) {
            next = Math.max(next, id(each.getAsJsonObject(), idKey) + 1);
        }
        row.addProperty(idKey, next);
        table(table).add(row);
        return row;
    }

    /** What the app posted, less the token. */
    static JsonObject posted(Call call) {
        JsonObject copy = call.body.deepCopy();
        copy.remove("authToken");
        return copy;
    }

    /* Values of a row */

    /** The value under the key as text, or null. */
    static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The id under the key, or -1 when there is none. */
    static int id(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? -1 : value.getAsInt();
    }

    /* Dates and times in the app's form */

    /** A date "dd MMM yyyy", or null when the text is none or no date. */
    static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text, DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The day the offset counts from today, as "dd MMM yyyy". */
    static String day(int offset) {
        return LocalDate.now().plusDays(offset).format(DAY);
    }

    static boolean within(LocalDate date, LocalDate from, LocalDate to) {
        return date != null && !date.isBefore(from) && !date.isAfter(to);
    }

    /** Minutes since midnight of a time "hh:mm a". */
    static int minutes(String time) throws Failure {
        try {
            LocalTime parsed = LocalTime.parse(time, TIME);
            return parsed.getHour() * 60 + parsed.getMinute();
        } catch (DateTimeParseException | NullPointerException e) {
            throw new Failure("Invalid time: " + time);
        }
    }
}
