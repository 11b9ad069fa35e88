/*
 * Serves accounts and their tasks from memory over local HTTP. handle() sends paths starting with
 * tasks through a login and password header check to a per-account task map, and sends every other
 * path as a form call to account(). It serializes each answer with Gson, and the synchronized
 * handle() keeps calls from overlapping.
 */
package taskserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the task server, which can't be had here: a small working replacement that keeps
 * accounts and each account's tasks in memory and answers the app's calls (api.ApiClient.Api).
 * A login and a password are 3 to 20 characters long: register answers "small" below, "big" above.
 * Run on port 8080, the app's default: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=taskserver.TaskServer
 */
public final class TaskServer {
    public static final int MIN_LENGTH = 3;
    public static final int MAX_LENGTH = 20;

    private final Gson gson = new Gson();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Map<Long, JsonObject>> tasks = new HashMap<>();
    private final HttpServer server;

    public TaskServer(final int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(final String[] args) throws IOException {
        final TaskServer server = new TaskServer(8080);
        System.out.println("task server stand-in at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The account's tasks as the server holds them. */
    public synchronized List<JsonObject> tasks(final String login) {
        return new ArrayList<>(tasks.get(login).values());
    }

    private synchronized void handle(final HttpExchange exchange) throws IOException {
        final String method = exchange.getRequestMethod();
        final String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        Object answer;
        int code = 200;
        if (path[0].equals("tasks")) {
            final String login = exchange.getRequestHeaders().getFirst("login");
            final Map<Long, JsonObject> own = tasks.get(login);
            if (own == null || !passwords.get(login).equals(exchange.getRequestHeaders().getFirst("password"))) {
                code = 403;
                answer = status("error");
            } else if (method.equals("GET") && path.length == 1) {
                answer = own.values();
            } else if (method.equals("GET")) {
                answer = own.get(Long.parseLong(path[1]));
                code = answer == null ? 404 : 200;
            } else if (method.equals("DELETE")) {
                answer = status(own.remove(Long.parseLong(path[1])) != null ? "ok" : "error");
            } else {
                final JsonObject task = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                final long id = task.get("id").getAsLong();
                // POST adds a task of a new id, PUT replaces the task of that id.
                final boolean ok = method.equals("POST") != own.containsKey(id);
                if (ok) {
                    own.put(id, task);
                }
                answer = status(ok ? "ok" : "error");
            }
        } else {
            answer = status(account(path[0], form(exchange)));
        }
        final byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String account(final String call, final Map<String, String> form) {
        final String login = form.getOrDefault("login", "");
        final String password = passwords.get(login);
        switch (call) {
            case "register": {
                final String newPassword = form.getOrDefault("password", "");
                if (Math.min(login.length(), newPassword.length()) < MIN_LENGTH) {
                    return "small";
                } else if (Math.max(login.length(), newPassword.length()) > MAX_LENGTH) {
                    return "big";
                } else if (password != null) {
                    return "error";
                }
                passwords.put(login, newPassword);
                tasks.put(login, new LinkedHashMap<>());
                return "ok";
            }
            case "login":
                return password != null && password.equals(form.get("password")) ? "ok" : "error";
            case "change_password": {
                if (password == null || !password.equals(form.get("old_password"))) {
                    return "error";
                }
                passwords.put(login, form.get("new_password"));
                return "ok";
            }
            default:
                return "error";
        }
    }

    private static Map<String, String> form(final HttpExchange exchange) throws IOException {
        final Map<String, String> form = new HashMap<>();
        final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (final String pair : body.split("&")) {
            final int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonElement status(final String status) {
        final JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }
}
