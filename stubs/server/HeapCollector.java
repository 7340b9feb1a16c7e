package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.heap.core.common.proto.TrackProtos.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for Heap's collector: accepts the gzip protobuf messages MessageUploader posts to its
 * /track address, decodes them and keeps them per environment and user, with the identity each
 * upload named and the user properties that user-properties messages set. A JDK HttpServer on
 * this machine; runs and tests start it on a free port.
 */
public final class HeapCollector {

  private final HttpServer http;
  private final Map<String, List<Message>> messages = new HashMap<>();
  private final Map<String, String> identities = new HashMap<>();
  private final Map<String, Map<String, String>> userProperties = new HashMap<>();

  private HeapCollector(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    http.createContext("/track", this::handle);
    http.start();
  }

  /** Starts a collector on the port (0: a free one). */
  public static HeapCollector start(int port) throws IOException {
    return new HeapCollector(port);
  }

  public String url() {
    return "http://localhost:" + http.getAddress().getPort() + "/track";
  }

  public void stop() {
    http.stop(0);
  }

  /** The messages received for a user of an environment, in arrival order. */
  public synchronized List<Message> messages(String envId, String userId) {
    return new ArrayList<>(messages.getOrDefault(envId + "/" + userId, List.of()));
  }

  /** The identity the last upload for a user named, or null. */
  public synchronized String identity(String envId, String userId) {
    return identities.get(envId + "/" + userId);
  }

  /** The user properties uploaded for a user of an environment, the last value of each. */
  public synchronized Map<String, String> userProperties(String envId, String userId) {
    return new HashMap<>(userProperties.getOrDefault(envId + "/" + userId, Map.of()));
  }

  private void handle(HttpExchange exchange) throws IOException {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      String[] kv = pair.split("=", 2);
      query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
    }
    int status = 400;
    if ("POST".equals(exchange.getRequestMethod()) && query.containsKey("a") && query.containsKey("u")) {
      try (InputStream body = new GZIPInputStream(exchange.getRequestBody())) {
        Message message = Message.parseFrom(body);
        String key = query.get("a") + "/" + query.get("u");
        synchronized (this) {
          if (message.hasUserProperties()) {
            Map<String, String> properties = userProperties.computeIfAbsent(key, k -> new HashMap<>());
            message.getPropertiesMap().forEach((name, value) -> properties.put(name, value.getString()));
          } else {
            messages.computeIfAbsent(key, k -> new ArrayList<>()).add(message);
          }
          if (query.containsKey("i")) {
            identities.put(key, query.get("i"));
          }
        }
        status = 200;
      } catch (IOException e) {
        status = 400;
      }
    }
    exchange.sendResponseHeaders(status, -1);
    exchange.close();
  }
}
