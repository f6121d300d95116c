/* Stand-in for an analytics/ad-SDK internal that app/tasks reaches (no such SDK here): it holds the called members only. */
package com.facebook.appevents;

/** Why queued app events are flushed. */
public enum r_2 {
    EXPLICIT, TIMER, EVENT_THRESHOLD
}
