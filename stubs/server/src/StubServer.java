// Stub server on 127.0.0.1: stands in for the app's backend (Domain.api /api/...), static files, dictionary
// downloads, Google's translate_a/single, suggest and speech v2 (via Debian ffmpeg + pocketsphinx), and the Ozdic
// collocation website (www.ozdic.com, reached as the app's HTTP proxy).
// Run: java stubs/server/src/StubServer.java [port=18080] [datadir=stubs/server/data]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public class StubServer {
    static Path data;
    static List<Map<String, Object>> articles, vocabs;
    static Map<String, Object> enVi, ozdic;
    static List<Object> suggestions;
    /** vocabId -> userId -> isDislike */
    static final Map<String, Map<String, Boolean>> votes = new ConcurrentHashMap<>();
    static final AtomicLong sessions = new AtomicLong();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        data = Path.of(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath().normalize();
        articles = (List<Map<String, Object>>) Json.parse(Files.readString(data.resolve("articles.json")));
        vocabs = (List<Map<String, Object>>) Json.parse(Files.readString(data.resolve("vocabulary.json")));
        enVi = (Map<String, Object>) Json.parse(Files.readString(data.resolve("en-vi.json")));
        ozdic = (Map<String, Object>) Json.parse(Files.readString(data.resolve("ozdic.json")));
        suggestions = (List<Object>) Json.parse(Files.readString(data.resolve("suggest.json")));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("StubServer listening on 127.0.0.1:" + port + " data " + data);
    }

    static void handle(HttpExchange x) {
        try {
            route(x, x.getRequestMethod(), x.getRequestURI().getRawPath(), query(x.getRequestURI().getRawQuery()));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(x, 500, "text/plain", String.valueOf(e).getBytes(UTF_8)); } catch (IOException ignored) { }
        } finally {
            System.out.println(x.getRequestMethod() + " " + x.getRequestURI() + " -> " + x.getResponseCode());
            x.close();
        }
    }

    static void route(HttpExchange x, String m, String p, Map<String, String> q) throws Exception {
        if (m.equals("POST") && p.equals("/api/account/tokensignin")) signIn(x, body(x));
        else if (m.equals("GET") && p.equals("/api/account/session/new")) {
            String user = userOf(x);
            if (user == null) send(x, 401, "text/plain", new byte[0]);
            else sendJson(x, 200, Map.of("sessionId", newSession(user)));
        }
        else if (m.equals("POST") && p.equals("/api/news")) newsList(x, body(x));
        else if (m.equals("GET") && p.startsWith("/api/news/details/")) {
            String id = p.substring("/api/news/details/".length());
            Map<String, Object> a = articles.stream().filter(it -> it.get("id").toString().equals(id)).findFirst().orElse(null);
            if (a == null) send(x, 404, "text/plain", new byte[0]);
            else sendJson(x, 200, article(x, a));
        }
        else if (m.equals("GET") && p.equals("/api/news/search")) newsSearch(x, q);
        else if (m.equals("POST") && p.equals("/api/vocabulary/search")) vocabSearch(x, body(x));
        else if (m.equals("POST") && p.equals("/api/vocabulary/like")) vocabLike(x, body(x));
        else if (m.equals("GET") && p.equals("/translate_a/single")) {
            String en = q.getOrDefault("q", "");
            // Only q is read. The whole text comes back as one segment, and the source language is
            // always reported as "en". Google's translate_a/single takes the source and target
            // languages from its sl and tl parameters.
            sendJson(x, 200, Arrays.asList(List.of(Arrays.asList(translate(en), en, null, null, 1L)), null, "en"));
        }
        else if (m.equals("GET") && p.equals("/complete/search")) {
            String term = q.getOrDefault("q", "");
            String lower = term.toLowerCase(Locale.ROOT).trim();
            List<Object> hits = lower.isEmpty() ? List.of() : suggestions.stream()
                    .filter(s -> s.toString().startsWith(lower)).limit(10).collect(Collectors.toList());
            send(x, 200, "text/javascript; charset=ISO-8859-1", Json.write(List.of(term, hits)).getBytes(ISO_8859_1));
        }
        else if (m.equals("POST") && p.equals("/speech-api/v2/recognize")) speech(x);
        else if (m.equals("GET") && "www.ozdic.com".equals(x.getRequestHeaders().getFirst("Host")) && p.startsWith("/collocation-dictionary/"))
            collocations(x, URLDecoder.decode(p.substring("/collocation-dictionary/".length()), UTF_8));
        else if (m.equals("GET") && (p.startsWith("/static/") || p.startsWith("/dict/"))) file(x, URLDecoder.decode(p, UTF_8).substring(1));
        else send(x, 404, "text/plain", "not found".getBytes(UTF_8));
    }

    // ---- account ----

    /** Sign-in stand-in: the token names the user ("alice" -> userId alice); nothing else is checked. */
    static void signIn(HttpExchange x, Map<String, Object> b) throws IOException {
        String name = String.valueOf(b.get("token")).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "");
        if (b.get("token") == null || name.isEmpty()) { send(x, 401, "text/plain", new byte[0]); return; }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("token", "tk-" + name);
        r.put("refreshToken", "rt-" + name);
        r.put("userId", name);
        r.put("fullName", Character.toUpperCase(name.charAt(0)) + name.substring(1));
        r.put("avatar", "static/avatar/" + name + ".png");
        r.put("loggedIn", true);
        r.put("sessionId", newSession(name));
        sendJson(x, 200, r);
    }

    static String newSession(String user) { return "sess-" + user + "-" + sessions.incrementAndGet(); }

    /** Session tokens are "tk-<userId>" (so they survive a restart); anything else is unknown. */
    static String userOf(HttpExchange x) {
        String t = x.getRequestHeaders().getFirst("Authorization");
        return t != null && t.startsWith("tk-") && t.length() > 3 ? t.substring(3) : null;
    }

    // ---- news ----

    /** A copy of the article with the thumbnail url made absolute against this server. */
    static Map<String, Object> article(HttpExchange x, Map<String, Object> a) {
        Map<String, Object> r = new LinkedHashMap<>(a);
        if (a.get("thumbnail") instanceof Map<?, ?> t) {
            Map<String, Object> th = new LinkedHashMap<>((Map<String, Object>) t);
            th.put("url", base(x) + "/" + th.get("url"));
            r.put("thumbnail", th);
        }
        return r;
    }

    static String base(HttpExchange x) {
        String host = x.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + x.getLocalAddress().getPort());
    }

    static String text(Map<String, Object> a) {
        return (a.get("title") + " " + a.get("content").toString().replaceAll("<[^>]+>", " ")).toLowerCase(Locale.ROOT);
    }

    static void newsList(HttpExchange x, Map<String, Object> b) throws IOException {
        List<Object> domains = (List<Object>) b.getOrDefault("domains", List.of());
        List<Object> tags = (List<Object>) b.getOrDefault("tags", List.of());
        String term = String.valueOf(b.getOrDefault("term", "")).toLowerCase(Locale.ROOT).trim();
        int pageIndex = Math.max(1, num(b.get("pageIndex"), 1)), pageSize = Math.max(1, num(b.get("pageSize"), 20));
        boolean desc = !Boolean.FALSE.equals(b.get("sortDesc"));
        List<Map<String, Object>> hits = articles.stream()
                .filter(a -> domains == null || domains.isEmpty() || domains.contains(a.get("domain")))
                .filter(a -> tags == null || tags.isEmpty() || ((List<Map<String, Object>>) a.get("tags")).stream().anyMatch(t -> tags.contains(t.get("name"))))
                .filter(a -> term.isEmpty() || text(a).contains(term))
                .sorted(Comparator.comparingLong((Map<String, Object> a) -> (Long) a.get("publishedTime") * (desc ? -1 : 1)))
                .collect(Collectors.toList());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("pageIndex", (long) pageIndex);
        r.put("totalPages", (long) Math.ceil(hits.size() / (double) pageSize));
        r.put("totalItems", (long) hits.size());
        r.put("results", page(hits, pageIndex, pageSize).stream().map(a -> article(x, a)).collect(Collectors.toList()));
        sendJson(x, 200, r);
    }

    static void newsSearch(HttpExchange x, Map<String, String> q) throws IOException {
        long start = System.currentTimeMillis();
        String term = q.getOrDefault("query", "").toLowerCase(Locale.ROOT).trim();
        int pageIndex = Math.max(1, num(q.get("page"), 1)), pageSize = Math.max(1, num(q.get("pageSize"), 20));
        List<Map<String, Object>> hits = term.isEmpty() ? List.of() : articles.stream().filter(a -> text(a).contains(term))
                .sorted(Comparator.comparingLong((Map<String, Object> a) -> -(Long) a.get("publishedTime"))).collect(Collectors.toList());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("total", (long) hits.size());
        r.put("page", (long) pageIndex);
        r.put("pageSize", (long) pageSize);
        r.put("elapsedMilliseconds", System.currentTimeMillis() - start);
        r.put("query", term);
        r.put("results", page(hits, pageIndex, pageSize).stream().map(a -> article(x, a)).collect(Collectors.toList()));
        sendJson(x, 200, r);
    }

    // ---- community vocabulary ----

    static void vocabSearch(HttpExchange x, Map<String, Object> b) throws IOException {
        String term = String.valueOf(b.getOrDefault("term", "")).toLowerCase(Locale.ROOT).trim();
        String src = String.valueOf(b.get("sourceUrl"));
        int pageIndex = Math.max(1, num(b.get("pageIndex"), 1)), pageSize = Math.max(1, num(b.get("pageSize"), 10));
        String user = userOf(x);
        List<Map<String, Object>> hits = vocabs.stream().filter(v -> {
                    String ph = v.get("phrase").toString().toLowerCase(Locale.ROOT);
                    return term.isEmpty() || ph.contains(term) || term.contains(ph);
                }).map(v -> vocab(v, user))
                .sorted(Comparator.comparingInt((Map<String, Object> v) -> src.equals(v.get("sourceUrl")) ? 0 : 1)
                        .thenComparing(v -> -(Long) v.get("numberOfLikes")))
                .collect(Collectors.toList());
        sendJson(x, 200, page(hits, pageIndex, pageSize));
    }

    /** The entry with the users' votes added to its counts, and this user's own vote as isDislike. */
    static Map<String, Object> vocab(Map<String, Object> v, String user) {
        Map<String, Object> r = new LinkedHashMap<>(v);
        Map<String, Boolean> vs = votes.getOrDefault(v.get("id").toString(), Map.of());
        r.put("numberOfLikes", (Long) v.get("numberOfLikes") + vs.values().stream().filter(d -> !d).count());
        r.put("numberOfDislikes", (Long) v.get("numberOfDislikes") + vs.values().stream().filter(d -> d).count());
        r.put("isDislike", user == null ? null : vs.get(user));
        return r;
    }

    static void vocabLike(HttpExchange x, Map<String, Object> b) throws IOException {
        String user = userOf(x), id = String.valueOf(b.get("vocabId"));
        if (user == null) { send(x, 401, "text/plain", new byte[0]); return; }
        if (vocabs.stream().noneMatch(v -> v.get("id").equals(id))) { send(x, 404, "text/plain", new byte[0]); return; }
        Map<String, Boolean> vs = votes.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
        if (b.get("isDislike") instanceof Boolean d) vs.put(user, d); else vs.remove(user);
        sendJson(x, 200, Map.of());
    }

    // ---- Google stand-ins ----

    static final Pattern TOKENS = Pattern.compile("[A-Za-z']+|[^A-Za-z']+");

    /** Word-by-word English to Vietnamese from en-vi.json (longest phrase of up to 3 words first); unknown words stay. */
    static String translate(String en) {
        List<String> t = new ArrayList<>();
        Matcher mt = TOKENS.matcher(en);
        while (mt.find()) t.add(mt.group());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < t.size(); i++) {
            String tok = t.get(i), vi = null;
            int used = 1;
            if (Character.isLetter(tok.charAt(0))) {
                for (int n = 3; n >= 1 && vi == null; n--) {
                    if (i + 2 * (n - 1) >= t.size()) continue;
                    StringBuilder key = new StringBuilder(tok);
                    boolean ok = true;
                    for (int j = 1; j < n && ok; j++) {
                        ok = t.get(i + 2 * j - 1).equals(" ");
                        key.append(' ').append(t.get(i + 2 * j));
                    }
                    if (ok && (vi = (String) enVi.get(key.toString().toLowerCase(Locale.ROOT))) != null) used = 2 * n - 1;
                }
                if (vi != null && !vi.isEmpty() && Character.isUpperCase(tok.charAt(0)))
                    vi = Character.toUpperCase(vi.charAt(0)) + vi.substring(1);
            }
            out.append(vi == null ? tok : vi);
            i += used - 1;
        }
        String vi = out.toString().replaceAll(" {2,}", " ").replaceAll(" ([,.!?;:])", "$1").trim();
        return !vi.isEmpty() && !en.isEmpty() && Character.isUpperCase(en.charAt(0)) ? Character.toUpperCase(vi.charAt(0)) + vi.substring(1) : vi;
    }

    /** Speech v2: FLAC body -> ffmpeg 16 kHz mono WAV -> pocketsphinx_continuous; Google's newline-separated JSON. */
    static void speech(HttpExchange x) throws Exception {
        Path dir = Files.createTempDirectory("stub-speech");
        String transcript = "";
        try {
            Path in = dir.resolve("in.flac"), wav = dir.resolve("out.wav");
            Files.write(in, x.getRequestBody().readAllBytes());
            if (run("ffmpeg", "-loglevel", "error", "-y", "-i", in.toString(), "-ar", "16000", "-ac", "1", wav.toString()) != null)
                transcript = String.join(" ", Objects.requireNonNullElse(
                        run("pocketsphinx_continuous", "-infile", wav.toString(), "-logfn", "/dev/null"), "").trim().split("\\s+")).trim();
        } finally {
            try (var files = Files.list(dir)) { files.forEach(f -> f.toFile().delete()); }
            Files.deleteIfExists(dir);
        }
        String r = "{\"result\":[]}\n";
        if (!transcript.isEmpty())
            r += Json.write(Map.of("result", List.of(Map.of("alternative", List.of(Map.of("transcript", transcript, "confidence", 0.9)),
                    "final", true)), "result_index", 0L)) + "\n";
        send(x, 200, "application/json; charset=utf-8", r.getBytes(UTF_8));
    }

    /** Runs a command; its stdout, or null if it failed. */
    static String run(String... cmd) throws Exception {
        Process pr = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out = new String(pr.getInputStream().readAllBytes(), UTF_8);
        if (!pr.waitFor(120, TimeUnit.SECONDS)) { pr.destroyForcibly(); return null; }
        return pr.exitValue() == 0 ? out : null;
    }

    /** Ozdic stand-in: a page of the word's collocations from ozdic.json (usage -> lines); 404 for other words. */
    static void collocations(HttpExchange x, String word) throws IOException {
        Map<String, Object> usages = (Map<String, Object>) ozdic.get(word.toLowerCase(Locale.ROOT).trim());
        if (usages == null) { send(x, 404, "text/html; charset=utf-8", "<html><body>Not found</body></html>".getBytes(UTF_8)); return; }
        StringBuilder html = new StringBuilder("<html><head><title>" + word + " - Ozdic</title></head><body><h1>" + word + "</h1>");
        usages.forEach((usage, lines) -> {
            html.append("<div class=\"item\"><p><b>").append(usage).append("</b></p>");
            for (Object line : (List<Object>) lines) html.append("<p>").append(line).append("</p>");
            html.append("</div>");
        });
        send(x, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(UTF_8));
    }

    // ---- files ----

    static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
            "mp3", "audio/mpeg", "json", "application/json", "html", "text/html; charset=utf-8", "css", "text/css");

    /** datadir/static/... and datadir/dict/...; a missing avatar falls back to static/avatar/default.png. */
    static void file(HttpExchange x, String rel) throws IOException {
        Path root = data.resolve(rel.startsWith("static/") ? "static" : "dict"), f = data.resolve(rel).normalize();
        if (!Files.isRegularFile(f) && rel.startsWith("static/avatar/")) f = data.resolve("static/avatar/default.png");
        if (!f.startsWith(root) || !Files.isRegularFile(f)) { send(x, 404, "text/plain", new byte[0]); return; }
        String ext = f.getFileName().toString().replaceAll(".*\\.", "").toLowerCase(Locale.ROOT);
        send(x, 200, TYPES.getOrDefault(ext, "application/octet-stream"), Files.readAllBytes(f));
    }

    // ---- helpers ----

    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        long from = (long) (pageIndex - 1) * pageSize;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + pageSize));
    }

    static int num(Object o, int dflt) {
        try { return o == null ? dflt : o instanceof Number n ? n.intValue() : Integer.parseInt(o.toString()); }
        catch (NumberFormatException e) { return dflt; }
    }

    static Map<String, Object> body(HttpExchange x) throws IOException {
        Object o = Json.parse(new String(x.getRequestBody().readAllBytes(), UTF_8));
        return o instanceof Map ? (Map<String, Object>) o : new HashMap<>();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) m.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
        return m;
    }

    static void sendJson(HttpExchange x, int code, Object o) throws IOException {
        send(x, code, "application/json; charset=utf-8", Json.write(o).getBytes(UTF_8));
    }

    static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) x.getResponseBody().write(body);
    }
}

