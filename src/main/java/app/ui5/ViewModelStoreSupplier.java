/*
 * Supplies what a lazily created view model asks for. Kinds 0 and 2 return the ViewModelStore of
 * the stored activity, and kind 1 and every other kind run a stored LazyDispatchThunk and return
 * its result as CreationExtras. The owner is cast only when invoke runs, so a kind that does not
 * match the owner fails with ClassCastException at that point.
 */
package app.ui5;

import activities.BaseActivity;
import activities.references.ReferenceActivity;
import activities.references.lessons.LoginLessonsActivity;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.ui3.LazyDispatchThunk;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreSupplier implements Function0 {
    public final int kind;
    public final Object owner;

    /**
     * Kind 0 needs a ReferenceActivity owner and kind 2 a LoginLessonsActivity.
     */
    public ViewModelStoreSupplier(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
    }

    /**
     * Here the function, not the activity, becomes the owner, so kinds other than 0 and 2 fit this
     * constructor, and the function must be a LazyDispatchThunk.
     */
    public ViewModelStoreSupplier(Function0 function0, BaseActivity baseActivity, int i) {
        this.kind = i;
        this.owner = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((ReferenceActivity) this.owner).getViewModelStore();
            case 1:
                return (CreationExtras) ((LazyDispatchThunk) this.owner).invoke();
            case 2:
                return ((LoginLessonsActivity) this.owner).getViewModelStore();
            default:
                return (CreationExtras) ((LazyDispatchThunk) this.owner).invoke();
        }
    }
}
