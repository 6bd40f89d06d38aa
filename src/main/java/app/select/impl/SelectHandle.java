/*
 * Bundles one SelectOperation with a tag and several functions; on dispatch it looks at the object
 * stored in function6 and either resumes it as a ResumeCallback or cancels it as a ScopeContext.
 */
package app.select.impl;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import segment.ResumeCallback;
import disposable.ScopeContext;

public final class SelectHandle {
   public final SelectOperation operation;
   public final Object tag;
   public final Function3 function;
   public final Function3 function2;
   public final Object function3;
   public final SuspendLambda function4;
   public final Function3 function5;
   public Object function6;
   public int function7;

   public SelectHandle(SelectOperation operation, Object tag, Function3 function, Function3 function2, Object function3, SuspendLambda function4, Function3 function5) {
      this.operation = operation;
      this.tag = tag;
      this.function = function;
      this.function2 = function2;
      this.function3 = function3;
      this.function4 = function4;
      this.function5 = function5;
      // function7 starts at -1 and is handed to resume as it is if nothing has set it before
      // dispatch.
      this.function7 = -1;
   }

   public final void dispatch() {
      Object handle = this.function6;
      // ResumeCallback is checked first; a function6 that is null or of neither type makes
      // dispatch do nothing.
      if (handle instanceof ResumeCallback) {
         ((ResumeCallback)handle).resume(this.function7, this.operation.id);
         return;
      }
      ScopeContext context;
      if (handle instanceof ScopeContext) {
         context = (ScopeContext)handle;
      } else {
         context = null;
      }

      if (context != null) {
         context.cancel();
      }
   }
}
