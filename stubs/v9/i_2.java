package v9;

import android.app.Service;
import android.content.Intent;

/**
 * Stand-in for Firebase Messaging's EnhancedIntentService under its shrunk name: a (its private
 * finishTask) ends the intent's task, and the service with it.
 */
public abstract class i_2 extends Service {
    public void a(Intent intent) {
        // This stops the service at once, whatever else is running. Firebase's finishTask stops it
        // only when the last running task ends, and also completes the wakeful intent.
        stopSelf();
    }
}
