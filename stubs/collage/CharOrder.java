package collage;

/**
 * Stand-in for the Kakao friend SDK's name order (the SDK can't be had): Hangul first, then Latin
 * letters, then digits, then anything else.
 */
public final class CharOrder {
  public static final CharOrder INSTANCE = new CharOrder();

  /** The first character of a title that is not blank, Latin letters in upper case. */
  public static char firstChar(String title) {
    return Character.toUpperCase(title.trim().charAt(0));
  }

  public int rank(char c) {
    if ((c >= '\uAC00' && c <= '\uD7A3') || (c >= '\u3131' && c <= '\u318E')) {
      return 0;
    }
    if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
      return 1;
    }
    return c >= '0' && c <= '9' ? 2 : 3;
  }
}
