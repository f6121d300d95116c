/* Stand-in for an analytics/ad-SDK internal that app/tasks reaches (no such SDK here): it holds the called members only. */
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

/** The events waiting to be sent for one app id. */
public class w_2 {
    public final List<d_2> events = new ArrayList<>();

    public void a(d_2 event) {
        events.add(event);
    }
}
