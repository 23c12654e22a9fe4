/*
 * Runs FileOpenerExample in a separate JVM whose PATH holds only a fake xdg-open script. It then
 * checks that the example passed that script the absolute path of the target file. The script
 * records its first argument in a file that the test polls for.
 */
package com.fenreren.microbsp.microui.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NativeFileOpenerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void exampleOpensTheFileWithXdgOpen() throws Exception {
		File bin = this.folder.newFolder("bin");
		Path opened = this.folder.getRoot().toPath().resolve("opened.txt");
		Path script = bin.toPath().resolve("xdg-open");
		// The fake xdg-open echoes its first argument into opened.txt. The output path is
		// single-quoted so the shell keeps it whole.
		Files.write(script, ("#!/bin/sh\necho \"$1\" > '" + opened + "'\n").getBytes(StandardCharsets.UTF_8));
		script.toFile().setExecutable(true);
		File target = this.folder.newFile("report.txt");

		ProcessBuilder builder = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), "FileOpenerExample",
				target.getPath());
		// With PATH reduced to the bin folder, the only xdg-open the child can find is the fake
		// one.
		builder.environment().put("PATH", bin.getPath());
		builder.environment().remove("WSL_DISTRO_NAME");
		builder.redirectErrorStream(true).redirectOutput(this.folder.newFile("out.log"));
		Process process = builder.start();
		try {
			long deadline = System.currentTimeMillis() + 15_000;
			// Polls every 100 ms for up to 15 seconds. The shell redirect creates the file before
			// echo writes to it, so the extra 200 ms gives the write time to land before the read.
			while (!Files.exists(opened) && System.currentTimeMillis() < deadline) {
				Thread.sleep(100);
			}
			Thread.sleep(200);
			assertEquals(target.getAbsolutePath(), new String(Files.readAllBytes(opened), StandardCharsets.UTF_8).trim());
		} finally {
			// The child is killed whatever the outcome, so a hanging example cannot outlive the
			// test.
			process.destroyForcibly();
		}
	}
}
