/*
 * The README's start command, not a test: Robolectric is the app's host here. Starts the stand-in
 * server, points the app's settings at it, launches the manifest's launcher activity and writes
 * what it shows to target/screen-login.png; then logs in through the form and writes the main
 * screen to target/screen-main.png.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.admin.R;
import com.valtelin.admin.api.ApiClient;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    private static final String ADMIN_PASSWORD = "ADMIN_PASSWORD_PLACEHOLDER";

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(ADMIN_PASSWORD, StandInServer.defaultData()).start(0);
        Context app = RuntimeEnvironment.getApplication();
        ApiClient.getInstance(app).setBaseUrl(server.url());
        ApiClient.getInstance(app).setKeikoposUrl(server.posUrl());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity login = start(launcher);
        png(login, "target/screen-login.png");

        ((EditText) login.findViewById(R.id.etPassword)).setText(ADMIN_PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        Activity main = start(shadowOf(login).getNextStartedActivity());
        RecyclerView list = main.findViewById(R.id.rvSplite);
        for (int i = 0; i < 500 && list.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        png(main, "target/screen-main.png");
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void png(Activity activity, String file) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
