// Stand-in for Play In-App Review: no Play Store runs here, so no review dialog is shown.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;

public class ReviewManagerFactory {
    /** Review flows launched, for a test to read. */
    public static int launched;

    /** Every request succeeds with a ReviewInfo; every launch completes. */
    public static ReviewManager create(Context c) {
        return new ReviewManager() {
            // This never fails, unlike Play, whose review request can fail.
            @Override public Task<ReviewInfo> requestReviewFlow() { return new Task<>(true, new ReviewInfo()); }

            @Override public Task<Void> launchReviewFlow(Activity a, ReviewInfo info) {
                launched++;
                return new Task<>(true, null);
            }
        };
    }
}
