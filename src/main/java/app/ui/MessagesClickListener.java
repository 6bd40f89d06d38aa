/*
 * Click handler for MessagesActivity in which action, a string resource id, decides what a tap
 * does. PersonalData opens ProfileDataActivity with a lock value, UploadPhotos asks the activity
 * to confirm the account, and any other id does nothing.
 */
package app.ui;

import activities.MessagesActivity;
import activities.profileData.ProfileDataActivity;

import android.content.Intent;
import android.view.View;

import app.App;


import app.res.ids.StringRes;

public final class MessagesClickListener implements View.OnClickListener{

    public final int action;

    public final MessagesActivity activity;

    public MessagesClickListener(int action, MessagesActivity activity){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        int next;
        MessagesActivity activity = this.activity;
        if(action == StringRes.PersonalData){

            // Only bits 0x47 (bits 0, 1, 2 and 6) are kept, and the fallback flags are used only
            // when the primary result is 0. For example, lockFlags 0x08 masks to 0, so
            // fallbackLockFlags 0x41 gives 0x41. If both are 0, nothing opens.
            next = (App.lockFlags&0x47);
            if(next==0) next = (App.fallbackLockFlags&0x47);


            if(next!=0){
                Intent intent = new Intent(activity, ProfileDataActivity.class);
                intent.putExtra("lock", next);
                if(!activity.startActivitySafe(intent)) activity.showMessage(StringRes.ErrorTryAgain);
            }
        }
        else if(action == StringRes.UploadPhotos){
            activity.requestAccountConfirm();
        }

    }
}
