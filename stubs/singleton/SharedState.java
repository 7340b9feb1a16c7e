package singleton;

/** Stand-in for the Kakao SDK's shared state object; the auth classes only make sure it exists. */
public final class SharedState {
  public static final SharedState INSTANCE = new SharedState();

  private SharedState() {}
}
