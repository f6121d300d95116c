/* Stand-in for an analytics/ad-SDK internal that app/tasks reaches (no such SDK here): it holds the called members only. */
package com.facebook.appevents;

/** One app event. */
public class d_2 {
}
