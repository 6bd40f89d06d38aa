/*
 * Suspension frame for FlowEmitter.emit. On resumption, invokeSuspend saves the incoming result,
 * sets the top bit of state, and calls emit again with a null value and this frame.
 */
package app.core;

import app.data.FlowEmitter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResultContinuation
  extends ContinuationImpl
{
  public Object result;
  public int state;
  public final FlowEmitter emitter;
  
  public EmitResultContinuation(FlowEmitter emitter, ContinuationImpl completion)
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
