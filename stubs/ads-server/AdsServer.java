/*
 * Stand-in for the maker's ads server, which is not rebuilt here. Run with the JDK alone:
 *   java stubs/ads-server/AdsServer.java PORT [DATA_DIR]
 * It listens on loopback and answers the app's requests, which reach it through the JVM's
 * http.proxyHost/http.proxyPort (so request lines carry absolute URLs): /home_ads with
 * home_ads.json, /version with version.json (both from DATA_DIR, stubs/ads-server by default),
 * and any other path, such as the icons and banners the app loads, with a small placeholder PNG.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.imageio.ImageIO;

public class AdsServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/ads-server");
        byte[] png = placeholderPng();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            if (path.endsWith("/home_ads")) {
                reply(exchange, "application/json", Files.readAllBytes(data.resolve("home_ads.json")));
            } else if (path.endsWith("/version")) {
                reply(exchange, "application/json", Files.readAllBytes(data.resolve("version.json")));
            } else {
                reply(exchange, "image/png", png);
            }
        });
        server.start();
        System.out.println("ads server on 127.0.0.1:" + port);
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 solid teal square. */
    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0x00897B);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
