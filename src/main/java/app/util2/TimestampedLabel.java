/*
 * Mutable pair of a label and a long timestamp.
 */
package app.util2;

public final class TimestampedLabel {
	
	public long timestamp;
	
	public String label;
	
	public TimestampedLabel(long timestamp, String label) {
		this.timestamp = timestamp;
		this.label = label;
	}
}
