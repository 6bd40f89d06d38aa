/*
 * Fills in AddrDatabase's abstract members: it builds the InvalidationTracker and StepDelegate,
 * maps LocationDao to no dependencies, returns empty results from b and f, and hands out one
 * lazily built LocationDao.
 */
package com.ixnevel.data.db

import androidx.room3.InvalidationTracker
import androidx.room3.RoomOpenDelegateMarker
import app.db.LocationDao
import app.db.schema.StepDelegate
import app.ui.TaggedInvoker
import kotlin.reflect.KClass

internal class AddrDatabase_Impl : AddrDatabase() {
    /**
     * Built on first access by the TaggedInvoker tagged 23; lazy's default synchronized mode runs
     * it at most once.
     */
    private val addressDaoLazy = lazy(TaggedInvoker(this,23))

    override fun c(): InvalidationTracker {
        val shadows = mutableMapOf<String, String>()
        val views = mutableMapOf<String, Set<String>>()
        // Both maps stay empty, so no shadow tables or views are declared.
        return InvalidationTracker(this, shadows, views, "a", "c","h", "s")
    }

    override fun d(): RoomOpenDelegateMarker {
        return StepDelegate(this)
    }

    override fun g(): Map<KClass<*>, List<KClass<*>>> {
        return mutableMapOf<KClass<*>, List<KClass<*>>>(
            LocationDao::class to emptyList()
        )
    }

    override fun h(): Map<KClass<*>, List<KClass<*>>> {
        return mutableMapOf<KClass<*>, List<KClass<*>>>(
            LocationDao::class to emptyList()
        )
    }

    override fun b(
        map: LinkedHashMap<KClass<*>, Any>
    ): List<Any> {
        return mutableListOf()
    }

    override fun f(): Set<KClass<*>> {
        return mutableSetOf()
    }

    /**
     * Throws ClassCastException if the invoker yields something other than a LocationDao.
     */
    override fun addressDao(): LocationDao = addressDaoLazy.value as LocationDao
}
