package sdk;

/** Stand-in for the Kakao SDK's application info: the app key. */
public interface AppKeyInfo {
  String getAppKey();
}
