/*
 * Stand-in for the runtime server's esclient streaming endpoint, which cannot be had here; written
 * from this project's StreamingServiceImpl. It keeps posted streams in memory and serves them back.
 */
package com.pb.spectrum.platform.runtime;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInRuntimeServer {
    private static final String ESCLIENT_PATH = "/managers/PlatformRuntime/esclient/v1.0/";

    private final Map<String, byte[]> streams = new ConcurrentHashMap<>();
    private final HttpServer server;

    /**
     * Binds to 127.0.0.1 on the given port; 0 takes any free port.
     */
    public StandInRuntimeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ESCLIENT_PATH, this::handle);
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * A POST keeps its body under its path and answers a line with the path and the byte count; a
     * GET answers the bytes kept under its path, or 404. A request without credentials gets 401.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ESCLIENT_PATH.length());
        int status = 200;
        byte[] body;
        String credentials = exchange.getRequestHeaders().getFirst("Authorization");
        if (credentials == null || credentials.isEmpty()) {
            status = 401;
            body = "Unauthorized\n".getBytes(StandardCharsets.UTF_8);
        } else if ("POST".equals(exchange.getRequestMethod())) {
            byte[] content = exchange.getRequestBody().readAllBytes();
            streams.put(path, content);
            body = (path + " " + content.length + "\n").getBytes(StandardCharsets.UTF_8);
        } else {
            body = streams.get(path);
            if (body == null) {
                status = 404;
                body = ("No stream at " + path + "\n").getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }
}
