package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server (RetroInterface2): the splash list, push-token registration,
 * topic subscriptions kept per token, and offline-playback validation from a per-uid table.
 * It also stands in for the Brightcove catalog the downloads use: video metadata under
 * playback/accounts/{account}/videos/{id} and each video's media bytes under media/{id}, with its
 * audio tracks (language and role) and captions under tracks/{id}/audio/{n} and
 * tracks/{id}/captions/{n}, and its preview thumbnails: a WebVTT track per image width under
 * thumbnails/{id}/{width}.vtt, one cue every 10 s naming a plain image under
 * thumbnails/{id}/{width}/{index}.png.
 * A JDK HttpServer on this machine; runs and tests start it on a free port.
 */
public final class AContentServer {

  public static final String OK = "0000";
  public static final String UNKNOWN_TOKEN = "9001";

  private static final Color[] SPLASH_COLORS = {new Color(0x1565C0), new Color(0x2E7D32)};
  private static final int[] THUMBNAIL_WIDTHS = {160, 320};
  private static final int THUMBNAIL_STEP = 10_000;

  private final HttpServer http;
  private final Gson gson = new Gson();
  /** The splash images' addresses; by default the server's own plain images. */
  public final List<String> splashUrls = new ArrayList<>();
  /** Topics subscribed, per registered push token. */
  private final Map<String, Set<String>> topics = new HashMap<>();
  /** Validation answers per content uid: status, start date, end date. */
  private final Map<String, String[]> validations = new HashMap<>();
  /** The catalog's videos by id: name, duration (ms), whether offline playback is allowed, media bytes. */
  private final Map<String, Object[]> videos = new HashMap<>();
  /** Each video's audio tracks ({language, role}) and captions (languages); none unless set. */
  private final Map<String, String[][]> audioTracks = new HashMap<>();
  private final Map<String, String[]> captions = new HashMap<>();
  /** While set, media replies stop halfway until it counts down (a download caught in progress). */
  public volatile CountDownLatch mediaHold;

