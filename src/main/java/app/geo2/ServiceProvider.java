package app.geo2;

/**
 * The image loader's one registered fetcher service (SwitchSupplier 10 lists it, SourceProvider
 * pairs a fetcher with each listed service). It carries no state.
 */
public final class ServiceProvider {
}
