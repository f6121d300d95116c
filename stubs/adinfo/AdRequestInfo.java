/* Stand-in for Unity Ads' SCAR ad metadata (no ads SDK here): the placement and its query info id. */
package adinfo;

public class AdRequestInfo {
    public final String placementId;
    public final String queryInfoMetadata;

    public AdRequestInfo(String placementId, String queryInfoMetadata) {
        this.placementId = placementId;
        this.queryInfoMetadata = queryInfoMetadata;
    }
}
