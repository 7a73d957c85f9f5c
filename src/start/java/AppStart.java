import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the app run as Android runs it, with Robolectric as its host. It opens the
 * launcher activity, or the activity, fragment or dialog named by -Dstart (the latter two in a plain
 * host activity), lets the main looper run the app's own delays, follows each activity that the app
 * starts, and confirms each dialog it meets with its first button, as a user going on would. For
 * each screen it prints the class and the visible texts and writes a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] perms = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(perms);
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        startStubServer();
        String start = System.getProperty("start", "");
        Intent intent = start.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, start);
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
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
        for (int i = 0; i < 10 && intent != null; i++) {
            @SuppressWarnings("unchecked")
            Activity act = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName()), intent).setup().get();
            intent = run(act);
        }
    }

    /** Runs the screen up to 8 s of its own time; shows it as it leaves or at the end; gives the next activity. */
    private Intent run(Activity act) throws Exception {
        Dialog seen = null;
        for (int t = 0; t < 80; t++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dlg = ShadowDialog.getLatestDialog();
            if (dlg != null && dlg.isShowing() && dlg != seen) {
                seen = dlg;
                show("dialog", dlg.getWindow().getDecorView());
                View button = dlg.findViewById(android.R.id.button1);
                if (button != null) button.performClick();
            }
            runServices();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                System.out.println("-> " + next);
                if (next.getComponent() != null) {
                    show(act.getClass().getName(), act.getWindow().getDecorView());
                    return next;
                }
            }
        }
        show(act.getClass().getName(), act.getWindow().getDecorView());
        return null;
    }

    /** Delivers each started service intent to its service, created once. */
    private void runServices() throws Exception {
        Intent it;
        while ((it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ServiceController<? extends Service> ctl = services.get(it.getComponent().getClassName());
            if (ctl == null) {
                ctl = Robolectric.buildService(Class.forName(it.getComponent().getClassName()).asSubclass(Service.class), it).create();
                services.put(it.getComponent().getClassName(), ctl);
            }
            ctl.withIntent(it).startCommand(0, services.size());
        }
    }

    private void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        texts(root);
        Bitmap bm = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name.substring(name.lastIndexOf('.') + 1)));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + png);
    }

    private void texts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
        }
    }

    private void startStubServer() throws Exception {
        try {
            Class.forName("com.lorrenia.stub.StubServer").getMethod("start").invoke(null);
        } catch (ClassNotFoundException e) {
            // no server stand-in yet
        }
    }
}
