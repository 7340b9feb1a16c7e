package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Kakao's auth server (the kauth address): it issues authorization codes, exchanges
 * them for tokens (oauth/token, authorization_code), renews access tokens (refresh_token) and
 * hands out AGTs (api/agt) to one app key, and answers failures as OAuth servers do, with an
 * {"error", "error_description"} body. A JDK HttpServer on this machine; runs and tests start it
 * on a free port.
 */
public final class KakaoAuthServer {

  public static final long ACCESS_TOKEN_SECONDS = 6 * 60 * 60;
  public static final long REFRESH_TOKEN_SECONDS = 60 * 24 * 60 * 60;

  private final HttpServer http;
  private final Gson gson = new Gson();
  private final String appKey;
  private final Set<String> codes = new HashSet<>();
  private final Set<String> accessTokens = new HashSet<>();
  /** Refresh tokens and when each expires (ms since the epoch). */
  private final Map<String, Long> refreshTokens = new HashMap<>();
  /** The approval_type of the last token request. */
  public volatile String approvalType;

  private KakaoAuthServer(int port, String appKey) throws IOException {
    this.appKey = appKey;
    http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    http.createContext("/", this::handle);
    http.start();
  }

  /** Starts a server on the port (0: a free one) that knows the one app key. */
  public static KakaoAuthServer start(int port, String appKey) throws IOException {
    return new KakaoAuthServer(port, appKey);
  }

  public String url() {
    return "http://localhost:" + http.getAddress().getPort() + "/";
  }

  public void stop() {
    http.stop(0);
  }

  /** A new authorization code, as the sign-in page hands the app once the user agrees. */
  public synchronized String authorize() {
    String code = UUID.randomUUID().toString();
    codes.add(code);
    return code;
  }

  /** Lets a refresh token expire now. */
  public synchronized void expire(String refreshToken) {
    refreshTokens.replace(refreshToken, System.currentTimeMillis());
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    String path = exchange.getRequestURI().getPath();
    if (!appKey.equals(form.get("client_id"))) {
      error(exchange, 401, "invalid_client", "unknown app key");
    } else if (path.equals("/oauth/token")) {
      approvalType = form.get("approval_type");
      String grant = String.valueOf(form.get("grant_type"));
      Long expiresAt = refreshTokens.get(String.valueOf(form.get("refresh_token")));
      if (grant.equals("authorization_code") && codes.remove(String.valueOf(form.get("code")))) {
        token(exchange, UUID.randomUUID().toString());
      } else if (grant.equals("refresh_token") && expiresAt != null && expiresAt > System.currentTimeMillis()) {
        // A refresh grant here never returns a new refresh token. Kakao's server also sends a new
        // refresh token with the access token when the old one has less than a month left.
        token(exchange, null);
      } else if (grant.equals("authorization_code") || grant.equals("refresh_token")) {
        error(exchange, 400, "invalid_grant", "the code or refresh token is unknown, used or expired");
      } else {
        error(exchange, 400, "invalid_request", "grant_type must be authorization_code or refresh_token");
      }
    } else if (path.equals("/api/agt") && accessTokens.contains(form.get("access_token"))) {
      send(exchange, 200, Map.of("agt", UUID.randomUUID().toString()));
    } else if (path.equals("/api/agt")) {
      error(exchange, 401, "invalid_token", "unknown access token");
    } else {
      error(exchange, 404, "invalid_request", "no such endpoint");
    }
  }

  /** A new access token, and with a new refresh token when one is given. */
  private void token(HttpExchange exchange, String refreshToken) throws IOException {
    Map<String, Object> reply = new LinkedHashMap<>();
    String accessToken = UUID.randomUUID().toString();
    accessTokens.add(accessToken);
    reply.put("access_token", accessToken);
    reply.put("token_type", "bearer");
    reply.put("expires_in", ACCESS_TOKEN_SECONDS);
    if (refreshToken != null) {
      refreshTokens.put(refreshToken, System.currentTimeMillis() + REFRESH_TOKEN_SECONDS * 1000);
      reply.put("refresh_token", refreshToken);
      reply.put("refresh_token_expires_in", REFRESH_TOKEN_SECONDS);
    }
    send(exchange, 200, reply);
  }

  private void error(HttpExchange exchange, int status, String code, String description) throws IOException {
    send(exchange, status, Map.of("error", code, "error_description", description));
  }

  private static Map<String, String> form(String body) {
    Map<String, String> map = new HashMap<>();
    for (String pair : body.split("&")) {
      String[] kv = pair.split("=", 2);
      if (kv.length == 2) {
        map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
      }
    }
    return map;
  }

  private void send(HttpExchange exchange, int status, Map<String, ?> reply) throws IOException {
    byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
