/*
 * A stateless zero-argument function whose invoke builds a SourceManager; having no fields, one
 * shared instance serves every caller.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SourceManagerFactoryLambda extends Lambda<SourceManager> implements Function0<SourceManager> {
  /**
   * Shared instance. Each call to invoke() still returns a new SourceManager.
   */
  public static final SourceManagerFactoryLambda instance = new SourceManagerFactoryLambda();

  public SourceManagerFactoryLambda() {
    // Arity 0, as Function0 expects.
    super(0);
  }

  @Override
  public final SourceManager invoke() {
    return new SourceManager();
  }
}
