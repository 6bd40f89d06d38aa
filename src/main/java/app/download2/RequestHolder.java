package app.download2;

import api.PlaceDto;

/**
 * Wraps a single PlaceDto request.
 */
public final class RequestHolder {

    public final PlaceDto request;

    static {
        // Reading VALUES forces PlaceDto to initialise along with this class.
        PlaceDto[] values = PlaceDto.VALUES;
    }

    public RequestHolder(PlaceDto request) {
        this.request = request;
    }
}
