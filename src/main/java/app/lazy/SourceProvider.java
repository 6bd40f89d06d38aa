/*
 * Supplies values for lazies, with kind choosing what to build. 0 returns the default dispatcher
 * and 1 the disk cache factory. 2 returns a list of owner and type-matcher pairs built from the
 * registered service providers, and any other value returns a list of decoder factories built from
 * the registered decoder services.
 */
package app.lazy;

import reflect.KClassFactory;
import reflect.TypeMatcher;

import addressmatch.ListOrder;
import app.cache.disk.CacheDefaults;
import app.cache.disk.DiskCacheFactory;
import decoders.DecoderService;
import app.download2.PatternFactoryLibraryKinds;
import app.geo2.ServiceProvider;
import lifecycle.Registrations;
import network.ContextOwner;

import workers.DefaultDispatcher;

import scheduling.IoDispatcher;

import svg.DecoderFactory;

import dispatchers.DispatcherHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SourceProvider implements Function0 {
    public final int kind;

    public SourceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int i = 0;
        int size;
        switch (this.kind) {
            case 0:
                // reading the holder makes sure it is initialized first
                IoDispatcher ioDispatcher = DispatcherHolder.IO;
                return DefaultDispatcher.INSTANCE.dispatcher;
            case 1:
                // Reads a shared lazy, building the factory on first access and returning that
                // same value afterwards.
                return (DiskCacheFactory) CacheDefaults.factory.getValue();
            case 2:
                List arrayList;
                Iterable iterable = (Iterable) (List) Registrations.secondary.getValue();
                // Services are sorted by ListOrder(3) before mapping, so the output keeps that
                // order.
                List services = CollectionsKt.sortedWith(iterable, new ListOrder(3));
                Collection arrayList2 = new ArrayList();
                int size2 = services.size();
                while (i < size2) {
                    ((ServiceProvider) services.get(i)).getClass();
                    ContextOwner owner = new ContextOwner(new PatternFactoryLibraryKinds(28));
                    TypeMatcher matcher = KClassFactory.create(FontFamilies.class);
                    arrayList2.add(new Pair(owner, matcher));
                    i++;
                }
                return arrayList2;
            default:
                iterable = (Iterable) (List) Registrations.primary.getValue();
                // The default branch repeats the pattern with ListOrder(4), producing one new
                // DecoderFactory per decoder service.
                arrayList = CollectionsKt.sortedWith(iterable, new ListOrder(4));
                arrayList2 = new ArrayList();
                size = arrayList.size();
                while (i < size) {
                    ((DecoderService) arrayList.get(i)).getClass();
                    arrayList2.add(new DecoderFactory());
                    i++;
                }
                return arrayList2;
        }
    }
}
