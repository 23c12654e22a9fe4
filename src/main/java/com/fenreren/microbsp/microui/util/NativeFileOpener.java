package com.fenreren.microbsp.microui.util;

import java.awt.Desktop;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens files with the host environment's native application.
 *
 * <p>
 * Three strategies are attempted in order:
 * <ol>
 *   <li>{@link java.awt.Desktop}, the portable Java way;</li>
 *   <li>{@code wslpath -w} followed by {@code cmd.exe /c start}, on
 *       Windows Subsystem for Linux;</li>
 *   <li>{@code xdg-open}, {@code kde-open} and {@code kde-open5} on
 *       other UNIX systems.</li>
 * </ol>
 *
 * <p>
 * The opening is performed asynchronously on a dedicated daemon thread.
 */
public final class NativeFileOpener {

  private static final Logger logger = Logger.getLogger(NativeFileOpener.class.getName());

  private static final String WSL_DISTRO_ENV = "WSL_DISTRO_NAME";
  private static final String PROC_VERSION_PATH = "/proc/version";
  private static final String MICROSOFT_MARKER = "microsoft";
  private static final long PROCESS_TIMEOUT_SECONDS = 3L;
  private static final String THREAD_NAME = "NativeFileOpener";
  private static final int EXIT_SUCCESS = 0;
  private static final int BUFFER_SIZE = 1024;
  private static final int END_OF_STREAM = -1;

  private NativeFileOpener() {
    // Static utility class.
  }

  /**
   * Asynchronously opens {@code file} with the host native application.
   */
  public static void open(File file) {

    // The daemon flag lets the JVM exit while an opener is still running, so open() returns at
    // once and any failure only reaches the log.
    Thread thread = new Thread(() -> openWithFallback(file), THREAD_NAME);
    thread.setDaemon(true);
    thread.start();
  }

  /**
   * Tries to open {@code file} using each strategy in turn.
   */
  private static void openWithFallback(File file) {

    // Null means no strategy has succeeded yet, and each later strategy runs only while it stays
    // null.
    Boolean opened = null;

    // 1) JVM native integration, if supported.
    if (openWithDesktop(file)) {
      opened = true;
    }

    // 2) Specific case of WSL.
    if ((opened == null) && openWithWsl(file)) {
      opened = true;
    }

    // 3) XDG and derived under UNIX when not under WSL.
    if ((opened == null) && openWithXdg(file)) {
      opened = true;
    }

    if (opened == null) {
      String message = new StringBuilder("Could not open ").append(file).toString();
      logger.log(Level.WARNING, message);
    }
  }

