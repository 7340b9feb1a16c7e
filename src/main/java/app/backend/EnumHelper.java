/*
 * Static helpers that convert small int enum codes, numbered from 1, into names, resource ids or
 * sizes, parse names back into those codes, and build strings. Code 0 stands for null and is never
 * a valid entry. Lookups that end in throw null raise NullPointerException for unknown codes; the
 * others return the text "null" instead. Parsers match names exactly, throw NullPointerException
 * on a null name and IllegalArgumentException on an unknown one. The class also serves as an
 * OkHttp logger and an ExoPlayer decoder selector through two shared instances.
 */
package app.backend;

import android.os.Parcel;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.acontent.R;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

public final class EnumHelper implements MediaCodecSelector, HttpLoggingInterceptor.Logger {
    /**
     * The class has no instance fields, so DEFAULT and SHARED behave the same; each can serve as
     * the Logger or the MediaCodecSelector.
     */
    public static final EnumHelper DEFAULT = new EnumHelper();
    public static final EnumHelper SHARED = new EnumHelper();

    /**
     * Returns names for codes 1 to 3 and is inverted by parseViewAppearance; throw null raises
     * NullPointerException for any other code, including 0.
     */
    public static String getAppearanceName(int i) {
        if (i == 1) {
            return "LIGHT";
        }
        if (i == 2) {
            return "DARK";
        }
        if (i == 3) {
            return "AUTO";
        }
        throw null;
    }

    /**
     * Same names as getChatTypeName, but an unknown code throws here instead of returning "null".
     */
    public static String getChatMembersTypeName(int i) {
        if (i == 1) {
            return "DIRECT_CHAT";
        }
        if (i == 2) {
            return "MULTI_CHAT";
        }
        if (i == 3) {
            return "UNKNOWN";
        }
        throw null;
    }

    // An enum value of 0 stands for null.
    public static void requireNonZero(int i, String str) {
        // A nonzero code passes silently; for 0, Kotlin's checkNotNullParameter gets a null value
        // and throws NullPointerException naming the parameter str.
        if (i == 0) {
            Intrinsics.checkNotNullParameter(null, str);
        }
    }

    public static void logWarning(int i, String str, int i2, String str2) {
        // i is only the StringBuilder's initial capacity and never appears in the text; the
        // warning is str followed by i2, logged under tag str2. For example (20, "count=", 5,
        // "Tag") logs "count=5".
        Log.w(str2, new StringBuilder(i).append(str).append(i2).toString());
    }

