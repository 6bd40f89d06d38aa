package androidx.compose.runtime;

import java.util.List;

/**
 * Part of the Compose stand-in (runtime): a node that the composer emits is told, once its content
 * has run, which nodes it now holds, in order. (Compose proper does this through an Applier.)
 */
public interface NodeChildren {
    void setChildren(List<Object> children);
}
