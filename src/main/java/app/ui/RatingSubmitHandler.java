/*
 * Receives the result of submitting a rating for MyRatingActivity. A false notifyOnChange or a
 * null String result counts as failure: the buttons are re-enabled and a retry dialog describing
 * the error is shown, with the activity as its positive listener. Otherwise any non-empty text is
 * shown and the success callback runs.
 */
package app.ui;

import activities.MyRatingActivity;

import android.content.res.Resources;

import app.res.ids.StringRes;

import app.sound.DialogParams;
import app.sound.DialogParamsPool;

import app.tasks.ConfigData;

import app.util2.ErrorReporter;

public final class RatingSubmitHandler extends PendingRequest{

    public final MyRatingActivity ratingActivity;

    public RatingSubmitHandler(MyRatingActivity ratingActivity){
        super(ratingActivity, String.class, true);
        this.ratingActivity = ratingActivity;
    }

    @Override
    public final void onResult(Object res, ConfigData data){

        String errorText;

        // The assignment only runs when notifyOnChange is true, so errorText is always set when
        // the else branch runs.
        if(!data.notifyOnChange || (errorText=(String)res)==null){
            MyRatingActivity ratingActivity = this.ratingActivity;
            ratingActivity.setButtonsEnabled(true);
            Resources res2 = ratingActivity.getResources();
            DialogParams params = DialogParamsPool.obtain(ErrorReporter.describe(data, res2));
            params.positiveText = res2.getString(StringRes.DoRepeat);
            params.neutralText = res2.getString(StringRes.Cancel);
            params.positiveListener = ratingActivity;
            params.titleRes = -2;
            ratingActivity.showDialog(params);
        }
        else{
            // An empty string skips the message but still counts as success.
            if(errorText.length()>0) ratingActivity.showText(errorText);
            ratingActivity.onSubmitSuccess();
        }
    }
}
