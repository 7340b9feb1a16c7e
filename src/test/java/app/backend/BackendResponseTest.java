/*
 * Checks the value semantics of BackendResponse objects and the tag and level filtering of
 * TransportLogger, using Robolectric's ShadowLog to capture log output.
 */
package app.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.log.TransportLogger;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

/** The transport backend's response values and the transport logger. */
@RunWith(RobolectricTestRunner.class)
public class BackendResponseTest {

  @Test
  public void responsesCompareByStatusAndWaitAndPrintTheStatusName() {
    // fatalError gives status 3 and a wait of -1, and toString shows the status by name.
    BackendResponse fatal = BackendResponse.fatalError();
    assertEquals(3, fatal.getStatus());
    assertEquals(-1, fatal.getNextRequestWaitMillis());
    assertEquals("BackendResponse{status=FATAL_ERROR, nextRequestWaitMillis=-1}", fatal.toString());

    // An anonymous subclass with the same two values counts as equal, so equality goes by the
    // getters, not the class.
    BackendResponse other = new BackendResponse() {
      @Override
      public long getNextRequestWaitMillis() {
        return -1;
      }

      @Override
      public int getStatus() {
        return 3;
      }
    };
    assertEquals(fatal, other);
    assertEquals(fatal.hashCode(), new BackendResponseImpl(3, -1).hashCode());
    // A wait of 2^32 differs from -1 and must change both equality and the hash.
    assertNotEquals(fatal, new BackendResponseImpl(3, 1L << 32));
    assertNotEquals(fatal.hashCode(), new BackendResponseImpl(3, 1L << 32).hashCode());
    assertNotEquals(fatal, new BackendResponseImpl(2, -1));
    // A status with no name prints as null, while status 0 throws at construction.
    assertEquals("BackendResponse{status=null, nextRequestWaitMillis=5}", new BackendResponseImpl(9, 5).toString());
    assertThrows(NullPointerException.class, () -> new BackendResponseImpl(0, 5));
  }

  @Test
  public void loggerPrefixesTagsAndLogsOnlyEnabledLevels() {
    TransportLogger.debug("Uploader", "sent %s", 3);
    // With no level set for the tag, debug output is dropped; tags get the TRuntime. prefix.
    assertTrue(ShadowLog.getLogsForTag("TRuntime.Uploader").isEmpty());
    ShadowLog.setLoggable("TRuntime.Uploader", Log.DEBUG);
    TransportLogger.debug("Uploader", "sent %s", 3);
    TransportLogger.debugArgs("Uploader", "%s of %s", 1, 2);
    IOException failure = new IOException("offline");
    TransportLogger.error("Uploader", "upload failed", failure);
    List<LogItem> logs = ShadowLog.getLogsForTag("TRuntime.Uploader");
    // Once DEBUG is enabled, all three calls are kept in order. Format arguments are filled in,
    // and the error entry keeps its exception object.
    assertEquals(3, logs.size());
    assertEquals("sent 3", logs.get(0).msg);
    assertEquals("1 of 2", logs.get(1).msg);
    assertEquals(Log.ERROR, logs.get(2).type);
    assertSame(failure, logs.get(2).throwable);

    TransportLogger.info("Making request to: %s", "http://localhost/log");
    // info uses its own fixed tag and is recorded even though no level was set for that tag.
    assertEquals("Making request to: http://localhost/log", ShadowLog.getLogsForTag("TRuntime.CctTransportBackend").get(0).msg);
  }
}
