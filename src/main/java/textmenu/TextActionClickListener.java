/*
 * Menu click handler that starts the classification's intent through an immutable PendingIntent
 * handed to TextClassificationHelperApi28.a.
 */
package textmenu;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28;

public final class TextActionClickListener implements MenuItem.OnMenuItemClickListener {

    public final Context context;
    public final TextClassification classification;

    public TextActionClickListener(Context context, TextClassification classification) {
        this.context = context;
        this.classification = classification;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        String label = classification.getText();
        Intent intent = classification.getIntent();
        // The request code is the text's hash, or 0 for null text, so classifications with equal
        // text share one code, and with FLAG_UPDATE_CURRENT a matching pending intent is updated
        // rather than duplicated.
        int requestCode = (label != null ? label.hashCode() : 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        TextClassificationHelperApi28.a(pendingIntent);
        return true;
    }
}
