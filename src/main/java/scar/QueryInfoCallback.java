package scar;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import counters.CompletionCounter;

import signals.SignalHolder;
import signals.SignalInfoCache;

/**
 * A QueryInfoGenerationCallback class linked to SignalHolder instance.
 *
 */
public final class QueryInfoCallback extends QueryInfoGenerationCallback
{
    public final SignalHolder callbackHolder;
    public final String key;

    /**
     * @param key            identify the QueryInfo
     * @param callbackHolder store signals and its relationship
     */
    public QueryInfoCallback(String key, SignalHolder callbackHolder)
    {
        this.key = key;
        this.callbackHolder = callbackHolder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onFailure(String error)
    {
        // A failure records the error but still counts as a finished request, so one failed
        // request never stalls the completion action.
        callbackHolder.result.error = error;
        CompletionCounter counter = callbackHolder.counter;
        // One request finished; run the completion action once none are left.
        synchronized (counter)
        {
            // The decrement and the check share the counter's lock, so two callbacks that finish
            // together cannot both miss reaching zero.
            if (--counter.count <= 0)
            {
                Runnable onComplete = counter.onComplete;
                if (onComplete != null)
                {
                    onComplete.run();
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSuccess(final QueryInfo queryInfo)
    {
        String bidData = queryInfo.getQuery();
        callbackHolder.result.signals.put(key, bidData);
        SignalInfoCache cache = callbackHolder.cache;

        // The cache is optional; ScarQueryInfoGenerator passes none.
        if (cache != null)
        {
            cache.queryInfos.put(key, queryInfo);
        }

        CompletionCounter counter = callbackHolder.counter;
        // One request finished; run the completion action once none are left.
        synchronized (counter)
        {
            if (--counter.count <= 0)
            {
                Runnable onComplete = counter.onComplete;
                if (onComplete != null)
                {
                    onComplete.run();
                }
            }
        }
    }
}
