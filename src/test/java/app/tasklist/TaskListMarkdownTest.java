/*
 * Renders a three-item markdown list with the terminal's renderer and checks which items carry a
 * TaskListMarginSpan and whether it is checked.
 */
package app.tasklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Spanned;
import androidx.test.core.app.ApplicationProvider;
import com.bumptech.glide.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The terminal's markdown renderer draws "[x]" and "[ ]" list items as checked and empty boxes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskListMarkdownTest {

  @Test
  public void taskItemsBecomeCheckboxSpans() {
    // The renderer TerminalActivity hands to its result cards.
    Spanned text = (Spanned) c_2.createMarkwon(ApplicationProvider.getApplicationContext())
        .toMarkdown("- [x] 备份\n- [ ] 导入\n- 普通");
    // Only the "[x]" and "[ ]" items get spans, so two; the plain "- 普通" item gets none.
    assertEquals(2, text.getSpans(0, text.length(), TaskListMarginSpan.class).length);
    String shown = text.toString();
    // A zero-width query at the item's first character returns the span covering that line's text.
    TaskListMarginSpan done = text.getSpans(shown.indexOf("备份"), shown.indexOf("备份"), TaskListMarginSpan.class)[0];
    assertTrue(done.checked);
    assertEquals("备份", text.subSequence(text.getSpanStart(done), text.getSpanEnd(done)).toString().trim());
    assertFalse(text.getSpans(shown.indexOf("导入"), shown.indexOf("导入"), TaskListMarginSpan.class)[0].checked);
    assertEquals(0, text.getSpans(shown.indexOf("普通"), shown.indexOf("普通"), TaskListMarginSpan.class).length);
  }
}
