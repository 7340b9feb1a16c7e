/*
 * Records a tracked event and then schedules its reporting. invoke() builds a ReportedEvent from
 * the event's string-mapped properties, a source name and the timestamp, applies it through the
 * client's StateManager and stores the UpdateResults in the shared Ref. It then dispatches a
 * ReportEventsWithConfigAction that reads the same Ref, so the store must come first.
 */
package app.api;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Date;
import java.util.List;
import java.util.Map;

import data.Properties;

import app.tracking.state.UpdateResults;

import app.tracking.state.StateManager;
import app.tracking.state.ReportedEvent;

import kotlin.jvm.internal.Ref;

import events.EventData;
import events.EventSource;

/**
 * Processes the event on the current session, stores the result in the holder and dispatches
 * a follow-up action that reports it together with the current sources and bridges.
 */
public final class ProcessEventAction extends Lambda<Unit> implements Function0<Unit> {
  public final Ref.ObjectRef<UpdateResults> envHolder;
  public final ApiImpl client;
  public final EventData event;
  public final EventSource config;
  public final Date timestamp;

  public ProcessEventAction(
      Ref.ObjectRef<UpdateResults> envHolder,
      ApiImpl client,
      EventData event,
      EventSource config,
      Date timestamp) {
    super(0);
    this.envHolder = envHolder;
    this.client = client;
    this.event = event;
    this.config = config;
    this.timestamp = timestamp;
  }

  @Override
  public final Unit invoke() {
    StateManager session = client.getStateProvider();
    Map properties = Properties.toStringMap(event.properties);
    String name = event.name;
    String eventName = event.eventName;
    String sourceName;
    // A null config and a config with a null name both fall back to "(unnamed source)". The
    // assignment inside the condition runs only when config is non-null.
    if (config == null || (sourceName = config.name) == null) {
      sourceName = "(unnamed source)";
    }
    envHolder.element = session.update(new ReportedEvent(sourceName, session, timestamp, properties, name, eventName));

    // Copies are taken now, so the follow-up action reports the sources and bridges as they were
    // at this event, even if the source manager changes before it runs.
    Map sources = MapsKt.toMap(client.getSourceManager().sources);
    List bridges = CollectionsKt.toList(client.getSourceManager().bridges);

    client.dispatcher.dispatch(new ReportEventsWithConfigAction(client, envHolder, timestamp, sources, bridges, config));

    return Unit.INSTANCE;
  }
}
