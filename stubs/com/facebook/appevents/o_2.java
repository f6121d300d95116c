/* Stand-in for an analytics/ad-SDK internal that app/tasks reaches (no such SDK here): it holds the called members only. */
package com.facebook.appevents;

/** App-events settings. */
public class o_2 {
    public static final o_2 c = new o_2();

    public static class a_2 {
        public static m_2 b() {
            return m_2.AUTO;
        }
    }
}