/** Minimal JSON: objects -> LinkedHashMap, arrays -> ArrayList, integers -> Long, other numbers -> Double. */
class Json {
    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    static Object parse(String s) {
        if (s.isBlank()) return null;
        return new Json(s).value();
    }

    private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

    private Object value() {
        ws();
        char c = s.charAt(i);
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            i++; ws();
            if (s.charAt(i) == '}') { i++; return m; }
            while (true) {
                ws(); String k = string(); ws(); i++; // ':'
                m.put(k, value()); ws();
                if (s.charAt(i++) == '}') return m;
            }
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            i++; ws();
            if (s.charAt(i) == ']') { i++; return l; }
            while (true) {
                l.add(value()); ws();
                if (s.charAt(i++) == ']') return l;
            }
        }
        if (c == '"') return string();
        for (String w : new String[]{"true", "false", "null"})
            if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
        int st = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String n = s.substring(st, i);
        return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
    }

    private String string() {
        StringBuilder b = new StringBuilder();
        i++;
        while (true) {
            char c = s.charAt(i++);
            if (c == '"') return b.toString();
            if (c != '\\') { b.append(c); continue; }
            c = s.charAt(i++);
            switch (c) {
                case 'n' -> b.append('\n');
                case 't' -> b.append('\t');
                case 'r' -> b.append('\r');
                case 'b' -> b.append('\b');
                case 'f' -> b.append('\f');
                case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                default -> b.append(c);
            }
        }
    }

    static String write(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    private static void write(StringBuilder b, Object o) {
        if (o instanceof String str) {
            b.append('"');
            for (char c : str.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else if (o instanceof Map<?, ?> m) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!first) b.append(',');
                first = false;
                write(b, e.getKey().toString());
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (o instanceof Collection<?> l) {
            b.append('[');
            boolean first = true;
            for (Object e : l) {
                if (!first) b.append(',');
                first = false;
                write(b, e);
            }
            b.append(']');
        } else b.append(o); // numbers, booleans, null
    }
}
