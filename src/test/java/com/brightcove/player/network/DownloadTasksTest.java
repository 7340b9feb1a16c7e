/*
 * Follows one download id through its lifecycle, reading each result from the future the
 * DownloadManager returns. A new id starts pending. Pausing succeeds once and a repeat returns
 * false. Cancelling likewise succeeds once, and after that the id has no status at all.
 */
package com.brightcove.player.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The download manager's three tasks on a download id. */
public class DownloadTasksTest {

  @Test
  public void statusPauseAndCancelEachRunTheirTask() throws Exception {
    DownloadManager manager = new DownloadManager();
    long id = manager.enqueueDownload();
    assertEquals(DownloadStatus.STATUS_PENDING, manager.getDownloadStatus(id).get().getCode());

    assertTrue(manager.pauseDownload(id).get());
    assertFalse(manager.pauseDownload(id).get());
    assertEquals(DownloadStatus.STATUS_PAUSED, manager.getDownloadStatus(id).get().getCode());

    assertTrue(manager.cancelDownload(id).get());
    assertFalse(manager.cancelDownload(id).get());
    // A cancelled id yields a null status, not a cancelled code.
    assertNull(manager.getDownloadStatus(id).get());
  }
}
