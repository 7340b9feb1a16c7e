package app.api;

import vb.Config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the provider's config each time invoke() runs.
 */
public final class ConfigReaderLambda extends Lambda<vb.InfoBuilder> implements Function0<vb.InfoBuilder> {
  public final Config.ConfigProvider source;

  public ConfigReaderLambda(Config.ConfigProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final vb.InfoBuilder invoke() {
    return source.getConfig();
  }
}
