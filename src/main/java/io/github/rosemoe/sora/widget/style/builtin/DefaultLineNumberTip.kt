/*
 * Shows the tip as "L" plus the first visible line shifted by one, so firstVisibleLine 0 gives
 * "L1".
 */
package io.github.rosemoe.sora.widget.style.builtin

import io.github.rosemoe.sora.widget.CodeEditor
import io.github.rosemoe.sora.widget.style.LineNumberTipTextProvider

/**
 * 默认的行号提示显示样式
 *
 */
object DefaultLineNumberTip : LineNumberTipTextProvider {
    override fun getCurrentText(editor: CodeEditor): String {
        // 首可见行号
        val firstLine = editor.firstVisibleLine
        return "L" + (firstLine + 1)
    }
}
