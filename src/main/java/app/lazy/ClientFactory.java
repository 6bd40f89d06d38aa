/*
 * Builds a CacheHost from an Android Context. It creates an ObjectHolder, registers Unit under
 * UnitHolder.UNIT_BOX in the holder's CacheMap, and rebuilds the holder's RequestDefaults with a
 * ConfigStore over that map. The dispatcher, the holder-backed thunk and the disk cache are
 * wrapped in lazies, so none of them is built until first use, and the Registry starts with five
 * empty lists.
 */
package app.lazy;

import android.content.Context;

import request.RequestDefaults;
import request.RequestPolicy;
import app.ui.ObjectHolder;
import app.ui3.LazyDispatchThunkLibraryKinds;
import app.util.CommonUtils;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import java.util.Map;

import storage.Storage;

import kotlin.LazyKt;
import kotlin.Lazy;

import util.EmptyList;

import size.SamplingMode;
import size.ScaleMode;
import size.SizeConfig;

public abstract class ClientFactory {
    public static CacheHost create(Context context) {
        ObjectHolder objectHolder = new ObjectHolder(context);
        CacheMap cacheMap = (CacheMap) objectHolder.tertiary;
        Box box = UnitHolder.UNIT_BOX;
        Unit unit = Unit.INSTANCE;
        // getClass() is called only to force a NullPointerException if the holder has no CacheMap.
        cacheMap.getClass();
        Box box2 = UnitHolder.UNIT_BOX;
        Map map = cacheMap.map;
        // Unit.INSTANCE is never null, so the put branch always runs.
        if (unit != null) {
            map.put(box2, unit);
        } else {
            map.remove(box2);
        }
        Context context2 = (Context) objectHolder.primary;
        RequestDefaults requestConfig = (RequestDefaults) objectHolder.secondary;
        // The ConfigStore is built after the put, so it includes the UNIT_BOX entry.
        ConfigStore configStore = new ConfigStore(CommonUtils.immutableMap(map));
        Storage storage = requestConfig.storage;
        CoroutineContext backgroundCoroutineContext = requestConfig.backgroundCoroutineContext;
        CoroutineContext ioCoroutineContext = requestConfig.ioCoroutineContext;
        CoroutineContext workerCoroutineContext = requestConfig.workerCoroutineContext;
        RequestPolicy networkConfig = requestConfig.networkConfig;
        RequestPolicy diskCacheConfig = requestConfig.diskCacheConfig;
        RequestPolicy cacheConfig = requestConfig.cacheConfig;
        Function1 requestInterceptor = requestConfig.requestInterceptor;
        Function1 eventInterceptor = requestConfig.eventInterceptor;
        Function1 resultInterceptor = requestConfig.resultInterceptor;
        SizeConfig behaviorConfig = requestConfig.behaviorConfig;
        ScaleMode scaleMap = requestConfig.scaleMode;
        SamplingMode requestAutoScaleSize = requestConfig.samplingMode;
        // Every field is passed through unchanged except the last, which swaps in the new
        // ConfigStore.
        RequestDefaults requestConfig2 = new RequestDefaults(storage, backgroundCoroutineContext, ioCoroutineContext, workerCoroutineContext, networkConfig, diskCacheConfig, cacheConfig, requestInterceptor, eventInterceptor, resultInterceptor, behaviorConfig, scaleMap, requestAutoScaleSize, configStore);
        Lazy dispatcherLazy = LazyKt.lazy(new SourceProvider(0));
        Lazy thunkLazy = LazyKt.lazy(new LazyDispatchThunkLibraryKinds(objectHolder, 5));
        Lazy diskCacheLazy = LazyKt.lazy(new SourceProvider(1));
        EmptyList emptyList = EmptyList.INSTANCE;
        // With all five lists empty, both of the Registry's flattened lists come out empty.
        Registry registry = new Registry(emptyList, emptyList, emptyList, emptyList, emptyList);
        return new CacheHost(new AppConfig(context2, requestConfig2, dispatcherLazy, thunkLazy, diskCacheLazy, registry));
    }
}
