/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry serves: a plain value
 * with a builder. Nothing is fetched.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
