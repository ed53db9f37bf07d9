/*
 * Prints, for each requested bridge call, its return value and then what it left on screen: the
 * newest toast and dialog, the next started intent and the content view tree, after the main
 * looper has run. The activity is whichever one the package's launch intent names, built through
 * setup() so its onCreate has run first.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The start: launches the app, then makes each call of -Dcalls="Class.method arg ...; ..." as the game does through JNI. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.tm.sokoban");
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Calls split on semicolons with any spaces around them; an unset property yields one
        // empty call, which is skipped below because a name needs a dot.
        for (String call : System.getProperty("calls", "").trim().split("\\s*;\\s*")) {
            String[] words = call.split("\\s+"), name = words[0].split("\\.");
            if (name.length < 2) continue;
            // Every public method with that name and argument count runs, each given the same
            // words.
            for (Method m : Class.forName("org.cocos2dx.cpp." + name[0]).getMethods()) {
                if (!m.getName().equals(name[1]) || m.getParameterCount() != words.length - 1) continue;
                Object[] args = new Object[words.length - 1];
                for (int i = 0; i < args.length; i++) {
                    // wrap() boxes a primitive parameter type, whose valueOf(String) parses the
                    // word: for a long parameter, 120 becomes Long.valueOf("120"); String
                    // parameters take the word as is.
                    Class<?> type = MethodType.methodType(m.getParameterTypes()[i]).wrap().returnType();
                    args[i] = type == String.class ? words[i + 1] : type.getMethod("valueOf", String.class).invoke(null, words[i + 1]);
                }
                System.out.println(call + " -> " + m.invoke(null, args));
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            // The latest dialog stays across calls, so one from an earlier call prints again,
            // marked closed once dismissed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null)
                System.out.println("  dialog: " + (dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getTitle()
                        + ": " + shadowOf((AlertDialog) dialog).getMessage() : "full-screen ad") + (dialog.isShowing() ? "" : " (closed)"));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("  started: " + started.getAction() + " " + started.getData() + " "
                        + (inner != null ? inner : started).getStringExtra(Intent.EXTRA_TEXT));
            }
            print(activity.findViewById(android.R.id.content), "  ");
        }
    }

    /**
     * Recurses into groups, adding two spaces of indent per level.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " y=" + view.getTop() + ".." + view.getBottom()
                + (view.getVisibility() == View.VISIBLE ? "" : " invisible"));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
