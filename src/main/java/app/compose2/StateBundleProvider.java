/*
 * Supplies the Bundle saved for one owner when a SavedStateRegistry asks, and kind decides how
 * owner is cast and read. Kind 0 turns a SaveableStateRegistry's lists into parcelable array
 * lists. Kind 1 repeats FragmentActivity.r0 on the host's fragment manager, moves the lifecycle to
 * ON_STOP and saves nothing. Kind 2 delegates to FragmentManager.X. Kind 3 folds a
 * SavedStateHandleImpl's flows and nested providers into bundle pairs. Any other kind records an
 * ActivityResultRegistry's keys and pending results. A kind paired with the wrong owner type fails
 * with ClassCastException.
 */
package app.compose2;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.internal.SavedStateHandleImpl;
import androidx.savedstate.SavedStateRegistry;

import data.AdSaveTask;

import util3.MapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class StateBundleProvider implements SavedStateRegistry.SavedStateProvider{

    public final Object owner;
    public final int kind;

    public StateBundleProvider(Object owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle a(){
        Object owner = this.owner;
        switch(kind){
            case 0:{
                Map values = ((SaveableStateRegistry)owner).b();
                Bundle bundle = new Bundle();

                for(Map.Entry entry : ((Set<Map.Entry>) values.entrySet())){
                    String key = (String)entry.getKey();
                    List value = (List)entry.getValue();
                    // Existing ArrayLists are stored as they are, because putParcelableArrayList
                    // needs an ArrayList. Any other List, for example an immutable one, is copied
                    // into a new ArrayList with the same items.
                    bundle.putParcelableArrayList(key, value instanceof ArrayList ? (ArrayList)value : new ArrayList((Collection)value));
                }

                return bundle;
            }
            case 1:{
                FragmentActivity activity = (AppCompatActivity)owner;
                int activityInit = FragmentActivity.z;
                FragmentManager manager;
                // The manager is re-read on each pass, and the loop ends once r0 returns false.
                do{
                    manager = activity.u.a.d;
                } while(FragmentActivity.r0(manager));
                // ON_STOP is dispatched while saving, after the fragment loop, and the returned
                // Bundle is empty.
                activity.v_2.e(Lifecycle.Event.ON_STOP);
                return new Bundle();
            }
            case 2:{
                return ((FragmentManager)owner).X();
            }

            case 3:{
                SavedStateHandleImpl handle = (SavedStateHandleImpl)owner;
                // Iterating a copy of d keeps this loop independent of any changes that handle.a
                // makes to the handle's maps.
                Map<String, AdSaveTask> idToFlow = MapUtils.copyOf(handle.d);
                for(Map.Entry<String, AdSaveTask> entry : idToFlow.entrySet()){
                    String key = entry.getKey();
                    AdSaveTask flow = entry.getValue();
                    // Each flow's current value is stored under its key. handle.a takes the value
                    // first and the key second.
                    handle.a(flow.getValue(), key);
                }

                Map<String, SavedStateRegistry.SavedStateProvider> idToProvider = MapUtils.copyOf(handle.b);
                for(Map.Entry<String, SavedStateRegistry.SavedStateProvider> entry : idToProvider.entrySet()){
                    String key = entry.getKey();
                    SavedStateRegistry.SavedStateProvider provider = entry.getValue();
                    // Each nested provider is asked for its own bundle, which is then stored under
                    // the provider's key. This happens after all flow values have been stored.
                    handle.a(provider.a(), key);
                }

                LinkedHashMap regular = handle.a;
                // An empty map yields a zero-length array directly. Otherwise pairs stays null and
                // is built below: for example, {"a"=1, "b"=2} becomes [Pair("a",1), Pair("b",2)]
                // in the LinkedHashMap's insertion order.
                Pair[] pairs = (Pair[])(regular.isEmpty() ? new Pair[0] : null);
                if(pairs==null){
                    ArrayList pairList = new ArrayList(regular.size());
                    for(Object okey : regular.entrySet()){
                        Map.Entry entry = (Map.Entry)okey;
                        String key = (String)entry.getKey();
                        Object value = entry.getValue();
                        pairList.add(new Pair(key, value));
                    }
                    Pair[] empty = new Pair[0];
                    pairs = (Pair[])pairList.toArray(empty);
                }

                return BundleKt.a(Arrays.copyOf(pairs, pairs.length));
            }
            default:{
                ComponentActivity activity = (ComponentActivity)owner;
                int activityInit = ComponentActivity.t;
                Bundle savedState = new Bundle();
                ActivityResultRegistry registry = activity.h;
                LinkedHashMap<String, Integer> REGISTERED_KEYS = registry.b;
                // Request codes and keys are saved as two lists taken from the same LinkedHashMap,
                // so index i in each list belongs to the same registration.
                savedState.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<Integer>(REGISTERED_KEYS.values()));
                savedState.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<String>(REGISTERED_KEYS.keySet()));
                savedState.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<String>(registry.d));
                // Pending results are wrapped in a new Bundle built from registry.g rather than
                // stored as that same object.
                savedState.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle)(new Bundle(registry.g)));
                return savedState;
            }
        }
    }

}
