/*
 * Receives the stages of an operation: start, stop and finish, a NoticeRule result, or an int
 * error code.
 */
package app.ui5;

import app.model2.NoticeRule;

public interface ResultCallback {
    void onError(int code);

    void onFinish();

    void onResult(NoticeRule result);

    void onStart();

    void onStop();
}
