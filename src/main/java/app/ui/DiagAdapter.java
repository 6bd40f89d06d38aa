/*
 * List adapter and row-click handler for the diagnostics screen. Rows come from rebuildItems,
 * which reads ErrorReporter's level and state arrays for two checks, types 0 and 1, and puts them
 * in a fixed order; notifyDataSetChanged rebuilds the rows before telling the list. getView picks
 * a row layout from each row's level and state. A click opens a dialog whose three buttons report
 * back to the screen through DialogActionListener2, carrying the row's type.
 */
package app.ui;

import activities.DiagActivity;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import core.DiagItem;
import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;

import java.util.ArrayList;

public final class DiagAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Rows in display order. rebuildItems rewrites this same list in place, so the reference never
     * changes.
     */
    public final ArrayList items;
    public final DiagActivity activity;
    public final LayoutInflater inflater;
    /**
     * This value is handed to the screen's setValue when a row layout fails to inflate; the
     * constructor fixes it at 1.
     */
    public final int layoutMode;

    public DiagAdapter(DiagActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        ArrayList items = new ArrayList();
        rebuildItems(items);
        this.items = items;
        layoutMode = 1;
    }

    @Override
    public void notifyDataSetChanged() {
        rebuildItems(this.items);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the check type. It stays the same across rebuilds, and no two rows share a
        // type because rebuildItems adds each check at most once, which is what hasStableIds
        // promises.
        return ((DiagItem) items.get(position)).type;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        DiagItem item = (DiagItem) items.get(position);
        int c = item.level;
        int b = item.state;
        // Kind 1 is level 0 with state -1 or above, and kind 0 is a nonzero level with state 0 or
        // above. Everything else is kind 2; for example, level 2 with state -1 is kind 2.
        if (c == 0 && b > -2) {
            return 1;
        } else if (c != 0 && b > -1) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiagItem item = (DiagItem) items.get(position);
        ViewHolder viewHolder = null;
        TextView titleView, messageView;
        // A recycled row keeps its ViewHolder in its tag. A row without one gets a new holder
        // built from its Name and Comment views, which is then stored in the tag.
        if (convertView instanceof ViewGroup) {
            ViewGroup view = (ViewGroup) convertView;
            Object tag = view.getTag();
            if (tag instanceof ViewHolder) {
                viewHolder = (ViewHolder) tag;
            }
            if (viewHolder != null) {
                titleView = viewHolder.title;
                messageView = viewHolder.comment;
            } else {
                titleView = convertView.findViewById(ViewIds.Name);
                messageView = convertView.findViewById(ViewIds.Comment);
                viewHolder = new ViewHolder(titleView, messageView);
                view.setTag(viewHolder);
            }
        } else {
            int layoutId;
            int c = item.level;
            int b = item.state;
            // This is the same three-way choice as getItemViewType, so a row is recycled only into
            // a row of the same kind. Kinds 1 and 2 both use the seen layout.
            if (c == 0 && b > -2) {
                layoutId = 1;
            } else if (c != 0 && b > -1) {
                layoutId = 0;
            } else {
                layoutId = 2;
            }
            switch (layoutId) {
                case 0:
                    layoutId = app.res.ids.LayoutRes.diag_item_new;
                    break;
                case 1:
                    layoutId = app.res.ids.LayoutRes.diag_item_seen;
                    break;
                default:
                    layoutId = app.res.ids.LayoutRes.diag_item_seen;
                    break;
            }
            try {
                // If inflation fails, the error is reported, the screen receives layoutMode, and a
                // bare View is returned in place of the row.
                convertView = inflater.inflate(layoutId, parent, false);
            } catch (Throwable th) {
                ErrorReporter.reportError(th);
                activity.setValue(layoutMode);
                return new View(activity);
            }
            titleView = (TextView) convertView.findViewById(ViewIds.Name);
            messageView = (TextView) convertView.findViewById(ViewIds.Comment);
            TypefaceHelper.resetRegularTypefaces(titleView, messageView);
            viewHolder = new ViewHolder(titleView, messageView);
            convertView.setTag(viewHolder);
        }
        int type = item.type;
        // Texts are set only when the holder last showed a different type. A new holder starts at
        // -1, so its first bind always sets them.
        if (type != viewHolder.boundType) {
            String title = null;
            // Types other than 0 and 1 leave the title null.
            switch (type) {
                case 0:
                    title = activity.getString(StringRes.DiagOverlay);
                    break;
                case 1:
                    title = activity.getString(StringRes.DiagOverlayXiaomi);
                    break;
            }
            titleView.setText(title);
            CharSequence message = ErrorReporter.getDiagText(activity, type);
            // A null or empty detail text hides the comment view instead of showing a blank line.
            if (message == null || message.length() == 0) {
                ErrorReporter.setVisibility(View.GONE, messageView);
            } else {
                ErrorReporter.setVisibility(View.VISIBLE, messageView);
                messageView.setText(message);
            }
            viewHolder.boundType = type;
        }
        return convertView;
    }

    // Reuses the entries already in the list and drops any left over.
    public static void rebuildItems(ArrayList items) {
        // j counts the rows written so far, and itemCount is the size before the rebuild. Each
        // pass overwrites row j while that row exists, reusing its DiagItem, and appends once j
        // reaches the old size.
        int itemCount = items.size();
        int j = 0;
        int levels[] = ErrorReporter.diagLevels;
        int states[] = ErrorReporter.diagStates;
        boolean xiaomi = ErrorReporter.isXiaomi;
        boolean showXiaomi;
        // Type 1 rows are listed only when the Xiaomi flag is set and the state of check 0 is not
        // exactly -2.
        if (xiaomi && states[0] != -2) {
            showXiaomi = true;
        } else {
            showXiaomi = false;
        }
        int i = 0;
        // Pass 1 takes checks with level 0 and state -1 or above, or with a level above 0 and
        // state 0 or above. For example, with type 1 allowed, levels {1, 2} and states {-1, 3}:
        // type 0 fails because -1 is below 0, and type 1 becomes row 0.
        while (i < 2) {
            int level = levels[i];
            if (level >= 0) {
                int state = states[i];
                int minState = -1;
                if (level > 0) {
                    minState = 0;
                }
                if (state >= minState) {
                    if (showXiaomi || (i != 1)) {
                        if (j >= itemCount) {
                            items.add(new DiagItem(i, state, level));
                        } else {
                            DiagItem item = (DiagItem) items.get(j);
                            item.type = i;
                            item.state = state;
                            item.level = level;
                        }
                        ++j;
                    }
                }
            }
            ++i;
        }
        // Pass 2 takes checks with a level above 0 and state exactly -1. In the example above,
        // type 0 becomes row 1, so the result is [1, 0].
        for (i = 0; i < 2; ++i) {
            int level = levels[i];
            if (level > 0) {
                int state = states[i];
                if (state == -1) {
                    if (showXiaomi || (i != 1)) {
                        if (j >= itemCount) {
                            items.add(new DiagItem(i, state, level));
                        } else {
                            DiagItem item = (DiagItem) items.get(j);
                            item.type = i;
                            item.state = state;
                            item.level = level;
                        }
                        ++j;
                    }
                }
            }
        }
        // Pass 3 takes checks with level 0 or above and state -2 or below. The three passes never
        // overlap, so each type lands in at most one row, and a check with a negative level is
        // never listed.
        for (i = 0; i < 2; ++i) {
            if (showXiaomi || (i != 1)) {
                int level = levels[i];
                if (level >= 0) {
                    int state = states[i];
                    if (state <= -2) {
                        int itemState = state;
                        if (j >= itemCount) {
                            items.add(new DiagItem(i, state, level));
                        } else {
                            DiagItem item = (DiagItem) items.get(j);
                            item.type = i;
                            item.state = itemState;
                            item.level = level;
                        }
                        ++j;
                    }
                }
            }
        }
        // Rows are removed from the end until the size equals j. A list that held three rows and
        // now needs one loses its last two, and nothing is removed when j reaches the old size.
        if (j <= itemCount - 1) {
            do {
                items.remove(itemCount - 1);
                --itemCount;
            } while (itemCount != j);
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        DiagItem item = (DiagItem) items.get(position);
        DiagActivity activity = this.activity;
        int type = item.type;
        String title = null;
        switch (type) {
            case 0:
                title = activity.getString(StringRes.DiagOverlay);
                break;
            case 1:
                title = activity.getString(StringRes.DiagOverlayXiaomi);
                break;
        }
        // Empty texts count as absent. The dialog then shows either the message with an optional
        // title or the title alone as its message. With neither text, no dialog opens.
        if (title == null || title.length() == 0) {
            title = null;
        }
        CharSequence message = ErrorReporter.getDiagText(activity, type);
        if (message == null || message.length() == 0) {
            message = null;
        }
        DialogParams params;
        if (message == null) {
            if (title != null) {
                params = DialogParamsPool.obtain(title);
            } else {
                params = null;
            }
        } else {
            params = DialogParamsPool.obtain(message);
            params.title = title;
        }
        if (params != null) {
            int buttonTextId;
            switch (type) {
                case 0:
                    buttonTextId = StringRes.Allow;
                    break;
                case 1:
                    buttonTextId = StringRes.DoCheck;
                    break;
                default:
                    buttonTextId = StringRes.DoFix;
                    break;
            }
            Resources res = activity.getResources();
            params.positiveText = res.getString(buttonTextId);
            params.negativeText = res.getString(StringRes.Back);
            params.neutralText = res.getString(StringRes.DoNotRemind);
            // Each button's listener carries the row type plus the button's index: 0 for positive,
            // 1 for negative, 2 for neutral.
            params.positiveListener = new DialogActionListener2(activity, type, 0);
            params.negativeListener = new DialogActionListener2(activity, type, 1);
            params.neutralListener = new DialogActionListener2(activity, type, 2);
            params.iconRes = 256;
            params.titleRes = -2;
            activity.showDialog(params);
        }
    }

    /** A diagnostics row's two texts, and the entry type they show (-1 before the first bind). */
    public static final class ViewHolder {
        public final TextView title;
        public final TextView comment;
        public int boundType = -1;

        public ViewHolder(TextView title, TextView comment) {
            this.title = title;
            this.comment = comment;
        }
    }
}
