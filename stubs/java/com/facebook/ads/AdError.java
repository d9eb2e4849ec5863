// Stand-in for Facebook Audience Network's error (the ad service is not rebuilt).
package com.facebook.ads;

/**
 * No getErrorCode or getErrorMessage here, unlike Audience Network's AdError.
 */
public class AdError {
}
