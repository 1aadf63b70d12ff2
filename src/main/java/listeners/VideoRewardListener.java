/*
 * Grants the reward through RewardedAdListener.grantReward for the callback given at construction,
 * and only when StartApp reports the video completed.
 */
package listeners;

import com.adivery.sdk.RewardedCallback;
import com.adivery.sdk.networks.startio.RewardedAdListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public final class VideoRewardListener implements VideoListener {
    private final RewardedCallback callback;

    public VideoRewardListener(RewardedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onVideoCompleted() {
        RewardedAdListener.grantReward(callback);
    }
}
