/*
 * Handles the reply to an areas request on the desired-address screen. A failed or missing reply
 * shows the progress holder's tertiary view, shows an error text at most every five seconds and
 * schedules a DesiredAddressTask retry. A usable reply filters the incoming areas and carries
 * selection state over from the activity's earlier areas array. It then either creates the list
 * adapter and click handler or refills the existing adapter. Finally it toggles the panel
 * containers, the secondary action view and the done label, hides the primary progress view and
 * cancels the activity's refresh runnable.
 */
package app.ui;

import activities.BaseActivity;
import activities.DesiredAddressActivity;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.tasks.ConfigData;
import app.util2.ErrorReporter;
import app.util2.MainThread;
import app.model2.AreasSection;
import app.model2.Selection2;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;

import util.XListView;

public final class DesiredAddressResponseHandler extends PendingRequest {

    public final DesiredAddressActivity desiredAddressActivity;

    public DesiredAddressResponseHandler(DesiredAddressActivity desiredAddressActivity) {
        super(desiredAddressActivity, AreasSection.class, true);
        this.desiredAddressActivity = desiredAddressActivity;
    }

    @Override
    public void onResult(Object obj, ConfigData cfg) {
        AreasSection areas = (AreasSection) obj;
        Integer skipId = DesiredAddressActivity.skipId;
        final DesiredAddressActivity activity = desiredAddressActivity;
        // The in-flight flag is cleared before either path runs, so both failure and success allow
        // a new request.
        activity.areasRequested = false;

        // A false notifyOnChange and a null body are both treated as a failed request.
        if (!cfg.notifyOnChange || areas == null) {
            ObjectHolder holder = activity.progressHolder;
            if (holder != null) {
                View progressContainer = (View) holder.tertiary;
                if (progressContainer != null) {
                    ErrorReporter.setVisibility(View.VISIBLE, progressContainer);
                }
            }
            long now = SystemClock.elapsedRealtime();

            long lastKnown = LazyValueHolder.lastSyncTime;
            // When cfg.vibrate is set, the failure is reported as a server fault and retried after
            // 10 s. Otherwise it is reported as a connection error and retried after 1 s.
            long retryDelayMs = cfg.vibrate ? 10000L : 1000L;
            // The error text is shown at most once every 5 seconds.
            if (now >= lastKnown) {
                // lastSyncTime is static, so this throttle is shared by every handler instance. A
                // failure at t=1000 ms sets it to 6000, and failures before 6000 skip the text but
                // still schedule a retry.
                LazyValueHolder.lastSyncTime = now + 5000;

                ObjectHolder progress = activity.progressHolder;
                if (progress != null) {
                    Object msgView = progress.secondary;
                    if (msgView != null) {
                        BaseActivity.setProgressText(activity, (TextView) msgView,
                                cfg.vibrate ? MessageKind.SERVER_FAULT : MessageKind.CONNECTION_ERROR,
                                false, 4);
                    }
                }
            }

            // The retry is scheduled on every failure, whether the text was shown or not.
            MainThread.postDelayed2(retryDelayMs, new DesiredAddressTask(activity, 1));
            return;
        }

        // With no panel, a usable reply changes nothing beyond the cleared flag, and the progress
        // and refresh cleanup at the end is skipped as well.
        AddressPickerViews panel = activity.areasPanel;
        if (panel != null) {
            Selection2[] newAreas = areas.areas;
            if (newAreas != null) {
                XListView list = panel.list;
                // The adapter is kept in an ObjectRef so the ItemClickHandler created below holds
                // the same reference and sees the adapter assigned to it.
                ObjectRef adapterRef = new ObjectRef();
                ListAdapter adapter = list.getAdapter();
                // An adapter of any other type counts as absent, so a new AreasAdapter replaces it
                // further down.
                adapterRef.element = (AreasAdapter) (adapter instanceof AreasAdapter ? adapter : null);

                // An empty array clears the adapter, shows the header as the address and hides the
                // secondary action. When the desired address is forced, it also labels the done
                // button with skipId.
                if (newAreas.length == 0) {
                    AreasAdapter adapter3 = (AreasAdapter) adapterRef.element;
                    if (adapter3 != null) {
                        adapter3.clear();
                    }
                    panel.setAddress(areas.header);
                    View secondaryActionView = activity.secondaryActionView;
                    if (secondaryActionView != null) {
                        ErrorReporter.setVisibility(8, secondaryActionView);
                    }
                    if (activity.forcedDesiredAddress) {
                        panel.setDoneText(skipId);
                    }
                } else {
                    Selection2[] oldAreas = activity.areas;
                    ArrayList<Selection2> collected = new ArrayList<>();
                    // Null entries are dropped, and so are entries that have neither a name nor a
                    // comment.
                    for (Selection2 incoming : newAreas) {
                        if (incoming == null) {
                            continue;
                        }
                        String name = incoming.getName();
                        if ((name == null || name.length() == 0)) {
                            String description = incoming.getComment();
                            if (description == null || description.length() == 0) {
                                continue;
                            }
                        }
                        // currentSelection starts from the server's selected value, and an earlier
                        // entry with the same itemId may then override both values.
                        incoming.currentSelection = incoming.selected;
                        if (oldAreas != null) {
                            for (Selection2 existing : oldAreas) {
                                if (existing.itemId == incoming.itemId) {
                                    int oldValue = existing.currentSelection;
                                    // The older local state wins when it differs from the
                                    // server's. For example, an existing currentSelection of 2
                                    // with an incoming selected of 0 leaves the incoming entry
                                    // with currentSelection 2 and the existing selected. Only the
                                    // first same-id entry whose state differs is applied.
                                    if (oldValue != incoming.currentSelection || existing.selected != incoming.selected) {
                                        incoming.selected = existing.selected;
                                        incoming.currentSelection = oldValue;
                                        break;
                                    }
                                }
                            }
                        }
                        collected.add(incoming);
                    }
                    // When filtering removes every entry, the same handling as for an empty array
                    // applies.
                    if (collected.isEmpty()) {
                        AreasAdapter adapter4 = (AreasAdapter) adapterRef.element;
                        if (adapter4 != null) {
                            adapter4.clear();
                        }
                        panel.setAddress(areas.header);
                        View secondaryActionView = activity.secondaryActionView;
                        if (secondaryActionView != null) {
                            ErrorReporter.setVisibility(8, secondaryActionView);
                        }
                        if (activity.forcedDesiredAddress) {
                            panel.setDoneText(skipId);
                        }
                    } else {
                        // The first usable reply installs a new adapter and wires item clicks;
                        // later replies reuse that adapter.
                        if (adapterRef.element == null) {
                            AreasAdapter newAdapter = new AreasAdapter(activity, collected, areas.header);
                            adapterRef.element = newAdapter;
                            list.setAdapter(newAdapter);
                            list.setItemsCanFocus(true);
                            list.setOnItemClickListener(new ItemClickHandler(activity, adapterRef, panel, 0));
                        } else {
                            AreasAdapter adapter5 = (AreasAdapter) adapterRef.element;
                            if (adapter5 != null) {
                                String header = areas.header;
                                ArrayList<Selection2> items = adapter5.items;
                                // The adapter's item list is replaced in place along with its
                                // header, and notifyDataSetChanged makes the list redraw.
                                items.clear();
                                items.addAll(collected);
                                adapter5.header = header;
                                adapter5.notifyDataSetChanged();
                            }
                        }
                        // Hides the first container and shows the list container and both button
                        // rows.
                        ErrorReporter.setVisibility(8, panel.firstContainer);
                        ErrorReporter.setVisibility(0, panel.secondContainer);
                        ErrorReporter.setVisibility(0, panel.buttonContainer);
                        ErrorReporter.setVisibility(0, panel.secondButtonContainer);
                        AreasAdapter adapter6 = (AreasAdapter) adapterRef.element;
                        // The secondary action view is shown only when the adapter reports a
                        // selected item.
                        boolean hasSelection = adapter6 != null && adapter6.hasSelected();
                        View secondaryActionView = activity.secondaryActionView;
                        if (secondaryActionView != null) {
                            ErrorReporter.setVisibility(hasSelection ? 0 : 8, secondaryActionView);
                        }
                        if (activity.forcedDesiredAddress) {
                            AreasAdapter adapter7 = (AreasAdapter) adapterRef.element;
                            // When the desired address is forced, the done button reads doneId if
                            // anything is selected or changed, and skipId otherwise.
                            panel.setDoneText(hasSelection || (adapter7 != null && adapter7.hasChanges()) ? DesiredAddressActivity.doneId : skipId);
                        }
                    }
                }
            } else {
                // A null areas array is handled like an empty one, except that the adapter is left
                // as it is.
                panel.setAddress(areas.header);
                View secondaryActionView = activity.secondaryActionView;
                if (secondaryActionView != null) {
                    ErrorReporter.setVisibility(8, secondaryActionView);
                }
                if (activity.forcedDesiredAddress) {
                    panel.setDoneText(skipId);
                }
            }

            // Every usable reply with a panel reaches this point: it hides the primary progress
            // view and stops the pending refresh runnable.
            ObjectHolder holder = activity.progressHolder;
            if (holder != null) {
                Object container = holder.primary;
                if (container != null) {
                    ErrorReporter.setVisibility(8, (ViewGroup) container);
                }
            }
            MainThread.cancel(activity.refreshRunnable);
        }
    }
}
