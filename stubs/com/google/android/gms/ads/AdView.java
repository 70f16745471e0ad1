// Stand-in for the Google Mobile Ads SDK (the ad service is not rebuilt here): it serves no ad.
package com.google.android.gms.ads;

/** The banner view; the app only declares fields of this type. */
public class AdView {
}
