/*
 * Pairs a ConfigData metadata object, created with each payload, with a raw byte body.
 */
package app.tasks;

public final class Payload {
    public final ConfigData meta = new ConfigData();
    public byte[] body;
}
