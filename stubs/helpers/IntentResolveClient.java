package helpers;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Stand-in for the Kakao SDK's intent resolver; AuthCodeClient only takes its shared instance. */
public final class IntentResolveClient {
  public static final Lazy<IntentResolveClient> lazyInstance = LazyKt.lazy(IntentResolveClient::new);
}
