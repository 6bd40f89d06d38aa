/*
 * Holds one shared empty ArrayList and one default Dialog2, both created at class load.
 */
package app.ui;

import app.model2.Dialog2;

import java.util.ArrayList;

public abstract class Defaults {

    public static final ArrayList emptyList = new ArrayList();
    public static final Dialog2 defaultState = new Dialog2();
}
