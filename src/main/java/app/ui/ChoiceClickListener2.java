/*
 * Dialog click handler that acts the same for every button, since which is never read; kind alone
 * picks the action.
 */
package app.ui;

import android.content.DialogInterface;
import android.net.Uri;

public final class ChoiceClickListener2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final BaseMessagesActivity owner;
    public final long id;
    public final long[] ids;
    public final String uri;

    public ChoiceClickListener2(BaseMessagesActivity owner, long id, long[] ids, String uri, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.id = id;
        this.ids = ids;
        this.uri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 hands the id, ids and uri to onMessageAcknowledged. Any other kind acknowledges
        // them with "ok", empties the dialog queue and resolves the parsed uri with 0.
        switch (this.kind) {
            case 0:
                owner.onMessageAcknowledged(id, ids, uri);
                return;

            default:
                Uri parsedUri = Uri.parse(uri);
                BaseMessagesActivity activity = owner;
                activity.acknowledgeMessages(id, ids, "ok");
                activity.clearDialogQueue();
                activity.resolveSlot(parsedUri, 0);
                return;
        }
    }
}
