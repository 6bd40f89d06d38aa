package androidx.compose.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's ComposerImpl (runtime), under the shortened member names the decompiled
 * composables call (and a few readable ones). It keeps a tree of groups, each with its remembered
 * slots and its child groups, matched by key (and data key) on every pass, so values are
 * remembered by position. A body always runs: whole compositions recompose from their root when
 * state changes (see Recomposer), so no call is ever skipped on unchanged parameters.
 * <p>
 * Names: Y startRestartGroup, r endRestartGroup, X startReplaceGroup, p end (true: a node),
 * O shouldExecute, R skipToGroupEnd, L rememberedValue, h0 updateRememberedValue, f changed,
 * h changedInstance, c/d/e/g changed(float/int/long/boolean), j consume, l currentCompositionLocalMap,
 * a0 startReusableNode, k createNode, k0 useNode, b apply, T startDefaults, y defaultsInvalid,
 * q endDefaults, V startMovableGroup; fields S inserting, T compoundKeyHash.
 */
public class ComposerImpl implements Composer {
    static final int NODE_KEY = 125;

    /** One group of the slot tree. */
    static final class Group {
        final int key;
        final Object dataKey;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        Object node;
        RecomposeScopeImpl scope;

        Group(int key, Object dataKey) {
            this.key = key;
            this.dataKey = dataKey;
        }
    }

    private static final class Frame {
        final Group group;
        final int slot;
        final int child;
        final boolean inserting;
        final long keyHash;
        final boolean node;
        final PersistentCompositionLocalMap locals;

        Frame(Group group, int slot, int child, boolean inserting, long keyHash, boolean node,
                PersistentCompositionLocalMap locals) {
            this.group = group;
            this.slot = slot;
            this.child = child;
            this.inserting = inserting;
            this.keyHash = keyHash;
            this.node = node;
            this.locals = locals;
        }
    }

    /** True while the current group is new in this pass. */
    public boolean S;
    /** A hash of the keys from the root to the current group. */
    public long T;
    /** Fields Compose keeps for moving content between compositions; never used here. */
    public SlotReader G;
    public SlotTable c;
    /** The composer's current stack frames for error traces: none are tracked here. */
    public List<Object> E() {
        return new ArrayList<>();
    }
    public androidx.compose.runtime.changelist.ComposerChangeListWriter M;
    public int[] o;
    public androidx.collection.MutableIntObjectMap v;

    final Group root = new Group(0, null);
    private Group group = root;
    private int slot;
    private int child;
    private final ArrayList<Frame> frames = new ArrayList<>();
    private PersistentCompositionLocalMap locals;
    private final ArrayList<PersistentCompositionLocalMap> providerStack = new ArrayList<>();
    private final ArrayList<ArrayList<Object>> emitted = new ArrayList<>();
    private final ArrayList<Object> nodes = new ArrayList<>();
    private final ArrayList<RememberObserver> remembered = new ArrayList<>();
    private final ArrayList<RememberObserver> forgotten = new ArrayList<>();
    final CompositionImpl composition;

    ComposerImpl(CompositionImpl composition) {
        this.composition = composition;
    }

    // ---- a pass over the whole composition

    void startPass(Object rootNode, PersistentCompositionLocalMap rootLocals) {
        group = root;
        slot = 0;
        child = 0;
        frames.clear();
        providerStack.clear();
        emitted.clear();
        nodes.clear();
        locals = rootLocals;
        S = root.children.isEmpty() && root.slots.isEmpty();
        T = 0;
        nodes.add(rootNode);
        emitted.add(new ArrayList<>());
    }

    void endPass() {
        dropRest();
        Object rootNode = nodes.get(0);
        if (rootNode instanceof NodeChildren) {
            ((NodeChildren) rootNode).setChildren(emitted.get(0));
        }
        dispatchRememberEvents();
    }

    void disposeAll() {
        forgetGroup(root);
        root.children.clear();
        root.slots.clear();
        dispatchRememberEvents();
    }

