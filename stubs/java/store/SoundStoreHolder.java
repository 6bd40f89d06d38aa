// Stand-in for AndroidX DataStore's single-instance delegate: the one store of the process, built on first use.
package store;

public final class SoundStoreHolder {
    public static SoundStore instance;
}
