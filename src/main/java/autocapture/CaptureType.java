/*
 * Keys of CaptureDispatcher.pendingChanges; ALL marks a full capture.
 */
package autocapture;

public enum CaptureType {
  ALL,
  TEXT_CHANGE,
}
