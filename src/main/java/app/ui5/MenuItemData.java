package app.ui5;

/**
 * The lesson screen's model as its composables receive it; they cast it to CheckoutViewModel
 * where they read it.
 */
public interface MenuItemData {
}
