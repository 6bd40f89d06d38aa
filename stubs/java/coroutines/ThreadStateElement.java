// Stands in for kotlinx.coroutines' ThreadContextElement (bundled with the app under coroutines/): a context element
// that sets thread state while a coroutine runs.
package coroutines;

public interface ThreadStateElement {
}
