// Stand-in for the Unity Ads banner size.
package com.unity3d.services.banners;

public final class UnityBannerSize {
    /**
     * Width and height are dropped here, while Unity's class keeps them.
     */
    public UnityBannerSize(int width, int height) {
    }
}
