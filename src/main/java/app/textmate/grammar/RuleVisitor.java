package app.textmate.grammar;

import app.function.ArgFunction;
import app.textmate.regex.MatchResult;
import app.textmate.stack.StackElement;

/**
 * 规则结果访问器。
 */
public interface RuleVisitor {

    /// 开始访问

    void onStart(StackElement stack, ArgFunction context);

    /// 停止访问

    void onStop(StackElement stack, ArgFunction context);

    /// 替换给定的处理器

    void onReplace(StackElement from, StackElement to, MatchResult match);

    /// 通知处理器更新

    void onUpdate(StackElement to, MatchResult match);

    /// 移除处理器

    void onRemove(StackElement stack, ArgFunction type);
}