    private void dispatchRememberEvents() {
        ArrayList<RememberObserver> gone = new ArrayList<>(forgotten);
        ArrayList<RememberObserver> added = new ArrayList<>(remembered);
        forgotten.clear();
        remembered.clear();
        for (int i = gone.size() - 1; i >= 0; i--) {
            gone.get(i).onForgotten();
        }
        for (RememberObserver observer : added) {
            observer.onRemembered();
        }
    }

    // ---- groups

    private void startGroup(int key, Object dataKey, boolean node) {
        Group found = null;
        boolean inserting = S;
        if (!inserting) {
            List<Group> children = group.children;
            for (int i = child; i < children.size(); i++) {
                Group candidate = children.get(i);
                if (candidate.key == key && Objects.equals(candidate.dataKey, dataKey)) {
                    found = candidate;
                    if (i != child) {
                        children.remove(i);
                        children.add(child, candidate);
                    }
                    break;
                }
            }
        }
        boolean fresh = found == null;
        if (fresh) {
            found = new Group(key, dataKey);
            group.children.add(child, found);
        }
        frames.add(new Frame(group, slot, child + 1, S, T, node, locals));
        group = found;
        slot = 0;
        child = 0;
        S = inserting || fresh;
        T = Long.rotateLeft(T, 3) ^ key ^ (dataKey == null ? 0 : dataKey.hashCode());
    }

    private void endGroup() {
        dropRest();
        Frame frame = frames.remove(frames.size() - 1);
        if (frame.node) {
            ArrayList<Object> children = emitted.remove(emitted.size() - 1);
            Object node = nodes.remove(nodes.size() - 1);
            if (node instanceof NodeChildren) {
                ((NodeChildren) node).setChildren(children);
            }
            emitted.get(emitted.size() - 1).add(node);
        }
        group = frame.group;
        slot = frame.slot;
        child = frame.child;
        S = frame.inserting;
        T = frame.keyHash;
        locals = frame.locals;
    }

    /** Drops what the current group held beyond what this pass visited. */
    private void dropRest() {
        while (group.children.size() > child) {
            forgetGroup(group.children.remove(group.children.size() - 1));
        }
        while (group.slots.size() > slot) {
            forgetValue(group.slots.remove(group.slots.size() - 1));
        }
    }

    private void forgetGroup(Group g) {
        for (Group c : g.children) {
            forgetGroup(c);
        }
        for (Object value : g.slots) {
            forgetValue(value);
        }
        if (g.scope != null) {
            g.scope.d();
        }
    }

    /**
     * A RememberObserver kept through h0 (Compose's RememberObserverHolder): only these hear that
     * they leave; a value a changed() call keeps in its slot is never told.
     */
    private static final class Held {
        final RememberObserver observer;

        Held(RememberObserver observer) {
            this.observer = observer;
        }
    }

    private void forgetValue(Object value) {
        if (value instanceof Held) {
            RememberObserver observer = ((Held) value).observer;
            if (!remembered.remove(observer)) {
                forgotten.add(observer);
            }
        }
    }

    /** Keeps the rest of the current group as it is: its nodes stay in place. */
    private void skipRest() {
        for (int i = child; i < group.children.size(); i++) {
            collectNodes(group.children.get(i), emitted.get(emitted.size() - 1));
        }
        child = group.children.size();
        slot = group.slots.size();
    }

    private static void collectNodes(Group g, List<Object> into) {
        if (g.node != null) {
            into.add(g.node);
            return;
        }
        for (Group c : g.children) {
            collectNodes(c, into);
        }
    }

    public final ComposerImpl Y(int key) {
        startGroup(key, null, false);
        if (group.scope == null) {
            group.scope = new RecomposeScopeImpl();
        }
        return this;
    }

    @Override
    public final ComposerImpl startRestartGroup(int key) {
        return Y(key);
    }

    public final RecomposeScopeImpl r() {
        RecomposeScopeImpl scope = group.scope;
        endGroup();
        return scope;
    }

    @Override
    public final ScopeUpdateScope endRestartGroup() {
        return r();
    }

    public final void X(int key) {
        startGroup(key, null, false);
    }

    public final void startReplaceGroup(int key) {
        X(key);
    }

    public final void V(int key, Object dataKey) {
        startGroup(key, dataKey, false);
    }

    public final void startMovableGroup(int key, Object dataKey) {
        V(key, dataKey);
    }

