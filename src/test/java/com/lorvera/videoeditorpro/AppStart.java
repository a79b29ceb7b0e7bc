/*
 * Installs the Host test environment and copies each plain file from the optional media folder
 * into it. It then builds StartActivity through its full lifecycle under Robolectric. After the
 * main looper is drained, it reads the toolbar, the tab layout and the page the view pager shows,
 * and prints them. printLabels walks that page's view tree depth first, so labels print in layout
 * order.
 */
package com.lorvera.videoeditorpro;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs StartActivity with the media of the folder named by -Dmedia=DIR (optional) and
 * prints what the home screen shows. Run: mvn -q test -Dtest=AppStart -Dmedia=DIR
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.install();
        String folder = System.getProperty("media");
        // Without the property, or when the path is not a readable directory, listFiles gives null
        // and the run adds no media.
        File[] files = folder == null ? null : new File(folder).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped. The name printed is that of the File that addMedia
                // returns.
                if (file.isFile()) {
                    System.out.println("media: " + Host.addMedia(file).getName());
                }
            }
        }
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs the tasks posted to the main looper, so work the activity queued during setup has
        // finished before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("toolbar: " + activity.toolbar.getTitle());
        TabLayout tabs = activity.tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The selected tab is marked "(open)".
            System.out.println("tab " + i + ": " + tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? " (open)" : ""));
        }
        // The page is the fragment at the pager's current index in the fragment manager's list.
        View page = activity.getSupportFragmentManager().getFragments().get(activity.viewPager.getCurrentItem()).getView();
        printLabels(page);
    }

    private static void printLabels(View view) {
        // Only visible text views with non-empty text are printed; isShown also checks the
        // visibility of every ancestor.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLabels(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
