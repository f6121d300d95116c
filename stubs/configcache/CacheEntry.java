/*
 * Stand-in for Firebase Remote Config's config container (Firebase Remote Config can't be had
 * here): one set of config values with its fetch time.
 */
package configcache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

public class CacheEntry {
    /** The fetch time given to the in-app defaults. */
    public static final Date g = new Date(0L);
    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;
    public final long templateVersion;

    public CacheEntry(JSONObject configs, Date fetchTime, JSONArray abtExperiments,
                      JSONObject personalizationMetadata, long templateVersion) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
        this.templateVersion = templateVersion;
    }
}
