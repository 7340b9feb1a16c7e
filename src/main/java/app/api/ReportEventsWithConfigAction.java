package app.api;

import io.heap.core.api.plugin.contract.RuntimeBridge;
import io.heap.core.api.plugin.contract.Source;

import java.util.Date;
import java.util.List;
import java.util.Map;

import app.tracking.state.UpdateResults;

import oe.q_2;

import rb.EventSource;

/**
 * Follow-up to ProcessEventAction. It reports the processed result together with the originating
 * EventSource.
 */
public final class ReportEventsWithConfigAction extends oe.i_2 implements ne.a_2 {
  public final ApiImpl client;
  public final q_2<UpdateResults> envHolder;
  public final Date timestamp;
  public final Map<String, Source> sources;
  public final List<RuntimeBridge> bridges;
  public final EventSource config;

  public ReportEventsWithConfigAction(
      ApiImpl client, q_2<UpdateResults> envHolder, Date timestamp, Map<String, ? extends Source> sources,
      List<? extends RuntimeBridge> bridges, EventSource config) {
    super(0);
    this.client = client;
    this.envHolder = envHolder;
    this.timestamp = timestamp;
    this.sources = (Map<String, Source>) sources;
    this.bridges = (List<RuntimeBridge>) bridges;
    this.config = config;
  }

  @Override
  public final Object a() {
    // envHolder.j is read when a() runs, not at construction, so it sees the result that
    // ProcessEventAction stored before dispatching.
    client.handleChanges(envHolder.j, timestamp, sources, bridges, config);
    return de.h.a;
  }
}
