/* Stand-in for an ad-SDK internal that app/tasks reaches (no ad SDK here): it holds the called members only and does nothing. */
package y6;

public class l_2 {
    public final m_2 cacheManager;

    public l_2(m_2 cacheManager) {
        this.cacheManager = cacheManager;
    }
}
