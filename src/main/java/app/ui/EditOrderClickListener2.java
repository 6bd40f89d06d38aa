/*
 * Handles a choice from an address action list in EditOrderActivity: the chosen index picks a
 * string id from options, and the edit, fix and delete ids lead to different paths. Edit and fix
 * first check the order state and compare the given name and comment with the stored AreaInfo
 * before putting the address search into add mode. Delete either refuses, deletes through the
 * activity, or removes an entry from the edited addresses. Each path ends in one call to
 * scheduleUpdate.
 */
package app.ui;

import activities.EditOrderActivity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.App;

import app.model2.AreaInfo;

import app.util2.ErrorReporter;


import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.BooleanRef;


import app.res.ids.StringRes;

import kotlin.collections.ArraysKt;

public final class EditOrderClickListener2
    implements DialogInterface.OnClickListener {

    public final EditOrderActivity activity;

    /**
     * String resource ids in list order; the dialog's which index selects one.
     */
    public final int[] options;

    public final String hint;

    public final String text;

    public final boolean allowEdit;

    public final TariffLayout nameHolder;

    public final String name;

    public final int position;

    public final IntRef first;

    public final IntRef second;

    public final BooleanRef flags;

    public EditOrderClickListener2(EditOrderActivity activity, TariffLayout nameHolder, String name,
        int position, IntRef first, IntRef second, BooleanRef flags,
        boolean allowEdit, String text, String hint, int[] options) {
        this.activity = activity;
        this.nameHolder = nameHolder;
        this.name = name;
        this.position = position;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.allowEdit = allowEdit;
        this.text = text;
        this.hint = hint;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The Ref holders are read here, at click time, so values written to them after
        // construction are the ones used: the first is the index into the AreaInfo array, the
        // second only feeds AddressLabels.labelRes, and the flag decides whether the notepad text
        // is shown.
        int orderIndex = first.element;
        int orderPosition = second.element;
        boolean showDetails = flags.element;

        // An index outside options, or an id other than DoEdit, DoFix and Delete, skips every
        // branch and only reaches the final scheduleUpdate.
        if (which >= 0 && which < options.length) {
            int selectedItem = options[which];
            int resolvedName;

            resolvedName = StringRes.DoEdit;
            if (selectedItem != resolvedName && selectedItem != StringRes.DoFix) {
                resolvedName = StringRes.Delete;
                if (selectedItem == resolvedName) {
                    // allowEdit blocks deletion with a message; otherwise, with no edited copy the
                    // activity deletes by position and texts, and with one the entry at orderIndex
                    // is removed from that copy.
                    if (allowEdit) {
                        activity.showStringResource(StringRes.BlockedNotepadDeleteMsg);
                    } else if (activity.editedAddresses == null) {
                        activity.deleteAddress(this.position, orderIndex, name, text, hint);
                    } else {
                        activity.removeAddressAt(orderIndex);
                    }
                }
            } else {
                int orderState = activity.checkOrderState(name, position, nameHolder);
                // A positive state stops here; a negative one reaches the finish call below
                // because the orderState >= 0 test fails.
                if (orderState <= 0) {
                    // The edited copy is used in preference to the global App.orderAddresses.
                    AreaInfo[] areaInfos = activity.editedAddresses;
                    if (areaInfos == null) {
                        areaInfos = App.orderAddresses;
                    }

                    if (orderState >= 0 && areaInfos != null) {
                        // An array holding any null entry finishes the activity; an orderIndex
                        // past the end of a null-free array leaves everything as it is.
                        if (ArraysKt.indexOf(areaInfos, null) < 0) {
                            if (areaInfos.length > orderIndex) {
                                AreaInfo areaInfo = areaInfos[orderIndex];
                                // Leave the order untouched if the stored entry differs from the selected one
                                if (text.length() != 0) {
                                    String displayName = text;
                                    String textFromInfo = null;
                                    if (areaInfo != null) {
                                        textFromInfo = areaInfo.getName();
                                    }

                                    if (!displayName.equals(textFromInfo)) {
                                        activity.scheduleUpdate();
                                        return;
                                    }
                                } else {
                                    int textLength;
                                    String textFromInfo = null;
                                    if (areaInfo != null) {
                                        textFromInfo = areaInfo.getName();
                                    }
                                    if (textFromInfo != null) {
                                        textLength = textFromInfo.length();
                                    } else {
                                        textLength = 0;
                                    }

                                    if (textLength != 0) {
                                        activity.scheduleUpdate();
                                        return;
                                    }
                                }

                                // The comment check follows the same rule, with a null hint
                                // treated like an empty one.
                                if (hint != null && hint.length() != 0) {
                                    String commentFromInfo = hint;
                                    String countValue = null;
                                    if (areaInfo != null) {
                                        countValue = areaInfo.getComment();
                                    }

                                    if (!commentFromInfo.equals(countValue)) {
                                        activity.scheduleUpdate();
                                        return;
                                    }
                                } else {
                                    int nameLength;
                                    String countValue = null;
                                    if (areaInfo != null) {
                                        countValue = areaInfo.getComment();
                                    }
                                    if (countValue != null) {
                                        nameLength = countValue.length();
                                    } else {
                                        nameLength = 0;
                                    }

                                    if (nameLength != 0) {
                                        activity.scheduleUpdate();
                                        return;
                                    }
                                }

                                EditOrderActivity editActivity = activity;
                                editActivity.searchIndex = orderIndex;
                                editActivity.lastSearchName = text;
                                editActivity.lastSearchComment = hint;
                                AddressInputPresenter controller = editActivity.searchController;
                                if (controller != null) {
                                    LocationFix views = controller.views;
                                    TextView notepadTextView = views.getNotepad();
                                    // The search hint is derived from both indexes.
                                    views.getSearch().setHint(AddressLabels.labelRes(orderIndex, orderPosition));
                                    if (showDetails) {
                                        notepadTextView.setText(text);
                                        ErrorReporter.setVisibility(View.VISIBLE, notepadTextView);
                                    } else {
                                        ErrorReporter.setVisibility(View.GONE, notepadTextView);
                                    }
                                }

                                // Runs even when searchController is null, in which case the view
                                // changes above are skipped.
                                activity.showAddMode(nameHolder);
                            }
                        } else {
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                }
            }
        }

        // Also reached after finish and after paths that did nothing, so each click schedules
        // exactly one update.
        activity.scheduleUpdate();
    }
}
