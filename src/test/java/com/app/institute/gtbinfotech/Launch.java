/*
 * Renders the screen the app opens first into an image file. The test passes as long as startup,
 * layout and drawing throw nothing.
 */
package com.app.institute.gtbinfotech;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// The start, as the host does it: the manifest's launcher activity, and target/home.png of its window
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is resolved by name from the launcher intent, so this test follows a change of
        // launcher activity in the manifest.
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        View window = Robolectric.buildActivity(start, launcher).setup().get().getWindow().getDecorView();
        // Sized from the decor view after setup has laid it out; a zero width or height makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality argument has no effect. The target folder must
            // already exist, or FileOutputStream throws.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
