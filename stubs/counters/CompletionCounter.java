/* Stand-in for Unity Ads' dispatch group (no ads SDK here): the requests still running and what runs when none are left. */
package counters;

public class CompletionCounter {
    public int count;
    public Runnable onComplete;

    public CompletionCounter(int count, Runnable onComplete) {
        this.count = count;
        this.onComplete = onComplete;
    }
}
