/*
 * A Toolbar with no added behaviour; its one constructor is the one used when it is inflated from
 * XML.
 */
package org.solvador.android.ui.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The toolbar of the app's layouts.
 */
public class AsToolbar extends Toolbar {

    public AsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
