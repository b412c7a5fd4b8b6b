// Stand-in for Play In-App Review: no Play Store runs here, so no review dialog is shown.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity a, ReviewInfo info);
}
