/* Stand-in for the app's backend (NOT the real server): answers the messenger and lion APIs the app calls
   on 127.0.0.1. Its state (operators, sessions, hubs, depots, operations) is kept
   in memory, loaded at start from a seed file (stubs/server/seed.json); every reply is computed from that state. */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Handles every request while holding the server's lock. A POST whose path after the messenger
 * prefix names a registered call runs that call with the JSON body. Except for the three
 * session-free calls, the session comes from the X-Session and X-Auth-Token headers. A GET on the
 * lion operations path lists the session hub's operations, and any other request gets 404. A
 * Failure reply carries a failure object, with status 401 on the lion path; other runtime errors
 * give 400. The order of calls matters: login comes first, then setLogisticDomain, which replaces
 * the token and sets the hub that the listing needs.
 */
public final class StandInServer {
    static final String MESSENGER = "/messenger/v1/", LION = "/lion/v1/";
    static final int PAGE_SIZE = 25;
    static final Set<String> NO_SESSION = Set.of("checkversion", "user/login", "user/sendrecoverpasswordemail");

    // The seed's shape; the state lives in these objects and changes in place.
    static final class Seed { String currentVersion, minimumVersion; List<Hub> hubs; List<Operator> operators; List<Operation> operations; }
    static final class Hub { String id, name; List<Depot> depots; }
    static final class Depot { String id, name, hubId; }
    static final class Operator {
        String id, username, password, firstName, lastName, email, resetPasswordToken, status, hub;
        boolean emailVerified, hasAcceptedGDPR;
        List<String> hubs;
    }
    static final class Operation {
        String id, code, clientName, messengerState, depot, messenger;
        Date generationDatetime, pickupDatetime, changed;
        Integer slotRow, slotColumn;
    }
    static final class Session { String name, token, operatorId, hubId; boolean open = true; }
    record Visit(String operatorId, String depotId, Date arrival, Date departure) {}

    /** A failure reply: {"failure":{"code","message"}}. */
    static final class Failure extends RuntimeException {
        final int code;
        Failure(int code, String message) { super(message); this.code = code; }
    }

    interface Call { Object run(Session session, JsonObject body); }

