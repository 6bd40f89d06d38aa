// Stand-in for Firebase's ComponentFactory: only the members the app's code uses.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
