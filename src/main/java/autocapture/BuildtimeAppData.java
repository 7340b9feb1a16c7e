/*
 * Reads build-time settings from a protobuf resource and exposes them as static fields with
 * fallbacks. AppDataLoader parses the bundled app data resource, or returns
 * AppData.getDefaultInstance() when the resource is absent or parsing throws IOException. The
 * static initializer wraps the loader in a Kotlin Lazy and then calls getAppData() at once. The
 * resource is therefore parsed during class initialization, and every field is fixed from then on.
 */
package autocapture;

import androidx.annotation.NonNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.heap.autocapture.proto.BuildtimeDataProtos.AppData;
import io.heap.core.Options;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import logging.LogLevel;
import logging.Logger;



/**
 * App-level settings that are injected into the SDK code during Gradle build.
 */

public final class BuildtimeAppData {
  public static final BuildtimeAppData INSTANCE = new BuildtimeAppData();
  public static final Lazy<AppData> appData;
  public static final boolean autoInitEnabled;
  public static final String autoInitEnvId;
  public static final URI baseUri;
  public static final LogLevel logLevel;
  public static final double uploadInterval;
  public static final boolean captureAdvertiserId;
  public static final boolean disableTextCapture;
  public static final boolean extPropEnabled;

  @NonNull
  @Override
  public String toString() {
    // toString has a side effect: it logs the raw proto whenever Logger.level compares at or above
    // INFO.
    String message = "raw proto = " + getAppData();
    if (Logger.level.compareTo(LogLevel.INFO) >= 0) {
      Logger.channel.log(LogLevel.INFO, message, null, null);
    }
    StringBuilder sb1 = new StringBuilder();

    sb1.append("BuildtimeAppData(");
    sb1.append("autoInitEnabled = " + autoInitEnabled + "; ");
    sb1.append("autoInitEnvId = " + autoInitEnvId + "; ");
    sb1.append("baseUri = " + baseUri + "; ");
    sb1.append("logLevel = " + logLevel + "; ");
    sb1.append("uploadInterval = " + uploadInterval + "; ");
    sb1.append("captureAdvertiserId = " + captureAdvertiserId + "; ");
    sb1.append("disableTextCapture = " + disableTextCapture + "; ");
    sb1.append("extPropEnabled = " + extPropEnabled);
    sb1.append(")");
    return sb1.toString();
  }

  @NonNull
  public final AppData getAppData() {
    return appData.getValue();
  }

  static {
    LogLevel level;

    // appData must be assigned first, because every field below calls getAppData() and would fail
    // on a null Lazy.
    appData = LazyKt.lazy(BuildtimeAppData.AppDataLoader.INSTANCE);

    autoInitEnabled = INSTANCE.getAppData().getAutoInitEnabled();

    // An empty env id string is stored as null, not as an empty value.
    autoInitEnvId = INSTANCE.getAppData().getAutoInitEnvId().getValue().length() > 0 ? INSTANCE.getAppData().getAutoInitEnvId().getValue() : null;

    // An empty base URI string falls back to the default Options base URI. A non-empty one goes
    // through URI.create, which throws IllegalArgumentException if it is malformed.
    baseUri = INSTANCE.getAppData().getBaseUri().getValue().length() > 0
            ? URI.create(INSTANCE.getAppData().getBaseUri().getValue())
            : new Options(false, false, 15).getBaseUri();

    // Maps the proto log level by its position; anything else falls back to INFO.
    switch (INSTANCE.getAppData().getLogLevel().ordinal()) {
      case 0:
        level = LogLevel.NONE;
        break;

      case 1:
        level = LogLevel.ERROR;
        break;

      case 2:
        level = LogLevel.WARN;
        break;

      case 4:
        level = LogLevel.DEBUG;
        break;

      case 5:
        level = LogLevel.TRACE;
        break;

      // Ordinal 3 has no case of its own, so it lands here along with any unmatched ordinal.
      default:
        level = LogLevel.INFO;
    }

    logLevel = level;

    // When hasUploadInterval() is false, the Options default interval is used.
    uploadInterval = INSTANCE.getAppData().hasUploadInterval() ?
            INSTANCE.getAppData().getUploadInterval().getValue() :
            (new Options(false, false, 15)).getUploadInterval();

    captureAdvertiserId = INSTANCE.getAppData().getCaptureAdvertiserId();

    disableTextCapture = INSTANCE.getAppData().getDisableTextCapture();

    extPropEnabled = INSTANCE.getAppData().getExtPropEnabled();
  }

  public static final class AppDataLoader extends Lambda<AppData> implements Function0<AppData> {
    @NonNull
    public static final AppDataLoader INSTANCE = new AppDataLoader();

    @NonNull
    @Override
    public final AppData invoke() {
      // The leading slash makes the path absolute on the class path instead of relative to this
      // class's package.
      InputStream appDataStream = BuildtimeAppData.class
              .getResourceAsStream("/com/heapanalytics/android/config/heap_app_data.pbtxt");

      if (appDataStream != null) {
        Throwable cause = null;
        try {
          return AppData.parseFrom(appDataStream);
        } catch (IOException e) {
          // A parse IOException is only logged and falls through to getDefaultInstance().
          if (Logger.level.compareTo(LogLevel.DEBUG) >= 0) {
            Logger.channel.log(LogLevel.DEBUG, "Failed to load app data injected during Gradle build.", null, null);
          }
        } catch (Throwable e) {
          // Other failures are rethrown. Their cause is handed to CloseableKt.closeFinally along with the stream.
          cause = e;
          throw e;
        } finally {
          // closeFinally closes the stream on every exit from the try; when cause is non-null, a
          // failure while closing is added to it as suppressed.
          CloseableKt.closeFinally(appDataStream, cause);
        }
      } else if (Logger.level.compareTo(LogLevel.DEBUG) >= 0) {
        Logger.channel.log(LogLevel.DEBUG, "Could not find app data file. Was the Heap Gradle plugin applied?", null, null);
      }

      if (Logger.level.compareTo(LogLevel.DEBUG) >= 0) {
        Logger.channel.log(LogLevel.DEBUG, "Heap could not load app data. Using default app data settings.", null, null);
      }

      // Reached when the resource is missing or parsing threw IOException; the default instance
      // makes the static initializer use its empty-string and missing-interval fallbacks.
      return AppData.getDefaultInstance();
    }

    public AppDataLoader() {
      // Arity 0 matches the Function0 interface this loader implements.
      super(0);
    }
  }
}
