/*
 * Collects every layout name that the Java sources under src/main/java refer to, inflates each one
 * with the app's resources, and reports all failures together in one message. collect walks the
 * directory tree recursively and strips comments with COMMENT. It then adds each LAYOUT_REF match
 * to a TreeSet, so duplicates collapse and the failures come out sorted by name. The test runs
 * with a plain Application, so only the resources take part.
 */
package com.example.newpay;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Inflates every layout that the app's code names (R.layout.x, Resources.Layout.x,
 * AppResources.Layout.x, ResourceIds.layout.x ...), so that each custom view in them is built with
 * its attributes and its own inner layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsTest {

	/** Block comments and whole-line comments, which may name example layouts. */
	private static final Pattern COMMENT = Pattern.compile("(?s)/\\*.*?\\*/|(?m)^\\s*//.*$");

	/**
	 * The lookbehind rejects a prefix that follows a word character or a dot. For example,
	 * "R.layout.main" yields "main", while "x.R.layout.main" and "MyR.layout.main" yield nothing;
	 * group 1 takes the lower-case name.
	 */
	private static final Pattern LAYOUT_REF = Pattern
			.compile("(?<![\\w.])(?:R|Resources|AppResources|ResourceIds)\\.[Ll]ayout\\.([a-z0-9_]+)");

	@Test
	public void everyLayoutTheCodeNamesInflates() throws IOException {
		TreeSet<String> names = new TreeSet<String>();
		collect(new File("src/main/java"), names);
		// The path is relative to the working directory. If it does not exist, listFiles returns
		// null and the set stays empty, so this guard fails instead of passing with nothing
		// checked.
		assertTrue("no layout references found", names.size() > 30);

		Context context = RuntimeEnvironment.getApplication();
		LayoutInflater inflater = LayoutInflater.from(context);
		List<String> failures = new ArrayList<String>();
		for (String name : names) {
			// getIdentifier returns 0 when no layout resource has that name.
			int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
			if (id == 0) {
				failures.add(name + ": no such layout");
				continue;
			}
			try {
				// A parent is passed so the root's layout attributes resolve, and attachToRoot is
				// false, so the view is built but not added.
				inflater.inflate(id, new FrameLayout(context), false);
			} catch (Throwable e) {
				// Walks to the innermost cause, which names the view or attribute that failed
				// rather than the inflater's wrapper exception.
				Throwable root = e;
				while (root.getCause() != null) {
					root = root.getCause();
				}
				failures.add(name + ": " + root);
			}
		}
		if (!failures.isEmpty()) {
			StringBuilder sb = new StringBuilder(failures.size() + " of " + names.size() + " layouts fail:");
			for (String f : failures) {
				sb.append("\n  ").append(f);
			}
			fail(sb.toString());
		}
	}

	private static void collect(File dir, TreeSet<String> names) throws IOException {
		File[] files = dir.listFiles();
		// listFiles returns null when the path is missing or is not a directory.
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				collect(f, names);
			} else if (f.getName().endsWith(".java")) {
				String code = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
				// Comments are removed before matching, so layout names that only appear in
				// comments are not collected.
				Matcher m = LAYOUT_REF.matcher(COMMENT.matcher(code).replaceAll(""));
				while (m.find()) {
					names.add(m.group(1));
				}
			}
		}
	}
}
