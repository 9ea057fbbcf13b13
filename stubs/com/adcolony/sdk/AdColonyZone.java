/*
 * Stand-in for the AdColony SDK's zone, which no registry serves.
 */
package com.adcolony.sdk;

public class AdColonyZone {
}
