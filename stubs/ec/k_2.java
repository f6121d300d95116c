/* Stand-in for FirebaseRemoteConfigSettings (Firebase Remote Config can't be had here); a_2 is its Builder. */
package ec;

public final class k_2 {
    /** The minimum fetch interval, in seconds. */
    public final long a;

    public k_2(a_2 builder) {
        a = builder.a;
    }

    public static final class a_2 {
        public long a = 43200L;
    }
}
