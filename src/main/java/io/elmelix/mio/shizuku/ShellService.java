package io.elmelix.mio.shizuku;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The user service Shizuku starts in its shell-privileged process (ShizukuHelper's userServiceArgs):
 * it runs the commands the app sends, such as "input keyevent" or "settings put".
 */
public class ShellService extends IShellService.Stub {

    /** Ends the shell process; run when Shizuku destroys the service. */
    public static void runTask() {
        System.exit(0);
    }

    @Override
    public String execCommand(String command) {
        try {
            // stderr joins stdout, so an error message comes back as the command's output.
            Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            process.waitFor();
            return out.toString(StandardCharsets.UTF_8.name()).trim();
        } catch (Exception e) {
            return "error: " + e.getMessage();
        }
    }

    @Override
    public void destroy() {
        new Thread(new ShellServiceRunner()).start();
    }
}
