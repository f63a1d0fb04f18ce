/*
 * Finds the app's launcher activity through the package manager, as the home screen would, and
 * starts it under Robolectric. Native graphics mode lets drawing produce real pixels. The visible
 * texts are gathered depth-first by textos and printed, and salva draws the window's decor view
 * into a PNG under target. The test passes when the first screen shows "Pular".
 */
package br.com.brasalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way the launcher does (the manifest's MAIN/LAUNCHER activity), prints the
 * texts on its screen and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherActivityStartsAndShowsTheFirstSlide() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one MAIN/LAUNCHER activity must exist in this package; with none or several the
        // test stops here instead of picking one.
        assertEquals(1, found.size());
        launcher.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);

        // The class is loaded from the name the package manager reported, so the test follows
        // whatever activity the manifest marks as launcher. setup() takes it through create,
        // start, resume and making it visible.
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(found.get(0).activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        View tela = activity.getWindow().getDecorView();

        List<String> textos = new ArrayList<>();
        textos(tela, textos);
        System.out.println(activity.getClass().getSimpleName() + ": " + textos);
        File png = salva(tela, new File("target/start.png"));
        System.out.println("screen saved to " + png.getAbsolutePath());
        assertTrue(textos.toString(), textos.contains("Pular"));
    }

    static void textos(View view, List<String> textos) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden texts
        // never reach the list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            textos.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textos(((ViewGroup) view).getChildAt(i), textos);
            }
        }
    }

    static File salva(View view, File file) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid out
        // still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The "target" directory is created when missing, before the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
