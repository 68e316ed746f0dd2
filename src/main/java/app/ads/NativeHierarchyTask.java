/*
 * Background task that publishes a native view hierarchy to matching ad sessions. doInBackground
 * serializes the JSON only when it differs from the holder's last state, and it records the JSON
 * as the new state. onPostExecute then pushes the non-empty string to each session's web view. A
 * session qualifies when its id is in this task's set and the task is not older than the
 * publisher's last update.
 */
package app.ads;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public final class NativeHierarchyTask extends HierarchyTaskBase {
    public NativeHierarchyTask(LastStateHolder xmlDocument, HashSet<String> webFrames, JSONObject node, long time) {
        super(xmlDocument, webFrames, node, time);
    }

    @Override
    public final void onPostExecute(String str) {
        // When nothing changed, doInBackground returns null, and isEmpty treats null as empty, so
        // nothing is sent.
        if (!TextUtils.isEmpty(str)) {
            AdSessionRegistry registry = AdSessionRegistry.instance;
            if (registry != null) {
                for (AdSession session : registry.getAdSessions()) {
                    if (this.sessionIds.contains(session.adSessionId)) {
                        AdSessionPublisher publisher = session.publisher;
                        // A task whose timestamp is earlier than the publisher's last update is
                        // skipped, so a stale hierarchy does not overwrite a newer one.
                        if (this.timestamp >= publisher.lastUpdateTime) {
                            publisher.state = 2;
                            JsBridge.INSTANCE.callMethod(session.publisher.getWebView(), "setNativeViewHierarchy", str);
                        }
                    }
                }
            }
        }
        // The superclass step runs on every path, whether or not anything was published.
        super.onPostExecute(str);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        if (JsonUtil.jsonEquals(this.json, (JSONObject) this.stateHolder.lastState)) {
            return null;
        }
        // The state is stored before returning, so a later task with the same JSON returns null
        // and sends nothing.
        this.stateHolder.lastState = this.json;
        return this.json.toString();
    }
}
