/** Stand-in for Compose's semantics properties (ui): the receiver properties its callers set, kept on the receiver. */
package androidx.compose.ui.semantics

var SemanticsPropertyReceiver.contentDescription: String
    get() = ""
    set(value) {
        set("ContentDescription", value)
    }

var SemanticsPropertyReceiver.role: Role
    get() = Role.Image
    set(value) {
        set("Role", value)
    }
