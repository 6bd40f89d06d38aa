/*
 * Dialog item listener that serves two dialogs, selected by kind, and casts its untyped fields to
 * fit each one. Kind 0 launches the camera app the user picked from a list of CountryFlag choices,
 * passing the output URI along with read and write grants. Any other kind applies a pick from a
 * car brand and model list to an InputViewModel, or applies the typed text for the entry just
 * after the list, and then schedules an update.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Serializable;
import java.util.ArrayList;

import activities.BaseActivity;
import app.carinput.CarFieldType;
import app.carinput.InputViewModel;
import app.util2.ErrorReporter;
import app.sound.CountryFlag;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Pair;
import app.res.ids.StringRes;
import app.model2.Brand;
import app.model2.ModelGroup;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;
    public final Cloneable data;
    public final Serializable option;
    public final Serializable detail;
    public final Object extra;

    /**
     * For kind 0 the fields are the activity, the camera intent, a ref to the output Uri, a ref to
     * the request id and the choices. Otherwise they are the view model, the item list, the field
     * type, the typed text and the activity.
     */
    public DialogActionListener(Object target, Cloneable data, Serializable option, Serializable detail, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.option = option;
        this.detail = detail;
        this.extra = extra;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // kind selects which dialog this listener serves
        switch (kind) {
            case 0:
            {
                final CameraCaptureBase activity = (CameraCaptureBase) target;
                final Intent intent = (Intent) data;
                final ObjectRef holder = (ObjectRef) option;
                final IntRef pendingGroup = (IntRef) detail;
                final CountryFlag[] choices = (CountryFlag[]) extra;
                // Both refs are read at click time, so values stored after the listener was built
                // are the ones used.
                final Uri uri = (Uri) holder.element;
                final int requestId = pendingGroup.element;

                // An index outside the choices does nothing, not even the reset below.
                if (which >= 0 && which < choices.length) {
                    try {
                        CountryFlag handler = choices[which];

                        String packageId = handler.code;

                        // setPackage aims the intent at the chosen app through its code.
                        intent.setPackage(packageId);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // The pick is recorded before the launch, so it stays set even when the
                        // launch fails.
                        activity.selectedApp = handler;

                        // Only a successful launch returns here. A false result or any throwable
                        // falls through to clearing the cached camera app lists and asking the user to try
                        // again.
                        if (activity.startActivityForResultSafe(requestId, intent))
                            return;
                    } catch (Throwable th) {
                        ErrorReporter.reportError(th);
                    }
                    activity.cameraApps = null;
                    activity.altCameraApps = null;

                    activity.showStringResource(StringRes.ErrorTryAgain);
                    activity.resetCaptureState();
                }
                return;
            }
            default:
            {
                InputViewModel viewModel = (InputViewModel) target;
                ArrayList<Pair<ModelGroup, Brand>> items = (ArrayList<Pair<ModelGroup, Brand>>) data;
                CarFieldType type = (CarFieldType) option;
                String text = (String) detail;
                BaseActivity activity = (BaseActivity) extra;

                // Negative values such as Android's dialog button constants skip the selection but
                // still schedule the update.
                if (which >= 0) {
                    int p = items.size();

                    if (which < p) {
                        Pair<ModelGroup, Brand> pair = items.get(which);
                        ModelGroup group = pair.getFirst();
                        Brand entry = pair.getSecond();

                        // A pair without a Brand is a group row and sets only the header; a pair
                        // with a Brand selects both.
                        if (entry == null) {
                            viewModel.setHeader(group);
                        } else {
                            viewModel.selectBrandAndModel(group, entry);
                        }
                    } else if (which == p) {
                        // the entry right after the list applies the typed text
                        if (type == CarFieldType.BRAND) {
                            // The BRAND field sends the text to setColorQuery and every other type
                            // sends it to setColorOther. With 3 items, which 3 applies the text
                            // and which 4 changes nothing.
                            viewModel.setColorQuery(text);
                        } else {
                            viewModel.setColorOther(text);
                        }
                    }
                }
                // Runs on every path of this kind, including clicks that select nothing.
                activity.scheduleUpdate();
                return;
            }
        }
    }

}
