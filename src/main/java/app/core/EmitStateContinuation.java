/*
 * Carries FlowEmitter.emit's suspended progress. When resumed, it stores the incoming result, ORs
 * 0x80000000 into state, and re-enters emit, passing null and itself.
 */
package app.core;

import app.data.FlowEmitter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitStateContinuation
  extends ContinuationImpl
{
  public Object result;
  public int state;
  public final FlowEmitter emitter;
  
  public EmitStateContinuation(FlowEmitter emitter, ContinuationImpl completion)
  {
    super(completion);
    this.emitter = emitter;
  }
  
  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    state |= 0x80000000;
    return emitter.emit(null, this);
  }
}
