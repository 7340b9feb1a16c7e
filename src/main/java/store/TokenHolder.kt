/*
 * Keeps one process-wide push token string, which stays empty until a token is stored.
 */
package store

/** The push token Firebase handed the app last (MyFirebaseMessagingService.onNewToken). */
object TokenHolder {
    var token = ""
}
