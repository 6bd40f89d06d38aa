/*
 * Completes HistoryDatabase: it tracks the single name "h" with no shadow tables or views, opens
 * through HistorySchemaDelegate, lists DatabaseHolder without dependencies, returns nothing from b
 * and f, and builds one DatabaseHolder lazily.
 */
package com.ixnevel.data.db

import androidx.room3.InvalidationTracker
import androidx.room3.RoomOpenDelegateMarker
import app.db.DatabaseHolder
import app.db.schema.HistorySchemaDelegate
import app.ui.TaggedInvoker
import kotlin.reflect.KClass

internal class HistoryDatabase_Impl : HistoryDatabase() {
    /**
     * Tag 25 is passed with this database; lazy's synchronized default means concurrent first
     * calls still build it only once.
     */
    private val historyDaoLazy = lazy(TaggedInvoker(this,25))

    override fun c(): InvalidationTracker {
        val shadows = mutableMapOf<String, String>()
        val views = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadows, views, "h")
    }

    override fun d(): RoomOpenDelegateMarker {
        return HistorySchemaDelegate(this)
    }

    /**
     * A fresh mutable map per call, holding only DatabaseHolder with an empty list.
     */
    override fun g(): Map<KClass<*>, List<KClass<*>>> {
        return mutableMapOf<KClass<*>, List<KClass<*>>>(
            DatabaseHolder::class to emptyList()
        )
    }

    override fun h(): Map<KClass<*>, List<KClass<*>>> {
        return mutableMapOf<KClass<*>, List<KClass<*>>>(
            DatabaseHolder::class to emptyList()
        )
    }

    override fun b(
        map: LinkedHashMap<KClass<*>, Any>
    ): List<Any> {
        // The map argument is not read; the result is always empty.
        return mutableListOf()
    }

    override fun f(): Set<KClass<*>> {
        return mutableSetOf()
    }

    /**
     * Casts the lazy value; anything but a DatabaseHolder throws ClassCastException.
     */
    override fun historyDao(): DatabaseHolder =
        historyDaoLazy.value as DatabaseHolder
}
