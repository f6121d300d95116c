/* Stand-in for an analytics/ad-SDK internal that app/tasks reaches (no such SDK here): it holds the called members only. */
package com.facebook.appevents;

/** When queued app events are flushed. */
public enum m_2 {
    AUTO, EXPLICIT_ONLY
}