    private final Gson gson = new GsonBuilder().serializeNulls()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) -> new JsonPrimitive(utc("yyyy-MM-dd'T'HH:mm:ssZ").format(d)))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (j, t, c) -> parseDate(j.getAsString()))
            .create();
    private final Seed seed;
    private final Map<String, Hub> hubs = new HashMap<>();
    private final Map<String, Depot> depots = new HashMap<>();
    private final Map<String, Operation> operations = new TreeMap<>(); // by id: the listing's stable order
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<String> recoveryMailsSent = new ArrayList<>();
    private final List<Visit> visits = new ArrayList<>();
    private final Map<String, Call> calls = new HashMap<>();
    private final HttpServer http;

    private StandInServer(int port, Path seedFile) throws IOException {
        seed = gson.fromJson(Files.readString(seedFile), Seed.class);
        Date start = new Date(System.currentTimeMillis() / 1000 * 1000);
        for (Hub h : seed.hubs) {
            hubs.put(h.id, h);
            for (Depot d : h.depots) { d.hubId = h.id; depots.put(d.id, d); }
        }
        for (Operation op : seed.operations) { op.changed = start; operations.put(op.id, op); }
        calls.put("checkversion", this::checkVersion);
        calls.put("user/login", this::login);
        calls.put("user/sendrecoverpasswordemail", this::sendRecoverPasswordEmail);
        calls.put("user/resetpassword", this::resetPassword);
        calls.put("user/acceptgdpr", (s, b) -> { operator(s).hasAcceptedGDPR = true; return map(); });
        calls.put("logisticdomain/getavailable", this::availableDomains);
        calls.put("user/setlogisticdomain", this::setLogisticDomain);
        calls.put("user/logout", (s, b) -> { s.open = false; return map(); });
        calls.put("user/syncdatetime", (s, b) -> map("serverDatetime", new Date()));
        calls.put("operation/separate", this::separate);
        calls.put("depot/leave", this::leaveDepot);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 (port 0: a free port) with the state read from the seed file. */
    public static StandInServer start(int port, Path seed) throws IOException {
        StandInServer server = new StandInServer(port, seed);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090,
                Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        System.out.println("Stand-in server running. messenger: " + server.messengerUrl() + "  lion: " + server.lionUrl());
    }

    public int port() { return http.getAddress().getPort(); }
    public String messengerUrl() { return "http://127.0.0.1:" + port() + MESSENGER; }
    public String lionUrl() { return "http://127.0.0.1:" + port() + LION; }
    public void stop() { http.stop(0); }

    // For tests: the state they assert on.
    public synchronized String operationState(String id) { return operations.get(id).messengerState; }
    public synchronized String operationMessenger(String id) { return operations.get(id).messenger; }
    public synchronized boolean sessionOpen(String name) { Session s = sessions.get(name); return s != null && s.open; }
    // For tests: a newer release, optional or required for the running version.
    public synchronized void setVersions(String current, String minimum) { seed.currentVersion = current; seed.minimumVersion = minimum; }
    // For tests: orders that come in, and orders that change state elsewhere.
    public synchronized void addOperation(String id, String code, String depot) {
        Operation op = new Operation();
        op.id = id; op.code = code; op.depot = depot; op.messengerState = "onRestaurant";
        op.generationDatetime = op.changed = new Date();
        operations.put(id, op);
    }
    public synchronized void setOperationState(String id, String state) { operations.get(id).messengerState = state; operations.get(id).changed = new Date(); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            int status = 200;
            Object reply;
            synchronized (this) {
                try {
                    if (method.equals("POST") && path.startsWith(MESSENGER) && calls.containsKey(path.substring(MESSENGER.length()))) {
                        String name = path.substring(MESSENGER.length());
                        JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
                        Session session = NO_SESSION.contains(name) ? null : session(ex.getRequestHeaders());
                        reply = calls.get(name).run(session, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
                    } else if (method.equals("GET") && path.equals(LION + "operations")) {
                        try {
                            reply = listOperations(session(ex.getRequestHeaders()), query(ex.getRequestURI().getRawQuery()));
                        } catch (Failure f) {
                            status = 401;
                            throw f;
                        }
                        ex.getResponseHeaders().set("Date", utc("EEE, dd MMM yyyy HH:mm:ss zzz").format(new Date()));
                    } else {
                        ex.sendResponseHeaders(404, -1);
                        return;
                    }
                } catch (Failure f) {
                    reply = map("failure", map("code", f.code, "message", f.getMessage()));
                } catch (RuntimeException e) { // a malformed request: not part of the contract
                    e.printStackTrace();
                    status = 400;
                    reply = map("failure", map("code", 400, "message", e.toString()));
                }
            }
            byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    /** The open session named by X-Session whose latest issued token is X-Auth-Token, else failure 102. */
    private Session session(Headers headers) {
        Session s = sessions.get(headers.getFirst("X-Session"));
        if (s == null || !s.open || !s.token.equals(headers.getFirst("X-Auth-Token"))) throw new Failure(102, "Invalid session");
        return s;
    }

    private Operator operator(Session s) {
        return seed.operators.stream().filter(o -> o.id.equals(s.operatorId)).findFirst().orElseThrow();
    }

    private Object checkVersion(Session s, JsonObject b) {
        return map("currentVersion", seed.currentVersion,
                "updateRequired", compareVersions(str(b, "appVersion"), seed.minimumVersion) < 0);
    }

    private Object login(Session unused, JsonObject b) {
        JsonObject user = obj(b, "user");
        Operator o = seed.operators.stream().filter(x -> x.username.equals(str(user, "user"))).findFirst()
                .orElseThrow(() -> new Failure(200, "Operator not found"));
        if (o.status.equals("blocked")) throw new Failure(201, "Operator blocked temporarily");
        if (!o.password.equals(str(user, "password"))) throw new Failure(202, "Invalid password");
        if (o.status.equals("noAccess")) throw new Failure(203, "Operator cannot access the tool");
        Session s = new Session();
        s.name = UUID.randomUUID().toString();
        s.token = UUID.randomUUID().toString();
        s.operatorId = o.id;
        sessions.put(s.name, s);
        return map("session", map("name", s.name, "authToken", s.token), "resetPasswordToken", o.resetPasswordToken,
                "operator", map("id", o.id, "firstName", o.firstName, "lastName", o.lastName, "email", o.email,
                        "username", o.username, "hasAcceptedGDPR", o.hasAcceptedGDPR));
    }

    private Object sendRecoverPasswordEmail(Session unused, JsonObject b) {
        String email = str(obj(b, "user"), "email");
        Operator o = seed.operators.stream().filter(x -> x.email != null && x.email.equalsIgnoreCase(email)).findFirst()
                .orElseThrow(() -> new Failure(200, "No operator with that e-mail"));
        if (!o.emailVerified) throw new Failure(201, "E-mail not verified");
        recoveryMailsSent.add(o.email);
        return map();
    }

    private Object resetPassword(Session s, JsonObject b) {
        Operator o = operator(s);
        JsonObject user = obj(b, "user");
        if (o.resetPasswordToken == null || !o.resetPasswordToken.equals(str(user, "resetPasswordToken")))
            throw new Failure(201, "Invalid reset password token");
        o.password = str(user, "password");
        o.resetPasswordToken = null;
        return map();
    }

    private Object availableDomains(Session s, JsonObject b) {
        return map("logisticDomains", operator(s).hubs.stream().map(hubs::get).map(h -> map("id", h.id, "name", h.name)).toList());
    }

    private Object setLogisticDomain(Session s, JsonObject b) {
        Operator o = operator(s);
        String id = str(obj(b, "logisticDomain"), "id");
        if (!hubs.containsKey(id) || !o.hubs.contains(id)) throw new Failure(300, "Unknown logistic domain");
        s.token = UUID.randomUUID().toString();
        s.hubId = o.hub = id;
        return map("namespaceToken", s.token);
    }

    /** Hands over operations of the session operator's bag: all listed ones, or none. */
    private Object separate(Session s, JsonObject b) {
        List<Operation> handed = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("operations")) {
            Operation op = operations.get(str(e.getAsJsonObject(), "id"));
            if (op == null || !op.messengerState.equals("enRoute") || !s.operatorId.equals(op.messenger))
                throw new Failure(400, "Operation not in the bag: " + str(e.getAsJsonObject(), "id"));
            handed.add(op);
        }
        Date now = new Date();
        for (Operation op : handed) { op.messengerState = "onHub"; op.changed = now; }
        return map();
    }

    /** A finished depot visit: the listed operations waiting at that depot go into the session operator's bag. */
    private Object leaveDepot(Session s, JsonObject b) {
        Depot depot = depots.get(str(obj(b, "depot"), "id"));
        if (depot == null) throw new Failure(400, "Unknown depot");
        Date now = new Date();
        for (JsonElement e : b.getAsJsonArray("operations")) {
            Operation op = operations.get(str(e.getAsJsonObject(), "id"));
            if (op == null || !op.messengerState.equals("onRestaurant") || !op.depot.equals(depot.id)) continue;
            op.messengerState = "enRoute";
            op.messenger = s.operatorId;
            op.pickupDatetime = readDatetime(obj(e.getAsJsonObject(), "messengerPickupDatetime"));
            op.changed = now;
        }
        visits.add(new Visit(s.operatorId, depot.id, readDatetime(obj(b, "arrivalDatetime")), readDatetime(obj(b, "departureDatetime"))));
        return map();
    }

    /** GET lion operations: the session hub's operations filtered by status, messengerId and since, 25 a page. */
    private Object listOperations(Session s, Map<String, List<String>> q) {
        List<String> states = q.getOrDefault("status", List.of());
        String messengerId = first(q, "messengerId"), fields = first(q, "fields"), since = first(q, "since");
        Date after = since == null ? null : parseDate(since.replace(' ', '+')); // tolerate an unencoded '+'
        int page = first(q, "page") == null ? 1 : Integer.parseInt(first(q, "page"));
        return map("operations", operations.values().stream()
                .filter(op -> s.hubId != null && s.hubId.equals(depots.get(op.depot).hubId))
                .filter(op -> states.isEmpty() || states.contains(op.messengerState))
                .filter(op -> messengerId == null || messengerId.equals(op.messenger))
                .filter(op -> after == null || op.changed.after(after))
                .skip((page - 1L) * PAGE_SIZE).limit(PAGE_SIZE)
                .map(op -> "id".equals(fields) ? map("id", op.id) : map("id", op.id, "code", op.code,
                        "clientName", op.clientName, "messengerState", op.messengerState,
                        "generationDatetime", op.generationDatetime, "slotRow", op.slotRow, "slotColumn", op.slotColumn,
                        "depot", map("id", op.depot, "name", depots.get(op.depot).name)))
                .toList());
    }

    // Helpers

    private Date readDatetime(JsonObject reportedServerDate) {
        return gson.fromJson(reportedServerDate.get("readDatetime"), Date.class);
    }

    static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f;
    }

    static Date parseDate(String s) {
        try {
            return utc("yyyy-MM-dd'T'HH:mm:ssZ").parse(s);
        } catch (ParseException e) {
            throw new JsonParseException("Bad date: " + s, e);
        }
    }

    /** Compares dotted version numbers, e.g. 2.0.99 < 2.0.242. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static int number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                    .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    static String first(Map<String, List<String>> q, String key) {
        List<String> values = q.get(key);
        return values == null ? null : values.get(0);
    }

    static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** An ordered map from alternating keys and values; values may be null. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
