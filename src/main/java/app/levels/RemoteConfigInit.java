/*
 * Does all its work once, in the static initializer, when the class is first initialized. It reads
 * key/value defaults from an XML resource into a map and applies them as a JSON object through
 * remoteConfig.f.d. It then starts a fetch that uses a stored minimum interval and chains further
 * handlers. Last, it runs a task on the FirebaseMessaging executor. The class is abstract with one
 * static field, so reading INITIAL_STATE is what runs the block.
 */
package app.levels;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.applovin.impl.vv;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import app.selector.d4_2;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class RemoteConfigInit {

    /**
     * Assigned in the static block, not in its declaration, so it is not a compile-time constant
     * and reading it forces the initializer to run; its value is 0.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        // FirebaseApp.getInstance throws if no default app exists yet, and the class then fails to
        // initialize.
        i5.b_2 remoteConfig = ((i5.h_2) FirebaseApp.getInstance().get(i5.h_2.class)).c();
        Context context = remoteConfig.a;

        // Collect the key/value entries of the defaults XML resource
        Map<String, String> defaultsMap = new HashMap<>();
        // The map is created before the try, so entries read before a parse error are still
        // applied below; with no resources, or a failure at the start, an empty map is applied.
        try {
            Resources resources = context.getResources();

            if (resources != null) {
                XmlPullParser xmlResourceParser = resources.getXml(2132082690);

                // tagName holds the latest opened tag until any end tag clears it, so text is
                // recorded only while directly inside a tag.
                String tagName = null;
                String keyNameAttr = null;
                String valueAttr = null;

                for (int eventType = xmlResourceParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlResourceParser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xmlResourceParser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Example: <entry><key>a</key><value>1</value></entry> records the key and
                        // the value from their text events, and the closing entry puts a=1. An
                        // entry missing either one is logged and skipped, and a repeated key
                        // overwrites the earlier value in the HashMap.
                        if (xmlResourceParser.getName().equals("entry")) {
                            if (keyNameAttr != null && valueAttr != null) {
                                defaultsMap.put(keyNameAttr, valueAttr);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Cleared per entry so that a value from one entry cannot pair with a
                            // key from the next.
                            keyNameAttr = null;
                            valueAttr = null;
                        }
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        switch (tagName) {
                            case "key": {
                                keyNameAttr = xmlResourceParser.getText();
                                break;
                            }
                            case "value": {
                                valueAttr = xmlResourceParser.getText();
                                break;
                            }
                            default: {
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                            }
                        }
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            }
        } catch (XmlPullParserException | IOException xmlParseException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", xmlParseException);
        }

        try {
            r1.h_2 builder = new r1.h_2(10);
            JSONObject json = new JSONObject(defaultsMap);
            // Only field b is set; c, d and f keep whatever the builder holds after construction
            // and go into j5.b_2 as they are.
            builder.b = json;
            j5.b_2 newCache = new j5.b_2(
                (JSONObject) builder.b,
                (Date) builder.c,
                (JSONArray) builder.d,
                (JSONObject) builder.f
            );
            // The task chain is neither stored nor awaited, so the initializer continues at once.
            remoteConfig.f.d(newCache).onSuccessTask(new d4_2(26));
        } catch (JSONException jsonException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", jsonException);
            // The completed task it returns is discarded.
            Tasks.forResult(null);
        }

        j5.d_2 fetchHandler = remoteConfig.g;
        j5.f_2 fetchMetadata = fetchHandler.h;
        // Falls back to j5.d_2.j when no interval is stored under that key.
        long fetchMinimumIntervalSeconds = fetchMetadata.a.getLong("minimum_fetch_interval_in_seconds", j5.d_2.j);
        // The vv continuation runs on executor fetchHandler.c after the task from
        // fetchHandler.f.b() completes.
        Task fetchTask = fetchHandler.f.b().continueWithTask(fetchHandler.c, new vv(fetchHandler, fetchMinimumIntervalSeconds, 3));
        Task fetchAndActivateTask = fetchTask.onSuccessTask(new d4_2(27));
        i5.a_2 fetchResultHandler = new i5.a_2(remoteConfig);
        // fetchResultHandler runs on remoteConfig.c only if the previous step succeeded, and only
        // its success reaches the listener.
        fetchAndActivateTask.onSuccessTask(remoteConfig.c, fetchResultHandler)
                .addOnSuccessListener(new SuccessCallbackAdapter(0, androidx.lifecycle.q0_2.m));

        FirebaseMessaging firebaseMessaging;
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        TaskCompletionSource completionSource = new TaskCompletionSource<>();
        androidx.core.content.res.a_2 messagingRunnable = new androidx.core.content.res.a_2(27, firebaseMessaging, completionSource);
        // completionSource is handed only to this runnable, so the listener below runs only if the
        // runnable, or whatever it passes the source to, sets a result.
        firebaseMessaging.f.execute(messagingRunnable);
        completionSource.getTask().addOnSuccessListener(new SuccessCallbackAdapter(1, androidx.lifecycle.q0_2.n));
    }
}
