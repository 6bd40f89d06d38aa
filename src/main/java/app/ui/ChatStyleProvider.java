/*
 * Builds chat styling values from a MessageAdapter's activity, chosen by kind: the manager room
 * status string, a status drawable, or a ForegroundColorSpan. For the drawable and both spans, the
 * adapter's canEdit flag picks between two resources; for example, canEdit true gives
 * chat_status_night. Each invoke creates a new object, and any kind above 2 or below 0 gives the
 * subtle colour span.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import app.res.ids.ColorResources;
import app.res.ids.DrawableResources;
import app.res.ids.StringRes;

import kotlin.jvm.functions.Function0;

public final class ChatStyleProvider implements Function0 {
    public final int kind;
    public final MessageAdapter holder;

    public ChatStyleProvider(MessageAdapter messageAdapter, int kind) {
        this.kind = kind;
        this.holder = messageAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.holder.activity.getString(StringRes.ManagerRoomStatusMessage);
            case 1:
                MessageAdapter messageAdapter = this.holder;
                Drawable drawable = messageAdapter.activity.getDrawable(messageAdapter.canEdit ? DrawableResources.chat_status_night : DrawableResources.chat_status);
                return drawable;
            case 2:
                MessageAdapter messageAdapter2 = this.holder;
                return new ForegroundColorSpan(messageAdapter2.activity.getColor(messageAdapter2.canEdit ? ColorResources.chat_addressed_to_light : ColorResources.green900));
            default:
                MessageAdapter messageAdapter3 = this.holder;
                return new ForegroundColorSpan(messageAdapter3.activity.getColor(messageAdapter3.canEdit ? ColorResources.subtle_white : ColorResources.subtle));
        }
    }
}
