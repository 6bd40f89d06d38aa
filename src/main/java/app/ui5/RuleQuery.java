package app.ui5;

/**
 * The reference screen's one-off events (its view model emits them, ReferenceEventCollector handles them): a
 * failed request (ErrorRule), or a rule to sync now (IdRule) or at a given time (TimestampedRule).
 */
public abstract class RuleQuery {
}
