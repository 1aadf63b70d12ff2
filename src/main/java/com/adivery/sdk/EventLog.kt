/*
 * Keeps a SQLite table of ad requests. insertRequest adds a row when a request starts and returns
 * its id, and updateRequest later fills in the outcome columns for that id. The schema is at
 * version 1 and onUpgrade is empty.
 */
package com.adivery.sdk

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The SDK's record of ad requests, one row each, in SQLite.
 */
class EventLog(context: Context) : SQLiteOpenHelper(context, "adivery_events.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // Runs only when the database file is first created; the timing columns hold text, and
        // loaded stores a boolean as an integer.
        db.execSQL(
            "CREATE TABLE requests (id INTEGER PRIMARY KEY AUTOINCREMENT, trigger_time TEXT, url TEXT, " +
                "placement_id TEXT, placement_type TEXT, loaded INTEGER, timestamp TEXT, latency TEXT, error_code TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun insertRequest(triggerTime: String, url: String?, placementId: String, placementType: String): Long {
        val values = ContentValues()
        values.put("trigger_time", triggerTime)
        values.put("url", url)
        values.put("placement_id", placementId)
        values.put("placement_type", placementType)
        // insert returns the new row id, or -1 when the insert fails; updateRequest expects that
        // id.
        return writableDatabase.insert("requests", null, values)
    }

    /** Writes the given columns of a request's row; the others stay. */
    fun updateRequest(
        id: Long, loaded: Boolean? = null, timestamp: String? = null,
        latency: String? = null, errorCode: String? = null
    ) {
        val values = ContentValues()
        loaded?.let { values.put("loaded", it) }
        timestamp?.let { values.put("timestamp", it) }
        latency?.let { values.put("latency", it) }
        errorCode?.let { values.put("error_code", it) }
        // The id is bound as a string argument of the where clause; an id that matches no row
        // updates nothing.
        writableDatabase.update("requests", values, "id = ?", arrayOf(id.toString()))
    }
}
