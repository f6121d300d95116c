/* Stand-in for an analytics/ad-SDK internal that app/tasks reaches (no such SDK here): it holds the called members only. */
package com.facebook.appevents;

/** The app id and access token that app events are grouped by. */
public class a_2 {
}
