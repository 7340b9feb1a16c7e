package sdk;

/** Stand-in for the Kakao SDK's context info: the key hash of the app's signing certificate. */
public interface KeyHashInfo {
  String getKeyHash();
}
