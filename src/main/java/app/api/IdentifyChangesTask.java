/*
 * Holds a client, an environment, a timestamp, sources and bridges from construction and, each
 * time it is invoked, passes them to client.handleChanges with a null last argument, returning
 * Unit. The fields are final and public, so every invoke repeats the same call with the same
 * objects.
 */
package app.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.heap.core.api.plugin.contract.RuntimeBridge;
import io.heap.core.api.plugin.contract.Source;

import java.util.Date;
import java.util.List;
import java.util.Map;

import app.tracking.state.UpdateResults;

/**
 * Its body matches StartRecordingChangesTask: client.handleChanges with the captured values and a null
 * config.
 */
public final class IdentifyChangesTask extends Lambda<Unit> implements Function0<Unit> {
  public final ApiImpl client;
  public final UpdateResults environment;
  public final Date timestamp;
  public final Map<String, Source> sources;
  public final List<RuntimeBridge> bridges;

  public IdentifyChangesTask(
      ApiImpl client,
      UpdateResults environment,
      Date timestamp,
      Map<String, ? extends Source> sources,
      List<? extends RuntimeBridge> bridges) {
    // Arity 0, matching Function0's invoke with no arguments.
    super(0);
    this.client = client;
    this.environment = environment;
    this.timestamp = timestamp;
    this.sources = (Map<String, Source>) sources;
    this.bridges = (List<RuntimeBridge>) bridges;
  }

  @Override
  public final Unit invoke() {
    client.handleChanges(environment, timestamp, sources, bridges, null);
    return Unit.INSTANCE;
  }
}
