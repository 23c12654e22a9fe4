import com.fenreren.microbsp.microui.util.NativeFileOpener;

import java.io.File;

/**
 * Opens the file named by the argument with the host's native application.
 */
public class FileOpenerExample {

	public static void main(String[] args) throws InterruptedException {
		File file = new File(args[0]);
		System.out.println("Opening " + file.getAbsolutePath());
		NativeFileOpener.open(file);
		// The opener runs on a daemon thread and may try three commands, 3 s each.
		Thread.sleep(10_000);
	}
}
