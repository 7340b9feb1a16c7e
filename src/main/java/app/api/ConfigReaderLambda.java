/*
 * Adapts a Config.ConfigProvider to Function0, so code that expects a no-argument Kotlin function
 * can pull the config. Only the provider reference is held, and no result is cached.
 */
package app.api;

import data.Config;
import data.InfoBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the provider's config each time invoke() runs.
 */
public final class ConfigReaderLambda extends Lambda<InfoBuilder> implements Function0<InfoBuilder> {
  public final Config.ConfigProvider source;

  public ConfigReaderLambda(Config.ConfigProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final InfoBuilder invoke() {
    return source.getConfig();
  }
}
