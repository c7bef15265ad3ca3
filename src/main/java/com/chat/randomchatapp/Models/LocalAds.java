/*
 * Holds one ad record as two URL strings and a numeric type, with public fields plus matching
 * getters and setters, and implements Serializable so an instance can pass through Java
 * serialization.
 */
package com.chat.randomchatapp.Models;

import java.io.Serializable;

public class LocalAds implements Serializable {
    public String adDestinationUrl,adMediaUrl;
    public long adType;

    public String getAdDestinationUrl() {
        return adDestinationUrl;
    }

    public String getAdMediaUrl() {
        return adMediaUrl;
    }

    public long getAdType() {
        return adType;
    }

    public void setAdDestinationUrl(String adDestinationUrl) {
        this.adDestinationUrl = adDestinationUrl;
    }

    public void setAdMediaUrl(String adMediaUrl) {
        this.adMediaUrl = adMediaUrl;
    }

    public void setAdType(long adType) {
        this.adType = adType;
    }
}
