package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Kind 0 collects the parent chain of a view, one bundle per parent;
 * any other kind returns signals built from an empty JSON object.
 */

public final class ViewTreeOrJsonTask implements Callable
{
    public final Object payload;
    public final int kind;

    public ViewTreeOrJsonTask(Object payload, int kind) {
		this.kind = kind;
		this.payload = payload;
    }

	 @Override // java.util.concurrent.Callable
    public final Object call()
    {
		// Kind 0 requires a ViewSignalSource payload, otherwise the cast fails.
		switch (kind) {
			case 0:
				final ViewSignalSource self = (ViewSignalSource) payload;
				final Context context = self.context;
				final Options options = self.params.options;
				final ArrayList<Parcelable> nodes = new ArrayList<>();
				View rootView = self.view;
				while (rootView != null) {
					ViewParent parent = rootView.getParent();
					// A view with no parent yields an empty node list.
					if (parent == null) break;
					// Non-ViewGroup parents record index -1; bundles run from the nearest parent
					// outward.
					int indexOfChild = (parent instanceof ViewGroup) ? ((ViewGroup) parent).indexOfChild(rootView) : -1;
					Bundle bundle = new Bundle();
					bundle.putString("type", parent.getClass().getName());
					bundle.putInt("index_of_child", indexOfChild);
					nodes.add(bundle);
					// Stop once the chain leaves the view hierarchy
					if (!(parent instanceof View)) break;
					rootView = (View) parent;
				}
				return new ViewHierarchySignals(context, options, nodes);
			default:
				return new JsonSignals(new JSONObject());
		}
	}
}
