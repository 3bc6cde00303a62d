/*
 * Stand-in for the mobile ads SDK, which no registry here serves (see README). It serves no ad.
 */
package com.google.ads.mediation.admob;

/**
 * Only named as the key of the network extras.
 */
public final class AdMobAdapter {
}
