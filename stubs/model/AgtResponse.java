package model;

/** Stand-in for the Kakao SDK's AGT response (api/agt). */
public final class AgtResponse {
  public String agt;
}
