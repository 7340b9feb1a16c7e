package approval;

/** Stand-in for the Kakao SDK's approval type, sent as approval_type with token requests. */
public final class ApprovalType {
  public final String value;

  public ApprovalType(String value) {
    this.value = value;
  }
}
