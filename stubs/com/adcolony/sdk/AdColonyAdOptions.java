/*
 * Stand-in for the AdColony SDK's ad options, which no registry serves.
 */
package com.adcolony.sdk;

public class AdColonyAdOptions {
}