  /**
   * Attempts to open {@code file} with {@link java.awt.Desktop}.
   *
   * @return {@code true} if the file was opened, {@code false} otherwise.
   */
  private static boolean openWithDesktop(File file) {
    try {
      // The OPEN action is checked as well as general Desktop support. Any exception, such as no
      // associated application, falls through to the next strategy and is logged only at FINE.
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
        Desktop.getDesktop().open(file);
        return true;
      }
      return false;
    } catch (Exception exception) {
      String message = new StringBuilder("Desktop could not open ").append(file).toString();
      logger.log(Level.FINE, message, exception);
      return false;
    }
  }

  /**
   * Indicates if the current environment looks like Windows Subsystem for Linux.
   */
  private static boolean isWsl(String distroName, String procVersion) {
    // A non-empty distribution variable is enough. Otherwise /proc/version must contain the marker
    // in any letter case.
    if ((distroName != null) && !distroName.isEmpty()) {
      return true;
    }

    if ((procVersion != null) && procVersion.toLowerCase(Locale.ROOT).contains(MICROSOFT_MARKER)) {
      return true;
    }

    return false;
  }

  /**
   * Reads the content of {@link #PROC_VERSION_PATH}, or returns an empty string on error.
   */
  private static String readProcVersion() {
    try {
      return new String(Files.readAllBytes(Paths.get(PROC_VERSION_PATH)), StandardCharsets.UTF_8);
    } catch (IOException exception) {
      // Where /proc/version is absent or unreadable, isWsl falls back to the environment variable
      // alone.
      return "";
    }
  }

  /**
   * Attempts to open {@code file} from a WSL distribution, through
   * {@code wslpath -w} and {@code cmd.exe /c start}.
   *
   * @return {@code true} if the file was opened, {@code false} otherwise.
   */
  private static boolean openWithWsl(File file) {

    String distroName = System.getenv(WSL_DISTRO_ENV);
    String procVersion = readProcVersion();

    if (!isWsl(distroName, procVersion)) {
      return false;
    }

    String windowsPath = toWindowsPath(file);
    if (windowsPath == null) {
      return false;
    }

    return runCommand(cmdStartCommand(windowsPath));
  }

  /**
   * Converts {@code file} to a Windows path with {@code wslpath -w}.
   *
   * @return the Windows path, or {@code null} if it could not be computed.
   */
  private static String toWindowsPath(File file) {
    try {
      Process process = new ProcessBuilder("wslpath", "-w", file.getAbsolutePath()).start();

      // The wait is bounded to three seconds, and a stalled conversion is killed and counts as
      // failure.
      if (!process.waitFor(PROCESS_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
        process.destroyForcibly();
        return null;
      }

      if (process.exitValue() != EXIT_SUCCESS) {
        return null;
      }

      try (InputStream inputStream = process.getInputStream()) {
        byte[] bytes = readAllBytes(inputStream);
        // The trim drops the line break that ends the wslpath output.
        return new String(bytes, StandardCharsets.UTF_8).trim();
      }
    } catch (IOException | RuntimeException exception) {
      String message = new StringBuilder("Could not convert ").append(file).append(" to a Windows path").toString();
      logger.log(Level.FINE, message, exception);
      return null;
    } catch (InterruptedException interruptedException) {
      // The interrupt flag is restored so the thread's owner can still see it.
      Thread.currentThread()
            .interrupt();
      return null;
    }
  }

  /**
   * Reads all bytes of {@code inputStream}.
   */
  private static byte[] readAllBytes(InputStream inputStream) throws IOException {

    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

    byte[] buffer = new byte[BUFFER_SIZE];
    int read;
    while (END_OF_STREAM != (read = inputStream.read(buffer))) {
      outputStream.write(buffer, 0, read);
    }

    return outputStream.toByteArray();
  }

  /**
   * Returns the {@code cmd.exe} command that opens {@code target}.
   */
  private static String[] cmdStartCommand(String target) {
    // The empty argument is the window title for start. Without it, a quoted path would be taken
    // as the title.
    return new String[] { "cmd.exe", "/c", "start", "", target };
  }

  /**
   * Runs {@code command}, and waits for its success.
   *
   * @return {@code true} if the command exited successfully, {@code false} otherwise.
   */
  private static boolean runCommand(String[] command) {
    try {
      Process process = new ProcessBuilder(command).start();

      if (!process.waitFor(PROCESS_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
        process.destroyForcibly();
        return false;
      }

      // The open counts as done only when the command exits with 0 within three seconds.
      return process.exitValue() == EXIT_SUCCESS;
    } catch (IOException | RuntimeException exception) {
      String message = new StringBuilder("Could not run ").append(String.join(" ", command))
                                                          .toString();
      logger.log(Level.FINE, message, exception);
      return false;
    } catch (InterruptedException interruptedException) {
      Thread.currentThread()
            .interrupt();
      return false;
    }
  }

  /**
   * Attempts to open {@code file} with {@code xdg-open}, {@code kde-open}
   * or {@code kde-open5}.
   *
   * @return {@code true} if the file was opened, {@code false} otherwise.
   */
  private static boolean openWithXdg(File file) {

    String distroName = System.getenv(WSL_DISTRO_ENV);
    String procVersion = readProcVersion();

    // WSL is checked again here, so the UNIX openers never run under WSL even when the cmd.exe
    // route failed.
    if (isWsl(distroName, procVersion)) {
      // Not used under WSL.
      return false;
    }

    String absolutePath = file.getAbsolutePath();

    // Short-circuit evaluation stops at the first opener that succeeds.
    if (tryCommand("xdg-open", absolutePath) || tryCommand("kde-open", absolutePath)
        || tryCommand("kde-open5", absolutePath)) {
      return true;
    }

    return false;
  }

  /**
   * Attempts to run {@code command} with {@code argument}.
   *
   * @return {@code true} if the command was run successfully, {@code false} otherwise.
   */
  private static boolean tryCommand(String command, String argument) {
    return runCommand(new String[] { command, argument });
  }
}