  private AContentServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    http.createContext("/", this::handle);
    http.createContext("/media/", this::media);
    http.setExecutor(Executors.newCachedThreadPool(task -> {
      Thread thread = new Thread(task, "AContentServer");
      thread.setDaemon(true);
      return thread;
    }));
    http.start();
    for (int i = 0; i < SPLASH_COLORS.length; i++) {
      splashUrls.add(url() + "splash/" + i + ".png");
    }
  }

  /** Starts a server on the port (0: a free one). */
  public static AContentServer start(int port) throws IOException {
    return new AContentServer(port);
  }

  public String url() {
    return "http://localhost:" + http.getAddress().getPort() + "/";
  }

  public void stop() {
    http.stop(0);
  }

  public synchronized void setValidation(String uid, String status, String startDate, String endDate) {
    validations.put(uid, new String[] {status, startDate, endDate});
  }

  public synchronized void addVideo(String id, String name, int duration, boolean offlineEnabled, byte[] media) {
    videos.put(id, new Object[] {name, duration, offlineEnabled, media});
  }

  public synchronized void setTracks(String id, String[][] audio, String... captionLanguages) {
    audioTracks.put(id, audio);
    captions.put(id, captionLanguages);
  }

  /** The topics a token subscribed, or null for a token never registered. */
  public synchronized Set<String> topics(String token) {
    Set<String> set = topics.get(token);
    return set == null ? null : new LinkedHashSet<>(set);
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
    try {
      if (path[0].equals("splash") && path.length == 1) {
        JsonObject reply = new JsonObject();
        reply.addProperty("rows", splashUrls.size());
        List<Map<String, String>> data = new ArrayList<>();
        for (String url : splashUrls) {
          data.add(Map.of("url", url));
        }
        reply.add("data", gson.toJsonTree(data));
        send(exchange, 200, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
      } else if (path[0].equals("splash") && path.length == 2) {
        send(exchange, 200, "image/png", image(SPLASH_COLORS[Integer.parseInt(path[1].replace(".png", ""))], 64, 96));
      } else if (path[0].equals("push") && path.length >= 2) {
        String token = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
            .get("token").getAsString();
        if (path[1].equals("token")) {
          topics.putIfAbsent(token, new LinkedHashSet<>());
          result(exchange, OK, "");
        } else if (!topics.containsKey(token)) {
          result(exchange, UNKNOWN_TOKEN, "unknown token");
        } else {
          if (path[1].equals("subscribe")) {
            topics.get(token).add(path[2]);
          } else {
            topics.get(token).remove(path[2]);
          }
          result(exchange, OK, "");
        }
      } else if (path[0].equals("validation") && validations.containsKey(query.get("uid"))) {
        String[] row = validations.get(query.get("uid"));
        JsonObject reply = new JsonObject();
        reply.addProperty("result", OK);
        reply.addProperty("reason", "");
        reply.add("data", gson.toJsonTree(Map.of("status", row[0], "startDate", row[1], "endDate", row[2])));
        send(exchange, 200, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
      } else if (path[0].equals("playback") && path.length == 5 && videos.containsKey(path[4])) {
        Object[] video = videos.get(path[4]);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", path[4]);
        reply.addProperty("name", (String) video[0]);
        reply.addProperty("duration", (Integer) video[1]);
        reply.addProperty("offline_enabled", (Boolean) video[2]);
        reply.add("sources", gson.toJsonTree(List.of(Map.of("src", url() + "media/" + path[4]))));
        List<Map<String, Object>> thumbnails = new ArrayList<>();
        for (int width : THUMBNAIL_WIDTHS) {
          thumbnails.add(Map.of("src", url() + "thumbnails/" + path[4] + "/" + width + ".vtt", "width", width));
        }
        reply.add("thumbnails", gson.toJsonTree(thumbnails));
        List<Map<String, Object>> audio = new ArrayList<>();
        for (String[] track : audioTracks.getOrDefault(path[4], new String[0][])) {
          audio.add(Map.of("language", track[0], "role", track[1], "src", url() + "tracks/" + path[4] + "/audio/" + audio.size()));
        }
        reply.add("audio_tracks", gson.toJsonTree(audio));
        List<Map<String, Object>> text = new ArrayList<>();
        for (String language : captions.getOrDefault(path[4], new String[0])) {
          text.add(Map.of("srclang", language, "kind", "captions", "src", url() + "tracks/" + path[4] + "/captions/" + text.size()));
        }
        reply.add("text_tracks", gson.toJsonTree(text));
        send(exchange, 200, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
      } else if (path[0].equals("tracks") && path.length == 4 && path[2].equals("audio")) {
        String[] track = audioTracks.get(path[1])[Integer.parseInt(path[3])];
        send(exchange, 200, "audio/mp4", ("audio " + track[0] + " " + track[1]).getBytes(StandardCharsets.UTF_8));
      } else if (path[0].equals("tracks") && path.length == 4) {
        String language = captions.get(path[1])[Integer.parseInt(path[3])];
        send(exchange, 200, "text/vtt", ("WEBVTT\n\n00:00:00.000 --> 00:00:01.000\n" + language + "\n").getBytes(StandardCharsets.UTF_8));
      } else if (path[0].equals("thumbnails") && path.length == 3 && videos.containsKey(path[1])) {
        int duration = (Integer) videos.get(path[1])[1];
        String images = url() + "thumbnails/" + path[1] + "/" + Integer.parseInt(path[2].replace(".vtt", "")) + "/";
        StringBuilder vtt = new StringBuilder("WEBVTT\n");
        for (int i = 0; i * THUMBNAIL_STEP < duration; i++) {
          vtt.append("\n").append(i + 1).append("\n").append(time(i * THUMBNAIL_STEP)).append(" --> ")
              .append(time(Math.min(duration, (i + 1) * THUMBNAIL_STEP))).append("\n").append(images).append(i).append(".png\n");
        }
        send(exchange, 200, "text/vtt", vtt.toString().getBytes(StandardCharsets.UTF_8));
      } else if (path[0].equals("thumbnails") && path.length == 4) {
        int width = Integer.parseInt(path[2]);
        send(exchange, 200, "image/png", image(SPLASH_COLORS[Integer.parseInt(path[3].replace(".png", "")) % 2], width, width * 9 / 16));
      } else {
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
      }
    } catch (RuntimeException e) {
      send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }
  }

  /** A video's media; the second half waits while mediaHold is set. */
  private void media(HttpExchange exchange) throws IOException {
    Object[] video;
    synchronized (this) {
      video = videos.get(exchange.getRequestURI().getPath().substring("/media/".length()));
    }
    if (video == null) {
      send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
      return;
    }
    byte[] media = (byte[]) video[3];
    // Range headers are ignored: every request gets the whole file with 200, where a CDN answers a
    // range request with 206 and just that part.
    exchange.sendResponseHeaders(200, media.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(media, 0, media.length / 2);
      out.flush();
      CountDownLatch hold = mediaHold;
      if (hold != null) {
        hold.await(10, TimeUnit.SECONDS);
      }
      out.write(media, media.length / 2, media.length - media.length / 2);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private void result(HttpExchange exchange, String result, String reason) throws IOException {
    String body = gson.toJson(Map.of("result", result, "reason", reason));
    send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> map = new HashMap<>();
    if (raw != null) {
      for (String pair : raw.split("&")) {
        String[] kv = pair.split("=", 2);
        map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
      }
    }
    return map;
  }

  /** A WebVTT time, hh:mm:ss.ttt. */
  private static String time(int millis) {
    return String.format("%02d:%02d:%02d.%03d", millis / 3_600_000, millis / 60_000 % 60, millis / 1000 % 60, millis % 1000);
  }

  private static byte[] image(Color color, int width, int height) throws IOException {
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < image.getWidth(); x++) {
      for (int y = 0; y < image.getHeight(); y++) {
        image.setRGB(x, y, color.getRGB());
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(code, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
