package kr.ai.jdo.aptquiz;

import static org.junit.Assert.assertEquals;

import com.google.android.play.core.review.ReviewManagerFactory;

import org.junit.Test;

public class ReviewBridgeTest extends PageTest {
    @Test
    public void requestLaunchesOneReviewFlow() {
        start();
        ((ReviewBridge) bridge("Review")).request();
        idle();
        assertEquals(1, ReviewManagerFactory.launched);
    }
}
