package app.api;

import vb.Flag;

/**
 * Returns the provider's flags each time a() runs.
 */
public final class FlagReaderLambda extends oe.i_2 implements ne.a_2 {
  public final Flag.FlagProvider source;

  public FlagReaderLambda(Flag.FlagProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final Object a() {
    return source.getFlags();
  }
}
