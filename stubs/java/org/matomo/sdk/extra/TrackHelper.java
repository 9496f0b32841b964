/*
 * Stand-in for the Matomo Android SDK's TrackHelper (see org/matomo/sdk/Matomo.java): builds screen
 * and event hits and hands them to an in-memory Tracker.
 */
package org.matomo.sdk.extra;

import org.matomo.sdk.Tracker;

public class TrackHelper {

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(category, action);
    }

    public static class Screen {
        private final String path;

        Screen(String path) { this.path = path; }

        public void with(Tracker tracker) {
            tracker.track("screen:" + path);
        }
    }

    public static class EventBuilder {
        private final String category;
        private final String action;
        private String name;

        EventBuilder(String category, String action) {
            this.category = category;
            this.action = action;
        }

        public EventBuilder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * An unset name appears as the text null; Matomo's helper leaves the name out of the hit.
         */
        public void with(Tracker tracker) {
            tracker.track("event:" + category + "/" + action + "/" + name);
        }
    }
}
