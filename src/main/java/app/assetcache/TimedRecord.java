package app.assetcache;

/**
 * The rules database RuleLoader opened for one city: the meta timestamp of the rules it holds and
 * the label (the rules' locale) they were loaded for. DriverService keeps it as currentCall.
 */
public final class TimedRecord {
    public final int city;
    public final long timestamp;
    public final String label;
    public final RulesDatabase info;

    public TimedRecord(int city, long timestamp, String label, RulesDatabase info) {
        this.city = city;
        this.timestamp = timestamp;
        this.label = label;
        this.info = info;
    }
}
