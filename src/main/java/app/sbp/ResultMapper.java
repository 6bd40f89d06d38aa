/*
 * Reducer applied when loading finishes. It copies an SbpUiState with the bank list from the
 * shared ObjectRef as an immutable list, the phone map as a persistent map, the default flag from
 * the shared BooleanRef, and a load state of LOADED. The other kinds put LOADED two positions
 * later than kind 0, also set the list kind to PHONES, and pass their own mask. The refs are read
 * when the reducer runs, so writes made to them before then are seen.
 */
package app.sbp;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentMap;

import kotlinx.collections.immutable.ExtensionsKt;

public final class ResultMapper implements Function1 {
    public final ObjectRef source;
    public final Map phonesMap;
    public final BooleanRef defaultState;
    public final int kind;

    public ResultMapper(ObjectRef sourceVal, Map phonesMapVal, BooleanRef defaultStateVal, int kindVal) {
        this.kind = kindVal;
        this.source = sourceVal;
        this.phonesMap = phonesMapVal;
        this.defaultState = defaultStateVal;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SbpUiState result = (SbpUiState) obj;
        switch (kind) {
            case 0: {
                // A null source list stays null in the state, unlike the phone map; an empty list
                // becomes an empty immutable list.
                List list = (List) this.source.element;
                ImmutableList banks = list != null ? ExtensionsKt.toImmutableList((Iterable) list) : null;
                Map phonesMap = this.phonesMap;
                PersistentMap phones;
                // A null phone map yields an empty map, so phone formats are never null after
                // this mapping.
                if (phonesMap != null) {
                    phones = ExtensionsKt.toPersistentMap(phonesMap);
                } else {
                    phones = ExtensionsKt.persistentMapOf();
                }
                LoadState loadState = LoadState.LOADED;
                return SbpUiState.copy(
                    result, null, 0L, 0L, 0, null, 0L, banks, phones, null, null, null, this.defaultState.element, null, null,
                    null, null, null, null, null, false, false, false, loadState, null, null, null, null, null,
                    null, 0, false, -33558913, 2);
            }
            default: {
                // Only this kind switches the state to the phones list.
                ListKind listKind = ListKind.PHONES;
                List localList = (List) this.source.element;
                // Same conversion as kind 0: the list is copied into an immutable list, and null
                // stays null.
                ImmutableList localBanks = localList != null ? ExtensionsKt.toImmutableList((Iterable) localList) : null;
                Map phonesMap = this.phonesMap;
                PersistentMap localPhones;
                if (phonesMap != null) {
                    localPhones = ExtensionsKt.toPersistentMap(phonesMap);
                } else {
                    localPhones = ExtensionsKt.persistentMapOf();
                }
                // LOADED goes two positions later than in kind 0, so it marks a different load.
                LoadState loadState = LoadState.LOADED;
                return SbpUiState.copy(
                    result, null, 0L, 0L, 0, null, 0L, localBanks, localPhones, null, null, listKind,
                    this.defaultState.element, null, null, null, null, null, null, null, false, false, false, null,
                    null, loadState, null, null, null, null, 0, false, 939517567, 2);
            }
        }
    }
}
