/*
 * Stand-in for the Matomo Android SDK's TrackerBuilder (see Matomo.java): builds an in-memory Tracker.
 */
package org.matomo.sdk;

public class TrackerBuilder {
    private final String apiUrl;
    private final int siteId;
    private String applicationBaseUrl;

    public TrackerBuilder(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public static TrackerBuilder createDefault(String apiUrl, int siteId) {
        return new TrackerBuilder(apiUrl, siteId);
    }

    public TrackerBuilder setApplicationBaseUrl(String applicationBaseUrl) {
        this.applicationBaseUrl = applicationBaseUrl;
        return this;
    }

    /**
     * Ignores matomo; Matomo's own builder hands it to the tracker it builds.
     */
    public Tracker build(Matomo matomo) {
        return new Tracker(apiUrl, siteId, applicationBaseUrl);
    }
}
