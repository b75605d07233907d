/*
 * Checks each listed generated view binding against its layout: inflating must fill the root and
 * every public instance field, and binding to a bare view must fail with the missing-id error. The
 * class list is walked by reflection, so adding a binding to the array is enough to cover its
 * layout in both tests.
 */
package com.rsa.anime.wallpapers_4k;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.rsa.anime.wallpapers_4k.databinding.FragmentLiveImageBinding;
import com.rsa.anime.wallpapers_4k.databinding.FragmentLiveImageSavedBinding;
import com.rsa.anime.wallpapers_4k.databinding.FragmentLiveVideoBinding;
import com.rsa.anime.wallpapers_4k.databinding.FragmentLiveVideoSavedBinding;
import com.rsa.anime.wallpapers_4k.databinding.FragmentVideoFromGalleryBinding;
import com.rsa.anime.wallpapers_4k.databinding.LayoutAdsBinding;
import com.rsa.anime.wallpapers_4k.databinding.LayoutRowImageBinding;
import com.rsa.anime.wallpapers_4k.databinding.LayoutRowSavedBinding;
import com.rsa.anime.wallpapers_4k.databinding.LayoutRowVideoBinding;
import com.rsa.anime.wallpapers_4k.databinding.NavHeaderBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Ten binding classes; the second test skips NavHeaderBinding, so nine are bound to the empty
     * view.
     */
    private static final Class<?>[] BINDINGS = {FragmentLiveImageBinding.class, FragmentLiveImageSavedBinding.class,
            FragmentLiveVideoBinding.class, FragmentLiveVideoSavedBinding.class, FragmentVideoFromGalleryBinding.class,
            LayoutAdsBinding.class, LayoutRowImageBinding.class, LayoutRowSavedBinding.class,
            LayoutRowVideoBinding.class, NavHeaderBinding.class};

    @Test
    public void everyLayoutInflatesIntoItsBinding() throws Exception {
        // The layouts are inflated under AppTheme instead of the bare application context.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (Class<?> type : BINDINGS) {
            // Static inflate(LayoutInflater) is called with no parent, and invoke takes a null
            // target because the method is static.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(type.getSimpleName(), binding.getRoot());
            for (Field field : type.getFields()) {
                // Static fields are skipped; a null instance field means a view the binding
                // expects was not found in the layout.
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void bindOnAViewWithoutItsIdsNamesTheMissingId() throws Exception {
        View empty = new RelativeLayout(RuntimeEnvironment.getApplication());
        for (Class<?> type : BINDINGS) {
            if (type == NavHeaderBinding.class) {
                continue;
            }
            try {
                // The empty RelativeLayout has no child ids, so bind must throw; fail's
                // AssertionError is not an InvocationTargetException, so it escapes the catch and
                // fails the test with the class name.
                type.getMethod("bind", View.class).invoke(null, empty);
                fail(type.getSimpleName());
            } catch (InvocationTargetException e) {
                // Reflection wraps what bind threw, so the cause is checked: a
                // NullPointerException whose message starts with this package's id prefix.
                assertTrue(e.getCause() instanceof NullPointerException);
                assertTrue(e.getCause().getMessage(), e.getCause().getMessage()
                        .startsWith("Missing required view with ID: com.rsa.anime.wallpapers_4k:id/"));
            }
        }
    }
}
