/* Stand-in for an ad-SDK internal that app/tasks reaches (no ad SDK here): it holds the called members only and does nothing. */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
