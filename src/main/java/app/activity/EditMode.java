/*
 * States of list editing; CarsViewModel.isIdle treats only NONE as idle.
 */
package app.activity;

public enum EditMode {
    NONE,
    ADDING,
    DELETING,
    SELECTING
}
