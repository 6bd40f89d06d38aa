/*
 * Adapts a Personalization object to the two-argument BiConsumer callback by forwarding both
 * arguments to personalization.b.
 */
package remoteconfig;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.internal.Personalization;

public final class PersonalizationConsumer implements BiConsumer {

    public final Personalization personalization;

    public PersonalizationConsumer(Personalization personalization) {
        this.personalization = personalization;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // The second argument must be a ConfigUpdate, or the cast throws first.
        personalization.b(obj, (ConfigUpdate) obj2);
    }

}
