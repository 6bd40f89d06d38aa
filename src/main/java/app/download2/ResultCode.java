/*
 * Outcome codes: success, a general error, or an error in favorites, history or both.
 */
package app.download2;

public enum ResultCode {
    FAVORITES_ERROR, HISTORY_ERROR, HISTORY_AND_FAVORITE_ERROR, ERROR, SUCCESS
}
