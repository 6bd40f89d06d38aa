/*
 * Completes FavoriteDatabase in the same shape as the address database: a tracker given the single
 * name "f", a FavoriteSchemaDelegate, FavoriteDao listed without dependencies, empty results from
 * b and f, and a lazily built FavoriteDao.
 */
package com.ixnevel.data.db

import androidx.room3.InvalidationTracker
import androidx.room3.RoomOpenDelegateMarker
import app.db.FavoriteDao
import app.db.schema.FavoriteSchemaDelegate
import app.ui.TaggedInvoker
import kotlin.reflect.KClass

internal class FavoriteDatabase_Impl : FavoriteDatabase() {
    /**
     * Tag 24 is passed with this database; the invoker runs once, on the first favoriteDao call.
     */
    private val favoriteDaoLazy = lazy(TaggedInvoker(this,24))

    override fun c(): InvalidationTracker {
        val shadows = mutableMapOf<String, String>()
        val views = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadows, views, "f")
    }

    override fun d(): RoomOpenDelegateMarker {
        return FavoriteSchemaDelegate(this)
    }

    /**
     * Returns a new map on each call, so callers may change it without touching later results.
     */
    override fun g(): Map<KClass<*>, List<KClass<*>>> {
        return mutableMapOf<KClass<*>, List<KClass<*>>>(
          FavoriteDao::class to emptyList()
        )
    }

    override fun h(): Map<KClass<*>, List<KClass<*>>> {
        return mutableMapOf<KClass<*>, List<KClass<*>>>(
            FavoriteDao::class to emptyList()
        )
    }

    override fun b(
        map: LinkedHashMap<KClass<*>, Any>
    ): List<Any> {
        // Ignores the given map and always returns an empty list.
        return mutableListOf()
    }

    override fun f(): Set<KClass<*>> {
        return mutableSetOf()
    }

    /**
     * A value of the wrong type fails here with ClassCastException.
     */
    override fun favoriteDao(): FavoriteDao =
        favoriteDaoLazy.value as FavoriteDao
}
