/*
 * Exposes Tracker.UserProvider.getId() as a Kotlin Function0, putting off the lookup until
 * invoke() is called. The wrapper stores only the provider.
 */
package app.api;

import data.Aggregator;
import data.Tracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the provider's id each time invoke() runs.
 */
public final class IdReaderLambda extends Lambda<Aggregator> implements Function0<Aggregator> {
  public final Tracker.UserProvider source;

  public IdReaderLambda(Tracker.UserProvider source) {
    super(0);
    this.source = source;
  }

  @Override
  public final Aggregator invoke() {
    return source.getId();
  }
}
