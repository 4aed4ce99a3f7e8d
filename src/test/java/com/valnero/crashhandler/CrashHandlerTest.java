/*
 * Checks that CrashHandler, installed over a lambda default handler, writes one crash-*.log
 * holding the stack trace and then passes the same Throwable on to that lambda.
 */
package com.valnero.crashhandler;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashIsWrittenToFileAndHandedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Throwable[] handedOn = new Throwable[1];
        // The lambda acts as the handler installed before CrashHandler and records what reaches
        // it.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn[0] = throwable);
        CrashHandler.getInstance(context).init(context);
        // A second init must not record CrashHandler itself as the earlier handler, or handing on
        // would call back into it.
        CrashHandler.getInstance(context).init(context);

        RuntimeException crash = new IllegalStateException("game crashed");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        File[] logs = context.getFilesDir().listFiles((dir, name) -> name.startsWith("crash-"));
        // Exactly one crash file is expected, although init ran twice.
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("IllegalStateException: game crashed"));
    }
}
