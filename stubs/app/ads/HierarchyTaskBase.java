package app.ads;

import java.util.HashSet;
import org.json.JSONObject;

/** Stand-in for OMID-like AbstractAsyncTask of the native view hierarchy (ads SDK). */
public abstract class HierarchyTaskBase {
    public final LastStateHolder stateHolder;
    public final HashSet<String> sessionIds;
    public final JSONObject json;
    public final long timestamp;

    protected HierarchyTaskBase(LastStateHolder stateHolder, HashSet<String> sessionIds, JSONObject json, long timestamp) {
        this.stateHolder = stateHolder;
        this.sessionIds = sessionIds;
        this.json = json;
        this.timestamp = timestamp;
    }

    public abstract Object doInBackground(Object[] params);

    public void onPostExecute(String result) {
    }
}
