/*
 * Robolectric tests that check the app's built resources: every generated id maps back to its type
 * and name, and fixed values, theme colours, drawables, raw files and the manifest label and theme
 * match. Each test reads through the shared application Context and its Resources.
 */
package com.galvelor.BBY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyIdOfRResolvesToItsTypeAndName() throws IllegalAccessException {
        int count = 0;
        // Walks each nested class of R and each static int constant in it, so getInt(null) needs
        // no instance.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
                // R field names use underscores where entry names may hold dots
                // (Theme.App.SplashScreen becomes Theme_App_SplashScreen), so dots are replaced
                // before comparing.
                assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
                count++;
            }
        }
        // Total id count, so adding or removing any resource changes it.
        assertEquals(405, count);
    }

    @Test
    public void valuesResolve() {
        assertEquals("BBY", context.getString(R.string.app_name));
        assertEquals(0xFF023C69, context.getColor(R.color.colorPrimary));
        assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    }

    @Test
    public void themesTakeTheirColours() {
        assertEquals(context.getColor(R.color.colorPrimary),
                themeColour(R.style.AppTheme, android.R.attr.colorPrimary));
        assertEquals(context.getColor(R.color.splashscreen_background),
                themeColour(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground));
    }

    private int themeColour(int style, int attr) {
        // A fresh theme per call keeps one test's applied styles out of another.
        Resources.Theme theme = resources.newTheme();
        theme.applyStyle(style, true);
        TypedArray values = theme.obtainStyledAttributes(new int[] {attr});
        try {
            // Index 0 matches the single attribute requested; 0 is returned if the style leaves it
            // unset.
            return values.getColor(0, 0);
        } finally {
            // Runs in finally so the array is recycled even if getColor throws.
            values.recycle();
        }
    }

    @Test
    public void filesLoad() throws IOException {
        assertNotNull(context.getDrawable(R.drawable.splashscreen_logo));
        assertNotNull(context.getDrawable(R.mipmap.ic_launcher));
        for (int raw : new int[] {R.raw.keep,
                R.raw.node_modules_expogooglefonts_cormorantgaramond_600semibold_italic_cormorantgaramond_600semibold_italic}) {
            try (InputStream in = resources.openRawResource(raw)) {
                // A first read of -1 means the file opened and is empty.
                assertEquals(-1, in.read());
            }
        }
    }

    @Test
    public void manifestNamesLabelAndTheme() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals("BBY", info.loadLabel(context.getPackageManager()).toString());
        assertEquals(R.style.AppTheme, info.theme);
    }
}
