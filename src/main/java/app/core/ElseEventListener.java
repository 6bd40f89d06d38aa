/*
 * Paired callbacks, each handed a LocationListener2, one for a beginning and one for an end.
 */
package app.core;

public interface ElseEventListener
{
    void onBegin(LocationListener2 listener);
    
    void onEnd(LocationListener2 listener);
}
