package app.api;

import io.heap.core.api.plugin.contract.RuntimeBridge;
import io.heap.core.api.plugin.contract.Source;

import java.util.Date;
import java.util.List;
import java.util.Map;

import app.tracking.state.UpdateResults;

/**
 * Its body matches ReportEventsAction: client.handleChanges with the captured values and a null
 * config.
 */
public final class ReportEventsRetryAction extends oe.i_2 implements ne.a_2 {
  public final ApiImpl client;
  public final UpdateResults environment;
  public final Date timestamp;
  public final Map<String, Source> sources;
  public final List<RuntimeBridge> bridges;

  public ReportEventsRetryAction(
      ApiImpl client,
      UpdateResults environment,
      Date timestamp,
      Map<String, ? extends Source> sources,
      List<? extends RuntimeBridge> bridges) {
    super(0);
    this.client = client;
    this.environment = environment;
    this.timestamp = timestamp;
    this.sources = (Map<String, Source>) sources;
    this.bridges = (List<RuntimeBridge>) bridges;
  }

  @Override
  public final Object a() {
    client.handleChanges(environment, timestamp, sources, bridges, null);
    return de.h.a;
  }
}
