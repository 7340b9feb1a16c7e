/*
 * Second step of event tracking. It holds the Ref filled by ProcessEventAction, the timestamp,
 * copies of the sources and bridges, and the event's source config, and on invoke() passes all of
 * them to the client's handleChanges. The config may be null, since ProcessEventAction accepts a
 * null config.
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

import kotlin.jvm.internal.Ref;

import events.EventSource;

public final class ReportEventsWithConfigAction extends Lambda<Unit> implements Function0<Unit> {
  public final ApiImpl client;
  public final Ref.ObjectRef<UpdateResults> envHolder;
  public final Date timestamp;
  public final Map<String, Source> sources;
  public final List<RuntimeBridge> bridges;
  public final EventSource config;

  public ReportEventsWithConfigAction(
      ApiImpl client, Ref.ObjectRef<UpdateResults> envHolder, Date timestamp, Map<String, ? extends Source> sources,
      List<? extends RuntimeBridge> bridges, EventSource config) {
    super(0);
    this.client = client;
    this.envHolder = envHolder;
    this.timestamp = timestamp;
    // The unchecked casts only drop the wildcard bounds for storage. No element is checked or
    // converted.
    this.sources = (Map<String, Source>) sources;
    this.bridges = (List<RuntimeBridge>) bridges;
    this.config = config;
  }

  @Override
  public final Unit invoke() {
    // envHolder.element is read when invoke() runs, not at construction, so it sees the result that
    // ProcessEventAction stored before dispatching.
    client.handleChanges(envHolder.element, timestamp, sources, bridges, config);
    return Unit.INSTANCE;
  }
}
