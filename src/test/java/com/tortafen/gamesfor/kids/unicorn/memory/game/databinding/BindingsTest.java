/*
 * Uses reflection to check each listed view binding class. Each class's static inflate and bind
 * must give the same root, and every public field must be non-null, identical between the two and
 * of its declared type. A second case removes one view from an inflated dialog and checks that
 * bind fails with a message naming that view's full id.
 */
package com.tortafen.gamesfor.kids.unicorn.memory.game.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.tortafen.gamesfor.kids.unicorn.memory.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Inflating through the app's theme lets the layouts resolve their theme attributes.
     */
    private final LayoutInflater inflater =
            LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyBindingInflatesAndBindsEachViewItNames() throws Exception {
        Class<?>[] bindings = {DialogMoreBinding.class, DialogPlayBinding.class, DialogPremiumBinding.class,
                DialogPrivacyBinding.class, DialogRateBinding.class, DialogScoreBinding.class,
                DialogSettingsBinding.class, FragmentMainBinding.class, FragmentPlayBinding.class};
        for (Class<?> type : bindings) {
            // Calls the generated static inflate(LayoutInflater) and then bind(View) on the root
            // it produced.
            ViewBinding inflated = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            ViewBinding bound = (ViewBinding) type.getMethod("bind", View.class).invoke(null, inflated.getRoot());
            assertSame(inflated.getRoot(), bound.getRoot());
            // getFields lists public fields only, which are the views the binding names.
            for (Field field : type.getFields()) {
                View view = (View) field.get(bound);
                assertNotNull(type.getSimpleName() + "." + field.getName(), view);
                assertSame(view, field.get(inflated));
                assertTrue(field.getType().isInstance(view));
            }
        }
    }

    @Test
    public void bindNamesTheFirstViewThatTheLayoutLacks() {
        DialogPlayBinding binding = DialogPlayBinding.inflate(inflater);
        // The root field and getRoot are the same object, so the root's own id is bound to the
        // root view itself.
        assertSame(binding.getRoot(), binding.dialogPlayRoot);
        ((ViewGroup) binding.dialogPlayHighscore.getParent()).removeView(binding.dialogPlayHighscore);
        try {
            // fail runs only if bind returns instead of throwing.
            DialogPlayBinding.bind(binding.getRoot());
            fail();
        } catch (NullPointerException e) {
            // The message carries the full resource name in the form package:id/name.
            assertEquals("Missing required view with ID: com.tortafen.gamesfor.kids.unicorn.memory.game:id/dialog_play_highscore",
                    e.getMessage());
        }
    }
}
