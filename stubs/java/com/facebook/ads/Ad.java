// Stand-in for Facebook Audience Network's ad (the ad service is not rebuilt).
package com.facebook.ads;

/**
 * No methods here; Audience Network's Ad declares destroy and getPlacementId.
 */
public interface Ad {
}
