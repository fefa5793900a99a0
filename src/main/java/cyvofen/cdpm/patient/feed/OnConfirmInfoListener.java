/*
 * Callback that receives the feed service to act on; extending Serializable lets implementations
 * be serialized with their fields.
 */
package cyvofen.cdpm.patient.feed;

import java.io.Serializable;

import cyvofen.service.feed.FMFeedService;

/**
 * Confirm supplementary info feed
 * 
 */
public interface OnConfirmInfoListener extends Serializable {
    public void onConfirmInfo(FMFeedService feedService);
}
