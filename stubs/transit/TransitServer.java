package transit;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.Supplier;

/**
 * Stand-in for the transit web service that RmtcApi calls, which is outside this project. On the
 * plain JDK it serves, under api/v1/, point/{id} and point/menu_terminals from a data file
 * (stubs/transit-data.txt), computing each line's next and following bus in minutes from that
 * line's departure times at the point and this server's clock (-1 where none is left today).
 * Start: java stubs/transit/TransitServer.java [port, 8080] [data file]
 */
public class TransitServer {

    static final String BASE = "/api/v1/point/";
    static final DateTimeFormatter REQUEST_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/transit-data.txt");
        HttpServer server = start(port, data, LocalDateTime::now);
        System.out.println("Transit stand-in at http://localhost:" + server.getAddress().getPort() + "/api/v1/");
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, Path data, Supplier<LocalDateTime> clock) throws IOException {
        List<String[]> records = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                records.add(line.split("\\|", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, exchange -> {
            String id = exchange.getRequestURI().getPath().substring(BASE.length());
            String body = id.equals("menu_terminals") ? terminals(records) : point(records, id, clock.get());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    static String terminals(List<String[]> records) {
        StringJoiner terminals = new StringJoiner(",", "[", "]");
        for (String[] r : records) {
            if (r[0].equals("terminal")) {
                terminals.add("{\"point-number\":" + r[1] + ",\"name\":" + quote(r[2]) + "}");
            }
        }
        return terminals.toString();
    }

    /** The point's JSON, or null where the data file does not hold it. */
    static String point(List<String[]> records, String id, LocalDateTime now) {
        for (String[] p : records) {
            if (p[0].equals("point") && p[1].equals(id)) {
                StringJoiner available = new StringJoiner(",", "[", "]");
                StringJoiner busLines = new StringJoiner(",", "[", "]");
                for (String[] l : records) {
                    if (l[0].equals("line") && l[1].equals(id)) {
                        String line = "\"number\":" + l[2] + ",\"name\":" + quote(l[3]);
                        List<Long> minutes = minutesTo(l[4], now.toLocalTime());
                        available.add("{" + line + "}");
                        busLines.add("{" + line + ",\"next\":" + (minutes.size() > 0 ? minutes.get(0) : -1)
                                + ",\"following\":" + (minutes.size() > 1 ? minutes.get(1) : -1) + "}");
                    }
                }
                return "{\"number\":" + id + ",\"address\":" + quote(p[2]) + ",\"reference-point\":" + quote(p[3])
                        + ",\"lines-available\":" + available + ",\"bus-lines\":" + busLines
                        + ",\"request-date\":" + quote(REQUEST_DATE.format(now)) + "}";
            }
        }
        return null;
    }

    /** Minutes from now to each departure (HH:mm, space-separated) still to come today, soonest first. */
    static List<Long> minutesTo(String departures, LocalTime now) {
        LocalTime minute = now.withSecond(0).withNano(0);
        List<Long> minutes = new ArrayList<>();
        for (String departure : departures.trim().split("\\s+")) {
            LocalTime time = LocalTime.parse(departure);
            if (!time.isBefore(minute)) {
                minutes.add(Duration.between(minute, time).toMinutes());
            }
        }
        Collections.sort(minutes);
        return minutes;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
