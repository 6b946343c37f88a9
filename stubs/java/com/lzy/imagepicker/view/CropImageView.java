// Stand-in for imagepicker's CropImageView (com.lzy.imagepicker): only its crop-frame shapes are used.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
