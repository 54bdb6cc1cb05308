/*
 * Treats the success result as an Intent and starts it from the stored activity for a result,
 * using the request code that the GamesSignIn object supplies; a non-Intent result fails the cast
 * with ClassCastException.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;

import app.async.GoogleBaseActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ActivityResultListener implements OnSuccessListener {
    public final Activity activity;
    public final GamesSignIn request;

    @Override
    public final void onSuccess(Object obj) {
        Intent intent = (Intent) obj;
        int access = this.request.getLeaderboardRequestCode();
        this.activity.startActivityForResult(intent, access);
    }

    public ActivityResultListener(GoogleBaseActivity activity2, GamesSignIn request2) {
        this.activity = activity2;
        this.request = request2;
    }
}
