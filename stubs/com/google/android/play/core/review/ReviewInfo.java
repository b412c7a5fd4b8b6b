// Stand-in for Play In-App Review: no Play Store runs here, so no review dialog is shown.
package com.google.android.play.core.review;

public class ReviewInfo {
}
