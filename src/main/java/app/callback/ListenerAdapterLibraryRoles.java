package app.callback;


import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.my.tracker.obfuscated.h_2;
import com.my.tracker.obfuscated.p1_2;


/**
 * ListenerAdapter's callbacks for the bundled libraries (media loading events, the tracker's app-set
 * id) that nothing in the app constructs, kept beside it and left out of the build with the classes
 * they need. Holder, payload and label mean different things per callback and each method casts them.
 */
public final class ListenerAdapterLibraryRoles implements Consumer, OnSuccessListener {
    public final Object holder;
    public final Object label;
    public final int mode;
    public final Object payload;

    public ListenerAdapterLibraryRoles(Object obj, Object obj2, Object obj3, int i) {
        this.holder = obj;
        this.payload = obj2;
        this.label = obj3;
        this.mode = i;
    }

    /**
     * Constructor for the app-set-id success path; mode and payload arrive in a different argument
     * order than the general constructor.
     */
    public ListenerAdapterLibraryRoles(h_2 handler, int i, p1_2 params, String str) {
        this.holder = handler;
        this.mode = i;
        this.payload = params;
        this.label = str;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        // In the consumer role holder must be an event dispatcher, payload load info and label
        // load data; mode is passed as the last argument.
        MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.holder;
        LoadEventInfo loadEventInfo = (LoadEventInfo) this.payload;
        MediaLoadData mediaLoadData = (MediaLoadData) this.label;
        ((MediaSourceEventListener) obj).w(eventDispatcher.a, eventDispatcher.b, loadEventInfo, mediaLoadData, this.mode);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        int i = this.mode;
        h_2 handler = (h_2) this.holder;
        p1_2 params = (p1_2) this.payload;
        String str = (String) this.label;
        AppSetIdInfo appSetIdInfo = (AppSetIdInfo) obj;
        h_2.a(handler, i, params, str, appSetIdInfo);
    }
}
