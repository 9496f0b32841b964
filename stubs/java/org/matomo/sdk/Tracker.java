/*
 * Stand-in for the Matomo Android SDK's Tracker (see Matomo.java): keeps the hits in memory and
 * drops them while opted out.
 */
package org.matomo.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {
    private final String apiUrl;
    private final int siteId;
    private final String applicationBaseUrl;
    private boolean optOut;
    private int dispatchTimeout = 5000;
    private long dispatchInterval = 120000;
    private final List<String> hits = new ArrayList<>();

    Tracker(String apiUrl, int siteId, String applicationBaseUrl) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
        this.applicationBaseUrl = applicationBaseUrl;
    }

    public boolean isOptOut() { return optOut; }

    /**
     * Opt-out lives only in this object; Matomo's tracker also stores it in shared preferences, so
     * it survives restarts.
     */
    public void setOptOut(boolean optOut) {
        this.optOut = optOut;
        if (optOut) hits.clear();
    }

    public int getDispatchTimeout() { return dispatchTimeout; }

    public void setDispatchTimeout(int dispatchTimeout) { this.dispatchTimeout = dispatchTimeout; }

    public long getDispatchInterval() { return dispatchInterval; }

    public Tracker setDispatchInterval(long dispatchInterval) {
        this.dispatchInterval = dispatchInterval;
        return this;
    }

    public String getApiUrl() { return apiUrl; }

    public int getSiteId() { return siteId; }

    public String getApplicationBaseUrl() { return applicationBaseUrl; }

    /** Hits recorded so far, as "screen:<path>" or "event:<category>/<action>/<name>". */
    public synchronized List<String> getHits() { return Collections.unmodifiableList(new ArrayList<>(hits)); }

    public synchronized void track(String hit) {
        if (!optOut) hits.add(hit);
    }
}
