/*
 * Routes lifecycle events to one of three targets chosen by kind. Kind 0 toggles the field h of a
 * SavedStateRegistryImpl on start and stop. Kind 1 forwards events to a FileCounter's registry.
 * Any other kind cancels pending input on a ComponentActivity's window when it stops. The target
 * must match its kind, or the cast throws ClassCastException.
 */
package app.lifecycle;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import owner.FileCounter;

public final class LifecycleEventAdapter implements LifecycleEventObserver {
   public final int kind;
   public final Object target;

   public LifecycleEventAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void onStateChanged(LifecycleOwner owner, Event event) {
      int kind = this.kind;
      Object target = this.target;
      int created = 0;
      // kind selects how the target reacts to the event
      switch(kind) {
      case 0:
         SavedStateRegistryImpl registryImpl = (SavedStateRegistryImpl)target;
         if (event == Event.ON_START) {
            registryImpl.h = true;
         } else if (event == Event.ON_STOP) {
            registryImpl.h = false;
         }

         return;
      case 1:
         FileCounter counter = (FileCounter)target;
         LifecycleRegistry registry = counter.registry;
         if (registry.d.compareTo(State.CREATED) >= 0) {
            created = 1;
         }

         // The event is passed on whenever forceEvents is set; otherwise only ON_DESTROY is
         // passed, and only while the registry's state is at least CREATED.
         if (counter.forceEvents || created != 0 && event == Event.ON_DESTROY) {
            registry.e(event);
         }

         return;
      default:
         Activity activity = (ComponentActivity)target;
         kind = ComponentActivity.t;
         if (event == Event.ON_STOP) {
            // peekDecorView does not create a decor view, so an activity whose view was never
            // built is skipped.
            Window window = activity.getWindow();
            if (window != null) {
               View decorView = window.peekDecorView();
               if (decorView != null) {
                  decorView.cancelPendingInputEvents();
               }
            }
         }
      }

   }
}
