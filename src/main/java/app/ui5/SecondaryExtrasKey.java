/*
 * A second CreationExtras key type with no members, separate from ExtrasKey.
 */
package app.ui5;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class SecondaryExtrasKey implements CreationExtras.Key {
}
