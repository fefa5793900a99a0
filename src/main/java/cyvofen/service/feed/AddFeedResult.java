package cyvofen.service.feed;

/**
 * Result of FMFeedService.addFeed; the feeds are committed in the background, so there is nothing
 * to report back.
 */
public class AddFeedResult {
}
