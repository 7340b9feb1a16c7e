package util.closeable;

import java.io.Closeable;

/**
 * A {@code Closeable} whose {@code close()} method does nothing.
 */
public final class NoopCloseable implements Closeable {

  /**
   * Shared instance.
   */
  public static final NoopCloseable INSTANCE = new NoopCloseable();

  /**
   * Does nothing, so repeated calls have no effect and never throw.
   */
  @Override
  public final void close() {}
}
