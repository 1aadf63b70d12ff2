/*
 * Checks MainActivity's review channel under Robolectric. Each call goes through invokeMethod on
 * the channel named by reviewIntentKey, and the result records whether it was answered and
 * implemented. openReview with platform bazaar or myket must start that store's intent. Any other
 * platform is answered without starting anything, and an unknown method is answered as not
 * implemented.
 */
package com.fenrarex.zho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import embedding.ChannelResult;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() drives the activity through create, start and resume, which the first test confirms
     * with isResumed().
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private ChannelResult review(String platform) {
        return activity.invokeMethod(activity.reviewIntentKey, "openReview", Collections.singletonMap("platform", platform));
    }

    @Test
    public void startsAndRegistersTheReviewChannel() {
        assertTrue(activity.isResumed());
        ChannelResult result = activity.invokeMethod(activity.reviewIntentKey, "other", null);
        assertTrue(result.answered);
        assertFalse(result.implemented);
    }

    @Test
    public void openReviewStartsTheStoreIntent() {
        ChannelResult result = review("bazaar");
        // getNextStartedActivity removes the intent it returns, so each store's intent is read
        // right after its call. The final null proves the "other" call started none.
        Intent bazaar = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, bazaar.getAction());
        assertEquals("bazaar", bazaar.getData().getScheme());
        assertEquals("com.farsitel.bazaar", bazaar.getPackage());
        assertTrue(result.answered && result.implemented);
        assertNull(result.value);

        review("myket");
        Intent myket = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, myket.getAction());
        assertEquals("myket://comment?id=com.example.app", myket.getDataString());

        assertTrue(review("other").answered);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
