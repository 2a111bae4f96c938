package com.ralrilor.app.noxocean;

/**
 * Ad placements of the com.talvirio.sdk (Noxmobi) ads the app shows.
 */
public class AdParams {
    /** The rewarded-video placement (AdCenter). */
    public static final String placementId = "YOUR_REWARDED_PLACEMENT_ID";
}
