/*
 * A plain stand-in for the app's API server, which can't be had: a small HTTP server on the
 * loopback address that answers the app's endpoint paths with JSON from data files, so the app's
 * own code can run against it. It holds no logic of the real server; every answer is the data
 * file of the endpoint.
 *
 * Data: the folder named by the system property "jalvorio.api.data" (default "stubs/api",
 * relative to the working directory) holds one file an endpoint, "<name>.json" for the path
 * "/api/<name>", answered to GET and POST alike. "appended-id.txt" there lists the endpoints that
 * callers append ids to: "/api/<name>/<id>" (or more segments) answers "<name>.json". In an
 * answer, "{{root}}" is replaced by root(), and "{{upload}}" by the address of the first file
 * uploaded with the request ("" when none). "files/" there is served under "/files/" (e.g.
 * files/placeholder.png).
 *
 * Uploads: the files of a multipart request are stored in a temporary folder and served back under
 * "/files/uploads/<stored name>".
 *
 * Every request is printed as one block (method, path, parameters from the query and the form, the
 * field and file names of a multipart body, any other body as text, headers) and kept for
 * requests(). An unknown path answers 404 with {"code":404,"msg":"no such endpoint"}.
 *
 * Start: ApiServer.start(port) (0 = a free port) binds 127.0.0.1; point the app at it with the
 * system property "jalvorio.api" set to root() and CommConfig.reloadApiRoot(). main() starts it
 * on args[0] (default 8089) and runs until the process ends.
 */
