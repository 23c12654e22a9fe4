import com.fenreren.microej.workbench.extension.Page;
import com.fenreren.microej.workbench.std.launch.ext.CheckBoxOption;
import com.fenreren.microej.workbench.std.launch.ext.Group;
import com.fenreren.microui.extension.LibPage;
import com.fenreren.microui.extension.MicroUIPage;
import com.fenreren.microui.image.extension.ImageFormat;
import com.fenreren.microui.image.extension.ImagePage;

import java.util.Arrays;
import java.util.List;

/**
 * The workbench's part: loads the pages, shows them in their tree, then builds the decoders group for
 * the image format ids given as arguments and unchecks its first decoder as a user would.
 */
public class WorkbenchExample {

	public static void main(String[] args) {
		List<Page> pages = Arrays.asList(new LibPage(), new MicroUIPage(), new ImagePage());
		show(pages, null, "");

		int[] ids = Arrays.stream(args).mapToInt(Integer::parseInt).toArray();
		for (Page page : pages) {
			if (page instanceof ImageFormat) {
				Group decoders = ((ImageFormat) page).buildDynamicImagesSupportGroup(ids);
				System.out.println("\nDecoders group for " + Arrays.toString(ids) + ":\n" + decoders);
				if (decoders != null) {
					Group first = (Group) decoders.getContents()[0];
					((CheckBoxOption) first.getContents()[0]).setSelection(false);
					System.out.println("\nAfter unchecking the first decoder:\n" + first);
				}
			}
		}
	}

	/**
	 * Shows the pages whose parent is the given one, each followed by its children.
	 */
	private static void show(List<Page> pages, String parent, String indent) {
		for (Page page : pages) {
			if (parent == null ? page.getParent() == null : parent.equals(page.getParent())) {
				System.out.println(indent + "Page \"" + page.getName() + "\"");
				if (page.getContent() != null) {
					System.out.println(indent + "  " + page.getContent().toString().replace("\n", "\n  " + indent));
				}
				show(pages, page.getClass().getName(), indent + "    ");
			}
		}
	}
}
