package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the school's server, which cannot be had here. It answers the app's endpoints on
 * 127.0.0.1 from its own small data (stubs/server/data/*.json, kept in memory with what the endpoints
 * change until reset) and serves the files that its answers link to (stubs/server/files).
 * Each part of the school registers its endpoints: Accounts, Notices, Staff, Students, Comments,
 * Calendar, Syllabus, Library, ExamResults, Books, Marks. An endpoint that fails answers 500.
 */
public class SchoolServer {
    public interface Endpoint {
        JsonElement answer(JsonObject request);
    }

    private final HttpServer http;
    private final Path dir = Paths.get(System.getProperty("stubs.dir", "stubs/server"));
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, JsonArray> tables = new HashMap<>();

    public SchoolServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        reset();
        http.start();
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = new SchoolServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School stand-in server at " + server.url());
    }

    /** Forgets every change to the data and to the endpoints: the next request reads the data files again. */
    public synchronized void reset() {
        tables.clear();
        Accounts.register(this);
        Notices.register(this);
        Staff.register(this);
        Students.register(this);
        Comments.register(this);
        Calendar.register(this);
        Syllabus.register(this);
        Library.register(this);
        ExamResults.register(this);
        Books.register(this);
        Marks.register(this);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized void on(String endpoint, Endpoint answer) {
        endpoints.put(endpoint, answer);
    }

    /** The rows of data/NAME.json, as the endpoints have left them since the last reset. */
    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(Files.readString(dir.resolve("data/" + n + ".json"))).getAsJsonArray();
            } catch (IOException e) {
                throw new IllegalStateException("no data file " + n, e);
            }
        });
    }

    /** The first row of a table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        Endpoint endpoint = endpoints.get(name);
        Path file = dir.resolve("files").resolve(name).normalize();
        byte[] body;
        int status = 200;
        if (endpoint != null && exchange.getRequestMethod().equals("POST")) {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject json = request.isBlank() ? new JsonObject() : JsonParser.parseString(request).getAsJsonObject();
            try {
                body = endpoint.answer(json).toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } catch (RuntimeException e) {
                status = 500;
                body = ("server error: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
            }
        } else if (file.startsWith(dir.resolve("files")) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else {
            status = 404;
            body = ("no such endpoint or file: " + name).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