    /** Ends a group; {@code true} ends a node's group. */
    public final void p(boolean node) {
        endGroup();
    }

    public final void endReplaceGroup() {
        endGroup();
    }

    public final void endMovableGroup() {
        endGroup();
    }

    /** Whether the composer is skipping (never, here). */
    public final boolean A() {
        return false;
    }

    public final boolean O(int flags, boolean parametersChanged) {
        return true;
    }

    @Override
    public final boolean shouldExecute(boolean parametersChanged, int flags) {
        return O(flags, parametersChanged);
    }

    public final void R() {
        skipRest();
    }

    @Override
    public final void skipToGroupEnd() {
        R();
    }

    public final void T() {
        startGroup(-127, null, false);
    }

    public final boolean y() {
        return true;
    }

    public final void q() {
        endGroup();
    }

    // ---- slots

    private Object nextSlot() {
        if (slot < group.slots.size()) {
            Object value = group.slots.get(slot++);
            return value instanceof Held ? ((Held) value).observer : value;
        }
        group.slots.add(Empty);
        slot++;
        return Empty;
    }

    private void updateValue(Object value, boolean remember) {
        Object old = group.slots.get(slot - 1);
        if (old == value || old instanceof Held && ((Held) old).observer == value) {
            return;
        }
        boolean held = remember && value instanceof RememberObserver;
        group.slots.set(slot - 1, held ? new Held((RememberObserver) value) : value);
        forgetValue(old);
        if (held) {
            remembered.add((RememberObserver) value);
        }
    }

    public final Object L() {
        return nextSlot();
    }

    @Override
    public final Object rememberedValue() {
        return L();
    }

    public final void h0(Object value) {
        updateValue(value, true);
    }

    @Override
    public final void updateRememberedValue(Object value) {
        h0(value);
    }

    public final boolean f(Object value) {
        Object old = nextSlot();
        if (!Objects.equals(old, value)) {
            updateValue(value, false);
            return true;
        }
        return false;
    }

    @Override
    public final boolean changed(Object value) {
        return f(value);
    }

    public final boolean h(Object value) {
        Object old = nextSlot();
        if (old != value) {
            updateValue(value, false);
            return true;
        }
        return false;
    }

    @Override
    public final boolean changedInstance(Object value) {
        return h(value);
    }

    public final boolean c(float value) {
        return f(value);
    }

    public final boolean d(int value) {
        return f(value);
    }

    public final boolean e(long value) {
        return f(value);
    }

    public final boolean g(boolean value) {
        return f(value);
    }

    public final boolean changed(int value) {
        return d(value);
    }

    public final boolean changed(long value) {
        return e(value);
    }

    public final boolean changed(float value) {
        return c(value);
    }

    public final boolean changed(boolean value) {
        return g(value);
    }

    // ---- composition locals

    public final <T> T j(CompositionLocal<T> local) {
        return locals.get(local);
    }

    @Override
    public final <T> T consume(CompositionLocal<T> local) {
        return j(local);
    }

    public final PersistentCompositionLocalMap l() {
        return locals;
    }

    void startProviders(ProvidedValue[] values) {
        providerStack.add(locals);
        locals = locals.with(values);
    }

    void endProviders() {
        locals = providerStack.remove(providerStack.size() - 1);
    }

    // ---- nodes

    public final void a0() {
        startGroup(NODE_KEY, null, true);
        emitted.add(new ArrayList<>());
    }

    public final void startReusableNode() {
        a0();
    }

    public final void k(Function0 factory) {
        Object node = factory.invoke();
        group.node = node;
        nodes.add(node);
    }

    public final void createNode(Function0 factory) {
        k(factory);
    }

    public final void k0() {
        nodes.add(group.node);
    }

    public final void useNode() {
        k0();
    }

    public final void endNode() {
        p(true);
    }

    /** Runs an update on the node being set up, at once. */
    public final void b(Object value, Function2 block) {
        block.invoke(nodes.get(nodes.size() - 1), value);
    }

    public final void apply(Object value, Function2 block) {
        b(value, block);
    }

    public final Object currentNode() {
        return nodes.get(nodes.size() - 1);
    }
}
