package app.api;

import vb.Config;

/**
 * Returns the provider's config each time a() runs.
 */
public final class ConfigReaderLambda extends oe.i_2 implements ne.a_2 {
  public final Config.ConfigProvider source;

  public ConfigReaderLambda(Config.ConfigProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final Object a() {
    return source.getConfig();
  }
}
