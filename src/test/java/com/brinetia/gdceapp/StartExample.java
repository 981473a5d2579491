package com.brinetia.gdceapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brinetia.gdceapp.stub.StubServer;
import com.brinetia.gdceapp.vehicle.SplashScreen;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric hosts the app. Starts the server stand-in (data from -Dstub.data, else
 * stubs/data.json), launches the launcher screen, runs it, and starts each screen the app starts in
 * turn, printing each screen's visible texts and saving it as a PNG under target/screens.
 * Run with: mvn -B test -Dtest=StartExample -Dstub.data=my-data.json
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in at " + StubServer.shared().url() + " with " + System.getProperty("stub.data", StubServer.DEFAULT_DATA));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.brinetia.gdceapp", SplashScreen.class.getName());
        Activity screen = start(launch);
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        for (int n = 1; screen != null && n <= 10; n++) {
            Intent next = null;
            long end = System.currentTimeMillis() + 10_000;
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(20);
                next = shadowOf(screen).getNextStartedActivity();
            }
            View decor = screen.getWindow().getDecorView();
            File png = new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + n + ": " + screen.getClass().getSimpleName() + " (" + png + ")");
            System.out.print(texts(decor).replaceAll("(?m)^", "    "));
            screen = next == null ? null : start(next);
        }
    }
}
