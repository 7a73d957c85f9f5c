
/*
 * Runs the app under Robolectric as one JUnit test that walks from screen to screen, printing each
 * screen's visible text and saving a PNG of it. It grants every requested permission and starts
 * the stub server. It then launches the class named by the start system property, or the package's
 * launch activity when that property is empty. A fragment class is hosted in a bare
 * FragmentActivity and run alone. Otherwise run drives each activity and returns the next activity
 * intent. show numbers the screenshots through the shared shot counter.
 */
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.support.v4.app.*;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;
import com.lorrenia.stub.*;
import java.io.*;
import java.time.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import static android.os.Looper.*;
import static org.robolectric.Shadows.*;

/**
 * The start command: the app with Robolectric as its host (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Counts the screenshots saved so far. It prefixes each file name, so the files sort in
     * capture order.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] perms = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(perms);
        // Points native library lookup at the local target directory so native code can be loaded
        // on the host.
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        StubServer.start();
        String start = System.getProperty("start", "");
        // With an empty property this is the launch intent. Otherwise it is an explicit intent for
        // the named class, which may be an activity or a fragment.
        Intent intent = start.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, start);
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        // A class that is not an activity is treated as a fragment. A dialog fragment is shown,
        // any other fragment is added to the content view, and only that one screen is run.
        if (!Activity.class.isAssignableFrom(cls)) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Fragment f = (Fragment) cls.newInstance();
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).show(host.getSupportFragmentManager(), "start");
            } else {
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            }
            run(host);
            return;
        }
        // Follows the chain of started activities for at most 10 screens, stopping as soon as run
        // returns null.
        for (int i = 0; i < 10 && intent != null; i++) {
            intent = run(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get());
        }
    }

    /** Runs the screen up to 8 s of its own time; shows it as it leaves or at the end; gives the next activity. */
    private Intent run(Activity act) throws Exception {
        // Holds the last dialog handled, so each dialog is captured and clicked only once.
        Dialog seen = null;
        // 80 rounds of 100 ms of looper time give the 8 s limit. The 20 ms real sleep in each
        // round gives background threads time to post their results.
        for (int t = 0; t < 80; t++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dlg = ShadowDialog.getLatestDialog();
            if (dlg != null && dlg.isShowing() && dlg != seen) {
                seen = dlg;
                show("dialog", dlg.getWindow().getDecorView());
                View button = dlg.findViewById(android.R.id.button1);
                // Presses the positive button when there is one, so a flow waiting on a
                // confirmation can continue.
                if (button != null) button.performClick();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                System.out.println("-> " + next);
                // Intents without a component, such as implicit view or share intents, are printed
                // but not followed.
                if (next.getComponent() != null) {
                    show(act.getClass().getName(), act.getWindow().getDecorView());
                    return next;
                }
            }
        }
        show(act.getClass().getName(), act.getWindow().getDecorView());
        return null;
    }

    private void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        texts(root);
        // Width and height are clamped to at least 1 pixel because createBitmap rejects a zero
        // size, which a view that was never laid out reports.
        Bitmap bm = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third capture of an activity named a.b.MainActivity is saved as
        // 03-MainActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name.substring(name.lastIndexOf('.') + 1)));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + png);
    }

    private void texts(View v) {
        // Skips any subtree that is not shown, so only text a user could see is printed.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
        }
    }
}
