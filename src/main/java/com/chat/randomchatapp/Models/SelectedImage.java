/*
 * Describes one image entry identified by its link string alone. Equality and hashing use only
 * ImgLink, so two instances with the same link count as one in sets or list lookups even when
 * their upload status or download URL differ. The other fields are public with getters but no
 * setters, so they are filled by the constructors or written directly.
 */
package com.chat.randomchatapp.Models;

import java.util.Objects;

public class SelectedImage {
    public String ImgLink,DownloadUrl,ProductVarient;
    public boolean UploadStatus,isFromSeerver;

    public SelectedImage(String imgLink) {
        ImgLink = imgLink;
    }

    /**
     * The exact-class check rejects subclasses, which keeps equals symmetric; two instances whose
     * ImgLink is null both count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SelectedImage.class != o.getClass()) return false;
        SelectedImage that = (SelectedImage) o;
        return Objects.equals(ImgLink, that.ImgLink);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ImgLink);
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public String getImgLink() {
        return ImgLink;
    }

    public String getProductVarient() {
        return ProductVarient;
    }

    public boolean isFromSeerver() {
        return isFromSeerver;
    }

    public boolean isUploadStatus() {
        return UploadStatus;
    }

    public SelectedImage(String imgLink, boolean uploadStatus, String productVarient, String downloadUrl, boolean isFromSeerver) {
        ImgLink = imgLink;
        UploadStatus = uploadStatus;
        ProductVarient = productVarient;
        DownloadUrl = downloadUrl;
        this.isFromSeerver = isFromSeerver;
    }

    /**
     * Same as the five-argument constructor with isFromSeerver fixed at false.
     */
    public SelectedImage(String imgLink, boolean uploadStatus, String productVarient, String downloadUrl) {
        ImgLink = imgLink;
        UploadStatus = uploadStatus;
        ProductVarient = productVarient;
        DownloadUrl = downloadUrl;
        this.isFromSeerver = false;
    }
}
