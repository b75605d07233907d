package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for AndroidX ViewBinding's interface: a binding hands out the root of its layout.
 */
public interface ViewBinding {

    View getRoot();
}
