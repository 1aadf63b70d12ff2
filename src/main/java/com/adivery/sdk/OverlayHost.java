package com.adivery.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows an ad's container over an activity's content until it is dismissed.
 */
public final class OverlayHost {
    private final Activity activity;
    private final ViewGroup container;

    public OverlayHost(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /** Lays the container over the host activity, hidden until it is attached. */
    public void show() {
        // Hidden first, so it is not seen over the host before attach picks the activity that
        // shows it.
        container.setVisibility(View.INVISIBLE);
        place(activity);
    }

    /** Shows the container over the given activity. */
    public void attach(Activity target) {
        place(target);
        // Made visible only once it sits in the target's content.
        container.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        // Does nothing when the container has no parent.
        if (container.getParent() != null) ((ViewGroup) container.getParent()).removeView(container);
    }

    private void place(Activity target) {
        ViewGroup content = target.findViewById(android.R.id.content);
        // Already in this activity's content, so adding it again is skipped.
        if (container.getParent() == content) return;
        // A view can have only one parent, so it leaves any other before it is added.
        dismiss();
        content.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
