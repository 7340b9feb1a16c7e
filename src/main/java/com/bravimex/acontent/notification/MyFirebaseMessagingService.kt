/*
 * Shows a system notification for each incoming Firebase push message and keeps the latest
 * registration token. onMessageReceived makes sure a high-importance channel exists and builds a
 * PendingIntent that opens MainActivity with a gotoNotice extra. When the shared activityContext
 * is set, it then posts a RefreshRunnable to that activity. Exceptions thrown after the channel is
 * created are only logged.
 */
package com.bravimex.acontent.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.util.Log
import app.ui.RefreshRunnable
import androidx.core.app.NotificationCompat
import com.bravimex.acontent.MainActivity
import com.bravimex.acontent.R
import com.bravimex.acontent.common.AContentApplication
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import store.TokenHolder
import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {

        val title = message.notification?.title.toString()
        val text = message.notification?.body.toString()

        val intent = Intent(this, MainActivity::class.java)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // nextInt can be negative, so the remainder ranges from -199 to 199, e.g. 1234 gives 34
        // and -1234 gives -34; a repeated id replaces the notification already shown under that
        // id.
        val notificationId: Int = Random().nextInt() % 200
        val osVersion = Build.VERSION.SDK_INT

        val channel = NotificationChannel(
            "channel_id", "channel_name", NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "Channel Description"
        channel.enableLights(true)
        channel.lightColor = Color.GREEN
        // Creating a channel whose id already exists leaves a single channel, so repeating this on
        // every message adds no duplicates.
        notificationManager.createNotificationChannel(channel)

        try {
            intent.putExtra("gotoNotice", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent whose extras follow the latest intent; from S an explicit mutability
            // flag is required, and from 34 FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT is also set.
            val pendingIntent = if (osVersion >= Build.VERSION_CODES.S) {
                if (osVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // 34 이상 (mutable)
                    PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                or PendingIntent.FLAG_MUTABLE
                                or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
                    )
                } else {
                    // 31 ~ 33 (mutable)
                    PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                or PendingIntent.FLAG_MUTABLE
                    )
                }
            } else {
                // 30 이하 (mutable)
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            val bit = BitmapFactory.decodeResource(
                resources, R.drawable.noti72
            )

            var notification =
                NotificationCompat.Builder(
                    applicationContext, "channel_id"
                )

            notification.setContentTitle(title)
            notification.setContentText(text)
            notification.setLargeIcon(bit)
            notification.setColor(Color.parseColor("#ee1520"))
            notification.setAutoCancel(true)
            notification.setContentIntent(pendingIntent)

            notificationManager.notify(notificationId, notification.build())

            // onMessageReceived runs off the main thread, so the refresh goes through
            // runOnUiThread; if the stored context is not a MainActivity, the cast throws and the
            // catch below logs it.
            activityContext?.let {
                val activity = it as MainActivity
                activity.runOnUiThread(RefreshRunnable(activity))
            }

        } catch (e: Exception) {
            Log.i("JJ", "e: $e")


        }


    }

    companion object {
        /**
         * Static holder read only here; while it is null, messages still produce a notification
         * but no refresh.
         */
        var activityContext: Context? = null

    }

    override fun onNewToken(token: String) {
        Log.i("JJ", "onNewToken()")

        TokenHolder.token = "" + token

        AContentApplication.getPrefs().putString("push_token", token)
        // Each new token resets this flag to false alongside the stored token.
        AContentApplication.getPrefs().putBoolean("save_push_token", false)
    }
}
