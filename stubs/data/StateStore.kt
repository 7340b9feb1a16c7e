// Stands in for the Heap SDK's store: users, sessions, pending messages and user properties kept
// in SQLite per environment.
package data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.Message
import io.heap.core.common.proto.TrackProtos.SessionInfo
import java.util.Date

class StateStore(context: Context) : SQLiteOpenHelper(context, "heap.db", null, 1), Aggregator, Flag {
    class PendingMessage(val id: Long, val userId: String, val message: Message)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE users (env_id TEXT, user_id TEXT, identity TEXT, created INTEGER, PRIMARY KEY (env_id, user_id))")
        db.execSQL("CREATE TABLE sessions (env_id TEXT, user_id TEXT, session_id TEXT, created INTEGER, PRIMARY KEY (env_id, session_id))")
        db.execSQL("CREATE TABLE pending_messages (id INTEGER PRIMARY KEY AUTOINCREMENT, env_id TEXT, user_id TEXT, session_id TEXT, created INTEGER, payload BLOB)")
        db.execSQL("CREATE TABLE user_properties (env_id TEXT, user_id TEXT, name TEXT, value TEXT, sent INTEGER, PRIMARY KEY (env_id, user_id, name))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    private fun insert(table: String, vararg values: Pair<String, Any?>) {
        val row = ContentValues()
        for ((key, value) in values) {
            when (value) {
                is ByteArray -> row.put(key, value)
                is Date -> row.put(key, value.time)
                else -> row.put(key, value as String?)
            }
        }
        writableDatabase.insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun createUser(envId: String, userId: String, identity: String?, timestamp: Date) =
        insert("users", "env_id" to envId, "user_id" to userId, "identity" to identity, "created" to timestamp)

    fun setIdentity(envId: String, userId: String, identity: String) {
        writableDatabase.execSQL("UPDATE users SET identity = ? WHERE env_id = ? AND user_id = ?", arrayOf(identity, envId, userId))
    }

    fun createSession(environment: EnvironmentState, userId: String, sessionId: String, timestamp: Date, session: SessionInfo) =
        insert("sessions", "env_id" to environment.envId, "user_id" to userId, "session_id" to sessionId, "created" to timestamp)

    fun insertPendingMessage(envId: String, userId: String, sessionId: String, timestamp: Date, message: Message) =
        insert("pending_messages", "env_id" to envId, "user_id" to userId, "session_id" to sessionId, "created" to timestamp, "payload" to message.toByteArray())

    fun setUserProperty(envId: String, userId: String, name: String, value: String) =
        insert("user_properties", "env_id" to envId, "user_id" to userId, "name" to name, "value" to value)

    /** The user properties of an environment not yet sent (set since the last upload), per user. */
    fun pendingUserProperties(envId: String): Map<String, Map<String, String>> =
        readableDatabase.rawQuery("SELECT user_id, name, value FROM user_properties WHERE env_id = ? AND sent IS NULL", arrayOf(envId)).use {
            val users = LinkedHashMap<String, MutableMap<String, String>>()
            while (it.moveToNext()) users.getOrPut(it.getString(0)) { LinkedHashMap() }[it.getString(1)] = it.getString(2)
            users
        }

    fun userPropertiesSent(envId: String, userId: String, properties: Map<String, String>) {
        for ((name, value) in properties) {
            writableDatabase.execSQL("UPDATE user_properties SET sent = 1 WHERE env_id = ? AND user_id = ? AND name = ? AND value = ?", arrayOf(envId, userId, name, value))
        }
    }

    /** Deletes sessions and users (but the current ones) and pending messages older than the cutoffs. */
    override fun pruneData(envId: String, userId: String, sessionId: String, sessionCutoff: Date, messageCutoff: Date) {
        val db = writableDatabase
        db.execSQL("DELETE FROM pending_messages WHERE env_id = ? AND created < ?", arrayOf(envId, messageCutoff.time))
        db.execSQL("DELETE FROM sessions WHERE env_id = ? AND session_id <> ? AND created < ?", arrayOf(envId, sessionId, sessionCutoff.time))
        db.execSQL("DELETE FROM users WHERE env_id = ? AND user_id <> ? AND created < ?", arrayOf(envId, userId, sessionCutoff.time))
        db.execSQL("DELETE FROM user_properties WHERE env_id = ? AND user_id NOT IN (SELECT user_id FROM users WHERE env_id = ?)", arrayOf(envId, envId))
    }

    override fun lastUser(envId: String): Pair<String, String>? =
        readableDatabase.rawQuery("SELECT user_id, identity FROM users WHERE env_id = ? ORDER BY created DESC LIMIT 1", arrayOf(envId)).use {
            if (it.moveToFirst()) it.getString(0) to (it.getString(1) ?: "") else null
        }

    fun identity(envId: String, userId: String): String? =
        readableDatabase.rawQuery("SELECT identity FROM users WHERE env_id = ? AND user_id = ?", arrayOf(envId, userId)).use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    /** The messages waiting for upload in an environment, oldest first. */
    fun pendingMessages(envId: String): List<PendingMessage> =
        readableDatabase.rawQuery("SELECT id, user_id, payload FROM pending_messages WHERE env_id = ? ORDER BY id", arrayOf(envId)).use {
            val messages = ArrayList<PendingMessage>()
            while (it.moveToNext()) messages += PendingMessage(it.getLong(0), it.getString(1), Message.parseFrom(it.getBlob(2)))
            messages
        }

    fun deleteMessage(id: Long) {
        writableDatabase.execSQL("DELETE FROM pending_messages WHERE id = ?", arrayOf(id))
    }

    fun interface Factory : Event.EventProvider
}
