package app.api;

import bc.CoreSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import vb.Flag;

/**
 * Builds a new CoreSession from client.lazySink's value, cast to Flag.
 */
public final class ClientFactoryLambda extends Lambda<CoreSession> implements Function0<CoreSession> {
  public final ApiImpl client;

  public ClientFactoryLambda(ApiImpl client) {
    super(0);
    this.client = client;
  }

  @Override
  public final CoreSession invoke() {
    return new CoreSession((Flag) client.lazySink.getValue());
  }
}