    /**
     * i again sets only the capacity; the four strings are appended in order, and the caller
     * receives the builder so it can append more.
     */
    public static StringBuilder buildStringFromFour(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4);
    }

    public static RecyclerView.Adapter requireAdapter(RecyclerView recyclerView, String str) {
        // The view must be non-null, and a missing adapter throws NullPointerException with
        // message str, so callers never receive null.
        Intrinsics.checkNotNull(recyclerView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Objects.requireNonNull(adapter, str);
        return adapter;
    }

    public static void writeIntAndBoolean(Parcel parcel, int i, Boolean bool) {
        // Writes two ints that a reader must consume in the same order: the value i, then 1 for
        // true or 0 for false. A null Boolean throws on unboxing.
        parcel.writeInt(i);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }

    /**
     * Unknown codes, 0 included, return the text "null" instead of throwing, so
     * BackendResponseImpl.toString can print any status it holds.
     */
    public static String getStatusName(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "TRANSIENT_ERROR";
        }
        if (i == 3) {
            return "FATAL_ERROR";
        }
        if (i != 4) {
            return "null";
        }
        return "INVALID_PAYLOAD";
    }

    public static int hashCombine(String str, int i, int i2) {
        // Adds i to the string's hash and multiplies by i2, with int overflow wrapping silently.
        // For example, "a" hashes to 97, so ("a", 3, 31) gives (97 + 3) * 31 = 3100.
        return (str.hashCode() + i) * i2;
    }

    /**
     * Codes 1 to 4 have names; any other code returns the text "null".
     */
    public static String getQueueStateName(int i) {
        if (i == 1) {
            return "IDLE";
        }
        if (i == 2) {
            return "QUEUING";
        }
        if (i == 3) {
            return "QUEUED";
        }
        if (i != 4) {
            return "null";
        }
        return "RUNNING";
    }

    public static String buildString(int i, String str, int i2) {
        // i is only the capacity; the result is str followed by i2 in decimal, so (8, "id", 7)
        // gives "id7".
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    public static String getServiceTypeName(int i) {
        if (i == 1) {
            return "TALK";
        }
        if (i == 2) {
            return "STORY";
        }
        if (i == 3) {
            return "TALKSTORY";
        }
        throw null;
    }

    /**
     * Codes 1 to 10 have names, matching the values returned by getArrayOfTen; other codes return
     * "null".
     */
    public static String getJsonTokenName(int i) {
        if (i == 1) {
            return "BEGIN_ARRAY";
        }
        if (i == 2) {
            return "END_ARRAY";
        }
        if (i == 3) {
            return "BEGIN_OBJECT";
        }
        if (i == 4) {
            return "END_OBJECT";
        }
        if (i == 5) {
            return "NAME";
        }
        if (i == 6) {
            return "STRING";
        }
        if (i == 7) {
            return "NUMBER";
        }
        if (i == 8) {
            return "BOOLEAN";
        }
        if (i == 9) {
            return "NULL";
        }
        if (i != 10) {
            return "null";
        }
        return "END_DOCUMENT";
    }

    public static String concatWithInt(String str, int i) {
        // Java string concatenation turns a null str into the text "null" instead of throwing.
        return str + i;
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    /**
     * Codes 1 to 11 have names, matching getArrayOfEleven; any other code returns the text "null".
     */
    public static String getHttp2ErrorName(int i) {
        if (i == 1) {
            return "NO_ERROR";
        }
        if (i == 2) {
            return "PROTOCOL_ERROR";
        }
        if (i == 3) {
            return "INTERNAL_ERROR";
        }
        if (i == 4) {
            return "FLOW_CONTROL_ERROR";
        }
        if (i == 5) {
            return "REFUSED_STREAM";
        }
        if (i == 6) {
            return "CANCEL";
        }
        if (i == 7) {
            return "COMPRESSION_ERROR";
        }
        if (i == 8) {
            return "CONNECT_ERROR";
        }
        if (i == 9) {
            return "ENHANCE_YOUR_CALM";
        }
        if (i == 10) {
            return "INADEQUATE_SECURITY";
        }
        if (i != 11) {
            return "null";
        }
        return "HTTP_1_1_REQUIRED";
    }

    public static boolean isEvenBit(int i) {
        // Tests only the lowest bit: 4 gives true and 7 gives false. Negative even numbers such as
        // -2 also give true, and 0 counts as even.
        return (i & 1) == 0;
    }

    /**
     * Same names as getPickerChatTypeLabel, but an unknown code returns "null" here instead of
     * throwing.
     */
    public static String getPickerChatTypeName(int i) {
        if (i == 1) {
            return "REGULAR";
        }
        if (i == 2) {
            return "OPEN";
        }
        if (i != 3) {
            return "null";
        }
        return "UNKNOWN";
    }

    public static int[] getArrayOfTen() {
        // Returns 1 to 10 inclusive, a fresh array on each call.
        return IntStream.rangeClosed(1, 10).toArray();
    }

    public static int[] getArrayOfEleven() {
        // Returns 1 to 11 inclusive, the code range accepted by getHttp2ErrorName and
        // getCodeValue.
        return IntStream.rangeClosed(1, 11).toArray();
    }

    public static String getChatTypeName(int i) {
        if (i == 1) {
            return "DIRECT_CHAT";
        }
        if (i == 2) {
            return "MULTI_CHAT";
        }
        if (i != 3) {
            return "null";
        }
        return "UNKNOWN";
    }

    public static int getMappedFlag(int i) {
        // Permutes the codes: 1 gives 3, 2 gives 1 and 3 gives 2; any other code throws
        // NullPointerException.
        if (i == 1) {
            return 3;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 3) {
            return 2;
        }
        throw null;
    }

    public static int getMaxDimension(int i) {
        // Codes 1 and 2 give the positive values 96 and 384, while code 3 gives -1, which callers
        // must handle apart from those two; other codes throw.
        if (i == 1) {
            return 96;
        }
        if (i == 2) {
            return 384;
        }
        if (i == 3) {
            return -1;
        }
        throw null;
    }

    public static int getCodeValue(int i) {
        // Codes 1 to 4 map to 0 to 3, then codes 5 to 11 jump to 7 to 13, so the results 4 to 6
        // never occur; for example, 6 gives 8. Any other code, 0 included, throws.
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 3) {
            return 2;
        }
        if (i == 4) {
            return 3;
        }
        if (i == 5) {
            return 7;
        }
        if (i == 6) {
            return 8;
        }
        if (i == 7) {
            return 9;
        }
        if (i == 8) {
            return 10;
        }
        if (i == 9) {
            return 11;
        }
        if (i == 10) {
            return 12;
        }
        if (i == 11) {
            return 13;
        }
        throw null;
    }

    public static int lengthOffset(String str, int i) {
        // String.valueOf turns null into the text "null", so a null str counts as length 4. For
        // example ("abc", 2) gives 5.
        return String.valueOf(str).length() + i;
    }

    public static boolean isFailureState(int i) {
        // Codes 1 to 3 give false and codes 4 and 5 give true; any other code throws
        // NullPointerException, so callers must pass a known code.
        if (i == 1 || i == 2 || i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i == 5) {
            return true;
        }
        throw null;
    }

    @Override
    public void log(String message) {
        // Sends each OkHttp logging message to OkHttp's platform logger at INFO level, with no
        // throwable attached.
        Platform.get().log(Platform.INFO, message, null);
    }

    @Override
    public List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        // Passes the query straight to ExoPlayer's MediaCodecUtil with the same flags; a failed
        // query propagates as DecoderQueryException.
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }

    public static int getMessageResId(int i) {
        // Codes 1 to 4 give string resources, but code 5 gives -1, so callers must check for it
        // before resolving a string.
        if (i == 1) {
            return R.string.reject_message;
        }
        if (i == 2) {
            return R.string.registered;
        }
        if (i == 3) {
            return R.string.unregistered;
        }
        if (i == 4) {
            return R.string.not_talk_friend;
        }
        if (i == 5) {
            return -1;
        }
        throw null;
    }

    /**
     * Each code from 1 to 5 returns a short bracketed marker written as Unicode escapes; any other
     * code throws.
     */
    public static String getEmojiIcon(int i) {
        if (i == 1) {
            return "[\ud83d\udcac]";
        }
        if (i == 2) {
            return "[\u2139\ufe0f]";
        }
        if (i == 3) {
            return "[\ud83d\udd2c]";
        }
        if (i == 4) {
            return "[\u26a0\ufe0f]";
        }
        if (i == 5) {
            return "[\u203c\ufe0f]";
        }
        throw null;
    }

    /**
     * Follows the same pattern as getMaxDimension, except that code 2 gives 512; code 3 still
     * gives -1.
     */
    public static int getMaxSize(int i) {
        if (i == 1) {
            return 96;
        }
        if (i == 2) {
            return 512;
        }
        if (i == 3) {
            return -1;
        }
        throw null;
    }

    /**
     * Inverse of parseDisableSelectReason for codes 1 to 5; any other code throws.
     */
    public static String getDisableReasonName(int i) {
        if (i == 1) {
            return "MSG_BLOCKED";
        }
        if (i == 2) {
            return "REGISTERED";
        }
        if (i == 3) {
            return "UNREGISTERED";
        }
        if (i == 4) {
            return "NOT_FRIEND";
        }
        if (i == 5) {
            return "CUSTOM";
        }
        throw null;
    }

    /**
     * Inverse of parsePickerChatType; unlike getPickerChatTypeName, an unknown code throws.
     */
    public static String getPickerChatTypeLabel(int i) {
        if (i == 1) {
            return "REGULAR";
        }
        if (i == 2) {
            return "OPEN";
        }
        if (i == 3) {
            return "UNKNOWN";
        }
        throw null;
    }

    /**
     * Inverse of parsePickerFriendFilter for codes 1 to 3.
     */
    public static String getFriendFilterName(int i) {
        if (i == 1) {
            return "NONE";
        }
        if (i == 2) {
            return "REGISTERED";
        }
        if (i == 3) {
            return "INVITABLE";
        }
        throw null;
    }

    /**
     * Inverse of parsePickerOrientation for codes 1 to 3.
     */
    public static String getOrientationName(int i) {
        if (i == 1) {
            return "PORTRAIT";
        }
        if (i == 2) {
            return "LANDSCAPE";
        }
        if (i == 3) {
            return "AUTO";
        }
        throw null;
    }

    /**
     * Inverse of parsePickerUsingOsFilter for codes 1 to 3.
     */
    public static String getOsFilterName(int i) {
        if (i == 1) {
            return "ALL";
        }
        if (i == 2) {
            return "ANDROID";
        }
        if (i == 3) {
            return "IOS";
        }
        throw null;
    }

    public static int parseViewAppearance(String str) {
        // The null check runs first, so a null name fails with "Name is null" before any
        // comparison. Matching is exact and case-sensitive, so "light" is rejected.
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("LIGHT")) {
            return 1;
        }
        if (str.equals("DARK")) {
            return 2;
        }
        // Only the last name in each parser is checked negatively; anything that is none of the
        // three names lands on the exception, with the unknown name appended to the message.
        if (!str.equals("AUTO")) {
            throw new IllegalArgumentException("No enum constant com.kakao.sdk.friend.model.ViewAppearance.".concat(str));
        }
        return 3;
    }

    public static int parseChatMembersType(String str) {
        // Parses the same names returned by getChatMembersTypeName, so the two round-trip for
        // codes 1 to 3.
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("DIRECT_CHAT")) {
            return 1;
        }
        if (str.equals("MULTI_CHAT")) {
            return 2;
        }
        if (!str.equals("UNKNOWN")) {
            throw new IllegalArgumentException("No enum constant com.kakao.sdk.friend.network.model.PickerChatMembers.Type."
                    .concat(str));
        }
        return 3;
    }

    public static int parsePickerServiceTypeFilter(String str) {
        // Inverse of getServiceTypeName; "TALKSTORY" must match as one word.
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("TALK")) {
            return 1;
        }
        if (str.equals("STORY")) {
            return 2;
        }
        if (!str.equals("TALKSTORY")) {
            throw new IllegalArgumentException("No enum constant com.kakao.sdk.friend.model.PickerServiceTypeFilter."
                    .concat(str));
        }
        return 3;
    }

    public static int parseDisableSelectReason(String str) {
        // Checks five names in order and returns codes 1 to 5, the same numbering used by
        // getDisableReasonName and getMessageResId.
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("MSG_BLOCKED")) {
            return 1;
        }
        if (str.equals("REGISTERED")) {
            return 2;
        }
        if (str.equals("UNREGISTERED")) {
            return 3;
        }
        if (str.equals("NOT_FRIEND")) {
            return 4;
        }
        if (!str.equals("CUSTOM")) {
            throw new IllegalArgumentException("No enum constant com.kakao.sdk.friend.model.DisableSelectReason."
                    .concat(str));
        }
        return 5;
    }

    public static int parsePickerChatType(String str) {
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("REGULAR")) {
            return 1;
        }
        if (str.equals("OPEN")) {
            return 2;
        }
        if (!str.equals("UNKNOWN")) {
            throw new IllegalArgumentException("No enum constant com.kakao.sdk.friend.model.PickerChatType.".concat(str));
        }
        return 3;
    }

    public static int parsePickerFriendFilter(String str) {
        // "REGISTERED" also parses to 2 in parseDisableSelectReason, so a code is meaningful only
        // together with the parser that produced it.
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("NONE")) {
            return 1;
        }
        if (str.equals("REGISTERED")) {
            return 2;
        }
        if (!str.equals("INVITABLE")) {
            throw new IllegalArgumentException("No enum constant com.kakao.sdk.friend.model.PickerFriendFilter."
                    .concat(str));
        }
        return 3;
    }

    public static int parsePickerOrientation(String str) {
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("PORTRAIT")) {
            return 1;
        }
        if (str.equals("LANDSCAPE")) {
            return 2;
        }
        if (!str.equals("AUTO")) {
            throw new IllegalArgumentException("No enum constant com.kakao.sdk.friend.model.PickerOrientation."
                    .concat(str));
        }
        return 3;
    }

    public static int parsePickerUsingOsFilter(String str) {
        // Inverse of getOsFilterName; names are upper-case only, so "iOS" is rejected.
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("ALL")) {
            return 1;
        }
        if (str.equals("ANDROID")) {
            return 2;
        }
        if (!str.equals("IOS")) {
            throw new IllegalArgumentException("No enum constant com.kakao.sdk.friend.model.PickerUsingOsFilter."
                    .concat(str));
        }
        return 3;
    }
}
