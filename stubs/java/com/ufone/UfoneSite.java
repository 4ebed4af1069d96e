// Stand-in for the www.ufone.com web site, which can't be reached here: a static HTTP server on
// 127.0.0.1 that serves the pages under stubs/www.ufone.com by their path (a path's page is its
// index.html) and 404 for the rest. start() points the JVM's HTTP proxy at it, so the app's own
// http://www.ufone.com/... addresses reach it unchanged.
package com.ufone;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class UfoneSite {
    private static final Path ROOT = Paths.get("stubs/www.ufone.com").toAbsolutePath();

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Path page = ROOT.resolve("." + exchange.getRequestURI().getPath() + "/index.html");
            if (Files.isRegularFile(page)) {
                byte[] body = Files.readAllBytes(page);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        // Only the http proxy properties are set, and java.net applies them to http addresses, not
        // https.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
