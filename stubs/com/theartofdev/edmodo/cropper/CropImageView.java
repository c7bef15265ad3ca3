// Stand-in for the Android Image Cropper view class; only its nested types are used.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { ON }
}
