package app.transition;

import app.ads.AdsStartupTask;
import app.result.ResultToken;
import app.util.ActivityUtils;

public abstract class ValueHolder {
    public final Object value;

    public abstract void append(String str);

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    // Mode 4 wraps the shared default value; every other mode starts with an empty builder.
    public ValueHolder(int mode) {
        if (mode != 4) {
            this.value = new StringBuilder();
            return;
        }
        this.value = ActivityUtils.wrap(AdsStartupTask.DEFAULT_VALUE);
    }

    public boolean isAllowed(ResultToken endListener) {
        return true;
    }
}
