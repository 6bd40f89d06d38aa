/*
 * Mutable record of one request: loading, failed, loaded and cancelled flags, plus error, result
 * and request objects.
 */
package app.ui;

import app.sound.CountryItem;
import app.model2.AuthSession;
import app.model2.DocumentType;

public final class RequestState {
    public boolean loading;
    public boolean failed;
    public boolean loaded;
    public AuthSession error;
    public DocumentType result;
    public CountryItem request;
    public boolean cancelled;
}