package com.jalvorio.apistub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiServer {

    /** The system property naming the data folder. */
    public static final String DATA_PROPERTY = "jalvorio.api.data";
    /** The data folder used when {@value #DATA_PROPERTY} is not set, relative to the working directory. */
    public static final String DEFAULT_DATA = "stubs/api";
    /** The port main() uses when none is given. */
    public static final int DEFAULT_PORT = 8089;

    private static final String NOT_FOUND = "{\"code\":404,\"msg\":\"no such endpoint\"}";

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        /** The path without the query, e.g. "/api/sharegoods". */
        public final String path;
        /** Query and form parameters (url-encoded or multipart fields), in the order received. */
        public final Map<String, String> params;
        /** The file parts of a multipart body: field name to the file name sent. */
        public final Map<String, String> files;
        /** Request headers; names are looked up case-insensitively. */
        public final Map<String, String> headers;
        /** A body that is neither a form nor multipart (e.g. JSON), as text; otherwise null. */
        public final String body;

        Request(String method, String path, Map<String, String> params, Map<String, String> files,
                Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
            this.files = Collections.unmodifiableMap(files);
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final File uploadDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final AtomicInteger uploadCount = new AtomicInteger();

    private ApiServer(HttpServer server, ExecutorService executor, File dataDir, File uploadDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
        this.uploadDir = uploadDir;
    }

    /** Starts a server on 127.0.0.1 and the given port (0 = a free port). */
    public static ApiServer start(int port) throws IOException {
        File dataDir = new File(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)).getAbsoluteFile();
        File uploadDir = Files.createTempDirectory("jalvorio-api-uploads").toFile();
        uploadDir.deleteOnExit();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-stub");
            thread.setDaemon(true);
            return thread;
        });
        final ApiServer api = new ApiServer(http, executor, dataDir, uploadDir);
        http.createContext("/", exchange -> {
            try {
                api.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    api.send(exchange, 500, "application/json; charset=utf-8",
                            "{\"code\":500,\"msg\":\"stand-in error\"}".getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                    // the exchange is already answered or closed
                }
            } finally {
                exchange.close();
            }
        });
        http.setExecutor(executor);
        http.start();
        return api;
    }

    /** The port the server listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The root address of the server, e.g. "http://127.0.0.1:8089/". */
    public String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Stops the server and deletes the uploaded files. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        File[] stored = uploadDir.listFiles();
        if (stored != null) {
            for (File file : stored) {
                file.delete();
            }
        }
        uploadDir.delete();
    }

    /** The requests received so far (API calls and file downloads), oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        path = decode(path);
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> files = new LinkedHashMap<>();
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Headers requestHeaders = exchange.getRequestHeaders();
        for (Map.Entry<String, List<String>> entry : requestHeaders.entrySet()) {
            headers.put(entry.getKey(), String.join(", ", entry.getValue()));
        }
        parseQuery(exchange.getRequestURI().getRawQuery(), params);

        byte[] body = readAll(exchange.getRequestBody());
        String contentType = requestHeaders.getFirst("Content-Type");
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        String text = null;
        List<String> uploads = new ArrayList<>();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, boundary(contentType), params, files, uploads);
        } else if (body.length > 0) {
            text = new String(body, StandardCharsets.UTF_8);
        }

        Request request = new Request(method, path, params, files, headers, text);
        requests.add(request);
        print(request);

        if (path.startsWith("/files/")) {
            serveFile(exchange, path.substring("/files/".length()));
            return;
        }
        File data = dataFile(path);
        if (data == null) {
            send(exchange, 404, "application/json; charset=utf-8", NOT_FOUND.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String answer = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)
                .replace("{{root}}", root())
                .replace("{{upload}}", uploads.isEmpty() ? "" : uploads.get(0));
        send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** The data file of an endpoint path, or null when there is none. */
    private File dataFile(String path) {
        if (!path.startsWith("/api/")) {
            return null;
        }
        String name = path.substring("/api/".length());
        if (!safe(name)) {
            return null;
        }
        File exact = new File(dataDir, name + ".json");
        if (!name.isEmpty() && !name.contains("/") && exact.isFile()) {
            return exact;
        }
        int slash = name.indexOf('/');
        if (slash > 0) {
            String prefix = name.substring(0, slash);
            File withId = new File(dataDir, prefix + ".json");
            if (appendedIdNames().contains(prefix) && withId.isFile()) {
                return withId;
            }
        }
        return null;
    }

    /** The endpoints that take ids appended to their path, from appended-id.txt. */
    private Set<String> appendedIdNames() {
        Set<String> names = new HashSet<>();
        File list = new File(dataDir, "appended-id.txt");
        if (list.isFile()) {
            try {
                for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
                    if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                        names.add(line.trim());
                    }
                }
            } catch (IOException e) {
                // an unreadable list means no such endpoints
            }
        }
        return names;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = null;
        if (safe(name)) {
            if (name.startsWith("uploads/")) {
                String stored = name.substring("uploads/".length());
                if (!stored.contains("/")) {
                    file = new File(uploadDir, stored);
                }
            } else {
                file = new File(new File(dataDir, "files"), name);
            }
        }
        if (file == null || !file.isFile()) {
            send(exchange, 404, "application/json; charset=utf-8", NOT_FOUND.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static boolean safe(String name) {
        for (String part : name.split("/")) {
            if (part.equals("..") || part.equals(".")) {
                return false;
            }
        }
        return !name.startsWith("/") && !name.contains("\\");
    }

    private static void print(Request request) {
        StringBuilder block = new StringBuilder();
        block.append("[api] ").append(request.method).append(' ').append(request.path).append('\n');
        for (Map.Entry<String, String> entry : request.params.entrySet()) {
            block.append("  param  ").append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
        }
        for (Map.Entry<String, String> entry : request.files.entrySet()) {
            block.append("  file   ").append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
        }
        if (request.body != null) {
            block.append("  body   ").append(request.body).append('\n');
        }
        for (Map.Entry<String, String> entry : request.headers.entrySet()) {
            block.append("  header ").append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        System.out.print(block);
        System.out.flush();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decodeForm(key), decodeForm(value));
        }
    }

    private static String decodeForm(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** Percent-decodes a path ("+" stays as it is). */
    private static String decode(String path) {
        return decodeForm(path.replace("+", "%2B"));
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String item = part.trim();
            if (item.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String value = item.substring("boundary=".length());
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    /** Splits a multipart body: fields go to params, files are stored and named in files and uploads. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                Map<String, String> files, List<String> uploads) throws IOException {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break; // closing delimiter
            }
            partStart = skipLineBreak(body, partStart);
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int partEnd = next;
            if (partEnd >= 2 && body[partEnd - 2] == '\r' && body[partEnd - 1] == '\n') {
                partEnd -= 2;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd >= 0 && headerEnd <= partEnd) {
                String partHeaders = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                int contentStart = headerEnd + 4;
                String disposition = null;
                for (String line : partHeaders.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                        disposition = line;
                    }
                }
                String name = attribute(disposition, "name");
                String filename = attribute(disposition, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, filename);
                        uploads.add(store(filename, body, contentStart, partEnd - contentStart));
                    } else {
                        params.put(name,
                                new String(body, contentStart, partEnd - contentStart, StandardCharsets.UTF_8));
                    }
                }
            }
            start = next;
        }
    }

    /** Stores an uploaded file and gives its address on this server. */
    private String store(String filename, byte[] body, int offset, int length) throws IOException {
        String clean = filename.replaceAll("[^A-Za-z0-9._-]", "_");
        if (clean.isEmpty() || clean.startsWith(".")) {
            clean = "file" + clean;
        }
        String stored = uploadCount.incrementAndGet() + "-" + clean;
        File file = new File(uploadDir, stored);
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            out.write(body, offset, length);
        }
        file.deleteOnExit();
        return root() + "files/uploads/" + stored;
    }

    private static String attribute(String header, String key) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String item = part.trim();
            int eq = item.indexOf('=');
            if (eq > 0 && item.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String value = item.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int skipLineBreak(byte[] body, int at) {
        if (at + 1 < body.length && body[at] == '\r' && body[at + 1] == '\n') {
            return at + 2;
        }
        return at;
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server on args[0] (default 8089) and keeps it running. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        final ApiServer api = start(port);
        System.out.println("API stand-in at " + api.root() + " with data from " + api.dataDir);
        Runtime.getRuntime().addShutdownHook(new Thread(api::stop));
        Thread.currentThread().join();
    }
}
