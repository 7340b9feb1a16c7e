package app.api;

import bc.CoreSession;

import vb.Flag;

/**
 * Builds a new CoreSession from client.lazySink's value, cast to Flag.
 */
public final class ClientFactoryLambda extends oe.i_2 implements ne.a_2 {
  public final ApiImpl client;

  public ClientFactoryLambda(ApiImpl client) {
    super(0);
    this.client = client;
  }

  @Override
  public final Object a() {
    return new CoreSession((Flag) client.lazySink.getValue());
  }
}
