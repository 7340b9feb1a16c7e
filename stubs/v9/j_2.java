package v9;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

/**
 * Stand-in for Firebase Messaging's private bindToMessagingService (FcmBroadcastProcessor) under
 * its shrunk name: a hands the intent to the app's messaging service through the served processor.
 */
public final class j_2 {
    private j_2() {
    }

    public static Task<Integer> a(Context context, Intent intent) {
        return new FcmBroadcastProcessor(context).startMessagingService(context, intent);
    }
}
