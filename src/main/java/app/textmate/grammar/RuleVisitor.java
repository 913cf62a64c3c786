package app.textmate.grammar;

import kotlin.jvm.functions.Function1;
import app.textmate.regex.MatchResult;
import app.textmate.stack.StackElement;

/**
 * 规则结果访问器。
 */
public interface RuleVisitor {

    /// 开始访问

    void onStart(StackElement stack, Function1 context);

    /// 停止访问

    void onStop(StackElement stack, Function1 context);

    /// 替换给定的处理器

    void onReplace(StackElement from, StackElement to, MatchResult match);

    /// 通知处理器更新

    void onUpdate(StackElement to, MatchResult match);

    /// 移除处理器

    void onRemove(StackElement stack, Function1 type);
}
