package app.dialog;

/**
 * The Sberbank phone screen's model as its composables take it (PhoneScreenKt, ComposeLambda kind
 * 14, ComposableArgsLambda kind 10): PhoneViewModel, whose state flow the content reads.
 */
public interface ListParams {
}
