/*
 * One Comparator that serves two orderings chosen by kind. Kind 0 passes target, as a
 * SnippetSorter, and both operands to a static SnippetController method. Any other kind compares
 * two MaterialButtons through a static MaterialButtonGroup method, with target as the group.
 */
package app.ui;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import io.github.rosemoe.sora.widget.snippet.SnippetController;

import java.util.Comparator;

public final class ViewComparator implements Comparator {
    // 0: snippet ordering, otherwise MaterialButton ordering within a group
    public final int kind;
    public final Object target;

    public ViewComparator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        // target and the operands must fit the chosen kind, or the casts throw.
        switch (kind) {
            case 0:
                return SnippetController.ӤҜМԢӡ((SnippetSorter) target, lhs, rhs);
            default:
                MaterialButton btn1 = (MaterialButton) lhs;
                MaterialButton btn2 = (MaterialButton) rhs;
                return MaterialButtonGroup.ȇΒƶえȽ((MaterialButtonGroup) target, btn1, btn2);
        }
    }
}
