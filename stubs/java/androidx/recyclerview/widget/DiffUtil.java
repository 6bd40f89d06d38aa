// Stands in for androidx.recyclerview.widget.DiffUtil (recyclerview, an AAR): compares an old and a new list;
// the result tells the adapter whether anything changed, and the adapter then binds its rows again.
package androidx.recyclerview.widget;

public final class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
    }

    public static final class DiffResult {
        private final boolean changed;

        DiffResult(boolean changed) {
            this.changed = changed;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            if (changed) adapter.notifyDataSetChanged();
        }
    }

    /** Same when both lists have the same length and each row matches its counterpart in identity and contents. */
    public static DiffResult calculateDiff(Callback callback) {
        int size = callback.getOldListSize();
        boolean changed = size != callback.getNewListSize();
        for (int i = 0; !changed && i < size; i++) {
            changed = !callback.areItemsTheSame(i, i) || !callback.areContentsTheSame(i, i);
        }
        return new DiffResult(changed);
    }
}
